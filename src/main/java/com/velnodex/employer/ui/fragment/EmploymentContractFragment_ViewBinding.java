/*
 * Binds views from the fragment's layout to its fields and routes taps on the back icon and sign
 * text to onViewClicked through debouncing listeners. The constructor fills the fields. unbind,
 * called through the fragment's Unbinder, nulls the fields and removes both listeners; a second
 * call throws.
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
import com.velnodex.employer.base.BaseWebView;

public class EmploymentContractFragment_ViewBinding implements Unbinder {
  private EmploymentContractFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231726;

  private View view2131231644;

  @UiThread
  public EmploymentContractFragment_ViewBinding(final EmploymentContractFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the given text names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.titleBack, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.titleBack, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.webviews = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'webviews'", BaseWebView.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.liner, "field 'liner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_text, "field 'signText' and method 'onViewClicked'");
    target.signText = Utils.castView(view, R.id.sign_text, "field 'signText'", TextView.class);
    view2131231644 = view;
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
    EmploymentContractFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.webviews = null;
    target.liner = null;
    target.signText = null;

    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231644.setOnClickListener(null);
    view2131231644 = null;
  }
}
