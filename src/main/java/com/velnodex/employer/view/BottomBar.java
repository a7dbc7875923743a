package com.velnodex.employer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * MainFragment's tab bar: a row of BottomBarTab of equal width. A tap on another tab selects it;
 * a second quick tap on the first tab asks for onTowClick (back to the top of home).
 */
public class BottomBar extends LinearLayout {

    private static final long DOUBLE_TAP_MS = 500;

    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;
    private long mLastReselectTime;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Appends a tab; its position is the order of the calls. */
    public BottomBar addItem(final BottomBarTab tab) {
        final int position = getChildCount();
        tab.setTabPosition(position);
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Selects a tab as a tap would. It is posted, so a listener may call this from inside
     * onTabSelected (to go back to the previous tab) after its own switch has finished.
     */
    public void setCurrentItem(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                if (position >= 0 && position < getChildCount()) {
                    onTabClick(position);
                }
            }
        });
    }

    private void onTabClick(int position) {
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
                long now = System.currentTimeMillis();
                if (position == 0 && now - mLastReselectTime < DOUBLE_TAP_MS) {
                    mListener.onTowClick();
                }
                mLastReselectTime = now;
            }
            return;
        }
        int prePosition = mCurrentPosition;
        mCurrentPosition = position;
        getChildAt(prePosition).setSelected(false);
        getChildAt(position).setSelected(true);
        mLastReselectTime = 0;
        if (mListener != null) {
            mListener.onTabSelected(position, prePosition);
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);

        /** A double tap on the first tab. */
        void onTowClick();
    }
}
