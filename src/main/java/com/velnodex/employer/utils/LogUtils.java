/*
 * Wraps android.util.Log error and info calls behind one switch.
 */
package com.velnodex.employer.utils;

import android.util.Log;

/** android.util.Log that takes null messages. */
public class LogUtils {
    /**
     * Setting this to false silences both methods.
     */
    public static boolean enable = true;

    public static void e(String tag, String msg) {
        // String.valueOf turns a null into the text "null".
        if (enable) Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enable) Log.i(String.valueOf(tag), String.valueOf(msg));
    }
}
