/*
 * On click, removes the guide overlay through the controller it was given.
 */
package com.velnodex.employer.ui.fragment

import android.view.View
import com.app.hubert.guide.core.Controller

internal class GuideDismissClickListener(private val controller: Controller) : View.OnClickListener{
    override fun onClick(v: View?) {
        controller.remove()
    }
}
