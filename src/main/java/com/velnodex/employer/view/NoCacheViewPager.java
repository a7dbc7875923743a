package com.velnodex.employer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The guide's swipeable pager: a ViewPager, which keeps only the pages beside the current one.
 */
public class NoCacheViewPager extends ViewPager {
    public NoCacheViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
