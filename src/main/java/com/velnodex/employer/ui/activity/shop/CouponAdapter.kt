/*
 * Binds each coupon row: the discount and the threshold shown as whole numbers through toInt(),
 * the title, and the end date formatted by TimeUtils. It also shows the names the coupon applies
 * to and wires a receive button that passes the coupon id to activity.receiveCoupon.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import com.velnodex.employer.R
import com.velnodex.employer.bean.GetGoodsCouponBean
import com.velnodex.employer.utils.TimeUtils
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class CouponAdapter(
        private val activity:GoodsDetailActivity,context: Context,list: MutableList<GetGoodsCouponBean.DataBeanX.DataBean>,layoutResId:Int):
        SuperAdapter<GetGoodsCouponBean.DataBeanX.DataBean>(context,list,layoutResId){
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetGoodsCouponBean.DataBeanX.DataBean){
        holder.setText(R.id.tv_goods_coupons_price,"¥"+item.subtprice.toInt())
        holder.setText(R.id.tv_full_reduction,"满"+item.fullprice.toInt()+"可用")
        holder.setText(R.id.tv_goods_coupons_name,item.title)
        holder.setText(R.id.tv_coupon_valid_time, "有限期至：" + TimeUtils.formatYMD(item.enddate.toLong()))
        var names = ""
        // Category names take precedence, and goods names are used only when catedata is null or
        // empty. Each name gets a trailing space, so categories A and B give "A B ". With neither
        // list, the label shows just its prefix.
        if (item.catedata != null&&item.catedata.isNotEmpty()) {
            for (k in item.catedata) {//适用分类
                names += k.name+" "
            }
        }else {
            if (item.goods != null&&item.goods.isNotEmpty()) {
                for (j in item.goods) {//适用商品
                    names += j.name+" "
                }
            }
        }
        holder.setText(R.id.tv_goods_coupon_platform, "适用平台："+ names)
        holder.setOnClickListener(R.id.tv_receive){
            activity.receiveCoupon(item.id)
        }
    }
}
