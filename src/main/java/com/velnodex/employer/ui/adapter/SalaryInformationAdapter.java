/*
 * Binds each salary period of an order to a row with its date range, a status label and an action
 * button. The button is shown only when the entry has buttons. Taps on the row and on the button
 * both reach the host's child-click listener, which tells them apart by view id.
 */
package com.velnodex.employer.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderDetailBean;

public class SalaryInformationAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean.SalaryBean, BaseViewHolder> {
    public SalaryInformationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean.SalaryBean bean) {
        helper.addOnClickListener(R.id.all_linear);
        helper.addOnClickListener(R.id.salay_btn_text);

        TextView salayBtnText = helper.getView(R.id.salay_btn_text);
        //设置日期
        helper.setText(R.id.date_text, bean.getRange());

        //判断按钮是否显示
        if (bean.getBtn() != null && bean.getBtn().size() > 0) {
            salayBtnText.setVisibility(View.VISIBLE);
        } else {
            salayBtnText.setVisibility(View.GONE);
        }

        // Statuses 2 and 3 share the paid label, and 1 is the only status shown in red. Any other
        // value sets neither the text nor the color.
        switch (bean.getStatus()) {
            case 1:
                helper.setText(R.id.status_text, "未支付");
                helper.setTextColor(R.id.status_text, mContext.getResources().getColor(R.color.red_text));
                break;
            case 2:
                helper.setText(R.id.status_text, "已支付");
                helper.setTextColor(R.id.status_text, mContext.getResources().getColor(R.color.black));
                break;
            case 3:
                helper.setText(R.id.status_text, "已支付");
                helper.setTextColor(R.id.status_text, mContext.getResources().getColor(R.color.black));
                break;
            case 4:
                helper.setText(R.id.status_text, "已评价");
                helper.setTextColor(R.id.status_text, mContext.getResources().getColor(R.color.black));
                break;
        }

    }
}
