/*
 * Connects WageTimeFragment's annotated fields and its click handler to the views of an inflated
 * layout. The constructor looks up each id in the source view and casts it to the field's type. It
 * gives the back icon and the wage row a debouncing listener that forwards to onViewClicked.
 * unbind reverses all of this, and because it clears the target first, a second call throws.
 */
package com.velnodex.employer.ui.fragment;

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

public class WageTimeFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; a null value means the bindings have already
   * been cleared.
   */
  private WageTimeFragment target;

  /**
   * Holds the back icon view so unbind can remove its click listener.
   */
  private View view2131231726;

  /**
   * Holds the wage row view so unbind can remove its click listener.
   */
  private View view2131231032;

  @UiThread
  public WageTimeFragment_ViewBinding(final WageTimeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup both finds and casts the view, and it fails at bind time if the view is missing
    // or of another type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.fulldayText = Utils.findRequiredViewAsType(source, R.id.fullday_text, "field 'fulldayText'", TextView.class);
    target.workdayText = Utils.findRequiredViewAsType(source, R.id.workday_text, "field 'workdayText'", TextView.class);
    target.ordyovertimeText = Utils.findRequiredViewAsType(source, R.id.ordyovertime_text, "field 'ordyovertimeText'", TextView.class);
    target.totalpriceText = Utils.findRequiredViewAsType(source, R.id.totalprice_text, "field 'totalpriceText'", TextView.class);
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    target.tv_cuxiaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_cuxiao_money, "field 'tv_cuxiaoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gongzi_linear, "field 'gongziLinear' and method 'onViewClicked'");
    target.gongziLinear = Utils.castView(view, R.id.gongzi_linear, "field 'gongziLinear'", LinearLayout.class);
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bjce = Utils.findRequiredViewAsType(source, R.id.ll_bjce, "field 'll_bjce'", LinearLayout.class);
    target.bjce_text = Utils.findRequiredViewAsType(source, R.id.bjce_text, "field 'bjce_text'", TextView.class);
    target.ll_tuikuan = Utils.findRequiredViewAsType(source, R.id.ll_tuikuan, "field 'll_tuikuan'", LinearLayout.class);
    target.tv_tuikuan_money = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_money, "field 'tv_tuikuan_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WageTimeFragment target = this.target;
    // A second unbind ends here with an exception, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.fulldayText = null;
    target.workdayText = null;
    target.ordyovertimeText = null;
    target.totalpriceText = null;
    target.couponText = null;
    target.tv_cuxiaoMoney = null;
    target.gongziLinear = null;
    target.ll_bjce = null;
    target.bjce_text = null;
    target.ll_tuikuan = null;
    target.tv_tuikuan_money = null;

    // Removing the anonymous listeners drops their captured reference to the fragment, so the
    // views no longer keep it reachable.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
  }
}
