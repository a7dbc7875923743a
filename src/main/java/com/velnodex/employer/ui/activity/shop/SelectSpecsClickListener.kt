/*
 * Handles a tap on the spec selector of GoodsDetailActivity. The spec label and the "isLogin"
 * preference give four paths. With a label, a logged-in tap calls checkGoods and a logged-out tap
 * leaves it to SelectSpecsLoginCallback. Without a label, getSpecs runs with 2 and null, or the
 * call is left to SelectSpecsEmptyLoginCallback.
 */
package com.velnodex.employer.ui.activity.shop

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.velnodex.employer.R
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.view.LoginTipDialog

internal class SelectSpecsClickListener(val activity: GoodsDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The label is checked before the login state, so the dialog gets the callback that
        // matches the spec state at tap time.
        val tv_select_specs = activity.findViewById(R.id.tv_select_specs) as TextView
        if (!TextUtils.isEmpty(tv_select_specs.text.toString())) {
            if (!HelpUtils.getConfigBooleanPreference(activity.mContext, "isLogin", false)) {
                val dialog = LoginTipDialog(activity)
                dialog.show()
                dialog.setmItemsOnClick(SelectSpecsLoginCallback(this@SelectSpecsClickListener))
            } else {
                activity.checkGoods(activity.selectSpecsBean.specs, activity.selectSpecsBean.count.toString())
            }
        } else {
            if (!HelpUtils.getConfigBooleanPreference(activity.mContext, "isLogin", false)) {
                val dialog = LoginTipDialog(activity)
                dialog.show()
                dialog.setmItemsOnClick(SelectSpecsEmptyLoginCallback(this@SelectSpecsClickListener))
            } else {
                activity.getSpecs(2, null)
            }
        }
    }
}
