/*
 * Supplies a ViewPager with one zoomable image page per URL. The constructor runs init, which
 * inflates every page and starts its Glide load at once, so instantiateItem and destroyItem only
 * attach and detach views that already exist. Touches on each image are also handed to the shared
 * GestureDetector passed in by the caller.
 */
package com.velnodex.employer.ui.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.velnodex.employer.R;
import com.velnodex.employer.image.GestureImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyPagerAdapter
 * @Description: 图片viewpager Adapter
 */
public class MyPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mList;
    private List<View> list_img;
    private GestureDetector mDetector;

    public MyPagerAdapter(Context context, List<String> list, GestureDetector mDetector) {
        mContext = context;
        mList = list;
        this.mDetector = mDetector;
        init();
    }

    private void init() {
        list_img = new ArrayList<>();

        // A null list yields no pages here, which matches the zero that getCount returns.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            View view_img = View.inflate(mContext, R.layout.preview_img_layout, null);
            ProgressBar loading = (ProgressBar) view_img.findViewById(R.id.loading);
            GestureImageView img = (GestureImageView) view_img.findViewById(R.id.image);
            img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mDetector.onTouchEvent(event);
                    // Returning false leaves the event unconsumed, so the image view's own touch
                    // handling still runs after the detector has seen it.
                    return false;
                }
            });
            Glide.with(mContext).load(mList.get(i)).into(img);

            list_img.add(view_img);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object returned by instantiateItem is the view itself, so identity is the
        // test.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position indexes the pages built in init; these line up with getCount only while mList
        // keeps the size it had at construction.
        container.addView(list_img.get(position));
        return list_img.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
