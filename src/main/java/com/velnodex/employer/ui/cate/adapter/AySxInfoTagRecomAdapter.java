/*
 * Binds each certification tag of a recommended worker to one cell, loading the tag's picture into
 * iv_pic with Glide and putting its name in tv_txt. SelectPersonRecomAdapter creates one of these
 * for every row and fills it from that row's tag list.
 */
package com.velnodex.employer.ui.cate.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntRecomBean;

public class AySxInfoTagRecomAdapter extends BaseQuickAdapter<AuntRecomBean.DataBean.AuthtagBean, BaseViewHolder> {

    public AySxInfoTagRecomAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuntRecomBean.DataBean.AuthtagBean item) {
        ImageView iv_pic = (ImageView) holder.getView(R.id.iv_pic);
        Glide.with(mContext).load(item.getPic()).into(iv_pic);
        TextView tv_txt = (TextView) holder.getView(R.id.tv_txt);
        tv_txt.setText(item.getName());
    }
}
