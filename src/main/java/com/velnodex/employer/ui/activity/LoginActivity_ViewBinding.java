/*
 * Binds LoginActivity's views into its fields and sends clicks on six of those views to the
 * activity's single onViewClicked method, using Butter Knife helpers. The constructor finds each
 * view under a root view, casts it to the field's type and stores it in the activity. For
 * clickable views it also keeps the view in a private field of its own and attaches a debouncing
 * listener. unbind reverses all of this exactly once, clearing the activity's fields and detaching
 * every listener. The constructor must run after the activity's layout is in place, and unbind may
 * be called only once per binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; a null value marks this binding
   * as already cleared.
   */
  private LoginActivity target;

  /**
   * Each of these six view fields exists only so unbind can reach the clicked view and remove its
   * listener.
   */
  private View view2131230893;

  private View view2131230770;

  private View view2131231367;

  private View view2131231368;

  private View view2131231299;

  private View view2131231364;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Views bound with findRequiredViewAsType only fill a field and get no listener; the quoted
    // text is used in the error Butter Knife raises when the view is missing.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    target.phonecodeEdit = Utils.findRequiredViewAsType(source, R.id.phonecode_edit, "field 'phonecodeEdit'", EditText.class);
    // The view is found first and cast separately because the same reference is stored in the
    // activity, kept here for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.code_get_text, "field 'codeGetText' and method 'onViewClicked'");
    target.codeGetText = Utils.castView(view, R.id.code_get_text, "field 'codeGetText'", TextView.class);
    view2131230893 = view;
    // The debouncing listener drops a second click that arrives while an earlier debounced click
    // is still being handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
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
    view = Utils.findRequiredView(source, R.id.login_weixin_image, "field 'loginWeixinImage' and method 'onViewClicked'");
    target.loginWeixinImage = Utils.castView(view, R.id.login_weixin_image, "field 'loginWeixinImage'", ImageView.class);
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.partnerEdit = Utils.findRequiredViewAsType(source, R.id.partner_edit, "field 'partnerEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_recommend_edit, "field 'll_recommend_edit' and method 'onViewClicked'");
    target.ll_recommend_edit = Utils.castView(view, R.id.ll_recommend_edit, "field 'll_recommend_edit'", LinearLayout.class);
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image gets a click listener but no field in the activity, so unbind has no activity
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.login_back_image, "method 'onViewClicked'");
    view2131231364 = view;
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
    // The target is copied to a local before being cleared, so the calls after this still reach
    // the activity.
    LoginActivity target = this.target;
    // A second unbind call throws here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views of a layout that is being torn
    // down.
    target.phoneEdit = null;
    target.phonecodeEdit = null;
    target.codeGetText = null;
    target.agreementLinear = null;
    target.loginText = null;
    target.loginWeixinImage = null;
    target.partnerEdit = null;
    target.ll_recommend_edit = null;

    // Each anonymous listener captures the activity, so it is removed before the kept view
    // reference is dropped.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    view2131231364.setOnClickListener(null);
    view2131231364 = null;
  }
}
