/*
 * Wires the views of ComplaintsFragment's layout into its fields and sends clicks on the back
 * button, the submit text and the termination view to its onViewClicked method. The constructor
 * looks up each view by id; Butter Knife's Utils throws an IllegalStateException quoting the
 * description string if a view is missing or has the wrong type. The three clickable views are
 * kept in fields so that unbind can detach their listeners. unbind may run only once: it nulls the
 * target's view fields and listeners, and a second call throws.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class ComplaintsFragment_ViewBinding implements Unbinder {
  private ComplaintsFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View view2131231726;

  private View view2131231670;

  private View view2131232039;

  @UiThread
  public ComplaintsFragment_ViewBinding(final ComplaintsFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.reasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'reasonEdit'", EditText.class);
    // The submit text is both a field and a click source, so it gets the same two-step lookup as
    // the back button.
    view = Utils.findRequiredView(source, R.id.submit_text, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submit_text, "field 'submitText'", TextView.class);
    view2131231670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_complaint_reason_title = Utils.findRequiredViewAsType(source, R.id.tv_complaint_reason_title, "field 'tv_complaint_reason_title'", TextView.class);
    target.myGrid = Utils.findRequiredViewAsType(source, R.id.myGrid, "field 'myGrid'", GridView.class);
    target.ll_termination_hint = Utils.findRequiredViewAsType(source, R.id.ll_termination_hint, "field 'll_termination_hint'", LinearLayout.class);
    target.ll_termination = Utils.findRequiredViewAsType(source, R.id.ll_termination, "field 'll_termination'", LinearLayout.class);
    // tv_termination has no field on the target; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_termination, "method 'onViewClicked'");
    view2131232039 = view;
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
    ComplaintsFragment target = this.target;
    // The target is set only in the constructor and cleared below, so a null here means unbind
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later call fails at the check above.
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.recycleview = null;
    target.reasonEdit = null;
    target.submitText = null;
    target.tv_complaint_reason_title = null;
    target.myGrid = null;
    target.ll_termination_hint = null;
    target.ll_termination = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment before the
    // view fields are nulled.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231670.setOnClickListener(null);
    view2131231670 = null;
    view2131232039.setOnClickListener(null);
    view2131232039 = null;
  }
}
