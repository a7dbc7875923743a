/*
 * A LinearLayoutManager whose canScrollHorizontally returns false, so a list using it does not
 * scroll sideways while all other behaviour stays inherited.
 */
package com.velnodex.employer.ui.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

class GroupGoodsLayoutManager(
    private val outer: GoodsGroupAdapter, context: Context?, orientation: Int, reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollHorizontally(): Boolean {
        //禁止横向滑动
        return false
    }
}
