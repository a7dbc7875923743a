/*
 * Shows service-duration choices as "N小时" (N hours). Each choice is drawn grey when it is not
 * available, orange when it is available and selected, and plain when it is available and not
 * selected. Every row reports clicks through the adapter's item-child click listener, whether or
 * not it is available.
 */
package com.velnodex.employer.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.ServiceTime;

public class BJServiceTimeAdapter extends BaseQuickAdapter<ServiceTime, BaseViewHolder> {

    public BJServiceTimeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceTime item) {
        LinearLayout itemLinear = helper.getView(R.id.item_linear);
        TextView tvContent = helper.getView(R.id.tv_txt_1);
        //true为可用（白色），false为不可用灰色
        if (item.isCanable) {
            //选中为红色边框，没选中为白色背景
            if (item.isSelected == true) {
                itemLinear.setBackgroundResource(R.mipmap.background_bj_round );
                tvContent.setTextColor(Color.parseColor("#FF4F20"));
            } else {
                itemLinear.setBackgroundResource(R.drawable.background_bj_round_un);
                tvContent.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            itemLinear.setBackgroundResource(R.drawable.background_bj_round_hui);
            tvContent.setTextColor(Color.parseColor("#666666"));
        }
        // The listener is added even for unavailable items, so the click handler must check
        // isCanable itself before selecting one.
        helper.addOnClickListener(R.id.item_linear);

        // For example h = 3 gives "3小时"; h is joined as text, so the label shows whatever value it
        // holds.
        tvContent.setText(item.h + "小时");
    }
}
