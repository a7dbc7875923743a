/*
 * Shares the given title, description, link and image URL to WeChat friends through UMShareUtils.
 * The share uses the fragment's activity, and the popup window is closed afterwards.
 */
package com.velnodex.employer.ui.fragment

import android.view.View
import android.widget.PopupWindow
import com.velnodex.employer.utils.UMShareUtils

internal class ShareWeixinClickListener(private val fragment: AuntDetailFragment, private val title: String,
                                        private val desc: String, private val link: String,
                                        private val imgUrl: String,private val window: PopupWindow
) : View.OnClickListener{
    override fun onClick(v: View?) {
        UMShareUtils.shareWeixinFriends(fragment.mActivity, title, desc, link, imgUrl)
        // Dismissal runs only after the share call returns.
        window.dismiss()
    }
}
