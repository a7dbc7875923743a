/*
 * Shows each city's name in a list row and reports taps on the name to the host's child-click
 * listener, which gets the position to look up the chosen city.
 */
package com.velnodex.employer.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CityBean;

public class SelectCityAdapter extends BaseQuickAdapter<CityBean.DataBean, BaseViewHolder> {
    public SelectCityAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean.DataBean item) {
        TextView cityText = helper.getView(R.id.city_text);
        cityText.setText(item.getName());
        helper.addOnClickListener(R.id.city_text);
    }
}
