/*
 * Builds a shopping home screen with a category grid, a banner and a single ad image, product
 * groups, a paged "guess you like" grid and a cart-count badge. After the enter animation ends, it
 * binds adapters to lists the fragment owns, sets listeners and fires five independent signed POST
 * requests. Each success callback refills its list in place and notifies the matching adapter.
 * Pull-to-refresh reloads everything from page 1, while load-more fetches only the next "like"
 * page. Login, logout and cart events from EventBus trigger reloads while the view exists, and a
 * connectivity check before most requests switches between the content and a no-network panel.
 */
package com.velnodex.employer.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseMainFragment
import com.velnodex.employer.bean.LogoutBean
import com.velnodex.employer.bean.RefreshCartBean
import com.velnodex.employer.bean.ShoppingGetAdverDataBean
import com.velnodex.employer.bean.ShoppingGetCartDataBean
import com.velnodex.employer.bean.ShoppingGetDataBean
import com.velnodex.employer.bean.ShoppingGetGroupDataBean
import com.velnodex.employer.bean.ShoppingGetGroupsDataBean
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.activity.WebDetailActivity
import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity
import com.velnodex.employer.ui.activity.shop.SearchGoodsActivity
import com.velnodex.employer.utils.AddressUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.gyf.immersionbar.ImmersionBar
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.transformers.Transformer

import kotlinx.android.synthetic.main.fragment_shopping_mall.*

