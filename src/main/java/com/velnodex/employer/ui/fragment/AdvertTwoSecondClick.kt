/*
 * Click listener passing the type, goods id and url of advertwo entry 1 to the fragment's skip.
 */
package com.velnodex.employer.ui.fragment

import android.view.View

class AdvertTwoSecondClick(private val outer: GoodsGroupAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        // Throws on click unless the bean is loaded and advertwo holds at least two entries.
        outer.fragment.skip(
            outer.fragment.shoppingGetAdverDataBean!!.getData().getAdvertwo()!!.get(1)!!.getType(),
            outer.fragment.shoppingGetAdverDataBean!!.getData().getAdvertwo()!!.get(1)!!.getGoods_id(),
            outer.fragment.shoppingGetAdverDataBean!!.getData().getAdvertwo()!!.get(1)!!.getUrl()
        )
    }

}
