/*
 * Connects CateProcterFragment's annotated fields to views in its inflated layout and routes
 * clicks on the back button and the right title area to the fragment's onClick. The constructor
 * looks up each required view and keeps the two clickable ones in fields so unbind can detach
 * their listeners later. unbind nulls every bound field and can run only once.
 */
package com.velnodex.employer.ui.cate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class CateProcterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private CateProcterFragment target;

  private View view2131231726;

  private View view2131231730;

  @UiThread
  public CateProcterFragment_ViewBinding(final CateProcterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // The debouncing listener drops a click that follows another too quickly, then passes the
    // clicked view to the fragment's onClick, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_linear, "field 'titleRightLinear' and method 'onClick'");
    target.titleRightLinear = Utils.castView(view, R.id.title_right_linear, "field 'titleRightLinear'", LinearLayout.class);
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CateProcterFragment target = this.target;
    // A second unbind finds target null and throws, so the fragment must release its Unbinder
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.recycleview = null;
    target.titleRightImage = null;
    target.titleRightLinear = null;

    // Detaching the listeners drops their references to the fragment before the saved views are
    // forgotten.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
  }
}
