/*
 * Click listener for the discount info entry at index, passing its type, goods id and url to the
 * fragment's skip.
 */
package com.velnodex.employer.ui.fragment

import android.view.View

class DiscountInfoClick3(private val outer: GoodsGroupAdapter, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The entry is looked up at click time, so the list must hold index then.
        outer.fragment.skip(
            outer.fragment.shoppingGetAdverDataBean!!.getData().getDiscount()!!.getInfo()!!.get(index)!!.getType(),
            outer.fragment.shoppingGetAdverDataBean!!.getData().getDiscount()!!.getInfo()!!.get(index)!!.getGoods_id(),
            outer.fragment.shoppingGetAdverDataBean!!.getData().getDiscount()!!.getInfo()!!.get(index)!!.getUrl()
        )
    }

}
