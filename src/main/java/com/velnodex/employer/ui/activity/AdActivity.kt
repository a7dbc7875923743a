/*
 * Shows a full-screen ad image with a three-second skip countdown, then opens MainActivity.
 * initData starts the timer and loads the image from the AdBean.DataBean passed under "data".
 * Tapping the image sends MainActivity an "adClick" flag and the bean's data as "json". Tapping
 * the countdown label, or letting the timer run out, opens MainActivity with no extras. The click
 * paths cancel the timer before leaving, and onDestroy cancels it as well.
 */
package com.velnodex.employer.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.AdBean
import com.velnodex.employer.ui.MainActivity
import com.velnodex.employer.utils.StringUtils
import com.gyf.immersionbar.ImmersionBar

class AdActivity : BaseActivity() {

    /**
     * Assigned in initData; stop() reads it, so a stop() call before initData throws the lateinit
     * exception.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Read from the intent in initData; the image click handler later forwards its data field.
     */
    private lateinit var mAdBean: AdBean.DataBean

    override fun initView() {
        setContentView(R.layout.activity_new_ad)
        ImmersionBar.with(this)
                //透明状态栏，不写默认透明色
                .transparentStatusBar()
                //状态栏黑色文字
                .statusBarDarkFont(true)
                //底部导航栏暗色
                .navigationBarDarkIcon(true)
                //指定导航栏背景颜色
                .navigationBarColorInt(Color.WHITE)
                .init()
    }

    override fun initData() {
        val tvTime = findViewById<TextView>(R.id.tv_time);
        // Starts at 3 so the label matches the value the first tick computes.
        tvTime.text = "跳过3";
        countDownTimer = MyCountDownTimer(3000, 1000)
        countDownTimer.start()

        // The cast throws if the "data" extra is absent or holds another type.
        mAdBean = intent.getSerializableExtra("data") as AdBean.DataBean

        Glide.with(mContext)
                .load(mAdBean.pic)
                .into(findViewById<ImageView>(R.id.iv_ad))

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_ad).setOnClickListener {
            // Proceeds only when StringUtils.isClickAllowed returns true, so a rejected tap leaves
            // the timer running.
            if (StringUtils.isClickAllowed()) {
                stop()
                val intent = Intent(this@AdActivity, MainActivity::class.java)
                intent.putExtra("adClick", true)
                // The ad's own data goes to MainActivity as the "json" extra.
                intent.putExtra("json", mAdBean.data)
                startActivity(intent)
                finish()
            }
        }
        findViewById<TextView>(R.id.tv_time).setOnClickListener {
            // Skipping cancels the timer first so onFinish cannot start a second MainActivity.
            stop()

            val intent = Intent(this@AdActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    private fun stop() {
        countDownTimer.cancel()
    }

    override fun onDestroy() {
        stop()
        super.onDestroy()
    }

    /**
     * Inner class so its callbacks can reach this activity's views and startActivity.
     */
    internal inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            val tvTime = findViewById<TextView>(R.id.tv_time)
            // The label shows 0 just before the activity navigates away.
            tvTime.text = "跳过" + 0
            val intent = Intent(this@AdActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        override fun onTick(millisUntilFinished: Long) {
            val tvTime = findViewById<TextView>(R.id.tv_time)
            // Integer division rounds down, so +1 shows whole seconds left: with 2400 ms
            // remaining, 2400 / 1000 = 2, plus 1 gives "跳过3".
            tvTime.text = "跳过" + (millisUntilFinished / 1000 + 1)
        }
    }
}
