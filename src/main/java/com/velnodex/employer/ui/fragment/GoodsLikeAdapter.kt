/*
 * Binds each goods item to a card with a rounded picture, title, price, purchase count and a row
 * of colored tags. Tapping the card opens GoodsDetailActivity with the item's id.
 */
package com.velnodex.employer.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGetGroupDataBean
import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity
import com.velnodex.employer.view.RoundTextView

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

//商品Adapter
class GoodsLikeAdapter(private var fragment: ShoppingMallFragment, context: Context, list: List<ShoppingGetGroupDataBean.DataBean.GoodsBean>?, layoutId: Int) : SuperAdapter<ShoppingGetGroupDataBean.DataBean.GoodsBean>(context, list, layoutId){
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGetGroupDataBean.DataBean.GoodsBean) {
        // Glide's RoundedCorners takes this 10 as a radius in pixels and applies it to the loaded
        // bitmap.
        val back = RequestOptions.bitmapTransform(RoundedCorners(10))
        Glide.with(fragment.mContext).load(item.pic_url).apply(back).into(holder.findViewById<ImageView>(R.id.iv_goods_like_item))
        holder.setText(R.id.tv_search_goods_name,item.title)
        // Price and purchase count are built by string concatenation: the price gets a leading
        // yuan sign and volumesum a fixed suffix.
        holder.setText(R.id.tv_search_goods_price,"¥"+item.price)
        holder.setText(R.id.tv_buy_count,item.volumesum+"人购买")
        // Old tag views are removed first, because a recycled holder would otherwise keep the
        // previous item's tags.
        holder.findViewById<LinearLayout>(R.id.ll_root).removeAllViews()
        // An empty tag list hides the container rather than leaving a blank strip.
        if (item.tags.size==0){
            holder.setVisibility(R.id.ll_root,View.GONE)
        }else{
            holder.setVisibility(R.id.ll_root,View.VISIBLE)
            for (tag in item.tags){
                val view: View = View.inflate(context, R.layout.round_textview, null)
                val roundTextView = view.findViewById<RoundTextView>(R.id.rtv_tag)
                roundTextView.text = tag.tagname
                // A null or empty tagcolor keeps the layout's default background. Any other value
                // goes through Color.parseColor, so it must be in a form such as #RRGGBB.
                if (!TextUtils.isEmpty(tag.tagcolor)){
                    roundTextView.setBackgroungColor(Color.parseColor(tag.tagcolor))
                }
                holder.findViewById<LinearLayout>(R.id.ll_root).addView(view)
            }

        }
        holder.itemView.setOnClickListener(View.OnClickListener{
            val intent = Intent(fragment.activity, GoodsDetailActivity::class.java)
            intent.putExtra("goodsId",item.id)
            fragment.startActivity(intent)
        })
    }
}
