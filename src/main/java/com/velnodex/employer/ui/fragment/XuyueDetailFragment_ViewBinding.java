/*
 * Connects the views of an inflated layout to XuyueDetailFragment and undoes that link later. The
 * constructor looks up each required id in source, stores fourteen views into the fragment's
 * fields, and attaches a debounced click listener to five views. All five call the fragment's
 * single onViewClicked, so the fragment must tell them apart by view id. unbind clears those
 * fields and detaches the listeners; it is meant to run once, after the constructor, and a second
 * call throws.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.view.CircularImage;

public class XuyueDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it as the marker of whether
   * the bindings are still live.
   */
  private XuyueDetailFragment target;

  /**
   * Click-target views are kept here so unbind can remove their listeners; four of them have no
   * field in the fragment, so these are the only references to them.
   */
  private View titleBackView;
  private View llTimeSelectView;
  private View llGoDetailView;
  private View tvSubmitView;
  private View ivPhoneCallView;

  @UiThread
  public XuyueDetailFragment_ViewBinding(final XuyueDetailFragment target, View source) {
    this.target = target;

    View view;
    // title_back is both a field and a click target, so it is found once as a plain View and then
    // cast; the quoted text names the binding in the error raised when the id is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener lets only one click through until the current one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", CircularImage.class);
    target.iv_dj_level = Utils.findRequiredViewAsType(source, R.id.iv_dj_level, "field 'iv_dj_level'", ImageView.class);
    target.iv_dj_level_ct = Utils.findRequiredViewAsType(source, R.id.iv_dj_level_ct, "field 'iv_dj_level_ct'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_shouming_txt = Utils.findRequiredViewAsType(source, R.id.tv_shouming_txt, "field 'tv_shouming_txt'", TextView.class);
    target.ll_day = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'll_day'", LinearLayout.class);
    target.ll_month = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'll_month'", LinearLayout.class);
    target.rv_renewal_month = Utils.findRequiredViewAsType(source, R.id.rv_renewal_month, "field 'rv_renewal_month'", RecyclerView.class);
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // From here on the views are bound for clicks only: the fragment gets no field for them and
    // reaches them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_time_select, "method 'onViewClicked'");
    llTimeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_detail, "method 'onViewClicked'");
    llGoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_call, "method 'onViewClicked'");
    ivPhoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XuyueDetailFragment target = this.target;
    // A second unbind ends here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of a layout that is being
    // torn down.
    target.titleBack = null;
    target.titleText = null;
    target.iv_head_img = null;
    target.iv_dj_level = null;
    target.iv_dj_level_ct = null;
    target.tv_name = null;
    target.tv_unit = null;
    target.tv_phone = null;
    target.tv_shouming_txt = null;
    target.ll_day = null;
    target.ll_month = null;
    target.rv_renewal_month = null;
    target.tv_select_time = null;
    target.et_money = null;

    // Detaching each listener breaks the link from the view back to the fragment that the
    // anonymous listener classes hold.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    llTimeSelectView.setOnClickListener(null);
    llTimeSelectView = null;
    llGoDetailView.setOnClickListener(null);
    llGoDetailView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivPhoneCallView.setOnClickListener(null);
    ivPhoneCallView = null;
  }
}
