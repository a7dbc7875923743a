/*
 * Closes the PopupWindow given at construction, whichever view was clicked.
 */
package com.velnodex.employer.ui.activity.shop

import android.view.View
import android.widget.PopupWindow

internal class DismissClickListener(private val window: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View?) {
        window.dismiss()
    }
}
