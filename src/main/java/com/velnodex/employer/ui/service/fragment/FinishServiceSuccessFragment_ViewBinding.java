/*
 * Created by ButterKnife.bind from FinishServiceSuccessFragment.onCreateView. The constructor
 * finds the back arrow and title in the inflated view, stores them on the fragment, and hooks both
 * the arrow and back_main_text to onViewClicked through debounced listeners. unbind nulls the
 * fragment's two fields and the two listeners, and it may run only once.
 */
package com.velnodex.employer.ui.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

/**
 * Binds the fields of FinishServiceSuccessFragment and routes the back views to onViewClicked.
 * unbind reverses all of this.
 */
public class FinishServiceSuccessFragment_ViewBinding implements Unbinder {
  private FinishServiceSuccessFragment target;

  private View titleBackView;

  private View backMainTextView;

  @UiThread
  public FinishServiceSuccessFragment_ViewBinding(final FinishServiceSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    // The arrow is both a field and a click target, so one lookup serves both: castView types it
    // for the field, and the raw view gets the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_main_text, "method 'onViewClicked'");
    backMainTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishServiceSuccessFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    backMainTextView.setOnClickListener(null);
    backMainTextView = null;
  }
}
