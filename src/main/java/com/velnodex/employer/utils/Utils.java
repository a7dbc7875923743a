package com.velnodex.employer.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class Utils {
    public static Spanned fromHtml(String html) {
        String s = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(s);
    }
}
