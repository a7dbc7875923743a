/*
 * Fills one coupon card per entry in a picking list. Category and city names are joined with "、",
 * the threshold and discount amounts are shown as whole numbers, and the end date is formatted as
 * year-month-day. Only taps on the item_onclick view are reported to the host, which receives the
 * position through the adapter's child-click listener.
 */
package com.velnodex.employer.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.utils.StringUtils;

public class CouponSelectAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {

    private String type = "1";

    public CouponSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean bean) {
        ImageView ivTag = helper.getView(R.id.iv_tag);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvCanUse = helper.getView(R.id.tv_can_use);
        TextView tvFullSub = helper.getView(R.id.tv_full_sub);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSylb = helper.getView(R.id.tv_sylb);
        TextView tvYxqx = helper.getView(R.id.tv_yxqx);
        TextView tvSycs = helper.getView(R.id.tv_sycs);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        LinearLayout ll_coupon_bg = helper.getView(R.id.ll_coupon_bg);
        String str = "";
        // Each category name gets a trailing "、" and the next step strips the last one, so names A
        // and B give "A、B". A null or empty list leaves the text empty and skips the substring.
        if (bean.getCatedata() != null && bean.getCatedata().size() > 0) {
            for (int i = 0; i < bean.getCatedata().size(); i++) {
                str += bean.getCatedata().get(i).getName() + "、";
            }
        }
        str = !TextUtils.isEmpty(str) ? str.substring(0, str.length() - 1) : str;
        tvSylb.setText("适用类别：" + str);
        // The tag shows only when the single category is "通用". A null list hides the tag.
        if (bean.getCatedata() != null) {
            if (bean.getCatedata().size() == 1) {
                if ("通用".equals(bean.getCatedata().get(0).getName())) {
                    ivTag.setVisibility(View.VISIBLE);

                    ivTag.setImageResource(R.mipmap.ic_coupon_enable);

                } else {
                    ivTag.setVisibility(View.GONE);
                }
            } else {
                ivTag.setVisibility(View.GONE);
            }
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // Amounts are parsed as doubles and truncated by intValue, so a full price of "99.9" and a
        // discount of "10.5" read "满99减10". A full price such as "0.5" truncates to 0 and shows
        // the no-threshold text. A value that is not a number makes Double.valueOf throw
        // NumberFormatException.
        tvFullSub.setText(Double.valueOf(bean.getFullprice()).intValue() == 0 ? "无门槛" : "满" + Double.valueOf(bean.getFullprice()).intValue() + "减" + Double.valueOf(bean.getSubtprice()).intValue());
        tvMoney.setText("¥ " + Double.valueOf(bean.getSubtprice()).intValue());
        tvTitle.setText(bean.getTitle());
        // The end date is parsed as a long before formatting, so a null or non-numeric value makes
        // Long.valueOf throw.
        tvYxqx.setText("有效期限：" + StringUtils.formatDateYMD(Long.valueOf(bean.getEnddate())));
        String str2 = "";
        if (bean.getCitydata() != null && bean.getCitydata().size() > 0) {
            for (int i = 0; i < bean.getCitydata().size(); i++) {
                str2 += bean.getCitydata().get(i).getName() + "、";
            }
        }
        tvSycs.setText("适用城市：" + (!TextUtils.isEmpty(str2) ? str2.substring(0, str2.length() - 1) : str2));
        tvDesc.setText(bean.getDesc());

        helper.addOnClickListener(R.id.item_onclick);


    }
}
