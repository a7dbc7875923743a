/*
 * Binds the fragment's recycleview and smartrefreshlayout fields to views in its inflated layout
 * and sets them back to null on unbind; the constructor needs both ids to be present.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceMyNeedsFragment_ViewBinding implements Unbinder {
  private ServiceMyNeedsFragment target;

  @UiThread
  public ServiceMyNeedsFragment_ViewBinding(ServiceMyNeedsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceMyNeedsFragment target = this.target;
    // target is set to null just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.smartrefreshlayout = null;
  }
}
