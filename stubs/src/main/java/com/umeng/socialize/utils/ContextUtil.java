// Stand-in for UMeng share's utils.ContextUtil: the running app's package name.
package com.umeng.socialize.utils;

import android.app.ActivityThread;

public class ContextUtil {
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
