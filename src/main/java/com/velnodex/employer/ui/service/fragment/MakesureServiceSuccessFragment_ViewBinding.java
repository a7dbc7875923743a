/*
 * Connects MakesureServiceSuccessFragment's annotated fields to its layout views and sends the
 * evaluation and back taps to onViewClicked. unbind clears those fields and listeners again, and
 * it works only once per binding.
 */
package com.velnodex.employer.ui.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class MakesureServiceSuccessFragment_ViewBinding implements Unbinder {
  private MakesureServiceSuccessFragment target;

  /**
   * Held only so unbind can detach the click listeners from these two views.
   */
  private View evaluationTextView;
  private View titleBackView;

  @UiThread
  public MakesureServiceSuccessFragment_ViewBinding(final MakesureServiceSuccessFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The evaluation text is found once, cast for the field and given a debouncing listener that
    // forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.evaluation_text, "field 'evaluationText' and method 'onViewClicked'");
    target.evaluationText = Utils.castView(view, R.id.evaluation_text, "field 'evaluationText'", TextView.class);
    evaluationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image is wired in the same way, so both clickable views share the one handler in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no listeners, so each is looked up and cast in a single call.
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    target.prompt_text_ok = Utils.findRequiredViewAsType(source, R.id.prompt_text_ok, "field 'prompt_text_ok'", TextView.class);
    target.tv_shouming = Utils.findRequiredViewAsType(source, R.id.tv_shouming, "field 'tv_shouming'", TextView.class);
    target.tv_shouming_content = Utils.findRequiredViewAsType(source, R.id.tv_shouming_content, "field 'tv_shouming_content'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakesureServiceSuccessFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.evaluationText = null;
    target.titleBack = null;
    target.promptText = null;
    target.prompt_text_ok = null;
    target.tv_shouming = null;
    target.tv_shouming_content = null;
    target.tvKind = null;
    target.tvContentOne = null;

    // Detaching the listeners stops these views from keeping references to the fragment through
    // the anonymous listeners.
    evaluationTextView.setOnClickListener(null);
    evaluationTextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
