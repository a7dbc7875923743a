/*
 * Runs after an item in the login dialog is chosen, whatever its position. Reloads the stored user
 * into the fragment's mLoginBean, then fetches the aunt detail again.
 */
package com.velnodex.employer.ui.fragment

import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.view.LoginTipDialog

internal class LoginTipItemsClickListener(private val listener: AuntDetailClickListener) : LoginTipDialog.ItemsOnClick{
    override fun itemsOnClick(position: Int) {
        listener.fragment.mLoginBean = AppConfig.getAppConfig(listener.fragment.mContext).user
        listener.fragment.getAuntDetail()
    }
}
