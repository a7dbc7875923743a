/*
 * Slides six panels of an inflated layout sideways one after another, after the fragment's view is
 * created. onCreateView caches six LinearLayout references, and onViewCreated schedules the moveN
 * calls on a main-thread Handler. Each moveN starts a new 500 ms linear TranslateAnimation on its
 * panel. Odd-numbered panels travel right and even-numbered panels travel left by the same
 * side_img_margin distance, and each stays at its end position afterwards.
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

public class Fragment2 extends Fragment {

    /**
     * Filled in onCreateView. If an id is missing from the layout, the field is null and the
     * matching moveN throws when its runnable fires.
     */
    private LinearLayout ll_move_1;
    private LinearLayout ll_move_2;
    private LinearLayout ll_move_3;
    private LinearLayout ll_move_4;
    private LinearLayout ll_move_5;
    private LinearLayout ll_move_6;

    /**
     * Passed through SizeUtils.dp2px, this gives the pixel distance each panel travels.
     */
    private int side_img_margin = 120;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment2, container, false);
        ll_move_1 = (LinearLayout) view.findViewById(R.id.ll_move_1);
        ll_move_2 = (LinearLayout) view.findViewById(R.id.ll_move_2);
        ll_move_3 = (LinearLayout) view.findViewById(R.id.ll_move_3);
        ll_move_4 = (LinearLayout) view.findViewById(R.id.ll_move_4);
        ll_move_5 = (LinearLayout) view.findViewById(R.id.ll_move_5);
        ll_move_6 = (LinearLayout) view.findViewById(R.id.ll_move_6);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Nothing moves for 500 ms after onViewCreated, and the nested posts below are timed from
        // when this runnable runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                move1();
                // Measured from onViewCreated, panel 1 starts at 500 ms, 3 at 700, 5 at 900, 2 at
                // 1100, 4 at 1300 and 6 at 1500. Each slide takes 500 ms, so all motion ends at
                // 2000 ms.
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
                        move2();
                    }
                }, 600);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move4();
                    }
                }, 800);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        move6();
                    }
                }, 1000);
            }
        }, 500);
    }

    /**
     * Rightward slide from delta 0 to the pixel value of the margin. move3 and move5 do the same
     * for their own panels.
     */
    private void move1() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, SizeUtils.dp2px(side_img_margin), 0f, 0f);
        translateAnimation.setDuration(500);// 设置动画持续时间
        translateAnimation.setInterpolator(new LinearInterpolator());
        // Keeps the panel drawn at its end offset. Its layout bounds and touch area stay where the
        // layout placed them.
        translateAnimation.setFillAfter(true);
        ll_move_1.startAnimation(translateAnimation);
    }

    /**
     * Leftward slide from a 1 px delta to the negated pixel value of the margin. move4 and move6
     * repeat it for their own panels.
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
}
