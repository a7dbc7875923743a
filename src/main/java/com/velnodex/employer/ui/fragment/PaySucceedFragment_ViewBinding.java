/*
 * Binds PaySucceedFragment's views from its inflated layout and routes four clickable views to the
 * fragment's onViewClicked. The constructor fills the fragment's fields and keeps each click-bound
 * view. unbind clears those fields, then detaches and drops the listeners, and it may run only
 * once.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class PaySucceedFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PaySucceedFragment target;

  /**
   * One field for each view that has a click listener, so unbind can reach it.
   */
  private View view2131231726;

  private View view2131230790;

  private View view2131230791;

  private View view2131231450;

  /**
   * Every id below must exist in source. A missing one throws with the description text instead of
   * leaving a field null.
   */
  @UiThread
  public PaySucceedFragment_ViewBinding(final PaySucceedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // All four debounced listeners call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.paySucceedImage = Utils.findRequiredViewAsType(source, R.id.pay_succeed_image, "field 'paySucceedImage'", ImageView.class);
    target.paySucceedText = Utils.findRequiredViewAsType(source, R.id.pay_succeed_text, "field 'paySucceedText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_main_text, "field 'backMainText' and method 'onViewClicked'");
    target.backMainText = Utils.castView(view, R.id.back_main_text, "field 'backMainText'", TextView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_select_text, "field 'backSelectText' and method 'onViewClicked'");
    target.backSelectText = Utils.castView(view, R.id.back_select_text, "field 'backSelectText'", TextView.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    // The phone icon is bound only for clicks. The fragment has no field for it, so unbind clears
    // nothing on the fragment for this view.
    view = Utils.findRequiredView(source, R.id.phone_image, "method 'onViewClicked'");
    view2131231450 = view;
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
    PaySucceedFragment target = this.target;
    // Repeating unbind fails at once instead of dereferencing listener fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.priceText = null;
    target.paySucceedImage = null;
    target.paySucceedText = null;
    target.nameText = null;
    target.phoneText = null;
    target.backMainText = null;
    target.backSelectText = null;
    target.promptText = null;
    target.tvKind = null;
    target.tvContentOne = null;

    // Detaching each listener drops its hidden reference to the fragment before the view field is
    // cleared.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231450.setOnClickListener(null);
    view2131231450 = null;
  }
}
