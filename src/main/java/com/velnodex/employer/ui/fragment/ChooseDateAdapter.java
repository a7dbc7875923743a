/*
 * Shows one row per entry as a numbered occurrence label. Tapping a row opens a date picker
 * limited to the period from now to one year later. An ItemTimeSelectListener tied to that row's
 * holder writes the chosen date back into the row. The fragment reference supplies the Activity
 * the picker needs.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velnodex.employer.R;

import java.util.Calendar;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

//日期选择适配器
class ChooseDateAdapter extends SuperAdapter<String> {
    final AddNeedsFragment fragment;

    ChooseDateAdapter(AddNeedsFragment addNeedsFragment, Context context, List<String> data, int layoutResId) {
        super(context, data, layoutResId);
        this.fragment = addNeedsFragment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String unused) {
        // The label uses the adapter position plus one, so the first row reads 第1次 and the third
        // reads 第3次. The String item itself is never displayed.
        holder.setText(R.id.tv_choose_date_hint, "第" + (holder.getAdapterPosition() + 1) + "次");
        holder.itemView.setOnClickListener(v12 -> {
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            // Setting year, month and day to their current values leaves the time of day
            // unchanged, so the range starts at the present moment.
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
            Calendar endDate = Calendar.getInstance();
            // The end of the range is the same calendar day one year ahead.
            endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
            // The second setType call replaces the first, so the picker shows only the year, month
            // and day columns.
            TimePickerView pvTime = new TimePickerBuilder(fragment.getActivity(), new ItemTimeSelectListener(ChooseDateAdapter.this, holder)).setType(new boolean[]{true, true, true, true, true, true}).setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleSize(20)//标题文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.parseColor("#FF0000"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                    .setTitleBgColor(-1)//标题背景颜色
                    .setBgColor(-1)//滚轮背景颜色
                    .setDate(selectedDate)//当前时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setType(new boolean[]{true, true, true, false, false, false}).isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build();
            pvTime.show();
        });
    }
}
