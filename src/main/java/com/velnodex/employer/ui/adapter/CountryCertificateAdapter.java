/*
 * Shows each certificate picture in a list cell, loading its address with Glide.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntDetailBean;

public class CountryCertificateAdapter extends BaseQuickAdapter<AuntDetailBean.DataBean.NationquaBean, BaseViewHolder> {
    public CountryCertificateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntDetailBean.DataBean.NationquaBean nationquaBean) {
        ImageView certificateImage = helper.getView(R.id.certificate_image);
        Glide.with(mContext).load(nationquaBean.getPic()).into(certificateImage);
        // Taps on the image go to the host's child-click listener with the row position, from
        // which it can fetch that certificate's entry.
        helper.addOnClickListener(R.id.certificate_image);
    }
}
