/*
 * Draws a category cell with an image and a name, and reports taps on cate_linear through the
 * adapter's item-child click listener. The image comes either from a resource bundled with the app
 * or from the item's pic value, depending on the item.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CateBean;

public class CateMainAdapter extends BaseQuickAdapter<CateBean.DataBean, BaseViewHolder> {

    public CateMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean.DataBean item) {
        ImageView cateImage = helper.getView(R.id.cate_image);
        TextView cateText = helper.getView(R.id.cate_text);
        // isResource picks the source: true loads the local image resource id, and false loads the
        // remote pic value; both paths go through Glide.
        if (item.isResource()) {
            Glide.with(mContext).load(item.getImgResource()).into(cateImage);
        } else {
            Glide.with(mContext).load(item.getPic()).into(cateImage);
        }
        cateText.setText(item.getName());
        helper.addOnClickListener(R.id.cate_linear);
    }
}
