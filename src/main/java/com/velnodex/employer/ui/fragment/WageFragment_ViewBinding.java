/*
 * Connects WageFragment to its inflated layout. The constructor finds each view by ID in the
 * source view, casts it to the type of the matching field and stores it in the fragment, then
 * gives the back icon and the wage row click listeners that call onViewClicked. unbind undoes this
 * step by step: it drops the target reference, nulls every field it set and removes both
 * listeners. The object can be unbound only once, since a second call finds the target already
 * null and throws.
 */
package com.velnodex.employer.ui.fragment;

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

public class WageFragment_ViewBinding implements Unbinder {
  private WageFragment target;

  /**
   * Holds the title back view so unbind can remove its listener; the other holder below does the
   * same for the wage row.
   */
  private View view2131231726;

  private View view2131231032;

  @UiThread
  public WageFragment_ViewBinding(final WageFragment target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click source, so it is found once, cast for the field,
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, then forwards the view to onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.calendarRecycleview = Utils.findRequiredViewAsType(source, R.id.calendar_recycleview, "field 'calendarRecycleview'", RecyclerView.class);
    target.fulldayText = Utils.findRequiredViewAsType(source, R.id.fullday_text, "field 'fulldayText'", TextView.class);
    target.workdayText = Utils.findRequiredViewAsType(source, R.id.workday_text, "field 'workdayText'", TextView.class);
    target.ordyovertimeText = Utils.findRequiredViewAsType(source, R.id.ordyovertime_text, "field 'ordyovertimeText'", TextView.class);
    target.holidayovertimeText = Utils.findRequiredViewAsType(source, R.id.holidayovertime_text, "field 'holidayovertimeText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.overpriceText = Utils.findRequiredViewAsType(source, R.id.overprice_text, "field 'overpriceText'", TextView.class);
    target.hoverpriceText = Utils.findRequiredViewAsType(source, R.id.hoverprice_text, "field 'hoverpriceText'", TextView.class);
    target.totalpriceText = Utils.findRequiredViewAsType(source, R.id.totalprice_text, "field 'totalpriceText'", TextView.class);
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    target.tv_cuxiao_money = Utils.findRequiredViewAsType(source, R.id.tv_cuxiao_money, "field 'tv_cuxiao_money'", TextView.class);
    target.ll_bjce = Utils.findRequiredViewAsType(source, R.id.ll_bjce, "field 'll_bjce'", LinearLayout.class);
    target.bjce_text = Utils.findRequiredViewAsType(source, R.id.bjce_text, "field 'bjce_text'", TextView.class);
    target.ll_tuikuan = Utils.findRequiredViewAsType(source, R.id.ll_tuikuan, "field 'll_tuikuan'", LinearLayout.class);
    target.tv_tuikuan_money = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_money, "field 'tv_tuikuan_money'", TextView.class);
    target.tv_service_subtract_price = Utils.findRequiredViewAsType(source, R.id.tv_service_subtract_price, "field 'tv_service_subtract_price'", TextView.class);
    target.ll_service_subtract_price = Utils.findRequiredViewAsType(source, R.id.ll_service_subtract_price, "field 'll_service_subtract_price'", LinearLayout.class);
    // The line view is stored as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ll_default_price = Utils.findRequiredViewAsType(source, R.id.ll_default_price, "field 'll_default_price'", LinearLayout.class);
    target.default_text = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'default_text'", TextView.class);
    target.ll_ensure_price = Utils.findRequiredViewAsType(source, R.id.ll_ensure_price, "field 'll_ensure_price'", LinearLayout.class);
    target.ensure_text = Utils.findRequiredViewAsType(source, R.id.ensure_text, "field 'ensure_text'", TextView.class);
    target.ll_refund_ensure_price = Utils.findRequiredViewAsType(source, R.id.ll_refund_ensure_price, "field 'll_refund_ensure_price'", LinearLayout.class);
    target.ensure_refund_text = Utils.findRequiredViewAsType(source, R.id.ensure_refund_text, "field 'ensure_refund_text'", TextView.class);
    // The wage row is only a click source with no field in the fragment, so it is kept only in the
    // holder field.
    view = Utils.findRequiredView(source, R.id.gongzi_linear, "method 'onViewClicked'");
    view2131231032 = view;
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
    WageFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this object no longer holds the fragment even if a later
    // step were to fail.
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.dateText = null;
    target.calendarRecycleview = null;
    target.fulldayText = null;
    target.workdayText = null;
    target.ordyovertimeText = null;
    target.holidayovertimeText = null;
    target.priceText = null;
    target.overpriceText = null;
    target.hoverpriceText = null;
    target.totalpriceText = null;
    target.couponText = null;
    target.tv_cuxiao_money = null;
    target.ll_bjce = null;
    target.bjce_text = null;
    target.ll_tuikuan = null;
    target.tv_tuikuan_money = null;
    target.tv_service_subtract_price = null;
    target.ll_service_subtract_price = null;
    target.viewLine = null;
    target.ll_default_price = null;
    target.default_text = null;
    target.ll_ensure_price = null;
    target.ensure_text = null;
    target.ll_refund_ensure_price = null;
    target.ensure_refund_text = null;

    // Removing the listeners stops these views from calling a fragment whose bindings are gone.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
