/*
 * Connects MainFragment's bottom bar to its view in the source layout, and clears that field again
 * on unbind.
 */
package com.velnodex.employer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.BottomBar;

/**
 * Binds MainFragment's bottom bar to the layout passed as source; unbind() reverses this once.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id, or it is not a BottomBar, an exception is thrown
    // here.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // target is cleared on the first unbind, so a second unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomBar = null;
  }
}
