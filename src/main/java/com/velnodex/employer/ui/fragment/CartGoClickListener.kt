/*
 * Handles a click on the shopping mall's cart entry: a logged-in user goes straight to
 * ShoppingCartActivity, otherwise a LoginTipDialog is shown with ShoppingMallLoginItemsClick as
 * its callback.
 */
package com.velnodex.employer.ui.fragment

import android.content.Intent
import android.view.View
import com.velnodex.employer.ui.activity.shop.ShoppingCartActivity
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.view.LoginTipDialog

//界面点击事件类
class CartGoClickListener internal constructor(internal val fragment: ShoppingMallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The "isLogin" preference defaults to false, so a missing value counts as logged out.
        if (!HelpUtils.getConfigBooleanPreference(fragment.mContext, "isLogin", false)) {
            val loginTipDialog = LoginTipDialog(fragment.activity)
            loginTipDialog.show()
            loginTipDialog.setmItemsOnClick(ShoppingMallLoginItemsClick(this))//登录弹框回调
        } else {
            fragment.startActivity(Intent(fragment.activity, ShoppingCartActivity::class.java))
        }
    }

}
