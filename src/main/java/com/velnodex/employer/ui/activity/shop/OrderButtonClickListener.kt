/*
 * Runs the order-level action chosen by a button's type: cancelling through a popup, paying,
 * confirming receipt, deleting after a confirmation dialog, viewing logistics, buying the same
 * items again, or calling the service number. Every action reads the order loaded into
 * OrderDetailActivity, so a tap does nothing until that order has arrived. Network work goes back
 * to the activity through confirmGetGoods, deleteOrder and addCart, whose responses refresh or
 * close the screen.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.velnodex.employer.bean.GoodsAddCartBean
import com.velnodex.employer.bean.GoodsPaySuccessBean
import com.velnodex.employer.bean.OrderInfoBean
import com.velnodex.employer.data.Constants.ORDER_BTN.AFTER_SALES
import com.velnodex.employer.data.Constants.ORDER_BTN.AGAIN_PAY
import com.velnodex.employer.data.Constants.ORDER_BTN.CANCEL
import com.velnodex.employer.data.Constants.ORDER_BTN.CONTACT_AFTER
import com.velnodex.employer.data.Constants.ORDER_BTN.DELETE_ORDER
import com.velnodex.employer.data.Constants.ORDER_BTN.EVALUATION
import com.velnodex.employer.data.Constants.ORDER_BTN.GET_GOODS
import com.velnodex.employer.data.Constants.ORDER_BTN.LOOK_LOGISTICS
import com.velnodex.employer.data.Constants.ORDER_BTN.NOW_PAY
import com.velnodex.employer.data.Constants.SERVICE_PHONE
import com.velnodex.employer.ui.pay.GoodsPayActivity
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.PhoneUtils
import com.velnodex.employer.view.BjCancleGoodsOrderPopupWindow
import kotlinx.android.synthetic.main.activity_goods_pay_later_detail.*

class OrderButtonClickListener(private val buttonAdapter: OrderButtonAdapter,
                               private val item: OrderInfoBean.DataBean.ButtonBeanX.ButtonBean) : View.OnClickListener {

    override fun onClick(v: View) {
        // orderInfoBean stays null until getOrderInfo has succeeded once, and the !! uses below
        // rely on this check.
        if (buttonAdapter.activity.orderInfoBean == null) {
            return
        }
        when (item.type) {
        //取消
            CANCEL -> {
                val cancleOrderPopupWindow = BjCancleGoodsOrderPopupWindow(buttonAdapter.activity, buttonAdapter.activity.orderInfoBean!!.data.id)
                // When the popup reports a choice, an OrderRefreshBean is posted so subscribed
                // screens refetch the order, and then this screen closes.
                cancleOrderPopupWindow.setmItemsOnClick(object : BjCancleGoodsOrderPopupWindow.ItemsOnClick {
                    override fun itemsOnClick(position: Int) {
                        buttonAdapter.activity.refreshOrderStatus()
                        buttonAdapter.activity.finish()
                    }
                })
            }
        //立即支付
            NOW_PAY -> {
                val payIntent = Intent(buttonAdapter.activity, GoodsPayActivity::class.java)
                payIntent.putExtra("orderId", buttonAdapter.activity.orderInfoBean!!.data.id.toString())
                // The order's address name, content and mobile number are passed to the pay screen
                // in a GoodsPaySuccessBean.
                payIntent.putExtra("goodsPaySuccessBean", GoodsPaySuccessBean(buttonAdapter.activity.orderInfoBean!!.data.address_name, buttonAdapter.activity.orderInfoBean!!.data.address_content, buttonAdapter.activity.orderInfoBean!!.data.address_mobile))
                // tv_need_money is read from the activity's layout through the synthetic import.
                // An empty amount means refreshUI has not filled it yet, and no payment screen is
                // opened.
                if (TextUtils.isEmpty(buttonAdapter.activity.tv_need_money.text.toString())) {
                    return
                }
                payIntent.putExtra("need_price", buttonAdapter.activity.tv_need_money.text.toString().toDouble())
                buttonAdapter.activity.startActivity(payIntent)
            }
        //确认收货
            GET_GOODS -> buttonAdapter.activity.confirmGetGoods(buttonAdapter.activity.orderInfoBean!!.data.id)
        //申请售后
            AFTER_SALES -> {
            }
        //删除订单
            DELETE_ORDER -> DialogUtils(buttonAdapter.activity.mContext).builder().setTitle("删除订单").setMsg("确定要删除该订单吗？").setCancleButton("取消", OrderCancelClickListener)
                    .setMakesureButton("确定", View.OnClickListener {
                        // orderInfoBean is read again when confirm is pressed, so the id of the
                        // most recently loaded order is the one deleted.
                        if (buttonAdapter.activity.orderInfoBean!!.data != null) {
                            buttonAdapter.activity.deleteOrder(buttonAdapter.activity.orderInfoBean!!.data.id)
                        }
                    }).show()
        //查看物流
            LOOK_LOGISTICS -> {
                val lookLogistics = Intent(buttonAdapter.activity, LogisticsInformationActivity::class.java)
                lookLogistics.putExtra("orderId", buttonAdapter.activity.orderInfoBean!!.data.id)
                buttonAdapter.activity.startActivity(lookLogistics)
            }
        //商品评价
            EVALUATION -> {
            }
        //再次购买
            AGAIN_PAY -> {
                val goodsListBean = ArrayList<GoodsAddCartBean>()
                // Each purchased item becomes one GoodsAddCartBean with its id, specs and
                // quantity. For example, an order with two items sends a JSON array of two objects
                // as goods_list.
                for (i in buttonAdapter.activity.goodsList) {
                    goodsListBean.add(GoodsAddCartBean(i.goods_id, i.goods_specs, i.goods_nums))
                }
                buttonAdapter.activity.addCart(GsonUtils.getGsonInstance().toJson(goodsListBean))
            }
            CONTACT_AFTER -> PhoneUtils.callPhone(buttonAdapter.activity.mContext, SERVICE_PHONE)
        }
    }
}
