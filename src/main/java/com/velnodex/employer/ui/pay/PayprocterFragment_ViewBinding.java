/*
 * Connects PayprocterFragment's twelve fields to views under the source root and attaches
 * debounced click listeners to six views. Five of them are also fields, and tv_user_agreement is
 * click-only. Every listener passes the clicked view to onViewClicked. The private View fields
 * exist only so unbind() can remove those listeners later. The target field is shared by the
 * constructor and unbind(), and its null value marks a binding that has already been undone.
 */
package com.velnodex.employer.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

import com.wx.wheelview.widget.WheelView;

/**
 * Binds the views of a PayprocterFragment layout to its fields and routes every bound
 * click to onViewClicked. One instance serves one bind and unbind cycle.
 */
public class PayprocterFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the second-call check depends on it.
   */
  private PayprocterFragment target;

  private View titleBackView;

  private View weixinLinearView;

  private View zhifubaoLinearView;

  private View payTextView;

  private View llMorePayWayView;

  private View tvUserAgreementView;

  /**
   * Main thread only. A missing id or a wrong view class throws IllegalStateException with the
   * quoted description, and anything assigned before that stays on the fragment.
   */
  @UiThread
  public PayprocterFragment_ViewBinding(final PayprocterFragment target, View source) {
    this.target = target;

    View view;
    // Found untyped, cast for the field, and then kept as a plain View, so unbind() can clear the
    // listener on the same instance.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // This listener and the others capture the final target parameter, so the views keep the
    // fragment reachable until unbind(). Debouncing ignores further clicks on any debounced view
    // until a runnable posted by the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixin_linear, "field 'weixinLinear' and method 'onViewClicked'");
    target.weixinLinear = Utils.castView(view, R.id.weixin_linear, "field 'weixinLinear'", LinearLayout.class);
    weixinLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixinIsselectImage = Utils.findRequiredViewAsType(source, R.id.weixin_isselect_image, "field 'weixinIsselectImage'", ImageView.class);
    target.zhifubaoIsselectImage = Utils.findRequiredViewAsType(source, R.id.zhifubao_isselect_image, "field 'zhifubaoIsselectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_linear, "field 'zhifubaoLinear' and method 'onViewClicked'");
    target.zhifubaoLinear = Utils.castView(view, R.id.zhifubao_linear, "field 'zhifubaoLinear'", LinearLayout.class);
    zhifubaoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_text, "field 'payText' and method 'onViewClicked'");
    target.payText = Utils.castView(view, R.id.pay_text, "field 'payText'", TextView.class);
    payTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_pay_way, "field 'llMorePayWay' and method 'onViewClicked'");
    target.llMorePayWay = Utils.castView(view, R.id.ll_more_pay_way, "field 'llMorePayWay'", LinearLayout.class);
    llMorePayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as WheelView from the com.wx.wheelview library. Any other class at this id fails the
    // type check.
    target.dateWheelview = Utils.findRequiredViewAsType(source, R.id.date_wheelview, "field 'dateWheelview'", WheelView.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    target.tvCsTip = Utils.findRequiredViewAsType(source, R.id.tv_cs_tip, "field 'tvCsTip'", TextView.class);
    // This view has no fragment field, so tvUserAgreementView is the only way unbind() can reach
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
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
    // Copied locally so target can be nulled first while the twelve field resets still reach the
    // fragment.
    PayprocterFragment target = this.target;
    // The first call nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the old views from the fragment. Reads after unbind() return
    // null.
    target.titleBack = null;
    target.titleText = null;
    target.weixinLinear = null;
    target.weixinIsselectImage = null;
    target.zhifubaoIsselectImage = null;
    target.zhifubaoLinear = null;
    target.payText = null;
    target.priceText = null;
    target.llMorePayWay = null;
    target.dateWheelview = null;
    target.tvRemainingTime = null;
    target.tvCsTip = null;

    // Detaching each listener breaks the view-to-fragment link held by the captured target, and
    // dropping the reference then frees the view from this binding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    weixinLinearView.setOnClickListener(null);
    weixinLinearView = null;
    zhifubaoLinearView.setOnClickListener(null);
    zhifubaoLinearView = null;
    payTextView.setOnClickListener(null);
    payTextView = null;
    llMorePayWayView.setOnClickListener(null);
    llMorePayWayView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
