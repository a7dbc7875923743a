package com.velnodex.employer.utils;

/** Dates (epoch seconds from the backend) and countdown texts (milliseconds). */
public class TimeUtils {

    /** yyyy-MM-dd */
    public static String formatYMD(long time) {
        return StringUtils.format("yyyy-MM-dd", time);
    }

    public static String formatYMD(int time) {
        return formatYMD((long) time);
    }

    public static String formatYMD(String time) {
        return StringUtils.format("yyyy-MM-dd", time);
    }

    /** yyyy.MM.dd */
    public static String formatYMD1(long time) {
        return StringUtils.format("yyyy.MM.dd", time);
    }

    /** Countdown "d天HH:mm:ss" (days only when there are any). */
    public static String formatTimeDay(long ms) {
        long s = Math.max(0, ms / 1000);
        long d = s / 86400;
        String hms = String.format(java.util.Locale.CHINA, "%02d:%02d:%02d", (s % 86400) / 3600, (s % 3600) / 60, s % 60);
        return d > 0 ? d + "天" + hms : hms;
    }

    /** Countdown "mm:ss" (minutes may exceed 59). */
    public static String formatTime(long ms) {
        long s = Math.max(0, ms / 1000);
        return String.format(java.util.Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /** Whether both times fall on the same calendar day. */
    public static boolean isSameData(String time1, String time2) {
        return StringUtils.format("yyyyMMdd", time1).equals(StringUtils.format("yyyyMMdd", time2));
    }
}
