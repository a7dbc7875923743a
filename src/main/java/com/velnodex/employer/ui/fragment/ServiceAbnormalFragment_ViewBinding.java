/*
 * Binds ServiceAbnormalFragment's recycleview and smartrefreshlayout fields to the views with
 * those ids in the inflated layout, throwing if either is missing or of another type. unbind nulls
 * both fields and the target reference, so a second call throws IllegalStateException.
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

public class ServiceAbnormalFragment_ViewBinding implements Unbinder {
  private ServiceAbnormalFragment target;

  @UiThread
  public ServiceAbnormalFragment_ViewBinding(ServiceAbnormalFragment target, View source) {
    // The target is kept only so that unbind can null its fields.
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAbnormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.smartrefreshlayout = null;
  }
}
