/*
 * Connects a success page's views to PayFollowXuyueSucceedFragment. Seven view fields are looked
 * up in the source view and assigned to the fragment, and the back arrow and btn_to_order_info
 * both forward clicks to the fragment's onClick. The two click views are remembered so that unbind
 * can detach their listeners after it clears the seven fields.
 */
package com.velnodex.employer.ui.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

/**
 * Binds PayFollowXuyueSucceedFragment's view fields and its onClick targets to the layout passed
 * as source; unbind() reverses this once.
 */
public class PayFollowXuyueSucceedFragment_ViewBinding implements Unbinder {
  private PayFollowXuyueSucceedFragment target;

  private View titleBackView;
  private View btnToOrderInfoView;

  @UiThread
  public PayFollowXuyueSucceedFragment_ViewBinding(final PayFollowXuyueSucceedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a mismatched layout fails here at bind time.
    target.paySucceedImage = Utils.findRequiredViewAsType(source, R.id.pay_succeed_image, "field 'paySucceedImage'", ImageView.class);
    target.paySucceedText = Utils.findRequiredViewAsType(source, R.id.pay_succeed_text, "field 'paySucceedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    // btn_to_order_info has no field; onClick receives the clicked view p0, which is how one
    // method serves both this button and the back arrow.
    view = Utils.findRequiredView(source, R.id.btn_to_order_info, "method 'onClick'");
    btnToOrderInfoView = view;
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
    PayFollowXuyueSucceedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySucceedImage = null;
    target.paySucceedText = null;
    target.titleBack = null;
    target.titleText = null;
    target.tvKind = null;
    target.tvContentOne = null;
    target.priceText = null;

    // Removing the listeners also drops the references to target held by the anonymous listener
    // classes.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnToOrderInfoView.setOnClickListener(null);
    btnToOrderInfoView = null;
  }
}
