/*
 * Shows one shop goods item. It loads the item by the goodsId extra, then fills the banner, price,
 * tags, web detail page, comments, coupons, after-sale services, guess-you-like grid and cart
 * badge. Each of these comes from its own signed HttpUtils.post call, and the callback updates
 * views and the lists behind the adapters. initView builds the layout, three full-screen popups
 * (specs, coupons, services) and the four-entry barList of section tabs; setListener and
 * setAdapter use the views it creates, so initView must run first. The specs popup serves
 * add-to-cart, buy-now and select-specs, and selectSpecsBean keeps the last confirmed choice so
 * later taps can skip the popup. EventBus brings login and cart-refresh events, and scroll offsets
 * stored in barList tie the tab row to the scroll view.
 */
package com.velnodex.employer.ui.activity.shop

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.GetGoodsCouponBean
import com.velnodex.employer.bean.GetGuessLikeBean
import com.velnodex.employer.bean.GoodsBannerBean
import com.velnodex.employer.bean.GoodsDetailBarBean
import com.velnodex.employer.bean.InventoryExistBean
import com.velnodex.employer.bean.MakeSureGoodsBean
import com.velnodex.employer.bean.ReceiveCouponBean
import com.velnodex.employer.bean.RefreshCartBean
import com.velnodex.employer.bean.SaleServeBean
import com.velnodex.employer.bean.SelectSpecsBean
import com.velnodex.employer.bean.ShoppingGetCartDataBean
import com.velnodex.employer.bean.ShoppingGetGoodsDetailBean
import com.velnodex.employer.bean.ShoppingGoodsCommentBean
import com.velnodex.employer.bean.ShoppingGoodsSpecsBean
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.data.Constants
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.PhoneUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.utils.UMShareUtils
import com.velnodex.employer.view.FullPopupWindow
import com.velnodex.employer.view.RoundAngleImageView
import com.velnodex.employer.view.RoundTextView
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.util.DensityUtil

import kotlinx.android.synthetic.main.activity_goods_detail.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Every request map is signed by SignUtil over the fields added so far, and the "sign" key is put
 * in last. Each callback treats a response as usable only when status equals
 * UrlAddress.SUCCESS_CODE and result is 1. Otherwise it toasts the server's "msg" (getCartData
 * stays silent). onFailure shows the throwable's message.
 */
class GoodsDetailActivity : BaseActivity() {
    /**
     * Backs rv_goods_comment. getComment clears and refills it with the page it requests using
     * limit 3, so it holds a short preview rather than every comment.
     */
    private var commentList = ArrayList<ShoppingGoodsCommentBean.DataBean.ListBean>()
    /**
     * Outer list inside the specs popup, one row per spec group. Each row holds its own
     * three-column grid of values.
     */
    private lateinit var rv_goods_specs: RecyclerView
    /**
     * Backs the two-column guess-you-like grid. getLike replaces its contents on every successful
     * load, in place and not with a new instance, so goodsLikeAdapter keeps pointing at it.
     */
    private var goodsLikeList = java.util.ArrayList<GetGuessLikeBean.DataBean>()
    private lateinit var rv_goods_coupons: RecyclerView
    /**
     * Coupons offered for this goods item. getOrderCouponData clears and refills it. Whether it
     * ends up empty decides the tv_distribution text, and so whether tapping that row opens the
     * coupon popup.
     */
    private var couponsList = java.util.ArrayList<GetGoodsCouponBean.DataBeanX.DataBean>()
    /**
     * Adapter over specsList. Its rows build nested adapters bound straight to each group's
     * specs_val. The isCheck flags flipped by chip taps therefore live in the same objects that
     * specsList holds, and updateSpecsHint and the confirm button read them there.
     */
    private lateinit var specsAdapter: SuperAdapter<ShoppingGoodsSpecsBean.DataBean.SpecsListBean>
    private lateinit var rv_service: RecyclerView
    /**
     * Width and height -1 are MATCH_PARENT, so all three popups cover the whole window. Each is
     * built once in initView and shown over the decor view on demand.
     */
    private lateinit var popGoodsSpecifications: FullPopupWindow
    private lateinit var popGoodsCoupons: FullPopupWindow
    private lateinit var popService: FullPopupWindow
    private var serviceList = ArrayList<SaleServeBean.DataBean>()
    private lateinit var iv_goods_specs: RoundAngleImageView
    private lateinit var tv_goods_specs_price: TextView
    private lateinit var tv_goods_specs_inventory: TextView
    private lateinit var tv_goods_sum_specs_subtract: TextView
    private lateinit var tv_goods_specs_count: TextView
    private lateinit var tv_goods_sum_specs_add: TextView
    private lateinit var bt_confirm_specs: Button
    /**
     * Read from the "goodsId" intent extra in initData. Most request methods and the comment and
     * recommendation taps read it. As a lateinit it throws if read before initData has run.
     */
    private lateinit var goodsId: String
    /**
     * Spec groups from the last full specs load. showGoodsSpecs replaces its contents only when
     * resetData is false. updateSpecsHint, the confirm button and the ll_select_specs restore all
     * read the isCheck flags on its values.
     */
    var specsList: java.util.ArrayList<ShoppingGoodsSpecsBean.DataBean.SpecsListBean> = java.util.ArrayList()
    private lateinit var iv_close_pgs: ImageView
    private lateinit var bt_look_detail: Button
    private lateinit var v_specs_blank: View
    private lateinit var goodsLikeAdapter: SuperAdapter<GetGuessLikeBean.DataBean>
    /**
     * Holds the last choice confirmed in type 3 mode: specs joined with '-', count, price and the
     * checked value name of each group. Type 2 also writes its price. A non-empty tv_select_specs
     * means this bean is filled, which lets buy-now and add-to-cart use it without reopening the
     * popup.
     */
    var selectSpecsBean = SelectSpecsBean()
    private lateinit var v_coupon_blank: View
    /**
     * Hint inside the specs popup with the checked values plus the count. Only updateSpecsHint
     * writes it.
     */
    lateinit var tv_select_specs_hint: TextView
    /**
     * Four section tabs in fixed order: goods, comment, goods detail, recommended. viewPos is the
     * scroll offset where a section starts. Index 0 is never assigned here, 1 and 2 are set in
     * refreshUI and 3 when the web page finishes. Tab taps and the scroll listener both index into
     * the list by position.
     */
    var barList = ArrayList<GoodsDetailBarBean>()
    /**
     * Cached screen Y of all_scroll. The value 0 means it has not been measured, so
     * scrollByDistance measures it on first use, and measures again whenever the view really sits
     * at Y 0.
     */
    private var nestedScrollViewTop = 0
    private lateinit var btn_confrim_service: Button
    private lateinit var btn_confirm_coupons: Button

