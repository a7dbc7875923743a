/*
 * Binds one row for each action button of a single purchased item on the order detail screen. Each
 * row shows the button name and takes its colours from OrderDetailActivity.updateBtnColor by
 * button type. It also gets a fresh GoodsButtonClickListener that holds this adapter and the
 * button, which is how the listener reaches the item and the activity.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.widget.TextView
import com.velnodex.employer.R
import com.velnodex.employer.bean.OrderInfoBean
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class GoodsButtonAdapter(internal var listAdapter: GoodsListAdapter, internal var goods: OrderInfoBean.DataBean.GoodsBean, context: Context?, list: MutableList<OrderInfoBean.DataBean.GoodsBean.ButtonXBean.ButtonBean>?, layoutId: Int) : SuperAdapter<OrderInfoBean.DataBean.GoodsBean.ButtonXBean.ButtonBean>(context, list, layoutId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: OrderInfoBean.DataBean.GoodsBean.ButtonXBean.ButtonBean) {
        holder.setText(R.id.btn_text, item.name)
        // This runs on every bind, so a recycled row whose type has no special style is reset to
        // the style saved on its first use.
        listAdapter.activity.updateBtnColor(item.type, holder.findViewById(R.id.btn_text) as TextView)
        holder.itemView.setOnClickListener(GoodsButtonClickListener(this, item))
    }
}
