/*
 * Parses HTML into a styled Spanned in legacy mode.
 */
package com.velnodex.employer.utils;

import android.support.v4.text.HtmlCompat;
import android.text.Spanned;

public class Utils {
    public static Spanned fromHtml(String html) {
        // A null input is parsed as an empty string.
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
