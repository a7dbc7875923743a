/*
 * Runs after the login prompt for a tap made with a spec label. The branch was fixed at tap time
 * and the label is not read again. It reloads mLoginBean, sends selectSpecsBean's specs and count
 * string to checkGoods, then calls LoginCall("isLogin").
 */
package com.velnodex.employer.ui.activity.shop

import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.view.LoginTipDialog

internal class SelectSpecsLoginCallback(private val listener: SelectSpecsClickListener) : LoginTipDialog.ItemsOnClick {
    override fun itemsOnClick(position: Int) {
        listener.activity.mLoginBean = AppConfig.getAppConfig(listener.activity.mContext).user
        listener.activity.checkGoods(listener.activity.selectSpecsBean.specs, listener.activity.selectSpecsBean.count.toString())
        listener.activity.LoginCall("isLogin")
    }
}
