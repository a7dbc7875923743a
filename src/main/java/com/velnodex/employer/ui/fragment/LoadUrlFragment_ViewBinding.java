/*
 * Looks up views by id in a source hierarchy and stores them in the fields of a LoadUrlFragment,
 * then routes clicks on five of them to the fragment's onClick. The constructor does all binding
 * at once, and unbind reverses it by nulling the fragment's fields and detaching the listeners.
 * The five clickable views are also kept here so unbind can reach them after the fragment's fields
 * are cleared. Call unbind at most once after construction.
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
import com.velnodex.employer.base.BaseX5WebView;

public class LoadUrlFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoadUrlFragment target;

  /**
   * The five view fields hold only the views given click listeners; views bound without a listener
   * are not kept here.
   */
  private View view2131231726;

  private View view2131230841;

  private View view2131230827;

  private View view2131231730;

  private View view2131231990;

  @UiThread
  public LoadUrlFragment_ViewBinding(final LoadUrlFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field in the description string when source has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // Checks that the found view is an ImageView, failing with the same kind of described error if
    // it is not.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // Debouncing drops a click that arrives before clicks are re-enabled after the previous one,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners call the same onClick, so it has to tell the sources apart from the
        // clicked view.
        target.onClick(clicked);
      }
    });
    // Does the lookup and the type check in one call; no listener is attached, so this view is not
    // kept.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.retryText = Utils.findRequiredViewAsType(source, R.id.retry_text, "field 'retryText'", TextView.class);
    target.wifynullLinear = Utils.findRequiredViewAsType(source, R.id.wifynull_linear, "field 'wifynullLinear'", LinearLayout.class);
    target.webviews = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'webviews'", BaseX5WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_text, "field 'btnText' and method 'onClick'");
    target.btnText = Utils.castView(view, R.id.btn_text, "field 'btnText'", TextView.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.allLinear = Utils.findRequiredViewAsType(source, R.id.all_linear, "field 'allLinear'", LinearLayout.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.liner, "field 'liner'", LinearLayout.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.btnLinear = Utils.findRequiredViewAsType(source, R.id.btn_linear, "field 'btnLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cate_text, "field 'btnCateText' and method 'onClick'");
    target.btnCateText = Utils.castView(view, R.id.btn_cate_text, "field 'btnCateText'", TextView.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleRightImage = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'titleRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right_linear, "field 'titleRightLinear' and method 'onClick'");
    target.titleRightLinear = Utils.castView(view, R.id.title_right_linear, "field 'titleRightLinear'", LinearLayout.class);
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry_notwork, "field 'tv_retry_notwork' and method 'onClick'");
    target.tv_retry_notwork = Utils.castView(view, R.id.tv_retry_notwork, "field 'tv_retry_notwork'", TextView.class);
    view2131231990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadUrlFragment target = this.target;
    // Makes a repeated unbind fail loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.retryText = null;
    target.wifynullLinear = null;
    target.webviews = null;
    target.btnText = null;
    target.allLinear = null;
    target.liner = null;
    target.priceText = null;
    target.btnLinear = null;
    target.btnCateText = null;
    target.titleRightImage = null;
    target.titleRightLinear = null;
    target.ll_no_network = null;
    target.tv_retry_notwork = null;

    // Each listener captures the fragment, so removing it stops the views from keeping the
    // fragment reachable after unbinding.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    view2131231990.setOnClickListener(null);
    view2131231990 = null;
  }
}
