/*
 * Receives the date confirmed in a row's date picker and writes it into that row's tv_choose_date.
 * The date is converted from its millisecond timestamp by BaseMethod.getStrTime2. The holder is
 * the one from the row that was tapped when ChooseDateAdapter created this listener.
 */
package com.velnodex.employer.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velnodex.employer.R;
import com.velnodex.employer.utils.BaseMethod;

import java.util.Date;

import org.byteam.superadapter.SuperViewHolder;

//时间选择监听
class ItemTimeSelectListener implements OnTimeSelectListener {
    final ChooseDateAdapter adapter;

    final SuperViewHolder holder;

    ItemTimeSelectListener(ChooseDateAdapter adapter, SuperViewHolder superViewHolder) {
        this.adapter = adapter;
        this.holder = superViewHolder;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        holder.setText(R.id.tv_choose_date, BaseMethod.getStrTime2(String.valueOf(date.getTime())));
    }
}
