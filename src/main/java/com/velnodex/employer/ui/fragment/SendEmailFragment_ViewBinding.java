/*
 * Connects a SendEmailFragment to its inflated layout: the constructor finds the back image, title
 * text, summitText and email EditText by resource id and stores them in the fragment's fields.
 * Clicks on the back image and on summitText both go to the fragment's single onClick method.
 * Those two views are also kept here so that unbind can detach their listeners. unbind may be
 * called only once, and after it the fragment's view fields are null.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class SendEmailFragment_ViewBinding implements Unbinder {
  private SendEmailFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the back image.
   */
  private View view2131231726;

  private View view2131231671;

  @UiThread
  public SendEmailFragment_ViewBinding(final SendEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and the
    // method. The one lookup then serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.summit_text, "field 'summitText' and method 'onClick'");
    target.summitText = Utils.castView(view, R.id.summit_text, "field 'summitText'", TextView.class);
    view2131231671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'emailEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendEmailFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.summitText = null;
    target.emailEdit = null;

    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231671.setOnClickListener(null);
    view2131231671 = null;
  }
}
