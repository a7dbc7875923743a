package com.velnodex.employer.jpush;

import android.content.Context;
import android.content.pm.PackageManager;

/** Small helpers for the push set-up. */
public class ExampleUtil {

    /** The app's versionName, or "Unknown" when it can't be read. */
    public static String GetVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "Unknown";
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }
    }
}
