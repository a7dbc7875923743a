/*
 * Shows authentication tags from the aunt list bean: Glide loads each tag's picture into iv_pic,
 * and the tag name goes into tv_txt.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntBean;

public class AySxInfoTagAdapter extends BaseQuickAdapter<AuntBean.DataBeanX.AuthtagBean, BaseViewHolder> {

    public AySxInfoTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntBean.DataBeanX.AuthtagBean item) {
        ImageView mineImage = helper.getView(R.id.iv_pic);
        // The same row binding as AyInfoTagAdapter, but here the items come from AuntBean's
        // DataBeanX instead of the detail bean.
        Glide.with(mContext).load(item.getPic()).into(mineImage);
        TextView name = helper.getView(R.id.tv_txt);
        name.setText(item.getName());
    }
}
