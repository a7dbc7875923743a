/*
 * Handles taps on an order item's own action buttons, choosing the action by button type. It opens
 * the comment, refund or logistics screens with ids from the item and the order, dials the service
 * number, or asks for confirmation before withdrawing a refund through
 * OrderDetailActivity.closeRefund. The item is reached through buttonAdapter.goods and the screen
 * through buttonAdapter.listAdapter.activity.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.velnodex.employer.bean.OrderInfoBean
import com.velnodex.employer.data.Constants.ORDER_BTN.AFTER_SALES
import com.velnodex.employer.data.Constants.ORDER_BTN.CONTACT_AFTER
import com.velnodex.employer.data.Constants.ORDER_BTN.EVALUATION
import com.velnodex.employer.data.Constants.ORDER_BTN.UNDO_AFTER
import com.velnodex.employer.data.Constants.ORDER_BTN.UPDATE_AFTER
import com.velnodex.employer.data.Constants.ORDER_BTN.WRITE_LOGISTICS
import com.velnodex.employer.data.Constants.SERVICE_PHONE
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.PhoneUtils

/**
 * buttonAdapter is not private because UndoRefundClickListener reads it to find the item and the
 * activity.
 */
class GoodsButtonClickListener(internal var buttonAdapter: GoodsButtonAdapter, private val item: OrderInfoBean.DataBean.GoodsBean.ButtonXBean.ButtonBean) : View.OnClickListener {

    override fun onClick(v: View) {

        // A type matched by no branch does nothing on tap.
        when (item.type) {
        //评价
            EVALUATION -> {
                // Branches that read orderInfoBean return silently until the first order fetch has
                // succeeded.
                if (buttonAdapter.listAdapter.activity.orderInfoBean == null) {
                    return
                }
                val intent = Intent(buttonAdapter.context, AddGoodsCommentActivity::class.java)
                // The order id here comes from the loaded order data, while the refund and
                // logistics branches below send ORDER_ID, the id the screen was opened with.
                intent.putExtra("orderId", buttonAdapter.listAdapter.activity.orderInfoBean!!.data.id)
                intent.putExtra("goodsId", buttonAdapter.goods.goods_id)
                intent.putExtra("goodsBean", buttonAdapter.goods)
                // OrderDetailActivity.onActivityResult checks request code 1000 and closes the
                // detail screen when the comment screen returns result code 10000.
                buttonAdapter.listAdapter.activity.startActivityForResult(intent, 1000)
            }
        //申请售后
            AFTER_SALES -> {
                if (buttonAdapter.listAdapter.activity.orderInfoBean == null) {
                    return
                }
                val intent = Intent(buttonAdapter.listAdapter.activity, ApplyRefundActivity::class.java)
                intent.putExtra("orderId", buttonAdapter.listAdapter.activity.orderInfoBean!!.data.id)
                intent.putExtra("goodsId", buttonAdapter.goods.goods_id)
                intent.putExtra("orderGoodsId", buttonAdapter.goods.order_goods_id)
                // TextUtils.isEmpty is also true for null, so this extra is always a non-null
                // string, "" when the item has no specs.
                intent.putExtra("specs", if (TextUtils.isEmpty(buttonAdapter.goods.goods_specs)) "" else buttonAdapter.goods.goods_specs)
                buttonAdapter.listAdapter.activity.startActivity(intent)
            }
        //拨打客服
            CONTACT_AFTER -> PhoneUtils.callPhone(buttonAdapter.listAdapter.activity.mContext, SERVICE_PHONE)
        //修改申请
            UPDATE_AFTER -> {
                if (buttonAdapter.listAdapter.activity.orderInfoBean == null) {
                    return
                }
                val intent2 = Intent(buttonAdapter.listAdapter.activity, ApplyRefundActivity::class.java)
                intent2.putExtra("orderId", buttonAdapter.listAdapter.activity.ORDER_ID)
                intent2.putExtra("goodsId", buttonAdapter.goods.goods_id)
                // refund_id is sent as a string, so 12 becomes "12".
                intent2.putExtra("refundId", buttonAdapter.goods.refund_id.toString())
                intent2.putExtra("orderGoodsId", buttonAdapter.goods.order_goods_id)
                intent2.putExtra("specs", if (TextUtils.isEmpty(buttonAdapter.goods.goods_specs)) "" else buttonAdapter.goods.goods_specs)
                buttonAdapter.listAdapter.activity.startActivity(intent2)
            }
        //撤销申请
            UNDO_AFTER -> {
                if (buttonAdapter.listAdapter.activity.orderInfoBean == null) {
                    return
                }
                // The refund is only withdrawn when the dialog's confirm button is pressed, which
                // makes UndoRefundClickListener call closeRefund for this item.
                DialogUtils(buttonAdapter.listAdapter.activity.mContext).builder()
                        .setTitle("撤销申请")
                        .setMsg("确定要撤销该申请吗？")
                        .setCancleButton("取消", GoodsCancelClickListener)
                        .setMakesureButton("确定", UndoRefundClickListener(this)).show()
            }

        //填写物流
            WRITE_LOGISTICS -> {
                // This branch needs only ORDER_ID and the item's refund id, so it does not wait
                // for orderInfoBean.
                val intent3 = Intent(buttonAdapter.listAdapter.activity, AddLogisticsActivity::class.java)
                intent3.putExtra("orderId", buttonAdapter.listAdapter.activity.ORDER_ID)
                intent3.putExtra("refundId", buttonAdapter.goods.refund_id.toString())
                buttonAdapter.listAdapter.activity.startActivityNoAnim(intent3)
            }
        }

    }
}
