/*
 * Shows goods search results in a two-column paged grid, filtered by keyword, an optional
 * category, a sort tab and an optional price section. On start, the intent extras seed the keyword
 * and category, the adapters are built, page 1 is requested and the preset price ranges are
 * loaded. Each later input (tab taps, category chips, the price popup, the search box,
 * pull-to-refresh) updates the shared state (currentPage, cateId, sokey, sales_sort, price_sort,
 * section) and then calls search. A page-1 response replaces searchList and a later page appends
 * to it. setListener uses the popup views assigned in initView, and search responses use the
 * adapter assigned in setAdapter, so both of those must run before their users.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.GetCategoryListBean
import com.velnodex.employer.bean.PriceRangeBean
import com.velnodex.employer.bean.SearchGoodsBarBean
import com.velnodex.employer.bean.SearchPriceBean
import com.velnodex.employer.bean.ShoppinGoodsSearchCollectBean
import com.velnodex.employer.db.DaoManager
import com.velnodex.employer.db.model.SearchHistoryModel
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.activity.LoadMessageFragmentActivity
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.KeyboardUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.FullPopupWindow
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_search_goods_detail.*
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject

/**
 *  筛选商品页
 */
class SearchGoodsDetailActivity : BaseActivity() {
    /**
     * Read only to decide whether to load category chips; the chips are loaded only when it equals
     * "ShoppingMallFragment".
     */
    private var from: String ?= null
    /**
     * Category filter sent as catid. It starts from the intent and is replaced when a chip is
     * tapped; null or empty means no catid parameter.
     */
    var cateId: String ?= null
    /**
     * Backing list of the goods grid, shared with adapter. A page-1 success clears it before
     * adding, and later pages append.
     */
    private var searchList: ArrayList<ShoppinGoodsSearchCollectBean.DataBean> = ArrayList()
    /**
     * Page number, starting at 1. Load-more increments it before searching, and a failed page
     * above 1 decrements it so the same page is requested again.
     */
    private var currentPage = 1
    /**
     * Keyword sent as sokey only when non-empty. It is replaced from the search box when the
     * keyboard search action fires.
     */
    private var sokey : String = ""


    /**
     * Full-screen popup holding the low/high price inputs, the preset range grid and the
     * reset/confirm buttons.
     */
    private lateinit var popGoodsPrice: FullPopupWindow


    private lateinit var bt_reset_price: Button
    private lateinit var bt_confirm_price: Button
    private lateinit var et_low_price: EditText
    private lateinit var et_high_price: EditText
    private lateinit var rv_price_list_sort: RecyclerView


    /**
     * Goods grid adapter; it must be assigned before any search response arrives, because the
     * callback notifies it.
     */
    private lateinit var  adapter: SuperAdapter<ShoppinGoodsSearchCollectBean.DataBean>
    /**
     * Adapter over priceList; each entry carries its own isCheck flag, which gives single
     * selection.
     */
    private lateinit var  priceSortAdapter: SuperAdapter<SearchPriceBean>


    /**
     * Four tab entries in the order comprehensive, sales, price and price screening. The tab click
     * handler parses each root view's tag as an index into this list, so the tags must match these
     * positions.
     */
    private var titlebarList:ArrayList<SearchGoodsBarBean> = ArrayList()

    /**
     * Sort parameters reused by refresh and load-more. A tab click sets them: sales tab gives
     * sales_sort 2, and the price tab gives price_sort 1 or 2.
     */
    private var sales_sort = 0
    private var price_sort = 0
    /**
     * Price range as "low-high", e.g. "100-200", or "100-" when no high is entered. Empty means no
     * range, and it is sent even when empty.
     */
    private var  section = ""

    /**
     * Category chips shown in the horizontal row; isCheck on one item marks the selected chip.
     */
    var categoryList : ArrayList<GetCategoryListBean.DataBean> = ArrayList()
    var priceList: ArrayList<SearchPriceBean> = ArrayList()

