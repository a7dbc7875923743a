/*
 * Connects a PaySucceedTwoFragment to its inflated layout: the constructor looks up four required
 * views into the fragment's fields and sends clicks on back_main_text, through a debouncing
 * listener, to the fragment's onViewClicked; unbind later clears those fields and that listener.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class PaySucceedTwoFragment_ViewBinding implements Unbinder {
  private PaySucceedTwoFragment target;

  /**
   * Kept only so unbind can detach the click listener, because this view is not stored in any
   * field of the fragment.
   */
  private View backMainTextView;

  @UiThread
  public PaySucceedTwoFragment_ViewBinding(final PaySucceedTwoFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent from the layout or the view
    // has another type.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceText'", TextView.class);
    target.paySucceedImage = Utils.findRequiredViewAsType(source, R.id.pay_succeed_image, "field 'paySucceedImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_main_text, "method 'onViewClicked'");
    backMainTextView = view;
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
    PaySucceedTwoFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.priceText = null;
    target.paySucceedImage = null;

    backMainTextView.setOnClickListener(null);
    backMainTextView = null;
  }
}
