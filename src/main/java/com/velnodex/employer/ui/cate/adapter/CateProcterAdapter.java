/*
 * Binds each cleaning category to a cell, loading its picture into cate_image with Glide and its
 * name into cate_text. Only the image is registered as a clickable child, so taps on it reach the
 * item-child click listener that CateProcterFragment uses to open the category's page.
 */
package com.velnodex.employer.ui.cate.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CateProcterBean;

/**
 * 分类保洁adapter
 */

public class CateProcterAdapter extends BaseQuickAdapter<CateProcterBean.DataBean.CatedataBean, BaseViewHolder> {


    public CateProcterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateProcterBean.DataBean.CatedataBean item) {

        ImageView imageView = (ImageView) holder.getView(R.id.cate_image);
        Glide.with(mContext).load(item.getPic()).into(imageView);
        holder.setText(R.id.cate_text, item.getName());

        holder.addOnClickListener(R.id.cate_image);
    }
}
