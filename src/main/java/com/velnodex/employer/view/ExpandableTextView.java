/*
 * Stacks a content TextView above a toggle label. setText shows the full text and waits for layout
 * to learn its line count, then shows the toggle only for texts longer than three lines.
 * applyState turns mExpanded into the line limit and the toggle's label, and each tap on the
 * toggle flips the flag and applies it again.
 */
package com.velnodex.employer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in at most three lines; when it is longer, a "展开"/"收起" label below toggles the
 * rest.
 */
public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView mContent;
    private final TextView mToggle;
    /**
     * Set back to collapsed by every setText.
     */
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mContent = new TextView(context);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mContent.setTextColor(Color.parseColor("#666666"));
        mContent.setLineSpacing(0, 1.2f);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggle = new TextView(context);
        mToggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggle.setTextColor(Color.parseColor("#FF4F20"));
        mToggle.setGravity(Gravity.END);
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                applyState();
            }
        });
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mExpanded = false;
        // Lifting the limit first lets the posted getLineCount see the whole text; left at 3, a
        // long text would report 3 lines and never get its toggle.
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(text);
        // The line count is known after layout.
        mContent.post(new Runnable() {
            @Override
            public void run() {
                mToggle.setVisibility(mContent.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
                applyState();
            }
        });
    }

    private void applyState() {
        // Short text gets no limit, and the toggle's label is left as it is because the toggle is
        // hidden.
        if (mToggle.getVisibility() != VISIBLE) {
            mContent.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        mContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mToggle.setText(mExpanded ? "收起" : "展开");
    }
}
