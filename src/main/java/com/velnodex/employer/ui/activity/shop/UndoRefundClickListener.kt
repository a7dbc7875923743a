/*
 * Confirms the undo-refund dialog by calling closeRefund for the item whose button was tapped.
 */
package com.velnodex.employer.ui.activity.shop

import android.view.View

class UndoRefundClickListener(private val clickListener: GoodsButtonClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        clickListener.buttonAdapter.listAdapter.activity.closeRefund(clickListener.buttonAdapter.goods)
    }
}
