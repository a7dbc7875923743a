/*
 * Completes a cart tap held back by the login prompt, whatever position the dialog passes: it
 * reloads the user into mLoginBean, opens ShoppingCartActivity, then calls LoginCall with the
 * "isLogin" key.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent

import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.view.LoginTipDialog

internal class CartLoginCallback(private val listener: CartClickListener) : LoginTipDialog.ItemsOnClick {
    override fun itemsOnClick(position: Int) {
        listener.activity.mLoginBean = AppConfig.getAppConfig(listener.activity.mContext).user
        listener.activity.startActivity(Intent(listener.activity, ShoppingCartActivity::class.java))
        listener.activity.LoginCall("isLogin")
    }
}
