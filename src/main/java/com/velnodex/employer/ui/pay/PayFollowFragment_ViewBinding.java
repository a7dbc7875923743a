/*
 * Wires PayFollowFragment to its layout: it resolves nineteen typed fields under the source view
 * and attaches debounced click listeners to seven of them. Each of those seven is a field and also
 * stored privately as a plain View. The clicked view is passed to the single onViewClicked
 * handler, which is how the seven sources are told apart. unbind() clears the nineteen fields and
 * then the seven listeners. Clearing target first marks the binding as used, so a repeated
 * unbind() fails.
 */
package com.velnodex.employer.ui.pay;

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

/**
 * Binds the views of a PayFollowFragment layout to its fields and routes every bound
 * click to onViewClicked. One instance serves one bind and unbind cycle.
 */
public class PayFollowFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind(), and that null is what the repeat-call check tests.
   */
  private PayFollowFragment target;

  /**
   * There are seven click references, one per listener attached in the constructor, and unbind()
   * clears them in the same order.
   */
  private View titleBackView;

  private View payTextView;

  private View weixinLinearView;

  private View zhifubaoLinearView;

  private View selectNumLinearView;

  private View llMorePayWayView;

  private View tv_subsequentView;

  /**
   * Must be called on the main thread. Each lookup throws IllegalStateException if the id is
   * absent or the view has the wrong class, and the quoted description names the field or method
   * involved. Nothing is caught, so assignments made before a failure remain on the fragment.
   */
  @UiThread
  public PayFollowFragment_ViewBinding(final PayFollowFragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, it is found untyped, cast for the field,
    // and then kept as a View so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The anonymous listener holds the final target parameter, so the view keeps the fragment
    // reachable until unbind() nulls the listener. Debouncing drops further clicks on any
    // debounced view until a runnable posted by the first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are found and typed in one call, since they need no listener and no
    // separate reference.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_text, "field 'payText' and method 'onViewClicked'");
    target.payText = Utils.castView(view, R.id.pay_text, "field 'payText'", TextView.class);
    payTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weixinIsselectImage = Utils.findRequiredViewAsType(source, R.id.weixin_isselect_image, "field 'weixinIsselectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_linear, "field 'weixinLinear' and method 'onViewClicked'");
    target.weixinLinear = Utils.castView(view, R.id.weixin_linear, "field 'weixinLinear'", LinearLayout.class);
    weixinLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoIsselectImage = Utils.findRequiredViewAsType(source, R.id.zhifubao_isselect_image, "field 'zhifubaoIsselectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_linear, "field 'zhifubaoLinear' and method 'onViewClicked'");
    target.zhifubaoLinear = Utils.castView(view, R.id.zhifubao_linear, "field 'zhifubaoLinear'", LinearLayout.class);
    zhifubaoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // selectNumText is only displayed, while the select_num_linear row just below is the clickable
    // part. Only the row gets a listener.
    target.selectNumText = Utils.findRequiredViewAsType(source, R.id.select_num_text, "field 'selectNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_num_linear, "field 'selectNumLinear' and method 'onViewClicked'");
    target.selectNumLinear = Utils.castView(view, R.id.select_num_linear, "field 'selectNumLinear'", LinearLayout.class);
    selectNumLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_pay_way, "field 'llMorePayWay' and method 'onViewClicked'");
    target.llMorePayWay = Utils.castView(view, R.id.ll_more_pay_way, "field 'llMorePayWay'", LinearLayout.class);
    llMorePayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_subsequent is a TextView that is also a click target, so it follows the same find, cast,
    // keep and listen steps as the layout rows.
    view = Utils.findRequiredView(source, R.id.tv_subsequent, "field 'tv_subsequent' and method 'onViewClicked'");
    target.tv_subsequent = Utils.castView(view, R.id.tv_subsequent, "field 'tv_subsequent'", TextView.class);
    tv_subsequentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last six views are fields only. A failure here comes after all seven listeners are
    // already attached to the fragment.
    target.tv_title_two = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tv_title_two'", TextView.class);
    target.iv_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'iv_right_arrow'", ImageView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_service_subtract_price = Utils.findRequiredViewAsType(source, R.id.tv_service_subtract_price, "field 'tv_service_subtract_price'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_service_subtract_price = Utils.findRequiredViewAsType(source, R.id.ll_service_subtract_price, "field 'll_service_subtract_price'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets target be cleared before the nineteen field resets, which still need the
    // fragment.
    PayFollowFragment target = this.target;
    // Throws if unbind() already ran, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the fragment can outlive this layout. Code that
    // reads these fields afterward gets null.
    target.titleBack = null;
    target.titleText = null;
    target.promptText = null;
    target.priceText = null;
    target.payText = null;
    target.weixinIsselectImage = null;
    target.weixinLinear = null;
    target.zhifubaoIsselectImage = null;
    target.zhifubaoLinear = null;
    target.selectNumText = null;
    target.selectNumLinear = null;
    target.llMorePayWay = null;
    target.tv_subsequent = null;
    target.tv_title_two = null;
    target.iv_right_arrow = null;
    target.tv_service_time = null;
    target.tv_service_subtract_price = null;
    target.ll_time = null;
    target.ll_service_subtract_price = null;

    // Each view's listener is replaced with null before its reference is dropped. Otherwise the
    // view would keep pointing to the fragment through the captured target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    payTextView.setOnClickListener(null);
    payTextView = null;
    weixinLinearView.setOnClickListener(null);
    weixinLinearView = null;
    zhifubaoLinearView.setOnClickListener(null);
    zhifubaoLinearView = null;
    selectNumLinearView.setOnClickListener(null);
    selectNumLinearView = null;
    llMorePayWayView.setOnClickListener(null);
    llMorePayWayView = null;
    tv_subsequentView.setOnClickListener(null);
    tv_subsequentView = null;
  }
}
