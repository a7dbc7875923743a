/*
 * Shows a web page in an SDK WebView under a custom title bar, with an optional share sheet.
 * initData reads the title, URL and share flags from the launching intent, configures the view
 * through initWebView and then loads the URL. The WebView clients keep the no-network overlay in
 * step with load results: any load error shows it, and a finished load hides it once the device is
 * online. The page's own title fills the title bar only when the intent supplied none.
 */
package com.velnodex.employer.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.base.BaseX5WebView
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.UMShareUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.actvity_news_detail.*

class WebDetailActivity : BaseActivity() {

    private var title: String? = null
    // Set once from the intent and reused as the share link, so the shared link is always the
    // starting URL, not a page navigated to later.
    private lateinit var url: String

    override fun initView() {
        setContentView(R.layout.actvity_news_detail)
        // The spacer view gets the status bar height so the title bar sits below the status bar
        // instead of under it.
        val lp = v_title_bar_height.layoutParams
        lp.height = ImmersionBar.getStatusBarHeight(this)
    }

    override fun initData() {
        title = intent.getStringExtra("title")
        // A missing or empty title leaves the text blank, which lets onReceivedTitle fill it with
        // the page title later.
        tv_title_middle.text = if (!TextUtils.isEmpty(title)) title else ""
        url = intent.getStringExtra("url")
        // Settings and clients are installed before loadUrl so the first load already uses them
        // and reports its errors to the overlay.
        initWebView()
        forum_context.loadUrl(url)
        if (intent.getBooleanExtra("isShare", false)) {
            tv_title_right.setBackgroundResource(R.mipmap.ic_share_red)
            title_right_linear.setOnClickListener {
                var shareTitle = intent.getStringExtra("sharetitle")
                var shareCon = intent.getStringExtra("sharecon")
                // showShareDialog takes non-null strings, so missing extras become empty text; the
                // image URL is always passed as null.
                shareTitle = if (TextUtils.isEmpty(shareTitle)) "" else shareTitle
                shareCon = if (TextUtils.isEmpty(shareCon)) "" else shareCon
                showShareDialog(shareTitle, shareCon, url, null)
            }
        }
    }

    override fun setListener() {
        title_back.setOnClickListener { finish() }
        ll_no_network.setOnClickListener {
            //拦截无网络页面的点击
        }
        // Offline taps are ignored and the overlay stays up; once online the view is resumed and
        // reloaded, and onPageFinished then hides the overlay.
        tv_retry_notwork.setOnClickListener {
            if (!NetWorkUtils.isNetworkConnected(this@WebDetailActivity)) {
                return@setOnClickListener
            }
            forum_context!!.onResume()
            forum_context!!.reload()
        }
        forum_context.setLoginListener {
            forum_context.reload()
        }

    }

    //显示分享
    private fun showShareDialog(shareTitle: String, shareDesc: String, shareLink: String, shareImgUrl: String?) {
        //1.根据布局初始化
        val shareView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null)
        val weixinfriendsLinear = shareView.findViewById<View>(R.id.weixinfriends_linear) as LinearLayout//微信好友
        val weixinquanLinear = shareView.findViewById<View>(R.id.weixinquan_linear) as LinearLayout//微信朋友圈
        val messageLinear = shareView.findViewById<View>(R.id.message_linear) as LinearLayout //分享短信
        val copyLinear = shareView.findViewById<View>(R.id.copy_linear) as LinearLayout  //复制链接
        //取消选项
        val dialogLinear = shareView.findViewById<View>(R.id.dialog_linear) as LinearLayout

