/*
 * Shows the user's favorited shop goods as a paged list, loaded with signed POST requests to the
 * favorites endpoint. initData attaches an adapter bound to collectList. onResume and the refresh,
 * load-more and retry listeners set currentPage and then call getData. getData clears collectList
 * only when page 1 succeeds, appends the parsed items and notifies the adapter, and steps the page
 * back after a failed load-more. A long press asks for confirmation, then removeGoods deletes the
 * favorite on the server and reloads from page 1.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.ShoppingGoodsCollectBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.RecyclerViewNoBugLinearLayoutManager
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_goods_collection_list.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject

//商品收藏列表
class GoodsCollectionListActivity : BaseActivity() {

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private var collectList: ArrayList<ShoppingGoodsCollectBean.DataBean> = arrayListOf()
    /**
     * Load-more raises this before the request, and an error lowers it again, but never below 1.
     */
    private var currentPage = 1 //当前请求页


    override fun initView() {
        setContentView(R.layout.activity_goods_collection_list)
        rv_goods_collection.layoutManager = RecyclerViewNoBugLinearLayoutManager(this)
        // The spacer takes the status bar's height so the title bar sits below the immersive
        // status bar.
        v_title_bar_height.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        // ll_no_goods is shown in place of the list whenever the adapter has no items.
        rv_goods_collection.setEmptyView(ll_no_goods)
    }

    override fun initData() {
        tv_title_middle.text = "我的收藏"
        setAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen comes back to the foreground, reloading from the first page.
        currentPage = 1
        getData()
    }

    private fun setAdapter() {
        // The adapter reads directly from collectList, so getData only has to mutate the list and
        // call notifyDataSetChanged.
        rv_goods_collection.adapter = object : SuperAdapter<ShoppingGoodsCollectBean.DataBean>(this, collectList, R.layout.item_goods_collection) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGoodsCollectBean.DataBean) {
                Glide.with(this@GoodsCollectionListActivity).load(item.pic_url).into(holder.findViewById(R.id.iv_pic) as ImageView)
                holder.setText(R.id.tv_title,item.title)
                // The price gets a yuan sign as a prefix, so a price of "12.50" shows as "¥12.50".
                holder.setText(R.id.tv_price,"¥" + item.price)
                holder.itemView.setOnClickListener {
                    val intent =Intent(this@GoodsCollectionListActivity,GoodsDetailActivity::class.java)
                    intent.putExtra("goodsId",item.id)
                    startActivity(intent)
                }

                // Returning true consumes the long press, so a tap on the item does not also open
                // the detail screen.
                holder.itemView.setOnLongClickListener{
                    DialogUtils(mContext).builder().setTitle("提示").setMsg("您确定要删除收藏吗?")
                            .setCancleButton("取消"){

                            }
                            .setMakesureButton("确定"){
                                // The delete request is sent only after the user confirms;
                                // cancelling does nothing.
                                removeGoods(item)
                            }.show()
                    true
                }

            }

        }}

    override fun setListener() {
        ll_title_back.setOnClickListener { finish() }

        refreshLayout.setOnRefreshListener {
            currentPage = 1
            getData()
        }

        refreshLayout.setOnLoadMoreListener {
            currentPage += 1
            getData()
        }

        tv_retry_notwork.setOnClickListener {
            currentPage = 1
            getData()
        }
    }


    //获取收藏的数据
    private fun getData(){
        // When offline, checkNetWork swaps in the no-network layout, and no request or progress
        // dialog follows.
        if (!checkNetWork()) return
        val params = HashMap<String,String>()
        params["uid"] = mLoginBean.data.id
        params["uuid"] = mLoginBean.data.uuid
        params["page"] = currentPage.toString()
        params["limit"] = 10.toString()
        params["platform"] = "1"
        // The signature is computed over all the other parameters before "sign" itself is added to
        // the map.
        val sign = SignUtil.getInstance().getSign(params)
        params["sign"] = sign

        showProgressDialog()
        HttpUtils.post(mContext,UrlAddress.SHOPPING_LIST_FAVORITES,params,object : JsonResponseHandler(){
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // The load counts as a success only if status equals SUCCESS_CODE and result is 1;
                // anything else shows the server's msg.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1){
                    // Clearing here, after a successful first page, keeps the old items visible if
                    // a refresh fails.
                    if (currentPage == 1) collectList.clear()
                    val shoppingGoodsCollectBean = GsonUtils.getInstance().parseJson(content, ShoppingGoodsCollectBean::class.java)
                    collectList.addAll(shoppingGoodsCollectBean.data)
                    rv_goods_collection.adapter?.notifyDataSetChanged()
                }else{
                    ToastUtils.showToast(this@GoodsCollectionListActivity,jsonObject.getString("msg"))
                    // This undoes the load-more increment, so a failed page 3 goes back to 2 and
                    // the next load-more asks for page 3 again.
                    if (currentPage > 1) currentPage -= 1
                }
                // This brings the no-network overlay back in line with the current connectivity
                // after the response.
                checkNetWork()
                closeProgressDialog()
                // Both refresh and load-more animations are finished, whichever one started this
                // request.
                stop()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@GoodsCollectionListActivity,e.message)
                if (currentPage > 1) currentPage -= 1
                checkNetWork()
                closeProgressDialog()
                stop()
            }
        })
    }

    //删除收藏
    internal fun removeGoods(goods : ShoppingGoodsCollectBean.DataBean){
        val params = HashMap<String,String>()
        params["id"] = goods.id
        params["uid"] = mLoginBean.data.id
        params["uuid"] = mLoginBean.data.uuid
        params["platform"] = 1.toString()
        val sign = SignUtil.getInstance().getSign(params)
        params["sign"] = sign

        HttpUtils.post(mContext,UrlAddress.SHOPPING_GOODS_REMOVEFAVORITES,params,object : JsonResponseHandler(){
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result")==1){
                    // The list is reloaded from page 1 instead of removing the item locally, so
                    // any later pages must be loaded again.
                    currentPage = 1
                    getData()
                }else{
                    ToastUtils.showToast(this@GoodsCollectionListActivity,jsonObject.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@GoodsCollectionListActivity,e.message)
            }
        })
    }

    //如果刷新或者加载 则结束
    private fun stop() {
        // The synthetic view lookup can return null, and the guard skips the calls in that case.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }
    }

    //检查网络
    private fun checkNetWork(): Boolean {
        // Visibility is toggled only when the no-network view is found, but the connectivity
        // result is returned either way.
        if (ll_no_network != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                ll_no_network.visibility = View.GONE
                refreshLayout.visibility = View.VISIBLE
            } else {
                ll_no_network.visibility = View.VISIBLE
                refreshLayout.visibility = View.GONE
            }
        }
        // Connectivity is queried again here rather than reusing the check above.
        return NetWorkUtils.isNetworkConnected(this)
    }
}
