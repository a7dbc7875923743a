/*
 * Shows the result screen after a goods payment. It reads the payment bean and order id from the
 * launching intent, picks the pay-type icon and then starts two independent signed POST requests.
 * One request appends recommended goods to a two-column grid. The other fills the delivery name,
 * phone and address and stores the order info, which the view-order button needs before it does
 * anything. Both back controls close every activity except the main one through AtyContainer.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.GetGuessLikeBean
import com.velnodex.employer.bean.GetGuessLikeBean.DataBean
import com.velnodex.employer.bean.GoodsPaySuccessBean
import com.velnodex.employer.bean.OrderInfoBean
import com.velnodex.employer.data.Constants
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.AddressUtils
import com.velnodex.employer.utils.AtyContainer
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_goods_pay_success.*
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class GoodsPaySuccessActivity : BaseActivity() {

    /**
     * The adapter holds this same list instance, so items appended in getLike show up after
     * notifyDataSetChanged without building a new adapter.
     */
    private var goodsLikeList = ArrayList<DataBean>()
    private lateinit var goodsLikeAdapter: SuperAdapter<DataBean>
    private lateinit var goodsPaySuccessBean: GoodsPaySuccessBean
    /**
     * Stays null until getOrderInfo succeeds, and the view-order button does nothing while it is
     * null.
     */
    private var orderInfoBean: OrderInfoBean? = null
    /**
     * Set from the "orderId" extra in initData, before getOrderInfo reads it. Reading a lateinit
     * property before it is assigned throws.
     */
    private lateinit var ORDER_ID: String

    override fun initView() {
        setContentView(R.layout.activity_goods_pay_success)
        rv_goods_like.layoutManager = GridLayoutManager(this, 2)
    }

    override fun initData() {
        // The cast throws if the extra is missing or has a different type, so this screen must be
        // started with that extra.
        goodsPaySuccessBean = intent.getSerializableExtra("goodsPaySuccessBean") as GoodsPaySuccessBean
        ORDER_ID = intent.getStringExtra("orderId")
        tv_guess_you_like_title.text = "为你推荐"
        // A payType of "2" shows the _wx icon. Any other value, including an unexpected one, falls
        // through to the _ali icon.
        if (goodsPaySuccessBean.payType == "2") {
            iv_pay_type.setImageResource(R.mipmap.ic_goods_pay_success_wx)
        } else {
            iv_pay_type.setImageResource(R.mipmap.ic_goods_pay_success_ali)
        }
        // setAdapter must run before getLike, because getLike's callback calls
        // notifyDataSetChanged on the lateinit adapter.
        setAdapter()
        getLike()
        getOrderInfo()
    }

    private fun getOrderInfo() {
        val params = HashMap<String, String>()
        params.put("uid", mLoginBean.data.id)
        params.put("uuid", mLoginBean.data.uuid)
        params.put("platform", "1")
        params.put("id", ORDER_ID)
        // The sign is computed over the other parameters first and then added, so the "sign" entry
        // is not part of the signed data.
        val sign = SignUtil.getInstance().getSign(params)
        params.put("sign", sign)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_ORDER_INFO, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // Both status equal to SUCCESS_CODE and result equal to 1 are needed. Otherwise
                // the server's "msg" is toasted. getInt throws JSONException if either key is
                // absent.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    val orderInfoBean = GsonUtils.getInstance().parseJson(content, OrderInfoBean::class.java)
                    // Assigning the field is what enables the view-order button.
                    this@GoodsPaySuccessActivity.orderInfoBean = orderInfoBean
                    tv_name.text = "姓名：" + orderInfoBean.data.address_name
                    tv_phone.text = "手机号：" + orderInfoBean.data.address_mobile
                    // The area text from AddressUtils is joined straight to address_content, with
                    // no separator between them.
                    tv_address.text = "地址：" + AddressUtils.getArea(orderInfoBean.data.address_province, orderInfoBean.data.address_city, orderInfoBean.data.address_county, orderInfoBean.data.address_area) + orderInfoBean.data.address_content
                } else {
                    ToastUtils.showToast(this@GoodsPaySuccessActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@GoodsPaySuccessActivity, e.message)
            }
        })
    }

    private fun setAdapter() {
        goodsLikeAdapter = object : SuperAdapter<DataBean>(this, goodsLikeList, R.layout.item_guess_you_like_no_tag) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: DataBean) {
                // Glide loads pic_url asynchronously into the item's image view.
                Glide.with(this@GoodsPaySuccessActivity.mContext).load(item.pic_url).into(holder.findViewById(R.id.iv_goods_like_item) as ImageView)
                holder.setText(R.id.tv_search_goods_name, item.title)
                holder.setText(R.id.tv_search_goods_price, "¥" + item.price)
                holder.setText(R.id.tv_buy_count, "${item.volumesum}人购买")
                // Each tapped recommendation opens GoodsDetailActivity with that item's id.
                holder.itemView.setOnClickListener {
                    val intent = Intent(this@GoodsPaySuccessActivity, GoodsDetailActivity::class.java)
                    intent.putExtra("goodsId", item.id)
                    startActivity(intent)
                }
            }

        }
        rv_goods_like.adapter = goodsLikeAdapter
    }

    override fun setListener() {
        // The title's left control and the back-to-main button behave the same way.
        tv_title_left.setOnClickListener { AtyContainer.getInstance().finishAllActivityFilterMain() }
        bt_back_main.setOnClickListener {
            AtyContainer.getInstance().finishAllActivityFilterMain()
        }
        bt_look_order.setOnClickListener {
            // Taps before the order info has loaded are ignored silently.
            if (orderInfoBean == null) return@setOnClickListener
            val intent = Intent(this@GoodsPaySuccessActivity, OrderDetailActivity::class.java)
            intent.putExtra("orderId", orderInfoBean!!.data.id)
            // The order type is always ORDER_WAIT_DELIVER, whatever state the loaded order is in.
            intent.putExtra("orderType", Constants.ORDER_TYPE.ORDER_WAIT_DELIVER)
            startActivity(intent)
            // Closes this screen after launching the detail, so going back from the detail does
            // not return here.
            finish()
        }
    }

    private fun getLike() {
        val params = HashMap<String, String>()
        // The type id and the limit of 10 are fixed, and no user ids are sent. The parameters are
        // signed the same way as in getOrderInfo.
        params.put("type_id", "1")
        params.put("limit", "10")
        val sign = SignUtil.getInstance().getSign(params)
        params.put("sign", sign)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_DETAIL_GROUPS, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    val getGuessLikeBean = GsonUtils.getInstance().parseJson(content, GetGuessLikeBean::class.java)
                    // addAll appends without clearing the list. This is called only once, from
                    // initData, so no duplicates build up.
                    goodsLikeList.addAll(getGuessLikeBean.data)
                    goodsLikeAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showToast(this@GoodsPaySuccessActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@GoodsPaySuccessActivity, e.message)
            }
        })
    }
}
