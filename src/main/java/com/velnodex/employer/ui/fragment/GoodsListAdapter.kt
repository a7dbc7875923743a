/*
 * Binds each goods entry of a group into an inner list row: it sizes and loads the picture with
 * Glide, fills title, price and buyer count, hides the assessment area and opens
 * GoodsDetailActivity on tap. The picture size depends on the outer row holder superHolder, not on
 * this item's own position, so every item inside the outer row at position 0 shares one size.
 */
package com.velnodex.employer.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.app.hubert.guide.util.ScreenUtils
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGetGroupsDataBean
import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity
import com.velnodex.employer.view.RoundAngleImageView
import com.scwang.smartrefresh.layout.util.DensityUtil

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class GoodsListAdapter(
    private val outer: GoodsGroupAdapter, private val superHolder: SuperViewHolder,
    private val item: ShoppingGetGroupsDataBean.DataBean, context: Context,
    datas: MutableList<ShoppingGetGroupsDataBean.DataBean.GoodsBean>, layoutResId: Int
) : SuperAdapter<ShoppingGetGroupsDataBean.DataBean.GoodsBean> (context,datas,layoutResId){
    override fun onBind(
        holder: SuperViewHolder,
        viewType: Int,
        layoutPosition: Int,
        item: ShoppingGetGroupsDataBean.DataBean.GoodsBean
    ) {

        val icon = holder.findViewById(R.id.iv_hot_goods) as RoundAngleImageView
        val params = icon.layoutParams
        if (superHolder.adapterPosition == 0) {//第一个商品图片特殊显示
            val margin = DensityUtil.dp2px(55f)
            // Example: if dp2px(55f) gives 165 px on a 1080 px wide screen, each side is (1080 -
            // 165) / 3 = 305 px; other rows use a fixed 128 dp square.
            val itemWidth = (ScreenUtils.getScreenWidth(outer.fragment.activity) - margin) / 3

            params.height = itemWidth
            params.width = itemWidth
        } else {
            params.height = DensityUtil.dp2px(128f)
            params.width = DensityUtil.dp2px(128f)
        }
        Glide.with(context)
            .load(item.pic_url)
            .into(icon)
        holder.setText(R.id.tv_hot_goods_name,item.title);
        // The price goes through the fragment's changTVsize; a null price throws here.
        holder.setText(R.id.tv_hot_goods_price,outer.fragment.changTVsize(item.price!!))
        holder.setText(R.id.tv_buy_count,item.volumesum.toString() + "人购买")

        // Cleared and hidden on each bind, so a recycled row carries no leftover assessment views.
        holder.findViewById<LinearLayout>(R.id.line_assess).removeAllViews()
        holder.setVisibility(R.id.line_assess,View.GONE)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(outer.fragment.activity, GoodsDetailActivity::class.java)
                intent.putExtra("goodsId", item.id)
                outer.fragment.startActivity(intent)
            }
        })
    }
}
