/*
 * Handles a favorites tap on the goods detail screen, using the text of tv_goods_collection to
 * choose the argument for addOrRemoveFavorites. If "isLogin" is false, it shows LoginTipDialog and
 * leaves the call to CollectLoginCallback.
 */
package com.velnodex.employer.ui.activity.shop

import android.view.View
import android.widget.TextView

import com.velnodex.employer.R
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.view.LoginTipDialog

internal class FavoritesClickListener(val activity: GoodsDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!HelpUtils.getConfigBooleanPreference(activity.mContext, "isLogin", false)) {
            val dialog = LoginTipDialog(activity)
            dialog.show()
            dialog.setmItemsOnClick(CollectLoginCallback(this@FavoritesClickListener))
        } else {
            val tv_goods_collection = activity.findViewById(R.id.tv_goods_collection) as TextView
            // The label is read on each tap, so the argument follows whatever text the view shows
            // at that moment.
            activity.addOrRemoveFavorites(tv_goods_collection.text.toString() == "收藏")
        }
    }
}
