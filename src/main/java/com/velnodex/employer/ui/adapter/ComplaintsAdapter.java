/*
 * Lists complaint reasons as single-choice radio rows with a divider under each row except the
 * last. The selected position lives in the adapter and is changed by setSelected, which redraws
 * every row. Taps on select_linear go to the item-child click listener, which is expected to call
 * setSelected.
 */
package com.velnodex.employer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.TagDataBean;

public class ComplaintsAdapter extends BaseQuickAdapter<TagDataBean.DataBean, BaseViewHolder> {
    /**
     * -1 leaves every row unselected until setSelected is first called.
     */
    private int selected = -1;

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }
    public ComplaintsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagDataBean.DataBean item) {
        // The last row hides its divider; both branches are needed because a recycled holder may
        // arrive with the divider hidden or shown.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view_line,false);
        }else{
            helper.setVisible(R.id.view_line,true);
        }
        helper.setText(R.id.select_text,item.getName());
        // The row whose layout position equals the stored choice shows the selected radio image,
        // and all other rows show the unselected one.
        if (selected == helper.getLayoutPosition()) {
            helper.setImageResource(R.id.select_image, R.mipmap.radiobutton_select);
        } else {
            helper.setImageResource(R.id.select_image, R.mipmap.radiobutton_unselect);
        }
        helper.addOnClickListener(R.id.select_linear);
    }
}
