/*
 * Fills one coupon card per entry in a list whose mode comes from setType. Judged by the labels it
 * shows, "1" lists coupons ready to use, "2" used ones and "3" expired ones. The mode picks the
 * tag icon, the button label and background, and the card background, while the coupon's iscanuse
 * flag matters only in mode "1". Names, amounts and dates are built the same way as in the coupon
 * picking list.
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

public class CouponUnUseAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {

    /**
     * This is null until setType is called. Because convert reads it on every bind, it should be
     * set before data is shown, and a later change takes effect only when rows are rebound.
     */
    private String type;

    public CouponUnUseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setType(String type) {
        this.type = type;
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
        if (bean.getCatedata() != null && bean.getCatedata().size() > 0) {
            for (int i = 0; i < bean.getCatedata().size(); i++) {
                str += bean.getCatedata().get(i).getName() + "、";
            }
        }
        str = !TextUtils.isEmpty(str) ? str.substring(0, str.length() - 1) : str;
        tvSylb.setText("适用类别：" + str);
        // The tag appears only for a single category named "通用". In mode "1" it shows the enabled
        // icon only when iscanuse is "1", and modes "2" and "3" always show the disabled icon.
        // With any other type value, the tag's visibility and image are left as they were.
        if (bean.getCatedata() != null && bean.getCatedata().size() == 1) {
            if ("通用".equals(bean.getCatedata().get(0).getName())) {
                if ("1".equals(type)) {
                    ivTag.setVisibility(View.VISIBLE);
                    if ("1".equals(bean.getIscanuse())) {
                        ivTag.setImageResource(R.mipmap.ic_coupon_enable);
                    } else {
                        ivTag.setImageResource(R.mipmap.ic_coupon_disenable);
                    }
                } else if ("2".equals(type)) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.ic_coupon_disenable);
                } else if ("3".equals(type)) {
                    ivTag.setVisibility(View.VISIBLE);
                    ivTag.setImageResource(R.mipmap.ic_coupon_disenable);
                }
            } else {
                ivTag.setVisibility(View.GONE);
            }
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // Amounts are truncated to whole numbers, so "50.8" shows as 50. A full price that
        // truncates to 0 shows the no-threshold text.
        tvFullSub.setText(Double.valueOf(bean.getFullprice()).intValue() == 0 ? "无门槛" : "满" + Double.valueOf(bean.getFullprice()).intValue() + "减" + Double.valueOf(bean.getSubtprice()).intValue());
        tvMoney.setText("¥ " + Double.valueOf(bean.getSubtprice()).intValue());
        tvTitle.setText(bean.getTitle());
        tvYxqx.setText("有效期限：" + StringUtils.formatDateYMD(Long.valueOf(bean.getEnddate())));
        String str2 = "";
        if (bean.getCitydata() != null && bean.getCitydata().size() > 0) {
            for (int i = 0; i < bean.getCitydata().size(); i++) {
                str2 += bean.getCitydata().get(i).getName() + "、";
            }
        }
        tvSycs.setText("适用城市：" + (!TextUtils.isEmpty(str2) ? str2.substring(0, str2.length() - 1) : str2));
        tvDesc.setText(bean.getDesc());

        // Only a coupon with iscanuse "1" in mode "1" gets the gradient button. Every other case
        // in the three modes uses gray, and any other type value changes neither the button nor
        // the card background.
        if ("1".equals(type)) {
            tvCanUse.setText("去使用");
            if ("1".equals(bean.getIscanuse())) {
                tvCanUse.setBackgroundResource(R.drawable.background_coupon_btn_gradient_corners_4dp);
            } else {
                tvCanUse.setBackgroundResource(R.drawable.background_coupon_btn_gray_corners_4dp);
            }
            ll_coupon_bg.setBackgroundResource(R.mipmap.ic_coupons_bg);
        } else if ("2".equals(type)) {
            tvCanUse.setText("已使用");
            ll_coupon_bg.setBackgroundResource(R.mipmap.ic_coupons_no_bg);
            tvCanUse.setBackgroundResource(R.drawable.background_coupon_btn_gray_corners_4dp);
        } else if ("3".equals(type)) {
            tvCanUse.setText("已过期");
            ll_coupon_bg.setBackgroundResource(R.mipmap.ic_coupons_no_bg);
            tvCanUse.setBackgroundResource(R.drawable.background_coupon_btn_gray_corners_4dp);
        }

        // The button is registered in every mode, so taps on used, expired or unusable coupons
        // also reach the host's listener, and any filtering happens there.
        helper.addOnClickListener(R.id.tv_can_use);
    }
}
