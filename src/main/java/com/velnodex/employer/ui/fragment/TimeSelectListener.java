/*
 * Writes a picked date into the fragment's tv_choose_date field, as a millisecond timestamp
 * formatted by BaseMethod.getStrTime2. That field is null once the view binding has been unbound.
 */
package com.velnodex.employer.ui.fragment;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.velnodex.employer.utils.BaseMethod;

import java.util.Date;

//日期选择监听
class TimeSelectListener implements OnTimeSelectListener {
    final AddNeedsFragment fragment;

    TimeSelectListener(AddNeedsFragment addNeedsFragment) {
        this.fragment = addNeedsFragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        fragment.tv_choose_date.setText(BaseMethod.getStrTime2(String.valueOf(date.getTime())));
    }
}
