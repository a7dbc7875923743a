/*
 * Finishes an add-to-cart tap that the login prompt held back, taking the same branch as
 * AddCartClickListener once the dialog reports a choice.
 */
package com.velnodex.employer.ui.activity.shop

import android.text.TextUtils
import android.widget.TextView

import com.velnodex.employer.R
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.view.LoginTipDialog

internal class AddCartLoginCallback(private val listener: AddCartClickListener) : LoginTipDialog.ItemsOnClick {
    override fun itemsOnClick(position: Int) {
        // The dialog position is ignored. The cached user is reloaded from AppConfig before
        // addCart or getSpecs runs, and LoginCall comes last.
        listener.activity.mLoginBean = AppConfig.getAppConfig(listener.activity.mContext).user
        val tv_select_specs = listener.activity.findViewById(R.id.tv_select_specs) as TextView
        if (!TextUtils.isEmpty(tv_select_specs.text.toString())) {
            listener.activity.addCart(listener.activity.selectSpecsBean.specs, listener.activity.selectSpecsBean.count.toString())
        } else {
            listener.activity.getSpecs(1, null)
        }
        listener.activity.LoginCall("isLogin")
    }

}
