/*
 * Builds the shop search screen, which shows three things: the user's saved search history as tags
 * read from the local database, a two-column grid of hot keywords fetched from the server, and a
 * search box. initData sets up both adapters over the two activity-owned lists and then fills the
 * lists in place. getHistory reloads history rows, and getHotGoods replaces the hot list when the
 * server replies. Tapping a history tag, tapping a hot keyword or submitting a search each start
 * SearchGoodsDetailActivity with the keyword in the "sokey" extra and then close this screen.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.HotSearchBean
import com.velnodex.employer.db.DaoManager
import com.velnodex.employer.db.dao.SearchHistoryModelDao
import com.velnodex.employer.db.model.SearchHistoryModel
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.ToastUtils
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search_goods.*
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject
import java.util.HashMap

/**
 * History and the hot grid are read-only views, except that a search from the box saves history
 * and the delete icon clears it.
 */
class SearchGoodsActivity : BaseActivity() {

    /**
     * Filled only by getHistory, and always in place. The tag click listener uses a tag's position
     * as an index into this list, so it must stay in the same order as the displayed tags.
     */
    var historySearchList = ArrayList<SearchHistoryModel>()
    /**
     * Filled by getHotGoods and bound row by row in the grid adapter's onBind.
     */
    var hotSearchList = ArrayList<HotSearchBean.DataBean>()

    override fun initView() {
        setContentView(R.layout.activity_search_goods)

        val rv_search = findViewById<RecyclerView>(R.id.rv_search_goods_hot)
        // Two columns, so hot keywords appear in pairs per row.
        rv_search.layoutManager = GridLayoutManager(this, 2)
    }

    override fun initData() {
        // setAdapter must run first, because getHistory calls notifyDataChanged on the history
        // flow layout's adapter and would fail if no adapter were set yet.
        setAdapter()
        getHistory()
        getHotGoods()
    }

    fun getHistory() {
        // The list is cleared before every reload, so calling this again after a delete does not
        // stack old rows on top of new ones.
        historySearchList.clear()

        //初始化数据库
        DaoManager.getInstance().init(this)

        var list: ArrayList<SearchHistoryModel>? = null
        // History is read only for a logged-in user, and only that user's rows, newest first, up to 10.
        // Otherwise list stays null and the section is hidden.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)){
            list = DaoManager.getInstance().getDaoSession()!!.searchHistoryModelDao.queryBuilder()
                    .where(SearchHistoryModelDao.Properties.Uid.eq(mLoginBean.data.id))
                    .orderDesc(SearchHistoryModelDao.Properties.Id)
                    .limit(10)
                    .list() as ArrayList<SearchHistoryModel>?
        }

        if (list == null || list.isEmpty()) {
            ll_search_history.visibility = View.GONE
        } else {
            historySearchList.addAll(list)
            ll_search_history.visibility = View.VISIBLE
        }

