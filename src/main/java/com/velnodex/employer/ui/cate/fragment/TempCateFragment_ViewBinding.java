/*
 * Looks up the back icon, title text and list in the fragment's layout and stores them in its
 * fields; unbind releases all three and may run once per binding.
 */
package com.velnodex.employer.ui.cate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

/**
 * Binds TempCateFragment's title and list (ButterKnife.bind looks this class up by name); unbind
 * clears them.
 */
public class TempCateFragment_ViewBinding implements Unbinder {
  private TempCateFragment target;

  @UiThread
  public TempCateFragment_ViewBinding(TempCateFragment target, View source) {
    this.target = target;
    // Each lookup throws, naming the field, if the id is missing or its view has another type, so
    // a layout lacking any of the three ids fails here.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempCateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above.
    this.target = null;
    target.titleBack = null;
    target.titleText = null;
    target.recycleview = null;
  }
}
