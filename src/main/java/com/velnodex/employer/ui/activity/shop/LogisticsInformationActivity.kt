/*
 * Shows the logistics trace of one order as a vertical timeline, with a map view and a two-column
 * grid of suggested goods below it. onCreate builds both adapters over lists the activity owns,
 * then getData starts two independent signed POST requests. The trace response fills logisticsList
 * through refreshUI, and the goods response fills goodsLikeList; each then notifies its adapter.
 * The map view is driven by forwarding each activity lifecycle callback to it. checkNetWork
 * switches between the content frame and a no-network panel whose retry button repeats both
 * requests.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.GetGuessLikeBean
import com.velnodex.employer.bean.OrderTraceBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.CopyUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_logistics_information.*
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject

/**
 * 物流信息提情
 */
class LogisticsInformationActivity : BaseActivity() {

    /**
     * Backing list of the timeline adapter; refreshUI mutates it in place so the adapter, which
     * holds this same list, sees the change after a notify.
     */
    private var logisticsList = arrayListOf<OrderTraceBean.DataBeanX.TracesBean.DataBean>()
    /**
     * Order id read from the "orderId" extra and sent as the "id" parameter of the trace request.
     */
    private lateinit var ORDER_ID: String
    /**
     * Backing list of the guess-you-like grid, replaced wholesale on each successful getLike
     * response.
     */
    private var goodsLikeList = arrayListOf<GetGuessLikeBean.DataBean>()
    private lateinit var adapter: SuperAdapter<OrderTraceBean.DataBeanX.TracesBean.DataBean>
    private lateinit var goodsLikeAdapter: SuperAdapter<GetGuessLikeBean.DataBean>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_information)
        tv_title_middle.text = "物流详情"
        // The map view needs its own onCreate with the saved state before it can draw; the other
        // lifecycle overrides below complete this forwarding.
        mapView.onCreate(savedInstanceState)
        rv_goods_like.layoutManager = GridLayoutManager(this, 2)
        rv_goods_time_line.layoutManager = LinearLayoutManager(this)
        ORDER_ID = intent.getStringExtra("orderId")
        tv_guess_you_like_title.text = "猜你喜欢"
        // Adapters must exist before getData, because the response callbacks call
        // notifyDataSetChanged on these lateinit fields.
        setAdapter()
        getData()


        // Retrying reruns both the trace and the suggestions request, not just the one that
        // failed.
        tv_retry_notwork.setOnClickListener {
            getData()
        }

        tv_copy.setOnClickListener {
            // Copies whatever tv_order_no shows, which refreshUI sets to the express number.
            CopyUtils.copyContent(this@LogisticsInformationActivity, tv_order_no.text.toString())
            ToastUtils.show(mContext, "已复制到粘贴板")
        }

        //返回
        iv_back.setOnClickListener { finish() }
        tv_title_left.setOnClickListener { finish() }
    }

    private fun getData() {
        getDetail()
        getLike()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    private fun setAdapter() {
        // Binds one timeline row: the status chooses between an icon and a plain dot, and the
        // context and time fill the text fields.
        adapter = object : SuperAdapter<OrderTraceBean.DataBeanX.TracesBean.DataBean>(this@LogisticsInformationActivity, logisticsList, R.layout.item_goods_time_line) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: OrderTraceBean.DataBeanX.TracesBean.DataBean) {
                if (item.status != null) {
                    when (item.status) {
                        "提交" -> {
                            holder.setVisibility(R.id.iv_goods_time_line_status, View.VISIBLE)
                            holder.setVisibility(R.id.tv_goods_time_line_status, View.GONE)
                            // The red submit icon appears only when the list holds exactly one
                            // entry, meaning the submit row is the only step; refreshUI appends it
                            // last.
                            if (logisticsList.size != 1) {
                                holder.setImageResource(R.id.iv_goods_time_line_status, R.mipmap.ic_logistics_submit)
                            } else {
                                holder.setImageResource(R.id.iv_goods_time_line_status, R.mipmap.ic_logistics_submit_red)
                            }
                        }
                        "支付" -> {
                            holder.setVisibility(R.id.iv_goods_time_line_status, View.VISIBLE)
                            holder.setVisibility(R.id.tv_goods_time_line_status, View.GONE)
                            // Same rule for payment: with traces empty and both payment and submit
                            // present the size is 2, so the payment row gets the red icon and the
                            // submit row below it the plain one.
                            if (logisticsList.size != 2) {
                                holder.setImageResource(R.id.iv_goods_time_line_status, R.mipmap.ic_logistics_pay)
                            } else {
                                holder.setImageResource(R.id.iv_goods_time_line_status, R.mipmap.ic_logistics_pay_red)
                            }
                        }
                        "签收" -> {
                            holder.setVisibility(R.id.iv_goods_time_line_status, View.VISIBLE)
                            holder.setVisibility(R.id.tv_goods_time_line_status, View.GONE)
                            holder.setImageResource(R.id.iv_goods_time_line_status, R.mipmap.ic_goods_sign)
                        }
                        else -> {
                            holder.setVisibility(R.id.iv_goods_time_line_status, View.GONE)
                            holder.setVisibility(R.id.tv_goods_time_line_status, View.VISIBLE)
                            holder.setText(R.id.tv_goods_time_line_status, "●")
                        }
                    }
                } else {
                    holder.setVisibility(R.id.iv_goods_time_line_status, View.GONE)
                    holder.setVisibility(R.id.tv_goods_time_line_status, View.VISIBLE)
                    holder.setText(R.id.tv_goods_time_line_status, "●")
                }


                holder.setText(R.id.tv_logistics_status, item.context)
                holder.setText(R.id.tv_logistics_time, item.time)
            }

        }
        rv_goods_time_line.adapter = adapter
        goodsLikeAdapter = (object : SuperAdapter<GetGuessLikeBean.DataBean>(this@LogisticsInformationActivity, goodsLikeList, R.layout.item_guess_you_like_no_tag) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetGuessLikeBean.DataBean) {
                // Loads the product image from its URL into the cell with Glide.
                Glide.with(this@LogisticsInformationActivity.mContext).load(item.pic_url).into(holder.findViewById(R.id.iv_goods_like_item) as ImageView)
                holder.setText(R.id.tv_search_goods_name, item.title)
                holder.setText(R.id.tv_search_goods_price, "¥" + item.price)
                holder.setText(R.id.tv_buy_count, item.volumesum.toString() + "人购买")

                // Tapping a suggested item opens the goods detail screen with that item's id under
                // the "goodsId" key.
                holder.itemView.setOnClickListener {
                    var intent = Intent(this@LogisticsInformationActivity, GoodsDetailActivity::class.java)
                    startActivity(intent.putExtra("goodsId", item.id))
                }
            }

        })
        rv_goods_like.adapter = goodsLikeAdapter

    }

    private fun getDetail() {
        // Updates the no-network panel before sending, so an offline start shows the retry screen
        // at once.
        checkNetWork()
        var params = HashMap<String, String>()
        params.put("uid", mLoginBean.data.id)
        params.put("uuid", mLoginBean.data.uuid)
        params.put("platform", "1")
        params.put("id", ORDER_ID)
        // The signature is computed over the parameters already present, so "sign" must be added
        // afterwards and no parameter may be added after it.
        var sign = SignUtil.getInstance().getSign(params)
        params.put("sign", sign)
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_ORDER_TRACE, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                var json = JSONObject(content)
                // The UI is refreshed only when both "status" equals the success code and "result"
                // is 1; any other reply just closes the dialog with no message.
                if (json.getInt("status") == UrlAddress.SUCCESS_CODE) {
                    if (json.getInt("result") == 1) {
                        var bean = GsonUtils.getInstance().parseJson(content, OrderTraceBean::class.java)
                        refreshUI(bean.data)
                    }
                }
                closeProgressDialog()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                closeProgressDialog()
                // On failure the network check runs again, which may swap in the retry panel.
                checkNetWork()
            }
        })
    }

    private fun refreshUI(bean: OrderTraceBean.DataBeanX) {
        // Clearing first keeps a retry from appending the same entries twice.
        logisticsList.clear()
        if (bean.traces.data != null) {
            logisticsList.addAll(bean.traces.data)
        }
        // Payment and submit are not part of the carrier traces, so they are turned into synthetic
        // timeline rows with the status strings the adapter matches on.
        if (bean.payment != null) {
            var payment = OrderTraceBean.DataBeanX.TracesBean.DataBean()
            payment.status = "支付"
            payment.time = bean.payment.date
            payment.context = bean.payment.title
            logisticsList.add(payment)
        }
        // Submit is appended after payment, so the earliest step ends up as the last row of the
        // timeline.
        if (bean.submit != null) {
            var submit = OrderTraceBean.DataBeanX.TracesBean.DataBean()
            submit.status = "提交"
            submit.time = bean.submit.date
            submit.context = bean.submit.title
            logisticsList.add(submit)
        }
        // Notifies through the RecyclerView's adapter, which is the same object as the adapter
        // field.
        rv_goods_time_line.adapter.notifyDataSetChanged()
        tv_logistics_name.text = bean.express_title
        tv_order_no.text = bean.express_no

    }

    /**
     * 检查网络是否可用，如果不可用，那么显示无网页面
     */
    private fun checkNetWork() {
        // Guards against a layout that lacks the no-network panel; in that case nothing is
        // toggled.
        if (findViewById<LinearLayout>(R.id.ll_no_network) != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                ll_no_network.visibility = View.GONE
                fl_logistics.visibility = View.VISIBLE
            } else {
                ll_no_network.visibility = View.VISIBLE
                fl_logistics.visibility = View.GONE
            }
        }
    }

    private fun getLike() {
        var params = HashMap<String, String>()
        // Asks for up to 10 suggested goods of type 1; this request is signed the same way as the
        // trace request.
        params.put("type_id", "1")
        params.put("limit", "10")
        var sign = SignUtil.getInstance().getSign(params)
        params.put("sign", sign)
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_DETAIL_GROUPS, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                var json = JSONObject(content)
                if (json.getInt("status") == UrlAddress.SUCCESS_CODE && json.getInt("result") == 1) {
                    var bean = GsonUtils.getInstance().parseJson(content, GetGuessLikeBean::class.java)
                    goodsLikeList.clear()
                    goodsLikeList.addAll(bean.data)
                    goodsLikeAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showToast(this@LogisticsInformationActivity, json.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@LogisticsInformationActivity, e.message)
            }
        })
    }

    /**
     * 初始化AMap对象
     */
    private fun initAMap(lat: Double, lng: Double) {
        // CameraPosition arguments are target, zoom 18, tilt 30 degrees and bearing 30 degrees.
        val cameraPosition = CameraPosition(LatLng(lat, lng), 18f, 30f, 30f)
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        mapView.map.moveCamera(cameraUpdate)
        // The marker is placed at the same coordinates the camera is centred on.
        drawMarkers(lat, lng)// 往地图上添加marker
    }


    /**
     * 往地图上添加一个marker
     */
    fun drawMarkers(lat: Double, lng: Double) {
        // The marker uses the goods-pickup icon and can be dragged by the user.
        val markerOptions = MarkerOptions()
                .position(LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_get_goods_marker))
                .draggable(true)

        var marker = mapView.map.addMarker(markerOptions)
        // Opens the marker's info window right away instead of waiting for a tap.
        marker.showInfoWindow()
    }

}
