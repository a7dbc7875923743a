/*
 * Shows a news article in an X5 web view and lets the user share it from a bottom popup. initView
 * sizes the status-bar spacer and configures the web view. initData reads the serialized DataBean
 * extra, shows or hides the share button, and loads a URL chosen by isSkip. setListener wires
 * retry, back and share. For isSkip items, sharing first reads the page's og meta tags on a
 * background thread, then opens showShareDialog on the UI thread, while the web view client shows
 * or hides the no-network overlay as loads fail or finish.
 */
package com.velnodex.employer.ui.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.base.BaseX5WebView
import com.velnodex.employer.bean.GetListDataBean
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.utils.UMShareUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class NewsDetailActivity : BaseActivity() {
    /**
     * Assigned only in initData; being lateinit, any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBean: GetListDataBean.DataBean

    override fun initView() {
        setContentView(R.layout.actvity_news_detail)
        // Makes the spacer exactly as tall as the status bar, so the custom title bar sits below
        // it.
        findViewById<View>(R.id.v_title_bar_height).layoutParams.height =
            ImmersionBar.getStatusBarHeight(this)
        initWebView()

    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title_right).setBackgroundResource(R.mipmap.ic_share_red)
        // The target type is non-null, so a missing extra makes this cast throw instead of
        // yielding null.
        dataBean = intent.getSerializableExtra("dataBean") as GetListDataBean.DataBean
        if (dataBean.isCanShare) {
            findViewById<LinearLayout>(R.id.title_right_linear).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.title_right_linear).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_title_middle).text = "雇吧头条"
        // isSkip chooses the source: false loads url as is, true concatenates push_url and
        // push_id, e.g. "p/" and "42" give "p/42", the same string the share path later fetches.
        if (!dataBean.isSkip) {
            findViewById<BaseX5WebView>(R.id.forum_context).loadUrl(dataBean.url)
        } else {
            findViewById<BaseX5WebView>(R.id.forum_context).loadUrl(dataBean.push_url + dataBean.push_id)
        }
    }

    override fun setListener() {
        findViewById<LinearLayout>(R.id.ll_no_network)
            .setOnClickListener {
                // 拦截点击，防止穿透到下层视图
            }
        findViewById<TextView>(R.id.tv_retry_notwork).setOnClickListener {
            // While offline, retry does nothing and the overlay stays up; once connected, it
            // resumes and reloads, and onPageFinished then hides the overlay.
            if (!NetWorkUtils.isNetworkConnected(this@NewsDetailActivity)) {
                return@setOnClickListener
            }
            findViewById<BaseX5WebView>(R.id.forum_context).onResume()
            findViewById<BaseX5WebView>(R.id.forum_context).reload()
        }
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<LinearLayout>(R.id.title_right_linear).setOnClickListener {
            // Non-skip items share straight from the bean's own fields, while skip items take
            // title, description and image from the loaded page's metadata.
            if (!dataBean.isSkip) {
                showShareDialog(
                    dataBean.title,
                    dataBean.content,
                    dataBean.url,
                    dataBean.pic)
            } else {
                // 在子线程中读取页面的 og 元信息，再回到主线程弹出分享框
                val thread =
                    Thread(Runnable {
                        try {
                            // Jsoup's get() does blocking network I/O, which is why this runs off
                            // the main thread. If any og tag is absent, indexing [0] throws, and
                            // that is caught below like a network error.
                            var document: Document =
                                Jsoup.connect(dataBean.push_url+dataBean.push_id).get()
                            var title =
                                document.head().select("meta[property=og:title]")[0].attr("content")
                            var desc =
                                document.head()
                                    .select("meta[property=og:description]")[0].attr("content")
                            var img =
                                document.head().select("meta[property=og:image]")[0].attr("content")
                            runOnUiThread {
                                showShareDialog(
                                    title,
                                    desc,
                                    dataBean.push_url + dataBean.push_id,
                                    img)
                            }
                        } catch (e: Exception) {
                            // Toasts must be shown on the UI thread; the exception message may be
                            // null.
                            runOnUiThread {
                                ToastUtils.show(this@NewsDetailActivity, e.message)
                            }
                        }

                    })
                thread.start()

            }
        }
    }

    /**
     * Builds a PopupWindow over the whole screen (-1 is MATCH_PARENT for width and height) and
     * anchors it to the bottom of the decor view. Each option passes these arguments to
     * UMShareUtils and then dismisses; dialogLinear only dismisses.
     */
    fun showShareDialog(title: String, desc: String, link: String, imgUrl: String) {
        var contentView: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null)
        var weixinfriendsLinear: LinearLayout = contentView.findViewById<View>(R.id.weixinfriends_linear) as LinearLayout
        var weixinquanLinear: LinearLayout = contentView.findViewById<View>(R.id.weixinquan_linear) as LinearLayout
        var copyLinear: LinearLayout = contentView.findViewById<View>(R.id.copy_linear) as LinearLayout
        var messageLinear: LinearLayout = contentView.findViewById<View>(R.id.message_linear) as LinearLayout
        var dialogLinear: LinearLayout = contentView.findViewById<View>(R.id.dialog_linear) as LinearLayout
        var popWindow = PopupWindow(contentView, -1, -1)
        // Focus plus outside-touchable lets the back key and outside taps close the popup;
        // disabling clipping lets it extend past the window bounds.
        popWindow.isFocusable = true
        popWindow.isOutsideTouchable = true
        popWindow.isClippingEnabled = false
        // When isWeixinAvilible returns false, both weixin options are hidden, leaving copy and
        // message.
        if (!UMShareUtils.isWeixinAvilible(this@NewsDetailActivity)) {
            weixinfriendsLinear.visibility = View.GONE
            weixinquanLinear.visibility = View.GONE
        }
        popWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        weixinfriendsLinear.setOnClickListener {
            UMShareUtils.shareWeixinFriends(
                this@NewsDetailActivity,
                title,
                desc,
                link,
                imgUrl)
            popWindow.dismiss()
        }
        weixinquanLinear.setOnClickListener {
            UMShareUtils.shareWeixinQuan(
                this@NewsDetailActivity,
                title,
                desc,
                link,
                imgUrl)
            popWindow.dismiss()
        }
        copyLinear.setOnClickListener {
            // Copy uses only the link; title, description and image are not used here.
            UMShareUtils.copyMessage(this@NewsDetailActivity, link)
            popWindow.dismiss()
        }
        messageLinear.setOnClickListener {
            // The message share receives only desc and link, not title or imgUrl.
            UMShareUtils.shareMessage(this@NewsDetailActivity, desc, link)
            popWindow.dismiss()
        }
        dialogLinear.setOnClickListener {
            popWindow.dismiss()

        }
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy, while the view hierarchy can still be
        // looked up.
        findViewById<BaseX5WebView>(R.id.forum_context).destroy()
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Enables JavaScript, DOM storage, geolocation and zoom for the loaded pages; each getDir
        // call with mode 0 (MODE_PRIVATE) creates or returns an app-private directory for the
        // storage paths.
        var webSettings: WebSettings = findViewById<BaseX5WebView>(R.id.forum_context).settings
        webSettings.allowFileAccess = true
        // NARROW_COLUMNS with a wide viewport lets pages lay out at their declared width while
        // text columns are fitted to the screen.
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.setAppCacheEnabled(false)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE)
        webSettings.setAppCachePath(getDir("appcache", 0).path)
        webSettings.databasePath = getDir("databases", 0).path
        webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).path)
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        findViewById<BaseX5WebView>(R.id.forum_context).setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String?
            ): Boolean {
                // Loading the URL here and returning true keeps every link navigation inside this
                // web view instead of handing it to another app.
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                // The overlay is hidden only if it is currently visible and the device is online;
                // a page that finishes while offline leaves it shown.
                if (findViewById<View>(R.id.ll_no_network) != null && findViewById<LinearLayout>(R.id.ll_no_network).visibility == View.VISIBLE && NetWorkUtils.isNetworkConnected(
                        this@NewsDetailActivity
                    )
                ) {
                    findViewById<View>(R.id.ll_no_network).visibility = View.GONE
                }
            }

            override fun onReceivedError(
                p0: WebView?,
                errorCode: Int,
                description: String,
                failingUrl: String?
            ) {
                super.onReceivedError(p0, errorCode, description, failingUrl)
                // The null check covers layouts without the overlay view; both error callbacks
                // show it the same way.
                if (findViewById<View>(R.id.ll_no_network) != null){
                    findViewById<View>(R.id.ll_no_network).visibility = View.VISIBLE
                }
            }

            override fun onReceivedError(
                p0: WebView?,
                p1: WebResourceRequest?,
                p2: WebResourceError?
            ) {
                super.onReceivedError(p0, p1, p2)
                // This newer callback carries the request and error objects, but it is handled
                // exactly like the older code-based one above.
                if (findViewById<View>(R.id.ll_no_network) != null){
                    findViewById<View>(R.id.ll_no_network).visibility = View.VISIBLE
                }
            }
        })
    }
}
