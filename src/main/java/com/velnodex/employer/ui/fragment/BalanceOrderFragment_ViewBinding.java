/*
 * Connects BalanceOrderFragment's annotated fields to views found by id in the source hierarchy.
 * It routes clicks on title_back, iv_phone_call, tv_pay_money, ll_to_ayi_detail and copy_linear to
 * onViewClicked. The constructor does every lookup at once, and each required lookup throws if its
 * id is missing or the view has the wrong type. unbind reverses this: it nulls every field in the
 * fragment and removes the listeners. It may be called only once.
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
import com.velnodex.employer.view.CircularImage;

public class BalanceOrderFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind. A second unbind call detects this and throws.
     */
    private BalanceOrderFragment target;
    /**
     * These five fields keep the views that received click listeners, so unbind can still reach
     * them after it has nulled the fragment's own fields.
     */
    private View view2131231726;
    private View view2131231442;
    private View view2131231335;
    private View view2131231159;
    private View view2131230918;

    @UiThread
    public BalanceOrderFragment_ViewBinding(final BalanceOrderFragment target,
                                             View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and ButterKnife uses it in the
        // error it throws when the view cannot be found.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        view2131231726 = view;
        // Each click goes through DebouncingOnClickListener before onViewClicked, so a rapid
        // second tap does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields with no click handler are found and cast in one call. It fails in the same way
        // when the id is missing or the type does not match.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", CircularImage.class);
        target.iv_dj_level = Utils.findRequiredViewAsType(source, R.id.iv_dj_level, "field 'iv_dj_level'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.iv_dj_level_ct = Utils.findRequiredViewAsType(source, R.id.iv_dj_level_ct, "field 'iv_dj_level_ct'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // Looking up the view and casting it are done in two steps here, so the plain View can
        // also be stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_phone_call, "field 'ivPhoneCall' and method 'onViewClicked'");
        target.ivPhoneCall = Utils.castView(view, R.id.iv_phone_call, "field 'ivPhoneCall'", ImageView.class);
        view2131231159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_money, "field 'payText' and method 'onViewClicked'");
        target.payText = Utils.castView(view, R.id.tv_pay_money, "field 'payText'", TextView.class);
        view2131231442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBujiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_bujiao_time, "field 'tvBujiaoTime'", TextView.class);
        target.tv_bujiao_money = Utils.findRequiredViewAsType(source, R.id.tv_bujiao_money, "field 'tv_bujiao_money'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
        target.titleRightLinear = Utils.findRequiredViewAsType(source, R.id.title_right_linear, "field 'titleRightLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_to_ayi_detail, "field 'llToAyiDetail' and method 'onViewClicked'");
        target.llToAyiDetail = Utils.castView(view, R.id.ll_to_ayi_detail, "field 'llToAyiDetail'", LinearLayout.class);
        view2131231335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_linear, "field 'copyLinear' and method 'onViewClicked'");
        target.copyLinear = Utils.castView(view, R.id.copy_linear, "field 'copyLinear'", LinearLayout.class);
        view2131230918 = view;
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
        BalanceOrderFragment target = this.target;
        // Unbinding twice is rejected instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is detached before the fields are cleared, so even an unbind that fails
        // partway counts as done.
        this.target = null;

        // The fragment's fields are nulled so they no longer point at the destroyed view
        // hierarchy.
        target.titleBack = null;
        target.titleText = null;
        target.tvOrderState = null;
        target.ivHeadImg = null;
        target.iv_dj_level = null;
        target.tvName = null;
        target.iv_dj_level_ct = null;
        target.tvPhone = null;
        target.ivPhoneCall = null;
        target.payText = null;
        target.tvBujiaoTime = null;
        target.tv_bujiao_money = null;
        target.tv_service_time = null;
        target.titleRightImage = null;
        target.titleRightLinear = null;
        target.llToAyiDetail = null;
        target.numberText = null;
        target.copyLinear = null;

        // Removing the listeners drops each view's reference to the anonymous listener, and
        // through it to the fragment. Then the stored view is released.
        view2131231726.setOnClickListener(null);
        view2131231726 = null;
        view2131231442.setOnClickListener(null);
        view2131231442 = null;
        view2131231335.setOnClickListener(null);
        view2131231335 = null;
        view2131231159.setOnClickListener(null);
        view2131231159 = null;
        view2131230918.setOnClickListener(null);
        view2131230918 = null;
    }
}
