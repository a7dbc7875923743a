/*
 * Connects HelpFragment's layout views to its fields and routes clicks on title_back,
 * contact_customer_text and retry_text to the fragment's single onViewClicked. The constructor
 * must run on the inflated view before the fragment uses any field. unbind, which HelpFragment's
 * onDestroyView reaches through its unbinder, clears the six fields and the three listeners; a
 * second call throws.
 */
package com.velnodex.employer.ui.mine.fragment;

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

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  /**
   * The three click targets are kept so unbind can detach their listeners.
   */
  private View titleBackView;
  private View contactCustomerView;
  private View retryView;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once and then cast; a missing id or a
    // wrong type fails with the quoted binding named.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // webviews is bound together with the other fields; HelpFragment configures and loads it only
    // afterwards, in onViewCreated.
    target.webviews = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'webviews'", BaseX5WebView.class);
    view = Utils.findRequiredView(source, R.id.contact_customer_text, "field 'contactCustomerText' and method 'onViewClicked'");
    target.contactCustomerText = Utils.castView(view, R.id.contact_customer_text, "field 'contactCustomerText'", TextView.class);
    contactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_text, "field 'retryText' and method 'onViewClicked'");
    target.retryText = Utils.castView(view, R.id.retry_text, "field 'retryText'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.networkIsnullLinear = Utils.findRequiredViewAsType(source, R.id.network_isnull_linear, "field 'networkIsnullLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.webviews = null;
    target.contactCustomerText = null;
    target.retryText = null;
    target.networkIsnullLinear = null;

    // Detaching the listeners drops the anonymous listeners' hold on the fragment.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    contactCustomerView.setOnClickListener(null);
    contactCustomerView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
