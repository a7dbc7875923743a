package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.GetGuessLikeBean
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class GuessLikeAdapter(
        private val  activity:GoodsDetailActivity,context: Context, list: MutableList<GetGuessLikeBean.DataBean>, layoutResId:Int)
    : SuperAdapter<GetGuessLikeBean.DataBean>(context,list,layoutResId) {
    /**
     * Binds one recommended item: image, title, price and buyer count.
     */
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetGuessLikeBean.DataBean) {
        Glide.with(activity.mContext).load(item.pic_url).into(holder.findViewById(R.id.iv_goods_like_item) as ImageView)
        holder.setText(R.id.tv_search_goods_name, item.title)
        holder.setText(R.id.tv_search_goods_price, "¥"+item.price)
        // Shown as e.g. "120人购买".
        holder.setText(R.id.tv_buy_count, item.volumesum.toString() +"人购买")
        // Each tap starts a new GoodsDetailActivity with this item's id under "goodsId", stacked
        // on the current detail page.
        holder.itemView.setOnClickListener{
            val intent = Intent(activity, GoodsDetailActivity::class.java)
            intent.putExtra("goodsId", item.id)
            activity.startActivity(intent)
        }
    }
}
