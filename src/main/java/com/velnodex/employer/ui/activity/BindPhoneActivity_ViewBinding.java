/*
 * Wires a BindPhoneActivity's views into its fields and sends clicks on four of those views to its
 * onViewClicked method. unbind later undoes this wiring. The constructor looks up each view by id
 * under a root view, which defaults to the window's decor view, and casts it to the field's type.
 * It keeps the four clickable views in the view-prefixed fields so that unbind can remove their
 * listeners. unbind may run once after construction; a second call throws because target is
 * already null.
 */
package com.velnodex.employer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here. unbind sets this to null, which also marks the
   * binding as cleared.
   */
  private BindPhoneActivity target;

  private View view2131230893;

  private View view2131230770;

  private View view2131231367;

  private View view2131231072;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.phonecodeEdit = Utils.findRequiredViewAsType(source, R.id.phonecode_edit, "field 'phonecodeEdit'", EditText.class);
    // Found as a plain View first because the same instance is cast into the field and also given
    // a click listener. The description string is used in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.code_get_text, "field 'codeGetText' and method 'onViewClicked'");
    target.codeGetText = Utils.castView(view, R.id.code_get_text, "field 'codeGetText'", TextView.class);
    view2131230893 = view;
    // ButterKnife's debouncing listener drops further clicks until the pending one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share the activity's single onViewClicked, which has to tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_linear, "field 'agreementLinear' and method 'onViewClicked'");
    target.agreementLinear = Utils.castView(view, R.id.agreement_linear, "field 'agreementLinear'", LinearLayout.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text, "field 'loginText' and method 'onViewClicked'");
    target.loginText = Utils.castView(view, R.id.login_text, "field 'loginText'", TextView.class);
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131231072 = view;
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
    BindPhoneActivity target = this.target;
    // Makes a second unbind fail with a clear message instead of calling methods on view fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.phonecodeEdit = null;
    target.codeGetText = null;
    target.agreementLinear = null;
    target.loginText = null;
    target.imgBack = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
  }
}
