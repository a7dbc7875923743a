/*
 * Shows a product's comments as a paged list, filtered by five tabs (all, good, middle, low, with
 * pictures) that also show per-tab counts. initData fills the tab list, attaches the adapter,
 * fetches the counts once and starts an automatic refresh. Tab clicks and pull-to-refresh go
 * through getRefreshData, which restarts at page 1, while load-more advances currentPage first.
 * getComment's callback writes into commentList, the same list the adapter reads, and stop rolls
 * the page back when a request fails. setListener walks commentBarList, so tab clicks only get
 * handlers if the tabs were added before it runs.
 */
package com.velnodex.employer.ui.activity.shop

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.CommentBarBean
import com.velnodex.employer.bean.CommentCountBean
import com.velnodex.employer.bean.ShoppingGoodsCommentBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.hedgehog.ratingbar.RatingBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_goods_evaluation.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject

class GoodsCommentActivity : BaseActivity() {
    private lateinit var adapter : SuperAdapter<ShoppingGoodsCommentBean.DataBean.ListBean>
    // 0 means all comments; any other value is sent as the "type" filter
    internal var currentCommentType = 0
    private lateinit var goodsId : String
    /**
     * The adapter holds this exact list, so changes are made in place and then announced with
     * notifyDataSetChanged rather than by replacing the list.
     */
    private var commentList = ArrayList<ShoppingGoodsCommentBean.DataBean.ListBean>()
    /**
     * Each entry ties one tab's root, count and title views to its type code, from 0 for all to 4
     * for pictures.
     */
    internal var commentBarList = ArrayList<CommentBarBean>()
    /**
     * One-based page number; load-more raises it before the request and stop lowers it again if
     * that request fails.
     */
    private var currentPage = 1
    override fun initView() {
        setContentView(R.layout.activity_goods_evaluation)
        rv_goods_evaluation.layoutManager = LinearLayoutManager(this)
        rv_goods_evaluation.setEmptyView(ordernull_linear)
    }

    override fun initData() {
        tv_title_middle!!.text = "商品评价"
        goodsId = intent.getStringExtra("goodsId")

        // These type codes become currentCommentType on click, and 0 means no "type" parameter is
        // sent.
        commentBarList.add(CommentBarBean(ll_comment_all, tv_comment_all_count, tv_comment_all_title, 0))
        commentBarList.add(CommentBarBean(ll_comment_good, tv_comment_good_count, tv_comment_good_title, 1))
        commentBarList.add(CommentBarBean(ll_comment_middle, tv_comment_middle_count, tv_comment_middle_title, 2))
        commentBarList.add(CommentBarBean(ll_comment_low, tv_comment_low_count, tv_comment_low_title, 3))
        commentBarList.add(CommentBarBean(ll_comment_pic, tv_comment_pic_count, tv_comment_pic_title, 4))
        
        setAdapter()
        getCommentCount()
        // This refresh fires the OnRefreshListener registered in setListener, which loads page 1.
        refreshLayout.autoRefresh()
    }

