/*
 * Dismisses the popup window passed in whenever the clicked view fires.
 */
package com.velnodex.employer.ui.fragment

import android.view.View
import android.widget.PopupWindow

internal class ShareDialogDismissListener(private val window: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        window.dismiss()
    }
}
