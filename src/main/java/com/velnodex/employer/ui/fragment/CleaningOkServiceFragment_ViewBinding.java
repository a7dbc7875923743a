/*
 * Connects a CleaningOkServiceFragment to the views of an already inflated layout, and later
 * releases them. The constructor looks up each required view in source by id, casts it to the
 * field's declared type and stores it on target. Ten of those views also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. Each such view is kept in a
 * private View field so that its listener can be removed later. unbind must be called only once
 * after construction: it nulls every field set on target and then detaches the ten listeners.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class CleaningOkServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. unbind reads it to know which fragment to clear and
   * then sets it to null, which is how a second unbind call is detected.
   */
  private CleaningOkServiceFragment target;

  /**
   * Each of these View fields keeps one clickable view so that unbind can call
   * setOnClickListener(null) on it. Views that only fill a field on target and have no click
   * handler are not kept here.
   */
  private View view7f0800e6;

  private View view7f0803d1;

  private View view7f080466;

  private View view7f0802e1;

  private View view7f0804d6;

  private View view7f080575;

  private View view7f0804e5;

  private View view7f080589;

  private View view7f080180;

  private View view7f080201;

  @UiThread
  public CleaningOkServiceFragment_ViewBinding(CleaningOkServiceFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are found once as a plain View, and castView
    // then checks the type. This way the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view7f0800e6 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the click
    // it just handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onViewClicked with the clicked view, so the
        // fragment has to tell the ten views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener, so no View field is
    // kept for them.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.llShowXXaddress = Utils.findRequiredViewAsType(source, R.id.ll_show_xxaddress, "field 'llShowXXaddress'", LinearLayout.class);
    target.llMjShow = Utils.findRequiredViewAsType(source, R.id.ll_mj_show, "field 'llMjShow'", LinearLayout.class);
    target.llServiceTimeShow = Utils.findRequiredViewAsType(source, R.id.ll_service_time_show, "field 'llServiceTimeShow'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etXXAddress = Utils.findRequiredViewAsType(source, R.id.et_xx_address, "field 'etXXAddress'", EditText.class);
    target.llUserInfoShow = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_show, "field 'llUserInfoShow'", LinearLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvStartServieTime = Utils.findRequiredViewAsType(source, R.id.tv_start_service_time, "field 'tvStartServieTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvYhPrice = Utils.findRequiredViewAsType(source, R.id.tv_yh_price, "field 'tvYhPrice'", TextView.class);
    target.TvYhPriceType = Utils.findRequiredViewAsType(source, R.id.tv_yh_price_type, "field 'TvYhPriceType'", TextView.class);
    target.serviceTimeRv = Utils.findRequiredViewAsType(source, R.id.service_time_rv, "field 'serviceTimeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_jy, "field 'tvSeeJy' and method 'onViewClicked'");
    target.tvSeeJy = Utils.castView(view, R.id.tv_see_jy, "field 'tvSeeJy'", TextView.class);
    view7f0803d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIsTy = Utils.findRequiredViewAsType(source, R.id.iv_is_ty, "field 'ivIsTy'", ImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_total_money2, "field 'tvTotalMoney2'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvYhMoney = Utils.findRequiredViewAsType(source, R.id.tv_yh_money, "field 'tvYhMoney'", TextView.class);
    target.etInputarea = Utils.findRequiredViewAsType(source, R.id.et_input_area, "field 'etInputarea'", EditText.class);
    target.ivInputAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_input_area_arrow, "field 'ivInputAreaArrow'", ImageView.class);
    target.ivNicknameArrow = Utils.findRequiredViewAsType(source, R.id.iv_nickname_arrow, "field 'ivNicknameArrow'", ImageView.class);
    target.ivPhoneArrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_arrow, "field 'ivPhoneArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_input_area_parent, "field 'llInputAreaParent' and method 'onViewClicked'");
    target.llInputAreaParent = Utils.castView(view, R.id.ll_input_area_parent, "field 'llInputAreaParent'", LinearLayout.class);
    view7f080466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInputTipTxt = Utils.findRequiredViewAsType(source, R.id.tv_input_tip_txt, "field 'tvInputTipTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_service_tip, "field 'llToServieTip' and method 'onViewClicked'");
    target.llToServieTip = Utils.castView(view, R.id.ll_to_service_tip, "field 'llToServieTip'", LinearLayout.class);
    view7f0802e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponTxt = Utils.findRequiredViewAsType(source, R.id.tv_coupon_txt, "field 'tvCouponTxt'", TextView.class);
    target.ivCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'ivCouponArrow'", ImageView.class);
    target.tv_yhq_money = Utils.findRequiredViewAsType(source, R.id.tv_yhq_money, "field 'tv_yhq_money'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_leave_msg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tv_leave_msg'", TextView.class);
    target.tv_emphasis = Utils.findRequiredViewAsType(source, R.id.tv_emphasis, "field 'tv_emphasis'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.ll_remind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'll_remind'", LinearLayout.class);
    target.ll_leave = Utils.findRequiredViewAsType(source, R.id.ll_leave, "field 'll_leave'", LinearLayout.class);
    target.ll_emphasis = Utils.findRequiredViewAsType(source, R.id.ll_emphasis, "field 'll_emphasis'", LinearLayout.class);
    // v_leave_line is bound as a plain View, so no cast or type check happens for it.
    target.v_leave_line = Utils.findRequiredView(source, R.id.v_leave_line, "field 'v_leave_line'");
    // From here on, the views carry only a click handler. Nothing is stored on target; the view is
    // kept only in a private field so that it can be unbound.
    view = Utils.findRequiredView(source, R.id.ll_address_select_to, "method 'onViewClicked'");
    view7f0804d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_time_select_to, "method 'onViewClicked'");
    view7f080575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0804e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_ty_onclick, "method 'onViewClicked'");
    view7f080589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'onViewClicked'");
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon__select_to, "method 'onViewClicked'");
    view7f080201 = view;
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
    CleaningOkServiceFragment target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work, so a repeated call fails at the check
    // above even if a later step throws.
    this.target = null;

    // After these assignments the fragment no longer holds its views, and any code that reads
    // these fields after unbind sees null.
    target.titleBack = null;
    target.titleText = null;
    target.tvPageTitle = null;
    target.llShowXXaddress = null;
    target.llMjShow = null;
    target.llServiceTimeShow = null;
    target.tvAddress = null;
    target.etXXAddress = null;
    target.llUserInfoShow = null;
    target.etNickname = null;
    target.etPhone = null;
    target.tvStartServieTime = null;
    target.tvPrice = null;
    target.tvPriceType = null;
    target.tvYhPrice = null;
    target.TvYhPriceType = null;
    target.serviceTimeRv = null;
    target.tvSeeJy = null;
    target.ivIsTy = null;
    target.tvTotalMoney = null;
    target.tvTotalMoney2 = null;
    target.tvAllMoney = null;
    target.tvYhMoney = null;
    target.etInputarea = null;
    target.ivInputAreaArrow = null;
    target.ivNicknameArrow = null;
    target.ivPhoneArrow = null;
    target.llInputAreaParent = null;
    target.tvInputTipTxt = null;
    target.llToServieTip = null;
    target.tvCouponTxt = null;
    target.ivCouponArrow = null;
    target.tv_yhq_money = null;
    target.tv_leave = null;
    target.tv_leave_msg = null;
    target.tv_emphasis = null;
    target.tv_remind = null;
    target.ll_remind = null;
    target.ll_leave = null;
    target.ll_emphasis = null;
    target.v_leave_line = null;

    // Each anonymous listener captures target, so a listener left on its view would keep the
    // fragment reachable from that view. Each listener is detached first, and then the kept
    // reference is dropped.
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0803d1.setOnClickListener(null);
    view7f0803d1 = null;
    view7f080466.setOnClickListener(null);
    view7f080466 = null;
    view7f0802e1.setOnClickListener(null);
    view7f0802e1 = null;
    view7f0804d6.setOnClickListener(null);
    view7f0804d6 = null;
    view7f080575.setOnClickListener(null);
    view7f080575 = null;
    view7f0804e5.setOnClickListener(null);
    view7f0804e5 = null;
    view7f080589.setOnClickListener(null);
    view7f080589 = null;
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080201.setOnClickListener(null);
    view7f080201 = null;
  }
}
