/*
 * Connects a PaySelectAuntfragment to its inflated layout. The constructor finds each required
 * view under source by resource id and writes typed references into the fragment's fields. Nine
 * clickable views get a listener that forwards every click to the fragment's single onViewClicked.
 * Those nine views are also kept in private fields, so that unbind can null every fragment field
 * and then detach each listener. The object is built once after inflation, and unbind is called
 * once when the views are released.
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

public class PaySelectAuntfragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, whose null check turns a repeat call
   * into an IllegalStateException.
   */
  private PaySelectAuntfragment target;

  /**
   * One private field per clickable view holds the reference unbind needs to remove that view's
   * listener. This matters because unbind nulls the fragment's fields first, and text_safe has no
   * fragment field at all.
   */
  private View view2131231726;

  private View view2131232152;

  private View view2131232185;

  private View view2131231442;

  private View view2131231616;

  private View view2131231508;

  private View view2131231612;

  private View view2131231271;

  private View view2131231293;

  @UiThread
  public PaySelectAuntfragment_ViewBinding(final PaySelectAuntfragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source are fetched untyped first. The same reference
    // is then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // The debouncing listener drops further clicks on every such listener until a re-enable posted
    // to the main thread runs, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call this same method with the clicked view, so the fragment can tell
        // them apart only by that argument.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.weixinIsselectImage = Utils.findRequiredViewAsType(source, R.id.weixin_isselect_image, "field 'weixinIsselectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_linear, "field 'weixinLinear' and method 'onViewClicked'");
    target.weixinLinear = Utils.castView(view, R.id.weixin_linear, "field 'weixinLinear'", LinearLayout.class);
    view2131232152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoIsselectImage = Utils.findRequiredViewAsType(source, R.id.zhifubao_isselect_image, "field 'zhifubaoIsselectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_linear, "field 'zhifubaoLinear' and method 'onViewClicked'");
    target.zhifubaoLinear = Utils.castView(view, R.id.zhifubao_linear, "field 'zhifubaoLinear'", LinearLayout.class);
    view2131232185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_text, "field 'payText' and method 'onViewClicked'");
    target.payText = Utils.castView(view, R.id.pay_text, "field 'payText'", TextView.class);
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_num_linear, "field 'selectNumLinear' and method 'onViewClicked'");
    target.selectNumLinear = Utils.castView(view, R.id.select_num_linear, "field 'selectNumLinear'", LinearLayout.class);
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are display-only fields with no listener, so unbind only nulls them.
    target.selectNumText = Utils.findRequiredViewAsType(source, R.id.select_num_text, "field 'selectNumText'", TextView.class);
    target.iv_arrow_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.payOuttimeText = Utils.findRequiredViewAsType(source, R.id.pay_outtime_text, "field 'payOuttimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reselect_text, "field 'reselectText' and method 'onViewClicked'");
    target.reselectText = Utils.castView(view, R.id.reselect_text, "field 'reselectText'", TextView.class);
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only select_coupon gets a listener; coupon_text and iv_coupon_arrow are bound as plain
    // fields.
    target.tvCouponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'tvCouponText'", TextView.class);
    target.ivCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'ivCouponArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_coupon, "field 'selectCoupon' and method 'onViewClicked'");
    target.selectCoupon = Utils.castView(view, R.id.select_coupon, "field 'selectCoupon'", LinearLayout.class);
    view2131231612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    // castView checks against the WheelView class, so a layout that puts another widget type under
    // date_wheelview fails at this line.
    target.dateWheelview = Utils.findRequiredViewAsType(source, R.id.date_wheelview, "field 'dateWheelview'", WheelView.class);
    // These ten views are bound without listeners, but each is still required. Removing one from
    // the layout breaks construction unless its lookup here and its null in unbind are removed
    // too.
    target.tv_payment_cycle_title = Utils.findRequiredViewAsType(source, R.id.tv_payment_cycle_title, "field 'tv_payment_cycle_title'", TextView.class);
    target.ll_service_price = Utils.findRequiredViewAsType(source, R.id.ll_service_price, "field 'll_service_price'", LinearLayout.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    target.ll_ensure_price = Utils.findRequiredViewAsType(source, R.id.ll_ensure_price, "field 'll_ensure_price'", LinearLayout.class);
    target.tv_ensure_price = Utils.findRequiredViewAsType(source, R.id.tv_ensure_price, "field 'tv_ensure_price'", TextView.class);
    target.tv_should_title = Utils.findRequiredViewAsType(source, R.id.tv_should_title, "field 'tv_should_title'", TextView.class);
    target.tv_pay_month = Utils.findRequiredViewAsType(source, R.id.tv_pay_month, "field 'tv_pay_month'", TextView.class);
    target.ll_service_subtract_price = Utils.findRequiredViewAsType(source, R.id.ll_service_subtract_price, "field 'll_service_subtract_price'", LinearLayout.class);
    target.tv_service_subtract_price = Utils.findRequiredViewAsType(source, R.id.tv_service_subtract_price, "field 'tv_service_subtract_price'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_pay_way, "field 'llMorePayWay' and method 'onViewClicked'");
    target.llMorePayWay = Utils.castView(view, R.id.ll_more_pay_way, "field 'llMorePayWay'", LinearLayout.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_safe is bound for its click only and has no field on the fragment.
    view = Utils.findRequiredView(source, R.id.text_safe, "method 'onViewClicked'");
    // This stored reference is the only handle unbind has for removing text_safe's listener.
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * First rejects a repeat call through the null target. Then it nulls all thirty fragment fields
   * and strips the nine listeners, so no view keeps the fragment alive through its listener.
   * Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaySelectAuntfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second call fail at the check above, instead of
    // dereferencing the stored views that this call sets to null.
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.priceText = null;
    target.weixinIsselectImage = null;
    target.weixinLinear = null;
    target.zhifubaoIsselectImage = null;
    target.zhifubaoLinear = null;
    target.payText = null;
    target.selectNumLinear = null;
    target.selectNumText = null;
    target.iv_arrow_right = null;
    target.timeText = null;
    target.payOuttimeText = null;
    target.reselectText = null;
    target.tvCouponText = null;
    target.ivCouponArrow = null;
    target.selectCoupon = null;
    target.promptText = null;
    target.dateWheelview = null;
    target.tv_payment_cycle_title = null;
    target.ll_service_price = null;
    target.tv_service_price = null;
    target.ll_ensure_price = null;
    target.tv_ensure_price = null;
    target.tv_should_title = null;
    target.tv_pay_month = null;
    target.ll_service_subtract_price = null;
    target.tv_service_subtract_price = null;
    target.ll_coupon = null;
    target.llMorePayWay = null;

    // Each stored view is non-null here, because an instance exists only if the constructor
    // finished and assigned all nine.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131232152.setOnClickListener(null);
    view2131232152 = null;
    view2131232185.setOnClickListener(null);
    view2131232185 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}
