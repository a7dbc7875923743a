/*
 * Connects MessageFragment's @BindView fields and its onViewOnclicked handler to the views of an
 * inflated layout, and undoes that in unbind. The constructor looks up each id in source, so
 * binding fails at once if a required view is missing or has the wrong type. Clicks on title_back
 * and red_allmessage_text pass through DebouncingOnClickListener to onViewOnclicked. The two
 * clickable views are kept so unbind can remove their listeners.
 */
package com.velnodex.employer.ui.mine.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Stored clickable views. red_allmessage_text has no fragment field, so this is the only place
   * its listener can be cleared from.
   */
  private View view2131231726;

  private View view2131231500;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewOnclicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.red_allmessage_text, "method 'onViewOnclicked'");
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // The first unbind clears target, so a second call fails here instead of detaching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.recycleview = null;
    target.smartrefreshlayout = null;

    // Listeners are removed through the stored views, because the fragment's own fields were
    // nulled just above.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
  }
}
