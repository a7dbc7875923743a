/*
 * Slides two panels of an inflated layout in opposite directions after the fragment's view is
 * created. onViewCreated waits 500 ms on a main-thread Handler and then starts both moves
 * together. ll_move_1 goes right and ll_move_2 goes left by the same side_img_margin distance over
 * 500 ms, and both stay at their end offsets.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.velnodex.employer.R;
import com.velnodex.employer.utils.SizeUtils;

public class Fragment3 extends Fragment {

    private LinearLayout ll_move_1;
    private LinearLayout ll_move_2;

    private int side_img_margin = 120;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment3, container, false);
        ll_move_1 = (LinearLayout) view.findViewById(R.id.ll_move_1);
        ll_move_2 = (LinearLayout) view.findViewById(R.id.ll_move_2);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both animations start in the same runnable, so they run side by side from 500 ms and
        // finish at 1000 ms after onViewCreated.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                move1();
                move2();
            }
        }, 500);
    }

    private void move1() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_1.startAnimation(translateAnimation);
    }

    /**
     * The leftward slide starts at an x delta of 1 px rather than 0 and ends at the negated pixel
     * value of side_img_margin.
     */
    private void move2() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                1f, -SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_2.startAnimation(translateAnimation);
    }

}
