/*
 * Connects a ServiceEvaluationFragment to the views of its inflated layout and sends clicks from
 * seventeen views (the back image, fifteen star images in three rows of five and the submit text)
 * to the fragment's single onViewCilcked method. The constructor finds each required view under
 * the given root, checks its type and assigns it to a field on the fragment, and it attaches a
 * click listener where one is needed. unbind reverses this by nulling the fragment's view fields
 * and detaching every listener. Each instance is meant to be bound once and unbound once, and a
 * second unbind throws.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements Unbinder so the fragment can keep this object and release its view references by
 * calling unbind.
 */
public class ServiceEvaluationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, and null afterwards; unbind checks this
   * null to detect a second call.
   */
  private ServiceEvaluationFragment target;

  /**
   * Each view field keeps one clickable view so that unbind can still reach it to remove its
   * listener after the fragment's own fields have been set to null.
   */
  private View view2131231726;

  private View view2131230782;

  private View view2131230784;

  private View view2131230783;

  private View view2131230781;

  private View view2131230780;

  private View view2131230906;

  private View view2131230908;

  private View view2131230907;

  private View view2131230905;

  private View view2131230904;

  private View view2131231038;

  private View view2131231040;

  private View view2131231039;

  private View view2131231037;

  private View view2131231036;

  private View view2131231670;

  /**
   * Must run on the main thread, because it touches views and sets listeners; source is the root
   * that every lookup searches under.
   */
  @UiThread
  public ServiceEvaluationFragment_ViewBinding(final ServiceEvaluationFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so the error the library raises
    // when the view is missing identifies both bindings.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewCilcked'");
    // The cast checks the view's type against ImageView, so a layout that used another widget for
    // this ID would fail here rather than at first use.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    // Debouncing listeners share one enabled flag in the library, so after one accepted click any
    // further click on any of these views is dropped until the flag is reset on the next
    // main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view reports to the same method with itself as p0, so the fragment must
        // tell the back button, the stars and submit apart by the view passed in.
        target.onViewCilcked(p0);
      }
    });
    // Views without a click binding are found and type-checked in one call, and no view field
    // keeps them because unbind has no listener to remove from them.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.satisfactionRadiobutton = Utils.findRequiredViewAsType(source, R.id.satisfaction_radiobutton, "field 'satisfactionRadiobutton'", RadioButton.class);
    target.generalRadiobutton = Utils.findRequiredViewAsType(source, R.id.general_radiobutton, "field 'generalRadiobutton'", RadioButton.class);
    target.yawpRadiobutton = Utils.findRequiredViewAsType(source, R.id.yawp_radiobutton, "field 'yawpRadiobutton'", RadioButton.class);
    // The three radio buttons and their group get no listener here, so the fragment must read or
    // observe the selection itself.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
    // The tag flow layout comes from a third-party library and gets no listener here; the fragment
    // sets it up itself.
    target.impressionYagflowlayout = Utils.findRequiredViewAsType(source, R.id.impression_yagflowlayout, "field 'impressionYagflowlayout'", TagFlowLayout.class);
    // First of five attitude star images, each wired to the same handler as the back button, so
    // one tap is one call with that star as the argument.
    view = Utils.findRequiredView(source, R.id.attitude_star_one_image, "field 'attitudeStarOneImage' and method 'onViewCilcked'");
    target.attitudeStarOneImage = Utils.castView(view, R.id.attitude_star_one_image, "field 'attitudeStarOneImage'", ImageView.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attitude_star_two_image, "field 'attitudeStarTwoImage' and method 'onViewCilcked'");
    target.attitudeStarTwoImage = Utils.castView(view, R.id.attitude_star_two_image, "field 'attitudeStarTwoImage'", ImageView.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attitude_star_three_image, "field 'attitudeStarThreeImage' and method 'onViewCilcked'");
    target.attitudeStarThreeImage = Utils.castView(view, R.id.attitude_star_three_image, "field 'attitudeStarThreeImage'", ImageView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attitude_star_four_image, "field 'attitudeStarFourImage' and method 'onViewCilcked'");
    target.attitudeStarFourImage = Utils.castView(view, R.id.attitude_star_four_image, "field 'attitudeStarFourImage'", ImageView.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attitude_star_five_image, "field 'attitudeStarFiveImage' and method 'onViewCilcked'");
    target.attitudeStarFiveImage = Utils.castView(view, R.id.attitude_star_five_image, "field 'attitudeStarFiveImage'", ImageView.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    // The consciousness row repeats the attitude pattern: five required ImageViews, each stored in
    // its own view field and sent to onViewCilcked.
    view = Utils.findRequiredView(source, R.id.consciousness_star_one_image, "field 'consciousnessStarOneImage' and method 'onViewCilcked'");
    target.consciousnessStarOneImage = Utils.castView(view, R.id.consciousness_star_one_image, "field 'consciousnessStarOneImage'", ImageView.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consciousness_star_two_image, "field 'consciousnessStarTwoImage' and method 'onViewCilcked'");
    target.consciousnessStarTwoImage = Utils.castView(view, R.id.consciousness_star_two_image, "field 'consciousnessStarTwoImage'", ImageView.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consciousness_star_three_image, "field 'consciousnessStarThreeImage' and method 'onViewCilcked'");
    target.consciousnessStarThreeImage = Utils.castView(view, R.id.consciousness_star_three_image, "field 'consciousnessStarThreeImage'", ImageView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consciousness_star_four_image, "field 'consciousnessStarFourImage' and method 'onViewCilcked'");
    target.consciousnessStarFourImage = Utils.castView(view, R.id.consciousness_star_four_image, "field 'consciousnessStarFourImage'", ImageView.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consciousness_star_five_image, "field 'consciousnessStarFiveImage' and method 'onViewCilcked'");
    target.consciousnessStarFiveImage = Utils.castView(view, R.id.consciousness_star_five_image, "field 'consciousnessStarFiveImage'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    // The habit row follows the same pattern, which makes fifteen star listeners in all across the
    // three rows.
    view = Utils.findRequiredView(source, R.id.habit_star_one_image, "field 'habitStarOneImage' and method 'onViewCilcked'");
    target.habitStarOneImage = Utils.castView(view, R.id.habit_star_one_image, "field 'habitStarOneImage'", ImageView.class);
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.habit_star_two_image, "field 'habitStarTwoImage' and method 'onViewCilcked'");
    target.habitStarTwoImage = Utils.castView(view, R.id.habit_star_two_image, "field 'habitStarTwoImage'", ImageView.class);
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.habit_star_three_image, "field 'habitStarThreeImage' and method 'onViewCilcked'");
    target.habitStarThreeImage = Utils.castView(view, R.id.habit_star_three_image, "field 'habitStarThreeImage'", ImageView.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.habit_star_four_image, "field 'habitStarFourImage' and method 'onViewCilcked'");
    target.habitStarFourImage = Utils.castView(view, R.id.habit_star_four_image, "field 'habitStarFourImage'", ImageView.class);
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.habit_star_five_image, "field 'habitStarFiveImage' and method 'onViewCilcked'");
    target.habitStarFiveImage = Utils.castView(view, R.id.habit_star_five_image, "field 'habitStarFiveImage'", ImageView.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
    // The text field and prompt are plain field bindings; any text reading or validation belongs
    // to the fragment.
    target.evaluationEdittext = Utils.findRequiredViewAsType(source, R.id.evaluation_edittext, "field 'evaluationEdittext'", EditText.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", TextView.class);
    // Submit also goes through onViewCilcked, so the handler and not a separate method decides
    // when the evaluation is sent.
    view = Utils.findRequiredView(source, R.id.submit_text, "field 'submitText' and method 'onViewCilcked'");
    target.submitText = Utils.castView(view, R.id.submit_text, "field 'submitText'", TextView.class);
    view2131231670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCilcked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through, since CallSuper marks that the view fields
   * and listeners are only released here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceEvaluationFragment target = this.target;
    // A second unbind, or one after a failed construction left target unset, ends here with an
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so if a later step throws, this instance
    // still counts as unbound.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its views without holding them; any
    // fragment code that reads these fields after unbind gets null and must check for it.
    target.titleBack = null;
    target.titleText = null;
    target.satisfactionRadiobutton = null;
    target.generalRadiobutton = null;
    target.yawpRadiobutton = null;
    target.radioGroup = null;
    target.impressionYagflowlayout = null;
    target.attitudeStarOneImage = null;
    target.attitudeStarTwoImage = null;
    target.attitudeStarThreeImage = null;
    target.attitudeStarFourImage = null;
    target.attitudeStarFiveImage = null;
    target.consciousnessStarOneImage = null;
    target.consciousnessStarTwoImage = null;
    target.consciousnessStarThreeImage = null;
    target.consciousnessStarFourImage = null;
    target.consciousnessStarFiveImage = null;
    target.habitStarOneImage = null;
    target.habitStarTwoImage = null;
    target.habitStarThreeImage = null;
    target.habitStarFourImage = null;
    target.habitStarFiveImage = null;
    target.evaluationEdittext = null;
    target.promptText = null;
    target.submitText = null;

    // Listeners are removed through the saved view fields because the fragment's fields are
    // already null; removing them drops the anonymous listeners, each of which holds the fragment.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231670.setOnClickListener(null);
    // After this the instance keeps no views and no fragment, so it cannot be bound again and must
    // be replaced by a new binding for a new view hierarchy.
    view2131231670 = null;
  }
}
