package com.velnodex.employer.utils;

/** Debounce: true when the tap came within 500 ms of the last accepted one. */
public class FastClick {
    private static final long MIN_DELAY = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
