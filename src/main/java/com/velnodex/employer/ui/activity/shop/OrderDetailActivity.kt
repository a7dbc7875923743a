/*
 * Shows one shop order: its goods with per-item buttons, its order-level buttons, prices, address,
 * times, an auto-close countdown and a grid of recommended goods. initView sets up the lists and
 * registers with EventBus. initData reads the order id and type, creates the adapters and starts
 * the order and recommendation requests. A successful order response refills the shared lists in
 * place and redraws everything through refreshUI. Button listeners call back into deleteOrder,
 * confirmGetGoods, closeRefund and addCart, and changes end in an OrderRefreshBean that makes
 * every registered detail screen fetch its order again.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.CommentSuccessBean
import com.velnodex.employer.bean.GetGuessLikeBean
import com.velnodex.employer.bean.OrderInfoBean
import com.velnodex.employer.bean.OrderInfoBean.DataBean.ButtonBeanX.ButtonBean
import com.velnodex.employer.bean.OrderRefreshBean
import com.velnodex.employer.data.Constants
import com.velnodex.employer.data.Constants.ORDER_BTN.AFTER_SALES
import com.velnodex.employer.data.Constants.ORDER_BTN.AGAIN_PAY
import com.velnodex.employer.data.Constants.ORDER_BTN.CANCEL
import com.velnodex.employer.data.Constants.ORDER_BTN.DELETE_ORDER
import com.velnodex.employer.data.Constants.ORDER_BTN.EVALUATION
import com.velnodex.employer.data.Constants.ORDER_BTN.GET_GOODS
import com.velnodex.employer.data.Constants.ORDER_BTN.LOOK_LOGISTICS
import com.velnodex.employer.data.Constants.ORDER_BTN.NOW_PAY
import com.velnodex.employer.data.Constants.ORDER_BTN.WRITE_LOGISTICS
import com.velnodex.employer.data.Constants.ORDER_TYPE.ORDER_ALL
import com.velnodex.employer.data.Constants.ORDER_TYPE.ORDER_GET_DELIVER
import com.velnodex.employer.data.Constants.ORDER_TYPE.ORDER_GET_EVALUATE
import com.velnodex.employer.data.Constants.ORDER_TYPE.ORDER_OBLIGATION
import com.velnodex.employer.data.Constants.ORDER_TYPE.ORDER_WAIT_DELIVER
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.AddressUtils
import com.velnodex.employer.utils.CopyUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.TimeUtils
import com.velnodex.employer.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_goods_pay_later_detail.*
import org.byteam.superadapter.SuperAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class OrderDetailActivity : BaseActivity() {

    //订单详情
    var orderInfoBean: OrderInfoBean? = null
    //商品清单
    var goodsList = ArrayList<OrderInfoBean.DataBean.GoodsBean>()
    //订单按钮
    private var btnList = ArrayList<ButtonBean>()
    //猜你喜欢商品
    private var goodsLikeList = ArrayList<GetGuessLikeBean.DataBean>()
    /**
     * Order id from the launching intent, set in initData. getOrderInfo and closeRefund send it,
     * and the per-item refund and logistics buttons read it.
     */
    lateinit var ORDER_ID: String
    /**
     * Order tab type from the intent, 0 when absent. It decides which time rows initData hides and
     * whether refreshUI starts a countdown.
     */
    private var ORDER_TYPE_2: Int = 0
    /**
     * Kept as a field because getLike notifies it after replacing goodsLikeList.
     */
    private lateinit var goodsLikeAdapter: SuperAdapter<GetGuessLikeBean.DataBean>
    /**
     * At most one countdown runs: startTime cancels the previous timer before creating the next,
     * and onDestroy cancels the last one.
     */
    var countDownTimer: CountDownTimer? = null

    override fun initView() {
        setContentView(R.layout.activity_goods_pay_later_detail)
        // Registration here is undone in onDestroy; refreshOrder and commentSuccess only receive
        // events in between.
        EventBus.getDefault().register(this)
        // Recommended goods are laid out two per row.
        rv_goods_like.layoutManager = GridLayoutManager(this, 2)
        rv_order_goods_list.layoutManager = LinearLayoutManager(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_order_btn.layoutManager = layoutManager
        if (Constants.COUPONS_ENABLE) {
            ll_preferential_money.visibility = View.VISIBLE
        } else {
            // With coupons disabled, the row keeps the visibility set in the layout and is only
            // disabled.
            ll_preferential_money.isEnabled = false
        }
    }

    override fun initData() {
        tv_title_middle.text = "订单详情"
        tv_guess_you_like_title.text = "猜你喜欢"
        ORDER_ID = intent.getStringExtra("orderId")
        ORDER_TYPE_2 = intent.getIntExtra("orderType", 0)
        // Hides the time rows that the order's tab makes irrelevant; ORDER_ALL and any unlisted
        // type keep every row.
        if (ORDER_TYPE_2 != ORDER_ALL) {
            when (ORDER_TYPE_2) {
            //待付款订单
                ORDER_OBLIGATION -> {
                    ll_payment_time.visibility = View.GONE
                    ll_shipments_time.visibility = View.GONE
                    ll_knockdown_time.visibility = View.GONE
                }
            //待发货订单
                ORDER_WAIT_DELIVER -> {
                    tv_time_remaining.visibility = View.GONE
                    ll_shipments_time.visibility = View.GONE
                    ll_knockdown_time.visibility = View.GONE
                }
            //待收货订单
                ORDER_GET_DELIVER -> {
                    ll_knockdown_time.visibility = View.GONE
                }
            //待评价订单
                ORDER_GET_EVALUATE -> {
                    tv_time_remaining.visibility = View.GONE
                }
            }
        }
        // The adapters must exist before the requests start, because the response handlers call
        // notifyDataSetChanged on them.
        setAdapter()
        getData()
    }

    private fun getData() {
        getOrderInfo()
        getLike()
    }

    /**
     * time is the remaining seconds. It is turned into milliseconds and counted down with one tick
     * per second. When it reaches zero an OrderRefreshBean is posted, so the order's new status is
     * fetched.
     */
    private fun startTime(time: Int) {
        var t = time
        t *= 1000
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(t.toLong(), 1000) {
            override fun onFinish() {
                refreshOrderStatus()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Ticks that arrive after finish() are skipped, so the finished screen's text view
                // is not written.
                if (!isFinishing) {
                    var msg = millisUntilFinished
                    // Splits the remaining milliseconds into days, hours, minutes and seconds,
                    // then folds days into hours. For example, 90,061,000 ms gives 1 day, 1 hour,
                    // 1 minute and 1 second, shown as 25 hours, 1 minute and 1 second.
                    val day = 1000L * 60 * 60 * 24
                    val allDay = (msg / day).toInt()
                    msg -= (allDay * day)
                    val hour = 1000 * 60 * 60
                    val allHour = (msg / hour).toInt()
                    msg -= (allHour * hour)
                    val min = 1000 * 60
                    val allMin = (msg / min).toInt()
                    msg -= (allMin * min)
                    val allMillis = (msg / 1000).toInt()
                    tv_time_remaining.text = "剩" + (allDay * 24 + allHour) + "小时" + allMin + "分钟" + allMillis + "秒自动关闭"
                }
            }

        }.start()
    }

    /**
     * Posts an OrderRefreshBean, which this activity's own refreshOrder receives, as does every
     * other registered subscriber of that event.
     */
    internal fun refreshOrderStatus() {
        EventBus.getDefault().post(OrderRefreshBean())
    }

    /**
     * Delivered on the main thread because getOrderInfo updates views through checkNetWork and
     * refreshUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(orderRefreshBean: OrderRefreshBean) {
        getOrderInfo()
    }

    /**
     * Closes the detail screen whenever a CommentSuccessBean is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commentSuccess(c: CommentSuccessBean) {
        finish()
    }

    private fun setAdapter() {
        // Each adapter is given the list field it shows; refreshUI and getLike later clear and
        // refill those same list objects instead of assigning new ones.
        rv_order_goods_list.adapter = GoodsListAdapter(this, this, goodsList, R.layout.item_goods_order_list)
        rv_order_btn.adapter = OrderButtonAdapter(this, this, btnList, R.layout.item_goods_order_btn)
        goodsLikeAdapter = GuessLikeAdapter(this, this, goodsLikeList, R.layout.item_guess_you_like_no_tag)
        rv_goods_like.adapter = goodsLikeAdapter
    }

    override fun setListener() {
        tv_title_left.setOnClickListener { finish() }
        tv_copy_order_no.setOnClickListener {
            CopyUtils.copyContent(this, tv_order_no.text.toString())
            ToastUtils.show(mContext, "已复制到粘贴板")
        }
        // Retrying from the no-network panel refetches both the order and the recommendations.
        tv_retry_notwork.setOnClickListener { getData() }
    }

    /**
     * 获取订单详情
     */
    private fun getOrderInfo() {
        // With no connection, checkNetWork shows the no-network panel and no request is sent.
        if (!checkNetWork()) {
            return
        }
        val map = HashMap<String, String>()
        map.put("uid", mLoginBean.data.id)
        map.put("uuid", mLoginBean.data.uuid)
        map.put("platform", "1")
        map.put("id", ORDER_ID)
        // The sign is computed over the other parameters before it is added to the map, so it does
        // not cover itself. Every request in this class follows the same order.
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_ORDER_INFO, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // A response counts as successful only when status equals SUCCESS_CODE and result
                // is 1; otherwise the server's msg is shown.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    // orderInfoBean is set before refreshUI, so the button listeners, which return
                    // while it is null, work from this point on.
                    orderInfoBean = GsonUtils.getInstance().parseJson(content, OrderInfoBean::class.java)
                    refreshUI(orderInfoBean!!.data)
                } else {
                    ToastUtils.showToast(this@OrderDetailActivity, jsonObject.getString("msg"))
                }
                // Checked again after the response to bring the no-network panel in line with the
                // current connection.
                checkNetWork()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@OrderDetailActivity, e.message)
                checkNetWork()
            }
        })
    }

    /**
     * 删除订单
     */
    internal fun deleteOrder(orderId: String) {
        val map = HashMap<String, String>()
        map.put("uid", mLoginBean.data.id)
        map.put("uuid", mLoginBean.data.uuid)
        map.put("platform", "1")
        map.put("id", orderId)
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)
        // The progress dialog is closed on both the success and the failure path.
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_ORDER_DEL, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                closeProgressDialog()
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    // Other subscribed screens are told to refresh before this one closes.
                    refreshOrderStatus()
                    finish()
                } else {
                    ToastUtils.show(this@OrderDetailActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                closeProgressDialog()
            }
        })
    }

    /**
     * 确认收货
     */
    internal fun confirmGetGoods(orderId: String) {
        val map = HashMap<String, String>()
        map.put("uid", mLoginBean.data.id)
        map.put("uuid", mLoginBean.data.uuid)
        map.put("platform", "1")
        map.put("id", orderId)
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_RECEIPT_CONFIRM, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    ToastUtils.show(this@OrderDetailActivity, "确认成功")
                    // On success the screen stays open and refetches the order through the refresh
                    // event, so it shows the new status and buttons.
                    refreshOrderStatus()
                } else {
                    ToastUtils.show(this@OrderDetailActivity, jsonObject.getString("msg"))
                }
                closeProgressDialog()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                closeProgressDialog()
            }
        })
    }

    private fun refreshUI(data: OrderInfoBean.DataBean) {
        // The lists are cleared and refilled rather than reassigned, because the adapters created
        // in setAdapter were built over these objects.
        goodsList.clear()
        goodsList.addAll(data.goods)
        btnList.clear()
        // A null button list leaves btnList empty, which hides the whole order button row.
        if (data.button.button != null) {
            btnList.addAll(data.button.button)
        }
        if (btnList.size != 0) {
            ll_order_btn.visibility = View.VISIBLE
        } else {
            ll_order_btn.visibility = View.GONE
        }
        rv_order_goods_list.adapter.notifyDataSetChanged()
        rv_order_btn.adapter.notifyDataSetChanged()
        tv_order_status.text = data.button.status
        if (TextUtils.isEmpty(data.button.title)) {
            ll_order_status.visibility = View.GONE
        } else {
            ll_order_status.visibility = View.VISIBLE
            tv_order_status_title.text = data.button.title
        }
        tv_total_price.text = "¥" + StringUtils.doubleToString(data.order_price)
        // A sign prefix is added only for non-zero amounts: 0.0 shows just the ¥ amount, while 5.0
        // shows it after "- ". Freight on the next line works the same way with "+ ".
        tv_coupon_price.text = (if (data.coupon_price == 0.0) "" else "- ") + "¥" + StringUtils.doubleToString(data.coupon_price)
        tv_freight.text = (if (data.logistics_price == 0.0) "" else "+ ") + "¥" + StringUtils.doubleToString(data.logistics_price)
        // Shown without the currency sign, because OrderButtonClickListener parses this text back
        // into a Double for payment.
        tv_need_money.text = StringUtils.doubleToString(data.real_amount)
        tv_order_no.text = data.order_no
        tv_place_order_time.text = TimeUtils.formatYMD(data.dateline)
        // Only pending-payment and pending-receipt orders count down, for count_down minus the
        // time elapsed since dateline. For example, dateline 1000, curdate 1600 and count_down
        // 1800 start a 1200-second timer, while curdate 2800 hides the countdown.
        when (ORDER_TYPE_2) {
        //待付款订单
            ORDER_OBLIGATION -> {
                //待付款计算自动关闭的时间
                if ((data.curdate - data.dateline) < data.count_down) {
                    tv_time_remaining.visibility = View.VISIBLE
                    startTime(data.count_down - (data.curdate - data.dateline))
                } else {
                    tv_time_remaining.visibility = View.GONE
                }
            }
        //待收货订单
            ORDER_GET_DELIVER -> {
                if ((data.curdate - data.dateline) < data.count_down) {
                    tv_time_remaining.visibility = View.VISIBLE
                    startTime(data.count_down - (data.curdate - data.dateline))
                } else {
                    tv_time_remaining.visibility = View.GONE
                }
            }
        }
        tv_contacts.text = data.address_name
        tv_phone.text = data.address_mobile
        // The area text from AddressUtils.getArea is placed before the street address.
        tv_address_detail.text = AddressUtils.getArea(data.address_province,
                data.address_city,
                data.address_county,
                data.address_area) + data.address_content
        tv_payment_time.text = data.date
        tv_shipments_time.text = data.send_time
        tv_knockdown_time.text = data.sign_time
    }

    /**
     * 获取猜你喜欢商品
     */
    private fun getLike() {
        if (!checkNetWork()) {
            return
        }
        val map = HashMap<String, String>()
        // No user fields are sent here; the request asks for 10 products with type_id 1 and is
        // signed like the others.
        map.put("type_id", "1")
        map.put("limit", "10")
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_DETAIL_GROUPS, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    val getGuessLikeBean = GsonUtils.getInstance().parseJson(content, GetGuessLikeBean::class.java)
                    // Previous recommendations are replaced rather than appended, so a retry does
                    // not duplicate them.
                    goodsLikeList.clear()
                    goodsLikeList.addAll(getGuessLikeBean.data)
                    goodsLikeAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showToast(this@OrderDetailActivity, jsonObject.getString("msg"))
                }
                checkNetWork()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                checkNetWork()
                ToastUtils.showToast(this@OrderDetailActivity, e.message)
            }
        })
    }

    /**
     * 撤销退款申请
     */
    internal fun closeRefund(data: OrderInfoBean.DataBean.GoodsBean) {
        // Withdraws the refund of one purchased item, identified by its refund id, goods id and
        // specs within ORDER_ID. On success the refresh event reloads the order, so the item's
        // buttons change.
        val map = HashMap<String, String>()
        map.put("uid", mLoginBean.data.id)
        map.put("uuid", mLoginBean.data.uuid)
        map.put("platform", "1")
        map.put("id", ORDER_ID)
        map.put("refund_id", data.refund_id.toString())
        map.put("goods_id", data.goods_id)
        map.put("goods_specs", data.goods_specs)
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_CLOSE_REFUND, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    EventBus.getDefault().post(OrderRefreshBean())
                } else {
                    ToastUtils.show(this@OrderDetailActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
            }
        })
    }

    /**
     * Puts the items in json, built by the buy-again button, into the cart. On success it opens
     * ShoppingCartActivity and closes this screen.
     */
    internal fun addCart(json: String) {
        val map = HashMap<String, String>()
        map.put("uid", mLoginBean.data.id)
        map.put("uuid", mLoginBean.data.uuid)
        map.put("goods_list", json)
        map.put("platform", "1")
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign", sign)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_EDIT_CART_DATAV1, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    startActivity(Intent(this@OrderDetailActivity, ShoppingCartActivity::class.java))
                    finish()
                } else {
                    ToastUtils.showToast(this@OrderDetailActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@OrderDetailActivity, e.message)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Cancelling the timer keeps onFinish from posting a refresh after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1000 is the comment screen opened by a goods button, and result code 10000 from
        // it closes this screen too.
        if (requestCode == 1000) {
            if (resultCode == 10000) {
                finish()
            }
        }
    }

    /**
     * Styles an action button by type: grey text with a grey outline, red text with a red outline,
     * or the saved layout style for any type in neither group. Both button adapters call it on
     * every bind.
     */
    internal fun updateBtnColor(type: Int, textView: TextView) {
        // Remember the layout's own style once, so a recycled row can be put back to it.
        if (textView.getTag(R.id.btn_text) == null) {
            textView.setTag(R.id.btn_text, Pair(textView.textColors, textView.background))
        }
        if (type == CANCEL
                || type == LOOK_LOGISTICS
                || type == DELETE_ORDER
                || type == AFTER_SALES) {
            textView.setTextColor(Color.GRAY)
            textView.setBackgroundResource(R.drawable.background_white_line_gray_new)
        } else if (type == NOW_PAY
                || type == GET_GOODS
                || type == EVALUATION
                || type == AGAIN_PAY
                || type == WRITE_LOGISTICS) {
            textView.setBackgroundResource(R.drawable.background_white_line_red_new)
            textView.setTextColor(mContext.resources.getColor(R.color.new_year_red))
        } else {
            // The saved pair holds the text colours and background from before any change, so a
            // recycled row with an unlisted type gets its layout style back.
            @Suppress("UNCHECKED_CAST")
            val original = textView.getTag(R.id.btn_text) as Pair<ColorStateList, Drawable?>
            textView.setTextColor(original.first)
            textView.background = original.second
        }

    }

    /**
     * 检查网络
     */
    private fun checkNetWork(): Boolean {
        // The panels are toggled only when ll_no_network is found, but the connection state is
        // returned either way.
        if (ll_no_network != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                ll_no_network.visibility = View.GONE
                fl_root.visibility = View.VISIBLE
            } else {
                ll_no_network.visibility = View.VISIBLE
                fl_root.visibility = View.GONE
            }
        }
        return NetWorkUtils.isNetworkConnected(this)
    }
}
