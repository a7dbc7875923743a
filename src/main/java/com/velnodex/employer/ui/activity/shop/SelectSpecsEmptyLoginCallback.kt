/*
 * Runs after the login prompt for a tap made with no spec label: it reloads mLoginBean, calls
 * getSpecs with 2 and null as the logged-in path does, then calls LoginCall("isLogin").
 */
package com.velnodex.employer.ui.activity.shop

import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.view.LoginTipDialog

internal class SelectSpecsEmptyLoginCallback(private val listener: SelectSpecsClickListener) : LoginTipDialog.ItemsOnClick {
    override fun itemsOnClick(position: Int) {
        listener.activity.mLoginBean = AppConfig.getAppConfig(listener.activity.mContext).user
        listener.activity.getSpecs(2, null)
        listener.activity.LoginCall("isLogin")
    }
}
