/*
 * Static accessors for the device model name and the Android release string from android.os.Build.
 */
package com.velnodex.employer.utils;

import android.os.Build;

public class DeviceUtils {
    public static String getModel() {
        return Build.MODEL;
    }

    /** Android version, e.g. "9". */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
