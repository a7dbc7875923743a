/*
 * Binds one message row: the formatted time, an unread marker, the title and description, a child
 * click target on examine_linear, and a section that is shown or hidden by message type.
 */
package com.velnodex.employer.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.MessageListBean;
import com.velnodex.employer.utils.StringUtils;

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBeanX.DataBean, BaseViewHolder> {
    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.time_text, StringUtils.formatYYYYMMddHHmmss(item.getDate()));
        TextView unread_text = helper.getView(R.id.message_unread_text);
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows lay out the
        // same.
        if (item.getIsread() == 1) {
            unread_text.setVisibility(View.INVISIBLE);
        } else {
            unread_text.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.message_title, item.getTitle());
        helper.setText(R.id.message_desc, item.getDesc());
        helper.addOnClickListener(R.id.examine_linear);
        // Only type 201 hides ll_need_message_look; every other type shows it, because setGone's
        // flag means visible.
        if (item.getType()==201){
            helper.setGone(R.id.ll_need_message_look,false);
        }else {
            helper.setGone(R.id.ll_need_message_look,true);
        }
    }
}
