/*
 * Opens ShoppingCartActivity from the goods detail screen, but only when the "isLogin" preference
 * is true. Otherwise it shows LoginTipDialog and leaves the navigation to CartLoginCallback.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Intent
import android.view.View

import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.view.LoginTipDialog

internal class CartClickListener(val activity: GoodsDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        var intent: Intent
        if (!HelpUtils.getConfigBooleanPreference(activity.mContext, "isLogin", false)) {
            val dialog = LoginTipDialog(activity)
            dialog.show()
            // The callback is attached after show(), so it is set on a dialog that is already
            // visible.
            dialog.setmItemsOnClick(CartLoginCallback(this@CartClickListener))
        } else {
            intent = Intent(activity, ShoppingCartActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
