/*
 * After a guide layout is inflated, makes its rl_guide_base view remove that guide when clicked.
 * If that id is not in the layout, the lookup yields null and the call throws.
 */
package com.velnodex.employer.ui.fragment

import android.view.View
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.velnodex.employer.R

internal object GuideLayoutListener : OnLayoutInflatedListener{
    override fun onLayoutInflated(view: View, controller: Controller) {
        view.findViewById<View>(R.id.rl_guide_base).setOnClickListener(GuideDismissClickListener(controller))
    }
}
