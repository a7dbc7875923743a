/*
 * Fills LoadAdUrlActivity's seven view fields from a root view and sends clicks on the back image
 * and the button to its onViewClicked. The two clickable views are kept in view-prefixed fields so
 * that unbind can remove their listeners. unbind then sets every field and the target to null, and
 * throws if called a second time.
 */
package com.velnodex.employer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseX5WebView;

public class LoadAdUrlActivity_ViewBinding implements Unbinder {
  private LoadAdUrlActivity target;

  private View view2131231726;

  private View view2131230841;

  @UiThread
  public LoadAdUrlActivity_ViewBinding(LoadAdUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadAdUrlActivity_ViewBinding(final LoadAdUrlActivity target, View source) {
    this.target = target;

    View view;
    // The back image is looked up by a literal id, the same number used by the activity's
    // @BindView and @OnClick. A missing view throws with this description in the message.
    view = Utils.findRequiredView(source, 2131231726, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, 2131231726, "field 'titleBack'", ImageView.class);
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a listener need only one typed lookup, which finds the view and casts it in
    // one step.
    target.titleText = Utils.findRequiredViewAsType(source, 2131231734, "field 'titleText'", TextView.class);
    // If the layout's view is not a BaseX5WebView, the cast fails with an error naming the
    // "webviews" field.
    target.webviews = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'webviews'", BaseX5WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_text, "field 'btnText' and method 'onViewClicked'");
    target.btnText = Utils.castView(view, R.id.btn_text, "field 'btnText'", TextView.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liner = Utils.findRequiredViewAsType(source, R.id.liner, "field 'liner'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.allLinear = Utils.findRequiredViewAsType(source, R.id.all_linear, "field 'allLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadAdUrlActivity target = this.target;
    // A second call fails here instead of calling methods on listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleText = null;
    target.webviews = null;
    target.btnText = null;
    target.liner = null;
    target.flContainer = null;
    target.allLinear = null;

    // Only the two views that were given listeners need clearing; the others were never stored in
    // this class.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
