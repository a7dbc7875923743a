/*
 * Connects the views of the nickname-editing layout to fields on EditNicknameFragment, and sends
 * clicks on the back icon and the save button to its onViewClicked. unbind later reverses this.
 * The constructor has to run after the layout is inflated, and unbind may be called only once
 * after that.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

//编辑昵称
public class EditNicknameFragment_ViewBinding implements Unbinder {
  private EditNicknameFragment target;

  /**
   * Both view fields exist only so that unbind can remove the click listener from the view that
   * received it.
   */
  private View view2131231726;

  private View view2131231730;

  @UiThread
  public EditNicknameFragment_ViewBinding(final EditNicknameFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists, and the description string becomes
    // part of the error message.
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
    target.edit_nickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'edit_nickname'", EditText.class);
    // The save button has no field on the fragment, so this view is kept only here, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view2131231730 = view;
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
    EditNicknameFragment target = this.target;
    // A second unbind throws, so callers must pair one unbind with each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.edit_nickname = null;

    // Clearing the listener releases the anonymous listener's hold on target, so the view no
    // longer keeps the fragment reachable.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
  }
}
