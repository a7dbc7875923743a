/*
 * Connects a PayFragment to its inflated layout. The constructor finds each required view under
 * source by resource id, stores typed references in the fragment's fields, and gives six views a
 * click listener that forwards to the fragment's onViewClicked. Those six views are also kept in
 * private fields so that unbind can later null the fragment's fields and detach each listener.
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

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which relies on the null to reject a second
   * call.
   */
  private PayFragment target;

  /**
   * Each private view field keeps one clicked view, so unbind can still reach its listener after
   * the fragment's own field has been nulled.
   */
  private View view2131231726;

  private View view2131232152;

  private View view2131232185;

  private View view2131231442;

  private View view2131231271;

  private View view2131231293;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped and then cast, so that the same reference can serve both the
    // field and the stored view used by unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // The debouncing listener ignores further clicks on any such listener until a re-enable posted
    // to the main thread runs, so two quick taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same handler with itself as the argument, so the
        // fragment can tell the sources apart only by that view.
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.weixinIsselectImage = Utils.findRequiredViewAsType(source, R.id.weixin_isselect_image, "field 'weixinIsselectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_linear, "field 'weixinLinear' and method 'onViewClicked'");
    target.weixinLinear = Utils.castView(view, R.id.weixin_linear, "field 'weixinLinear'", LinearLayout.class);
    view2131232152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhifubaoIsselectImage = Utils.findRequiredViewAsType(source, R.id.zhifubao_isselect_image, "field 'zhifubaoIsselectImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zhifubao_linear, "field 'zhifubaoLinear' and method 'onViewClicked'");
    target.zhifubaoLinear = Utils.castView(view, R.id.zhifubao_linear, "field 'zhifubaoLinear'", LinearLayout.class);
    view2131232185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paytext, "field 'payText' and method 'onViewClicked'");
    target.payText = Utils.castView(view, R.id.paytext, "field 'payText'", TextView.class);
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.promptText = Utils.findRequiredViewAsType(source, R.id.promptText, "field 'promptText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_pay_way, "field 'llMorePayWay' and method 'onViewClicked'");
    target.llMorePayWay = Utils.castView(view, R.id.ll_more_pay_way, "field 'llMorePayWay'", LinearLayout.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // zulinFl has a listener but no field on the fragment, so after binding it is reachable
    // only through its stored view.
    view = Utils.findRequiredView(source, R.id.zulinFl, "method 'onViewClicked'");
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners must be removed because each anonymous listener captured target. A second call
   * throws because target is already null. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.priceText = null;
    target.weixinIsselectImage = null;
    target.weixinLinear = null;
    target.zhifubaoIsselectImage = null;
    target.zhifubaoLinear = null;
    target.payText = null;
    target.promptText = null;
    target.llMorePayWay = null;

    // Listeners are removed through the stored views because the fragment's fields were just
    // nulled.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131232152.setOnClickListener(null);
    view2131232152 = null;
    view2131232185.setOnClickListener(null);
    view2131232185 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
  }
}
