/*
 * Binds one order per row of the abnormal service list and switches between a cleaning layout and
 * a general service layout by order type. The status line gains the abnormal state in parentheses
 * when one exists. A delete button shows only when the order carries buttons. Taps on the row and
 * on the delete button are registered as child clicks for the hosting screen.
 */
package com.velnodex.employer.ui.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderlistBean;
import com.velnodex.employer.view.CircularImage;

public class ServiceAbnormalAdapter extends BaseQuickAdapter<OrderlistBean.DataBeanX.DataBean, BaseViewHolder> {

    public ServiceAbnormalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderlistBean.DataBeanX.DataBean item) {
        helper.setText(R.id.catename_text, item.getCatename());
        // A missing or empty abnormal text shows the plain status; otherwise status "A" with
        // abnormal text "B" reads "A(B)".
        if (item.getAbnstatus() == null || TextUtils.isEmpty(item.getAbnstatus().getText())) {
            helper.setText(R.id.status_text, item.getStatus().getText());
        } else {
            helper.setText(R.id.status_text, item.getStatus().getText() + "(" + item.getAbnstatus().getText() + ")");
        }

        // Order type "1" shows the cleaning block and hides the service block. There, units "5" is
        // priced per hour with a duration label, and any other unit per square metre with an area
        // label.
        if ("1".equals(item.getOrdertype())) {
            helper.setGone(R.id.baojie_linear, true);
            helper.setGone(R.id.service_linear, false);
            helper.setText(R.id.time_baojie_text, item.getSerperd());
            if (item.getUnits().equals("5")) {
                helper.setText(R.id.unit_text, "服务时长：");
                helper.setText(R.id.price_text, String.valueOf(item.getPrice()) + "元/小时");
            } else {
                helper.setText(R.id.unit_text, "服务面积：");
                helper.setText(R.id.price_text, String.valueOf(item.getPrice()) + "元/平米");
            }
            helper.setText(R.id.sertimes_text, item.getSertimes());
        } else {
            helper.setGone(R.id.baojie_linear, false);
            helper.setGone(R.id.service_linear, true);

            helper.setText(R.id.date_text, item.getSerperd());
            // Units "4" labels the number as service times, and any other unit labels it as days.
            if (item.getUnits().equals("4")) {
                helper.setText(R.id.service_units_text, "服务次数：");
            } else {
                helper.setText(R.id.service_units_text, "服务天数：");
            }
            //若次数或者天数为空，则不显示
            if (!TextUtils.isEmpty(item.getSertimes())) {
                helper.setGone(R.id.service_num_linear, true);
                helper.setText(R.id.service_num_text, item.getSertimes());
            } else {
                helper.setGone(R.id.service_num_linear, false);
            }
            CircularImage imageView = helper.getView(R.id.head_service_image);
            Glide.with(mContext).load(item.getPic()).into(imageView);
            helper.setText(R.id.name_service_text, item.getName());
        }
        //是否显示底部按钮，若为空则不显示
        if (item.getBtn() != null && item.getBtn().size() > 0) {
            helper.setGone(R.id.delete_text, true);
        } else {
            helper.setGone(R.id.delete_text, false);
        }
        helper.addOnClickListener(R.id.item_linear);
        helper.addOnClickListener(R.id.delete_text);
    }
}
