/*
 * Draws one row per service day: a formatted date in tv_txt_1 and, in tv_txt_2, a bracketed label
 * with either "today" or the weekday. Selected days get orange text on the round background, and
 * all others get grey text on the unselected background. Every row's item_linear is registered for
 * item-child clicks, so selecting a day is handled by the caller. The first row in the adapter is
 * always labelled today, whatever its week value.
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

public class BJParentAdapter extends BaseQuickAdapter<CleaningServiceDataBean.DataBeanX.ServetimedataBean, BaseViewHolder> {

    public BJParentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CleaningServiceDataBean.DataBeanX.ServetimedataBean item) {
        // The adapter position, not the date, decides the "today" label, so the list must begin
        // with the current day for that label to be right.
        int mLayoutPosition = helper.getAdapterPosition();
        LinearLayout itemLinear = helper.getView(R.id.item_linear);
        TextView tvContent1 = helper.getView(R.id.tv_txt_1);
        TextView tvContent2 = helper.getView(R.id.tv_txt_2);
        if (item.isSelected == true) {
            itemLinear.setBackgroundResource(R.mipmap.background_bj_round);
            tvContent1.setTextColor(Color.parseColor("#FF4F20"));
            tvContent2.setTextColor(Color.parseColor("#FF4F20"));
        } else {
            itemLinear.setBackgroundResource(R.drawable.background_bj_round_un);
            tvContent1.setTextColor(Color.parseColor("#666666"));
            tvContent2.setTextColor(Color.parseColor("#666666"));
        }
        // date is a numeric string passed through Long.valueOf, which throws on non-numeric text,
        // before formatDateYD formats it as a month/day style date.
        tvContent1.setText(StringUtils.formatDateYD(Long.valueOf(item.date)));
        // Position 0 shows "(今天)" ("today"); every other row maps its week value to a weekday
        // below.
        if (mLayoutPosition == 0) {
            tvContent2.setText("(今天)");
        } else {
            // week runs "0" to "6" with "0" for Sunday, for example "3" shows "(周三)", Wednesday;
            // any other value sets no text in this branch.
            switch (item.week) {
                case "0":
                    tvContent2.setText("(周日)");
                    break;
                case "1":
                    tvContent2.setText("(周一)");
                    break;
                case "2":
                    tvContent2.setText("(周二)");
                    break;
                case "3":
                    tvContent2.setText("(周三)");
                    break;
                case "4":
                    tvContent2.setText("(周四)");
                    break;
                case "5":
                    tvContent2.setText("(周五)");
                    break;
                case "6":
                    tvContent2.setText("(周六)");
                    break;
            }
        }
        // Every day row is clickable, unlike slot rows, which have a disabled state.
        helper.addOnClickListener(R.id.item_linear);
    }
}
