/*
 * Slides eight panels of an inflated layout sideways in a staggered sequence once the fragment's
 * view exists. onCreateView inflates the layout and caches the eight LinearLayout references in
 * fields, and onViewCreated schedules the moveN calls on a Handler. Each moveN builds a fresh
 * TranslateAnimation for its own panel. Odd-numbered panels move right by the shared
 * side_img_margin distance and even-numbered panels move left by the same amount. The fields are
 * filled before any move runs, because onViewCreated follows onCreateView.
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

public class Fragment1_new extends Fragment {

    /**
     * Each field is cached in onCreateView and read only by the matching moveN. If the layout has
     * no view with that id, the field is null and that moveN throws a NullPointerException when
     * its runnable fires.
     */
    private LinearLayout ll_move_1;
    private LinearLayout ll_move_2;
    private LinearLayout ll_move_3;
    private LinearLayout ll_move_4;
    private LinearLayout ll_move_5;
    private LinearLayout ll_move_6;
    private LinearLayout ll_move_7;
    private LinearLayout ll_move_8;

    /**
     * Horizontal travel shared by all eight moves. It is passed through SizeUtils.dp2px, and the
     * result is used as an offset in pixels, because this TranslateAnimation constructor takes
     * absolute pixel deltas.
     */
    private int side_img_margin = 120;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_1_new, container, false);
        ll_move_1 = (LinearLayout) view.findViewById(R.id.ll_move_1);
        ll_move_2 = (LinearLayout) view.findViewById(R.id.ll_move_2);
        ll_move_3 = (LinearLayout) view.findViewById(R.id.ll_move_3);
        ll_move_4 = (LinearLayout) view.findViewById(R.id.ll_move_4);
        ll_move_5 = (LinearLayout) view.findViewById(R.id.ll_move_5);
        ll_move_6 = (LinearLayout) view.findViewById(R.id.ll_move_6);
        ll_move_7 = (LinearLayout) view.findViewById(R.id.ll_move_7);
        ll_move_8 = (LinearLayout) view.findViewById(R.id.ll_move_8);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The Handler is bound to the thread calling onViewCreated, the main thread, so every
        // runnable and animation start runs there. The outer 500 ms delay holds all motion back
        // after the view is created.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                move1();
                // These inner delays count from when the outer runnable runs. Measured from
                // onViewCreated, panel 1 starts at 500 ms, 3 at 700, 5 at 900 and 7 at 1100, then
                // 2 at 1300, 4 at 1500, 6 at 1700 and 8 at 1900 ms. Each slide lasts 500 ms, so
                // the last one ends at 2400 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move3();
                    }
                }, 200);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move5();
                    }
                }, 400);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move7();
                    }
                }, 600);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move2();
                    }
                }, 800);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move4();
                    }
                }, 1000);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move6();
                    }
                }, 1200);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move8();
                    }
                }, 1400);
            }
        }, 500);
    }

    /**
     * Slides panel 1 right at constant speed, from its laid-out x (delta 0) to the pixel value of
     * side_img_margin. move3, move5 and move7 do the same for their own panels.
     */
    private void move1() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        // Without fill-after, the panel would snap back to its layout position when the animation
        // ends. The translation only changes where the panel is drawn, not its layout bounds.
        translateAnimation.setFillAfter(true);
        ll_move_1.startAnimation(translateAnimation);
    }

    /**
     * Slides panel 2 left, from an x delta of 1 px to minus the pixel value of side_img_margin.
     * move4, move6 and move8 repeat this for their own panels.
     */
    private void move2() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                1f, -SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_2.startAnimation(translateAnimation);
    }

    private void move3() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_3.startAnimation(translateAnimation);
    }
    private void move4() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                1f, -SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_4.startAnimation(translateAnimation);
    }
    private void move5() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_5.startAnimation(translateAnimation);
    }
    private void move6() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                1f, -SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_6.startAnimation(translateAnimation);
    }

    private void move7() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_7.startAnimation(translateAnimation);
    }

    private void move8() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                1f, -SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        ll_move_8.startAnimation(translateAnimation);
    }

}
