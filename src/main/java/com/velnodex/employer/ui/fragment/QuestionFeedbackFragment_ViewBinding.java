/*
 * Binds QuestionFeedbackFragment's five view fields from its layout and sends clicks on the back
 * icon and the submit text, through debouncing listeners, to the fragment's onViewClicked, which
 * tells them apart by view id; unbind reverses all of it once.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class QuestionFeedbackFragment_ViewBinding implements Unbinder {
  private QuestionFeedbackFragment target;

  /**
   * The two saved views are the click targets, held here so unbind can remove their listeners.
   */
  private View view2131231726;

  private View view2131231670;

  @UiThread
  public QuestionFeedbackFragment_ViewBinding(final QuestionFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView both fills the typed field and keeps the untyped view
    // for the listener, because this view is bound as a field and as a click source at once.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.reasonEdit = Utils.findRequiredViewAsType(source, R.id.reason_edit, "field 'reasonEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_text, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submit_text, "field 'submitText'", TextView.class);
    view2131231670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myGrid = Utils.findRequiredViewAsType(source, R.id.my_grid, "field 'myGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFeedbackFragment target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.reasonEdit = null;
    target.submitText = null;
    target.myGrid = null;

    // Listeners are cleared as well, so the views no longer hold the anonymous listeners that
    // reference the fragment.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231670.setOnClickListener(null);
    view2131231670 = null;
  }
}
