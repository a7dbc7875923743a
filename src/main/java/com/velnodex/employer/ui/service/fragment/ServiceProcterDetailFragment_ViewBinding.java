/*
 * Connects the order detail screen's views to ServiceProcterDetailFragment. The constructor finds
 * every required id in source, assigns thirty-one view fields on the fragment, and attaches
 * debounced listeners to five views, all of which forward to the single onClick. Of those five,
 * title_back, copy_linear and complaints_rules_linear are also fields, while tv_more and
 * contract_linear are click targets only. unbind first clears target, then nulls each field and
 * removes each listener, so a second call throws.
 */
package com.velnodex.employer.ui.service.fragment;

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

/**
 * Binds ServiceProcterDetailFragment's view fields and its onClick targets (2131230867 is
 * R.id.contract_linear) to the layout passed as source; unbind() reverses this once.
 */
public class ServiceProcterDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private ServiceProcterDetailFragment target;

  /**
   * Kept so that unbind can remove the listener; target.titleBack points to the same view.
   */
  private View titleBackView;
  private View copyLinearView;
  private View complaintsRulesLinearView;
  /**
   * The tv_more and contract_linear views have no field on the fragment, so these references are
   * the only way unbind can reach them.
   */
  private View tvMoreView;
  private View contractLinearView;

  @UiThread
  public ServiceProcterDetailFragment_ViewBinding(final ServiceProcterDetailFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // title_back is looked up once and serves both the titleBack field, through castView, and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // Each listener is a DebouncingOnClickListener, so rapid repeated taps collapse into one
    // onClick call; the same pattern repeats for all five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleRightLinear = Utils.findRequiredViewAsType(source, R.id.title_right_linear, "field 'titleRightLinear'", LinearLayout.class);
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    // Each assignment writes the fragment's field directly by its exact name, so renaming a field
    // in the fragment must be matched here and in unbind.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_linear, "field 'copyLinear' and method 'onClick'");
    target.copyLinear = Utils.castView(view, R.id.copy_linear, "field 'copyLinear'", LinearLayout.class);
    copyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paypriceText = Utils.findRequiredViewAsType(source, R.id.payprice_text, "field 'paypriceText'", TextView.class);
    // paydata_recycle, complaints_recycleview and btn_recycleview must be RecyclerView instances
    // in the layout, or the typed lookup throws.
    target.paydataRecycle = Utils.findRequiredViewAsType(source, R.id.paydata_recycle, "field 'paydataRecycle'", RecyclerView.class);
    target.complaintsRecycleview = Utils.findRequiredViewAsType(source, R.id.complaints_recycleview, "field 'complaintsRecycleview'", RecyclerView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    target.catenameText = Utils.findRequiredViewAsType(source, R.id.catename_text, "field 'catenameText'", TextView.class);
    target.sertimesText = Utils.findRequiredViewAsType(source, R.id.sertimes_text, "field 'sertimesText'", TextView.class);
    target.btnRecycleview = Utils.findRequiredViewAsType(source, R.id.btn_recycleview, "field 'btnRecycleview'", RecyclerView.class);
    target.paydataLinear = Utils.findRequiredViewAsType(source, R.id.paydata_linear, "field 'paydataLinear'", LinearLayout.class);
    target.complaintsLinear = Utils.findRequiredViewAsType(source, R.id.complaints_linear, "field 'complaintsLinear'", LinearLayout.class);
    target.unitText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'unitText'", TextView.class);
    // complaints_rules_linear is both a field and a click target, bound in the same way as
    // title_back and copy_linear.
    view = Utils.findRequiredView(source, R.id.complaints_rules_linear, "field 'complaintsRulesLinear' and method 'onClick'");
    target.complaintsRulesLinear = Utils.castView(view, R.id.complaints_rules_linear, "field 'complaintsRulesLinear'", LinearLayout.class);
    complaintsRulesLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeMakesureLinear = Utils.findRequiredViewAsType(source, R.id.time_makesure_linear, "field 'timeMakesureLinear'", LinearLayout.class);
    target.timeMakesureText = Utils.findRequiredViewAsType(source, R.id.time_makesure_text, "field 'timeMakesureText'", TextView.class);
    target.btnLinear = Utils.findRequiredViewAsType(source, R.id.btn_linear, "field 'btnLinear'", LinearLayout.class);
    target.tv_lxr = Utils.findRequiredViewAsType(source, R.id.tv_lxr, "field 'tv_lxr'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_cuxiao_money = Utils.findRequiredViewAsType(source, R.id.tv_cuxiao_money, "field 'tv_cuxiao_money'", TextView.class);
    target.tv_sf_money = Utils.findRequiredViewAsType(source, R.id.tv_sf_money, "field 'tv_sf_money'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // From here on the views are click targets only: findRequiredView is used without a cast,
    // since no field receives them.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_linear, "method 'onClick'");
    contractLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated call finds target null and throws IllegalStateException before it touches any
    // field.
    ServiceProcterDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching line
    // here, or the fragment keeps the view after unbind.
    target.titleText = null;
    target.titleBack = null;
    target.titleRightLinear = null;
    target.titleRightImage = null;
    target.statusText = null;
    target.tv_phone = null;
    target.timeText = null;
    target.dateText = null;
    target.priceText = null;
    target.numberText = null;
    target.copyLinear = null;
    target.paypriceText = null;
    target.paydataRecycle = null;
    target.complaintsRecycleview = null;
    target.remarkText = null;
    target.catenameText = null;
    target.sertimesText = null;
    target.btnRecycleview = null;
    target.paydataLinear = null;
    target.complaintsLinear = null;
    target.unitText = null;
    target.complaintsRulesLinear = null;
    target.timeMakesureLinear = null;
    target.timeMakesureText = null;
    target.btnLinear = null;
    target.tv_lxr = null;
    target.tv_yhq = null;
    target.tv_cuxiao_money = null;
    target.tv_sf_money = null;
    target.tv_total_money = null;
    target.tv_address = null;

    // Listeners are removed one view at a time before each reference is dropped, which also
    // releases the target captured by every anonymous listener.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    copyLinearView.setOnClickListener(null);
    copyLinearView = null;
    complaintsRulesLinearView.setOnClickListener(null);
    complaintsRulesLinearView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    contractLinearView.setOnClickListener(null);
    contractLinearView = null;
  }
}
