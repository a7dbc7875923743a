/*
 * Copies a string to the system clipboard as plain text and shows a confirming toast; if the
 * clipboard service is unavailable, nothing is copied and no toast appears.
 */
package com.velnodex.employer.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyUtils {
    /** Puts the text on the clipboard and says so. */
    public static void copyContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
        ToastUtils.show(context, "复制成功");
    }
}
