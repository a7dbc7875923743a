/*
 * Reacts to a choice in the login dialog opened by CartGoClickListener by reloading the stored
 * user into the fragment, opening the cart and then refetching cart data.
 */
package com.velnodex.employer.ui.fragment

import android.content.Intent
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.ui.activity.shop.ShoppingCartActivity
import com.velnodex.employer.view.LoginTipDialog

//登录弹框回调
class ShoppingMallLoginItemsClick internal constructor(private val listener: CartGoClickListener) : LoginTipDialog.ItemsOnClick {
    /**
     * The which argument is ignored, so every dialog item leads to the cart.
     */
    override fun itemsOnClick(which: Int) {
        val appConfig = AppConfig.getAppConfig(listener.fragment.mContext)
        listener.fragment.mLoginBean = appConfig.user
        listener.fragment.startActivity(Intent(listener.fragment.activity, ShoppingCartActivity::class.java))
        listener.fragment.getCartData()
    }

}
