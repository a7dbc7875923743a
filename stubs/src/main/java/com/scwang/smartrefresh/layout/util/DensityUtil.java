// Stand-in for SmartRefreshLayout (not served here): dp/px conversion with the system display density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * density());
    }

    public static float px2dp(int pxValue) {
        return pxValue / density();
    }

    public static float px2dp(float pxValue) {
        return pxValue / density();
    }
}
