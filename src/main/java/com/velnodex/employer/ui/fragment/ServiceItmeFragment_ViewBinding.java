/*
 * Connects the views of ServiceItmeFragment's layout to its annotated fields and sends clicks on
 * all_linear to onViewClicked. The constructor looks up each id in the source view and assigns the
 * typed result to the target's field. If a view is missing or has the wrong type, the lookup
 * throws instead of leaving the field null. unbind reverses this by clearing every field and the
 * click listener, and it may run only once per binding.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.CircularImage;

public class ServiceItmeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; unbind uses this to detect a second call.
   */
  private ServiceItmeFragment target;

  /**
   * Keeps the clickable view so that unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131230773;

  /**
   * Must run on the main thread, because it reads views and sets a listener on one of them.
   */
  @UiThread
  public ServiceItmeFragment_ViewBinding(final ServiceItmeFragment target, View source) {
    this.target = target;

    View view;
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.head_linear, "field 'headLinear'", LinearLayout.class);
    target.serviceNumLinear = Utils.findRequiredViewAsType(source, R.id.service_num_linear, "field 'serviceNumLinear'", LinearLayout.class);
    target.serperdText = Utils.findRequiredViewAsType(source, R.id.serperd_text, "field 'serperdText'", TextView.class);
    target.serviceNumText = Utils.findRequiredViewAsType(source, R.id.service_num_text, "field 'serviceNumText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircularImage.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.catenameHeadText = Utils.findRequiredViewAsType(source, R.id.catename_head_text, "field 'catenameHeadText'", TextView.class);
    target.statusHeadText = Utils.findRequiredViewAsType(source, R.id.status_head_text, "field 'statusHeadText'", TextView.class);
    // Looked up untyped, then cast separately, because the same view fills allLinear and also
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.all_linear, "field 'allLinear' and method 'onViewClicked'");
    target.allLinear = Utils.castView(view, R.id.all_linear, "field 'allLinear'", LinearLayout.class);
    view2131230773 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing a click on to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so the switch on view id in onViewClicked can match
        // all_linear.
        target.onViewClicked(clickedView);
      }
    });
    target.timeMakesureText = Utils.findRequiredViewAsType(source, R.id.time_makesure_text, "field 'timeMakesureText'", TextView.class);
    target.timeMakesureLinear = Utils.findRequiredViewAsType(source, R.id.time_makesure_linear, "field 'timeMakesureLinear'", LinearLayout.class);
    target.catenameText = Utils.findRequiredViewAsType(source, R.id.catename_text, "field 'catenameText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.timeBaojieText = Utils.findRequiredViewAsType(source, R.id.time_baojie_text, "field 'timeBaojieText'", TextView.class);
    target.unitText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'unitText'", TextView.class);
    target.sertimesText = Utils.findRequiredViewAsType(source, R.id.sertimes_text, "field 'sertimesText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.baojieLinear = Utils.findRequiredViewAsType(source, R.id.baojie_linear, "field 'baojieLinear'", LinearLayout.class);
    target.serviceLinear = Utils.findRequiredViewAsType(source, R.id.service_linear, "field 'serviceLinear'", LinearLayout.class);
    target.serviceUnitsText = Utils.findRequiredViewAsType(source, R.id.service_units_text, "field 'serviceUnitsText'", TextView.class);
    target.xuqiuCatenameText = Utils.findRequiredViewAsType(source, R.id.xuqiu_catename_text, "field 'xuqiuCatenameText'", TextView.class);
    target.xuqiuTimeText = Utils.findRequiredViewAsType(source, R.id.xuqiu_time_text, "field 'xuqiuTimeText'", TextView.class);
    target.xuqiuAdressText = Utils.findRequiredViewAsType(source, R.id.xuqiu_adress_text, "field 'xuqiuAdressText'", TextView.class);
    target.xuqiuSelectText = Utils.findRequiredViewAsType(source, R.id.xuqiu_select_text, "field 'xuqiuSelectText'", TextView.class);
    target.xuqiuLinear = Utils.findRequiredViewAsType(source, R.id.xuqiu_linear, "field 'xuqiuLinear'", LinearLayout.class);
    target.xuqiuStatusText = Utils.findRequiredViewAsType(source, R.id.xuqiu_status_text, "field 'xuqiuStatusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceItmeFragment target = this.target;
    // A second unbind call fails at this line instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.headLinear = null;
    target.serviceNumLinear = null;
    target.serperdText = null;
    target.serviceNumText = null;
    target.headImage = null;
    target.nameText = null;
    target.catenameHeadText = null;
    target.statusHeadText = null;
    target.allLinear = null;
    target.timeMakesureText = null;
    target.timeMakesureLinear = null;
    target.catenameText = null;
    target.statusText = null;
    target.timeBaojieText = null;
    target.unitText = null;
    target.sertimesText = null;
    target.priceText = null;
    target.baojieLinear = null;
    target.serviceLinear = null;
    target.serviceUnitsText = null;
    target.xuqiuCatenameText = null;
    target.xuqiuTimeText = null;
    target.xuqiuAdressText = null;
    target.xuqiuSelectText = null;
    target.xuqiuLinear = null;
    target.xuqiuStatusText = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment, which
    // otherwise stays reachable from the view.
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
  }
}
