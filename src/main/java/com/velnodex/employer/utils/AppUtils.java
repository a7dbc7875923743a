/*
 * Two static helpers. The first scans the ActivityManager's running process list for a process
 * name equal to the given package. The second picks a greeting from the current hour and writes it
 * into a TextView, adding the nickname after a full-width comma when one is given.
 */
package com.velnodex.employer.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public class AppUtils {

    /** Whether a process of that package is running. */
    public static boolean isRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both give false, the same answer as no match.
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            // Only an exact processName match counts, so a process named with a suffix after the
            // package does not match; a null packageName throws here.
            if (packageName.equals(info.processName)) return true;
        }
        return false;
    }

    /** Writes a time-of-day greeting, followed by the nickname if there is one. */
    public static void getDate(TextView textView, String nickname) {
        // The hour comes from the default time zone, and each bound is an exclusive upper limit:
        // hour 13 fails < 12 and passes < 14, so it gets the fourth greeting, and hours 18 to 23
        // fall to the last branch.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String greeting;
        if (hour < 6) greeting = "凌晨好";
        else if (hour < 9) greeting = "早上好";
        else if (hour < 12) greeting = "上午好";
        else if (hour < 14) greeting = "中午好";
        else if (hour < 18) greeting = "下午好";
        else greeting = "晚上好";
        textView.setText(TextUtils.isEmpty(nickname) ? greeting : greeting + "，" + nickname);
    }
}
