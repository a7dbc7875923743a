package com.velnodex.employer.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers. Dates from the backend are epoch seconds (values above 1e11 are taken as
 * milliseconds).
 */
public class StringUtils {
    private static final long DOUBLE_CLICK_MS = 800;
    private static long lastClickTime;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String getAppVersionName(Context context) {
        if (context == null) return "";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** True when the tap may go ahead, false within 800 ms of the last accepted tap. */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DOUBLE_CLICK_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** Up to two decimals, without trailing zeros: 120.5 -> "120.5", 3.0 -> "3". */
    public static String doubleToString(double d) {
        BigDecimal b = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }

    /** Exactly two decimals; text that is not a number becomes "0.00". */
    public static String doubleTo2Num(String num) {
        try {
            return doubleTo2Num(Double.parseDouble(num.trim()));
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String doubleTo2Num(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    static String format(String pattern, String time) {
        try {
            return format(pattern, Long.parseLong(time.trim()));
        } catch (RuntimeException e) {
            return time == null ? "" : time;
        }
    }

    /** yyyy-MM-dd */
    public static String formatDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** Hour of day, two digits. */
    public static String formatHH(long time) {
        return format("HH", time);
    }

    public static String formatHHMM(long time) {
        return format("HH:mm", time);
    }

    /** Month and day, e.g. 06月01日. */
    public static String formatDateYD(long time) {
        return format("MM月dd日", time);
    }

    public static String formatDateYMD(long time) {
        return formatDate(time);
    }

    public static String dateFormatYDHHMM(long time) {
        return format("MM-dd HH:mm", time);
    }

    public static String formatYDHHMM(long time) {
        return format("MM月dd日 HH:mm", time);
    }

    public static String convertDate(String time) {
        return format("yyyy-MM-dd", time);
    }

    public static String formatYYYYMMddHHmmss(String time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatDateYMDHM(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** JSON array text of the strings. */
    public static String toJsonArray(List<String> list) {
        return GsonUtils.getGsonInstance().toJson(list);
    }

    /** The part before the first separator (the whole text if there is none). */
    public static String sunString(String text, String separator) {
        if (text == null) return "";
        int i = text.indexOf(separator);
        return i < 0 ? text : text.substring(0, i);
    }
}
