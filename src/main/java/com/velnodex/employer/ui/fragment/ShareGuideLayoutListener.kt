/*
 * When the share guide layout inflates, wires its rl_guide_base view to remove that guide on
 * click. A missing id makes the lookup null and throws.
 */
package com.velnodex.employer.ui.fragment

import android.view.View
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.velnodex.employer.R

internal object ShareGuideLayoutListener : OnLayoutInflatedListener{
    override fun onLayoutInflated(view: View, controller: Controller) {
        view.findViewById<View>(R.id.rl_guide_base).setOnClickListener(ShareGuideDismissClickListener(controller))
    }
}
