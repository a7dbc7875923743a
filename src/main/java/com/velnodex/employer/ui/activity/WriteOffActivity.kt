/*
 * Shows the account deletion screen with a fixed title. Tapping the deletion button opens a
 * warning dialog; cancel does nothing, and confirming places a phone call through PhoneUtils with
 * a fixed number, so no account data is removed by this code itself.
 */
package com.velnodex.employer.ui.activity

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.PhoneUtils
import kotlinx.android.synthetic.main.activity_write_off.*

/**
 * 注销页面
 */

class WriteOffActivity : BaseActivity() {
    override fun initView() {
        setContentView(R.layout.activity_write_off)
    }

    override fun initData() {
        title_text.text = "注销账号"
    }

    override fun setListener() {
        title_back.setOnClickListener { finish() }
        tv_write_off.setOnClickListener {
            DialogUtils(mContext).builder()
                .setTitle("警告")
                .setMsg("注销账号会清空此手机号下的所有信息和数据您确定要注销账号吗？")
                .setCancleButton("取消") { }
                .setMakesureButton("确认注销") {
                    PhoneUtils.callPhone(mContext, "4000000000")
                }
                .show()
        }
    }
}
