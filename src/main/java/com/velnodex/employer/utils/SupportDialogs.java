/*
 * Builds a Dialog whose content view gets a white card background with 10dp corners, and whose
 * window is sized to a fraction of the screen width.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnodex.employer.R;

/** Shared set-up of the utils dialogs: white rounded card, a share of the screen width. */
final class SupportDialogs {
    private SupportDialogs() {
    }

    static Dialog create(Context context, View content, float widthRatio) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SizeUtils.dp2px(10));
        content.setBackground(bg);
        Dialog dialog = new Dialog(context, R.style.Support_Dialog);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the dialog keeps its default width.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A widthRatio of 0.8 on a screen 1080 px wide gives 864 px; the height is left as the
            // window sets it.
            lp.width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * widthRatio);
            window.setAttributes(lp);
        }
        return dialog;
    }
}
