/*
 * Connects ServiceingFragment's recycleview and smartrefreshlayout fields to the views with
 * matching ids in the given view, and sets both back to null on unbind. Both lookups are required
 * by id and type.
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

public class ServiceingFragment_ViewBinding implements Unbinder {
  private ServiceingFragment target;

  @UiThread
  public ServiceingFragment_ViewBinding(ServiceingFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceingFragment target = this.target;
    // Nulling target makes unbind a one-time call. Calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.smartrefreshlayout = null;
  }
}
