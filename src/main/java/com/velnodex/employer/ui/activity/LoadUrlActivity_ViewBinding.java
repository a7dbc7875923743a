/*
 * Binds the views of LoadUrlActivity's layout to the activity's fields and sends clicks on the
 * back image and the text button to its onViewClicked. The constructor finds each view by id under
 * a root view and fails if one is missing. unbind later releases everything, and it may run only
 * once because it clears the target and throws on a second call.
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

public class LoadUrlActivity_ViewBinding implements Unbinder {
    private LoadUrlActivity target;

    private View titleBackClickView;
    private View btnTextClickView;
    @UiThread
    public LoadUrlActivity_ViewBinding(LoadUrlActivity target) {
        // This form uses the window's decor view as the root, so the activity's content must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadUrlActivity_ViewBinding(final LoadUrlActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under the root; the quoted text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        // Kept so unbind can remove the listener set below.
        titleBackClickView = view;
        // Both clickable views call the same onViewClicked, which gets the clicked view to tell
        // them apart; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.webviews = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'webviews'", BaseX5WebView.class);
        view = Utils.findRequiredView(source, R.id.btn_text, "field 'btnText' and method 'onViewClicked'");
        target.btnText = Utils.castView(view, R.id.btn_text, "field 'btnText'", TextView.class);
        btnTextClickView = view;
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
        LoadUrlActivity target = this.target;
        // A second unbind finds target null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleText = null;
        target.webviews = null;
        target.btnText = null;
        target.liner = null;
        target.flContainer = null;
        target.allLinear = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        titleBackClickView.setOnClickListener(null);
        titleBackClickView = null;
        btnTextClickView.setOnClickListener(null);
        btnTextClickView = null;

    }
}
