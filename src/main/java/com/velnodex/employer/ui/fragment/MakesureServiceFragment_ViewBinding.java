/*
 * Binds a MakesureServiceFragment to its layout. The constructor fills twenty-seven fragment
 * fields, mostly text views, from views found in source. Five of these views also get click
 * listeners, and every one of them calls the fragment's single onViewClicked with the clicked
 * view. This object keeps its own references to those five clickable views so that unbind can take
 * the listeners off. unbind then nulls every field it set, and it may be called only once after
 * construction.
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

public class MakesureServiceFragment_ViewBinding implements Unbinder {
    /**
     * Set to null as unbind's first step. A non-null value means the bindings are still live.
     */
    private MakesureServiceFragment target;

    /**
     * One field per clickable view, needed only by unbind. Each of these views is also stored in a
     * fragment field.
     */
    private View view2131231726;
    private View view2131231372;
    private View view2131230858;
    private View view2131231442;
    private View view2131231032;

    /**
     * Lookups run in the order written. The first id missing from source, or the first view of the
     * wrong type, throws an exception that names the quoted field, and binding stops there with
     * the earlier fields already set.
     */
    @UiThread
    public MakesureServiceFragment_ViewBinding(final MakesureServiceFragment target, View source) {
        this.target = target;

        View view;
        // Found as a plain View, then cast, because the same instance must both fill titleBack and
        // receive a listener.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        view2131231726 = view;
        // All five listeners funnel into one method, so that method must branch on the view it
        // receives. The debouncing base class drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get a typed lookup and no listener, so clicks on them reach nothing
        // in this class.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.calendarRecycleview = Utils.findRequiredViewAsType(source, R.id.calendar_recycleview, "field 'calendarRecycleview'", RecyclerView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
        target.fulldayText = Utils.findRequiredViewAsType(source, R.id.fullday_text, "field 'fulldayText'", TextView.class);
        target.workdayText = Utils.findRequiredViewAsType(source, R.id.workday_text, "field 'workdayText'", TextView.class);
        target.ordyovertimeText = Utils.findRequiredViewAsType(source, R.id.ordyovertime_text, "field 'ordyovertimeText'", TextView.class);
        target.holidayovertimeText = Utils.findRequiredViewAsType(source, R.id.holidayovertime_text, "field 'holidayovertimeText'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.overpriceText = Utils.findRequiredViewAsType(source, R.id.overprice_text, "field 'overpriceText'", TextView.class);
        target.hoverpriceText = Utils.findRequiredViewAsType(source, R.id.hoverprice_text, "field 'hoverpriceText'", TextView.class);
        target.totalpriceText = Utils.findRequiredViewAsType(source, R.id.totalprice_text, "field 'totalpriceText'", TextView.class);
        // This follows the same pattern as titleBack: one instance serves as a typed field and as
        // a click target.
        view = Utils.findRequiredView(source, R.id.makesure_sercive_text, "field 'makesureSerciveText' and method 'onViewClicked'");
        target.makesureSerciveText = Utils.castView(view, R.id.makesure_sercive_text, "field 'makesureSerciveText'", TextView.class);
        view2131231372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.priceMsgTypeText = Utils.findRequiredViewAsType(source, R.id.price_msg_type_text, "field 'priceMsgTypeText'", TextView.class);
        target.priceTypeText = Utils.findRequiredViewAsType(source, R.id.price_type_text, "field 'priceTypeText'", TextView.class);
        // Because it shares onViewClicked with the other actions, this listener differs only in
        // the view it passes.
        view = Utils.findRequiredView(source, R.id.cancle_sercive_text, "field 'cancleSerciveText' and method 'onViewClicked'");
        target.cancleSerciveText = Utils.castView(view, R.id.cancle_sercive_text, "field 'cancleSerciveText'", TextView.class);
        view2131230858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pay action is reported to the fragment the same way, with payText as the argument.
        view = Utils.findRequiredView(source, R.id.pay_text, "field 'payText' and method 'onViewClicked'");
        target.payText = Utils.castView(view, R.id.pay_text, "field 'payText'", TextView.class);
        view2131231442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like every field here, this layout is required to exist, even if the fragment shows or
        // hides it at run time.
        target.priceTypeLinear = Utils.findRequiredViewAsType(source, R.id.price_type_linear, "field 'priceTypeLinear'", LinearLayout.class);
        target.timeMakesureText = Utils.findRequiredViewAsType(source, R.id.time_makesure_text, "field 'timeMakesureText'", TextView.class);
        target.timeMakesureLinear = Utils.findRequiredViewAsType(source, R.id.time_makesure_linear, "field 'timeMakesureLinear'", LinearLayout.class);
        // A LinearLayout can be a click target too. Taps on its children reach this listener only
        // if those children do not take the click themselves.
        view = Utils.findRequiredView(source, R.id.gongzi_linear, "field 'gongziLinear' and method 'onViewClicked'");
        target.gongziLinear = Utils.castView(view, R.id.gongzi_linear, "field 'gongziLinear'", LinearLayout.class);
        view2131231032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These final lookups have no listeners. If any of them throws, the five listeners above
        // are already attached.
        target.couponText = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'couponText'", TextView.class);
        target.tv_cuxiao_money = Utils.findRequiredViewAsType(source, R.id.tv_cuxiao_money, "field 'tv_cuxiao_money'", TextView.class);
        target.promptOneText = Utils.findRequiredViewAsType(source, R.id.prompt_one_text, "field 'promptOneText'", TextView.class);
        target.promptTwoText = Utils.findRequiredViewAsType(source, R.id.prompt_two_text, "field 'promptTwoText'", TextView.class);
        target.promptThreeText = Utils.findRequiredViewAsType(source, R.id.prompt_three_text, "field 'promptThreeText'", TextView.class);
    }

    /**
     * Call this after the constructor has completed, and at most once.
     */
    @Override
    @CallSuper
    public void unbind() {
        MakesureServiceFragment target = this.target;
        // Because target is read and then cleared first, a repeated call throws here before it
        // touches any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, all twenty-seven, so the fragment no
        // longer holds views from this layout.
        target.titleBack = null;
        target.titleText = null;
        target.calendarRecycleview = null;
        target.nameText = null;
        target.dateText = null;
        target.fulldayText = null;
        target.workdayText = null;
        target.ordyovertimeText = null;
        target.holidayovertimeText = null;
        target.priceText = null;
        target.overpriceText = null;
        target.hoverpriceText = null;
        target.totalpriceText = null;
        target.makesureSerciveText = null;
        target.priceMsgTypeText = null;
        target.priceTypeText = null;
        target.cancleSerciveText = null;
        target.payText = null;
        target.priceTypeLinear = null;
        target.timeMakesureText = null;
        target.timeMakesureLinear = null;
        target.gongziLinear = null;
        target.couponText = null;
        target.tv_cuxiao_money = null;
        target.promptOneText = null;
        target.promptTwoText = null;
        target.promptThreeText = null;

        // Each listener captured target, so clearing the listeners breaks the chain from view to
        // fragment before the local references are dropped.
        view2131231726.setOnClickListener(null);
        view2131231726 = null;
        view2131231372.setOnClickListener(null);
        view2131231372 = null;
        view2131230858.setOnClickListener(null);
        view2131230858 = null;
        view2131231442.setOnClickListener(null);
        view2131231442 = null;
        view2131231032.setOnClickListener(null);
        view2131231032 = null;
    }
}
