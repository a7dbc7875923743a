/*
 * Fills each coupon row of a list from one CouponBean.DataBean: the discount amount, the title, a
 * spend-threshold line, the joined category names and a claimed or unclaimed icon. It also
 * registers the icon as a child click target, so taps on it reach the adapter's child click
 * listener.
 */
package com.velnodex.employer.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.utils.StringUtils;

public class CouponAdapter extends BaseQuickAdapter<CouponBean.DataBean, BaseViewHolder> {

    public CouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean item) {
        helper.setText(R.id.price_text, StringUtils.sunString(item.getSubtprice(), "."));
        helper.setText(R.id.title_text, item.getTitle());
        helper.setText(R.id.desc_text, "满" + StringUtils.sunString(item.getFullprice(), ".") + "元减" + StringUtils.sunString(item.getSubtprice(), ".") + "元");
        String catedataName = "";
        // Each name gets a trailing '、', and the check below strips the last one: names A and B
        // give 'A、B、', which is shown as 'A、B'. An empty list sets no text.
        for (int i = 0; i < item.getCatedata().size(); i++) {
            catedataName+=item.getCatedata().get(i).getName()+"、";
        }
        if (catedataName.length()>0){
            helper.setText(R.id.catedata_text, catedataName.substring(0, catedataName.length() - 1));
        }
        // isdraw is compared as text, so only the string "1" shows the selected icon; null or any
        // other value shows the unselected one.
        if ("1".equals(item.getIsdraw())){
            helper.setImageResource(R.id.isdraw_image, R.mipmap.item_coupon_right_select);
        }else {
            helper.setImageResource(R.id.isdraw_image, R.mipmap.item_coupon_right_unselect);
        }
        helper.addOnClickListener(R.id.isdraw_image);
    }
}
