/*
 * Shows the user's shopping cart: the cart is loaded from the server each time the screen resumes,
 * rows can be ticked for checkout or deletion, and a row's specs and quantity can be edited in a
 * full-screen popup; a two-column recommendation grid is loaded once. Cart rows live in goodsList,
 * and their isCheck flags are the selection state shared by updateSum, checkout, deletion and the
 * select-all box. The text of the title's right button doubles as the mode flag: "编辑" means
 * checkout mode and "完成" means delete mode. Every request is a signed POST that counts as
 * successful only when status equals SUCCESS_CODE and result is 1; otherwise the server's msg is
 * toasted. Any dismissal of the popup reloads the cart, and RefreshCartBean events posted on
 * EventBus reload it too.
 */
package com.velnodex.employer.ui.activity.shop

import android.app.ActionBar
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.GetGuessLikeBean
import com.velnodex.employer.bean.InventoryExistBean
import com.velnodex.employer.bean.RefreshCartBean
import com.velnodex.employer.bean.ShoppingGetCartDataBean
import com.velnodex.employer.bean.ShoppingGoodsSpecsBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.FullPopupWindow
import com.velnodex.employer.view.RoundAngleImageView

import kotlinx.android.synthetic.main.activity_shopping_cart.*
import org.byteam.superadapter.SuperAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ShoppingCartActivity : BaseActivity() {
    /**
     * RecyclerView inside the spec popup, showing the spec groups held in specsList.
     */
    private lateinit var rv_goods_specs: RecyclerView
    private lateinit var shoppingCartadapter: SuperAdapter<ShoppingGetCartDataBean.DataBean>
    /**
     * Popup line that shows the checked spec names followed by the count, for example "Red,L,2件";
     * updateSpecsHint rebuilds it.
     */
    lateinit var tv_select_specs_hint: TextView
    private lateinit var specsAdapter: SuperAdapter<ShoppingGetCartDataBean.DataBean.SpecsBean>
    private lateinit var goodsLikeAdapter: SuperAdapter<GetGuessLikeBean.DataBean>
    /**
     * This is the backing list of shoppingCartadapter, since setAdapter builds the adapter over
     * this same object, so it is cleared and refilled in place and never reassigned; each row's
     * isCheck is the current selection.
     */
    var goodsList = ArrayList<ShoppingGetCartDataBean.DataBean>()
    /**
     * Backing list of specsAdapter, refilled from the chosen row each time showGoodsSpecs runs.
     */
    var specsList = ArrayList<ShoppingGetCartDataBean.DataBean.SpecsBean>()
    /**
     * Backing list of goodsLikeAdapter; getLike appends to it.
     */
    private var goodsLikeList = ArrayList<GetGuessLikeBean.DataBean>()
    private lateinit var popGoodsSpecifications: FullPopupWindow//商品规格弹窗
    private lateinit var iv_goods_specs: RoundAngleImageView
    private lateinit var tv_goods_specs_price: TextView
    /**
     * Besides its text, this view's tag holds the stock count as an Int, set by getSpecs and read
     * by the add button; the tag is null until a getSpecs call succeeds.
     */
    private lateinit var tv_goods_specs_inventory: TextView
    private lateinit var bt_confirm_specs: Button
    private lateinit var bt_look_detail: Button
    private lateinit var tv_goods_sum_specs_subtract: TextView
    private lateinit var tv_goods_specs_count: TextView
    private lateinit var tv_goods_sum_specs_add: TextView
    private lateinit var v_specs_blank: View
    /**
     * Created during construction with the no-argument constructor, so it posts to the thread that
     * builds the activity; postAndNotifyAdapter uses it for its delayed retries.
     */
    private var handler = Handler()

    /**
     * Must run before setListener and showGoodsSpecs, because both use the lateinit popup views
     * and the popup window assigned here.
     */
    override fun initView() {
        setContentView(R.layout.activity_shopping_cart)
        // Registration is what lets refreshCart receive RefreshCartBean; onDestroy undoes it.
        EventBus.getDefault().register(this)

        rv_shopping_cart.layoutManager = LinearLayoutManager(this)
        rv_goods_like.layoutManager = GridLayoutManager(this, 2)

        // The popup layout is inflated with no parent, so its views are not part of the activity
        // layout and are found by findViewById on popView instead of through synthetic properties.
        val popView = View.inflate(this, R.layout.pop_goods_specifications, null)
        rv_goods_specs = popView.findViewById(R.id.rv_goods_specs) as RecyclerView
        bt_confirm_specs = popView.findViewById(R.id.bt_confirm_specs) as Button
        bt_look_detail = popView.findViewById(R.id.bt_look_detail) as Button
        iv_goods_specs = popView.findViewById(R.id.iv_goods_specs) as RoundAngleImageView
        tv_goods_specs_price = popView.findViewById(R.id.tv_goods_specs_price) as TextView
        tv_goods_specs_inventory = popView.findViewById(R.id.tv_goods_specs_inventory) as TextView
        tv_goods_sum_specs_subtract = popView.findViewById(R.id.tv_goods_sum_specs_subtract) as TextView
        tv_goods_specs_count = popView.findViewById(R.id.tv_goods_specs_count) as TextView
        tv_goods_sum_specs_add = popView.findViewById(R.id.tv_goods_sum_specs_add) as TextView
        tv_select_specs_hint = popView.findViewById(R.id.tv_select_specs_hint) as TextView
        v_specs_blank = popView.findViewById(R.id.v_specs_blank)

        rv_goods_specs.layoutManager = LinearLayoutManager(this)

        // The popup fills the whole window; v_specs_blank is the area outside its panel that
        // closes it when tapped.
        popGoodsSpecifications = FullPopupWindow(popView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, this)
        val dw = ColorDrawable(0xb0000000.toInt())
        popGoodsSpecifications.setBackgroundDrawable(dw)
    }

    /**
     * Sets the fixed texts, creates the adapters and requests recommendations once; the cart rows
     * themselves are loaded in onResume.
     */
    override fun initData() {

        tv_title_middle.text = "购物车"
        tv_guess_you_like_title.text = "为你推荐"
        // This initial "编辑" puts the screen in checkout mode; setListener compares against this
        // exact text.
        tv_title_right.text = "编辑"
        val paint = tv_shopping_cart_go.paint
        // 下划线
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Must come before getLike, because getLike's callback notifies goodsLikeAdapter.
        setAdapter()
        getLike()
    }

    /**
     * Reloads the cart every time the screen returns to the foreground, so changes made on other
     * screens show up.
     */
    override fun onResume() {
        super.onResume()
        getCartData()
    }

    override fun setListener() {
        v_specs_blank.setOnClickListener {
            //空白处关闭商品规格弹窗
            popGoodsSpecifications.dismiss()
        }
        tv_title_left.setOnClickListener {
            finish()
        }

        popGoodsSpecifications.contentView.findViewById<ImageView>(R.id.iv_close_pgs).setOnClickListener {
            popGoodsSpecifications.dismiss()
        }
        // Covers every way the popup closes: the close icon, the blank area and a successful
        // editCart. Each one reloads the cart, so the rows are replaced with server data.
        popGoodsSpecifications.setOnDismissListener {
            //规格弹窗消失刷新购物车
            getCartData()
        }
        // Switches between checkout and delete mode and clears all ticks, so a selection made in
        // one mode never carries into the other.
        tv_title_right.setOnClickListener {
            if (tv_title_right.text.toString() == "编辑") {
                tv_title_right.text = "完成"
                bt_settle_accounts.text = "删除"
                ll_cart_sum_price.visibility = View.INVISIBLE
            } else {
                tv_title_right.text = "编辑"
                bt_settle_accounts.text = "去结算"
                ll_cart_sum_price.visibility = View.VISIBLE
            }
            //将所有选择的商品清空
            for (item in goodsList) {
                item.isCheck = false
            }
            // Goes through postAndNotifyAdapter, which waits until the list is not computing its
            // layout, instead of notifying directly.
            postAndNotifyAdapter(handler, rv_shopping_cart, shoppingCartadapter)
            updateSum()
        }
        // In delete mode the ticked rows are removed; otherwise the ticked ids are serialised as a
        // JSON array, for example ids "12" and "15" become ["12","15"], and sent for a stock check
        // before checkout.
        bt_settle_accounts.setOnClickListener {
            if (bt_settle_accounts.text.toString() == "删除") {
                deleteCartGoods()
            } else {
                val idList = ArrayList<String>()
                for (item in goodsList) {
                    if (item.isCheck) {
                        idList.add(item.id)
                    }
                }
                if (idList.isEmpty()) {
                    ToastUtils.showToast(this@ShoppingCartActivity, "您还未选择商品~")
                    return@setOnClickListener
                }
                val cartId = GsonUtils.getGsonInstance().toJson(idList)
                checkGoods(cartId)
            }

        }
        // The isPressed guard ignores changes made from code, such as updateSum setting isChecked,
        // so only a real tap fans out to the rows.
        ck_goods_all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            for (item in goodsList) {
                // In checkout mode, select-all ticks only rows that pass goodsEnable and unticks
                // the rest; in delete mode it ticks or unticks every row.
                if (tv_title_right.text.toString() == "编辑") {//编辑状态全选可用的商品
                    if (goodsEnable(item)) {
                        item.isCheck = isChecked
                    } else {
                        item.isCheck = false
                    }
                } else {//完成状态全选
                    item.isCheck = isChecked
                }

                Log.i("zahuishi", item.title + " " + item.isCheck)
            }
            postAndNotifyAdapter(handler, rv_shopping_cart, shoppingCartadapter)
            updateSum()
        }
        ll_back_main.setOnClickListener { }

    }

    /**
     * Each adapter wraps the list field directly and receives this activity, so later in-place
     * changes to the lists only need a notify call.
     */
    private fun setAdapter() {
        shoppingCartadapter = ShoppingCartAdapter(this, this, goodsList, R.layout.item_shopping_car)
        rv_shopping_cart.adapter = shoppingCartadapter

        specsAdapter = CartGoodsSpecsAdapter(this, this, specsList, R.layout.item_goods_specs)
        rv_goods_specs.adapter = specsAdapter

        goodsLikeAdapter = GuessYouLikeAdapter(this, this, goodsLikeList, R.layout.item_guess_you_like_no_tag)
        rv_goods_like.adapter = goodsLikeAdapter
    }

    /**
     * @param item 商品
     * @return 商品是否可用
     */
    fun goodsEnable(item: ShoppingGetCartDataBean.DataBean): Boolean {
        // Example: is_upper 1, is_dj 0 and is_del 0 give true; is_upper 0 gives false whatever the
        // other two are.
        return (item.is_upper != 0 && item.is_dj != 1 && item.is_del != 1)
    }

    /**
     * 更新结算价格
     */
    fun updateSum() {
        // Adds sum times price for every ticked row, treating an empty string as 0. Example: rows
        // ("2", "9.5") and ("1", "3") give 22.0 and a count of 2, shown as "已选(2)". A non-numeric
        // string throws NumberFormatException.
        var priceSum = 0.0
        var selectCount = 0
        for (item in goodsList) {
            if (item.isCheck) {
                selectCount++
                priceSum += (if (TextUtils.isEmpty(item.sum)) 0.0 else item.sum.toDouble()) * (if (TextUtils.isEmpty(item.price)) 0.0 else item.price.toDouble())

            }
        }
        if (selectCount != 0) {//有选中商品
            tv_ck_goods_count.text = "已选($selectCount)"
        } else {
            tv_ck_goods_count.text = "全选"

        }
        // The box shows as checked when any row is ticked, not only when all are. Setting it here
        // does not loop back, because the change listener ignores changes that are not pressed.
        ck_goods_all.isChecked = selectCount > 0
        tv_goods_sum_price.text = StringUtils.doubleToString(priceSum)
    }

    /**
     * 更新商品规格弹窗选择提示
     */
    private fun updateSpecsHint() {
        // Joins the names of the checked values across all spec groups, then appends the count and
        // "件". Example: Red and L checked with count 2 give "Red,L,2件". When nothing is checked,
        // the hint is cleared.
        var specs = ""
        for (specsBean in specsList) {
            if (specsBean.specs_val != null && !specsBean.specs_val.isEmpty()) {
                for (valsBean in specsBean.specs_val) {
                    if (valsBean.checked == 1) {
                        specs += valsBean.name + ","
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(specs)) {
            // Drops the trailing comma left by the loop.
            specs = specs.substring(0, specs.length - 1)

            tv_select_specs_hint.text = specs + "," + tv_goods_specs_count.text.toString() + "件"
        } else {
            tv_select_specs_hint.text = ""
        }
    }

    /**
     * 更新具体规格信息（库存，价格）
     */
    fun getSpecs(goodsId: String, specs: String?) {
        // Asks the server for the price and stock of a goods id, optionally narrowed by a specs
        // string; the result updates the popup's price, its stock text and tag, and the hint.
        val map = hashMapOf<String, String>()
        map["id"] = goodsId
        if (!TextUtils.isEmpty(specs)) {
            // The isEmpty check just above has already ruled out null here.
            map["specs"] = specs!!
        }
        // The sign is computed over the map before the sign key is added, so it is not part of its
        // own input; every request in this class follows the same order.
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        // The dialog is closed on both the success and failure paths of the callback.
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_SPECS, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val obj = JSONObject(content)
                if (obj.getInt("status") == UrlAddress.SUCCESS_CODE && obj.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppingGoodsSpecsBean::class.java)
                    tv_goods_specs_price.text = bean.data.price
                    if (!TextUtils.isEmpty(tv_goods_specs_count.text.toString())) {
                        val buyCount = tv_goods_specs_count.text.toString().toInt()
                        if (buyCount < bean.data.kcsum) {

                        }
                    }

                    // Example: kcsum 5 gives "库存5件" and tag 5. A kcsum of 0 gives "无库存" and tag 0,
                    // which makes the add button refuse any increase.
                    if (bean.data.kcsum != 0) {//库存大于0
                        tv_goods_specs_inventory.text = "库存${bean.data.kcsum}件"
                        tv_goods_specs_inventory.tag = bean.data.kcsum
                    } else {//无库存
                        tv_goods_specs_inventory.text = "无库存"
                        tv_goods_specs_inventory.tag = 0
                    }
                    // The hint is refreshed only when a specs string was sent.
                    if (!TextUtils.isEmpty(specs)) {
                        updateSpecsHint()
                    }
                } else {
                    ToastUtils.showToast(this@ShoppingCartActivity, obj.getString("msg"))
                }
                closeProgressDialog()
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                ToastUtils.showToast(this@ShoppingCartActivity, error.message)
                closeProgressDialog()

            }
        })
    }

    /**
     * 显示商品规格选择窗
     */
    fun showGoodsSpecs(dataBean: ShoppingGetCartDataBean.DataBean, pos: Int) {
        // Fills the popup from one cart row and binds its buttons. The listeners are set again on
        // every call, so they always act on the latest dataBean and pos.
        specsList.clear()
        if (dataBean.specs != null) {
            for (item in dataBean.specs) {
                // specsList holds the row's own spec objects, not copies, so values checked in the
                // popup are the ones the confirm button reads back from dataBean.specs.
                item.goodsId = dataBean?.goods_id
            }
            specsList.addAll(dataBean.specs)
        }
        specsAdapter.notifyDataSetChanged()
        Glide.with(this).load(dataBean.pic_url).into(iv_goods_specs)
        tv_goods_specs_price.text = dataBean.price
        // The count starts at the row's stored sum; each button click re-reads the current text
        // instead of trusting this variable.
        var sum = dataBean.sum
        tv_goods_specs_count.text = sum
        updateSpecsHint()

        tv_goods_sum_specs_subtract.setOnClickListener {
            sum = tv_goods_specs_count.text.toString()
            // Stops at 1. Example: "3" becomes "2", while "1" stays as it is.
            if (sum.toDouble() <= 1) {
                return@setOnClickListener
            }
            sum = (sum.toInt() - 1).toString()
            tv_goods_specs_count.text = sum
            updateSpecsHint()
        }
        tv_goods_sum_specs_add.setOnClickListener {
            sum = tv_goods_specs_count.text.toString()
            var inventory = 0
            // While the tag is still null, stock counts as 0, so the add button is refused until
            // getSpecs has returned a stock figure. Example: count 4 with stock 5 becomes 5; count
            // 5 with stock 5 shows the toast.
            if (tv_goods_specs_inventory.tag != null) {
                inventory = tv_goods_specs_inventory.tag as Int
            }
            if (sum.toInt() < inventory) {
                sum = (sum.toInt() + 1).toString()
                tv_goods_specs_count.text = sum
                updateSpecsHint()
            } else {
                sum = "1"
                ToastUtils.getInstance(this).showShortToast("暂无库存")
            }
        }
        // Shown over the whole decor view at offset 0,0.
        popGoodsSpecifications.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
        bt_look_detail.visibility = View.VISIBLE
        bt_look_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@ShoppingCartActivity, GoodsDetailActivity::class.java)
                intent.putExtra("goodsId", dataBean.goods_id)
                startActivity(intent)
            }
        })
        // Writes the chosen count back to the row, then joins the checked values with hyphens, for
        // example "Red-L", and sends the edit. It is refused with a toast when no value is
        // checked.
        bt_confirm_specs.setOnClickListener {
            dataBean?.sum = tv_goods_specs_count.text.toString()
            var specs = ""
            // A row without spec groups ends here without sending any request.
            if (dataBean?.specs == null) {
                return@setOnClickListener
            }
            for (item in dataBean.specs) {
                // Groups whose specs_val is null are skipped.
                for (item2 in item.specs_val ?: continue) {
                    if (item2.checked == 1) {
                        specs += item2.name + "-"
                    }
                }
            }
            if (!TextUtils.isEmpty(specs)) {
                specs = specs.substring(0, specs.length - 1)

                dataBean?.goods_specs = specs
                if (!TextUtils.isEmpty(tv_goods_specs_price.text.toString())) {
                    // The price shown in the popup, which getSpecs may have updated, becomes the
                    // row's price.
                    dataBean?.price = tv_goods_specs_price.text.toString()
                }
            } else {
                ToastUtils.showToast(this, "请选择规格")
                return@setOnClickListener
            }
            editCart(dataBean, pos)

        }
    }

    /**
     * Fetches the user's cart rows; it is called from onResume, after the popup is dismissed and
     * from refreshCart.
     */
    private fun getCartData() {
        val map = hashMapOf<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_GET_CART_DATA, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val obj = JSONObject(content)
                if (obj.getInt("status") == UrlAddress.SUCCESS_CODE && obj.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppingGetCartDataBean::class.java)
                    // Ticks are carried over by id, and this must run before the clear because it
                    // reads the old rows. Example: old rows 7 (ticked) and 8, new rows 7, 8 and 9;
                    // only 7 comes back ticked.
                    for (item in bean.data.orEmpty()) {
                        for (item2 in goodsList) {//记忆选择状态
                            if (item2.isCheck) {
                                if (item.id == item2.id) {
                                    item.isCheck = true
                                }
                            }
                        }
                    }
                    goodsList.clear()
                    // Null or empty data leaves the list empty, and checkNoData then shows the
                    // empty view.
                    if (bean.data != null && !bean.data.isEmpty()) {
                        goodsList.addAll(bean.data)
                    }
                    checkNoData()
                    shoppingCartadapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showToast(this@ShoppingCartActivity, obj.getString("msg"))
                }
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                ToastUtils.showToast(this@ShoppingCartActivity, error.message)

            }
        })
    }

    /**
     * 结算购物车商品
     */
    private fun checkGoods(cartId: String) {
        val map = hashMapOf<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["cart_id"] = cartId
        map["platform"] = "1"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_INVENTORY_EXIST, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val obj = JSONObject(content)
                if (obj.getInt("status") == UrlAddress.SUCCESS_CODE && obj.getInt("result") == 1) {
                    val inventoryExistBean = GsonUtils.getInstance().parseJson(content, InventoryExistBean::class.java)
                    if (inventoryExistBean.data.isStatus) {
                        val intent = Intent(this@ShoppingCartActivity, MakeSureOrderActivity::class.java)
                        intent.putExtra("from", "ShoppingCartActivity")
                        intent.putExtra("cart_id", cartId)
                        startActivity(intent)
                    } else {
                        ToastUtils.show(this@ShoppingCartActivity,"暂无库存")
                    }

                } else {
                    ToastUtils.showToast(this@ShoppingCartActivity, obj.getString("msg"))
                }
                closeProgressDialog()
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                closeProgressDialog()
                ToastUtils.showToast(this@ShoppingCartActivity, error.message)

            }
        })
    }

    /**
     * 判断购物车是否无商品
     */
    private fun checkNoData() {
        // Shows either the empty-cart view or the list, never both.
        if (goodsList.isEmpty()) {
            ll_no_cart_data.visibility = View.VISIBLE
            rv_shopping_cart.visibility = View.GONE
        } else {
            ll_no_cart_data.visibility = View.GONE
            rv_shopping_cart.visibility = View.VISIBLE
        }
    }

    /**
     * 编辑购物车数据
     */
    fun editCart(dataBean: ShoppingGetCartDataBean.DataBean, pos: Int) {
        // Sends the row's id, goods_id and sum, plus its specs only when they are non-empty.
        val map = hashMapOf<String, String>()
        map["id"] = dataBean.id
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["goods_id"] = dataBean.goods_id
        if (!TextUtils.isEmpty(dataBean?.goods_specs)) {//商品规格信息
            map["specs"] = dataBean.goods_specs
        }
        map["sum"] = dataBean.sum   //购买量
        map["platform"] = "1"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_EDIT_CARTDATA, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val obj = JSONObject(content)
                if (obj.getInt("status") == UrlAddress.SUCCESS_CODE && obj.getInt("result") == 1) {
                    // Dismissing the popup also triggers the dismiss listener, which reloads the
                    // whole cart after this row's local update.
                    popGoodsSpecifications.dismiss()
                    shoppingCartadapter.notifyItemChanged(pos)
                    updateSum()
                } else {
                    ToastUtils.showToast(this@ShoppingCartActivity, obj.getString("msg"))
                }
                closeProgressDialog()

            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                closeProgressDialog()
                ToastUtils.showToast(this@ShoppingCartActivity, error.message)
            }
        })
    }

    /**
     * 删除商品
     */
    private fun deleteCartGoods() {
        // Returns silently when nothing is ticked, unlike checkout, which shows a toast.
        val idList = ArrayList<String>()
        for (item in goodsList) {
            if (item.isCheck) {
                idList.add(item.id)
            }
        }
        if (idList.isEmpty()) {
            return
        }
        val map = hashMapOf<String, String>()
        val id = GsonUtils.getGsonInstance().toJson(idList)
        map["id"] = id
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_DELETE_CART_DATA, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val obj = JSONObject(content)
                if (obj.getInt("status") == UrlAddress.SUCCESS_CODE && obj.getInt("result") == 1) {
                    // Rows are removed locally only after the server confirms. The iterator allows
                    // removal during the loop, and it removes whatever is ticked when the response
                    // arrives.
                    val iterator = goodsList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.isCheck) {
                            iterator.remove()
                        }
                    }
                    checkNoData()
                    shoppingCartadapter.notifyDataSetChanged()
                    updateSum()
                    // This activity is itself subscribed, so this post also triggers its own
                    // refreshCart and another cart reload.
                    EventBus.getDefault().post(RefreshCartBean())
                } else {
                    ToastUtils.showToast(this@ShoppingCartActivity, obj.getString("msg"))
                }
                closeProgressDialog()

            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                ToastUtils.showToast(this@ShoppingCartActivity, error.message)
                closeProgressDialog()

            }
        })
    }

    /**
     * 获取猜你喜欢列表
     */
    private fun getLike() {
        // Appends to goodsLikeList without clearing it; in this class it is called only from
        // initData.
        val map = hashMapOf<String, String>()
        map["type_id"] = "1"
        map["limit"] = "10"

        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_DETAIL_GROUPS, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val obj = JSONObject(content)
                if (obj.getInt("status") == UrlAddress.SUCCESS_CODE && obj.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, GetGuessLikeBean::class.java)
                    goodsLikeList.addAll(bean.data)
                    goodsLikeAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showToast(this@ShoppingCartActivity, obj.getString("msg"))
                }

            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                ToastUtils.showToast(this@ShoppingCartActivity, error.message)

            }
        })
    }

    /**
     * Delivery on the main thread lets getCartData's callbacks touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCart(bean: RefreshCartBean) {
        getCartData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Notifying while the RecyclerView computes its layout raises an IllegalStateException, so
     * each attempt waits 200 ms and retries as often as needed until layout is finished.
     */
    private fun postAndNotifyAdapter(handler: Handler, recyclerView: RecyclerView,
                                     adapter: RecyclerView.Adapter<*>) {
        handler.postDelayed(object : java.lang.Runnable {
            override fun run() {
                if (!recyclerView.isComputingLayout()) {
                    adapter.notifyDataSetChanged()
                } else {
                    postAndNotifyAdapter(handler, recyclerView, adapter)
                }
            }
        }, 200)
    }
}
