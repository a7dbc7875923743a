/*
 * Fills each comment row with the commenter's username, the date converted by
 * StringUtils.convertDate, and the comment text, with no click handling.
 */
package com.velnodex.employer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CommentsBean;
import com.velnodex.employer.utils.StringUtils;

public class CommentsAdapter extends BaseQuickAdapter<CommentsBean.DataBean, BaseViewHolder> {

    public CommentsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsBean.DataBean item) {
        helper.setText(R.id.name_text,item.getUsername());
        // The raw date from the bean is passed to convertDate as is; the displayed form depends
        // entirely on that helper.
        helper.setText(R.id.time_text, StringUtils.convertDate(item.getDate()));
        helper.setText(R.id.discon_text,item.getDiscon());
    }
}
