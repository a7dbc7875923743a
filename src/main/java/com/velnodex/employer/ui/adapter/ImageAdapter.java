/*
 * Loads each string entry as an image address into one picture cell with Glide.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        // When a load fails, Glide shows the fixed failure image instead of leaving the cell
        // empty.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.icon_tousu_fail_img);
        Glide.with(mContext).load(item).apply(options).into(image);
    }
}
