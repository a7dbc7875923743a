/*
 * Stores AdActivity's ad image and time text views in its fields and sends clicks on both to the
 * activity's single onClick method, then undoes this wiring in unbind. Lookups start from the
 * window's decor view, so the content view must already be set when the constructor runs. unbind
 * works once: it clears target first, so a second call throws.
 */
package com.velnodex.employer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  /**
   * These views are kept so unbind can remove their click listeners after the activity's fields
   * have been set to null.
   */
  private View adImageViewRef;
  private View timeTextViewRef;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // Using the decor view as the search root lets lookups reach any view in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ad_image, "field 'adImage' and method 'onClick'");
    target.adImage = Utils.castView(view, R.id.ad_image, "field 'adImage'", ImageView.class);
    adImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_text, "field 'timeText' and method 'onClick'");
    target.timeText = Utils.castView(view, R.id.time_text, "field 'timeText'", TextView.class);
    timeTextViewRef = view;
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
    AdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImage = null;
    target.timeText = null;

    adImageViewRef.setOnClickListener(null);
    adImageViewRef = null;
    timeTextViewRef.setOnClickListener(null);
    timeTextViewRef = null;
  }
}
