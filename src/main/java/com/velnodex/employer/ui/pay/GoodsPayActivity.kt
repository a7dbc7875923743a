/*
 * Lets the user pay for one goods order by WeChat or Alipay, then asks the server whether the
 * order is paid before opening the success screen. The order id and displayed amount come from the
 * launching intent. Tapping pay sends a signed order-pay request, and its reply either settles a
 * zero amount at once or starts a payment SDK. Alipay runs on a worker thread and reports to a
 * main-thread Handler, while WeChat reports through an EventBus WeixinPay event. A reported
 * success starts delaySyncPay, which polls the sync-notify endpoint on a Timer until the order
 * shows as paid or the retry count ends polling; onDestroy cancels the timer and undoes the
 * EventBus registration made in initView.
 */
package com.velnodex.employer.ui.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.GoodsPaySuccessBean
import com.velnodex.employer.bean.GoodsPaySuccessNotifyBean
import com.velnodex.employer.bean.PayResult
import com.velnodex.employer.bean.ShoppingPayBean
import com.velnodex.employer.bean.ShoppingPaySyncnotifyBean
import com.velnodex.employer.eventbus.WeixinPay
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.activity.WebDetailActivity
import com.velnodex.employer.ui.activity.shop.GoodsPaySuccessActivity
import com.velnodex.employer.ui.activity.shop.OrderManagementActivity
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.utils.UMShareUtils
import com.velnodex.employer.wxapi.WXPayUtils
import com.umeng.analytics.MobclickAgent
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品订单支付界面
 */

class GoodsPayActivity : BaseActivity() {
    /**
     * Set in initData; every request and the success screen read it, so initData must run before
     * any of them or access throws.
     */
    private lateinit var ORDER_ID:String //当前订单Id
    /**
     * Shown in price_text and sent as the analytics amount; whether an SDK runs depends on the
     * server's real_amount, not on this value.
     */
    private var NEED_PAY_PRICE: Double=0.0//需要支付的金额
    /**
     * Counts status queries sent by the polling task; the sync-notify callbacks compare it with 3
     * to end polling.
     */
    var retry = 0;
    private val SDK_PAY_FLAG = 1 //支付宝支付

     /**
      * Only decides whether zhifubao_linear appears when the more-ways row is tapped; nothing in
      * this class sets it false.
      */
     var ishasZfb=true //是否有支付宝
    /**
     * "2" selects WeChat and "1" Alipay; it is sent as paytype, picks the SDK in getPayData, and
     * is copied into the success bean as payType.
     */
    private var paytypeStr="2" //微信支付


     override fun initView() {
        setContentView(R.layout.activity_shopping_pay)
        // Without this registration the WeixinPay subscriber never receives the WeChat result.
        EventBus.getDefault().register(this)
    }

