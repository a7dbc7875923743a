/*
 * Shows each impression tag as its name followed by its count in parentheses, so a tag named Tidy
 * with sum 3 reads "Tidy(3)".
 */
package com.velnodex.employer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.AuntDetailBean;

public class ImpressionAdapter extends BaseQuickAdapter<AuntDetailBean.DataBean.UserimpreBean, BaseViewHolder> {
    public ImpressionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuntDetailBean.DataBean.UserimpreBean userimpreBean) {
        helper.setText(R.id.impression_text, userimpreBean.getName() + "(" + userimpreBean.getSum() + ")");
    }
}
