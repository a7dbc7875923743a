/*
 * Draws a string as fixed-width, right-aligned columns, and each setText animates a progress from
 * 0 to 1 that every column uses to move from its old character to its new one. A column whose two
 * characters are both in the joined list rolls through each list character between them; otherwise
 * the old character slides up and the new one rises from below. The width follows the longer of
 * the old and new text, so a length change asks for a new layout.
 */
package com.velnodex.employer.view.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A text whose characters roll, like a counter, from the old to the new value through the
 * character list set with setCharacterLists. Characters not in the list just change. Reads
 * android:textSize and android:textColor from the layout.
 */
public class TickerView extends View {

    private static final long DURATION_MS = 350;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * All lists joined into one string; empty until setCharacterLists, so until then every change
     * slides.
     */
    private String mCharacters = "";
    private Interpolator mInterpolator = new LinearInterpolator();
    /**
     * The target of the previous setText, used as the starting text of the current roll.
     */
    private String mFrom = "";
    private String mText = "";
    private float mProgress = 1f;
    private ValueAnimator mAnimator;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        int textColor = Color.BLACK;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize, android.R.attr.textColor});
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            a.recycle();
        }
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The characters to roll through, each list in order (e.g. "0123456789"). */
    public void setCharacterLists(String... lists) {
        StringBuilder sb = new StringBuilder();
        // Lists are joined end to end, so a roll across lists passes the characters between: with
        // "0123456789" and "abc", '8' to 'b' shows '9' and 'a' on the way.
        for (String list : lists) {
            sb.append(list);
        }
        mCharacters = sb.toString();
    }

    public void setAnimationInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }


    /** Rolls from the shown text to this one. */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        if (text.equals(mText)) {
            return;
        }
        // The width depends on the column count, so only a length change needs a layout.
        boolean resize = text.length() != mText.length();
        // A change during a roll starts from the previous target, not from the half-rolled frame.
        mFrom = mText;
        mText = text;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION_MS);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Set before the first frame so the view draws the old text rather than the new one at
        // rest.
        mProgress = 0f;
        mAnimator.start();
        if (resize) {
            requestLayout();
        }
        invalidate();
    }

    private float charWidth() {
        // Every column gets one width, the wider of a digit and 60% of a W, so the text does not
        // shift as characters change.
        return Math.max(mPaint.measureText("0"), mPaint.measureText("W") * 0.6f);
    }

    private float charHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At least one column, so an empty text still reserves one character's width.
        int columns = Math.max(1, Math.max(mText.length(), mFrom.length()));
        int w = (int) Math.ceil(columns * charWidth()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(charHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int columns = Math.max(mText.length(), mFrom.length());
        if (columns == 0) {
            return;
        }
        float cw = charWidth();
        float ch = charHeight();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float left = getPaddingLeft() + (contentWidth - columns * cw) / 2f;
        // top is negative, so subtracting it puts the top of the glyphs at the top padding.
        float baseline = getPaddingTop() - mPaint.getFontMetrics().top;
        int save = canvas.save();
        // Clipping to one line's height hides characters rolled above or below it.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + ch);
        // Columns are right-aligned so units stay under units when the length changes.
        for (int i = 0; i < columns; i++) {
            // The offsets align the shorter text to the right: from "99" to "100" the left column
            // starts as a blank, which is not in the list, so the 1 slides in, and the two 9s roll
            // back through 8 to 1 to reach 0.
            char from = charAt(mFrom, i - (columns - mFrom.length()));
            char to = charAt(mText, i - (columns - mText.length()));
            float x = left + cw * i + cw / 2f;
            drawColumn(canvas, from, to, x, baseline, ch);
        }
        canvas.restoreToCount(save);
    }

    private static char charAt(String s, int index) {
        return index >= 0 && index < s.length() ? s.charAt(index) : ' ';
    }

    private void drawColumn(Canvas canvas, char from, char to, float x, float baseline, float ch) {
        if (mProgress >= 1f || from == to) {
            canvas.drawText(String.valueOf(to), x, baseline, mPaint);
            return;
        }
        // indexOf takes the first match, so a character listed twice always rolls from or to its
        // first place.
        int fromIdx = mCharacters.indexOf(from);
        int toIdx = mCharacters.indexOf(to);
        if (fromIdx < 0 || toIdx < 0) {
            // Not in the list: the old character slides out and the new one in.
            canvas.drawText(String.valueOf(from), x, baseline - ch * mProgress, mPaint);
            canvas.drawText(String.valueOf(to), x, baseline + ch * (1f - mProgress), mPaint);
            return;
        }
        // E.g. from '2' to '7' at progress 0.5: pos is 4.5, so '4' is drawn half a line up and '5'
        // half a line below its resting place.
        float pos = fromIdx + (toIdx - fromIdx) * mProgress;
        // A progress below 0, as some interpolators give, can put pos outside the list; the clamp
        // keeps charAt in range.
        pos = Math.max(0f, Math.min(pos, mCharacters.length() - 1));
        int lower = (int) Math.floor(pos);
        float frac = pos - lower;
        canvas.drawText(String.valueOf(mCharacters.charAt(lower)), x, baseline - ch * frac, mPaint);
        if (frac > 0f && lower + 1 < mCharacters.length()) {
            canvas.drawText(String.valueOf(mCharacters.charAt(lower + 1)), x, baseline + ch * (1f - frac), mPaint);
        }
    }
}
