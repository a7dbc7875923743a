/*
 * Binds the service-time confirmation fragment's views and click handlers from an inflated layout,
 * and undoes all of it on unbind. The constructor looks up each required view by id and writes it
 * into the fragment's package-visible fields. Six of those views also get a listener that forwards
 * clicks to the fragment's single onViewClicked method, which must tell them apart by view id. The
 * constructor must run once, on the UI thread, before the fragment reads its fields, and unbind
 * must run exactly once afterwards.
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

public class MakesureServiceTimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that it has already
   * run.
   */
  private MakesureServiceTimeFragment target;

  /**
   * These six view fields keep each view that got a click listener, so unbind can detach those
   * listeners later. A new click-bound view needs its own field here and a matching clear in
   * unbind.
   */
  private View view2131231726;

  private View view2131231372;

  private View view2131231616;

  private View view2131230858;

  private View view2131231442;

  private View view2131232146;

  /**
   * Any id missing from source makes the lookup throw instead of leaving a field null, so the
   * layout must contain every view named below.
   */
  @UiThread
  public MakesureServiceTimeFragment_ViewBinding(final MakesureServiceTimeFragment target,
      View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. All six listeners call the same onViewClicked, so the fragment switches on the view
    // id to decide what to do.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and type-checked in one call, and no reference is
    // kept in this class.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.fulldayText = Utils.findRequiredViewAsType(source, R.id.fullday_text, "field 'fulldayText'", TextView.class);
    target.workdayText = Utils.findRequiredViewAsType(source, R.id.workday_text, "field 'workdayText'", TextView.class);
    target.ordyovertimeText = Utils.findRequiredViewAsType(source, R.id.ordyovertime_text, "field 'ordyovertimeText'", TextView.class);
    target.totalpriceText = Utils.findRequiredViewAsType(source, R.id.totalprice_text, "field 'totalpriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.makesure_sercive_text, "field 'makesureSerciveText' and method 'onViewClicked'");
    target.makesureSerciveText = Utils.castView(view, R.id.makesure_sercive_text, "field 'makesureSerciveText'", TextView.class);
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectNumText = Utils.findRequiredViewAsType(source, R.id.select_num_text, "field 'selectNumText'", TextView.class);
    // The click target here is a whole LinearLayout row, not just its text, so a tap anywhere on
    // the row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.select_num_linear, "field 'selectNumLinear' and method 'onViewClicked'");
    target.selectNumLinear = Utils.castView(view, R.id.select_num_linear, "field 'selectNumLinear'", LinearLayout.class);
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.priceMsgTypeText = Utils.findRequiredViewAsType(source, R.id.price_msg_type_text, "field 'priceMsgTypeText'", TextView.class);
    target.priceTypeText = Utils.findRequiredViewAsType(source, R.id.price_type_text, "field 'priceTypeText'", TextView.class);
    target.priceTypeLinear = Utils.findRequiredViewAsType(source, R.id.price_type_linear, "field 'priceTypeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancle_sercive_text, "field 'cancleSerciveText' and method 'onViewClicked'");
    target.cancleSerciveText = Utils.castView(view, R.id.cancle_sercive_text, "field 'cancleSerciveText'", TextView.class);
    view2131230858 = view;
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
    target.timeMakesureText = Utils.findRequiredViewAsType(source, R.id.time_makesure_text, "field 'timeMakesureText'", TextView.class);
    target.timeMakesureLinear = Utils.findRequiredViewAsType(source, R.id.time_makesure_linear, "field 'timeMakesureLinear'", LinearLayout.class);
    target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
    // The fragment field is really named tv_cuxiao_money, matching its id, so this name and the
    // clear in unbind must be kept exactly as they are.
    target.tv_cuxiao_money = Utils.findRequiredViewAsType(source, R.id.tv_cuxiao_money, "field 'tv_cuxiao_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wagerules_linear, "field 'wagerulesLinear' and method 'onViewClicked'");
    target.wagerulesLinear = Utils.castView(view, R.id.wagerules_linear, "field 'wagerulesLinear'", LinearLayout.class);
    view2131232146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptOneText = Utils.findRequiredViewAsType(source, R.id.prompt_one_text, "field 'promptOneText'", TextView.class);
    target.promptTwoText = Utils.findRequiredViewAsType(source, R.id.prompt_two_text, "field 'promptTwoText'", TextView.class);
    target.promptThreeText = Utils.findRequiredViewAsType(source, R.id.prompt_three_text, "field 'promptThreeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakesureServiceTimeFragment target = this.target;
    // A second unbind fails at once rather than calling setOnClickListener on views that were
    // already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.nameText = null;
    target.fulldayText = null;
    target.workdayText = null;
    target.ordyovertimeText = null;
    target.totalpriceText = null;
    target.makesureSerciveText = null;
    target.selectNumText = null;
    target.selectNumLinear = null;
    target.priceMsgTypeText = null;
    target.priceTypeText = null;
    target.priceTypeLinear = null;
    target.cancleSerciveText = null;
    target.payText = null;
    target.timeMakesureText = null;
    target.timeMakesureLinear = null;
    target.couponText = null;
    target.tv_cuxiao_money = null;
    target.wagerulesLinear = null;
    target.promptOneText = null;
    target.promptTwoText = null;
    target.promptThreeText = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the fragment cannot keep it in memory.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131232146.setOnClickListener(null);
    view2131232146 = null;
  }
}
