/*
 * Sets the fragment's recycleview field from the layout in the constructor; unbind sets it back to
 * null, and only one unbind is allowed per binding.
 */
package com.velnodex.employer.ui.cate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

/**
 * Binds SelectPersonRecommendedFragment's list (ButterKnife.bind looks this class up by name); unbind clears it.
 */
public class SelectPersonRecommendedFragment_ViewBinding implements Unbinder {
  private SelectPersonRecommendedFragment target;

  @UiThread
  public SelectPersonRecommendedFragment_ViewBinding(SelectPersonRecommendedFragment target, View source) {
    this.target = target;
    // Throws, naming the quoted field, if the layout lacks R.id.recycleview or that view is not a
    // RecyclerView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPersonRecommendedFragment target = this.target;
    // Detects a repeated unbind, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycleview = null;
  }
}
