/*
 * A no-op listener given to the undo-refund dialog's cancel button.
 */
package com.velnodex.employer.ui.activity.shop

import android.view.View

object GoodsCancelClickListener : View.OnClickListener {

    override fun onClick(v: View) {

    }
}
