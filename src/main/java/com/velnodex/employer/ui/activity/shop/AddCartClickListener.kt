/*
 * Routes a tap on the add-to-cart control of GoodsDetailActivity. A false "isLogin" preference,
 * which is also the default when it is unset, opens LoginTipDialog with AddCartLoginCallback;
 * otherwise the cart is handled at once.
 */
package com.velnodex.employer.ui.activity.shop

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.velnodex.employer.R
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.view.LoginTipDialog

internal class AddCartClickListener(val activity: GoodsDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!HelpUtils.getConfigBooleanPreference(activity.mContext, "isLogin", false)) {
            val dialog = LoginTipDialog(activity)
            dialog.show()
            dialog.setmItemsOnClick(AddCartLoginCallback(this@AddCartClickListener))
        } else {
            val tv_select_specs = activity.findViewById(R.id.tv_select_specs) as TextView
            // The spec label's text picks the branch: non-empty text sends selectSpecsBean's specs
            // and its count as a string to addCart, while empty text calls getSpecs with 1 and
            // null.
            if (!TextUtils.isEmpty(tv_select_specs.text.toString())) {
                activity.addCart(activity.selectSpecsBean.specs, activity.selectSpecsBean.count.toString())
            } else {
                activity.getSpecs(1, null)
            }
        }
    }
}
