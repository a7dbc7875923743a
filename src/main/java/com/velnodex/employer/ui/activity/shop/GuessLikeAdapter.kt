/*
 * Binds each recommended-goods row for an OrderDetailActivity: a picture loaded by Glide with the
 * activity's mContext, the title, the price prefixed with ¥, and the purchase count followed by
 * 人购买. Each bind attaches a new GuessLikeClickListener built from this adapter and the row's item,
 * replacing whatever listener a recycled row carried.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.GetGuessLikeBean
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class GuessLikeAdapter(internal var activity: OrderDetailActivity, context: Context?,
                       list: MutableList<GetGuessLikeBean.DataBean>?,
                       layoutId: Int) : SuperAdapter<GetGuessLikeBean.DataBean>(context, list, layoutId) {

    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetGuessLikeBean.DataBean) {
        Glide.with(activity.mContext).load(item.pic_url).into(holder.findViewById(R.id.iv_goods_like_item) as ImageView)
        holder.setText(R.id.tv_search_goods_name, item.title)
        holder.setText(R.id.tv_search_goods_price, "¥" + item.price)
        holder.setText(R.id.tv_buy_count, item.volumesum.toString() + "人购买")
        // Each tap starts a new GoodsDetailActivity with this item's id under "goodsId".
        holder.itemView.setOnClickListener(GuessLikeClickListener(this, item))
    }
}
