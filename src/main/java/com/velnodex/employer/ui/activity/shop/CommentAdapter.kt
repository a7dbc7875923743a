/*
 * Binds each product review row: Glide-loaded avatar, nickname, date, text and an optional picture
 * grid. When the review has pictures, the row's nested RecyclerView gets a new four-column grid
 * and an inline SuperAdapter over the picture URLs on every bind. Tapping a picture passes the
 * whole list and the tapped index to HelpUtils.seeBigImg.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGoodsCommentBean
import com.velnodex.employer.utils.HelpUtils
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class CommentAdapter(
        private val activity:GoodsDetailActivity,context: Context,list:MutableList<ShoppingGoodsCommentBean.DataBean.ListBean>, layoutResId:Int):
        SuperAdapter<ShoppingGoodsCommentBean.DataBean.ListBean>(context,list,layoutResId){
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGoodsCommentBean.DataBean.ListBean) {
        Glide.with(activity).load(item.face).into(holder.findViewById(R.id.iv_head) as ImageView)
        holder.setText(R.id.tv_nickname, item.user)
        holder.setText(R.id.tv_date, item.dateline)
        holder.setText(R.id.tv_content, item.content)

        // Rows are recycled, so the else branch must hide a grid that an earlier review with
        // pictures left visible; GONE also removes its space.
        if (item.evaluation != null && item.evaluation.isNotEmpty()) {//有评价图片的
            holder.setVisibility(R.id.rv_goods_comment_pic, View.VISIBLE)

            holder.findViewById<RecyclerView>(R.id.rv_goods_comment_pic).layoutManager = GridLayoutManager(activity, 4)//一排4个

            // Captured here because inside the inner adapter, item and holder refer to one picture
            // and its cell, not to the review.
            val picList = item.evaluation
            (holder.findViewById(R.id.rv_goods_comment_pic) as RecyclerView).adapter = object : SuperAdapter<String>(
                    activity,
                    item.evaluation,
                    R.layout.item_goods_comment_pic) {
                override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: String) {
                    Glide.with(activity).load(item).into(holder.findViewById(R.id.iv_comment_pic) as ImageView)
                    holder.itemView.setOnClickListener {
                        // adapterPosition is the index in this review's pictures; for example,
                        // with six pictures laid out four then two, the first one on the second
                        // row gives 4.
                        HelpUtils.seeBigImg(activity.mContext, picList, holder.adapterPosition)
                    }
                }
            }
        }else
            holder.setVisibility(R.id.rv_goods_comment_pic,View.GONE)

        holder.itemView.setOnClickListener { }
    }
}
