/*
 * Shows a full-page player that loads and starts the video url passed to newInstance as soon as
 * the view is created, and releases the player when the view is destroyed.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.jzvd.Jzvd;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.videoplayer.MyJzvdStd;

/**
 * 视频播放: plays the aunt's self-introduction video (the url given to newInstance); back leaves
 * full screen first, then the page.
 */
public class VideoPlayerFragment extends BaseFragment {

    @BindView(R.id.videoplayer_jiaozi)
    MyJzvdStd videoplayerJiaozi;
    private Unbinder unbinder;

    public static VideoPlayerFragment newInstance(String videoUrl) {
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUrl);
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_player, container, false);
        // Binding must come before setUp, since videoplayerJiaozi stays null until ButterKnife
        // fills it.
        unbinder = ButterKnife.bind(this, view);
        view.findViewById(R.id.title_back).setOnClickListener(v -> _mActivity.onBackPressed());
        // getArguments is non-null when the fragment comes from newInstance; the title passed is
        // empty.
        videoplayerJiaozi.setUp(getArguments().getString("videoUrl"), "");
        videoplayerJiaozi.startVideo();
        return view;
    }

    @Override
    public boolean onBackPressedSupport() {
        // When backPress returns true the player has handled back, and the short-circuit skips the
        // page's own back handling.
        return Jzvd.backPress() || super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // Playback stops before the view goes away; unbind follows super and nulls the bound
        // player field.
        Jzvd.releaseAllVideos();
        super.onDestroyView();
        unbinder.unbind();
    }
}