        // This notifies even when the section is hidden, so the flow layout also drops tags after
        // the list has been emptied.
        tfl_search_goods_history.adapter.notifyDataChanged()
    }

    private fun setAdapter() {
        // 历史记录
        tfl_search_goods_history.adapter = object : TagAdapter<SearchHistoryModel>(historySearchList) {
            override fun getView(parent: FlowLayout, position: Int, bean: SearchHistoryModel): View {
                // The tag view is inflated without being attached to the parent, and the layout's
                // root is expected to be a TextView.
                return (LayoutInflater.from(this@SearchGoodsActivity).inflate(R.layout.item_search_goods_history, tfl_search_goods_history, false) as TextView)
                        .also {
                            it.text = bean.content
                        }
            }
        }

        // 热门商品
        val superAdapter = object : SuperAdapter<HotSearchBean.DataBean>(this, hotSearchList, R.layout.item_search_goods_hot) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: HotSearchBean.DataBean) {
                val goodsHotTv = holder.findViewById<TextView>(R.id.tv_hot_goods_name)
                val goodsHotIv = holder.findViewById<ImageView>(R.id.iv_hot_goods_pic)
                val goodsNewIv = holder.findViewById<ImageView>(R.id.iv_new_goods_pic)

                goodsHotTv.text = item.title
                // Type 0 shows no badge and no padding. Type 1 shows the hot badge and type 2 the
                // new badge, each with 10dp of drawable padding.
                when (item.type) {
                    0 -> {
                        goodsHotTv.compoundDrawablePadding = DensityUtil.dp2px(0f)
                        goodsHotIv.visibility = View.GONE
                        goodsNewIv.visibility = View.GONE
                    }
                    1 -> {
                        goodsHotTv.compoundDrawablePadding = DensityUtil.dp2px(10f)
                        goodsHotIv.visibility = View.VISIBLE
                        goodsNewIv.visibility = View.GONE
                    }
                    2 -> {
                        goodsHotTv.compoundDrawablePadding = DensityUtil.dp2px(10f)
                        goodsHotIv.visibility = View.GONE
                        goodsNewIv.visibility = View.VISIBLE
                    }
                }

                // A hot keyword is passed on as the search key but is not written to history. Only
                // a search typed into the box is saved.
                holder.itemView.setOnClickListener {

                    Intent(this@SearchGoodsActivity, SearchGoodsDetailActivity::class.java).also {
                        it.putExtra("sokey", item.title)
                        startActivity(it)
                        this@SearchGoodsActivity.finish()
                    }
                }

            }
        }
        rv_search_goods_hot.adapter = superAdapter
    }

    override fun setListener() {
        //删除所有历史记录
        iv_delete_history.setOnClickListener {
            // Cancel only dismisses the dialog. The delete runs only on confirm.
            DialogUtils(mContext).builder()
                    .setTitle("提示")
                    .setMsg("确定要删除历史记录吗？")
                    .setCancleButton("取消", View.OnClickListener { })
                    .setMakesureButton("确定", View.OnClickListener {
                        // This removes every row of the current user. getHistory then
                        // reloads the list and hides the empty section.
                        DaoManager.getInstance().getDaoSession()!!.searchHistoryModelDao.queryBuilder()
                                .where(SearchHistoryModelDao.Properties.Uid.eq(mLoginBean.data.id))
                                .buildDelete()
                                .executeDeleteWithoutDetachingEntities()
                        getHistory()
                    })
                    .show()
        }
        // 取消搜索
        tv_cancel_search.setOnClickListener {
            finish()
        }

        // 点击历史记录
        tfl_search_goods_history.setOnTagClickListener { view, position, parent ->

            Intent(this@SearchGoodsActivity, SearchGoodsDetailActivity::class.java).also {
                it.putExtra("sokey", historySearchList.get(position).content)
                startActivity(it)
                finish()
            }

            true
        }
        et_search_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled. Empty text is not saved to
                // history, but it still opens the detail screen, with an empty "sokey".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.text.toString())) {
                        // As with reading history, rows are saved only while logged in, tagged
                        // with the current user's id.
                        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)){
                            DaoManager.getInstance().getDaoSession()!!.searchHistoryModelDao
                                    .insertOrReplace(SearchHistoryModel(null, v.text.toString(), mLoginBean.data.id))
                        }
                    }
                    Intent(this@SearchGoodsActivity, SearchGoodsDetailActivity::class.java).also {
                        it.putExtra("sokey", v.text.toString())
                        startActivity(it)
                        finish()
                    }
                }
                // The listener returns false even after navigating, so the editor action is not
                // reported as consumed.
                return false
            }
        })
    }

    /**
     * 获取热门搜索关键字
     */
    private fun getHotGoods() {
        // The request carries a single platform parameter.
        val params = HashMap<String, String>()
        params["platform"] = "1"
        // The progress dialog opened here is closed in both onSuccess and onFailure.
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_HOT_SEARCH, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                content.apply {
                    val json = JSONObject(this)

                    // A response counts as success only if status equals SUCCESS_CODE and result
                    // is 1. Any other reply shows the server's msg text as a toast.
                    if (json.getInt("status") == UrlAddress.SUCCESS_CODE && json.getInt("result") == 1) {
                        val hotBean = GsonUtils.getInstance().parseJson(this, HotSearchBean::class.java)

                        // The list's contents are replaced rather than the list being reassigned,
                        // because the grid adapter was built over this same list object.
                        hotSearchList.clear()
                        hotSearchList.addAll(hotBean.data)
                        rv_search_goods_hot.adapter.notifyDataSetChanged()
                    } else {
                        ToastUtils.show(this@SearchGoodsActivity, json.getString("msg"))
                    }
                }
                closeProgressDialog()
            }

            // On a network failure no message is shown, and the grid keeps whatever it already
            // displayed.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                closeProgressDialog()
            }
        })
    }
}
