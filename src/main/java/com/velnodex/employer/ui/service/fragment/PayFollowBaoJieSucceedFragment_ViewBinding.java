/*
 * Connects the fragment's annotated fields to views in an inflated layout, sends clicks on
 * title_back and btn_to_order_info to the fragment's onClick(View), and undoes both in unbind. The
 * constructor runs once per bind on the UI thread. unbind may be called only once per instance.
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

public class PayFollowBaoJieSucceedFragment_ViewBinding implements Unbinder {
  private PayFollowBaoJieSucceedFragment target;

  /**
   * Holds the title_back view so that unbind can remove its listener after the fragment's fields
   * are cleared.
   */
  private View view2131231726;

  private View view2131230842;

  @UiThread
  public PayFollowBaoJieSucceedFragment_ViewBinding(final PayFollowBaoJieSucceedFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException when the id is absent from source or
    // the view has another type, so a layout mismatch fails at bind time.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.paySucceedImage = Utils.findRequiredViewAsType(source, R.id.pay_succeed_image, "field 'paySucceedImage'", ImageView.class);
    target.paySucceedText = Utils.findRequiredViewAsType(source, R.id.pay_succeed_text, "field 'paySucceedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_order_info, "method 'onClick'");
    view2131230842 = view;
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
    PayFollowBaoJieSucceedFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.priceText = null;
    target.paySucceedImage = null;
    target.paySucceedText = null;
    target.titleBack = null;
    target.tvKind = null;
    target.tvContentOne = null;

    // The listeners are detached because the anonymous classes capture target, so the views would
    // otherwise keep referring to the fragment.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
