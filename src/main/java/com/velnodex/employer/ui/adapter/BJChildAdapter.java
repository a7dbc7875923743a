/*
 * Draws one row per time slot in a cleaning-service day. Each slot has one of three looks:
 * disabled (grey), selected (orange text on a round background) or unselected. Only slots that are
 * not disabled report clicks to the adapter's item-child click listener. The label is the slot's
 * date field formatted as hours and minutes.
 */
package com.velnodex.employer.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CleaningServiceDataBean;
import com.velnodex.employer.utils.StringUtils;

public class BJChildAdapter extends BaseQuickAdapter<CleaningServiceDataBean.DataBeanX.ServetimedataBean.DataBean, BaseViewHolder> {

    public BJChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CleaningServiceDataBean.DataBeanX.ServetimedataBean.DataBean item) {
        LinearLayout itemLinear = helper.getView(R.id.item_linear);
        TextView tvContent = helper.getView(R.id.tv_txt_1);
        // disable == 1 takes priority over isSelected, so a slot that is both disabled and
        // selected is still drawn grey and cannot be clicked.
        if (item.disable == 1) {
            itemLinear.setBackgroundResource(R.drawable.background_bj_round_hui);
            tvContent.setTextColor(Color.parseColor("#666666"));
            // Holders are recycled, so a listener added for an enabled slot earlier is cleared
            // here, or a disabled slot would still report clicks.
            itemLinear.setOnClickListener(null);
            itemLinear.setClickable(false);
        } else {
            if (item.isSelected == true) {
                itemLinear.setBackgroundResource(R.mipmap.background_bj_round);
                tvContent.setTextColor(Color.parseColor("#FF4F20"));
            } else {
                itemLinear.setBackgroundResource(R.drawable.background_bj_round_un);
                tvContent.setTextColor(Color.parseColor("#666666"));
            }
            // Registers item_linear with the adapter so a tap goes to its item-child click
            // listener; the caller sets isSelected and refreshes.
            helper.addOnClickListener(R.id.item_linear);
        }

        // date holds a numeric string; Long.valueOf throws NumberFormatException if it is not one,
        // for example an empty string.
        tvContent.setText(StringUtils.formatHHMM(Long.valueOf(item.date)));
    }
}
