/*
 * Wires the time-select fragment's views from its layout: six views go into fragment fields, and
 * four views forward clicks to the fragment's onViewClicked. Each listener view is also kept in
 * this binding, so unbind can detach its listener after clearing the fragment's fields.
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

/**
 * Binds the title views, the two lists and the "consecutive only" icon, and routes title_back,
 * tv_ok_service_time, tv_show_cksm and ll_is_ty_onclick clicks to onViewClicked.
 */
public class CleaningServiceTimeSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value marks the binding as
   * already cleared.
   */
  private CleaningServiceTimeSelectFragment target;

  /**
   * Holds the title_back view so unbind can remove its click listener.
   */
  private View view2131231726;

  private View view2131232222;

  private View view2131232219;

  private View view2131232215;

  @UiThread
  public CleaningServiceTimeSelectFragment_ViewBinding(final CleaningServiceTimeSelectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap reaches onViewClicked once; the clicked view is passed
    // on so the single handler can tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_cksm, "field 'tvShowCksm' and method 'onViewClicked'");
    target.tvShowCksm = Utils.castView(view, R.id.tv_show_cksm, "field 'tvShowCksm'", TextView.class);
    view2131232219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentRv = Utils.findRequiredViewAsType(source, R.id.parent_rv, "field 'parentRv'", RecyclerView.class);
    target.childRv = Utils.findRequiredViewAsType(source, R.id.child_rv, "field 'childRv'", RecyclerView.class);
    target.ivIsTy = Utils.findRequiredViewAsType(source, R.id.iv_is_ty, "field 'ivIsTy'", ImageView.class);
    // tv_ok_service_time gets no fragment field; only this binding keeps a reference to it, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok_service_time, "method 'onViewClicked'");
    view2131232222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_ty_onclick, "method 'onViewClicked'");
    view2131232215 = view;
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
    CleaningServiceTimeSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.tvShowCksm = null;
    target.parentRv = null;
    target.childRv = null;
    target.ivIsTy = null;

    // The listeners are anonymous classes that capture target, so they are removed here; otherwise
    // the views would keep the fragment reachable after unbind.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131232219.setOnClickListener(null);
    view2131232219 = null;
    view2131232222.setOnClickListener(null);
    view2131232222 = null;
    view2131232215.setOnClickListener(null);
    view2131232215 = null;
  }
}
