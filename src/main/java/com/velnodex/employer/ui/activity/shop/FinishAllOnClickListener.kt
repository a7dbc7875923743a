/*
 * Shared click listener that finishes the activities held by AtyContainer through
 * finishAllActivityFilterMain.
 */
package com.velnodex.employer.ui.activity.shop

import android.view.View

import com.velnodex.employer.utils.AtyContainer

object FinishAllOnClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        AtyContainer.getInstance().finishAllActivityFilterMain()
    }
}
