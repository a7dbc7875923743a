/*
 * Holds a target view and one width animator; setView and setChangeWidthAnim must both be called
 * before start does anything. Each frame writes the animated width into the view's layout params.
 */
package com.velnodex.employer.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Animates a view's width between two sizes in dp. */
public class XHAnim {

    private final float mDensity;
    private View mView;
    private ValueAnimator mAnimator;

    public XHAnim(Context context) {
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setView(View view) {
        mView = view;
    }

    /** From and to are widths in dp; the listener hears the animation's start and end. */
    public void setChangeWidthAnim(int fromDp, int toDp, long durationMs, Animator.AnimatorListener listener) {
        // dp converts to px with truncation, e.g. 100dp at density 2.75 is 275 px.
        mAnimator = ValueAnimator.ofInt((int) (fromDp * mDensity), (int) (toDp * mDensity));
        mAnimator.setDuration(durationMs);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Setting the layout params again requests a new layout on each frame; the view
                // must already have layout params.
                ViewGroup.LayoutParams lp = mView.getLayoutParams();
                lp.width = (Integer) animation.getAnimatedValue();
                mView.setLayoutParams(lp);
            }
        });
        if (listener != null) {
            mAnimator.addListener(listener);
        }
    }

    public void start() {
        if (mView != null && mAnimator != null) {
            mAnimator.start();
        }
    }
}
