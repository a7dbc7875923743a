/*
 * Binds each purchased item of an order: a Glide-loaded image, title, specs, price and quantity,
 * plus a tap target that opens the item's detail page. Each row also holds a nested horizontal
 * list of the item's own action buttons. That list gets a new GoodsButtonAdapter on every bind, so
 * a recycled row never keeps the buttons of the item it showed before.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.OrderInfoBean
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class GoodsListAdapter(internal var activity: OrderDetailActivity, context: Context?,
                       list: MutableList<OrderInfoBean.DataBean.GoodsBean>?,
                       layoutId: Int) : SuperAdapter<OrderInfoBean.DataBean.GoodsBean>(context, list, layoutId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: OrderInfoBean.DataBean.GoodsBean) {
        Glide.with(context).load(item.pic_url).into(holder.findViewById<View>(R.id.iv_search_goods_img) as ImageView)
        holder.setText(R.id.tv_search_goods_name, item.goods_title)
        holder.setText(R.id.tv_goods_guiige, item.goods_specs)
        holder.setText(R.id.tv_search_goods_price, item.goods_price)
        // Quantity is shown with an "x" prefix, so goods_nums 2 appears as "x2".
        holder.setText(R.id.tv_buy_count, "x" + item.goods_nums)
        holder.setOnClickListener(R.id.ll_order_goods, GoodsItemClickListener(this, item))
        // The button panel is hidden when the button list is null or empty. Both branches set
        // visibility because a recycled row may arrive in either state.
        if (item.button.button != null && !item.button.button.isEmpty()) {
            holder.setVisibility(R.id.ll_button, View.VISIBLE)
            (holder.findViewById<View>(R.id.rv_order_detail_button) as RecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            (holder.findViewById<View>(R.id.rv_order_detail_button) as RecyclerView).adapter = GoodsButtonAdapter(this, item, activity, item.button.button, R.layout.item_goods_order_btn)
        } else {
            holder.setVisibility(R.id.ll_button, View.GONE)
        }
    }


}
