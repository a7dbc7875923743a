/*
 * Finds twenty-two views in a fragment layout by resource ID and stores each in a field of
 * SelectPersonFragment. Clicks on four of them (back arrow, reselect text and the two demand rows)
 * go to the fragment's single onViewClicked method. There is no decor-view constructor, so the
 * caller passes the root view to search. unbind nulls every field and detaches the four listeners,
 * and it throws if called a second time.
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
import com.velnodex.employer.view.ticker.TickerView;

public class SelectPersonFragment_ViewBinding implements Unbinder {
  private SelectPersonFragment target;

  /**
   * These are the clickable views, kept here because unbind sets the fragment's own fields to null
   * before it removes the listeners.
   */
  private View titleBackViewRef;
  private View reselectTextViewRef;
  private View demandTwoLinearViewRef;
  private View demandOneLinearViewRef;

  /**
   * Every lookup is required: if an ID is missing under source, or a view is not of the requested
   * class, the constructor throws, and fields assigned before that point stay set.
   */
  @UiThread
  public SelectPersonFragment_ViewBinding(final SelectPersonFragment target, View source) {
    this.target = target;

    View view;
    // A clickable view is first fetched as a plain View so the same object can be kept for unbind
    // and given a listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    titleBackViewRef = view;
    // All four listeners call the same onViewClicked, so the fragment must tell them apart by the
    // view it receives. The debouncing listener drops a click that arrives while an earlier
    // debounced click is still pending, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler uses findRequiredViewAsType, which finds and casts in one step,
    // and nothing is kept for unbind.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timeNoLinear = Utils.findRequiredViewAsType(source, R.id.time_no_linear, "field 'timeNoLinear'", LinearLayout.class);
    target.timeLinear = Utils.findRequiredViewAsType(source, R.id.time_linear, "field 'timeLinear'", LinearLayout.class);
    target.timeCoundImage = Utils.findRequiredViewAsType(source, R.id.time_cound_image, "field 'timeCoundImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reselect_text, "field 'reselectText' and method 'onViewClicked'");
    target.reselectText = Utils.castView(view, R.id.reselect_text, "field 'reselectText'", TextView.class);
    reselectTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeCoundFinishImage = Utils.findRequiredViewAsType(source, R.id.time_cound_finish_image, "field 'timeCoundFinishImage'", ImageView.class);
    target.timeDownFinishText = Utils.findRequiredViewAsType(source, R.id.time_down_finish_text, "field 'timeDownFinishText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.demand_two_linear, "field 'demandTwoLinear' and method 'onViewClicked'");
    target.demandTwoLinear = Utils.castView(view, R.id.demand_two_linear, "field 'demandTwoLinear'", LinearLayout.class);
    demandTwoLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeDownText = Utils.findRequiredViewAsType(source, R.id.time_down_text, "field 'timeDownText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.demand_one_linear, "field 'demandOneLinear' and method 'onViewClicked'");
    target.demandOneLinear = Utils.castView(view, R.id.demand_one_linear, "field 'demandOneLinear'", LinearLayout.class);
    demandOneLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeHasauntText = Utils.findRequiredViewAsType(source, R.id.time_hasaunt_text, "field 'timeHasauntText'", TextView.class);
    // The four explain fields use the project's TickerView, so the layout must declare that class
    // at these IDs or the cast fails.
    target.explainOneText = Utils.findRequiredViewAsType(source, R.id.explain_one_text, "field 'explainOneText'", TickerView.class);
    target.explainTwoText = Utils.findRequiredViewAsType(source, R.id.explain_two_text, "field 'explainTwoText'", TickerView.class);
    target.explainThreeText = Utils.findRequiredViewAsType(source, R.id.explain_three_text, "field 'explainThreeText'", TickerView.class);
    target.explainFourText = Utils.findRequiredViewAsType(source, R.id.explain_four_text, "field 'explainFourText'", TickerView.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    target.promptTwoText = Utils.findRequiredViewAsType(source, R.id.prompt_two_text, "field 'promptTwoText'", TextView.class);
    target.numLinear = Utils.findRequiredViewAsType(source, R.id.num_linear, "field 'numLinear'", LinearLayout.class);
    target.promptTitleText = Utils.findRequiredViewAsType(source, R.id.prompt_title_text, "field 'promptTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before any views are released, so a
    // repeated unbind fails the null check instead of touching views that were already released.
    SelectPersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.recycleview = null;
    target.timeText = null;
    target.timeNoLinear = null;
    target.timeLinear = null;
    target.timeCoundImage = null;
    target.reselectText = null;
    target.timeCoundFinishImage = null;
    target.timeDownFinishText = null;
    target.demandTwoLinear = null;
    target.timeDownText = null;
    target.demandOneLinear = null;
    target.timeHasauntText = null;
    target.explainOneText = null;
    target.explainTwoText = null;
    target.explainThreeText = null;
    target.explainFourText = null;
    target.promptText = null;
    target.promptTwoText = null;
    target.numLinear = null;
    target.promptTitleText = null;

    // Removing the listeners also drops the anonymous classes' reference to the fragment, so a
    // view that outlives this binding no longer keeps the fragment reachable.
    titleBackViewRef.setOnClickListener(null);
    titleBackViewRef = null;
    reselectTextViewRef.setOnClickListener(null);
    reselectTextViewRef = null;
    demandTwoLinearViewRef.setOnClickListener(null);
    demandTwoLinearViewRef = null;
    demandOneLinearViewRef.setOnClickListener(null);
    demandOneLinearViewRef = null;
  }
}
