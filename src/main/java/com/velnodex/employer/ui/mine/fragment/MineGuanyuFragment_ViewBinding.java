/*
 * Binds MineGuanyuFragment's six view fields to the inflated layout. Clicks on title_back,
 * tv_xieyi and tv_yinsixieyi are routed through DebouncingOnClickListener to onViewClicked. The
 * lookups use the required-view helpers, which fail at bind time if an id is absent or the view
 * has the wrong type. Each clickable view is also kept in its own field, so unbind can detach its
 * listener after nulling every fragment field.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class MineGuanyuFragment_ViewBinding implements Unbinder {
  private MineGuanyuFragment target;

  /**
   * One field for each clickable view. It holds the same view as the matching fragment field, so
   * the listener can still be removed after that field is nulled.
   */
  private View view2131231726;

  private View view2131232078;

  private View view2131232086;

  @UiThread
  public MineGuanyuFragment_ViewBinding(final MineGuanyuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    // castView reuses the view that was just found, so a single lookup serves both the fragment
    // field and the click listener.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.versoncodeText = Utils.findRequiredViewAsType(source, R.id.versoncode_text, "field 'versoncodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    view2131232078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsixieyi, "field 'tv_yinsixieyi' and method 'onViewClicked'");
    target.tv_yinsixieyi = Utils.castView(view, R.id.tv_yinsixieyi, "field 'tv_yinsixieyi'", TextView.class);
    view2131232086 = view;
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
    MineGuanyuFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of detaching again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.image = null;
    target.versoncodeText = null;
    target.tvXieyi = null;
    target.tv_yinsixieyi = null;

    // The stored views are used here because the fragment's fields were nulled above.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131232078.setOnClickListener(null);
    view2131232078 = null;
    view2131232086.setOnClickListener(null);
    view2131232086 = null;
  }
}
