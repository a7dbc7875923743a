/*
 * Shows one category image per row, loaded from the item's lpic value with Glide, and registers
 * cate_linear so that a tap on the row reaches the adapter's item-child click listener.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CateBean;

public class CateAdapter extends BaseQuickAdapter<CateBean.DataBean, BaseViewHolder> {

    public CateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean.DataBean item) {
        LinearLayout cateLinear = helper.getView(R.id.cate_linear);
        ImageView cateImage = helper.getView(R.id.cate_image);
        // This uses getLpic, unlike CateMainAdapter, which loads getPic or a local resource
        // instead.
        Glide.with(mContext).load(item.getLpic()).into(cateImage);
        helper.addOnClickListener(R.id.cate_linear);
    }
}
