/*
 * Wires the fragment's view fields and click targets for ButterKnife. The constructor looks up
 * each id in the given root view, casts it to the field's type, stores it on the fragment, and
 * attaches debounced listeners that forward both clicks to onViewClicked. The two clickable views
 * are kept in fields so that unbind can remove their listeners, and a second unbind throws.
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
 * Binds the fields of FinishServiceSuccessBujiaoFragment and routes the back views to
 * onViewClicked. unbind reverses all of this.
 */
public class FinishServiceSuccessBujiaoFragment_ViewBinding implements Unbinder {
  private FinishServiceSuccessBujiaoFragment target;

  private View titleBackView;

  private View backMainTextView;

  @UiThread
  public FinishServiceSuccessBujiaoFragment_ViewBinding(final FinishServiceSuccessBujiaoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method so the error points to this binding.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself,
    // so a double tap cannot call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.paySucceedImage = Utils.findRequiredViewAsType(source, R.id.pay_succeed_image, "field 'paySucceedImage'", ImageView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    // back_main_text has no field, only a click binding, so its view is looked up without a cast.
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
    FinishServiceSuccessBujiaoFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.priceText = null;
    target.paySucceedImage = null;
    target.tvKind = null;
    target.tvContentOne = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    backMainTextView.setOnClickListener(null);
    backMainTextView = null;
  }
}
