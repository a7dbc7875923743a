/*
 * Builds one outlined, single-line TextView tag per name and lays the tags out left to right,
 * wrapping to a new row when the next tag would cross the right padding. onMeasure and onLayout
 * apply the same wrap rule with the same gap, so the size measured matches the positions laid out;
 * changing one without the other makes tags overlap or get cut off. setData rebuilds all children
 * on each call, so no tag survives from an earlier list.
 */
package com.velnodex.employer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** A helper's certificate names as small outlined tags that wrap onto new rows. */
public class CertificateView extends ViewGroup {

    /**
     * Spacing in px between tags in a row and between rows, taken from 6dp once at construction.
     */
    private final int mGap;

    public CertificateView(Context context) {
        this(context, null);
    }

    public CertificateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = dp(6);
    }

    /** Replaces the tags with this one name. */
    public void setData(String name) {
        setData(java.util.Collections.singletonList(name));
    }

    /** Replaces the tags with one per name. */
    public void setData(List<String> names) {
        // Old tags are removed first, so a null list leaves the view empty rather than unchanged.
        removeAllViews();
        if (names == null) {
            return;
        }
        for (String name : names) {
            TextView tag = new TextView(getContext());
            tag.setText(name);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tag.setTextColor(Color.parseColor("#FF8C2F"));
            tag.setSingleLine(true);
            tag.setPadding(dp(5), dp(1), dp(5), dp(1));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(2));
            // dp truncates, so half a dp becomes 0 px at densities under 2; the max keeps the
            // outline at least 1 px wide (at density 1.5, 0.75 becomes 0, then 1).
            bg.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#FF8C2F"));
            tag.setBackground(bg);
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit every tag stays on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // The x > 0 check keeps a tag wider than the row alone on its own row instead of
            // leaving an empty row before it. Example at 100 px wide with gap 6: tags 40, 40, 30
            // give x 46, then 92, then 92 + 30 > 100 wraps the third tag; width ends at 86.
            if (x > 0 && x + cw > maxWidth) {
                height += rowHeight + mGap;
                x = 0;
                rowHeight = 0;
            }
            x += cw + mGap;
            // The gap added after the last tag of a row is not counted in the width.
            width = Math.max(width, x - mGap);
            rowHeight = Math.max(rowHeight, ch);
        }
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, counted from the left padding instead of from 0.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                y += rowHeight + mGap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mGap;
            rowHeight = Math.max(rowHeight, ch);
        }
    }

    private int dp(float value) {
        // The cast truncates fractions rather than rounding them.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
