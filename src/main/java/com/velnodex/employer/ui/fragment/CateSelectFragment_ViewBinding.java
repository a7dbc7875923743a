/*
 * Connects CateSelectFragment's titleBack, titleText and recycleview fields to views found by id,
 * and routes debounced clicks on title_back to setViewOncliked. Each lookup throws if its id is
 * missing or the type does not match. unbind nulls the fields and removes the listener, and it
 * throws if called again.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnodex.employer.R;

public class CateSelectFragment_ViewBinding implements Unbinder {

    private CateSelectFragment target;
    /**
     * Keeps the back button view so unbind can remove its listener after titleBack has been
     * nulled.
     */
    private View view2131231726;

    @UiThread
    public CateSelectFragment_ViewBinding(final CateSelectFragment target,
                                         View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'setViewOncliked'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageView.class);
        view2131231726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewOncliked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CateSelectFragment target = this.target;
        // A second unbind call fails here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleText = null;
        target.recycleview = null;

        // Removing the listener releases the view's reference to the fragment.
        view2131231726.setOnClickListener(null);
        view2131231726 = null;
    }
}