import org.byteam.superadapter.SuperAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ShoppingMallFragment:BaseMainFragment(){
    private lateinit var mView:View
    private lateinit var goodsLikeAdapter: SuperAdapter<ShoppingGetGroupDataBean.DataBean.GoodsBean>
    /**
     * Public and nullable because it is filled by the banner request and read after that callback
     * returns; it stays null until the first successful banner response.
     */
    var shoppingGetAdverDataBean: ShoppingGetAdverDataBean?=null
    /**
     * These three lists are cleared and refilled in place and never reassigned, so the adapters
     * built in setAdapter see new data after notifyDataSetChanged.
     */
    private var goodsLikeList:ArrayList<ShoppingGetGroupDataBean.DataBean.GoodsBean> = ArrayList()
    private var goodsGroupList:ArrayList<ShoppingGetGroupsDataBean.DataBean> = ArrayList()
    private var categoryList:ArrayList<ShoppingGetDataBean.DataBean.CategoryBean> = ArrayList()
    /**
     * Page number for the "guess you like" request only; refresh, login and retry reset it to 1,
     * and load-more bumps it before requesting.
     */
    var currentPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_shopping_mall, null)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the placeholder view at the top to the status bar height, so the content sits
        // below the status bar.
        v_title_bar_height.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        //注册eventbus
        EventBus.getDefault().register(this)
        // Five columns for the category icons, so 10 categories fill two rows.
        var gridLayoutManager = GridLayoutManager(mContext, 5)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        rv_shopping_category.layoutManager = gridLayoutManager
        rv_goods_like.layoutManager = GridLayoutManager(activity, 2)
        rv_shopping_goods_group.layoutManager = LinearLayoutManager(activity)
        AddressUtils.initAddressJson()
    }

    /**
     * Adapters, listeners and the first load are deferred until the enter animation finishes;
     * every call below depends on the synthetic views already bound in onViewCreated.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        setAdapter()
        setListener()
        getData()
    }

     private fun setListener() {
        ll_shopping_search.setOnClickListener {

            startActivity(Intent(activity, SearchGoodsActivity::class.java))
        }

         tv_cart_go.setOnClickListener(CartGoClickListener(this))


        // A refresh reloads every section, not just the paged list, and restarts paging at 1 so
        // getGroupData clears the old items.
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            getData()
        }
        // The page is incremented before the request; getGroupData rolls it back if the device is
        // offline or the request fails, so a failed page 4 leaves currentPage at 3.
        refreshLayout.setOnLoadMoreListener {
            currentPage++
            getGroupData()
        }

        //请求数据失败点击重试
        tv_retry_notwork.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                currentPage = 1
                getData()
            }

        })
    }

     private fun setAdapter() {
        rv_shopping_goods_group.adapter = GoodsGroupAdapter(
            this,
            activity,
            goodsGroupList,
            R.layout.item_shopping_goods_group
        )


        rv_shopping_category.adapter = CategoryAdapter(
            this,
            activity,
            categoryList,
            R.layout.item_cate_main
        )

        goodsLikeAdapter = GoodsLikeAdapter(
            this,
            activity,
            goodsLikeList,
            R.layout.item_guess_you_like
        )

        rv_goods_like.adapter = goodsLikeAdapter
    }

    //手动去登录页面登录之后回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginCall(isLogin:String){
        // Only the exact string "isLogin" triggers a reload; any other String event posted on the
        // bus is ignored.
        if(!TextUtils.isEmpty(isLogin)){
            if("isLogin" == isLogin){
                var appConfig = AppConfig.getAppConfig(mContext)
                // The login bean is re-read before getData, so getCartData sends the newly
                // logged-in user's id and uuid.
                mLoginBean = appConfig.user
                //登陆成功之后重刷页面
                currentPage = 1
                getData()
            }
        }
    }

    //退出登录后刷新购物车数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setLogout(logoutBean: LogoutBean?){
        try
        {
            // After logout, the login preference checked in getCartData decides whether the badge
            // is hidden; any exception from this path is swallowed.
            getCartData()
        }
        catch (e: Exception) {
        }
    }

    //获取页面数据
    private fun getData() {
        // The five requests run independently and may finish in any order; each callback except
        // the cart one calls dismissDialog and stopRefresh, so the first to return can end the
        // refresh indicator.
        getCategory()
        getAdverData()
        getGroupsData()
        getGroupData()
        getCartData()
    }

    //监听是否刷新购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCart(refreshCartBean: RefreshCartBean){
        getCartData()
    }

    //获取购物车数据
    fun getCartData(){
        //未登录则不显示购物车数量
        if(!HelpUtils.getConfigBooleanPreference(mContext, "isLogin",false)){
            // Logged-out users get no cart request at all, and the badge is hidden at once.
            tv_cart_count.visibility = View.GONE
            return
        }
        var params = HashMap<String, String>()
        params["uid"] = mLoginBean.data.id
        params["uuid"] = mLoginBean.data.uuid
        params["platform"] = "1"
        // The signature is computed over uid, uuid and platform before "sign" itself is put into
        // the map.
        val sign: String = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        HttpUtils.post(mContext,UrlAddress.SHOPPING_GOODS_GET_CART_DATA,params, object: JsonResponseHandler(){
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // The view can be gone by the time the response arrives, so the badge is checked
                // for null before use.
                if (tv_cart_count != null && jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE
                    && jsonObject.getInt("result") == 1){
                    var bean: ShoppingGetCartDataBean? =
                        GsonUtils.getInstance().parseJson(content, ShoppingGetCartDataBean::class.java)
                    //请求回来的数据有值，则购物车显示
                    if (bean != null && bean.data != null && !bean.data.isEmpty()) {
                        tv_cart_count.visibility = View.VISIBLE
                        // The badge counts entries in the data list, capped for display: 150
                        // entries show "99", 7 show "7".
                        var size:Int = bean.data.size
                        if(bean.data.size > 99){
                            size = 99
                        }
                        tv_cart_count.text = size.toString()
                    } else {
                        // An empty or missing list hides the badge instead of showing "0".
                        tv_cart_count.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
            }
        })

    }

    //1.获取搜索-主页分类
    private fun getCategory() {
        // When offline, checkNetWork has already shown the no-network panel, so the request is
        // skipped.
        if (!checkNetWork()) {
            return
        }
        var params = HashMap<String, String>()
        params["id"] = ""

        val sign: String = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        showDialog()
        // The cache flag is added after signing, so it is not part of the signed parameters.
        params[AppConfig.CACHE_ENABLE_KEY] = "true"
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GET_DATA, params, object :
            JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result")==1) {
                    var bean =
                        GsonUtils.getInstance().parseJson(content, ShoppingGetDataBean::class.java)
                    // The list is replaced rather than appended, since categories are not paged.
                    categoryList.clear()
                    categoryList.addAll(bean.data.category)
                    rv_shopping_category?.adapter?.notifyDataSetChanged()

                }
                dismissDialog()
                stopRefresh()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
                stopRefresh()
                // Called again on failure so the no-network panel appears if the connection
                // dropped during the request.
                checkNetWork()
            }
        })
    }

    //2.获取轮播广告图
    private fun getAdverData() {
        if (!checkNetWork()) {
            return
        }
        var params = HashMap<String, String>()
        params["platform"] = "1"
        val sign: String = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        showDialog()
        params[AppConfig.CACHE_ENABLE_KEY] = "true"
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GET_ADVER_DATA, params, object :
            JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // The banner view is checked for null because refreshAdUI touches it and the
                // fragment view may be destroyed before the reply.
                if (banner_shopping != null && jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result")==1) {
                    shoppingGetAdverDataBean =
                        GsonUtils.getInstance().parseJson(content, ShoppingGetAdverDataBean::class.java)

                    // The double-bang is fine only because the field was assigned on the line
                    // before.
                    refreshAdUI(shoppingGetAdverDataBean!!.data)
                    // The first group row binds its ad block from this bean, so it is rebound if the groups came first.
                    rv_shopping_goods_group.adapter.notifyDataSetChanged()
                }
                dismissDialog()
                stopRefresh()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
                stopRefresh()
                checkNetWork()
            }
        })
    }

    //刷新广告部分ui
    private fun refreshAdUI(data:ShoppingGetAdverDataBean.DataBean){
        //轮播图
        //设置广告数据，可以动态设置不同的布局，这里使用了同一个布局
        banner_shopping.setBannerData(R.layout.image_only, data.banner);
        banner_shopping.setAutoPlayAble(true)
        //加载广告图片
        banner_shopping.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(
                banner: XBanner?,
                model: Any?,
                view: View?,
                position: Int
            ) {
                // The image is taken from data.banner by position, not from the model argument, so
                // the list passed to setBannerData must stay the same.
                Glide.with(mContext)
                    .load((data.banner[position] as ShoppingGetAdverDataBean.DataBean.BannerBean).pic_url)
                    .into((view as ImageView))
            }
        })
        //banner设置页面切换效果
        banner_shopping.setPageTransformer(Transformer.Default)
        //设置广告点击事件
        banner_shopping.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                // Banner clicks choose by URL: an empty url opens goods detail with goods_id,
                // otherwise the url opens in the web page; the type field is not used here, unlike
                // skip.
                if (TextUtils.isEmpty((data.banner[position] as ShoppingGetAdverDataBean.DataBean.BannerBean).url)) {
                    var intent = Intent(activity, GoodsDetailActivity::class.java)
                    intent.putExtra(
                        "goodsId",
                        (data.banner[position] as ShoppingGetAdverDataBean.DataBean.BannerBean).goods_id
                    )
                    startActivity(intent)
                } else {
                    var intent = Intent(activity, WebDetailActivity::class.java)
                    intent.putExtra("url", (data.banner[position] as ShoppingGetAdverDataBean.DataBean.BannerBean).url)
                    startActivity(intent)
                }
            }
        })
        //加载广告图片
        Glide.with(mContext).load(data.adverone.pic_url).into(iv_shopping_ad)
        //广告点击跳转事件
        iv_shopping_ad.setOnClickListener {
            var adverone = data.adverone
            // Routes through skip, so this ad's type field decides the target.
            skip(adverone.type, adverone.goods_id, adverone.url)
        }
    }

    //根据type与goodsId跳转
    fun skip(type: Int, goodsId: String?, url: String?) {
        // Type 2 opens goods detail and type 1 opens a web page; any other type, or a missing id
        // or url for the chosen type, does nothing. For example, type 2 with goodsId "15" opens
        // goods detail for "15".
        when (type) {
            2 -> {
                if (TextUtils.isEmpty(goodsId)) {
                    return
                }
                //跳转商品详情
                var goodsIntent = Intent(activity, GoodsDetailActivity::class.java)
                goodsIntent.putExtra("goodsId", goodsId)
                startActivity(goodsIntent)
            }
            1 -> {
                if (TextUtils.isEmpty(url)) {
                    return
                }
                //点击跳转web
                var webIntent = Intent(activity, WebDetailActivity::class.java)
                webIntent.putExtra("url", url)
                startActivity(webIntent)
            }
        }
    }

    //3.获取分组信息
    private fun getGroupsData() {
        if (!checkNetWork()) {
            return
        }
        var params = HashMap<String, String>()
        params["platform"] = "1"
        val sign: String = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        // Unlike the category and banner requests, no cache flag is sent for the group list.
        showDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GET_GROUPS_DATA, params, object :
            JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result")==1){
                    val bean =
                        GsonUtils.getInstance().parseJson(content, ShoppingGetGroupsDataBean::class.java)
                    //分组数据
                    goodsGroupList.clear();
                    goodsGroupList.addAll(bean.data);
                    rv_shopping_goods_group?.adapter?.notifyDataSetChanged()
                }
                dismissDialog()
                stopRefresh()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
                stopRefresh()
                checkNetWork()
            }
        })
    }

    //4.获取猜你喜欢数据
    private fun getGroupData() {
        if (!checkNetWork()) {
            // Offline load-more undoes the increment from the listener, so the next attempt asks
            // for the same page; page 1 is never decremented.
            if (currentPage > 1) {
                currentPage--
            }
            // Ends the spinner here because no callback will run to do it.
            stopRefresh()
            return
        }
        var params = HashMap<String, String>()
        params["type"] = "1"
        params["page"] = currentPage.toString()
        // Ten items per page, so page 3 asks for items 21 to 30.
        params["limit"] = "10"

        val sign: String = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        // The loading dialog is shown only for the first page, so load-more does not pop it.
        if (currentPage == 1) {
            showDialog()
        }
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GET_GROUP_DATA, params, object :
            JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result")==1) {
                    val bean =
                        GsonUtils.getInstance().parseJson(content, ShoppingGetGroupDataBean::class.java)
                    // The title view check doubles as a test that the fragment view still exists.
                    if (null != bean && tv_guess_you_like_title != null) {
                        //商品组信息
                        if (currentPage == 1) {
                            // Page 1 replaces the list, and later pages append to it.
                            goodsLikeList.clear();
                        }
                        if (bean.data.goods != null) {
                            goodsLikeList.addAll(bean.data.goods);
                        }
                        //标题数据
                        tv_guess_you_like_title.text = bean.data.groupname
                        rv_goods_like.adapter.notifyDataSetChanged()
                    }
                }
                dismissDialog()
                stopRefresh()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
                stopRefresh()
                checkNetWork()
                // Undoes the load-more increment so a retry requests the same page again.
                if (currentPage > 1) {
                    currentPage--
                }
            }
        })
    }

    /**
     * The null check covers callbacks that arrive after the view is destroyed; both finish calls
     * run because the code does not track whether a refresh or a load-more started the request.
     */
    private fun stopRefresh(){
        if(refreshLayout != null){
            refreshLayout.finishRefresh(1000)
            refreshLayout.finishLoadMore()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reports connectivity and also switches between the no-network panel and the root content as
     * a side effect; when the views are gone, only the result is returned.
     */
    private fun checkNetWork(): Boolean{
        if(ll_no_network != null){
            if(NetWorkUtils.isNetworkConnected(activity)){
                ll_no_network.visibility = View.GONE
                ll_root.visibility = View.VISIBLE
            }else{
                ll_no_network.visibility = View.VISIBLE
                ll_root.visibility = View.GONE
            }
        }
        // Connectivity is queried again here rather than reusing the earlier check.
        return NetWorkUtils.isNetworkConnected(activity)
    }

    /**
     * Shrinks everything from the first dot onward to 80 percent size: "12.50" gets the span on
     * ".50" (indices 2 to 5), while "12" is returned unstyled.
     */
    fun changTVsize(value: String): SpannableString {
        val string = SpannableString(value)
        if(value.contains(".")){
            string.setSpan(
                RelativeSizeSpan(0.8F),      // 大小
                value.indexOf(".") ,      // 起始位置
                value.length,      // 结束位置
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE      // 样式
            )
        }
        return string
    }

    companion object {
        /**
         * The arguments bundle is empty; the fragment needs no launch parameters.
         */
        fun newInstance(): ShoppingMallFragment {
            val args = Bundle()
            val fragment = ShoppingMallFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
