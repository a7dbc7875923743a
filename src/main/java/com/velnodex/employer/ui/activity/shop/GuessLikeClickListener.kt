/*
 * Opens GoodsDetailActivity for a recommended product, passing its id under "goodsId", the same
 * extra GoodsItemClickListener uses for purchased items.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.view.View
import com.velnodex.employer.bean.GetGuessLikeBean

internal class GuessLikeClickListener(private val adapter: GuessLikeAdapter, private val item: GetGuessLikeBean.DataBean) : View.OnClickListener {

    override fun onClick(v: View) {
        val toGoodsDetail = Intent(adapter.activity, GoodsDetailActivity::class.java)
        toGoodsDetail.putExtra("goodsId", item.id)
        adapter.activity.startActivity(toGoodsDetail)
    }
}
