/*
 * Binds each certificate entry by loading its pic into certificate_image with Glide and
 * registering that image for child clicks.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntDetailBean;

/**
 * 证书
 */

public class TraincertificateAdapter extends BaseQuickAdapter<AuntDetailBean.DataBean.OrgquaBean, BaseViewHolder> {
    public TraincertificateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntDetailBean.DataBean.OrgquaBean item) {
        ImageView imageView = helper.getView(R.id.certificate_image);
        Glide.with(mContext).load(item.getPic()).into(imageView);

        // This registration lets an OnItemChildClickListener on this adapter learn which
        // certificate was tapped by its position.
        helper.addOnClickListener(R.id.certificate_image);
    }
}
