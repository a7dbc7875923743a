/*
 * Binds recommended goods into rows on the shopping cart screen. Each row loads the item's picture
 * with Glide and shows its title, a "¥"-prefixed price and a purchase count built from volumesum.
 * Tapping a row opens GoodsDetailActivity for that item.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.GetGuessLikeBean

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class GuessYouLikeAdapter(private val activity: ShoppingCartActivity, context: Context?, list: MutableList<GetGuessLikeBean.DataBean>, layoutId: Int) : SuperAdapter<GetGuessLikeBean.DataBean>(context, list, layoutId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetGuessLikeBean.DataBean) {
        // The image is loaded through activity.mContext, while the click listener starts the
        // detail screen from the activity itself.
        Glide.with(activity.mContext).load(item.pic_url).into(holder.findViewById(R.id.iv_goods_like_item) as ImageView)
        holder.setText(R.id.tv_search_goods_name, item.title)
        holder.setText(R.id.tv_search_goods_price, "¥" + item.price)
        holder.setText(R.id.tv_buy_count, item.volumesum.toString() + "人购买")

        //Listener
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(activity, GoodsDetailActivity::class.java)
                // The item id is passed to the detail screen as the "goodsId" extra, and the new
                // screen is started on top of the cart.
                intent.putExtra("goodsId", item.id)
                activity.startActivity(intent)
            }
        })
    }
}