    //1、添加购物车 2、立即购买 3、选择规格 4、获取库存
    var clickSpecsType = -1
    /**
     * Sets the layout and makes the status bar transparent with dark icons, then sizes
     * v_title_bar_height to the status bar so content starts below it. It registers for EventBus
     * and builds the three popups by inflating their layouts and keeping their child views in
     * fields. Last it configures the detail WebView and fills barList. setListener attaches
     * listeners to these views and loops over barList, so it depends on this running first.
     */
    override fun initView() {
        setContentView(R.layout.activity_goods_detail)
        ImmersionBar
            .with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .navigationBarColorInt(Color.WHITE)
            .init()
        // The spacer takes the status bar's height because the bar above was made transparent and
        // would otherwise overlap the title row.
        v_title_bar_height.layoutParams.height =
            ImmersionBar.getStatusBarHeight(this)
        // Pairs with the unregister in onDestroy. LoginCall and refreshCart only receive events
        // while this registration is active.
        EventBus.getDefault().register(this)
        val layoutManager = LinearLayoutManager(this)
        rv_goods_comment.layoutManager = layoutManager
        val layoutManager2 = GridLayoutManager(this, 2)
        rv_goods_like.layoutManager = layoutManager2
        // The specs popup's views are looked up once and kept in fields, because showGoodsSpecs
        // and setListener reconfigure the same instances each time the popup opens.
        val popView = View.inflate(this, R.layout.pop_goods_specifications, null)
        rv_goods_specs = popView.findViewById(R.id.rv_goods_specs)
        bt_confirm_specs = popView.findViewById(R.id.bt_confirm_specs)
        iv_goods_specs = popView.findViewById(R.id.iv_goods_specs)
        tv_goods_specs_price = popView.findViewById(R.id.tv_goods_specs_price)
        //选择规格的hint
        tv_select_specs_hint = popView.findViewById(R.id.tv_select_specs_hint)
        //库存
        tv_goods_specs_inventory =
            popView.findViewById(R.id.tv_goods_specs_inventory)
        val layoutManager1 = LinearLayoutManager(this)
        rv_goods_specs.layoutManager = layoutManager1
        //减
        tv_goods_sum_specs_subtract =
            popView.findViewById(R.id.tv_goods_sum_specs_subtract)
        //数量
        tv_goods_specs_count =
            popView.findViewById(R.id.tv_goods_specs_count)
        //加
        tv_goods_sum_specs_add =
            popView.findViewById(R.id.tv_goods_sum_specs_add)
        iv_close_pgs = popView.findViewById(R.id.iv_close_pgs)
        bt_look_detail = popView.findViewById(R.id.bt_look_detail)
        // Focusable lets the back key close the popup, as the existing note says. v_specs_blank is
        // the visible area outside the sheet, and setListener turns a tap on it into a dismiss.
        popGoodsSpecifications = FullPopupWindow(popView, -1, -1, this)
        popGoodsSpecifications.isFocusable = true //设置true才能响应返回键，设置为false时按返回键pop不会消失，而是退出了Activity
        v_specs_blank = popView.findViewById(R.id.v_specs_blank)

        // Same pattern for the coupon popup. Its list reuses couponsList through the adapter set
        // in setAdapter, so getOrderCouponData only has to refresh the data.
        val popCouponsView = View.inflate(this, R.layout.pop_goods_coupons, null)
        popGoodsCoupons =
            FullPopupWindow(popCouponsView, -1, -1, this)
        rv_goods_coupons =
            popCouponsView.findViewById(R.id.rv_goods_coupons)
        btn_confirm_coupons =
            popCouponsView.findViewById(R.id.btn_confirm_coupons)
        // The coupon confirm button starts hidden and nothing here shows it again. The popup
        // closes through v_coupon_blank or the back key, even though setListener still gives the
        // button a dismiss listener.
        btn_confirm_coupons.visibility = View.GONE
        v_coupon_blank =
            popCouponsView.findViewById(R.id.v_coupon_blank)
        val layoutManager3 = LinearLayoutManager(this)
        rv_goods_coupons.layoutManager = layoutManager3
        popGoodsCoupons.isFocusable = true

        // Service popup: rv_service lists every after-sale entry from getService, and
        // btn_confrim_service closes it.
        val popServiceView = View.inflate(this, R.layout.pop_service_description, null)
        popService =
            FullPopupWindow(popServiceView, -1, -1, this)
        btn_confrim_service =
            popServiceView.findViewById(R.id.btn_confrim_service)
        rv_service =
            popServiceView.findViewById(R.id.rv_service)
        rv_service.layoutManager = LinearLayoutManager(this)
        // The detail page always loads fresh. HTTP cache, app cache and database storage are off,
        // while JavaScript and DOM storage stay on. The text encoding defaults to utf-8 when a
        // page does not declare one.
        val webSettings = wv_goods_detail.getSettings()
        webSettings.defaultTextEncodingName = "utf-8"
        wv_goods_detail.getSettings().javaScriptEnabled =true
        // A fully transparent background, so the layout behind the WebView shows through wherever
        // the page draws nothing.
        wv_goods_detail.setBackgroundColor(Color.argb(0, 0, 0, 0))
        //设置是否加载网络或者缓存
        wv_goods_detail.getSettings().cacheMode = WebSettings.LOAD_NO_CACHE
        //打开本地缓存提供JS调用
        wv_goods_detail.getSettings().domStorageEnabled = true
        //关闭 database storage API 功能
        wv_goods_detail.getSettings().databaseEnabled = false
        //关闭 Application Caches 功能
        wv_goods_detail.getSettings().setAppCacheEnabled(false)
        // The order of these four adds fixes the tab indexes that setBarPos, the tab taps and the
        // scroll ranges rely on: 0 goods, 1 comment, 2 goods detail, 3 recommended.
        barList.add(
            GoodsDetailBarBean(
                ll_goods, tv_goods, v_goods
            )
        )
        barList.add(
            GoodsDetailBarBean(
                ll_comment, tv_comment, v_comment
            )
        )
        barList.add(
            GoodsDetailBarBean(
                ll_goods_detail,
                tv_goods_detail,
                v_goods_detail
            )
        )
        barList.add(
            GoodsDetailBarBean(
                ll_recommended,
                tv_recommended,
                v_recommended
            )
        )
        // onPageFinished fires after refreshUI loads the detail URL. Index 3 becomes the WebView's
        // bottom minus 75 dp. For example, a bottom of 3000 px at density 3 gives 3000 − 225 =
        // 2775. Until the page finishes, tab 3 keeps whatever viewPos it started with.
        wv_goods_detail.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                //详情加载完成后记录“推荐”标签的滚动位置
                barList[3].viewPos = wv_goods_detail.bottom - DensityUtil.dp2px(75F)
            }
        })
        // With coupons turned off, getData never sends the coupon request, and the coupon row
        // ll_get_coupons stops taking taps.
        if (!Constants.COUPONS_ENABLE) {
            ll_get_coupons.isEnabled = false
        }
    }

    /**
     * Reads goodsId before anything else. setAdapter must run before getData, so that every
     * RecyclerView already has its adapter when the responses call notifyDataSetChanged.
     */
    override fun initData() {
        goodsId = intent.getStringExtra("goodsId")
        tv_guess_you_like_title.text = "猜你喜欢"
        setAdapter()
        getData()
    }

    //商品详情、优惠券、猜你喜欢、售后服务、购物车数量
    private fun getData() {

        // Starts five loads at once, and their responses can arrive in any order. Only getDetail
        // checks connectivity and shows the progress dialog. getCartData returns early when not
        // logged in. The retry button calls this again to reload everything.
        getDetail()
        // The coupon request reads mLoginBean, and it is skipped entirely when
        // Constants.COUPONS_ENABLE is false.
        if (Constants.COUPONS_ENABLE) {
            getOrderCouponData()
        }
        getLike()
        getService()
        getCartData()
    }

    /**
     * Binds each RecyclerView to its backing list once. Later loads only mutate these lists and
     * notify, so the fields must keep the same list instances for the adapters to see changes.
     */
    private fun setAdapter() {
        rv_service.adapter =
            object : SuperAdapter<SaleServeBean.DataBean>(
                this,
                serviceList,
                R.layout.item_goods_service
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: SaleServeBean.DataBean
                ) {
                    holder.setText(R.id.tv_service_name, item.name)
                    holder.setText(R.id.tv_service_content, item.value)
                    // Glide is scoped to this activity, so the service logo load is tied to its
                    // lifecycle.
                    Glide.with(this@GoodsDetailActivity).load(item.pic_url)
                        .into(holder.findViewById(R.id.iv_service_logo) as ImageView)
                }
            }

        rv_goods_comment.adapter =
            object : SuperAdapter<ShoppingGoodsCommentBean.DataBean.ListBean>(
                this,
                commentList,
                R.layout.item_goods_detail_comment
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: ShoppingGoodsCommentBean.DataBean.ListBean
                ) {
                    holder.setText(R.id.tv_comment_name, item.nickname)
                    holder.setText(R.id.tv_comment_content, item.content)
                }
            }

        rv_goods_coupons.adapter =
            object : SuperAdapter<GetGoodsCouponBean.DataBeanX.DataBean>(
                this,
                couponsList,
                R.layout.item_goods_coupons_get
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: GetGoodsCouponBean.DataBeanX.DataBean
                ) {
                    holder.setText(R.id.tv_coupon_name, item.name)
                    //领取优惠券
                    holder.setOnClickListener(R.id.tv_get_coupon) {
                        // Asks the server for this coupon. On success receiveCoupon reloads
                        // couponsList, which rebinds these rows.
                        receiveCoupon(item.id)
                    }
                }
            }

        goodsLikeAdapter =
            object : SuperAdapter<GetGuessLikeBean.DataBean>(
                this,
                goodsLikeList,
                R.layout.item_guess_you_like_no_tag
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: GetGuessLikeBean.DataBean
                ) {
                    holder.setText(R.id.tv_goods_title, item.title)
                    // Opens a new instance of this same screen for the tapped item, stacked on top
                    // of the current one, which stays in the back stack.
                    holder.itemView.setOnClickListener {
                        val intent = Intent(this@GoodsDetailActivity, GoodsDetailActivity::class.java)
                        intent.putExtra("goodsId", item.id)
                        startActivity(intent)
                    }
                }
            }
        rv_goods_like.adapter = goodsLikeAdapter

        // Two-level adapter: each outer row is a spec group, and its inner grid lists that group's
        // values.
        specsAdapter =
            object : SuperAdapter<ShoppingGoodsSpecsBean.DataBean.SpecsListBean>(
                this,
                specsList,
                R.layout.item_goods_specs
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: ShoppingGoodsSpecsBean.DataBean.SpecsListBean
                ) {
                    holder.setText(R.id.tv_specs_name, item.name)
                    // A new GridLayoutManager and nested adapter are made each time a row binds.
                    // They have three chips per line and are bound directly to item.specs_val, so
                    // notifying the outer adapter rebuilds every group's chips.
                    val rvSpecsValue = holder.findViewById(R.id.rv_specs_value) as RecyclerView
                    rvSpecsValue.layoutManager = GridLayoutManager(this@GoodsDetailActivity, 3)
                    rvSpecsValue.adapter =
                        object : SuperAdapter<ShoppingGoodsSpecsBean.DataBean.SpecsListBean.SpecsValBean>(
                            this@GoodsDetailActivity,
                            item.specs_val,
                            R.layout.item_goods_specs_value
                        ) {
                            override fun onBind(
                                valueHolder: SuperViewHolder,
                                valueViewType: Int,
                                valuePosition: Int,
                                value: ShoppingGoodsSpecsBean.DataBean.SpecsListBean.SpecsValBean
                            ) {
                                valueHolder.setText(R.id.tv_specs_value, value.name)
                                // Chip selection is drawn from isCheck through the selected state.
                                // The flags, not the views, are the record of what is chosen.
                                valueHolder.itemView.isSelected = value.isCheck
                                //同一规格下只能选中一个
                                valueHolder.itemView.setOnClickListener {
                                    // Radio behaviour within one group: the tapped value becomes
                                    // checked and every other value in item.specs_val is cleared.
                                    // Tapping L in [S, M, L] leaves only L checked, and other
                                    // groups are untouched.
                                    for (other in item.specs_val) {
                                        other.isCheck = other == value
                                    }
                                    // This notifyDataSetChanged belongs to the nested adapter, so
                                    // only this group's chips redraw before the hint is rebuilt
                                    // from all groups.
                                    notifyDataSetChanged()
                                    updateSpecsHint()
                                }
                            }
                        }
                }
            }
        rv_goods_specs.adapter = specsAdapter
    }

    /**
     * EventBus delivers any posted String here on the main thread, and only the exact value
     * "isLogin" acts. It reloads the user from AppConfig into mLoginBean and refreshes the cart
     * badge, so later requests use the new login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun LoginCall(isLogin: String) {
        if (!TextUtils.isEmpty(isLogin)) {
            if ("isLogin" == isLogin) {
                var mAppConfig = AppConfig.getAppConfig(mContext)
                mLoginBean = mAppConfig.user
                getCartData()
            }
        }
    }


    //更新选择规格hint
    private fun updateSpecsHint() {
        // Joins every checked value across all groups with commas, drops the trailing comma, then
        // appends the current count from tv_goods_specs_count and the count suffix. With Red and L
        // checked and a count of 2, the hint starts "Red,L,2". When nothing is checked, the hint
        // is cleared and the count is not shown.
        var specsName = ""
        for (specs in specsList) {
            if (specs.specs_val != null && !specs.specs_val.isEmpty()) {
                for (value in specs.specs_val) {
                    if (value.isCheck) {
                        specsName = "${specsName}${value.name},"
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(specsName)) {
            // Runs only when specsName is non-empty, so the end index length − 1 is never
            // negative.
            specsName = specsName.substring(0, specsName.length - 1)
            tv_select_specs_hint.text =
                "$specsName,${tv_goods_specs_count.text.toString()}件"
        } else {
            tv_select_specs_hint.text = ""
        }
    }

    /**
     * The lint suppression covers setOnScrollChangeListener, a View method from API 23. This
     * method wires every tap plus the scroll listener, reading the popup views and barList that
     * initView set up.
     */
    @SuppressLint("NewApi")
    override fun setListener() {
        // Retry reruns all loads. getDetail's checkNetWork swaps the no-network panel back to the
        // content once a connection exists.
        tv_retry_notwork.setOnClickListener {
            getData()
        }
        v_coupon_blank.setOnClickListener {
            popGoodsCoupons.dismiss()
        }
        v_specs_blank.setOnClickListener {
            popGoodsSpecifications.dismiss()
        }
        // Each tab scrolls all_scroll straight to its section. Tab 0 always goes to the top. The
        // others jump to viewPos, which stays at its initial value until refreshUI or the WebView
        // callback fills it. Each lambda captures its own index i.
        for (i in barList.indices) {
            barList[i].llRoot.setOnClickListener {
                if (i == 0) {
                    all_scroll.scrollTo(0, 0)
                } else {
                    all_scroll.scrollTo(0, barList[i].viewPos)
                }
            }
        }
        // With a confirmed choice (tv_select_specs non-empty), it reopens the popup without a
        // request. The count is restored from selectSpecsBean and the saved names are checked
        // again. With no choice yet, it loads the specs from the server in type 3 mode.
        ll_select_specs.setOnClickListener {
            if (!TextUtils.isEmpty(tv_select_specs.text.toString())) {
                tv_goods_specs_count.text = selectSpecsBean.count.toString()
                // The restore pairs group j with saved name j, so it runs only when both lists
                // have the same number of groups. Groups with no values add no saved name in the
                // type 3 confirm. In that case the saved list is shorter and the current flags are
                // left as they are.
                if (selectSpecsBean.specsList.isNotEmpty() && specsList.size == selectSpecsBean.specsList.size) {
                    for (j in specsList.indices) {
                        for (value in specsList[j].specs_val) {
                            if (value.name == selectSpecsBean.specsList[j]) {
                                value.isCheck = true
                            } else {
                                value.isCheck = false
                            }
                        }
                    }
                }
                updateSpecsHint()
                // Notifying the outer adapter rebinds every group row, which recreates the nested
                // chip adapters with the restored flags.
                rv_goods_specs.adapter.notifyDataSetChanged()
                // The confirm button keeps the listener from the last showGoodsSpecs call, so it
                // acts on the type captured then and not on this field.
                clickSpecsType = 3
                popGoodsSpecifications.showAtLocation(
                    window.decorView,
                    Gravity.NO_GRAVITY,
                    0,
                    0
                )
            } else {
                getSpecs(3, null)
            }
        }
        tv_service.setOnClickListener {
            // Shows the service popup whatever getService returned; with an empty list it opens
            // with no rows.
            popService.showAtLocation(
                window.decorView,
                Gravity.NO_GRAVITY,
                0,
                0
            )
        }
        btn_confrim_service.setOnClickListener {
            popService.dismiss()
        }
        btn_confirm_coupons.setOnClickListener {
            popGoodsCoupons.dismiss()
        }
        // An empty label means the last coupon load found none, so the tap does nothing. Otherwise
        // it reloads the coupons and shows the popup straight away. If the reload comes back
        // empty, getOrderCouponData dismisses the popup again.
        tv_distribution.setOnClickListener {
            if (TextUtils.isEmpty(tv_distribution.text.toString())) return@setOnClickListener
            getOrderCouponData()
            popGoodsCoupons.showAtLocation(
                window.decorView,
                Gravity.NO_GRAVITY,
                0,
                0
            )
        }
        //分享
        iv_goods_share.setOnClickListener {
            // Needs the detail response. It shares the title, a fixed message, the goods URL and
            // the first picture, or an empty image URL when there are no pictures. A blank URL
            // only shows an error toast.
            if (shoppingGetGoodsDetailBean == null) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(shoppingGetGoodsDetailBean!!.data.url)) {
                ToastUtils.show(this, "分享链接错误")
                return@setOnClickListener
            }
            showShareDialog(shoppingGetGoodsDetailBean!!.data.title, "我在示例商城发现了一个不错的商品，快来看看吧！", shoppingGetGoodsDetailBean!!.data.url, if (shoppingGetGoodsDetailBean!!.data.picture != null
                && shoppingGetGoodsDetailBean!!.data.picture.size != 0) shoppingGetGoodsDetailBean!!.data.picture[0] else "")
        }
        iv_screen_top.setOnClickListener {
            all_scroll.smoothScrollTo(0, 0)
        }
        //立即购买
        bt_buy_now.setOnClickListener {
            // With a confirmed choice it checks stock at once using the saved specs and count.
            // Without one it loads specs in type 2 mode, so the popup asks for them first.
            if (!TextUtils.isEmpty(tv_select_specs.text.toString())) {
                checkGoods(selectSpecsBean.specs, selectSpecsBean.count.toString())
            } else {
                getSpecs(2, null)
            }
        }
        tv_look_all_evaluation.setOnClickListener {
            var intent = Intent(this, GoodsCommentActivity::class.java)
            intent.putExtra("goodsId", goodsId)
            startActivity(intent)
        }
        //收藏
        tv_goods_collection.setOnClickListener {
            // The current label picks the action: any text other than the favorited label adds,
            // and the favorited label removes. The label changes only after the server answers, so
            // repeated taps before that send the same action.
            addOrRemoveFavorites(tv_goods_collection.text.toString() != "已收藏")
        }
        // The bottom-bar button does the same by reading its own label. isCollect and
        // addOrRemoveFavorites always set both labels together, so the two buttons agree.
        ll_goods_collection.setOnClickListener {
            addOrRemoveFavorites(tv_goods_collect_bottom.text.toString() != "已收藏")
        }
        //加购物车
        bt_add_shopping_cart.setOnClickListener {
            // Same split as buy-now: a saved choice goes straight to addCart, and with none it
            // loads specs in type 1 mode so the popup collects them.
            if (!TextUtils.isEmpty(tv_select_specs.text.toString())) {
                addCart(selectSpecsBean.specs, selectSpecsBean.count.toString())
            } else {
                getSpecs(1, null)
            }
        }
        //购物车
        iv_goods_cart.setOnClickListener {
            startActivity(Intent(this, ShoppingCartActivity::class.java))
        }
        // Dials the service number from Constants through PhoneUtils. Any permission handling is
        // left to that helper.
        ll_customer_service.setOnClickListener {
            PhoneUtils.callPhone(this, Constants.SERVICE_PHONE)
        }
        // Sets clickSpecsType back to 3 before closing, so the field reads select-specs mode until
        // the next getSpecs call changes it.
        iv_close_pgs.setOnClickListener {
            clickSpecsType = 3
            popGoodsSpecifications.dismiss()
        }
        bt_look_detail.setOnClickListener {
            popGoodsSpecifications.dismiss()
        }
        iv_goods_detail_back.setOnClickListener { finish() }
        // End of the fade range, 333.5 dp in pixels. Up to it the title bar is semi-transparent,
        // and beyond it the bar is opaque white.
        val titleBarPx = DensityUtil.dp2px(333.5F)
        all_scroll.setOnScrollChangeListener(View.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            when {
                // At the very top the bar is fully transparent and uses the first icon set. The
                // tab row turns INVISIBLE, which keeps its space, and the back-to-top button is
                // GONE.
                scrollY <= 0 -> {
                    ll_goods_detail_title_bar.setBackgroundColor(Color.argb(0, 255, 255, 255))
                    iv_goods_detail_back.setImageResource(R.mipmap.ic_goods_back)
                    iv_goods_cart.setImageResource(R.mipmap.ic_goods_shopping_cart)
                    iv_goods_share.setImageResource(R.mipmap.ic_goods_share)
                    ll_goods_category.visibility = View.INVISIBLE
                    iv_screen_top.visibility = View.GONE
                }
                // Alpha is 100 + 25 × scrollY / bar height, truncated to Int. For example, a 150
                // px bar at scrollY 300 gives 100 + 50 = 150 out of 255. This range and the next
                // both show the red icons and the tab row.
                scrollY in 1..titleBarPx -> {
                    ll_goods_detail_title_bar.setBackgroundColor(
                        Color.argb(
                            (100 + 25 * (scrollY.toFloat() / ll_goods_detail_title_bar.height)).toInt(),
                            255,
                            255,
                            255
                        )
                    )
                    iv_goods_detail_back.setImageResource(R.mipmap.img_back)
                    iv_goods_cart.setImageResource(R.mipmap.ic_goods_shopping_cart_red)
                    iv_goods_share.setImageResource(R.mipmap.ic_goods_share_red)
                    ll_goods_category.visibility = View.VISIBLE
                    iv_screen_top.visibility = View.VISIBLE
                }
                else -> {
                    ll_goods_detail_title_bar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    iv_goods_detail_back.setImageResource(R.mipmap.img_back)
                    iv_goods_cart.setImageResource(R.mipmap.ic_goods_shopping_cart_red)
                    iv_goods_share.setImageResource(R.mipmap.ic_goods_share_red)
                    ll_goods_category.visibility = View.VISIBLE
                    iv_screen_top.visibility = View.VISIBLE
                }
            }
            // Picks the tab from ranges between consecutive viewPos values: [pos0, pos1) is tab 0,
            // [pos1, pos2) tab 1, [pos2, pos3) tab 2, and pos3 onward tab 3. With positions 0,
            // 675, 2000 and 2775, scrollY 900 highlights the comment tab. When scrollY falls in no
            // range, the previous highlight stays.
            if (this.barList.size == 4) {
                if (scrollY >= this.barList[0].viewPos && scrollY < this.barList[1].viewPos) {
                    setBarPos(0)
                } else if (scrollY >= this.barList[1].viewPos && scrollY < this.barList[2].viewPos) {
                    setBarPos(1)
                } else if (scrollY >= this.barList[2].viewPos && scrollY < this.barList[3].viewPos) {
                    setBarPos(2)
                } else if (scrollY >= this.barList[3].viewPos) {
                    setBarPos(3)
                }
            }
        })
    }

    /**
     * Resets all four tabs to grey text with hidden underlines, then marks only pos in red with
     * its underline. pos must be 0..3.
     */
    private fun setBarPos(pos: Int) {
        for (bean in barList) {
            bean.tvTitle.setTextColor(Color.parseColor("#333333"))
            bean.getvLine().visibility = View.GONE
        }
        barList[pos].tvTitle.setTextColor(Color.RED)
        barList[pos].getvLine().visibility = View.VISIBLE

    }

    /**
     * Null until getDetail succeeds. Sharing, favorites and the specs popup's image and fallback
     * price all check it before use.
     */
    var shoppingGetGoodsDetailBean: ShoppingGetGoodsDetailBean? = null

    /**
     * Returns early when offline, after checkNetWork has already shown the no-network panel. On
     * success it stores the parsed bean and calls refreshUI, which starts the comment and favorite
     * requests. checkNetWork runs again after every response to refresh the panel, and the
     * progress dialog is closed on both the success and failure paths.
     */
    private fun getDetail() {
        if (!checkNetWork()) {
            return
        }
        val map = HashMap<String, String>()
        map["id"] = goodsId
        // The sign is computed before "sign" is put into the map, so it covers only the request
        // fields.
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        showProgressDialog()
        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_GOODS_DETAIL,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            shoppingGetGoodsDetailBean = GsonUtils.getInstance().parseJson(
                                content,
                                ShoppingGetGoodsDetailBean::class.java
                            )
                            refreshUI(shoppingGetGoodsDetailBean!!)
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                    checkNetWork()
                    closeProgressDialog()
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                    checkNetWork()
                    closeProgressDialog()
                }
            })
    }

    //检查网络
    private fun checkNetWork(): Boolean {
        // Shows either the no-network panel or the main content to match the current connection,
        // and returns that state. The panels are touched only when ll_no_network resolves to a
        // view.
        if (ll_no_network != null) {
            if (NetWorkUtils.isNetworkConnected(this)) {
                ll_no_network.visibility = View.GONE
                ll_goods_detail_root.visibility = View.VISIBLE
            } else {
                ll_no_network.visibility = View.VISIBLE
                ll_goods_detail_root.visibility = View.GONE
            }
        }

        return NetWorkUtils.isNetworkConnected(this)
    }

    /**
     * Fills the top section from the detail bean and starts isCollect and getComment. It then
     * builds the banner, loads the detail URL into the WebView, renders tags, records tab offsets
     * and sets the buy buttons from the item's state flags.
     */
    private fun refreshUI(result: ShoppingGetGoodsDetailBean) {
        tv_goods_title.text = result.data.title
        tv_goods_price.text = "¥${result.data.price}"
        //中划线
        tv_goods_cost_price.paintFlags =
            tv_goods_cost_price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The cost price is drawn with strike-through, and a cost_price of exactly 0.0 leaves it
        // blank.
        tv_goods_cost_price.text =
            if (result.data.cost_price == 0.0) "" else "¥${result.data.cost_price}"
        // is_logistics "1" selects the free-shipping text, and any other value, including null,
        // selects the other text.
        tv_mail_type.text = if (result.data.is_logistics == "1") "快递：包邮" else "快递：不包邮"
        tv_goods_volumesum.text = "总销量：${result.data.volumesum}笔"
        isCollect(result.data)
        getComment(result.data.id)
        //轮播图
        val picList = java.util.ArrayList<String>()
        val imgList = java.util.ArrayList<GoodsBannerBean>()
        // A null picture list leaves the banner with no pages, and the specs popup image then
        // stays unset too.
        if (shoppingGetGoodsDetailBean!!.data.picture != null) {
            for (url in shoppingGetGoodsDetailBean!!.data.picture) {
                imgList.add(GoodsBannerBean(url))
                picList.add(url)
            }
        }
        banner_goods_detail.setBannerData(R.layout.item_goods_banner_tailoring, imgList)
        // Each banner page loads its URL by position from imgList with Glide.
        banner_goods_detail.loadImage { _, model, view, position ->
            Glide.with(mContext).load(imgList[position].getUrl()).into(view as ImageView)
        }
        // A tap opens the big-image viewer on the bean's full picture list at the tapped position.
        banner_goods_detail.setOnItemClickListener { banner, model, view, position ->
            HelpUtils.seeBigImg(
                mContext, shoppingGetGoodsDetailBean!!.data.picture, position
            )
        }
        wv_goods_detail.loadUrl(result.data.url)
        // Tags are rebuilt from scratch each call. Old chips are removed, one round_textview is
        // inflated per tag and a non-empty tagcolor becomes the chip background. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        if (result.data.tags != null && result.data.tags.isNotEmpty()) {
            ll_goods_tag.visibility = View.VISIBLE
            ll_goods_tag.removeAllViews()
            for (item in result.data.tags) {
                val view = View.inflate(
                    this,
                    R.layout.round_textview, null
                )
                val rtvTag = view.findViewById(R.id.rtv_tag) as RoundTextView
                rtvTag.text = item.tagname
                if (!TextUtils.isEmpty(item.tagcolor)) {
                    rtvTag.setBackgroungColor(Color.parseColor(item.tagcolor))
                }
                ll_goods_tag.addView(view)
            }
        } else {
            ll_goods_tag.visibility = View.GONE
        }
        // Tab offsets sit 75 dp above each section. post waits until the layout is done so top is
        // measured; a header top of 900 px at density 3 gives 900 − 225 = 675. The comment list
        // bottom is read 500 ms later, and if getComment answers after that, the stored offset
        // reflects the list as it was then.
        val barHeight = DensityUtil.dp2px(75F)
        ll_evaluation_count.post {
            barList[1].viewPos = ll_evaluation_count.top - barHeight
        }
        rv_goods_comment.postDelayed({
            barList[2].viewPos = rv_goods_comment.bottom - barHeight

        }, 500)

        // Buying is allowed only when is_upper is "1", is_dj is "0" and is_del is "0". Otherwise
        // buy is disabled and dimmed, and add-to-cart and ll_type_check are hidden. The button
        // text names the first failing flag in that order, and with none of the listed values the
        // text stays unchanged.
        if (result.data.is_upper == "1" && result.data.is_dj == "0" && result.data.is_del == "0") {
            bt_buy_now.isEnabled = true
            bt_buy_now.setBackgroundColor(Color.RED)
            bt_add_shopping_cart.visibility = View.VISIBLE
        } else {
            bt_buy_now.isEnabled = false
            bt_buy_now.setBackgroundColor(Color.parseColor("#CD5C5C"))
            bt_add_shopping_cart.visibility = View.GONE
            ll_type_check.visibility = View.GONE
            if (result.data.is_upper == "0") {
                bt_buy_now.text = "已下架"
            } else if (result.data.is_dj == "1") {
                bt_buy_now.text = "已冻结"
            } else if (result.data.is_del == "1") {
                bt_buy_now.text = "已删除"
            }
        }
    }

    /**
     * This checks stock before the order screen opens. It needs a logged-in mLoginBean, and both
     * arguments must be non-null. The price passed on always comes from selectSpecsBean, which
     * a type 2 or type 3 confirm fills.
     */
    fun checkGoods(specs: String?, count: String?) {
        // Sends the user, goods id, count and specs. The "sum" key carries the count as text, e.g.
        // "2".
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["goods_id"] = goodsId
        map["sum"] = count!!
        map["specs"] = specs!!
        map["platform"] = "1"

        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        showProgressDialog()
        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_INVENTORY_EXIST,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            val bean = GsonUtils.getInstance().parseJson(
                                content,
                                InventoryExistBean::class.java
                            )

                            // Only when the server reports stock does it open
                            // MakeSureOrderActivity, with "from" set to this screen's name and a
                            // MakeSureGoodsBean of id, count, specs and saved price. Without stock
                            // it shows a toast and stays here.
                            if (bean.data.isStatus) {

                                var intent = Intent(this@GoodsDetailActivity, MakeSureOrderActivity::class.java)
                                intent.putExtra("from", "GoodsDetailActivity")
                                intent.putExtra("makeSureGoodsBean", MakeSureGoodsBean(
                                    goodsId,
                                    count,
                                    specs,
                                    selectSpecsBean.price.toString()
                                ))
                                startActivity(intent)
                            } else {
                                ToastUtils.show(this@GoodsDetailActivity, "暂无库存")
                            }
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                    closeProgressDialog()
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    closeProgressDialog()
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    /**
     * Loads the spec groups for goodsId. Types 1–3 store the caller's mode in clickSpecsType and
     * open the popup through showGoodsSpecs, while type 4 only updates the stock label. A
     * non-empty specs argument refreshes the popup in reset mode, which keeps the user's checks
     * and count while price and stock follow that combination.
     */
    fun getSpecs(type: Int, specs: String?) {
        if (type != 4) {
            clickSpecsType = type
        }
        val map = HashMap<String, String>()
        map["id"] = goodsId
        if (!TextUtils.isEmpty(specs)) {
            map["specs"] = specs!!
        }
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_SPECS, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val mJsonObject = JSONObject(content)
                if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                    if (mJsonObject.getInt("result") == 1) {
                        val shoppingGoodsSpecsBean = GsonUtils.getInstance().parseJson(
                            content,
                            ShoppingGoodsSpecsBean::class.java
                        )
                        // A specs argument is checked before type 4, so type 4 with specs also
                        // refreshes the popup in reset mode.
                        if (!TextUtils.isEmpty(specs)) {
                            showGoodsSpecs(clickSpecsType, shoppingGoodsSpecsBean, true)
                        } else if (type == 4) {
                            // kcsum 0 shows the no-stock text. Any other value shows the count
                            // inside the stock label, e.g. 12 pieces.
                            tv_goods_specs_inventory.text =
                                if (shoppingGoodsSpecsBean.data.kcsum == 0) "无库存" else "库存${shoppingGoodsSpecsBean.data.kcsum}件"
                        } else {
                            showGoodsSpecs(clickSpecsType, shoppingGoodsSpecsBean, false)
                        }

                    } else {
                        ToastUtils.showToast(this@GoodsDetailActivity, mJsonObject.getString("msg"))
                    }
                } else {
                    ToastUtils.showToast(this@GoodsDetailActivity, mJsonObject.getString("msg"))
                }
                closeProgressDialog()
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                closeProgressDialog()
            }
        })
    }

    /**
     * With resetData false it replaces specsList, sets the count to 1 and shows the popup. With
     * true it keeps the list and count and refreshes only the image, price, stock and listeners.
     * Each call installs new +, − and confirm listeners, so the confirm button always acts on the
     * type and bean from the most recent call.
     */
    private fun showGoodsSpecs(
        type: Int,
        shoppingGoodsSpecsBean: ShoppingGoodsSpecsBean,
        resetData: Boolean
    ) {
        if (!resetData) {
            specsList.clear()
            specsList.addAll(shoppingGoodsSpecsBean.data.specs_list)
            specsAdapter.notifyDataSetChanged()
            tv_goods_specs_count.text = "1"
        }
        // The popup image is the first goods picture, and only when the detail has loaded with at
        // least one picture.
        if (shoppingGetGoodsDetailBean != null && shoppingGetGoodsDetailBean!!.data.picture != null
            && shoppingGetGoodsDetailBean!!.data.picture.size != 0
        ) {
            Glide.with(this).load(shoppingGetGoodsDetailBean!!.data.picture[0])
                .into(iv_goods_specs)
        }
        if (!resetData) popGoodsSpecifications.showAtLocation(
            window.decorView,
            Gravity.NO_GRAVITY,
            0,
            0
        )
        tv_goods_specs_price.text = if (TextUtils.isEmpty(shoppingGoodsSpecsBean.data.price)) {
            if (shoppingGetGoodsDetailBean != null) shoppingGetGoodsDetailBean!!.data.cost_price.toString() else ""
        } else {
            shoppingGoodsSpecsBean.data.price
        }
        tv_goods_specs_inventory.text =
            if (shoppingGoodsSpecsBean.data.kcsum != 0) "库存${shoppingGoodsSpecsBean.data.kcsum}件" else "无库存"
        // The +/- listeners read the count from the label into the local sum and write it back to
        // the label. It stays between 1 and kcsum. For example, with kcsum 3 it goes 1→2→3, and a
        // fourth tap only shows the toast.
        var sum = tv_goods_specs_count.text.toString()
        // The hint is rebuilt at once, so it shows the current checks and count as soon as the
        // popup opens or refreshes.
        updateSpecsHint()
        // Reads the label again on every tap rather than trusting the local sum, because
        // ll_select_specs may have rewritten the label since.
        tv_goods_sum_specs_subtract.setOnClickListener {//减
            sum = tv_goods_specs_count.text.toString()
            // Stops at 1, so the count never drops below one.
            if (sum.toDouble() <= 1) return@setOnClickListener
            sum = "${sum.toInt() - 1}"
            tv_goods_specs_count.text = sum
            updateSpecsHint()
        }
        // Increments only while the count is below kcsum. With kcsum 0 every tap shows the
        // shortage toast.
        tv_goods_sum_specs_add.setOnClickListener {//加
            sum = tv_goods_specs_count.text.toString()
            if (sum.toInt() < shoppingGoodsSpecsBean.data.kcsum) {
                sum = "${sum.toInt() + 1}"
                tv_goods_specs_count.text = sum
                updateSpecsHint()
            } else {
                ToastUtils.show(this, "库存不够了")
            }
        }
        bt_confirm_specs.setOnClickListener {
            //规格筛选
            var specsValue = ""
            // Joins each group's checked value with '-', e.g. Red and L give "Red-L". A group with
            // values but none checked stops with a toast, and groups with a null or empty value
            // list are skipped.
            for (specs in specsList) {
                if (specs.specs_val != null && !specs.specs_val.isEmpty()) {
                    var check = false
                    for (value in specs.specs_val) {
                        if (value.isCheck) {
                            check = true
                            specsValue = "$specsValue${value.name}-"
                        }
                    }
                    if (!check) {
                        ToastUtils.showToast(this, "请选择规格")
                        return@setOnClickListener
                    }
                }
            }
            // Drops the trailing '-'. An empty string stays empty when every group was skipped.
            if (!TextUtils.isEmpty(specsValue)) {
                specsValue = specsValue.substring(0, specsValue.length - 1)
            }
            // type is the argument captured when this listener was installed, not the current
            // clickSpecsType.
            when (type) {
                1 -> {//加入购物车
                    // Add-to-cart uses the popup's count and leaves selectSpecsBean alone. addCart
                    // closes the popup only on success.
                    addCart(specsValue, tv_goods_specs_count.text.toString())
                }
                2 -> {//立即购买
                    // Buy-now refuses when kcsum is 0. It saves the label price into
                    // selectSpecsBean for checkGoods to pass on, then checks stock for this
                    // combination, leaving the popup open.
                    if (shoppingGoodsSpecsBean.data.kcsum == 0) {
                        ToastUtils.getInstance(this).showShortToast("暂无库存")
                        return@setOnClickListener
                    }
                    selectSpecsBean.price =
                        if (TextUtils.isEmpty(tv_goods_specs_price.text.toString()))
                            0.0
                        else
                            tv_goods_specs_price.text.toString().toDouble()
                    checkGoods(specsValue, tv_goods_specs_count.text.toString())
                }
                3 -> {//选择规格
                    if (shoppingGoodsSpecsBean.data.kcsum == 0) {
                        ToastUtils.getInstance(this).showShortToast("暂无库存")
                        return@setOnClickListener
                    }
                    // The group scan runs again to record each chosen name into
                    // selectSpecsBean.specsList, in group order, which ll_select_specs uses to
                    // restore checks by index.
                    selectSpecsBean.specsList.clear()
                    var specsValue = ""
                    for (specs in specsList) {
                        if (specs.specs_val != null && !specs.specs_val.isEmpty()) {
                            var check = false
                            for (value in specs.specs_val) {
                                if (value.isCheck) {
                                    check = true
                                    specsValue = "$specsValue${value.name}-"
                                    selectSpecsBean.specsList.add(value.name)
                                }
                            }
                            if (!check) {
                                ToastUtils.showToast(this, "请选择规格")
                                return@setOnClickListener
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(specsValue)) {
                        specsValue = specsValue.substring(0, specsValue.length - 1)
                        // This text both shows the choice and flags that one exists. Buy-now,
                        // add-to-cart and ll_select_specs test it for emptiness, so clearing it
                        // makes them ask again.
                        tv_select_specs.text =
                            "$specsValue，${tv_goods_specs_count.text.toString()}件"
                        // The count is parsed from the label, e.g. "3" gives 3, and the price from
                        // the price label, with 0.0 when that is blank.
                        selectSpecsBean.count = tv_goods_specs_count.text.toString().toInt()
                        selectSpecsBean.specs = specsValue

                        selectSpecsBean.price =
                            if (TextUtils.isEmpty(tv_goods_specs_price.text.toString()))
                                0.0
                            else
                                tv_goods_specs_price.text.toString().toDouble()

                    } else {
                        tv_select_specs.text = ""
                    }
                    popGoodsSpecifications.dismiss()
                }
            }
        }
    }

    /**
     * Sends the two area ids as a bracketed list, e.g. "[11,1101]". It reads each id's shortname
     * from the data object and shows the province followed by the city with any copy of the
     * province name removed. Province "A" and city "AB" give "AB". A missing id key makes
     * getJSONObject throw JSONException.
     */
    private fun getGoodsCity(pId: String, cityId: String) {
        val map = java.util.HashMap<String, String>()
        map["areaid"] = "[" + pId + "," + cityId + "]"
        val sign: String = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.GET_AREA_ONE_DATA, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val mJsonObject = JSONObject(content)
                if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                    if (mJsonObject.getInt("result") == 1) {
                        val province: String = mJsonObject.getJSONObject("data").getJSONObject(pId)
                            .getString("shortname")
                        val city: String =
                            mJsonObject.getJSONObject("data").getJSONObject(cityId)
                                .getString("shortname")
                        val result =
                            province + city.replace(province, "")
                        tv_goods_city.text = "发货地址：$result"
                    } else {
                        ToastUtils.showToast(this@GoodsDetailActivity, mJsonObject.getString("msg"))
                    }
                } else {
                    ToastUtils.showToast(this@GoodsDetailActivity, mJsonObject.getString("msg"))
                }
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                ToastUtils.showToast(this@GoodsDetailActivity, error.message)
            }
        }
        )
    }

    /**
     * Skipped when the "isLogin" preference is false, which leaves both favorite buttons as laid
     * out. Otherwise it asks whether this user has favorited the item, and the boolean data picks
     * the favorited or plain style for both buttons.
     */
    private fun isCollect(dataBean: ShoppingGetGoodsDetailBean.DataBean) {
        if (!HelpUtils.getConfigBooleanPreference(
                mContext,
                "isLogin",
                false
            )
        ) return

        val map = HashMap<String, String>()
        map["id"] = dataBean.id
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"

        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign


        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_GOODS_ISFAVORITES,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            if (mJsonObject.getBoolean("data")) {
                                tv_goods_collection.setBackgroundResource(R.drawable.shape_red_corners_25)
                                tv_goods_collection.setTextColor(Color.WHITE)
                                tv_goods_collection.text = "已收藏"
                                tv_goods_collect_bottom.text = "已收藏"
                                tv_goods_collect_bottom.setTextColor(Color.RED)
                                iv_goods_collect_bottom.setImageResource(R.mipmap.ic_goods_collection_select)
                                // Context.getDrawable(int) needs API 21, and the same guard wraps
                                // removing the icon. The favorited style has no left icon, while
                                // the plain style puts it back.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_goods_collection.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            } else {
                                tv_goods_collection.text = "收藏"
                                tv_goods_collection.setTextColor(Color.GRAY)
                                tv_goods_collection.setBackgroundResource(R.drawable.shape_gery_line_corners_1_25)
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_goods_collection.setCompoundDrawablesWithIntrinsicBounds(
                                        getDrawable(R.mipmap.ic_collect_mind),
                                        null,
                                        null,
                                        null
                                    )
                                }
                                tv_goods_collect_bottom.text = "收藏"
                                tv_goods_collect_bottom.setTextColor(Color.parseColor("#999999"))
                                iv_goods_collect_bottom.setImageResource(R.mipmap.ic_goods_collection)
                            }
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    /**
     * Asks for page 1 with limit 3 as a short preview, and tv_look_all_evaluation opens the full
     * list. The list view hides when the page is empty.
     */
    private fun getComment(goodsId: String) {
        val map = HashMap<String, String>()
        map["id"] = goodsId
        map["limit"] = "3"
        map["page"] = "1"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign


        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_GOODS_COMMENT,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            val shoppingGoodsCommentBean = GsonUtils.getInstance().parseJson(
                                content,
                                ShoppingGoodsCommentBean::class.java
                            )
                            // commentList is cleared, then filled with this page of comments.
                            commentList.clear()
                            commentList.addAll(
                                shoppingGoodsCommentBean.data.list
                            )
                            // The count comes from the server total, so it can exceed the three
                            // rows shown.
                            tv_evaluation_count.text =
                                "商品评价(${shoppingGoodsCommentBean.data.count})"
                            if (!commentList.isEmpty()) {
                                rv_goods_comment.visibility = View.VISIBLE
                            } else {
                                rv_goods_comment.visibility = View.GONE
                            }
                            rv_goods_comment.adapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    /**
     * Does nothing until the detail has loaded, and reads the id and token from mLoginBean. isAdd
     * picks the add or remove endpoint. On success a toast confirms and both favorite buttons
     * switch style, and on any other answer they keep their state.
     */
    fun addOrRemoveFavorites(isAdd: Boolean) {
        if (shoppingGetGoodsDetailBean == null) return
        val map = HashMap<String, String>()
        //商品id
        map["id"] = shoppingGetGoodsDetailBean!!.data.id
        //用户id
        map["uid"] = mLoginBean.data.id
        //token
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(
            mContext,
            if (isAdd) UrlAddress.SHOPPING_GOODS_ADDFAVORITES
            else
                UrlAddress.SHOPPING_GOODS_REMOVEFAVORITES,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            if (isAdd) {
                                ToastUtils.show(this@GoodsDetailActivity, "收藏成功")
                                tv_goods_collection.setBackgroundResource(R.drawable.shape_red_corners_25)
                                tv_goods_collection.setTextColor(Color.WHITE)
                                tv_goods_collection.text = "已收藏"
                                tv_goods_collect_bottom.text = "已收藏"
                                tv_goods_collect_bottom.setTextColor(Color.RED)
                                iv_goods_collect_bottom.setImageResource(R.mipmap.ic_goods_collection_select)
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_goods_collection.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            } else {
                                ToastUtils.show(this@GoodsDetailActivity, "已取消收藏")
                                tv_goods_collection.setBackgroundResource(R.drawable.shape_gery_line_corners_1_25)
                                tv_goods_collection.setTextColor(Color.GRAY)
                                tv_goods_collection.text = "收藏"
                                tv_goods_collect_bottom.text = "收藏"
                                tv_goods_collect_bottom.setTextColor(Color.parseColor("#999999"))
                                iv_goods_collect_bottom.setImageResource(R.mipmap.ic_goods_collection)

                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_goods_collection.setCompoundDrawablesWithIntrinsicBounds(
                                        getDrawable(R.mipmap.ic_collect_mind),
                                        null,
                                        null,
                                        null
                                    )
                                }
                            }
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    //加入购物车
    fun addCart(specs: String?, sum: String?) {
        // Adds specs only when non-empty and sends sum "1" when it is blank or null.
        val map = HashMap<String, String>()

        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["goods_id"] = goodsId
        if (!TextUtils.isEmpty(specs)) {
            map["specs"] = specs!!
        }
        if (TextUtils.isEmpty(sum)) {
            map["sum"] = "1"
        } else {
            map["sum"] = sum!!
        }
        map["platform"] = "1"

        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_GOODS_EDIT_CARTDATA,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            popGoodsSpecifications.dismiss()
                            showText("加入购物车成功~", Gravity.CENTER)
                            // This activity is subscribed as well, so refreshCart reloads its own
                            // badge along with any other subscribers.
                            EventBus.getDefault().post(RefreshCartBean())
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })

    }

    //获取下单可领取的优惠券
    private fun getOrderCouponData() {
        // Asks for the first ten coupons for this goods as the logged-in user.
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        map["goods_id"] = goodsId
        map["page"] = "1"
        map["limit"] = "10"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_GET_GOODS_COUPON,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            val bean = GsonUtils.getInstance().parseJson(
                                content,
                                GetGoodsCouponBean::class.java
                            )
                            couponsList.clear()
                            if (bean.data.data != null) {
                                couponsList.addAll(bean.data.data)
                            }
                            // An empty or null result dismisses the coupon popup if it is open,
                            // blanks tv_distribution and removes its arrow, which also makes that
                            // row's tap do nothing. A non-empty result sets the hint text with a
                            // right arrow.
                            if (couponsList.isEmpty()) {
                                if (popGoodsCoupons != null && popGoodsCoupons.isShowing) {
                                    popGoodsCoupons.dismiss()
                                }
                                tv_distribution.text = ""
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_distribution.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                            } else {
                                tv_distribution.text = "有可领取的优惠券"
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_distribution.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        getDrawable(R.mipmap.ic_right_arrow_small),
                                        null
                                    )
                                }
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_distribution.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        getDrawable(R.mipmap.ic_right_arrow_small),
                                        null
                                    )
                                }
                            }
                            rv_goods_coupons.adapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    /**
     * Claims one coupon and toasts the message from data.msg, then reloads the coupon list so the
     * popup shows the server's updated set.
     */
    fun receiveCoupon(couponId: String) {
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"
        map["coupon_id"] = couponId
        map["goods_id"] = goodsId
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_RECEIVE_COUPON,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            val bean = GsonUtils.getInstance().parseJson(
                                content,
                                ReceiveCouponBean::class.java
                            )
                            ToastUtils.show(this@GoodsDetailActivity, bean.data.msg)
                            getOrderCouponData()
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    /**
     * Asks for up to ten items with type_id "1". It sends no goods id, so the grid is filled the
     * same way whatever item is shown.
     */
    private fun getLike() {
        val map = HashMap<String, String>()
        map["type_id"] = "1"
        map["limit"] = "10"
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign


        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_GOODS_DETAIL_GROUPS,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            val bean = GsonUtils.getInstance().parseJson(
                                content,
                                GetGuessLikeBean::class.java
                            )

                            // goodsLikeList is cleared, then filled with the returned items.
                            goodsLikeList.clear()
                            goodsLikeList.addAll(bean.data)
                            goodsLikeAdapter.notifyDataSetChanged()

                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    /**
     * Replaces serviceList with the server's entries. The first entry's name becomes the
     * tv_service summary with a right arrow. An empty or null list blanks the summary and drops
     * the arrow, and the popup then has no rows.
     */
    private fun getService() {
        val map = HashMap<String, String>()
        map["goods_id"] = goodsId
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign


        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_SALE_SERVE,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            val bean = GsonUtils.getInstance().parseJson(
                                content,
                                SaleServeBean::class.java
                            )
                            serviceList.clear()
                            if (bean.data == null || bean.data.isEmpty()) {
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_service.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                                tv_service.text = ""
                            } else {
                                tv_service.text = bean.data[0].name
                                serviceList.addAll(bean.data)
                                if (Build.VERSION.SDK_INT >= 21) {
                                    tv_service.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        getDrawable(R.mipmap.ic_right_arrow_small),
                                        null
                                    )
                                }
                            }
                            rv_service.adapter.notifyDataSetChanged()
                        } else {
                            ToastUtils.showToast(
                                this@GoodsDetailActivity,
                                mJsonObject.getString("msg")
                            )
                        }
                    } else {
                        ToastUtils.showToast(
                            this@GoodsDetailActivity,
                            mJsonObject.getString("msg")
                        )
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    //获取购物车列表
    private fun getCartData() {
        // Skips when not logged in. Only a success response with result 1 touches the badge, and
        // any other answer leaves it as it was.
        if (!HelpUtils.getConfigBooleanPreference(
                mContext,
                "isLogin",
                false
            )
        ) return

        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data.id
        map["uuid"] = mLoginBean.data.uuid
        map["platform"] = "1"

        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign


        HttpUtils.post(
            mContext,
            UrlAddress.SHOPPING_GOODS_GET_CART_DATA,
            map,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val mJsonObject = JSONObject(content)
                    if (mJsonObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJsonObject.getInt("result") == 1) {
                            val bean = GsonUtils.getInstance().parseJson(
                                content,
                                ShoppingGetCartDataBean::class.java
                            )

                            if (bean == null || bean.data == null || bean.data.isEmpty()) {
                                tv_cart_count.visibility = View.GONE
                            } else {

                                tv_cart_count.visibility = View.VISIBLE
                                // The badge shows the number of cart entries capped at 99, so 120
                                // entries show 99, and an empty cart hides it.
                                val count = if (bean.data.size > 99) 99 else bean.data.size
                                tv_cart_count.text = "$count"
                            }
                        }
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    ToastUtils.showToast(this@GoodsDetailActivity, error.message)
                }
            })
    }

    /**
     * 分享类型弹窗
     */
    private fun showShareDialog(title: String, desc: String, link: String, imgUrl: String) {
        // Builds a new full-screen share popup from dialog_share_cate on each call. The two Weixin
        // rows are hidden when UMShareUtils reports the app is not available.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null)
        val weixinfriendsLinear = view.findViewById<View>(R.id.weixinfriends_linear) as LinearLayout
        val weixinquanLinear = view.findViewById<View>(R.id.weixinquan_linear) as LinearLayout
        val copyLinear = view.findViewById<View>(R.id.copy_linear) as LinearLayout
        val messageLinear = view.findViewById<View>(R.id.message_linear) as LinearLayout
        val dialog_linear = view.findViewById<View>(R.id.dialog_linear) as LinearLayout

        if (!UMShareUtils.isWeixinAvilible(this)) {
            weixinfriendsLinear.visibility = View.GONE
            weixinquanLinear.visibility = View.GONE
        }
        // 半透明背景
        view.setBackgroundColor(Color.parseColor("#10FFFFFF"))

        val popShareCate = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //设置可获取焦点
        popShareCate.isFocusable = true
        popShareCate.isOutsideTouchable = true   //设置弹框外部可点击
        // With clipping off the popup may extend past the screen bounds, so it can also cover the
        // status bar area.
        popShareCate.isClippingEnabled = false
        popShareCate.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        //微信好友
        weixinfriendsLinear.setOnClickListener {
            //微信好友分享功能
            UMShareUtils.shareWeixinFriends(this, title, desc, link, imgUrl)
            popShareCate.dismiss()
        }
        //微信朋友圈
        weixinquanLinear.setOnClickListener {
            // This share sends an empty title and description, only the link and image. Every
            // option dismisses the popup after it acts.
            UMShareUtils.shareWeixinQuan(this, "", "", link, imgUrl)
            popShareCate.dismiss()
        }

        //复制到剪切板
        copyLinear.setOnClickListener {
            UMShareUtils.copyMessage(this, link)
            popShareCate.dismiss()
        }

        //短信分享
        messageLinear.setOnClickListener {
            UMShareUtils.shareMessage(this, desc, link)
            popShareCate.dismiss()
        }
        //取消分享
        dialog_linear.setOnClickListener { popShareCate.dismiss() }
    }

    /**
     * 让NestedScrollView滚动到指定距离
     */
    fun scrollByDistance(dy: Int) {
        // Measures all_scroll's screen Y once and caches it, with 0 standing for not measured.
        if (nestedScrollViewTop == 0) {
            val location = IntArray(2)
            all_scroll.getLocationOnScreen(location)
            nestedScrollViewTop = location[1]
        }
        // Turns dy, a screen Y, into a distance from the scroll view's top. dy 1200 with the view
        // at Y 200 gives 1000. That value is passed to fling as a velocity and also scrolled by
        // smoothly.
        var fd = dy - nestedScrollViewTop
        all_scroll.fling(fd)
        all_scroll.smoothScrollBy(0, fd)
    }

    /**
     * Runs on the main thread for every RefreshCartBean, including the one addCart posts here, and
     * reloads the badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCart(refreshCartBean: RefreshCartBean) {
        getCartData()
    }

    /**
     * Detaches the WebView from its parent before stopping, clearing and destroying it, so the
     * view tree no longer holds a destroyed WebView.
     */
    override fun onDestroy() {
        if (wv_goods_detail != null) {
            val parent = wv_goods_detail.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(wv_goods_detail)
            }
            wv_goods_detail.stopLoading()
            (wv_goods_detail.getSettings()).javaScriptEnabled = false
            wv_goods_detail.clearHistory()
            wv_goods_detail.clearView()
            wv_goods_detail.removeAllViews()
            wv_goods_detail.destroy()
        }

        // The base class finishes its teardown first, then the activity leaves EventBus, ending
        // LoginCall and refreshCart delivery.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
