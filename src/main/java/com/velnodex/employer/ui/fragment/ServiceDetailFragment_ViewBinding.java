/*
 * Connects the views of a service detail layout to a ServiceDetailFragment and routes their clicks
 * to it. The constructor looks up each required view by id under the given root, casts it to the
 * field's type and stores it on the fragment. Eight of those views also get a click listener that
 * calls the fragment's onViewClicked. The clicked views are kept here so that unbind can detach
 * them. unbind then clears every fragment field and listener and may run only once per binding.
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
import com.velnodex.employer.view.CircularImage;

/**
 * One instance serves one fragment view lifetime; after unbind it holds nothing and cannot be
 * reused.
 */
public class ServiceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on the null value to detect a
   * second call.
   */
  private ServiceDetailFragment target;

  /**
   * These eight clickable views are retained only so unbind can remove their listeners;
   * contractLinearView and copyLinearView have no matching field on the fragment.
   */
  private View titleBackView;
  private View phoneImageView;
  private View auntDetailLinearView;
  private View wagerulesLinearView;
  private View complaintsRulesLinearView;
  private View retryNotworkView;
  private View contractLinearView;
  private View copyLinearView;

  /**
   * Must run on the main thread because it touches views and sets listeners; any id missing from
   * source or of the wrong class makes the lookup throw, and the quoted description names the
   * field or method in that error.
   */
  @UiThread
  public ServiceDetailFragment_ViewBinding(final ServiceDetailFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up first as plain Views and cast afterwards, so the same object
    // can be both assigned to the fragment and given a listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops a click that arrives before the previous one's re-enable has
    // run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every click handler calls the same method, so the fragment must tell the sources apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views that need no click handling are found and cast in a single call.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircularImage.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_image, "field 'phoneImage' and method 'onViewClicked'");
    target.phoneImage = Utils.castView(view, R.id.phone_image, "field 'phoneImage'", ImageView.class);
    phoneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.catenameText = Utils.findRequiredViewAsType(source, R.id.catename_text, "field 'catenameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.serviceTimeReleaseText = Utils.findRequiredViewAsType(source, R.id.service_time_release_text, "field 'serviceTimeReleaseText'", TextView.class);
    target.serviceCycleText = Utils.findRequiredViewAsType(source, R.id.service_cycle_text, "field 'serviceCycleText'", TextView.class);
    target.serviceNumText = Utils.findRequiredViewAsType(source, R.id.service_num_text, "field 'serviceNumText'", TextView.class);
    // Only the RecyclerView references are stored here; layout managers and adapters must be
    // attached by the fragment afterwards.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.btnRecycleview = Utils.findRequiredViewAsType(source, R.id.btn_recycleview, "field 'btnRecycleview'", RecyclerView.class);
    target.btnLinear = Utils.findRequiredViewAsType(source, R.id.btn_linear, "field 'btnLinear'", LinearLayout.class);
    target.complaintsRecycleview = Utils.findRequiredViewAsType(source, R.id.complaints_recycleview, "field 'complaintsRecycleview'", RecyclerView.class);
    target.serviceContractLinear = Utils.findRequiredViewAsType(source, R.id.service_contract_linear, "field 'serviceContractLinear'", LinearLayout.class);
    target.complaintsLinear = Utils.findRequiredViewAsType(source, R.id.complaints_linear, "field 'complaintsLinear'", LinearLayout.class);
    target.wagerulesAllLinear = Utils.findRequiredViewAsType(source, R.id.wagerules_all_linear, "field 'wagerulesAllLinear'", LinearLayout.class);
    target.serviceContentRecycleview = Utils.findRequiredViewAsType(source, R.id.service_content_recycleview, "field 'serviceContentRecycleview'", RecyclerView.class);
    target.timeMakesureText = Utils.findRequiredViewAsType(source, R.id.time_makesure_text, "field 'timeMakesureText'", TextView.class);
    target.timeMakesureLinear = Utils.findRequiredViewAsType(source, R.id.time_makesure_linear, "field 'timeMakesureLinear'", LinearLayout.class);
    // The clickable rows below follow the same find, cast, remember, listen sequence as titleBack.
    view = Utils.findRequiredView(source, R.id.aunt_detail_linear, "field 'auntDetailLinear' and method 'onViewClicked'");
    target.auntDetailLinear = Utils.castView(view, R.id.aunt_detail_linear, "field 'auntDetailLinear'", LinearLayout.class);
    auntDetailLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.serviceUnitsText = Utils.findRequiredViewAsType(source, R.id.service_units_text, "field 'serviceUnitsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wagerules_linear, "field 'wagerulesLinear' and method 'onViewClicked'");
    target.wagerulesLinear = Utils.castView(view, R.id.wagerules_linear, "field 'wagerulesLinear'", LinearLayout.class);
    wagerulesLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaints_rules_linear, "field 'complaintsRulesLinear' and method 'onViewClicked'");
    target.complaintsRulesLinear = Utils.castView(view, R.id.complaints_rules_linear, "field 'complaintsRulesLinear'", LinearLayout.class);
    complaintsRulesLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fields with underscore names are bound exactly like the others; only the fragment's own
    // naming differs.
    target.iv_dj_level = Utils.findRequiredViewAsType(source, R.id.iv_dj_level, "field 'iv_dj_level'", ImageView.class);
    target.iv_dj_level_ct = Utils.findRequiredViewAsType(source, R.id.iv_dj_level_ct, "field 'iv_dj_level_ct'", ImageView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    target.ll_service_content = Utils.findRequiredViewAsType(source, R.id.ll_service_content, "field 'll_service_content'", LinearLayout.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry_notwork, "field 'tv_retry_notwork' and method 'onViewClicked'");
    target.tv_retry_notwork = Utils.castView(view, R.id.tv_retry_notwork, "field 'tv_retry_notwork'", TextView.class);
    retryNotworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // contract_linear is bound for its click only, so the fragment reaches it solely through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.contract_linear, "method 'onViewClicked'");
    contractLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // copy_linear is likewise click-only; a layout without this id still fails construction,
    // because the view is required.
    view = Utils.findRequiredView(source, R.id.copy_linear, "method 'onViewClicked'");
    copyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Callers must invoke this when the fragment's view is destroyed; subclasses overriding it must
   * call super, or these references stay alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any view work, so even if a later line throws, a repeated call
    // is still rejected.
    this.target = null;

    // Clearing the fragment's fields stops it from holding a destroyed view hierarchy when the
    // fragment outlives its view.
    target.titleBack = null;
    target.titleText = null;
    target.headImage = null;
    target.nameText = null;
    target.phoneText = null;
    target.phoneImage = null;
    target.catenameText = null;
    target.priceText = null;
    target.statusText = null;
    target.serviceTimeReleaseText = null;
    target.serviceCycleText = null;
    target.serviceNumText = null;
    target.recycleview = null;
    target.btnRecycleview = null;
    target.btnLinear = null;
    target.complaintsRecycleview = null;
    target.serviceContractLinear = null;
    target.complaintsLinear = null;
    target.wagerulesAllLinear = null;
    target.serviceContentRecycleview = null;
    target.timeMakesureText = null;
    target.timeMakesureLinear = null;
    target.auntDetailLinear = null;
    target.serviceUnitsText = null;
    target.wagerulesLinear = null;
    target.complaintsRulesLinear = null;
    target.iv_dj_level = null;
    target.iv_dj_level_ct = null;
    target.numberText = null;
    target.ll_service_content = null;
    target.ll_no_network = null;
    target.ll_root = null;
    target.tv_retry_notwork = null;

    // Each anonymous listener captures the fragment, so removing it breaks the view-to-fragment
    // reference; the local field is nulled after that.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    phoneImageView.setOnClickListener(null);
    phoneImageView = null;
    auntDetailLinearView.setOnClickListener(null);
    auntDetailLinearView = null;
    wagerulesLinearView.setOnClickListener(null);
    wagerulesLinearView = null;
    complaintsRulesLinearView.setOnClickListener(null);
    complaintsRulesLinearView = null;
    retryNotworkView.setOnClickListener(null);
    retryNotworkView = null;
    // The two click-only views need the same listener removal, although the fragment never had
    // fields for them.
    contractLinearView.setOnClickListener(null);
    contractLinearView = null;
    copyLinearView.setOnClickListener(null);
    copyLinearView = null;
  }
}