     override fun initData() {
        findViewById<TextView>(R.id.title_text).text="订单支付"
        // The !! throws if the launcher omitted "orderId".
        ORDER_ID=intent.getStringExtra("orderId")!!

        NEED_PAY_PRICE=intent.getDoubleExtra("need_price", 0.0)
        findViewById<TextView>(R.id.price_text).text= StringUtils.doubleToString(NEED_PAY_PRICE)
    }
    /**
     * Shared by the back key and the title back icon; confirming opens order management with
     * currentPage 1 and finishes this screen, while continuing only closes the dialog.
     */
    private fun showPayHint() {
        DialogUtils(mContext).builder()
                .setTitle("提示")
                .setMsg("确认放弃支付吗？")
                .setCancleButton("继续支付"){}
                .setMakesureButton("确认离开"){
                    val intent=Intent(this,OrderManagementActivity::class.java)
                    intent.putExtra("currentPage",1)
                    startActivity(intent)
                    finish()
                }
                .show()
    }
    /**
     * 判断用户是否点击了返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity cannot close without the dialog;
        // other keys keep default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            //是返回键
            showPayHint()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

     override fun setListener() {
        findViewById<ImageView>(R.id.title_back).setOnClickListener { showPayHint() }
         // One-shot reveal: shows the other payment options and hides this row, so it cannot be
         // tapped again.
         findViewById<LinearLayout>(R.id.ll_more_pay_way).setOnClickListener {
             if (ishasZfb){
                 findViewById<LinearLayout>(R.id.zhifubao_linear).visibility= View.VISIBLE
             }else{
                 findViewById<LinearLayout>(R.id.zhifubao_linear).visibility= View.GONE
             }
             findViewById<LinearLayout>(R.id.ll_more_pay_way).visibility= View.GONE
         }
        findViewById<TextView>(R.id.pay_text).setOnClickListener {
            // Only WeChat is checked for an installed app; Alipay goes ahead without a check.
            if (paytypeStr=="2"&& !UMShareUtils.isWeixinAvilible(applicationContext)) {
                ToastUtils.show(this,"检测到您未安装微信，请更换支付方式")
                return@setOnClickListener
            }
            // Disabled so repeated taps cannot send duplicate pay requests; the getPayData reply,
            // the Alipay handler, the WeChat event and sync-notify replies enable it again.
            findViewById<TextView>(R.id.pay_text).isEnabled=false



            getPayData()
        }
         // This row and zhifubao_linear act as a radio pair, each setting paytypeStr and swapping
         // both selection icons.
         findViewById<LinearLayout>(R.id.weixin_linear).setOnClickListener {
             paytypeStr="2"
             findViewById<ImageView>(R.id.weixin_isselect_image).setImageResource(R.mipmap.icon_pay_select)
             findViewById<ImageView>(R.id.zhifubao_isselect_image).setImageResource(R.mipmap.icon_pay_unselect)
         }
         findViewById<LinearLayout>(R.id.zhifubao_linear).setOnClickListener {
             paytypeStr="1"
             findViewById<ImageView>(R.id.weixin_isselect_image).setImageResource(R.mipmap.icon_pay_unselect)
             findViewById<ImageView>(R.id.zhifubao_isselect_image).setImageResource(R.mipmap.icon_pay_select)
         }
         findViewById<LinearLayout>(R.id.ll_pay_question).setOnClickListener {
             val intent=Intent(this, WebDetailActivity::class.java)
             intent.putExtra("url","http://capi.example/hfive/newsinfo.html?id=539")
             startActivity(intent)
         }
    }
    /**
     * 订单支付
     */
    private fun getPayData() {
        // The sign is computed over uid, uuid, id, paytype and platform before "sign" itself is
        // added, so any parameter put in after the getSign call would not be covered by it.
        showProgressDialog()
        val mHashMap = HashMap<String,String>()
        mHashMap.put("uid",mLoginBean!!.data!!.id)
        mHashMap.put("uuid",mLoginBean!!.data!!.uuid!!)
        mHashMap.put("id",ORDER_ID!!)
        mHashMap.put("paytype",paytypeStr!!)
        mHashMap.put("platform","1")
        val mstr= SignUtil.getInstance().getSign(mHashMap)
        mHashMap.put("sign",mstr!!)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_ORDER_PAY, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                LogUtils.e("content_订单支付接口",content)
                val mShoppingPayBean = Gson().fromJson<ShoppingPayBean>(content, ShoppingPayBean::class.java)
                closeProgressDialog()
                // A zero real_amount skips both SDKs and goes straight to the status query with
                // toast enabled; otherwise paytypeStr picks WeChat or Alipay from the same
                // paydata.
                if (mShoppingPayBean.status==UrlAddress.SUCCESS_CODE&&mShoppingPayBean.result==1){
                    if (mShoppingPayBean.data!!.real_amount==0.0){//如果支付的金额是0，不需要走支付宝也不需要走微信支付
                        paySyncNotify(true)//订单完成
                    }else{
                        if (paytypeStr=="2"){//微信
                            weixinPay(mShoppingPayBean.data!!)
                        }else{//支付宝
                            aliPay(mShoppingPayBean.data!!)
                        }
                    }

                }else{
                    ToastUtils.show(mContext,mShoppingPayBean.msg)
                }
                // Runs after any handled reply, including when an SDK has just been launched.
                findViewById<TextView>(R.id.pay_text).isEnabled=true

            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                closeProgressDialog()
                findViewById<TextView>(R.id.pay_text).isEnabled=true

            }
        })

        //友盟统计，订单提交点击次数
        val mStringAppMap = HashMap<String, String>()
        // Logged right after the request is queued, so this event counts pay taps, not successful
        // orders.
        mStringAppMap.put("userid", mLoginBean!!.data!!.id!!)
        mStringAppMap.put("orderid", ORDER_ID!!)
        mStringAppMap.put("item", "商品支付")
        mStringAppMap.put("amount", NEED_PAY_PRICE.toString()+"")
        MobclickAgent.onEvent(mContext, "__submit_payment",mStringAppMap)
    }
    /**
     * 支付宝支付
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        // Runs on the main thread, receiving the Alipay result map the worker thread posts; a
        // "9000" status starts polling, and any other status only re-enables the pay button so the
        // user can retry.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String?, String?>)
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    val resultInfo = payResult.getResult()// 同步返回需要验证的信息
                    val resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        delaySyncPay()
                    }else{


                        findViewById<TextView>(R.id.pay_text).isEnabled=true
                    }
                }
            }
        }
    }
    /**
     * 调用支付宝支付
     *
     * @param payOrderBean
     */
    private fun aliPay(payOrderBean: ShoppingPayBean.DataBean) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the result
        // goes back through mHandler because views may only be touched on the main thread.
        val payRunnable = Runnable {
            val alipay = PayTask(this@GoodsPayActivity)
            val result = alipay.payV2(payOrderBean.paydata!!.alipaydoman, true)
            Log.i("msp", result.toString())

            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }


        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 调用微信支付
     *
     * @param payOrderBean
     */
    private fun weixinPay(payOrderBean: ShoppingPayBean.DataBean) {
        // Every field, including the sign, comes from the server's paydata; the outcome arrives
        // later as a WeixinPay event rather than as a return value.
        val mWXPayUtils = WXPayUtils.WXPayBuilder()
                .setAppId(payOrderBean!!.paydata!!.appid)
                .setPartnerId(payOrderBean!!.paydata!!.partnerid)
                .setPrepayId(payOrderBean!!.paydata!!.prepayid)
                .setPackageValue(payOrderBean!!.paydata!!.packageX)
                .setNonceStr(payOrderBean!!.paydata!!.noncestr)
                .setTimeStamp(payOrderBean!!.paydata!!.timestamp)
                .setSign(payOrderBean!!.paydata!!.sign)
                .build()
        mWXPayUtils.toWXPayNotSign(mContext)
    }

    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WeixinPay(weixinPay: WeixinPay) {
        // Only the type "SUCCESS" starts polling; any other type re-enables the pay button.
        if (weixinPay.type == "SUCCESS") {
            LogUtils.e("微信", "成功了的回调")
            delaySyncPay()
        } else {



            findViewById<TextView>(R.id.pay_text).isEnabled=true
        }
    }
    /**
     * One Timer thread runs every polling task; it is cancelled only in onDestroy, after which it
     * cannot schedule again.
     */
    val timer = Timer()
    /**
     * Holds the current polling task so a new payment or stopTimer can cancel it; null means no
     * polling is running.
     */
    private var pollTask: TimerTask? = null
    /**
     * Polls the status query every 3000 ms, starting at once, until pay_status is "1" or the retry
     * limit cancels the polling task. retry is reset so each payment gets its own count.
     */
    private fun delaySyncPay() {
        retry = 0
        // Cancels any earlier task so two payments never poll at the same time.
        pollTask?.cancel()
        val task = object : TimerTask() {
            override fun run() {
                // run executes on the Timer thread, so the dialog and request are moved to the UI
                // thread, and ticks after the activity starts finishing do nothing.
                if (!this@GoodsPayActivity.isFinishing) {
                    this@GoodsPayActivity.runOnUiThread {
                        showProgressDialog()

                        paySyncNotify(true)
                        // retry counts requests already sent, and replies arrive later. A
                        // non-success reply that sees retry at 3 or more ends polling, after roughly three
                        // polls or about 6 s.
                        retry++
                    }
                }
            }
        }
        pollTask = task
        timer.schedule(task, 0, 3000)
    }

    /**
     * Cancels only the task, not the Timer, so a later payment can still schedule polling.
     */
    private fun stopTimer() {
        pollTask?.cancel()
        pollTask = null
    }
    override fun onResume() {
        super.onResume()
        // Queries quietly on every resume, so returning from a payment app or another screen still
        // picks up a completed payment without an error toast.
        paySyncNotify(false)

    }

    /**
     * 商品支付同步通知接口(查看是否支付状态是否为成功)
     */
    fun paySyncNotify(needToast: Boolean) {
        // Signed the same way as the pay request, over uid, uuid, id and platform, with no
        // paytype.
        showProgressDialog()
        val mHashMap = HashMap<String,String>()
        mHashMap.put("uid",mLoginBean!!.data!!.id)
        mHashMap.put("uuid",mLoginBean!!.data!!.uuid!!)
        mHashMap.put("id",ORDER_ID!!)
        mHashMap.put("platform","1")
        val mstr= SignUtil.getInstance().getSign(mHashMap)
        mHashMap.put("sign",mstr!!)
        LogUtils.e("mHashMap",mHashMap.toString())

        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_SYNC_NOTIFY, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                closeProgressDialog()
                LogUtils.e("content_订单支付同步通知接口",content)
                val mShoppingPaySyncNotifyBean = Gson().fromJson<ShoppingPaySyncnotifyBean>(content, ShoppingPaySyncnotifyBean::class.java)

                if (mShoppingPaySyncNotifyBean.status==UrlAddress.SUCCESS_CODE&&mShoppingPaySyncNotifyBean.result==1){
                    // Only pay_status "1" counts as paid; any other status leaves the user on this
                    // screen.
                    if ("1" == mShoppingPaySyncNotifyBean.data!!.pay_status) {//支付成功
                        // Stops a late poll reply from opening the success screen a second time
                        // once the activity is already finishing.
                        if (this@GoodsPayActivity.isFinishing) return
                        //友盟统计，支付完成
                        val mStringAppMap = HashMap<String, String>()
                        mStringAppMap.put("userid", mLoginBean!!.data!!.id!!)
                        mStringAppMap.put("orderid", ORDER_ID!!)
                        mStringAppMap.put("item", "商品支付")
                        mStringAppMap.put("amount", NEED_PAY_PRICE.toString()+"")
                        MobclickAgent.onEvent(mContext, "__finish_payment",mStringAppMap)
                        //跳入支付成功界面
                       val goodsPaySuccessBean=intent.getSerializableExtra("goodsPaySuccessBean") as GoodsPaySuccessBean
                        val intent = Intent(this@GoodsPayActivity, GoodsPaySuccessActivity::class.java)
                        goodsPaySuccessBean.payType=paytypeStr
                        intent.putExtra("orderId",ORDER_ID)
                        intent.putExtra("goodsPaySuccessBean",goodsPaySuccessBean)
                        startActivity(intent)
                        // Subscribers are told of the payment before polling stops and this screen
                        // finishes.
                        EventBus.getDefault().post(GoodsPaySuccessNotifyBean())
                        stopTimer()
                        this@GoodsPayActivity.finish()
                    } else {

                        findViewById<TextView>(R.id.pay_text).isEnabled=true
                        // The pollTask check limits the failure toast to active polling, so the
                        // quiet onResume query never shows it.
                        if (retry>=3 && pollTask!=null){
                            stopTimer()
                            ToastUtils.show(mContext,"支付失败，请重试")
                        }
                    }
                }else{


                    findViewById<TextView>(R.id.pay_text).isEnabled=true
                    // A failed server status ends polling at the limit with no retry toast; the
                    // server message shows only when needToast is true.
                    if (retry>=3) stopTimer()
                    if (needToast) {
                        ToastUtils.show(mContext, mShoppingPaySyncNotifyBean.msg)
                    }
                }


            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                closeProgressDialog()
                // On a network failure the pay button is left as it is; polling stops only once
                // retry has reached 3.
                if (retry>=3) stopTimer()
            }
        })

    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the Timer stops any pending poll, and unregistering pairs with the
        // registration in initView.
        timer.cancel()
        EventBus.getDefault().unregister(this)
    }
}
