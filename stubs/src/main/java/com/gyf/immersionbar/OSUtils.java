// Stand-in for ImmersionBar (not served here): which phone system this is.
package com.gyf.immersionbar;

public class OSUtils {
    /** EMUI 3.0/3.1 (old Huawei phones); never the case on the hosts this stand-in runs on. */
    public static boolean isEMUI3_x() {
        return false;
    }
}