        //2.初始化PopupWindow并且配置popwindow
        val popupWindow = PopupWindow(shareView, -1, -1)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isClippingEnabled = false
        //3.显示在指定的位置
        popupWindow.showAtLocation(this@WebDetailActivity.window.decorView, Gravity.BOTTOM, 0, 0)
        //4.响应点击事件
        weixinfriendsLinear.setOnClickListener {
            //6.1微信好友
            UMShareUtils.shareWeixinFriends(this@WebDetailActivity, shareTitle, shareDesc, shareLink, shareImgUrl)
            // Each option dismisses the sheet after its action; every tap of the share button
            // inflates a new sheet.
            popupWindow.dismiss()
        }
        weixinquanLinear.setOnClickListener {
            //6.2微信朋友圈
            UMShareUtils.shareWeixinQuan(this@WebDetailActivity, shareTitle, shareDesc, shareLink, shareImgUrl)
            popupWindow.dismiss()
        }
        copyLinear.setOnClickListener {
            //6.3复制链接
            UMShareUtils.copyMessage(this@WebDetailActivity, shareLink)
            popupWindow.dismiss()
        }
        messageLinear.setOnClickListener {
            //6.5分享短信
            UMShareUtils.shareMessage(this@WebDetailActivity, shareDesc, shareLink)
            popupWindow.dismiss()
        }
        //取消对话框
        dialogLinear.setOnClickListener {
            //取消按钮
            popupWindow.dismiss()
        }
    }

    /**
     * 配置Web设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Turns on JavaScript, DOM storage, zoom and wide viewport, and puts app cache, database
        // and geolocation storage in private app directories from getDir with mode 0.
        val webSettings = forum_context.settings
        webSettings.allowFileAccess = true /// 允许文件访问。
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS//只是布局算法，排列方式
        // 增加缩放按钮
        webSettings.setSupportZoom(true)//支持放大缩小
        webSettings.builtInZoomControls = true //启动内置缩放装置
        webSettings.useWideViewPort = true //是否使用广视角模式。双击适应网页大小。默认为false.
        webSettings.setSupportMultipleWindows(false) // false设置在WebView中是否允许创建多窗口。默认为false。如果为false，则任何尝试这样做的JavaScript调用将被忽略。由于page对放弃创建的责任
        //缓存
        webSettings.setAppCacheEnabled(false) //设置是否启用应用程序缓存API。默认值为 false。
        webSettings.domStorageEnabled = true   //DOM    Storage 是否开启，默认不开启。
        webSettings.javaScriptEnabled = true  //设置js可用
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        val appCachePath = this.getDir("appcache", 0).path
        webSettings.setAppCachePath(appCachePath)
        val databasePath = this.getDir("databases", 0).path
        webSettings.setDatabasePath(databasePath)
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).path)
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND

        forum_context.setWebViewClient(object : WebViewClient() {
            // Every link is loaded into this same view and true is returned, so navigation stays
            // inside the activity.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                //不加的话，返回按钮会弹出手机浏览器（当访问url重定向中间页时，点击链接直接跳转手机浏览器）
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The overlay is hidden only when it is showing and the device is online; a page
                // that finishes while offline leaves it up.
                if (findViewById<View>(R.id.ll_no_network) != null) {
                    if (ll_no_network!!.visibility == View.VISIBLE && NetWorkUtils.isNetworkConnected(this@WebDetailActivity)) {
                        ll_no_network!!.visibility = View.GONE
                    }
                }
            }

            // Both error overloads show the overlay, so a failure reported through either
            // signature is covered.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (ll_no_network != null) {
                    ll_no_network!!.visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (ll_no_network != null) {
                    ll_no_network!!.visibility = View.VISIBLE
                }
            }
        })
        forum_context.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, pageTitle: String?) {
                super.onReceivedTitle(webView, pageTitle)
                if (tv_title_middle != null) {
                    // A title from the intent wins; otherwise the first page title received is
                    // kept, because the text is no longer empty for later pages.
                    if (TextUtils.isEmpty(tv_title_middle.text)) {
                        tv_title_middle.text = pageTitle
                    }
                }
            }
        }
    }


    override fun onDestroy() {
        // The WebView is destroyed before the base class teardown runs.
        forum_context.destroy()
        super.onDestroy()
    }
}
