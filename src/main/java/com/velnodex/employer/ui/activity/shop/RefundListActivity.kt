/*
 * Shows the user's refund and after-sale records as a paged list with pull-to-refresh and
 * load-more. getDetail posts a signed request carrying the user ids, the page size and
 * currentPage. On success, page 1 replaces the list and later pages are appended, after which the
 * adapter is notified. When the status is an error, the result is not 1 or the request fails, a
 * load-more page number is rolled back so that the next load asks for the same page again.
 * Pull-to-refresh, the retry button and any OrderRefreshBean posted on EventBus all end in a
 * reload from page 1. Tapping a row opens RefundDetailActivity with that record's ids.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.AfterSaleBean
import com.velnodex.employer.bean.OrderRefreshBean
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_refund_list.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class RefundListActivity : BaseActivity() {
    /**
     * Backing list shared with the adapter. It is changed in place, and notifyDataSetChanged makes
     * the adapter show the change.
     */
    private var refundList = ArrayList<AfterSaleBean.DataBean>()
    /**
     * The 1-based page number sent as "page"; load-more raises it and refresh resets it to 1.
     */
    private var currentPage = 1
    override fun initView() {
        setContentView(R.layout.activity_refund_list)
        v_title_bar_height.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        // Registers for OrderRefreshBean events; onDestroy unregisters.
        EventBus.getDefault().register(this)
        rv_refund.layoutManager = LinearLayoutManager(this)
        rv_refund.setEmptyView(ll_no_order)
    }

    override fun initData() {
        tv_title_middle.text = "退款/售后"
        setAdapter()
        currentPage = 1
        getDetail()
    }

    private fun setAdapter() {
        // The adapter is given refundList itself, so the clear and addAll calls in getDetail are
        // what it shows.
        rv_refund.adapter = object : SuperAdapter<AfterSaleBean.DataBean>(this, refundList, R.layout.item_refund_list) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: AfterSaleBean.DataBean) {
                Glide.with(this@RefundListActivity.mContext).load(item.goods.pic_url).into(holder.findViewById(R.id.iv_order_goods_logo) as ImageView)
                holder.setText(R.id.tv_order_goods_name,item.goods.goods_title)
                holder.setText(R.id.tv_goods_type,item.goods.goods_specs)
                holder.setText(R.id.tv_goods_money,item.goods.goods_price)
                // Prefixes the quantity, e.g. goods_nums 2 is shown as "x2".
                holder.setText(R.id.tv_goods_num,"x"+item.goods.goods_nums)
                holder.setText(R.id.btn_info_remove,item.status_button)
                holder.setText(R.id.tv_dispose_idea,item.statu)
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Passes the order, goods, refund and order-goods ids plus the specs, so
                        // the detail screen can identify this record.
                        var intent = Intent(this@RefundListActivity,RefundDetailActivity::class.java)
                        intent.putExtra("orderId",item.order_id)
                        intent.putExtra("goodsId",item.goods_id)
                        intent.putExtra("refundId",item.id)
                        intent.putExtra("orderGoodsId",item.order_goods_id)
                        intent.putExtra("specs",item.goods.goods_specs)
                        startActivity(intent)
                    }

                })
            }
        }
    }

    override fun setListener() {
        ll_title_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                currentPage = 1
                getDetail()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // Moves to the next page before the request; getDetail lowers it again if that
                // page fails.
                currentPage += 1
                getDetail()
            }

        })
        tv_retry_notwork.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // autoRefresh runs the refresh listener above, so a retry reloads from page 1.
                refreshLayout.autoRefresh()
            }
        })
    }
    private fun getDetail() {
        // This only toggles the no-network panel and the list; the request below is sent either
        // way.
        checkNetWork()
        var map = HashMap<String,String>()
        map.put("uid",mLoginBean.data.id)
        map.put("uuid",mLoginBean.data.uuid)
        map.put("platform","1")
        map.put("limit",AppConfig.pageSize)
        map.put("page",currentPage.toString())
        // The sign is worked out over the map before the "sign" key is added, so it covers only
        // uid, uuid, platform, limit and page.
        val sign = SignUtil.getInstance().getSign(map)
        map.put("sign",sign)
        HttpUtils.post(mContext,UrlAddress.SHOPPING_AFTER_SALE,map,object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val obj = JSONObject(content)
                val status = obj.getInt("status")
                if (status == UrlAddress.SUCCESS_CODE) {
                    val result = obj.getInt("result")
                    if (result == 1) {
                        val refundBean  = GsonUtils.getInstance().parseJson(content,AfterSaleBean::class.java)
                        // Page 1 means a refresh, so earlier rows are dropped; for example, after
                        // pages 1 to 3 are loaded, a pull-to-refresh leaves only the new first
                        // page.
                        if (currentPage == 1) {
                            refundList.clear()
                        }
                        // A null data field adds nothing, but the adapter is still notified.
                        if (refundBean.data != null) {
                            refundList.addAll(refundBean.data)
                        }
                        rv_refund.adapter.notifyDataSetChanged()
                    }else {
                        // Undoes the load-more step: if page 3 was asked for and the result is not
                        // 1, currentPage goes back to 2, so the next load-more asks for 3 again.
                        // Page 1 is never lowered.
                        if (currentPage > 1) currentPage -= 1
                        ToastUtils.show(this@RefundListActivity,obj.getString("msg"))
                    }
                }else {
                    if (currentPage > 1) currentPage -= 1
                    ToastUtils.show(this@RefundListActivity,obj.getString("msg"))
                }
                // Ends both the refresh and the load-more indicators, since either could have
                // started this request.
                stop()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                if (currentPage > 1) currentPage -= 1
                stop()
                // Checks the connection again so that a request that failed while offline shows
                // the no-network panel.
                checkNetWork()
            }
        })
    }
    private fun stop() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
    private fun checkNetWork() {
        if (ll_no_network != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                ll_no_network.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE
            } else {
                ll_no_network.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
            }
        }
    }
    /**
     * Runs on the main thread, as the view calls in autoRefresh require, even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOrder(orderRefreshBean: OrderRefreshBean) {
        refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
