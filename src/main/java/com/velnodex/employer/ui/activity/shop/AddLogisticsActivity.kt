/*
 * Collects return-shipment logistics for a refund. On start it reads the order and refund ids from
 * the launching intent and requests the carrier list, which fills `list`. Tapping the carrier row
 * opens a wheel picker over that list and writes the chosen name into the label. Submitting checks
 * that a carrier and a tracking number are both filled in, then posts a signed request carrying
 * both ids and closes the screen once the server accepts it. The carrier list arrives
 * asynchronously, so the picker is empty until that response has been handled.
 */
package com.velnodex.employer.ui.activity.shop

import android.graphics.Color
import android.text.TextUtils
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.LogisticsListBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import kotlinx.android.synthetic.main.dialog_logistics_dialogutils.*
import org.json.JSONObject

class AddLogisticsActivity : BaseActivity() {
        /**
         * Both ids are assigned once in initData and are read when the logistics record is
         * submitted.
         */
        private lateinit var ORDER_ID: String
        private lateinit var REFUND_ID: String

        override fun initView() {
                setContentView(R.layout.dialog_logistics_dialogutils)
        }

        override fun initData() {
                // The double-bang makes a missing "orderId" or "refundId" extra throw here, before
                // any request is sent.
                ORDER_ID=intent.getStringExtra("orderId")!!
                REFUND_ID=intent.getStringExtra("refundId")!!
                // Only this call fills `list`, so the picker stays empty until the response
                // returns.
                logisticsList()
        }

        override fun setListener() {
                tv_cancel.setOnClickListener {
                        finish()
                }
                ll_logistics.setOnClickListener {
                        // Only the first wheel is used; the index check skips writing the label
                        // when `list` has no entry at that position.
                        val pvOptions = OptionsPickerBuilder(this@AddLogisticsActivity, OnOptionsSelectListener { options1, options2, options3, v ->
                                if (options1 in list.indices) tv_logistics_name.text = list[options1]
                        }).setSubmitColor(Color.parseColor("#FF7400"))
                                        .setCancelColor(Color.parseColor("#333333"))
                                        .build<String>()


                        // The picker is rebuilt on every tap, so it always shows whatever `list`
                        // holds at that moment.
                        pvOptions.setPicker(list)
                        pvOptions.show()
                }

                btn_upload.setOnClickListener {
                        // Carrier is checked before tracking number; each failed check shows a
                        // prompt and returns without sending anything.
                        if (TextUtils.isEmpty(tv_logistics_name.text.toString())) {
                                ToastUtils.show(this@AddLogisticsActivity, "请填写物流平台")
                                return@setOnClickListener
                        }
                        if (TextUtils.isEmpty(et_order_no.text.toString())) {
                                ToastUtils.show(this@AddLogisticsActivity, "请填写物流单号")
                                return@setOnClickListener
                        } else {
                                addLogistics(et_order_no.text.toString())
                        }
                }
        }

        //添加物流信息
        private fun addLogistics(order: String) {
                val map = HashMap<String, String>()
                // uid and uuid come from the logged-in user bean held by the base activity.
                map["uid"] = mLoginBean.data.id
                map["uuid"] = mLoginBean.data.uuid
                map["platform"] = "1"
                map["id"] = ORDER_ID!!
                map["refund_id"] = REFUND_ID!!
                map["express_title"] = (tv_logistics_name.text.toString())//物流平台
                map["express_no"] = (order)  //物流单号
                // The signature is computed over the map before "sign" is added, so any field put
                // in after this line would not be signed.
                val sign = SignUtil.getInstance().getSign(map)
                map["sign"] = sign
                HttpUtils.post(mContext, UrlAddress.SHOPPING_ADD_LOGISTICS, map,
                        object : JsonResponseHandler() {
                                override fun onSuccess(statusCode: Int, content: String) {
                                        super.onSuccess(statusCode, content)
                                        var jsonObject = JSONObject(content)
                                        // Both status equal to SUCCESS_CODE and result equal to 1
                                        // are needed to close the screen; otherwise the server's
                                        // msg is shown and the form stays open for another try.
                                        if (jsonObject.getInt("status")==UrlAddress.SUCCESS_CODE && jsonObject.getInt("result")==1){
                                                ToastUtils.show(this@AddLogisticsActivity, "提交成功")
                                                finish()
                                        }else{
                                                ToastUtils.show(this@AddLogisticsActivity, jsonObject.getString("msg"))
                                        }
                                }

                                // Failure only goes to the base handler; this screen adds no
                                // message of its own.
                                override fun onFailure(e: Throwable) {
                                        super.onFailure(e)
                                }
                        })
        }

        //物流列表
        val list = ArrayList<String>()
        /**
         * Only platform is sent, along with its signature.
         */
        private fun logisticsList() {
                val map = HashMap<String, String>()
                map["platform"] = "1"
                val sign = SignUtil.getInstance().getSign(map)
                map["sign"] = sign
                HttpUtils.post(mContext, UrlAddress.SHOPPING_LOGISTICS_LIST, map,
                        object : JsonResponseHandler() {
                                override fun onSuccess(statusCode: Int, content: String) {
                                        super.onSuccess(statusCode, content)
                                        val jsonObject = JSONObject(content)
                                        if (jsonObject.getInt("status")==UrlAddress.SUCCESS_CODE && jsonObject.getInt("result")==1){
                                                val bean = GsonUtils.getInstance().parseJson<LogisticsListBean>(content, LogisticsListBean::class.java)
                                                if (bean.data != null) {
                                                        // addAll appends rather than replaces, so calling
                                                        // this twice would list every carrier twice; it is
                                                        // called once, from initData.
                                                        list.addAll(bean.data)
                                                }
                                        }else{
                                                ToastUtils.show(this@AddLogisticsActivity, jsonObject.getString("msg"))
                                        }
                                }

                                override fun onFailure(e: Throwable) {
                                        super.onFailure(e)
                                }
                        })
        }
}
