/*
 * Looks up each required view under the source root by id, assigns the typed result to a field on
 * the fragment, and gives every clickable view a debouncing listener that calls the fragment's
 * onViewClicked. The constructor does this in a single pass and also keeps each clickable view in
 * its own private field, because unbind() needs those references to detach the listeners later.
 * The target reference is the one piece of state both methods share. It is set at construction and
 * cleared by the first unbind(), which is why a second unbind() fails.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.CircularImage;

/**
 * Binds TempMineFragment's view fields and its onViewClicked targets to the layout passed as
 * source; unbind() reverses this once.
 */
public class TempMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It becomes null after unbind(), so it also
   * records that unbinding has already happened.
   */
  private TempMineFragment target;

  /**
   * There is one reference per clickable view, 17 in all, kept so unbind() can remove each
   * listener. The nine from messageLinearView onward have no matching fragment field, so these
   * references are the only handle to those views.
   */
  private View backTextView;
  private View qrcodeLinearView;
  private View settingLinearView;
  private View rl_wait_paymentView;
  private View rl_send_goodsView;
  private View rl_get_goodsView;
  private View rl_wait_evaluateView;
  private View rl_refundView;
  private View messageLinearView;
  private View yhqLinearView;
  private View wtfkLinearView;
  private View invitFriendsLinearView;
  private View commonLinearView;
  private View mineLinearView;
  private View rlHeadToSetView;
  private View tvOrderAllView;
  private View goodsCollectLinearView;

  /**
   * Must run on the main thread, because it touches views and attaches listeners. Each lookup
   * throws IllegalStateException if an id is missing or the view is of the wrong class, and the
   * quoted description appears in the message. Nothing is caught, so a failure partway leaves the
   * fields and listeners set so far on the fragment. No binding object is returned that could undo
   * them.
   */
  @UiThread
  public TempMineFragment_ViewBinding(final TempMineFragment target, View source) {
    // The listeners below capture the final target parameter, not this field. Clearing this field
    // in unbind() therefore does not detach them by itself.
    this.target = target;

    // Scratch variable reused for each clickable view, from its lookup until its listener is
    // attached.
    View view;
    // A view that is both a field and a click target is first looked up untyped. That same
    // instance is then cast for the field and also kept as a plain View for unbind().
    view = Utils.findRequiredView(source, R.id.back_text, "field 'backText' and method 'onViewClicked'");
    target.backText = Utils.castView(view, R.id.back_text, "field 'backText'", ImageView.class);
    backTextView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable posted by
    // the first click has run. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same handler. The clicked view, for example its id,
        // is the only thing onViewClicked has to tell the 17 targets apart.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and typed in one call, since they get no listener and need no
    // extra reference.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qrcode_linear, "field 'qrcodeLinear' and method 'onViewClicked'");
    target.qrcodeLinear = Utils.castView(view, R.id.qrcode_linear, "field 'qrcodeLinear'", LinearLayout.class);
    qrcodeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as the app's CircularImage. The layout must declare that class at this id, or the type
    // check throws.
    target.myImgHead = Utils.findRequiredViewAsType(source, R.id.my_img_head, "field 'myImgHead'", CircularImage.class);
    view = Utils.findRequiredView(source, R.id.setting_linear, "field 'settingLinear' and method 'onViewClicked'");
    target.settingLinear = Utils.castView(view, R.id.setting_linear, "field 'settingLinear'", LinearLayout.class);
    settingLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYhqTip = Utils.findRequiredViewAsType(source, R.id.tv_yhq_tip, "field 'tvYhqTip'", TextView.class);
    // These five count labels sit beside the five rl_* rows bound below. Each id is resolved
    // independently, so the order only decides which failure gets reported first.
    target.tv_wait_payment_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_payment_count, "field 'tv_wait_payment_count'", TextView.class);
    target.tv_send_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_send_goods_count, "field 'tv_send_goods_count'", TextView.class);
    target.tv_get_goods_count = Utils.findRequiredViewAsType(source, R.id.tv_get_goods_count, "field 'tv_get_goods_count'", TextView.class);
    target.tv_wait_evaluate_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_evaluate_count, "field 'tv_wait_evaluate_count'", TextView.class);
    target.t_refund_count = Utils.findRequiredViewAsType(source, R.id.t_refund_count, "field 't_refund_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wait_payment, "field 'rl_wait_payment' and method 'onViewClicked'");
    target.rl_wait_payment = Utils.castView(view, R.id.rl_wait_payment, "field 'rl_wait_payment'", RelativeLayout.class);
    rl_wait_paymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_goods, "field 'rl_send_goods' and method 'onViewClicked'");
    target.rl_send_goods = Utils.castView(view, R.id.rl_send_goods, "field 'rl_send_goods'", RelativeLayout.class);
    rl_send_goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_goods, "field 'rl_get_goods' and method 'onViewClicked'");
    target.rl_get_goods = Utils.castView(view, R.id.rl_get_goods, "field 'rl_get_goods'", RelativeLayout.class);
    rl_get_goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_evaluate, "field 'rl_wait_evaluate' and method 'onViewClicked'");
    target.rl_wait_evaluate = Utils.castView(view, R.id.rl_wait_evaluate, "field 'rl_wait_evaluate'", RelativeLayout.class);
    rl_wait_evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund, "field 'rl_refund' and method 'onViewClicked'");
    target.rl_refund = Utils.castView(view, R.id.rl_refund, "field 'rl_refund'", RelativeLayout.class);
    rl_refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get a listener but no fragment field, so the description names only the
    // method. messageLinearView and the fields after it hold the only reference to these views.
    view = Utils.findRequiredView(source, R.id.message_linear, "method 'onViewClicked'");
    messageLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhq_linear, "method 'onViewClicked'");
    yhqLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wtfk_linear, "method 'onViewClicked'");
    wtfkLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invit_friends_linear, "method 'onViewClicked'");
    invitFriendsLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_linear, "method 'onViewClicked'");
    commonLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_linear, "method 'onViewClicked'");
    mineLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head_to_set, "method 'onViewClicked'");
    rlHeadToSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_all, "method 'onViewClicked'");
    tvOrderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_collect_linear, "method 'onViewClicked'");
    goodsCollectLinearView = view;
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
    // Copied to a local so the field can be cleared first while the rest of the method still
    // reaches the fragment.
    TempMineFragment target = this.target;
    // A repeated call throws here, because the first call nulls target before doing any other
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these 17 fields means the fragment no longer pins the old views. Fragment code that
    // reads them after unbind() sees null.
    target.backText = null;
    target.nameText = null;
    target.phoneText = null;
    target.qrcodeLinear = null;
    target.myImgHead = null;
    target.settingLinear = null;
    target.tvYhqTip = null;
    target.tv_wait_payment_count = null;
    target.tv_send_goods_count = null;
    target.tv_get_goods_count = null;
    target.tv_wait_evaluate_count = null;
    target.t_refund_count = null;
    target.rl_wait_payment = null;
    target.rl_send_goods = null;
    target.rl_get_goods = null;
    target.rl_wait_evaluate = null;
    target.rl_refund = null;

    // Removing each listener breaks the link from the view back to the fragment, since every
    // listener captured target. Nulling the reference afterward releases the view from this
    // binding as well.
    backTextView.setOnClickListener(null);
    backTextView = null;
    qrcodeLinearView.setOnClickListener(null);
    qrcodeLinearView = null;
    settingLinearView.setOnClickListener(null);
    settingLinearView = null;
    rl_wait_paymentView.setOnClickListener(null);
    rl_wait_paymentView = null;
    rl_send_goodsView.setOnClickListener(null);
    rl_send_goodsView = null;
    rl_get_goodsView.setOnClickListener(null);
    rl_get_goodsView = null;
    rl_wait_evaluateView.setOnClickListener(null);
    rl_wait_evaluateView = null;
    rl_refundView.setOnClickListener(null);
    rl_refundView = null;
    messageLinearView.setOnClickListener(null);
    messageLinearView = null;
    yhqLinearView.setOnClickListener(null);
    yhqLinearView = null;
    wtfkLinearView.setOnClickListener(null);
    wtfkLinearView = null;
    invitFriendsLinearView.setOnClickListener(null);
    invitFriendsLinearView = null;
    commonLinearView.setOnClickListener(null);
    commonLinearView = null;
    mineLinearView.setOnClickListener(null);
    mineLinearView = null;
    rlHeadToSetView.setOnClickListener(null);
    rlHeadToSetView = null;
    tvOrderAllView.setOnClickListener(null);
    tvOrderAllView = null;
    goodsCollectLinearView.setOnClickListener(null);
    goodsCollectLinearView = null;
  }
}
