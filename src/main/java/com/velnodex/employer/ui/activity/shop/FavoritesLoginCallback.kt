/*
 * Completes a favorites tap from FavoritesClickListener2 after the login prompt, ignoring the
 * dialog position. It refreshes mLoginBean, reads tv_goods_collection again, calls
 * addOrRemoveFavorites, then calls LoginCall("isLogin").
 */
package com.velnodex.employer.ui.activity.shop

import android.widget.TextView

import com.velnodex.employer.R
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.view.LoginTipDialog

internal class FavoritesLoginCallback(private val listener: FavoritesClickListener2) : LoginTipDialog.ItemsOnClick {
    override fun itemsOnClick(position: Int) {
        listener.activity.mLoginBean = AppConfig.getAppConfig(listener.activity.mContext).user
        val tv_goods_collection = listener.activity.findViewById(R.id.tv_goods_collection) as TextView
        listener.activity.addOrRemoveFavorites(tv_goods_collection.text.toString() == "收藏")
        listener.activity.LoginCall("isLogin")
    }
}
