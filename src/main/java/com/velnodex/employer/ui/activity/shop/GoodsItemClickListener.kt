/*
 * Opens GoodsDetailActivity for the tapped purchased item, passing its goods_id under "goodsId".
 * The owning GoodsListAdapter's activity serves as both the context and the launcher.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.view.View
import com.velnodex.employer.bean.OrderInfoBean

class GoodsItemClickListener(private val adapter: GoodsListAdapter,
                             private val goods: OrderInfoBean.DataBean.GoodsBean) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(adapter.activity, GoodsDetailActivity::class.java)
        intent.putExtra("goodsId", goods.goods_id)
        adapter.activity.startActivity(intent)
    }
}
