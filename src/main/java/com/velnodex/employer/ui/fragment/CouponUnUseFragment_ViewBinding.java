/*
 * Binds CouponUnUseFragment's recycler and refresh layout from the inflated view when constructed,
 * and sets both fields back to null on unbind.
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

public class CouponUnUseFragment_ViewBinding implements Unbinder {
  private CouponUnUseFragment target;

  @UiThread
  public CouponUnUseFragment_ViewBinding(CouponUnUseFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the layout lacks either id or if the view has a different type, so
    // fragment_coupon_parent must contain both.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUnUseFragment target = this.target;
    // Unbinding works once; target is cleared afterwards, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.smartrefreshlayout = null;
  }
}
