/*
 * Lists cancellation reasons as single-choice radio rows. The chosen position is kept in the
 * adapter, and the matching row shows the selected radio image. The caller sets the choice from a
 * select_linear click by calling setSelected.
 */
package com.velnodex.employer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.TagDataBean;

public class BjCancelOrderReasonAdapter extends BaseQuickAdapter<TagDataBean.DataBean, BaseViewHolder> {
    /**
     * -1 means nothing is chosen yet, so no row matches and every radio starts unselected.
     */
    private int selected = -1;

    public void setSelected(int position) {
        selected = position;
        // A full refresh redraws every row, so the old choice is cleared and the new one is marked
        // in one pass.
        notifyDataSetChanged();
    }
    public BjCancelOrderReasonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagDataBean.DataBean item) {
        helper.setText(R.id.select_text,item.getName());
        // Compares with the layout position, so setSelected must be passed the same position the
        // click reports.
        if (selected == helper.getLayoutPosition()) {
            helper.setImageResource(R.id.select_image, R.mipmap.radiobutton_select);
        } else {
            helper.setImageResource(R.id.select_image, R.mipmap.radiobutton_unselect);
        }
        helper.addOnClickListener(R.id.select_linear);
    }
}
