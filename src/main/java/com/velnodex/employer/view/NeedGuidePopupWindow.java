/*
 * Inflates the guide layout into a focusable popup of the given size whose OK label dismisses it.
 */
package com.velnodex.employer.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.velnodex.employer.R;

/** The matching page's beginner help; "我知道了" or a touch outside closes it. */
public class NeedGuidePopupWindow extends PopupWindow {

    public NeedGuidePopupWindow(Activity activity, int width, int height) {
        super(LayoutInflater.from(activity).inflate(R.layout.view_need_guide_pop, null), width, height);
        // A background drawable, here fully transparent, is what lets touches outside close the
        // popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        // Lets the popup extend past the screen edges.
        setClippingEnabled(false);
        getContentView().findViewById(R.id.tv_need_guide_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
