/*
 * Binds CouponSelectFragment's back button, title and RecyclerView fields, and sends clicks on the
 * back button and the cancel button to its single onClick method, which tells them apart by view
 * id. The two clickable views are kept in fields so that unbind can remove their listeners after
 * nulling the target's fields. unbind may run only once.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class CouponSelectFragment_ViewBinding implements Unbinder {
  private CouponSelectFragment target;

  private View view2131231726;

  private View view2131230826;

  @UiThread
  public CouponSelectFragment_ViewBinding(final CouponSelectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the first one
    // is handled, so a double tap cannot go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // btn_cancel has no field on the target; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSelectFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.recycleview = null;

    // Removing both listeners drops their references to the fragment, since each anonymous
    // listener holds the target.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
