/*
 * Shows short toasts through static methods or through a lazily created singleton.
 */
package com.velnodex.employer.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts; null text shows nothing. */
public class ToastUtils {
    private static ToastUtils sInstance;
    private final Context context;

    private ToastUtils(Context context) {
        // Keeps the application context, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    public static ToastUtils getInstance(Context context) {
        // Only the first caller's context is used; contexts passed by later callers are ignored.
        if (sInstance == null) {
            sInstance = new ToastUtils(context);
        }
        return sInstance;
    }

    public void showShortToast(String msg) {
        show(context, msg);
    }

    public static void show(Context context, String msg) {
        if (context == null || msg == null || msg.isEmpty()) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    /** Shows a number as text (callers pass map search error codes, not resource ids). */
    public static void show(Context context, int code) {
        // The number is shown as its digits, so 1804 shows "1804", with no string-resource lookup.
        show(context, String.valueOf(code));
    }
}
