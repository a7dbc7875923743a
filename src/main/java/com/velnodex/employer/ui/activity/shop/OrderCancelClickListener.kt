/*
 * A no-op listener given to the delete-order dialog's cancel button.
 */
package com.velnodex.employer.ui.activity.shop

import android.view.View

object OrderCancelClickListener : View.OnClickListener {

    override fun onClick(v: View) {

    }
}
