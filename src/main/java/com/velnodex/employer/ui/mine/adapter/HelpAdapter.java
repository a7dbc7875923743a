/*
 * Renders each help entry as a numbered title with a description that is shown or hidden by the
 * item's isOpen flag. It also marks the title row as a child click target.
 */
package com.velnodex.employer.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.HelpBean;

public class HelpAdapter extends BaseQuickAdapter<HelpBean.DataBean, BaseViewHolder> {

    public HelpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.DataBean item) {
      	helper.addOnClickListener(R.id.title_linear);
        // Numbering follows the row's layout position plus one, so position 0 shows '1、' before
        // the title.
        helper.setText(R.id.title_text,(helper.getLayoutPosition()+1)+"、"+item.getTitle());
        helper.setText(R.id.msg_text, item.getDesc());
        // setGone's flag means visible here: isOpen 1 shows the description with the downward
        // icon, and any other value hides it and shows the right-pointing icon.
        if (item.getIsOpen() == 1) {
            helper.setGone(R.id.msg_text, true);
            helper.setImageResource(R.id.icon_image, R.mipmap.icon_bottom);
        } else {
            helper.setGone(R.id.msg_text, false);
            helper.setImageResource(R.id.icon_image, R.mipmap.icon_help_right);
        }
    }
}
