/*
 * Draws one day cell of a service calendar and decides whether it can be tapped. States are
 * checked in a fixed order: selected, then finished service, then type "2", type "3", and finally
 * everything else. Each state sets the text colour, background, work and holiday icons, rest label
 * and the enabled flag. Clicks go through the adapter's item-child listener on all_relative, and a
 * cell whose view is disabled does not fire that click.
 */
package com.velnodex.employer.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CalendarBean;

public class CalendarAdapter extends BaseQuickAdapter<CalendarBean.DataBean, BaseViewHolder> {

    public CalendarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarBean.DataBean item) {
        // relativeLayout and all_relative are the same view, fetched twice; one gets the state
        // styling and the other the enabled flag.
        RelativeLayout relativeLayout = helper.getView(R.id.all_relative);
        // Registered for every cell; whether a tap actually reaches the listener depends on the
        // setEnabled call made in each branch.
        helper.addOnClickListener(R.id.all_relative);
        RelativeLayout all_relative = helper.getView(R.id.all_relative);
        ImageView calendar_work_image = helper.getView(R.id.calendar_work_image);
        ImageView calendar_holiday_image = helper.getView(R.id.calendar_holiday_image);
        TextView day_text = helper.getView(R.id.day_text);
        TextView rest_text = helper.getView(R.id.rest_text);
        day_text.setText(item.getDay());
        // Selection wins over every other state, e.g. isSelect "1" with type "2" gives white text
        // on the red dot, rest label shown, cell enabled.
        if ("1".equals(item.getIsSelect())) {
            day_text.setTextColor(mContext.getResources().getColor(R.color.white));
            all_relative.setBackgroundResource(R.drawable.shape_red_dot);
            calendar_work_image.setVisibility(View.INVISIBLE);
            calendar_holiday_image.setVisibility(View.INVISIBLE);
            rest_text.setVisibility(View.VISIBLE);
            // A selected day of type "100" or "101" is disabled; getType must not be null here,
            // since equals is called on it.
            if (item.getType().equals("100") || item.getType().equals("101")) {
                relativeLayout.setEnabled(false);
            } else {
                relativeLayout.setEnabled(true);
            }
        } else if ("1".equals(item.getIsfinishservice())) {
            day_text.setTextColor(mContext.getResources().getColor(R.color.gray_calendar));
            all_relative.setBackgroundResource(R.color.white);
            calendar_work_image.setVisibility(View.VISIBLE);
            calendar_holiday_image.setVisibility(View.INVISIBLE);
            rest_text.setVisibility(View.INVISIBLE);
            relativeLayout.setEnabled(false);
        } else if ("2".equals(item.getType())) {
            day_text.setTextColor(mContext.getResources().getColor(R.color.black));
            all_relative.setBackgroundResource(R.color.white);
            calendar_work_image.setVisibility(View.VISIBLE);
            calendar_holiday_image.setVisibility(View.INVISIBLE);
            rest_text.setVisibility(View.INVISIBLE);
            relativeLayout.setEnabled(true);
        } else if ("3".equals(item.getType())) {
            day_text.setTextColor(mContext.getResources().getColor(R.color.black));
            all_relative.setBackgroundResource(R.color.white);
            calendar_work_image.setVisibility(View.VISIBLE);
            calendar_holiday_image.setVisibility(View.VISIBLE);
            rest_text.setVisibility(View.INVISIBLE);
            relativeLayout.setEnabled(true);
        } else { // type "1", and any type the calendar doesn't know
            day_text.setTextColor(mContext.getResources().getColor(R.color.gray_calendar));
            all_relative.setBackgroundResource(R.color.white);
            calendar_work_image.setVisibility(View.INVISIBLE);
            calendar_holiday_image.setVisibility(View.INVISIBLE);
            rest_text.setVisibility(View.INVISIBLE);
            relativeLayout.setEnabled(false);
        }
    }
}
