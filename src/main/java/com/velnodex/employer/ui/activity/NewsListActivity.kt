/*
 * Shows a paged, pull-to-refresh news list loaded by a signed POST request, and opens a detail
 * screen for items that have a URL. initView sets up the layout, initData builds the adapter and
 * loads page 1, and setListener wires the back, refresh, load-more and retry actions.
 * getNewsListData checks the network, signs the parameters, posts them, and then replaces the list
 * for page 1 or appends to it for later pages. currentPage is shared state: load-more raises it
 * first, and every failure lowers it again. Every path ends in stop(), which ends the refresh and
 * load-more animations.
 */
package com.velnodex.employer.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.support.v7.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.GetListDataBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_news_list.*
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

/**
 * 雇吧头条列表
 */
class NewsListActivity : BaseActivity() {

    /**
     * The adapter reads this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private var newsList = ArrayList<GetListDataBean.DataBean>()
    private lateinit var adapter: SuperAdapter<GetListDataBean.DataBean>
    /**
     * This is a 1-based page number. For example, if loading page 3 fails, it drops back to 2, so
     * the next load-more asks for page 3 again.
     */
    private var currentPage: Int = 1
    override fun initView() {
        setContentView(R.layout.activity_news_list)
        // The spacer takes the status bar's height so that the title bar sits below it.
        v_title_bar_height.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        rv_news_list.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // The adapter must exist before the first request, because the success handler calls
        // adapter.notifyDataSetChanged on this lateinit field.
        setAdapter()
        tv_title_middle.text = "雇吧头条"
        currentPage = 1
        getNewsListData()
    }

    private fun setAdapter() {

        adapter = object : SuperAdapter<GetListDataBean.DataBean>(this, newsList, R.layout.item_news_list) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetListDataBean.DataBean) {
                Glide.with(this@NewsListActivity.mContext).load(item.pic).into(holder.findViewById<ImageView>(R.id.iv_news))
                holder.setText(R.id.tv_news_title, item.title)
                holder.setText(R.id.tv_news_content, item.content)
                holder.setText(R.id.tv_news_time, item.date)
                // The listener is set again on each bind so that it captures the item now shown in
                // this holder.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // 没有详情地址时不跳转
                        if (TextUtils.isEmpty(item.url)) {
                            return
                        }
                        val intent = Intent(this@NewsListActivity, NewsDetailActivity::class.java)
                        // The whole item is passed as an extra, which compiles only because
                        // DataBean is Serializable or Parcelable.
                        intent.putExtra("dataBean", item)
                        startActivity(intent)
                    }
                })
            }
        }
        rv_news_list.adapter = adapter
    }

    override fun setListener() {
        ll_title_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A refresh restarts at page 1, so the success branch clears the old items.
                currentPage = 1
                getNewsListData()
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The page is raised before the request, and the failure paths undo it.
                currentPage++
                getNewsListData()
            }
        })
        /**
         *
         * 重试按钮的点击事件
         * */
        tv_retry_notwork.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // autoRefresh fires the refresh listener, so a retry reloads from page 1.
                refreshLayout.autoRefresh()
            }
        })
    }

    private fun getNewsListData() {
        // When offline, no request is sent. The no-network view is shown, any load-more increment
        // is undone, and the animations are stopped.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            ll_no_network.visibility = View.VISIBLE
            if (currentPage > 1) currentPage--
            stop()
            return
        }
        ll_no_network.visibility = View.GONE
        val mHashMap = HashMap<String, String>()
        mHashMap["platform"] = "1"
        mHashMap["page"] = currentPage.toString()
        mHashMap["cateid"] = "10"
        mHashMap["pagesize"] = "10"
        //获取签名
        val sign: String = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign

        LogUtils.e("mHashMap_新闻", mHashMap.toString())

        HttpUtils.post(mContext, UrlAddress.GET_LIST_DATA, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val bean = GsonUtils.getInstance().parseJson(content, GetListDataBean::class.java)
                // A response succeeds only when status is 200 and result is 1. Otherwise its msg
                // is shown and the page is rolled back.
                if (bean.status != 200 || bean.result != 1) {
                    //请求失败
                    ToastUtils.showToast(mContext, bean.msg)
                    if (currentPage > 1) currentPage--
                } else {
                    //请求成功
                    if (currentPage == 1) {
                        // Page 1 replaces the list, and later pages are appended after it.
                        newsList.clear()
                    } else {
                        bean.data.isEmpty()
                    }
                    newsList.addAll(bean.data)
                    adapter.notifyDataSetChanged()

                    newsList.isEmpty()
                }
                // This runs for both outcomes so the spinner never stays stuck.
                stop()
            }

            // Network errors land here. The exception message is shown and the page increment is
            // undone.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(mContext, e.message)
                if (currentPage > 1) currentPage--
                stop()
            }
        })
    }

    //结束上拉，下拉的动画
    private fun stop() {
        // Both animations are finished because stop does not know which gesture started the
        // request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }
}
