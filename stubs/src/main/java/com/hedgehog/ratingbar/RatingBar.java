// Stand-in for hedgehog RatingBar: five tappable stars drawn as text.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(float star);
    }

    private static final int COUNT = 5;
    private final TextView[] stars = new TextView[COUNT];
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    /**
     * The library reads star count and star images from the layout; this stub ignores such
     * attributes and always shows five text stars.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            final int value = i + 1;
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(18);
            view.setOnClickListener(v -> {
                setStar(value);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(value);
                }
            });
            stars[i] = view;
            addView(view);
        }
        setStar(0);
    }

    public void setStar(float star) {
        for (int i = 0; i < COUNT; i++) {
            boolean full = i + 1 <= star;
            stars[i].setText(full ? "\u2605" : "\u2606");
            stars[i].setTextColor(full ? Color.parseColor("#FF7400") : Color.LTGRAY);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }
}
