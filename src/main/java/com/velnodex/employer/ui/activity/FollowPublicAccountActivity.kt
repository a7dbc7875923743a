/*
 * Shows the steps for following a WeChat public account. The title is set in code, and the first
 * step is built from an HTML string so the account name appears in red. The back arrow only
 * finishes the activity.
 */
package com.velnodex.employer.ui.activity

import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity

class FollowPublicAccountActivity :BaseActivity(){
    override fun initView() {
        setContentView(R.layout.activity_follow_public_account)
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_text).text = "关注公众号"

        val tvOne: String =String.format(
            "1.打开微信，搜索<font color=\"#FF0000\">%s</font>公众号",
            "雇吧家政"
        )

        // Html.fromHtml turns the font tag into colored styled text instead of showing it
        // literally.
        findViewById<TextView>(R.id.tv_content_one).text = Html.fromHtml(tvOne)

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
    }
}
