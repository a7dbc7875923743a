/*
 * Wires the fragment's annotated views into an inflated layout and sends title_back clicks to the
 * no-argument onClick(). tv_explain and tv_order_detail are only looked up here, because the
 * fragment sets their click handlers itself. unbind clears all of these and may run only once.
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

public class PayFollowSucceedFragment_ViewBinding implements Unbinder {
  private PayFollowSucceedFragment target;

  /**
   * This is the only view kept, because title_back is the only view given a listener here.
   */
  private View view2131231726;

  @UiThread
  public PayFollowSucceedFragment_ViewBinding(final PayFollowSucceedFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.paySucceedImage = Utils.findRequiredViewAsType(source, R.id.pay_succeed_image, "field 'paySucceedImage'", ImageView.class);
    target.paySucceedText = Utils.findRequiredViewAsType(source, R.id.pay_succeed_text, "field 'paySucceedText'", TextView.class);
    // findRequiredView throws IllegalStateException if title_back is missing, and castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // Debounced, so rapid repeated taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    // No listener is set on tv_order_detail or tv_explain here, so unbind does not remove the
    // fragment's lambdas from them.
    target.tv_order_detail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tv_order_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFollowSucceedFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.priceText = null;
    target.paySucceedImage = null;
    target.paySucceedText = null;
    target.titleBack = null;
    target.tvKind = null;
    target.tv_explain = null;
    target.tvContentOne = null;
    target.tv_order_detail = null;

    view2131231726.setOnClickListener(null);
    view2131231726 = null;
  }
}