    override fun initView() {
        setContentView(R.layout.activity_search_goods_detail)
        val view = findViewById<View>(R.id.v_title_bar_height)
        // Sizes the spacer under the title bar to the status bar height, so content starts below
        // the status bar.
        view.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        // The database must be initialised here, because the search box handler writes search
        // history through DaoManager.
        DaoManager.getInstance().init(this)
        rv_search_goods.layoutManager= GridLayoutManager(this,2)
        rv_search_goods.setEmptyView(ll_no_goods)
        rv_search_category.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        //初始化弹窗
        val popView = View.inflate(this, R.layout.pop_goods_price_sort, null)
        et_low_price = popView.findViewById(R.id.et_low_price)
        et_high_price = popView.findViewById(R.id.et_high_price)
        bt_reset_price = popView.findViewById(R.id.bt_reset_price)
        bt_confirm_price = popView.findViewById(R.id.bt_confirm_price)
        rv_price_list_sort = popView.findViewById(R.id.rv_price_list_sort)
        rv_price_list_sort.layoutManager = GridLayoutManager(this,3)
        popGoodsPrice = FullPopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,this)
        // A focusable popup lets its EditTexts take keyboard input.
        popGoodsPrice.isFocusable = true

        // Each entry binds a tab's root, title and underline so tab clicks can recolour every tab
        // in one loop.
        titlebarList.add(SearchGoodsBarBean(ll_comprehensive,tv_comprehensive, view_line_one))
        titlebarList.add(SearchGoodsBarBean(ll_sales,tv_sales, view_line_two))
        titlebarList.add(SearchGoodsBarBean(ll_goods_price_sort,tv_price,view_line_three))
        titlebarList.add(SearchGoodsBarBean(ll_price_screening,tv_sort,view_line_four))
    }

    override fun initData() {
        sokey = intent.getStringExtra("sokey")
        //从分类跳转过来
        from = intent.getStringExtra("from")
        cateId = intent.getStringExtra("cateId")
        // Category chips are fetched only for this caller and a non-empty cateId; getCategory
        // relies on that check for its non-null assertion.
        if(!TextUtils.isEmpty(from) && "ShoppingMallFragment" == from){
            if(!TextUtils.isEmpty(cateId)){
                getCategory()
            }
        }
        et_search_goods.setText(sokey)
        // Adapters are created before refreshData so the first search response has an adapter to
        // notify.
        setAdapter()
        refreshData()
        getPriceList()
    }

    private fun setAdapter() {
        // Binds image, title, "¥" price and purchase count, and opens the goods detail page with
        // the item id on tap.
        adapter = object : SuperAdapter<ShoppinGoodsSearchCollectBean.DataBean>(this@SearchGoodsDetailActivity, searchList, R.layout.item_guess_you_like)  {
            override fun onBind(
                holder: SuperViewHolder,
                viewType: Int,
                layoutPosition: Int,
                item: ShoppinGoodsSearchCollectBean.DataBean
            ) {
                Glide.with(this@SearchGoodsDetailActivity)
                    .load(item.pic_url)
                    .into(holder.findViewById(R.id.iv_goods_like_item) as ImageView)
                holder.setText(R.id.tv_search_goods_name,item.title)
                holder.setText(R.id.tv_search_goods_price,"¥" + item.price)
                holder.setText(R.id.tv_buy_count,item.volumesum + "人购买")
                //条目点击
                holder.itemView.setOnClickListener {
                    val intent = Intent(this@SearchGoodsDetailActivity, GoodsDetailActivity::class.java)
                    intent.putExtra("goodsId",item.id)
                    startActivity(intent)
                }

            }
        }
        rv_search_goods.adapter = adapter
        priceSortAdapter = object : SuperAdapter<SearchPriceBean>(this@SearchGoodsDetailActivity, priceList, R.layout.item_price_sort)  {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: SearchPriceBean) {
                if(item.isCheck){
                    holder.setBackgroundResource(R.id.tv_price_sort,R.drawable.shape_gery_pink_corners_25)
                    holder.setTextColor(R.id.tv_price_sort,Color.RED)
                }else{
                    holder.setBackgroundResource(R.id.tv_price_sort,R.drawable.shape_gery_line_corners_25)
                    holder.setTextColor(R.id.tv_price_sort,Color.parseColor("#000000"))
                }
                // Ranges arrive as "low-high". For example, "100-200" shows as "100-200", "500-"
                // splits into ["500", ""] and shows as "500以上", and text without a dash is shown
                // as is.
                if(!TextUtils.isEmpty(item.price)){
                    val  price=  item.price.split("-")
                    if(price.size == 2){
                        holder.setText(R.id.tv_price_sort,price[0] + if (TextUtils.isEmpty(price[1]))"以上" else  "-"+price[1])
                    }else{
                        holder.setText(R.id.tv_price_sort,item.price)
                    }

                }
                // Tapping a preset unchecks all others and checks this one, then copies it into
                // the inputs. "100-200" gives low 100 and high 200. "500-" gives low 500 and
                // clears high. Text without a dash goes whole into low and leaves high unchanged.
                // The search itself waits for the confirm button.
                holder.itemView.setOnClickListener {
                    priceList.forEach {
                        it.isCheck = false
                    }
                    item.isCheck = true
                    if(!TextUtils.isEmpty(item.price)){
                        val  price=  item.price.split("-")
                        if(price.size == 1){
                            et_low_price.setText(price[0].replace("-","以上"))
                        }else if(price.size  == 2){
                            et_low_price.setText(price[0])
                            et_high_price.setText(if (TextUtils.isEmpty(price[1]))"" else  price[1])
                        }
                    }
                    notifyDataSetChanged()
                }

            }
        }
        rv_price_list_sort.adapter = priceSortAdapter
        rv_search_category.adapter = object : SuperAdapter<GetCategoryListBean.DataBean>(this@SearchGoodsDetailActivity, categoryList, R.layout.item_category_title)  {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetCategoryListBean.DataBean) {
                holder.setText(R.id.tv_category_title,item.catename)
                if(item.isCheck){
                    holder.setTextColor(R.id.tv_category_title,Color.RED)
                }else{
                    holder.setTextColor(R.id.tv_category_title,Color.parseColor("#000000"))
                }
                // Single-choice chip: it clears every flag, selects this category and refreshes
                // page 1 with the current sorts and section unchanged.
                holder.itemView.setOnClickListener {
                    categoryList.forEach {
                        it.isCheck = false
                    }
                    item.isCheck = true
                    cateId = item.id
                    notifyDataSetChanged()
                    refreshData()
                }
            }
        }
    }

    /**
     * 发送分页请求
     */
    fun refreshData(){
        // Every new query starts at page 1 so the response replaces the list instead of appending.
        currentPage = 1
        search(cateId,sales_sort,price_sort,section)
    }

    override fun setListener() {
        // Reset clears both inputs, the preset checks and section, then reloads page 1 while the
        // popup stays open.
        bt_reset_price.setOnClickListener {
            et_low_price.setText("")
            et_high_price.setText("")
            priceList.forEach {
                it.isCheck = false
                priceSortAdapter.notifyDataSetChanged()
            }
            section = ""
            refreshData()
        }
        bt_confirm_price.setOnClickListener {
            // A low price is required; a high price is optional, and leaving it empty gives an
            // open-ended section such as "100-".
            if(TextUtils.isEmpty(et_low_price.text.toString())){
                ToastUtils.show(this,"请输入最低价")
                return@setOnClickListener
            }
            if(!TextUtils.isEmpty(et_low_price.text.toString()) && !TextUtils.isEmpty(et_high_price.text.toString())){
                // Both values are compared as integers. Low 100 with high 50 or 100 is rejected,
                // while low 100 with high 200 passes.
                if(et_high_price.text.toString().toInt() <= et_low_price.text.toString().toInt()){
                    ToastUtils.getInstance(this).showShortToast("最高值须大于最低值，请重新输入")
                    return@setOnClickListener
                }
            }

            section = et_low_price.text.toString() +"-"+et_high_price.text
            popGoodsPrice.dismiss()
            // After confirming, only the price-screening tab is highlighted, with its red icon
            // from API 21 up. The other tabs lose their colour and underline, but sales_sort and
            // price_sort keep their values.
            for (index in titlebarList.indices) {
                titlebarList[index].tvTitle.setTextColor(Color.parseColor("#333333"))
                titlebarList[index].line.visibility = View.GONE
            }
            tv_sort.setTextColor(Color.RED)
            view_line_four.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= 21) {
                tv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,getDrawable(R.mipmap.ic_goods_screening_red),null)
            }
            // autoRefresh runs the refresh listener below, which calls refreshData with the new
            // section.
            refreshLayout.autoRefresh()
        }
        iv_title_left.setOnClickListener {
            finish()
        }
        //下拉刷新
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        //上拉加载
        refreshLayout.setOnLoadMoreListener {
            // Searches the next page with the same filters; search appends the result and rolls
            // the page back on failure.
            currentPage++
            search(cateId,sales_sort,price_sort,section)
        }
        //遮罩层点击
        popGoodsPrice.contentView.findViewById<View>(R.id.view_goods_blank).setOnClickListener {
            popGoodsPrice.dismiss()
        }
        // Inside this handler, it is the tapped root view, and its tag picks the titlebarList
        // entry.
        titlebarList.forEach {
            //标题栏点击
            it.llRoot.setOnClickListener {
                // The price-screening tab only opens the popup; the search for it runs from the
                // confirm button.
                if(it ==  ll_price_screening){
                    popGoodsPrice.showAtLocation(window.decorView,Gravity.NO_GRAVITY,0,0)
                    view_line_four.visibility = View.INVISIBLE
                    return@setOnClickListener
                }
                for (index in titlebarList.indices){
                    titlebarList[index].tvTitle.setTextColor(Color.parseColor("#333333"))
                    titlebarList[index].line.visibility = View.GONE
                    //切换筛选icon
                    if(titlebarList[index].tvTitle == tv_sort && Build.VERSION.SDK_INT >= 21){
                        tv_sort.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,getDrawable(R.mipmap.ic_goods_screening),null)
                    }
                    // Tabs other than the tapped one go back to sort state 0, so switching away
                    // from the price tab and back starts at ascending again.
                    if(it.tag.toString().toInt() != index){
                        titlebarList[index].sort=0
                    }
                }
                sales_sort = 0
                price_sort = 0
                // Cycles 0→1, 1→2, 2→1. Three taps on the price tab give price_sort 1, 2 and then
                // 1 again, and setPriceArrow shows up, down and up.
                when(titlebarList[ it.tag.toString().toInt()].sort){
                    0->{titlebarList[ it.tag.toString().toInt()].sort=1}
                    1->{titlebarList[ it.tag.toString().toInt()].sort=2}
                    2->{titlebarList[ it.tag.toString().toInt()].sort=1}
                }
                currentPage = 1
                // Tab 0 clears both sorts, tab 1 always sends sales_sort 2, and tab 2 sends the
                // cycled price sort. Every case keeps the current cateId and section.
                when (it.tag.toString().toInt()) {
                    0 -> {
                        scrollTop()
                        search(cateId,0,0,section)
                        setPriceArrow(0)
                    }
                    1 -> {
                        scrollTop()
                        sales_sort = 2
                        search(cateId, sales_sort,0,section)
                        setPriceArrow(0)
                    }
                    2 -> {
                        scrollTop()
                        price_sort = titlebarList[ it.tag.toString().toInt()].sort
                        search(cateId,0,titlebarList[ it.tag.toString().toInt()].sort,section)
                        setPriceArrow(titlebarList[ it.tag.toString().toInt()].sort)
                    }
                }

                titlebarList[it.tag.toString().toInt()].tvTitle.setTextColor(Color.parseColor("#FF0000"))

                titlebarList[it.tag.toString().toInt()].line.visibility = View.VISIBLE
            }
        }
        et_search_goods.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                //关键词不为空 且已登录
                if(!TextUtils.isEmpty(v.text.toString()) && HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)){
                     DaoManager.getInstance().daoSession.searchHistoryModelDao.insertOrReplace(SearchHistoryModel(
                        null,v.text.toString(),mLoginBean.data.id
                    ))
                }
                sokey = et_search_goods.text.toString()
                // The tab-0 click resets the sorts and sends the page-1 search itself.
                titlebarList[0].llRoot.performClick()
                KeyboardUtils.hideSoftInput(this)
            }
            false
        }
        tv_message.setOnClickListener {
            startActivity(Intent(this,LoadMessageFragmentActivity::class.java))
        }
    }

    /**
     * 滚动到顶部
     */
    private fun scrollTop() {
        // Scrolling is skipped when the list is empty, because there is no position 0 to scroll
        // to.
        if(!searchList.isEmpty()){
            rv_search_goods.scrollToPosition(0)
        }
    }

    /**
     * 设置价格箭头
     */
    private fun setPriceArrow(type: Int) {
        // The drawable lookup is guarded to API 21 and up. Type 0 shows the neutral arrow, 1 up
        // and 2 down, and other values change nothing.
        if(Build.VERSION.SDK_INT >= 21){
            when (type) {
                0 -> {
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(
                        R.mipmap.ic_goods_price_sort), null)
                }
                1 -> {
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.ic_price_up), null)
                }
                2 -> {
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(R.mipmap.ic_price_down), null)
                }
            }
        }

    }


    /**
     * 搜索商品
     */
    private fun search(catid:String?,sales_sort: Int,price_sort: Int,section:String) {
        // Builds the form parameters for one page of 10 goods. catid and sokey are omitted when
        // empty, but section is always included.
        val map: HashMap<String, String> = HashMap()
        if(!catid.isNullOrEmpty()){
            map["catid"] = catid!!
        }
        if(!sokey.isEmpty()){
            map["sokey"] = sokey
        }
        map["platform"] = "1"
        map["sales_sort"] = sales_sort.toString()
        map["price_sort"] = price_sort.toString()
        map["section"] = section
        map["limit"] = "10"
        map["page"] = currentPage.toString()
        // The sign is computed over every other parameter before sign itself is added, so any
        // parameter added after this line would be left out of the signature.
        val sign: String = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        // The blocking dialog shows only for page 1, while load-more relies on the refresh
        // layout's footer.
        if(currentPage == 1){
            showProgressDialog()
        }
        HttpUtils.post(this, UrlAddress.SHOPPING_GOODS_SEARCH_COLLECT, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // Success requires both status equal to SUCCESS_CODE and result equal to 1.
                // Anything else toasts the server message and counts as a failed page.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE
                    && jsonObject.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppinGoodsSearchCollectBean::class.java)
                    if (currentPage == 1) {
                        searchList.clear()
                    }
                    searchList.addAll(bean.data)
                    adapter.notifyDataSetChanged()
                    stop(true)
                }else {
                    ToastUtils.showToast(this@SearchGoodsDetailActivity, jsonObject.getString("msg"))
                    // Rolls the page back so the next load-more asks for the same page again. For
                    // example, a failed page 3 leaves currentPage at 2.
                    if (currentPage > 1) {
                        currentPage--
                    }
                    stop(false)
                }
                // The dialog is closed on every path, including pages where it was never shown.
                closeProgressDialog()

            }
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@SearchGoodsDetailActivity, e.message)
                if (currentPage > 1) {
                    currentPage--
                }
                stop(false)
                closeProgressDialog()
            }
        })
    }

    /**
     * 获取价格区间
     */
    private fun getPriceList() {
        // Fetches preset price ranges signed with only the platform parameter.
        val map: HashMap<String, String> = HashMap()
        map["platform"] = "1"
        val sign: String = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(this, UrlAddress.SHOPPING_PRICE_RANGE, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE
                    && jsonObject.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, PriceRangeBean::class.java)
                    // The list is cleared before filling so repeated calls do not duplicate
                    // ranges. Each range is wrapped in a SearchPriceBean that carries the
                    // selection flag.
                    priceList.clear()
                    if(bean.data != null){
                        bean.data.forEach {
                            priceList.add(SearchPriceBean(it))
                        }
                    }
                    priceSortAdapter.notifyDataSetChanged()
                }else {
                    ToastUtils.showToast(this@SearchGoodsDetailActivity, jsonObject.getString("msg"))
                }
            }
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@SearchGoodsDetailActivity, e.message)
            }
        })
    }

    /**
     * 获取分类
     */
    private fun getCategory() {
        val map: HashMap<String, String> = HashMap()
        // Safe to assert here only because initData calls this after checking that cateId is not
        // empty.
        map["id"] = cateId!!
        val sign: String = SignUtil.getInstance().getSign(map)
        map["sign"] = sign
        HttpUtils.post(this, UrlAddress.SHOPPING_GET_CATEGORY_LIST, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE
                    && jsonObject.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, GetCategoryListBean::class.java)
                    categoryList.clear()
                    // The chip row is shown only when the server returns at least one category,
                    // and hidden for a null or empty list.
                    if(bean.data != null && !bean.data.isEmpty()){
                        categoryList.addAll(bean.data)
                        rv_search_category.visibility = View.VISIBLE
                    }else{
                        rv_search_category.visibility = View.GONE
                    }
                    rv_search_category.adapter.notifyDataSetChanged()
                }else {
                    ToastUtils.showToast(this@SearchGoodsDetailActivity, jsonObject.getString("msg"))
                }
            }
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@SearchGoodsDetailActivity, e.message)
            }
        })

    }

    /**
     * 刷新结束
     */
    private fun stop(isend: Boolean) {
        // Finishes both the refresh and the load-more states, since either could be active, with
        // the same success flag.
        refreshLayout.finishRefresh(isend)
        refreshLayout.finishLoadMore(isend)
    }
}
