/*
 * Shows one tab of shop orders, filtered by an order type, as a RecyclerView of order cards. Each
 * card holds a horizontal list of action buttons and a vertical list of goods. Setup runs once the
 * enter animation ends: register with EventBus, build the views, bind the adapter to the shared
 * orderList, fetch the list, then attach listeners. Every server call builds a parameter map from
 * mLoginBean, signs it with SignUtil and posts it through HttpUtils. Reloads come from
 * pull-to-refresh, from OrderRefreshBean events (retry tap, confirmed receipt) and from callbacks
 * after delete or cancel; the event registration is released in onDestroyView.
 */
package com.velnodex.employer.ui.activity.shop.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseFragment
import com.velnodex.employer.bean.GoodsAddCartBean
import com.velnodex.employer.bean.GoodsPaySuccessBean
import com.velnodex.employer.bean.OrderRefreshBean
import com.velnodex.employer.bean.ShoppingGoodsOrderListBean
import com.velnodex.employer.data.Constants
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.activity.shop.LogisticsInformationActivity
import com.velnodex.employer.ui.activity.shop.OrderDetailActivity
import com.velnodex.employer.ui.activity.shop.ShoppingCartActivity
import com.velnodex.employer.ui.pay.GoodsPayActivity
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.TimeUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.BjCancleGoodsOrderPopupWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_order.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class OrderFragment : BaseFragment() {

    /**
     * The outer adapter holds this exact list instance, so getOrderList clears and refills it in
     * place rather than reassigning it; otherwise notifyDataSetChanged would show stale rows.
     */
    private var orderList = ArrayList<ShoppingGoodsOrderListBean.DataBean>()
    /**
     * Assigned in setAdapter; getOrderList's success callback calls notifyDataSetChanged on it, so
     * setAdapter must run before the first fetch, which initData guarantees.
     */
    private lateinit var adapter: SuperAdapter<ShoppingGoodsOrderListBean.DataBean>

    /**
     * Sent to the server as the "type" parameter and passed to OrderDetailActivity when a whole
     * card is tapped; it stays 0 when the fragment has no arguments.
     */
    private var orderType: Int = 0

    companion object {

        /**
         * Stores the type under the "orderType" key in the fragment arguments, the same key
         * onCreateView reads back, so the value survives fragment re-creation.
         */
        fun newInstance(orderType: Int): OrderFragment {

            val bundle = Bundle()
            bundle.putInt("orderType", orderType)

            val fragment = OrderFragment()
            fragment.arguments = bundle

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val arguments = arguments
        if (arguments != null) {
            orderType = arguments.getInt("orderType")
        }

        // Inflated with a null parent, so the layout params of the root of fragment_order are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_order, null)

    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        // Must be registered before any OrderRefreshBean is posted, or refreshOrder will not
        // receive it.
        EventBus.getDefault().register(this)

        initView()

        initData()

        setListener()

    }

    private fun initView() {

        rv_order.layoutManager = LinearLayoutManager(activity)
        rv_order.setEmptyView(ll_no_order)
        // Only pull-to-refresh is used; the server returns the whole list in one response, so
        // there is no paging.
        refreshLayout.setEnableLoadMore(false)

    }

    private fun initData() {

        setAdapter()

        getOrderList()

    }

    private fun setListener() {

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getOrderList()
            }

        })

        // Posts an event instead of calling getOrderList directly, so every registered subscriber
        // of OrderRefreshBean reloads, this fragment's refreshOrder included.
        tv_retry_notwork.setOnClickListener({
            EventBus.getDefault().post(OrderRefreshBean())
        })

    }

    private fun setAdapter() {

        adapter = object : SuperAdapter<ShoppingGoodsOrderListBean.DataBean>(activity, orderList, R.layout.item_order) {

            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, superItem: ShoppingGoodsOrderListBean.DataBean) {

                holder.setText(R.id.tv_order_have_done, superItem.button.title)

                holder.setText(R.id.tv_order_time, TimeUtils.formatYMD(superItem.dateline))

                // Totals the quantities of all goods in the order, e.g. nums 2 and 3 give 5.0,
                // shown as "共5件商品" after the toInt truncation.
                var do_order_sum = 0.0
                for (goods in superItem.goods) {
                    do_order_sum += goods.goods_nums.toDouble()
                }

                holder.setText(R.id.tv_order_godos_sum_count, "共" + do_order_sum.toInt() + "件商品")

                // Formats the paid amount to two decimals, e.g. 12.5 becomes "12.50".
                holder.setText(R.id.tv_order_godos_sum_price, String.format("%.2f", superItem.real_amount))

                // The action row shows only when the button list is non-null and non-empty. A new
                // layout manager and adapter are created on every bind because rows are recycled
                // across different orders.
                if (superItem.button.button != null && superItem.button.button.size != 0) {

                    holder.setVisibility(R.id.v_order_line, View.VISIBLE)
                    holder.setVisibility(R.id.rv_order_btn, View.VISIBLE)
                    val linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    holder.findViewById<RecyclerView>(R.id.rv_order_btn).layoutManager = linearLayoutManager
                    holder.findViewById<RecyclerView>(R.id.rv_order_btn).adapter = object : SuperAdapter<ShoppingGoodsOrderListBean.DataBean.ButtonBean.ButtonBeanX>(activity, superItem.button.button, R.layout.item_goods_order_btn) {

                        override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGoodsOrderListBean.DataBean.ButtonBean.ButtonBeanX) {

                            holder.setText(R.id.btn_text, item.name)

                            // The colour is chosen per button type by updateBtnColor, which splits
                            // the types into a grey and a red group.
                            updateBtnColor(item.type, holder.findViewById<TextView>(R.id.btn_text))

                            holder.itemView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    // Dispatches on the button type; each branch reads fields of
                                    // the enclosing order (superItem), not of the button.
                                    if (item.type == Constants.ORDER_BTN.CANCEL) {

                                        // The popup gets the order id; when its callback fires,
                                        // the list is reloaded so the cancelled order's new state
                                        // is shown.
                                        val cancleGoodsOrderPopupWindow = BjCancleGoodsOrderPopupWindow(activity, superItem.id)
                                        cancleGoodsOrderPopupWindow.setmItemsOnClick(object : BjCancleGoodsOrderPopupWindow.ItemsOnClick {
                                            override fun itemsOnClick(alarmTime: Int) {
                                                getOrderList()
                                            }
                                        })
                                    } else if (item.type == Constants.ORDER_BTN.NOW_PAY) {
                                        val intent = Intent(activity, GoodsPayActivity::class.java)
                                        intent.putExtra("orderId", superItem.id.toString())
                                        // The payment screen gets the delivery address fields
                                        // wrapped in GoodsPaySuccessBean and real_amount as the
                                        // amount due.
                                        intent.putExtra("goodsPaySuccessBean", GoodsPaySuccessBean(superItem.address_name, superItem.address_content, superItem.address_mobile))
                                        intent.putExtra("need_price", superItem.real_amount)
                                        startActivity(intent)
                                    } else if (item.type == Constants.ORDER_BTN.GET_GOODS) {
                                        // On success this does not reload directly; it posts
                                        // OrderRefreshBean, which routes back to refreshOrder.
                                        confirmGetGoods(superItem.id)
                                    } else if (item.type == Constants.ORDER_BTN.AFTER_SALES) {

                                    } else if (item.type == Constants.ORDER_BTN.DELETE_ORDER) {

                                        // Deletion needs confirmation: the cancel button does
                                        // nothing beyond what DialogUtils does on click, and
                                        // confirm calls deleteOrder, which reloads the list on
                                        // success.
                                        DialogUtils(mContext).builder().setTitle("删除订单").setMsg("确定要删除该订单吗？").setCancleButton("取消", object : View.OnClickListener {
                                            override fun onClick(v: View?) {

                                            }
                                        }).setMakesureButton("确定", object : View.OnClickListener {
                                            override fun onClick(v: View?) {

                                                deleteOrder(superItem.id)

                                            }
                                        }).show()

                                    } else if (item.type == Constants.ORDER_BTN.LOOK_LOGISTICS) {

                                        val intent = Intent(activity, LogisticsInformationActivity::class.java)
                                        intent.putExtra("orderId", superItem.id.toString())
                                        startActivity(intent)

                                    } else if (item.type == Constants.ORDER_BTN.EVALUATION) {

                                        val intent = Intent(activity, OrderDetailActivity::class.java)
                                        intent.putExtra("orderId", superItem.id)
                                        // Passes the order's button.type, whereas a tap on the
                                        // whole card passes this fragment's orderType.
                                        intent.putExtra("orderType", superItem.button.type)
                                        startActivity(intent)
                                    } else if (item.type == Constants.ORDER_BTN.AGAIN_PAY) {

                                        // Rebuilds the order as cart entries of id, spec and
                                        // quantity, serialises them to a JSON array string and
                                        // hands it to addCart, which opens the cart on success.
                                        var goods_list = ArrayList<GoodsAddCartBean>()
                                        for (goods_bean in superItem.goods) {
                                            val goods_id = goods_bean.goods_id
                                            val goods_specs = goods_bean.goods_specs
                                            val goods_nums = goods_bean.goods_nums

                                            goods_list.add(GoodsAddCartBean(goods_id, goods_specs, goods_nums))
                                        }

                                        addCart(GsonUtils.getGsonInstance().toJson(goods_list))

                                    }

                                }
                            })

                        }
                    }

                } else {
                    // Hidden explicitly so a recycled row that last showed an order with buttons
                    // does not keep its button row.
                    holder.setVisibility(R.id.v_order_line, View.GONE)
                    holder.setVisibility(R.id.rv_order_btn, View.GONE)
                }

                holder.findViewById<RecyclerView>(R.id.rv_order_goods_list).layoutManager = LinearLayoutManager(activity)
                // The goods list is rebuilt on each bind, bound directly to this order's goods.
                holder.findViewById<RecyclerView>(R.id.rv_order_goods_list).adapter = object : SuperAdapter<ShoppingGoodsOrderListBean.DataBean.GoodsBean>(activity, superItem.goods, R.layout.item_goods_order_list) {
                    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGoodsOrderListBean.DataBean.GoodsBean) {
                        // Glide loads the goods picture into the row's image view using the
                        // adapter's context.
                        Glide.with(context).load(item.pic_url).into(holder.findViewById<ImageView>(R.id.iv_goods_url))
                        holder.setText(R.id.tv_goods_title, item.goods_title)
                        holder.setText(R.id.tv_goods_sku_name, item.goods_specs)
                        holder.setText(R.id.tv_goods_price, item.goods_price)
                        holder.setText(R.id.tv_goods_count, "x" + item.goods_nums)

                        // A tap on a goods row opens the same detail screen as the button-type
                        // path, with the order's id and button.type.
                        holder.itemView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val intent = Intent(activity, OrderDetailActivity::class.java)
                                intent.putExtra("orderId", superItem.id)
                                intent.putExtra("orderType", superItem.button.type)
                                startActivity(intent)
                            }
                        })
                    }
                }

                // A tap on the card itself opens details with the fragment's orderType instead of
                // the order's button.type.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(activity, OrderDetailActivity::class.java)
                        intent.putExtra("orderId", superItem.id)
                        intent.putExtra("orderType", orderType)
                        startActivity(intent)
                    }
                })

            }

        }

        rv_order.adapter = adapter
    }

    /**
     * MAIN thread mode makes getOrderList and its view updates run on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(orderRefreshBean: OrderRefreshBean) {
        getOrderList()
    }

    private fun buyAgain() {

    }

    /**
     * Submits the goods JSON to the cart endpoint; on success it opens ShoppingCartActivity,
     * otherwise it toasts the server's "msg". It shows no loading dialog and skips the network
     * check.
     */
    fun addCart(goods_list: String) {

        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["goods_list"] = goods_list
        map["platform"] = "1"

        // The signature is computed over the map before "sign" is added, so the sign never covers
        // itself; swapping these two steps would change the signed content.
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign

        HttpUtils.post(mContext, UrlAddress.SHOPPING_EDIT_CART_DATAV1, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // Success needs both status equal to UrlAddress.SUCCESS_CODE and result equal to
                // 1; any other pair counts as a failure carrying a message.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {

                    val intent = Intent(activity, ShoppingCartActivity::class.java)
                    startActivity(intent)

                } else {
                    ToastUtils.showToast(activity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(activity, e.message)
            }
        })

    }

    fun getOrderList() {

        // When offline, checkNetWork has already swapped in the no-network panel and hidden
        // refreshLayout, so no request is sent.
        if (!checkNetWork()) {
            return
        }

        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        map["type"] = orderType.toString()
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign

        showDialog()

        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_ORDER_LIST, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)

                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    val orderListBean = GsonUtils.getInstance().parseJson(content, ShoppingGoodsOrderListBean::class.java)

                    // Cleared before the data check, so a null or empty data field leaves an empty
                    // list and the adapter shows no rows.
                    orderList.clear()
                    if (orderListBean.data != null && orderListBean.data.size != 0) {
                        orderList.addAll(orderListBean.data)
                    }
                    adapter.notifyDataSetChanged()

                    // Ends the pull-to-refresh animation, flagged as success or failure.
                    stop(true)
                } else {
                    ToastUtils.show(activity, jsonObject.getString("msg"))
                    stop(false)
                }

                dismissDialog()

                // Called again after the response so the no-network panel matches the current
                // connection; its return value is not needed here.
                checkNetWork()

            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
                stop(false)

                checkNetWork()
            }

        })

    }

    /**
     * Guarded because callbacks can arrive after the view is gone, when the synthetic
     * refreshLayout lookup returns null.
     */
    private fun stop(b: Boolean) {

        if (refreshLayout != null) {
            refreshLayout.finishRefresh(b)
        }

    }

    /**
     * Deletes the order on the server; on success it reloads through getOrderList, which shows its
     * own loading dialog. Failures show no message.
     */
    fun deleteOrder(orderId: String) {

        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        map["id"] = orderId
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign

        showDialog()

        HttpUtils.post(mContext, UrlAddress.SHOPPING_ORDER_DEL, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)

                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {

                    getOrderList()

                }
                dismissDialog()

            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
            }

        })

    }

    /**
     * Confirms receipt of an order, toasts "确认成功" or the server message, and on success broadcasts
     * a refresh event instead of reloading in place.
     */
    fun confirmGetGoods(orderId: String) {

        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        map["id"] = orderId
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign

        showDialog()

        HttpUtils.post(mContext, UrlAddress.SHOPPING_RECEIPT_CONFIRM, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)

                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {

                    ToastUtils.show(context, "确认成功")
                    // Every registered OrderRefreshBean subscriber reloads, not only this
                    // fragment.
                    EventBus.getDefault().post(OrderRefreshBean())

                } else {
                    ToastUtils.show(context, jsonObject.getString("msg"))
                }
                dismissDialog()

            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
            }

        })

    }

    /**
     * Colours an action button by type: cancel, logistics, delete and after-sales are grey
     * outline; pay, receive, evaluate and buy-again are red. Other types leave whatever style the
     * recycled view last had.
     */
    fun updateBtnColor(type: Int, btn_text: TextView) {

        if (type == Constants.ORDER_BTN.CANCEL || type == Constants.ORDER_BTN.LOOK_LOGISTICS || type == Constants.ORDER_BTN.DELETE_ORDER || type == Constants.ORDER_BTN.AFTER_SALES) {
            btn_text.setTextColor(Color.GRAY)
            btn_text.setBackgroundResource(R.drawable.background_white_line_gray_new)
        } else if (type == Constants.ORDER_BTN.NOW_PAY || type == Constants.ORDER_BTN.GET_GOODS || type == Constants.ORDER_BTN.EVALUATION || type == Constants.ORDER_BTN.AGAIN_PAY) {
            btn_text.setBackgroundResource(R.drawable.background_white_line_red_new)
            btn_text.setTextColor(mContext.getResources().getColor(R.color.new_year_red))
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration done in onEnterAnimationEnd so the event bus no longer holds
        // this fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Shows either the no-network panel or the refresh layout depending on connectivity, and skips
     * the view changes when the views are gone. The result comes from a second connectivity query,
     * so it can differ from the state just shown if the network changes in between.
     */
    private fun checkNetWork():Boolean {

        if (ll_no_network != null) {
            if (NetWorkUtils.isNetworkConnected(activity)) {
                ll_no_network.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE
            } else {
                ll_no_network.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
            }
        }

        return NetWorkUtils.isNetworkConnected(activity)

    }

}
