/*
 * A banner item that carries a ready-made View instead of an image address, so getXBannerUrl
 * returns null.
 */
package com.velnodex.employer.view;

import android.view.View;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class LocalViewInfo extends SimpleBannerInfo {
    private View view;

    public LocalViewInfo(View view){
        this.view=view;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public Object getXBannerUrl() {
        return null;
    }
}
