/*
 * Fills each payment row of an order from a PaydataBean, writing its name, price and date into the
 * three text views of the row layout passed to the constructor.
 */
package com.velnodex.employer.ui.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderDetailBean;

/**
 * One row per payment of the order: what was paid, the amount and when.
 */
public class PayDataAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.PaydataBean, BaseViewHolder> {
    public PayDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.PaydataBean bean) {
        // A null price still shows the bare "¥" sign rather than "¥null", while name and date are
        // set unchanged.
        helper.setText(R.id.paydata_name_text, bean.getName())
                .setText(R.id.paydata_price_text, "¥" + (bean.getPrice() == null ? "" : bean.getPrice()))
                .setText(R.id.paydata_date_text, bean.getDate());
    }
}