    private fun setAdapter() {
        adapter = object : SuperAdapter<ShoppingGoodsCommentBean.DataBean.ListBean>(this, commentList, R.layout.item_goods_evaluation){
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGoodsCommentBean.DataBean.ListBean) {
                Glide.with(this@GoodsCommentActivity).load(item.face).into(holder.findViewById(R.id.iv_comment_head) as ImageView)
                val bar = holder.findViewById(R.id.ratingbar) as RatingBar
                bar.setStar(item.star.toFloat())
                holder.setText(R.id.tv_comment_nickname,item.user)
                holder.setText(R.id.tv_comment_time,item.dateline)
                holder.setText(R.id.tv_comment_content,item.content)
                holder.setText(R.id.tv_specs,item.specs)

                (holder.findViewById(R.id.rv_goods_comment_pic) as RecyclerView)!!.layoutManager = GridLayoutManager(this@GoodsCommentActivity, 4)
                if (item.evaluation != null && !item.evaluation.isEmpty()) {
                    holder.setVisibility(R.id.rv_goods_comment_pic, View.VISIBLE)

                    // picList is captured so the click handler below can pass the whole picture
                    // list, because the inner onBind's item parameter shadows the comment.
                    val picList = item.evaluation;
                    (holder.findViewById(R.id.rv_goods_comment_pic) as RecyclerView)!!.adapter = object : SuperAdapter<String>(this@GoodsCommentActivity, item.evaluation, R.layout.item_goods_comment_pic){
                        override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: String?) {
                            Glide.with(this@GoodsCommentActivity).load(item).into(holder.findViewById(R.id.iv_comment_pic) as ImageView)
                            holder.itemView.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    // adapterPosition is read at click time, so the viewer opens
                                    // at the picture that was actually tapped.
                                    HelpUtils.seeBigImg(this@GoodsCommentActivity.mContext, picList, holder.adapterPosition)
                                }
                            })
                        }
                    }
                } else {
                    // Rows are recycled, so the grid must be hidden explicitly or a previous
                    // comment's pictures would stay visible.
                    holder.setVisibility(R.id.rv_goods_comment_pic,View.GONE)
                }
            }
        }
        rv_goods_evaluation!!.adapter = adapter
    }

    override fun setListener() {
        for (bean in commentBarList) {
            bean.llRoot!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Every tab is first reset to black count and gray title, so only the clicked
                    // tab ends up red.
                    for (bean in commentBarList) {
                        bean.tvCount!!.setTextColor(Color.BLACK)
                        bean.tvTitle!!.setTextColor(Color.GRAY)
                    }
                    bean.tvTitle!!.setTextColor(Color.RED)
                    bean.tvCount!!.setTextColor(Color.RED)
                    // The filter is stored before reloading, because getComment reads
                    // currentCommentType when it builds its request.
                    currentCommentType = bean.type
                    getRefreshData()
                }
            })
        }

        tv_title_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getRefreshData()
            }
        })

        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // If this page fails, stop brings currentPage back to its previous value.
                currentPage++
                getComment()
            }
        })
    }

    internal fun getRefreshData() {
        currentPage = 1
        getComment()
    }

    private fun getCommentCount() {
        val map = HashMap<String, String>()
        map["id"] = goodsId
        // The signature is computed over the map before the "sign" key is added, so the signature
        // does not cover itself.
        val sign = SignUtil.getInstance().getSign(map);
        map["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOP_COMMENT_COUNT, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val json = JSONObject(content)
                // The response counts as a success only when status equals SUCCESS_CODE and result
                // is 1; anything else shows the server's msg.
                if (json.getInt("status") == UrlAddress.SUCCESS_CODE && json.getInt("result") == 1) {
                    val countBean = GsonUtils.getInstance().parseJson(content, CommentCountBean::class.java)
                    // Each count goes into the count view of its matching tab in commentBarList.
                    tv_comment_all_count.text = countBean.data.allCount.toString()
                    tv_comment_good_count.text = countBean.data.praiseCount.toString()
                    tv_comment_middle_count.text = countBean.data.secondCount.toString()
                    tv_comment_low_count.text = countBean.data.badCount.toString()
                    tv_comment_pic_count.text = countBean.data.imgCount.toString()
                } else {
                    ToastUtils.showToast(this@GoodsCommentActivity, json.getString("msg"))
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@GoodsCommentActivity, e.message)
            }
        })
    }

    private fun getComment() {
        val map = HashMap<String, String>()
        map["id"] = goodsId
        // Pages hold 10 comments, and the type filter is added only for a tab other than "all".
        map["limit"] = "10"
        if (currentCommentType != 0) map["type"] = currentCommentType.toString()
        map["page"] = currentPage.toString()
        val sign = SignUtil.getInstance().getSign(map);
        map["sign"] = sign
        // The blocking dialog appears only for a first-page load; load-more relies on the refresh
        // layout's own footer.
        if(currentPage == 1) showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_GOODS_COMMENT, map, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val json = JSONObject(content)
                if (json.getInt("status") == UrlAddress.SUCCESS_CODE && json.getInt("result") == 1) {
                    val resultTemp = GsonUtils.getInstance().parseJson(content, ShoppingGoodsCommentBean::class.java)
                    // The list is cleared only for page 1, so after page 1 and a successful page 2
                    // it holds up to 20 comments.
                    if(currentPage == 1) commentList.clear()
                    commentList.addAll(resultTemp.data.list)
                    rv_goods_evaluation.adapter.notifyDataSetChanged()
                    stop(true)
                } else {
                    ToastUtils.showToast(this@GoodsCommentActivity, json.getString("msg"))
                    stop(false)
                }
                // The dialog is closed after both the success branch and the error-message branch.
                closeProgressDialog()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                // stop(false) is called before the toast so that a failed load-more gives its page
                // number back.
                stop(false)
                closeProgressDialog()
                ToastUtils.showToast(this@GoodsCommentActivity, e.message)
            }
        })
    }

    /**
     * Ends whichever gesture started the request, because both finish methods are called, and
     * passes along whether it succeeded.
     */
    private fun stop(success: Boolean) {
        // Page 1 is never decremented; for example, a failed load of page 3 sets currentPage back
        // to 2, so the next load-more asks for page 3 again.
        if (!success && currentPage > 1) currentPage--
        refreshLayout.finishRefresh(success)
        refreshLayout.finishLoadMore(success)
    }
}
