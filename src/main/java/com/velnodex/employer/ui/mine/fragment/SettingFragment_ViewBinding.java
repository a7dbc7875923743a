/*
 * Binds SettingFragment's annotated view fields and click targets to an inflated layout, and
 * releases them again. The constructor looks up each required view by id and stores it on the
 * fragment. For the six clickable ids it also keeps the view in its own field and attaches a
 * debouncing listener that forwards to onViewClicked. unbind clears the fragment's fields and
 * detaches those listeners, and can succeed only once.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.CircularImage;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * These six fields hold the clickable views, so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131231369;

  private View view2131232153;

  private View view2131231451;

  private View view2131231333;

  private View view2131231413;

  private View view2131231042;

  /**
   * findRequiredView and findRequiredViewAsType fail with the given description when the id is
   * absent from the layout or has the wrong type. A layout missing any of these views therefore
   * fails at bind time rather than later.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_text, "field 'logoutLinear' and method 'onViewClicked'");
    target.logoutLinear = Utils.castView(view, R.id.logout_text, "field 'logoutLinear'", TextView.class);
    view2131231369 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.weixinbindText = Utils.findRequiredViewAsType(source, R.id.weixinbind_text, "field 'weixinbindText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weixinbind_linear, "field 'weixinbindLinear' and method 'onViewClicked'");
    target.weixinbindLinear = Utils.castView(view, R.id.weixinbind_linear, "field 'weixinbindLinear'", LinearLayout.class);
    view2131232153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_linear, "field 'phoneLinear' and method 'onViewClicked'");
    target.phoneLinear = Utils.castView(view, R.id.phone_linear, "field 'phoneLinear'", LinearLayout.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.nickname_text, "field 'nicknameText'", TextView.class);
    target.tv_start_write_off = Utils.findRequiredViewAsType(source, R.id.tv_start_write_off, "field 'tv_start_write_off'", TextView.class);
    target.head_imge = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'head_imge'", CircularImage.class);
    // back_linear, nickname_linear and head_linear only take clicks and get no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.back_linear, "method 'onViewClicked'");
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_linear, "method 'onViewClicked'");
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_linear, "method 'onViewClicked'");
    view2131231042 = view;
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
    SettingFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the fragment so it holds no views from the destroyed layout.
    target.titleText = null;
    target.logoutLinear = null;
    target.phoneText = null;
    target.weixinbindText = null;
    target.weixinbindLinear = null;
    target.phoneLinear = null;
    target.nicknameText = null;
    target.tv_start_write_off = null;
    target.head_imge = null;

    // Each listener is detached before its view reference is dropped, so the views no longer call
    // back into the fragment.
    view2131231369.setOnClickListener(null);
    view2131231369 = null;
    view2131232153.setOnClickListener(null);
    view2131232153 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
  }
}
