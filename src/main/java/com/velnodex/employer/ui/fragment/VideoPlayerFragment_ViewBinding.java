/*
 * Assigns the single video player view from an inflated VideoPlayerFragment layout to the
 * fragment's field, and clears it again on unbind, which may be called only once.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnodex.employer.R;
import com.velnodex.employer.videoplayer.MyJzvdStd;

public class VideoPlayerFragment_ViewBinding implements Unbinder {
  private VideoPlayerFragment target;

  @UiThread
  public VideoPlayerFragment_ViewBinding(VideoPlayerFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view there is not a MyJzvdStd.
    target.videoplayerJiaozi = Utils.findRequiredViewAsType(source, R.id.videoplayer_jiaozi, "field 'videoplayerJiaozi'", MyJzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayerJiaozi = null;
  }
}
