/*
 * Handles a click on the aunt detail screen by branching on the fragment's typeStr. "3" opens the
 * booking dialog directly. "5" opens it only when the stored isLogin flag is true, and otherwise
 * shows a login dialog. "1" selects the aunt. Each branch does nothing while mAuntDetailBean is
 * still null, and any other typeStr is ignored.
 */
package com.velnodex.employer.ui.fragment

import android.view.View
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.view.LoginTipDialog

internal class AuntDetailClickListener(val fragment: AuntDetailFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        if ("3" == fragment.typeStr) {
            if (null != fragment.mAuntDetailBean) {
                fragment.showBookAuntDialog(fragment.mAuntDetailBean!!.data.id)
            }
        } else if ("5" == fragment.typeStr) {
            if (null != fragment.mAuntDetailBean) {
                //登录？
                if (!HelpUtils.getConfigBooleanPreference(fragment.mContext, "isLogin", false)) { //未登录则显示登录弹框
                    val loginTipDialog = LoginTipDialog(fragment.activity)
                    loginTipDialog.show()
                    // Choosing an item in the dialog does not book; LoginTipItemsClickListener
                    // reloads the user and the detail instead.
                    loginTipDialog.setmItemsOnClick(LoginTipItemsClickListener(this@AuntDetailClickListener))
                } else {
                    fragment.showBookAuntDialog(fragment.mAuntDetailBean!!.data.id)
                }
            }
        } else if ("1" == fragment.typeStr) {
            if (null != fragment.mAuntDetailBean) {
                fragment.selectAunt(fragment.mAuntDetailBean!!.data.id)
            }
        }
    }
}
