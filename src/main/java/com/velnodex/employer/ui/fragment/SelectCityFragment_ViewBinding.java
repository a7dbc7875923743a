/*
 * Connects SelectCityFragment's view fields to the views of its inflated layout and sends clicks
 * on the back arrow, the city label and the retry button to its onViewClicked. The constructor
 * looks up each view and sets the fields. unbind later clears those fields and detaches the three
 * click listeners, using the references it kept to those three views.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class SelectCityFragment_ViewBinding implements Unbinder {
  private SelectCityFragment target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View view2131231726;

  private View view2131230879;

  private View view2131231990;

  @UiThread
  public SelectCityFragment_ViewBinding(final SelectCityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, naming the field and method in its
    // message.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // and passes the view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cityname_text, "field 'citynameText' and method 'onViewClicked'");
    target.citynameText = Utils.castView(view, R.id.cityname_text, "field 'citynameText'", TextView.class);
    view2131230879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry_notwork, "field 'tv_retry_notwork' and method 'onViewClicked'");
    target.tv_retry_notwork = Utils.castView(view, R.id.tv_retry_notwork, "field 'tv_retry_notwork'", TextView.class);
    view2131231990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on citynameText and ll_no_network rely on these fields being
    // nulled after its view is destroyed.
    target.titleBack = null;
    target.titleText = null;
    target.citynameText = null;
    target.recycleview = null;
    target.ll_no_network = null;
    target.ll_root = null;
    target.tv_retry_notwork = null;

    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230879.setOnClickListener(null);
    view2131230879 = null;
    view2131231990.setOnClickListener(null);
    view2131231990 = null;
  }
}
