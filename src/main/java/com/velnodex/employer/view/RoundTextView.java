package com.velnodex.employer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small tag label on a rounded fill whose colour can be set. */
public class RoundTextView extends TextView {

    private final GradientDrawable mBackground = new GradientDrawable();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBackground.setCornerRadius(3 * context.getResources().getDisplayMetrics().density);
        mBackground.setColor(Color.parseColor("#FF4F20"));
        setBackground(mBackground);
    }

    /** Sets the fill colour (the name is spelled as the callers use it). */
    public void setBackgroungColor(int color) {
        mBackground.setColor(color);
        invalidate();
    }
}
