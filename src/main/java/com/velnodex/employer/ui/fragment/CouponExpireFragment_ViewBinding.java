/*
 * Binds CouponExpireFragment's RecyclerView and SmartRefreshLayout fields to the views with
 * matching ids. Construction fails if either view is missing or has another type. unbind nulls
 * both fields and may run only once.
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

public class CouponExpireFragment_ViewBinding implements Unbinder {
  private CouponExpireFragment target;

  @UiThread
  public CouponExpireFragment_ViewBinding(CouponExpireFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponExpireFragment target = this.target;
    // A null target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.smartrefreshlayout = null;
  }
}
