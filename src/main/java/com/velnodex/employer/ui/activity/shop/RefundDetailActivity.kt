/*
 * Shows the details of one refund request for an order item and lets the user act on it. initData
 * reads the order, refund, goods, order-goods and specs ids from the launching Intent. getDetail
 * posts a signed request for the refund info, and refreshUI fills the views and the horizontal row
 * of action buttons from the reply. A tapped button either opens the edit or logistics screen with
 * the same ids, calls the service phone, or confirms and sends closeRefund. A successful close
 * posts OrderRefreshBean on EventBus and finishes. checkNetWork swaps between the no-network panel
 * and the refund content before and after each detail request.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.OrderRefreshBean
import com.velnodex.employer.bean.RefundInfoBean
import com.velnodex.employer.data.Constants
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.CopyUtils
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.PhoneUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.TimeUtils
import com.velnodex.employer.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_refund.*
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class RefundDetailActivity : BaseActivity() {

    /**
     * Filled once in initData and reused unchanged in the detail request, the close request and
     * the extras forwarded to the edit and logistics screens.
     */
    private lateinit var ORDER_ID: String
    private lateinit var REFUND_ID: String
    private lateinit var SPECS: String
    private lateinit var GOODS_ID: String
    private lateinit var ORDER_GOODS_ID: String

    /**
     * The adapter is built around this same list object, so refreshUI changes its contents in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private var btnList = ArrayList<RefundInfoBean.DataBean.ButtonBeanX.ButtonBean>()

    /**
     * Sets the layout whose views every other method reaches through the synthetic properties, so
     * it must run before any of them.
     */
    override fun initView() {
        setContentView(R.layout.activity_refund)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_order_btn.layoutManager = linearLayoutManager
    }

    override fun initData() {
        with(tv_title_middle) {
            text = "订单详情"
        }

        // Each extra is read without a default, and the same keys are reused when the button
        // handlers forward these values to other screens.
        ORDER_ID = intent.getStringExtra("orderId")
        REFUND_ID = intent.getStringExtra("refundId")
        SPECS = intent.getStringExtra("specs")
        GOODS_ID = intent.getStringExtra("goodsId")
        ORDER_GOODS_ID = intent.getStringExtra("orderGoodsId")

        // The adapter is attached before the first request so that refreshUI's
        // notifyDataSetChanged has an adapter to reach.
        setAdapter()

        getDetail()

    }

    private fun setAdapter() {
        rv_order_btn.adapter = object : SuperAdapter<RefundInfoBean.DataBean.ButtonBeanX.ButtonBean>(
                this@RefundDetailActivity,
                btnList,
                R.layout.item_goods_order_btn) {

            // Rows are recycled, so every bind sets both the label and the colours; updateBtnColor
            // restores the layout style for types that are in neither colour group.
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int,
                                item: RefundInfoBean.DataBean.ButtonBeanX.ButtonBean) {
                holder.setText(R.id.btn_text, item.name)

                updateBtnColor(item.type, holder.findViewById(R.id.btn_text) as TextView)

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val type = item.type
                        // Only these four types act; any other type from the server binds a button
                        // that does nothing when tapped.
                        when (type) {
                            //修改申请
                            Constants.ORDER_BTN.UPDATE_AFTER -> {
                                val intent = Intent(this@RefundDetailActivity, ApplyRefundActivity::class.java)
                                intent.putExtra("orderId", ORDER_ID)
                                intent.putExtra("goodsId", GOODS_ID)
                                intent.putExtra("refundId", REFUND_ID)
                                intent.putExtra("orderGoodsId", ORDER_GOODS_ID)
                                // TextUtils.isEmpty is also true for null, so the edit screen gets
                                // an empty string rather than a null extra.
                                intent.putExtra("specs", if (TextUtils.isEmpty(SPECS)) "" else SPECS)
                                startActivity(intent)
                            }

                            //撤销申请
                            Constants.ORDER_BTN.UNDO_AFTER -> {
                                DialogUtils(this@RefundDetailActivity.mContext)
                                        .builder()
                                        .setTitle("撤销申请")
                                        .setMsg("确定要撤销该申请吗？")
                                        .setCancleButton("取消", object : View.OnClickListener {
                                            // Does nothing itself; only the confirm button leads
                                            // to closeRefund.
                                            override fun onClick(v: View?) {
                                            }

                                        })
                                        .setMakesureButton("确定", object : View.OnClickListener {
                                            override fun onClick(v: View?) {
                                                closeRefund()
                                            }
                                        })
                                        .show()
                            }

                            //联系客服
                            Constants.ORDER_BTN.CONTACT_AFTER -> {
                                PhoneUtils.callPhone(this@RefundDetailActivity.mContext, Constants.SERVICE_PHONE)

                            }

                            //填写物流信息
                            Constants.ORDER_BTN.WRITE_LOGISTICS -> {
                                val intent = Intent(this@RefundDetailActivity, AddLogisticsActivity::class.java)
                                intent.putExtra("orderId", ORDER_ID)
                                intent.putExtra("refundId", REFUND_ID)
                                // Only the order and refund ids go to this screen, unlike the edit
                                // screen, which also gets the goods id, order goods id and specs.
                                startActivityNoAnim(intent)
                            }

                        }
                    }
                })
            }


        }
    }

    override fun setListener() {
        tv_title_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        tv_copy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Copies whatever the order-number view shows at the moment of the tap.
                CopyUtils.copyContent(this@RefundDetailActivity, tv_refund_order_no.text.toString())
                ToastUtils.show(mContext, "已复制到粘贴板")
            }
        })
        tv_retry_notwork.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retrying goes through getDetail, which checks the network again before sending
                // anything.
                getDetail()
            }
        })
    }

    //获取订单详情
    private fun getDetail() {
        // When offline, no request is sent, and checkNetWork has already shown the no-network
        // panel in place of the refund content.
        if (!checkNetWork()) {
            return
        }

        val map = HashMap<String, String>()
        map.put("uid", mLoginBean.data.id)
        map.put("uuid", mLoginBean.data.uuid)
        map.put("platform", "1")

        map.put("id", ORDER_ID)
        map.put("goods_id", GOODS_ID)
        map.put("goods_specs", SPECS)
        map.put("order_goods_id", ORDER_GOODS_ID)

        // The signature covers every other parameter, and "sign" is added only after it is
        // computed, so it is not part of its own input; changing the map after this point would
        // leave the signature stale.
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)

        HttpUtils.post(mContext, UrlAddress.SHOPPING_REFUND_INFO, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                val status = jsonObject.getInt("status")
                val result = jsonObject.getInt("result")

                // Both fields must match; for example, status equal to SUCCESS_CODE with result 0
                // shows the server's msg as a toast and leaves the views as they were.
                if (status == UrlAddress.SUCCESS_CODE && result == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, RefundInfoBean::class.java)
                    // A reply that parses without a data object throws here.
                    refreshUI(bean.data!!)
                } else {
                    ToastUtils.show(this@RefundDetailActivity, jsonObject.getString("msg"))
                }

                // Connectivity is checked again after every reply, successful or failed, so the
                // panel reflects the network state at that moment.
                checkNetWork()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                checkNetWork()
            }

        })
    }

    private fun refreshUI(bean: RefundInfoBean.DataBean) {
        // The list is cleared first so that a retry replaces the buttons instead of appending
        // duplicates.
        btnList.clear()
        // A null or empty button list hides the whole button row rather than showing an empty
        // strip.
        if (bean.button.button != null && bean.button.button.size != 0) {
            btnList.addAll(bean.button.button)
            rv_order_btn.adapter.notifyDataSetChanged()
            ll_order_btn.visibility = View.VISIBLE
        } else {
            ll_order_btn.visibility = View.GONE
        }

        // dateline is converted to a Long before TimeUtils.formatYMD formats it.
        tv_apply_time.text = TimeUtils.formatYMD(bean.refund_info.dateline.toLong())
        tv_total_amount.text = (bean.refund_info.amount)
        tv_goods_name.text = bean.goods.goods_title
        tv_goods_specs.text = bean.goods.goods_specs
        tv_order_goods_price.text = bean.goods.goods_price
        // The quantity appears twice: goods_nums 3 shows as "x3" here, and below as 3 followed by
        // a unit suffix.
        tv_order_count.text = "x${bean.goods.goods_nums}"
        Glide.with(this).load(bean.goods.pic_url).into(iv_goods_head)
        tv_refund_status.text = bean.button.title
        // A null or empty dispose_idea hides the reason row entirely.
        if (!TextUtils.isEmpty(bean.refund_info.dispose_idea)) {
            tv_reason.text = bean.refund_info.dispose_idea
            ll_reason.visibility = View.VISIBLE
        } else {
            ll_reason.visibility = View.GONE
        }
        tv_refund_content.text = bean.refund_info.content
        tv_goods_count.text = "${bean.goods.goods_nums}件"
    }

    //关闭申请
    fun closeRefund() {
        // Unlike getDetail, this does not check the network first, and its parameters differ:
        // refund_id is added and order_goods_id is left out.
        val map = HashMap<String, String>()
        map.put("uid", mLoginBean.data.id)
        map.put("uuid", mLoginBean.data.uuid)
        map.put("platform", "1")
        map.put("id", ORDER_ID)
        map.put("refund_id", REFUND_ID)
        map.put("goods_id", GOODS_ID)
        map.put("goods_specs", SPECS)

        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)

        HttpUtils.post(mContext, UrlAddress.SHOPPING_CLOSE_REFUND, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                val status = jsonObject.getInt("status")
                val result = jsonObject.getInt("result")

                if (status == UrlAddress.SUCCESS_CODE && result == 1) {
                    // The event is posted before finish, so any subscriber to OrderRefreshBean
                    // hears of the close even though this screen is going away.
                    EventBus.getDefault().post(OrderRefreshBean())
                    finish()
                } else {
                    ToastUtils.show(this@RefundDetailActivity, jsonObject.getString("msg"))
                }

            }

            // A failure only reaches the base handler; there is no toast and no update of the
            // network panel here.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
            }

        })
    }

    //根据按钮类型设置按钮颜色
    fun updateBtnColor(type: Int, textView: TextView) {
        // Remember the layout's own style once, so a recycled row can be put back to it.
        if (textView.getTag(R.id.btn_text) == null) {
            textView.setTag(R.id.btn_text, Pair(textView.textColors, textView.background))
        }
        // Types in this group get a grey outline; the next group gets a red outline with red text,
        // and WRITE_LOGISTICS is the only type in it that this screen also handles.
        if (type == Constants.ORDER_BTN.CANCEL
                || type == Constants.ORDER_BTN.LOOK_LOGISTICS
                || type == Constants.ORDER_BTN.DELETE_ORDER
                || type == Constants.ORDER_BTN.AFTER_SALES) {
            textView.setTextColor(Color.GRAY)
            textView.setBackgroundResource(R.drawable.background_white_line_gray_new)
        } else if (type == Constants.ORDER_BTN.NOW_PAY
                || type == Constants.ORDER_BTN.GET_GOODS
                || type == Constants.ORDER_BTN.EVALUATION
                || type == Constants.ORDER_BTN.AGAIN_PAY
                || type == Constants.ORDER_BTN.WRITE_LOGISTICS) {
            textView.setBackgroundResource(R.drawable.background_white_line_red_new)
            textView.setTextColor(mContext.resources.getColor(R.color.new_year_red))
        } else {
            // Any other type gets back the colours and background saved on the first bind. For
            // example, a recycled row that showed WRITE_LOGISTICS in red and is then bound to
            // UPDATE_AFTER returns to the layout's own style.
            @Suppress("UNCHECKED_CAST")
            val original = textView.getTag(R.id.btn_text) as Pair<ColorStateList, Drawable?>
            textView.setTextColor(original.first)
            textView.background = original.second
        }
    }

    private fun checkNetWork(): Boolean {
        // The null check lets this run even when the panel view cannot be found, in which case
        // only the connectivity result is returned.
        if (ll_no_network != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                ll_no_network.visibility = View.GONE
                ll_refund.visibility = View.VISIBLE
            } else {
                ll_no_network.visibility = View.VISIBLE
                ll_refund.visibility = View.GONE
            }
        }
        // Connectivity is read again here rather than reused from above, so the result reflects
        // the moment of return.
        return NetWorkUtils.isNetworkConnected(this)
    }

}
