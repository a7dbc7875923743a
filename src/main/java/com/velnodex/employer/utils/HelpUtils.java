/*
 * Reads and writes boolean and string settings in the private "config" preferences file. Also
 * builds a full-screen image viewer in code: a Dialog holding a black FrameLayout with a ViewPager
 * of Glide-loaded images and an "n/total" counter at the bottom. The adapter, the page listener
 * and the click handlers share the copied url list and the dialog, so a tap on any image closes
 * the whole viewer.
 */
package com.velnodex.employer.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** App settings in SharedPreferences ("config"), and the full-screen image viewer. */
public class HelpUtils {
    private static final String CONFIG = "config";

    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
    }

    public static boolean getConfigBooleanPreference(Context context, String key, boolean defValue) {
        return config(context).getBoolean(key, defValue);
    }

    public static void saveConfigBooleanPreference(Context context, String key, boolean value) {
        // apply writes to disk in the background, while readers see the new value in memory at
        // once.
        config(context).edit().putBoolean(key, value).apply();
    }

    /** The saved text, or "" when there is none. */
    public static String getString(Context context, String key) {
        return config(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        config(context).edit().putString(key, value).apply();
    }

    /** Shows the images full screen, starting at position; a tap closes the viewer. */
    public static void seeBigImg(Context context, List<String> urls, int position) {
        // Null or empty input shows no dialog at all.
        if (urls == null || urls.isEmpty()) return;
        // A copy, so later changes the caller makes to its own list cannot change the pager's
        // count under it.
        final List<String> list = new ArrayList<>(urls);
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        final TextView index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = SizeUtils.dp2px(24);
        // The pager is added first, so the counter added after it is drawn on top of the images.
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(index, lp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is
                // enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Glide loads asynchronously, and the page stays empty until the image arrives.
                Glide.with(container.getContext()).load(list.get(pos)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                // Pages the pager drops are removed from the container, so views do not pile up.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Positions are 0-based and the counter is 1-based: position 2 of 5 reads "3/5".
                index.setText((pos + 1) + "/" + list.size());
            }
        });
        // Clamps the start page: -2 gives 0, and 9 with 4 images gives 3.
        int start = Math.max(0, Math.min(position, list.size() - 1));
        pager.setCurrentItem(start);
        // Starting at page 0 is no page change, so the listener does not fire; this line sets the
        // first counter text itself.
        index.setText((start + 1) + "/" + list.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
