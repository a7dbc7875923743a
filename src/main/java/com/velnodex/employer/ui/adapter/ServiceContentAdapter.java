/*
 * Shows one service category per row as a title followed by its option names joined with commas.
 */
package com.velnodex.employer.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderDetailBean;

public class ServiceContentAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.ServedataBean, BaseViewHolder> {

    public ServiceContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.ServedataBean item) {
        String content = "";
        helper.setText(R.id.tv_title, item.getName() + "：");
        // Each name is prefixed with a comma, and the first comma is cut off below; names A and B
        // build ",A,B" and show "A,B", while an empty list leaves the text empty.
        for (int i = 0; i < item.getData().size(); i++) {
            content = content + "," + item.getData().get(i).name;
        }
        if (!TextUtils.isEmpty(content)) {
            helper.setText(R.id.tv_content, content.substring(1, content.length()));
        } else {
            helper.setText(R.id.tv_content, "");
        }

    }
}
