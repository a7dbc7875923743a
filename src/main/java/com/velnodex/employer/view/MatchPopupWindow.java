package com.velnodex.employer.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnodex.employer.R;

import java.util.List;

/**
 * The aunt detail's match popup (pop_match): the match ratio with a bar that fills up to it, and
 * one line per need item ("name：value"). A tap anywhere closes it.
 */
public class MatchPopupWindow extends android.widget.PopupWindow {

    private final Activity mActivity;
    private int mcratio;

    public MatchPopupWindow(View view, int width, int height, Activity activity) {
        super(view, width, height);
        mActivity = activity;
        setFocusable(true);
        setOutsideTouchable(true);
        view.setOnClickListener(v -> dismiss());
    }

    /** Fills the lines and keeps the ratio for startMatchAnim. */
    public void setData(int mcratio, List<String> lines) {
        this.mcratio = mcratio;
        LinearLayout items = getContentView().findViewById(R.id.ll_pop_match_items);
        items.removeAllViews();
        for (String line : lines) {
            TextView tv = new TextView(mActivity);
            tv.setText(line);
            items.addView(tv);
        }
    }

    /** Counts the ratio and its bar up from 0 to the value given in setData. */
    public void startMatchAnim() {
        TextView ratio = getContentView().findViewById(R.id.tv_pop_mcratio);
        ProgressBar bar = getContentView().findViewById(R.id.pb_pop_mcratio);
        ValueAnimator anim = ValueAnimator.ofInt(0, mcratio);
        anim.setDuration(800);
        anim.addUpdateListener(a -> {
            int v = (int) a.getAnimatedValue();
            ratio.setText("匹配度：" + v + "%");
            bar.setProgress(v);
        });
        anim.start();
    }
}
