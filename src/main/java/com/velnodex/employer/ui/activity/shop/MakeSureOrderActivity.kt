/*
 * Runs the checkout screen. It loads the items being ordered, the default shipping address, the
 * shipping options for that address's city and, when coupons are on, the usable coupons, then
 * shows the totals and posts the order. initView must run before initData, because initData's
 * setAdapter uses the popup lists that initView builds. Each network callback refills goodsList,
 * distrbutionList or couponsList in place and then calls updateSumPrice, which recomputes
 * everything from expressagePrice and discountsPrice. The address path always runs through
 * getCityId, either to fetch shipping options or to notice a deleted address. EventBus events for
 * address deletion and payment success reach the screen between registration in initView and
 * unregistration in onDestroy.
 */
package com.velnodex.employer.ui.activity.shop

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.DeleteAddressBean
import com.velnodex.employer.bean.GetOrderCouponDataBean
import com.velnodex.employer.bean.GoodsPaySuccessBean
import com.velnodex.employer.bean.GoodsPaySuccessNotifyBean
import com.velnodex.employer.bean.GoodsPutOrderBean
import com.velnodex.employer.bean.MakeSureGoodsBean
import com.velnodex.employer.bean.RefreshCartBean
import com.velnodex.employer.bean.ShoppingAddressCollectBean
import com.velnodex.employer.bean.ShoppingGetDefaultAddressBean
import com.velnodex.employer.bean.ShoppingGetOrderLogisticsDataBean
import com.velnodex.employer.bean.ShoppingGoodsGetPlaceOrderDataBean
import com.velnodex.employer.data.Constants
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.pay.GoodsPayActivity
import com.velnodex.employer.utils.AddressUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.TimeUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.FullPopupWindow
import java.util.ArrayList
import java.util.HashMap
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MakeSureOrderActivity : BaseActivity() {
    /**
     * Only the values "GoodsDetailActivity" and "ShoppingCartActivity" add goods or cart keys to
     * the requests below; any other value sends just the user keys.
     */
    private lateinit var from: String
    private lateinit var rv_distribution: RecyclerView
    private lateinit var popDistribution: FullPopupWindow
    private lateinit var popGoodsCoupons: FullPopupWindow
    private lateinit var rv_goods_coupons: RecyclerView
    private lateinit var distributionViewBlank: View
    private lateinit var couponViewBlank: View
    /**
     * The same instance is handed to the goods adapter, so it is only mutated, never reassigned.
     * getOrderDetail appends to it.
     */
    private var goodsList = ArrayList<ShoppingGoodsGetPlaceOrderDataBean.DataBean>()
    /**
     * Cleared and refilled on each logistics response. Only its first entry decides the postage.
     */
    private var distrbutionList = ArrayList<ShoppingGetOrderLogisticsDataBean.DataBean>()
    private lateinit var adapter: SuperAdapter<ShoppingGoodsGetPlaceOrderDataBean.DataBean>
    /**
     * Taken from the first logistics entry and reset to 0.0 when the current address turns out to
     * be deleted. putOrder sends it as logistics_price.
     */
    private var expressagePrice: Double = 0.0 //邮费
    /**
     * Set only when the coupon popup is confirmed: the selected coupon's subtprice, or 0.0 when
     * nothing is selected. updateSumPrice subtracts it.
     */
    private var discountsPrice = 0.0 //优惠金额
    /**
     * Backs the coupon popup. After any tap, at most one entry has isCheck set.
     */
    internal var couponsList = ArrayList<GetOrderCouponDataBean.DataBean>()
    /**
     * Changes as soon as a coupon row is tapped, not on confirm. putOrder reads it directly to
     * send the coupon keys.
     */
    internal var currentSelectCoupon: GetOrderCouponDataBean.DataBean? = null
    /**
     * Read with !! in every request when from is "GoodsDetailActivity", so that entry path must
     * supply it.
     */
    private var makeSureGoodsBean: MakeSureGoodsBean? = null

    override fun initView() {
        setContentView(R.layout.activity_make_sure_order)
        // Balanced by the unregister in onDestroy. The two @Subscribe methods only fire between
        // these calls.
        EventBus.getDefault().register(this)
        val rv_goods: RecyclerView = findViewById(R.id.rv_make_sure_order_goods)
        rv_goods.layoutManager = LinearLayoutManager(this)
        val distribution = View.inflate(this, R.layout.pop_distribution_goods, null)//配送方式
        // Both popups are inflated with no parent. Their children are looked up from the inflated
        // root, because findViewById on the activity would not find them.
        popDistribution = FullPopupWindow(distribution, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, this)
        rv_distribution = distribution.findViewById(R.id.rv_distribution) as RecyclerView
        distributionViewBlank = distribution.findViewById(R.id.view_blank) as View
        rv_distribution.layoutManager = LinearLayoutManager(this)
        val coupons = View.inflate(this, R.layout.pop_goods_coupons, null)//优惠券
        popGoodsCoupons = FullPopupWindow(coupons, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, this)
        rv_goods_coupons = coupons.findViewById<View>(R.id.rv_goods_coupons) as RecyclerView
        couponViewBlank = coupons.findViewById(R.id.v_coupon_blank) as View
        rv_goods_coupons.isFocusable = true
        rv_goods_coupons.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        val tv_title: TextView = findViewById(R.id.tv_title_middle)
        tv_title.text = "确认订单"
        // The property is a non-null String, so the starting Intent must carry "from"; a missing
        // extra fails on this assignment.
        from = intent.getStringExtra("from")
        makeSureGoodsBean = intent.getSerializableExtra("makeSureGoodsBean") as MakeSureGoodsBean?
        setAdapter()
        getData()
    }

    /**
     * The requests started here run at the same time, and their responses may arrive in any order.
     * That is why every callback that changes a price calls updateSumPrice itself, instead of
     * relying on a fixed order.
     */
    private fun getData() {
        getDefaultAddress()//首先，获取默认收货地址
        getOrderDetail()//获取订单详情
        if (Constants.COUPONS_ENABLE) {
            val ll_get_coupons: LinearLayout = findViewById(R.id.ll_get_coupons)//显示优惠券布局
            ll_get_coupons.visibility = View.VISIBLE
            val ll_preferential_money: LinearLayout = findViewById(R.id.ll_preferential_money)
            ll_preferential_money.visibility = View.VISIBLE
            getOrderCouponData()
        } else {
            val ll_get_coupons: LinearLayout = findViewById(R.id.ll_get_coupons)//禁用优惠券布局
            ll_get_coupons.isEnabled = false
            val ll_preferential_money: LinearLayout = findViewById(R.id.ll_preferential_money)
            ll_preferential_money.isEnabled = false
        }
    }

    private fun setAdapter() {
        adapter = object : SuperAdapter<ShoppingGoodsGetPlaceOrderDataBean.DataBean>(this, goodsList, R.layout.item_goods_message) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGoodsGetPlaceOrderDataBean.DataBean) {
                Glide.with(this@MakeSureOrderActivity).load(item.pic_url).into(holder.findViewById<View>(R.id.iv_goods_header) as ImageView)
                holder.setText(R.id.tv_goods_name, item.title)
                holder.setText(R.id.tv_goods_price, item.price)
                holder.setText(R.id.tv_goods_specifications, item.specs_value)
                // An empty sum is shown as "x1" here, matching updateSumPrice, which counts an
                // empty sum as one unit.
                holder.setText(R.id.tv_goods_sum, "x" + if (TextUtils.isEmpty(item.sum)) "1" else item.sum)
            }
        }
        val rv_goods_message: RecyclerView = findViewById(R.id.rv_make_sure_order_goods)
        rv_goods_message.adapter = adapter
        rv_distribution.adapter = object : SuperAdapter<ShoppingGetOrderLogisticsDataBean.DataBean>(this, distrbutionList, R.layout.item_distribution) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGetOrderLogisticsDataBean.DataBean) {
                // For example, title "A", subtitle "B" and price 8.0 give "A  B  价格 8.0". A price
                // of exactly 0.0 shows 免邮 instead.
                holder.setText(R.id.tv_distribution_market, item.title + "  " + item.subtitle + "  " + if (item.price == 0.0) "免邮" else "价格 " + item.price)
            }
        }
        rv_goods_coupons.adapter = object : SuperAdapter<GetOrderCouponDataBean.DataBean>(this, couponsList, R.layout.item_goods_coupons) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetOrderCouponDataBean.DataBean) {
                val superAdapter = this
                // toInt truncates, so a subtprice of 5.9 shows as ¥5, and a fullprice of 99.9
                // shows as 满99可用.
                holder.setText(R.id.tv_goods_coupons_price, "¥" + item.subtprice.toInt())
                holder.setText(R.id.tv_full_reduction, "满" + item.fullprice.toInt() + "可用")
                holder.setText(R.id.tv_goods_coupons_name, item.title)
                var goods = ""
                // Category names take precedence over goods names. When both lists are null or
                // empty, nothing follows the 适用平台 label.
                if (item.cate != null && !item.cate.isEmpty()) {
                    for (cateB in item.cate) {
                        goods += cateB.name + " "
                    }
                } else if (item.goods != null && !item.goods.isEmpty()) {
                    for (goodsB in item.goods) {
                        goods += goodsB.name + " "
                    }
                }
                holder.setChecked(R.id.ck_goods_coupons, item.isCheck)
                holder.setText(R.id.tv_goods_coupon_platform, "适用平台：" + goods)
                holder.setText(R.id.tv_coupon_valid_time, "有限期至：" + TimeUtils.formatYMD(item.enddate))
                // Makes the selection single and toggleable. For example, with A checked, tapping
                // B unchecks A, checks B and sets currentSelectCoupon to B. Tapping B again
                // unchecks it and sets currentSelectCoupon to null.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        for (i in 0 until couponsList.size) {
                            // getAdapterPosition is read when the tap happens, not when the row is
                            // bound, so it matches the row's current place in couponsList.
                            if (i == holder.getAdapterPosition()) {//current position
                                couponsList[i].isCheck = !couponsList[i].isCheck
                                currentSelectCoupon = if (couponsList[i].isCheck) couponsList[i] else null
                            } else {
                                couponsList[i].isCheck = false
                            }
                        }
                        // Every row is redrawn, because the loop may have unchecked a row other
                        // than the tapped one.
                        superAdapter.notifyDataSetChanged()
                    }
                })
            }
        }
    }

    /**
     * 设置监听事件
     */
    override fun setListener() {
        // A tap on the blank area outside the shipping list closes the popup without any other
        // change.
        distributionViewBlank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popDistribution.dismiss()
            }
        })
        // A tap on the blank area goes through the confirm button's handler, so closing this way
        // also applies the current selection to the totals.
        couponViewBlank.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                popGoodsCoupons.contentView.findViewById<Button>(R.id.btn_confirm_coupons).performClick()
            }
        })
        val tv_left_back: ImageView = findViewById(R.id.tv_title_left)
        tv_left_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        val ll_select_address: LinearLayout = findViewById(R.id.ll_select_address)
        ll_select_address.setOnClickListener(object : View.OnClickListener {//选择地址
            override fun onClick(view: View) {
                val intent = Intent(this@MakeSureOrderActivity, ShippingAddressListActivity::class.java)
                intent.putExtra("from", "MakeSureOrderActivity")
                // The result comes back in onActivityResult under the same code, 100.
                startActivityForResult(intent, 100)
            }
        })
        val bt_submit_order: Button = findViewById(R.id.bt_submit_order)
        bt_submit_order.setOnClickListener(object : View.OnClickListener {//提交订单
            override fun onClick(view: View) {
                putOrder()
            }
        })
        val tv_distribution: TextView = findViewById(R.id.tv_distribution)
        tv_distribution.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Clicks arrive here only while tv_distribution is enabled. getOrderLogisticsData
                // enables it after a successful response, and the no-address and deleted-address
                // paths disable it.
                popDistribution.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
            }
        })
        val view = popDistribution.contentView
        val btn_confirm: Button = view.findViewById(R.id.btn_confirm_distribution)
        btn_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only closes the popup. expressagePrice keeps the first entry's price set by
                // getOrderLogisticsData.
                popDistribution.dismiss()
            }
        })
        val tv_coupons: TextView = findViewById(R.id.tv_coupons)
        tv_coupons.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With no coupons loaded, the popup is not shown at all.
                if (couponsList.isEmpty())
                    return
                popGoodsCoupons.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
            }
        })
        val coupons = popGoodsCoupons.contentView
        val btn_confirm_coupons: Button = coupons.findViewById(R.id.btn_confirm_coupons)
        btn_confirm_coupons.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // When no coupon is selected, the list is fetched again. This replaces a
                // previously shown coupon title in tv_coupons with the count label, or with a
                // blank label when none are available.
                discountsPrice = if (currentSelectCoupon != null) currentSelectCoupon!!.subtprice else 0.0
                if (currentSelectCoupon == null) {
                    getOrderCouponData()
                } else {
                    tv_coupons.text = currentSelectCoupon!!.title
                }
                // Recomputes the totals with the new discountsPrice before the popup closes.
                updateSumPrice()
                popGoodsCoupons.dismiss()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent, for example when the address list is left without choosing, leaves the
        // current address unchanged.
        if (data == null)
            return
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100//选择地址
                -> {
                    addressBean = data.getSerializableExtra("addressBean") as ShoppingAddressCollectBean.DataBean
                    if (this.addressBean != null)
                        refreshAddressUI(this.addressBean)
                    // The new address may be in another city, so the shipping options and postage
                    // are fetched again through getCityId.
                    getCityId(false)
                }
            }
        }
    }

    /**
     * 更新订单总额
     */
    private fun updateSumPrice() {
        // For example, items priced "10.5" × sum "2" and "3" × empty sum give 21 + 3 = 24. Adding
        // postage 6 and subtracting a discount of 5 gives a payment of 25.
        var goodsWholePriceSum = 0.0
        for (i in goodsList.indices) {
            val itemDataBean = goodsList[i]
            // An empty sum counts as one unit, as the goods rows show. A non-empty sum must be
            // numeric text, because Double.valueOf throws otherwise.
            val sum = if (TextUtils.isEmpty(itemDataBean.sum)) 1.0 else java.lang.Double.valueOf(itemDataBean.sum)
            goodsWholePriceSum += itemDataBean.price.toDouble() * sum
        }
        val tv_goods_price_sum: TextView = findViewById(R.id.tv_goods_price_sum)
        tv_goods_price_sum.text = "¥" + StringUtils.doubleToString(goodsWholePriceSum)
        val tv_expressage_price: TextView = findViewById(R.id.tv_expressage_price)
        // The "+ " sign appears only for non-zero postage. The discount line below uses "- " the
        // same way.
        tv_expressage_price.text = (if (expressagePrice == 0.0) "" else "+ ") + "¥" + StringUtils.doubleToString(expressagePrice)
        val tv_discounts_price: TextView = findViewById(R.id.tv_discounts_price)
        tv_discounts_price.text = (if (discountsPrice == 0.0) "" else "- ") + "¥" + StringUtils.doubleToString(discountsPrice)
        var tempRealyPrice = goodsWholePriceSum + expressagePrice - discountsPrice
        // A discount larger than the goods plus postage would give a negative total, so the
        // payment is clamped to 0.0. For example, 24 + 6 − 40 shows as zero.
        if (tempRealyPrice <= 0)
            tempRealyPrice = 0.0
        val tv_real_payment_price: TextView = findViewById(R.id.tv_real_payment_price)
        // This text has no ¥ sign because putOrder parses it back with Double.valueOf for
        // need_price. It must stay plain numeric text.
        tv_real_payment_price.text = StringUtils.doubleToString(tempRealyPrice)
    }

    /**
     * This is the address the order ships to. null means there is none, and putOrder refuses to
     * submit. It is set from the default address or the address list result, and cleared when
     * getCityId finds the address deleted.
     */
    var addressBean: ShoppingAddressCollectBean.DataBean? = null

    /**
     * With null, only the add-address prompt is shown again. The contact, phone and address texts
     * keep whatever they showed before.
     */
    private fun refreshAddressUI(bean: ShoppingAddressCollectBean.DataBean?) {
        if (bean != null) {
            val tv_contacts: TextView = findViewById(R.id.tv_contacts_item)
            tv_contacts.text = bean.fullname
            val tv_phone_item: TextView = findViewById(R.id.tv_phone_item)
            tv_phone_item.text = bean.phone
            val tv_address_detail_item: TextView = findViewById(R.id.tv_address_detail_item)
            // The area text from AddressUtils and the detail address are joined with no separator.
            tv_address_detail_item.text = AddressUtils.getArea(bean.province, bean.city, bean.county, bean.area) + bean.address
            val tv_add_address: TextView = findViewById(R.id.tv_add_address)
            tv_add_address.visibility = View.GONE
        } else {
            val tv_add_address: TextView = findViewById(R.id.tv_add_address)
            tv_add_address.visibility = View.VISIBLE
        }
    }

    /**
     * 首先，获取默认收货地址
     */
    private fun getDefaultAddress() {
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean!!.data.id
        map["uuid"] = mLoginBean!!.data.uuid
        map["platform"] = "1"
        // The sign is computed from the map before the "sign" key is added, so every other
        // parameter must already be present. Every request below follows the same order.
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GET_DEFAULT_ADDRESS, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // A response counts as successful only when status equals SUCCESS_CODE and result
                // is 1. Anything else shows the server's msg.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {//成功
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppingGetDefaultAddressBean::class.java)
                    if (bean != null && bean.data != null) {//有默认收货地址
                        val tv_add_address: TextView = findViewById(R.id.tv_add_address)
                        tv_add_address.visibility = View.GONE
                        // The default address is copied field by field into the same type that the
                        // address list returns, so addressBean holds one type whichever way it was
                        // set.
                        val itemBean = ShoppingAddressCollectBean.DataBean()
                        itemBean.address = bean.data.address
                        itemBean.fullname = bean.data.fullname
                        itemBean.id = bean.data.id
                        itemBean.is_default = bean.data.is_default
                        itemBean.phone = bean.data.phone
                        itemBean.province = bean.data.province
                        itemBean.city = bean.data.city
                        itemBean.county = bean.data.county
                        itemBean.area = bean.data.area
                        addressBean = itemBean
                        if (addressBean != null)
                            refreshAddressUI(addressBean)
                        // Continues into getCityId and then getOrderLogisticsData, which fill in
                        // the postage for this address.
                        getCityId(false)
                    } else {//没有收货地址
                        // With no address, the arrow is removed on API 21 and above, and the
                        // shipping row is disabled, so its popup cannot open until an address is
                        // chosen.
                        if (Build.VERSION.SDK_INT >= 21) {
                            val tv_distribution: TextView = findViewById(R.id.tv_distribution)
                            tv_distribution!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        }
                        val tv_distribution: TextView = findViewById(R.id.tv_distribution)
                        tv_distribution!!.isEnabled = false
                    }
                } else {
                    ToastUtils.showToast(this@MakeSureOrderActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@MakeSureOrderActivity, e.message)
            }
        })
    }

    /**
     * 获取订单详情
     */
    private fun getOrderDetail() {
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean!!.data.id
        map["uuid"] = mLoginBean!!.data.uuid
        map["platform"] = "1"
        // Direct purchase sends the goods id, quantity and specs. Cart checkout sends only the
        // cart_id extra.
        if (from == "GoodsDetailActivity") {
            //进入商品详情直接购买
            map["goods_id"] = makeSureGoodsBean!!.goodsId
            map["sum"] = makeSureGoodsBean!!.goodsSum
            map["specs"] = makeSureGoodsBean!!.goodsSpecs
        } else if (from == "ShoppingCartActivity") {
            //进入购物车   购物车中去结算
            val cart_id = intent.getStringExtra("cart_id")
            map["cart_id"] = cart_id
        }
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_GET_PLACE_ORDER_DATA, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {//成功
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppingGoodsGetPlaceOrderDataBean::class.java)
                    // The rows are appended and the list is never cleared. getData, which runs
                    // once from initData, is the only caller.
                    goodsList.addAll(bean.data)
                    adapter.notifyDataSetChanged()
                    // The totals use whatever postage and discount have arrived so far. Later
                    // responses recompute them again.
                    updateSumPrice()
                } else {
                    ToastUtils.showToast(this@MakeSureOrderActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@MakeSureOrderActivity, e.message)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteAddress(deleteAddressBean: DeleteAddressBean) {
        // Any posted DeleteAddressBean starts a check of the current address. The result is
        // handled by the tag == true branch of getCityId.
        getCityId(true)
    }

    /**
     * 获取cityId
     */
    private fun getCityId(tag: Boolean) {
        if (addressBean == null)
            return
        val map = HashMap<String, String>()
        map["id"] = addressBean!!.id
        map["uid"] = mLoginBean!!.data.id
        map["uuid"] = mLoginBean!!.data.uuid
        map["platform"] = "1"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        // Closed in both the success and failure callbacks. On the tag == false path,
        // getOrderLogisticsData's own callbacks close it again.
        showProgressDialog()
        HttpUtils.post(this, UrlAddress.SHOPPING_ADDRESS_GETADDRESS, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {//成功
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppingGetDefaultAddressBean::class.java)
                    if (!tag)
                        // The address's city value is sent as city_id.
                        getOrderLogisticsData(bean.data.city)//获取邮费和可选物流   city_id
                    else {
                        // An empty data field means the address no longer exists. The address is
                        // cleared, the postage drops to 0.0, the shipping row is blanked and
                        // disabled, and the totals are recomputed.
                        if (bean.data == null) {//删除地址
                            addressBean = null
                            refreshAddressUI(addressBean)
                            if (Build.VERSION.SDK_INT >= 21) {
                                val tv_distribution: TextView = findViewById<TextView>(R.id.tv_distribution)
                                tv_distribution!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            }
                            expressagePrice = 0.0
                            val tv_distribution: TextView = findViewById<TextView>(R.id.tv_distribution)
                            tv_distribution!!.text = ""
                            val tv_distribution1: TextView = findViewById<TextView>(R.id.tv_distribution)
                            tv_distribution1!!.isEnabled = false
                            updateSumPrice()
                        }
                    }
                } else {
                    ToastUtils.showToast(this@MakeSureOrderActivity, jsonObject.getString("msg"))
                }
                closeProgressDialog()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@MakeSureOrderActivity, e.message)
                closeProgressDialog()
            }
        })
    }

    /**
     * 获取可选物流
     */
    private fun getOrderLogisticsData(id: String) {
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean!!.data.id
        map["uuid"] = mLoginBean!!.data.uuid
        map["platform"] = "1"
        // Unlike getOrderDetail, direct purchase sends only goods_id here, not sum or specs.
        if (from == "GoodsDetailActivity") {
            map["goods_id"] = makeSureGoodsBean!!.goodsId
        } else if (from == "ShoppingCartActivity") {
            val cart_id = intent.getStringExtra("cart_id")
            map["cart_id"] = cart_id
        }
        map["city_id"] = id
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(this, UrlAddress.SHOPPING_GOODS_GET_ORDER_LOGISTICS_DATA, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {//成功
                    // The arrow is put back and the row enabled, since an earlier no-address or
                    // deleted-address state may have removed or disabled them.
                    if (Build.VERSION.SDK_INT >= 21) {
                        val tv_distribution: TextView = findViewById(R.id.tv_distribution)
                        tv_distribution!!.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.ic_right_arrow_small), null)
                    }
                    val tv_distribution: TextView = findViewById(R.id.tv_distribution)
                    tv_distribution!!.isEnabled = true
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppingGetOrderLogisticsDataBean::class.java)
                    val tv_distribution1: TextView = findViewById(R.id.tv_distribution)
                    // The first entry becomes the shown method and the postage, so the response
                    // must contain at least one entry. A price of 0.0 replaces the title with 包邮.
                    tv_distribution1!!.text = bean.data[0].title
                    expressagePrice = bean.data[0].price.toDouble()
                    if (expressagePrice == 0.0) {
                        val tv_distribution = findViewById<TextView>(R.id.tv_distribution)
                        tv_distribution.text = "包邮"
                    }
                    // The list is cleared first, so a later address change replaces the options
                    // instead of adding to them.
                    distrbutionList.clear()
                    distrbutionList.addAll(bean.data)
                    rv_distribution.adapter.notifyDataSetChanged()
                    updateSumPrice()
                } else {
                    ToastUtils.showToast(this@MakeSureOrderActivity, jsonObject.getString("msg"))
                }
                closeProgressDialog()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@MakeSureOrderActivity, e.message)
                closeProgressDialog()
            }
        })
    }

    /**
     * 提交订单
     */
    private fun putOrder() {
        // Stops before any request when no address is set, showing a prompt to choose one.
        if (addressBean == null) {
            ToastUtils.showToast(this, "请选择收货地址")
            return
        }
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean!!.data.id
        map["uuid"] = mLoginBean!!.data.uuid
        map["platform"] = "1"
        val tempList = ArrayList<GoodsPutOrderBean>()
        // Each goods row becomes one GoodsPutOrderBean with its id, sum and specs_value. The list
        // is sent as JSON under "goods" on both entry paths.
        for (i in goodsList.indices) {
            val itemBean = goodsList[i]
            tempList.add(GoodsPutOrderBean(itemBean.id, itemBean.sum, itemBean.specs_value))
        }
        if (from == "ShoppingCartActivity") {//购物车中去结算
            val cart_id = intent.getStringExtra("cart_id")
            // Checkout from the cart also sends the cart id, here under the key cart_ids. The
            // other requests use cart_id.
            map["cart_ids"] = cart_id
        }
        val json = GsonUtils.getGsonInstance().toJson(tempList)
        map["goods"] = json
        // The coupon keys are sent only when a coupon is selected.
        if (currentSelectCoupon != null) {
            map["coupon_drawid"] = currentSelectCoupon!!.id
            map["coupon_id"] = currentSelectCoupon!!.coupon_id.toString()
            map["coupon_price"] = currentSelectCoupon!!.subtprice.toString()
        }
        // Sent as Double.toString, so a postage of 6 goes out as "6.0".
        map["logistics_price"] = expressagePrice.toString()
        map["address_id"] = addressBean!!.id
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_PUT_ORDER, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {//成功
                    val orderId = jsonObject.getJSONObject("data").getString("id")
                    val next = Intent(this@MakeSureOrderActivity, GoodsPayActivity::class.java)
                    val tv_real_payment_price: TextView = findViewById(R.id.tv_real_payment_price)
                    // The amount to pay is read back from the shown total rather than recomputed.
                    // Empty text stops before the pay screen opens.
                    if (TextUtils.isEmpty(tv_real_payment_price!!.text.toString())) {
                        ToastUtils.show(this@MakeSureOrderActivity, "价格有误")
                        return
                    }
                    next.putExtra("orderId", orderId)
                    next.putExtra("need_price", java.lang.Double.valueOf(tv_real_payment_price!!.text.toString()))
                    next.putExtra("goodsPaySuccessBean", GoodsPaySuccessBean(addressBean!!.fullname, addressBean!!.address, addressBean!!.phone))
                    startActivity(next)
                    // The refresh event is posted before this screen finishes and after the pay
                    // screen has been started.
                    EventBus.getDefault().post(RefreshCartBean())//刷新
                    finish()
                } else {
                    ToastUtils.showToast(this@MakeSureOrderActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@MakeSureOrderActivity, e.message)
            }
        })
    }

    /**
     * 获取优惠券
     */
    private fun getOrderCouponData() {
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean!!.data.id
        map["uuid"] = mLoginBean!!.data.uuid
        map["platform"] = "1"
        // Sends the same goods or cart keys as getOrderDetail, so the server evaluates coupons
        // against the same items.
        if (from == "GoodsDetailActivity") {
            //进入商品详情直接购买
            map["goods_id"] = makeSureGoodsBean!!.goodsId
            map["sum"] = makeSureGoodsBean!!.goodsSum
            map["specs"] = makeSureGoodsBean!!.goodsSpecs
        } else if (from == "ShoppingCartActivity") {
            //进入购物车   购物车中去结算
            val cart_id = intent.getStringExtra("cart_id")
            map["cart_id"] = cart_id
        }
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_GET_ORDER_COUPON_DATA, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {//成功
                    val bean = GsonUtils.getInstance().parseJson(content, GetOrderCouponDataBean::class.java)
                    // The list is cleared on every successful response. currentSelectCoupon is not
                    // changed here.
                    couponsList.clear()
                    if (bean.data == null || bean.data.size == 0) {
                        val tv_coupons: TextView = findViewById(R.id.tv_coupons)
                        tv_coupons.text = ""
                        if (Build.VERSION.SDK_INT >= 21) {
                            val tv_coupons = findViewById<TextView>(R.id.tv_coupons)
                            tv_coupons.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        }
                    } else {
                        val tv_coupons: TextView = findViewById(R.id.tv_coupons)
                        // For example, three coupons show as "3张可用". The arrow hints that the row
                        // opens the popup.
                        tv_coupons.text = bean.data.size.toString() + "张可用"
                        couponsList.addAll(bean.data)
                        if (Build.VERSION.SDK_INT >= 21) {
                            val tv_coupons = findViewById<TextView>(R.id.tv_coupons)
                            tv_coupons.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.ic_right_arrow_small), null)
                        }
                    }
                    // The coupon popup's list is refreshed in both branches, so an empty result
                    // also empties the popup.
                    rv_goods_coupons.adapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showToast(this@MakeSureOrderActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@MakeSureOrderActivity, e.message)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(bean: GoodsPaySuccessNotifyBean) {
        // Closes this screen whenever a GoodsPaySuccessNotifyBean is posted while the screen is
        // still registered.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this)
    }
}
