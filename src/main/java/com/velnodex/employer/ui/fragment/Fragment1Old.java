/*
 * Slides two images and two text views in a staged sequence once the view is created. After 500 ms
 * the first text moves, followed by the first image 300 ms later, the second text 500 ms later and
 * the second image 1000 ms later. Each move lasts 500 ms, runs at constant speed and holds its end
 * position. Distances come from two margin fields passed through SizeUtils.dp2px.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.velnodex.employer.R;
import com.velnodex.employer.utils.SizeUtils;

public class Fragment1Old extends Fragment {

    private TextView tv_txt_1;
    private TextView tv_txt_2;

    private ImageView iv_img_1;
    private ImageView iv_img_2;


    /**
     * Translation distances for the images and texts, converted by SizeUtils.dp2px at each use.
     */
    private int side_img_margin = 120;
    private int side_txt_margin = 140;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment1_old, container, false);
        iv_img_1 = view.findViewById(R.id.iv_move_1);
        iv_img_2 = view.findViewById(R.id.iv_move_2);
        tv_txt_1 = view.findViewById(R.id.tv_txt_1);
        tv_txt_2 = view.findViewById(R.id.tv_txt_2);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inner delays count from when this outer runnable runs. The timeline from view creation
        // is therefore: move3 at 500 ms, move1 at 800 ms, move4 at 1000 ms and move2 at 1500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                move3();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        move1();
                    }
                }, 300);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        move4();
                    }
                }, 500);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        move2();
                    }
                }, 1000);
            }
        }, 500);
    }

    private void move1() {
        // Slides the first image right by the image margin.
        TranslateAnimation animation = new TranslateAnimation(0, SizeUtils.dp2px(side_img_margin), 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);  //动画终止时停留在最后一帧
        iv_img_1.startAnimation(animation);
    }

    private void move2() {
        // Mirror of move1 for the second image: the negative end value moves it left.
        TranslateAnimation animation = new TranslateAnimation(1, -SizeUtils.dp2px(side_img_margin), 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);  //动画终止时停留在最后一帧
        iv_img_2.startAnimation(animation);
    }

    private void move4() {
        // Moves the second text left by the text margin, mirroring move3.
        TranslateAnimation animation = new TranslateAnimation(1, -SizeUtils.dp2px(side_txt_margin), 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);  //动画终止时停留在最后一帧
        tv_txt_2.startAnimation(animation);
    }

    private void move3() {
        // Moves the first text right by the text margin; this runs first in the sequence.
        TranslateAnimation animation = new TranslateAnimation(0, SizeUtils.dp2px(side_txt_margin), 0, 0);
        animation.setDuration(500);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);  //动画终止时停留在最后一帧
        tv_txt_1.startAnimation(animation);
    }
}
