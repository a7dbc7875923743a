/*
 * Fills each row of a list of aunt-detail authentication tags, loading the tag's picture URL into
 * iv_pic with Glide and showing the tag name in tv_txt.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntDetailBean;

public class AyInfoTagAdapter extends BaseQuickAdapter<AuntDetailBean.DataBean.AuthtagBean, BaseViewHolder> {

    public AyInfoTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntDetailBean.DataBean.AuthtagBean item) {
        ImageView mineImage = helper.getView(R.id.iv_pic);
        // Glide is bound to the adapter's context, so the load follows that context's lifecycle
        // and replaces any image left in a recycled row.
        Glide.with(mContext).load(item.getPic()).into(mineImage);
        TextView name = helper.getView(R.id.tv_txt);
        name.setText(item.getName());
    }
}
