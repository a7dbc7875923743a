/*
 * Connects MakesureServiceProcterFragment's annotated fields to the views in its layout and routes
 * the back and confirm clicks to onViewClicked. The constructor finds and casts each view by id.
 * unbind reverses this work by nulling the fragment's fields and detaching the two listeners.
 */
package com.velnodex.employer.ui.service.fragment;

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

public class MakesureServiceProcterFragment_ViewBinding implements Unbinder {
  private MakesureServiceProcterFragment target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View titleBackView;
  private View makesureSerciveTextView;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from the source
   * layout or the view has the wrong type, so a layout change shows up as soon as the view is
   * bound.
   */
  @UiThread
  public MakesureServiceProcterFragment_ViewBinding(final MakesureServiceProcterFragment target,
      View source) {
    this.target = target;

    View view;
    // The back image is looked up once and used both for the field and for the click listener,
    // which is why findRequiredView and castView are split here.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener filters rapid repeated taps before it forwards to onViewClicked,
    // which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.timeMakesureText = Utils.findRequiredViewAsType(source, R.id.time_makesure_text, "field 'timeMakesureText'", TextView.class);
    target.timeMakesureLinear = Utils.findRequiredViewAsType(source, R.id.time_makesure_linear, "field 'timeMakesureLinear'", LinearLayout.class);
    target.timeUnitsText = Utils.findRequiredViewAsType(source, R.id.time_units_text, "field 'timeUnitsText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timeTotalUnitsText = Utils.findRequiredViewAsType(source, R.id.time_total_units_text, "field 'timeTotalUnitsText'", TextView.class);
    target.timeTotalText = Utils.findRequiredViewAsType(source, R.id.time_total_text, "field 'timeTotalText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.totalpriceText = Utils.findRequiredViewAsType(source, R.id.totalprice_text, "field 'totalpriceText'", TextView.class);
    // The confirm text is bound in the same way as the back image, so a tap on it reaches
    // showMakeSureDialog through onViewClicked.
    view = Utils.findRequiredView(source, R.id.makesure_sercive_text, "field 'makesureSerciveText' and method 'onViewClicked'");
    target.makesureSerciveText = Utils.castView(view, R.id.makesure_sercive_text, "field 'makesureSerciveText'", TextView.class);
    makesureSerciveTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    target.tvcuxiaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_cuxiao_money, "field 'tvcuxiaoMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakesureServiceProcterFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.timeMakesureText = null;
    target.timeMakesureLinear = null;
    target.timeUnitsText = null;
    target.timeText = null;
    target.timeTotalUnitsText = null;
    target.timeTotalText = null;
    target.priceText = null;
    target.totalpriceText = null;
    target.makesureSerciveText = null;
    target.couponText = null;
    target.tvcuxiaoMoney = null;

    // Listeners are removed as well as fields nulled, so the views no longer hold the anonymous
    // listeners that reference the fragment.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    makesureSerciveTextView.setOnClickListener(null);
    makesureSerciveTextView = null;
  }
}
