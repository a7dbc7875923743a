/*
 * Shows one aunt's detail screen: an H5 page in an X5 WebView plus a signed POST that fetches the
 * same aunt's detail data to fill the title, share text and bottom action button. newInstance
 * packs the ids, the page type and the category name into arguments, and onCreate reads them back
 * into fields. After the enter animation, setup runs in a fixed order: views and WebView settings,
 * then click listeners, then the page load, then the detail request. The bottom button either
 * selects the aunt (type "1") or books her (types "3" and "5"). Every button and share action
 * waits for mAuntDetailBean, which is set only by a successful detail response.
 */
package com.velnodex.employer.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.velnodex.employer.AppContext
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseFragment
import com.velnodex.employer.base.BaseX5WebView
import com.velnodex.employer.bean.AuntDetailBean
import com.velnodex.employer.bean.CommentsBean
import com.velnodex.employer.bean.MessageBean
import com.velnodex.employer.bean.SelectAuntBean
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.jpush.ExampleUtil
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.DialogUtilsSingle
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.utils.UMShareUtils
import com.velnodex.employer.view.LoginTipDialog
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Description : 阿姨详情页H5
 */
class AuntDetailWebPageFragment : BaseFragment() {
    /**
     * Aunt id from arguments; sent as "hid" in the page URL and in the detail request.
     */
    private var auntHidStr: String? = null
    /**
     * Sent as "sid" in the page URL, the share link, the detail request and the booking request;
     * the `!!` uses in those requests require it to be present.
     */
    private var auntSidStr: String? = null
    /**
     * Optional: it is added to the page URL only when non-empty, sent as "0" when empty by
     * bookAunt, and required non-null by selectAunt.
     */
    private var auntNidStr: String? = null
    private var catenameStr: String? = null
    /**
     * Stays null until refreshUI runs, and the share button does nothing while it or shareDesc is
     * empty.
     */
    private var shareTitle: String? = null
    private var shareDesc: String? = null
    /**
     * Written only after a successful detail response; the click handlers and showBookAuntDialog
     * check it before acting.
     */
    var mAuntDetailBean: AuntDetailBean? = null
    /**
     * Keeps "1" when the fragment has no arguments, because onCreate then skips reading them.
     */
    internal var typeStr = "1"//默认1：找阿姨；2：已录取阿姨；3：可立即预定；4：可立即预定(已经预定)(不可操作)；5：可立即预定(带"预定xxx"按钮)；
    private val listComment = ArrayList<CommentsBean.DataBean>()
    private var dissPage = 1
    private var redTotal = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, every id and catenameStr stays null and only the default type is
        // used.
        if (arguments != null) {
            auntHidStr = arguments!!.getString("hid")
            auntSidStr = arguments!!.getString("sid")
            auntNidStr = arguments!!.getString("nid")
            //type、 1：找阿姨；2：已录取阿姨；3：可立即预定；4：可立即预定(已经预定)(不可操作)；5：可立即预定(带"预定xxx"按钮)；
            typeStr = arguments!!.getString("type")
            catenameStr = arguments!!.getString("catename")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_aunt_detail_h_five, null)
    }

    /**
     * Views are looked up only after the enter animation ends. initView runs initWebView, so the
     * WebViewClient is in place before initData loads the URL; if the order were swapped, the
     * first navigations would skip the client's tel: handling.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initView()
        setListener()
        //加载H5
        initData()
        //加载阿姨详情数据
        getData()
    }

    /**
     * 加载H5
     */
    private fun initData() {
        // The page gets type=1 only for type "1" and type=0 for all other types. Example: hid
        // "12", sid "3", type "1", empty nid gives AUNT_SHOW?hid=12&sid=3&type=1; type "3" with
        // nid "7" gives ...&type=0&nid=7.
        val url = (UrlAddress.AUNT_SHOW + "?hid=" + auntHidStr + "&sid=" + auntSidStr + "&type=" + (if (typeStr == "1") "1" else "0")
                + if (!TextUtils.isEmpty(auntNidStr)) "&nid=$auntNidStr" else "")
        requireView().findViewById<BaseX5WebView>(R.id.wv_aunt_detail).loadUrl(url)
    }

    /**
     * 加载阿姨详情数据
     */
    private fun getData() {
        // Only the detail request is made here; the page's own content comes from the WebView
        // load.
        getAuntDetail()
    }

    private fun initView() {
        //设置颜色
        requireView().findViewById<RelativeLayout>(R.id.ll_red_title_bar).setBackgroundColor(Color.argb(255, 249, 75, 78))
        //设置标题
        requireView().findViewById<TextView>(R.id.tv_title_middle_red).text = "${catenameStr}详情"
        //设置分享背景
        requireView().findViewById<TextView>(R.id.tv_title_right_red).setBackgroundResource(R.mipmap.icon_share_white)
        //根据页面来源类型显示不同的按钮状态
        //type、 1：找阿姨；2：已录取阿姨；3：可立即预定；4：可立即预定(已经预定)(不可操作)；5：可立即预定(带"预定xxx"按钮)；
        when (typeStr) {
            "1" -> if (typeStr == "1") {
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
            }
            "2" -> if (typeStr == "2") {
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.GONE
            }
            "3" -> if (typeStr == "3") {
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.makesure_text).text = "预约$catenameStr"
            }
            "4" -> if (typeStr == "4") {
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.makesure_text).text = "预约成功，平台将会尽快与您联系"
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).setBackgroundResource(R.drawable.background_button_gradient_red_gray)
                // A disabled view does not fire its click listener, so a type "4" tap does
                // nothing.
                requireView().findViewById<LinearLayout>(R.id.makesure_linear)!!.isEnabled = false
            }
            "5" -> {
                if (typeStr == "5") {
                    //do nothing
                }
            }
            else -> {
            }
        }
        //设置界面
        initWebView()
    }

    @SuppressLint("NewApi")
    private fun setListener() {
        // Back navigation is handed to the host activity.
        requireView().findViewById<ImageView>(R.id.tv_title_left_red).setOnClickListener { _mActivity!!.onBackPressed() }
        requireView().findViewById<LinearLayout>(R.id.title_right_linear_red).setOnClickListener {
            //分享H5链接
            val shareLink = UrlAddress.AUNT_SHOW + "?hid=" + auntHidStr + "&sid=" + auntSidStr
            // Before the detail request succeeds both strings are null, so tapping share does
            // nothing; no image URL is passed.
            if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDesc)) {
                showShareDialog(shareTitle!!, shareDesc!!, shareLink, "")
            }
        }
        requireView().findViewById<LinearLayout>(R.id.makesure_linear).setOnClickListener {
            // Type "3" books directly, "5" requires login first, and "1" selects. Types "2" and
            // "4" do nothing here, and every branch waits for mAuntDetailBean.
            if ("3" == typeStr) {
                //预约阿姨
                if (mAuntDetailBean != null) {
                    showBookAuntDialog(mAuntDetailBean!!.data!!.id)
                }
            } else if ("5" == typeStr) {
                //预约阿姨
                if (mAuntDetailBean != null) {
                    if (!HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                        //登录
                        val dialog = LoginTipDialog(getActivity())
                        dialog.show()
                        // The integer passed to the callback is not used.
                        dialog.setmItemsOnClick { integer ->
                            //刷新数据
                            mLoginBean = AppConfig.getAppConfig(mContext)!!.user
                            //加载阿姨详情数据
                            getAuntDetail()
                        }
                    } else {
                        showBookAuntDialog(mAuntDetailBean!!.data!!.id)
                    }
                }
            } else if ("1" == typeStr) {
                //选择阿姨
                if (mAuntDetailBean != null) {
                    selectAunt(mAuntDetailBean!!.data!!.id)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val webView = requireView().findViewById<BaseX5WebView>(R.id.wv_aunt_detail)
        val settings = webView!!.settings
        settings.allowFileAccess = true// 设置允许访问文件数据
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS// 支持内容重新布局，有三种可以选择
        settings.setSupportZoom(true)// 支持缩放，默认为true。是下面那个的前提。
        settings.builtInZoomControls = true// 设置内置的缩放控件。若为false，则该WebView不可缩放
        // With a wide viewport, the page's viewport meta tag sets the layout width instead of the
        // screen width.
        settings.useWideViewPort = true// 自适应屏幕
        settings.setSupportMultipleWindows(false)
        settings.setAppCacheEnabled(false)
        // DOM storage lets the page use localStorage and sessionStorage.
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        settings.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
        // 设置数据库路径
        settings.setAppCachePath(mActivity.getDir("appcache", 0).path)
        settings.setGeolocationDatabasePath(mActivity.getDir("databases", 0).parent)
        settings.setGeolocationDatabasePath(mActivity.getDir("geolocation", 0).path)
        settings.pluginState = WebSettings.PluginState.ON_DEMAND

        //设置WebViewClient：处理页面导航
        requireView().findViewById<BaseX5WebView>(R.id.wv_aunt_detail).webViewClient = object : WebViewClient() {
            // tel: links go to the system through ACTION_VIEW, which opens a dialer rather than
            // placing a call. Every other URL is reloaded in this same WebView, and returning true
            // keeps navigation out of any external browser.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    true
                } else {
                    view.loadUrl(url)
                    return true
                }
            }

            // Both page hooks only call the base implementation.
            override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(p0, p1, p2)
            }

            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
            }
        }
    }

    /**
     * 选择阿姨
     */
    internal fun selectAunt(hid: String) {
        // The progress dialog opened here is closed in both onSuccess and onFailure.
        showDialog()
        val hashMap = HashMap<String, String>()
        // id and uuid are sent only for a logged-in user, whose mLoginBean must then be non-null.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            hashMap["id"] = mLoginBean!!.data!!.id
            hashMap["uuid"] = mLoginBean!!.data!!.uuid
        }
        hashMap["nid"] = auntNidStr!!
        hashMap["hid"] = hid
        hashMap["version"] = StringUtils.getAppVersionName(AppContext.sAppContext)
        // The signature is computed over every key added above, so it must be the last entry; a
        // key added after this line would be sent unsigned.
        hashMap["sign"] = SignUtil.getInstance().getSign(hashMap)
        LogUtils.e("mHashMap", hashMap.toString())
        HttpUtils.post(mContext, UrlAddress.CHOICE_AUNT, hashMap,
                object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, content: String) {
                        super.onSuccess(statusCode, content)
                        dismissDialog()
                        LogUtils.e("content_选择阿姨接口", content)
                        val entity = Gson().fromJson(content, SelectAuntBean::class.java)
                        // Success needs both status == SUCCESS_CODE and result == 1; any other
                        // combination shows the server's msg.
                        if (entity.status == UrlAddress.SUCCESS_CODE && entity.result == 1) {
                            //录取阿姨，进入雇佣合同页面
                            start(EmploymentContractFragment.newInstance(entity.data, auntNidStr, catenameStr, ""), 2)
                        } else {
                            ToastUtils.show(mContext, entity.msg)
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        // A failure shows the network toast only when there is no connection;
                        // every failure closes the progress dialog.
                        if (!NetWorkUtils.isNetworkConnected(_mActivity!!.applicationContext)) {
                            ToastUtils.show(context, "网络连接出现问题，请重试")
                        }
                        dismissDialog()
                    }
                })
    }

    /**
     * 预定阿姨
     */
    internal fun showBookAuntDialog(id: String) {
        // This guard covers direct callers; the click handlers also check the bean before calling.
        if (mAuntDetailBean == null) {
            ToastUtils.showToast(mActivity, "数据未获取成功")
            return
        }
        // The message is holidaymsg from the detail response. The dialog is not cancelable, so it
        // closes only through its buttons, and only "预约" sends the booking request.
        DialogUtils(mContext).builder()
                .setTitle("预约$catenameStr")
                .setMsg(mAuntDetailBean!!.data!!.holidaymsg)
                .setCancelable(false).setMakesureButton("预约"
                ) {
                    //确定按钮
                    bookAunt(id)
                }
                .setCancleButton("取消") {
                    //取消按钮
                }.show()
    }

    /**
     * 预约阿姨-接口
     */
    private fun bookAunt(hid: String) {
        showDialog()
        val hashMap = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            hashMap["id"] = mLoginBean!!.data!!.id
            hashMap["uuid"] = mLoginBean!!.data!!.uuid
        }
        // This differs from selectAunt, which sends nid with `!!` and no fallback.
        hashMap["nid"] = if (TextUtils.isEmpty(auntNidStr)) "0" else auntNidStr!!//有则为可用id，无参数时为'0'
        hashMap["hid"] = hid
        // The version here comes from ExampleUtil, while selectAunt takes it from StringUtils.
        hashMap["version"] = ExampleUtil.GetVersion(AppContext.mContext)
        hashMap["sid"] = auntSidStr!!
        // As in selectAunt, signing has to follow every other key.
        hashMap["sign"] = SignUtil.getInstance().getSign(hashMap)
        LogUtils.e("mHashMap_预约优质阿姨接口", hashMap.toString())
        HttpUtils.post(mContext, UrlAddress.BOOK_AUNT, hashMap,
                object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, content: String) {
                        super.onSuccess(statusCode, content)
                        dismissDialog()
                        LogUtils.e("content_预约优质阿姨接口", content)
                        val entity = Gson().fromJson(content, MessageBean::class.java)
                        if (entity.status == UrlAddress.SUCCESS_CODE && entity.result == 1) {
                            //预约成功
                            showBookAuntSuccessDialog(entity.msg)
                        } else {
                            ToastUtils.show(mContext, entity.msg)
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        if (!NetWorkUtils.isNetworkConnected(_mActivity!!.applicationContext)) {
                            ToastUtils.show(_mActivity, "网络连接出现问题，请重试")
                        }
                        dismissDialog()
                    }
                })
    }

    /**
     * 预约阿姨成功
     */
    private fun showBookAuntSuccessDialog(msg: String) {
        // This dialog is not cancelable, and its single button leaves the page through
        // onBackPressed.
        DialogUtilsSingle(mContext).builder()
                .setTitle("预约成功")
                .setMsg("您已预约$catenameStr" + "成功\n平台客服将会在2小时内联系您\n请注意电话接听")
                .setCancelable(false).setMakesureButton("好的"
                ) {
                    //关闭页面
                    _mActivity!!.onBackPressed()
                }.show()
    }

    /**
     * 加载阿姨详情数据
     */
    internal fun getAuntDetail() {
        // Unlike the select and book requests, this one shows no progress dialog and sends no
        // version; on login it also signs id and uuid.
        val hashMap = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            hashMap["id"] = mLoginBean!!.data!!.id
            hashMap["uuid"] = mLoginBean!!.data!!.uuid
        }
        hashMap["hid"] = auntHidStr!!
        hashMap["sid"] = auntSidStr!!
        hashMap["sign"] = SignUtil.getInstance().getSign(hashMap)
        LogUtils.e("mHashMap", hashMap.toString())
        HttpUtils.post(mContext, UrlAddress.GET_AUNT_DETAIL, hashMap,
                object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, content: String) {
                        super.onSuccess(statusCode, content)
                        // This is stored only after the status check passes, so the click
                        // handlers' null checks show that a successful response arrived.
                        val bean = Gson().fromJson(content, AuntDetailBean::class.java)
                        if (bean.status == UrlAddress.SUCCESS_CODE && bean.result == 1) {
                            mAuntDetailBean = bean
                            refreshUI(bean.data)
                        } else {
                            ToastUtils.show(mContext, bean.msg)
                        }
                    }

                    // A failure only reaches the base handler. The title then keeps the argument
                    // name and mAuntDetailBean stays null, so share and the bottom button do
                    // nothing.
                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                    }
                })
    }

    /**
     * 刷新UI
     */
    private fun refreshUI(data: AuntDetailBean.DataBean?) {
        // On the success path the response must carry data, because `!!` is applied here.
        requireView().findViewById<TextView>(R.id.tv_title_middle_red).text = data!!.catename + "详情"

        // Setting both share strings is what lets the share button act.
        shareTitle = "雇吧精选" + data.catename + "推荐"
        shareDesc = "好友为您推荐优秀" + data.catename + "，去看看吧"

        // Only type "5" changes the button here; types "1" to "4" keep what initView set. An
        // isbook of 1 gives the greyed, disabled "already booked" state used for type "4", and any
        // other value shows a booking label built from the server catename.
        if (typeStr == "5") {
            requireView().findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE

            if (data.isbook == 1) {
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.makesure_text).text = "预约成功，平台将会尽快与您联系"
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).setBackgroundResource(R.drawable.background_button_gradient_red_gray)
                requireView().findViewById<LinearLayout>(R.id.makesure_linear)!!.isEnabled = false
            } else {
                requireView().findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.makesure_text).text = "预约${data.catename}"
            }

        }
    }

    /**
     * 分享到微信===弹窗
     */
    private fun showShareDialog(title: String, desc: String, link: String, imgUrl: String) {
        // The layout fills the screen, and dialog_linear acts as the backdrop that closes it.
        val layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null)
        val weixinfriends_linear = layout.findViewById(R.id.weixinfriends_linear) as LinearLayout
        val weixinquan_linear = layout.findViewById(R.id.weixinquan_linear) as LinearLayout
        val copy_linear = layout.findViewById(R.id.copy_linear) as LinearLayout
        val message_linear = layout.findViewById(R.id.message_linear) as LinearLayout
        val dialog_linear = layout.findViewById(R.id.dialog_linear) as LinearLayout
        //获取PopupWindow实例
        val window = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Being focusable and outside-touchable lets back presses and outside taps dismiss the
        // popup; with clipping off, it may extend past the screen bounds.
        window.isFocusable = true
        window.isOutsideTouchable = true
        window.isClippingEnabled = false
        //在底部显示
        window.showAtLocation(requireActivity().window.decorView,
                Gravity.BOTTOM, 0, 0)
        // When UMShareUtils reports Weixin as unavailable, both Weixin options are hidden, leaving
        // copy-link and SMS.
        if (!UMShareUtils.isWeixinAvilible(mActivity)) {
            weixinfriends_linear.setVisibility(View.GONE)
            weixinquan_linear.setVisibility(View.GONE)
        }
        //微信好友
        weixinfriends_linear.setOnClickListener {
            // Each share option calls its UMShareUtils method and then closes the popup.
            UMShareUtils.shareWeixinFriends(mActivity, title, desc, link, imgUrl)
            window.dismiss()
        }
        //微信朋友圈
        weixinquan_linear.setOnClickListener {
            UMShareUtils.shareWeixinQuan(mActivity, title, desc, link, imgUrl)
            window.dismiss()
        }
        //链接
        copy_linear.setOnClickListener {
            UMShareUtils.copyMessage(mActivity, link)
            window.dismiss()
        }
        //短信
        message_linear.setOnClickListener {
            UMShareUtils.shareMessage(mActivity, desc, link)
            window.dismiss()
        }
        // Tapping the backdrop closes the popup without sharing.
        dialog_linear.setOnClickListener { window.dismiss() }
    }

    companion object {

        /**
         * Each parameter is stored under the key that onCreate reads; nulls are stored as they
         * are, so a null type reaches typeStr through onCreate.
         */
        fun newInstance(type: String?, hid: String?, sid: String?, nid: String?, catename: String?): AuntDetailWebPageFragment {
            val args = Bundle()
            val fragment = AuntDetailWebPageFragment()
            args.putString("hid", hid)
            args.putString("sid", sid)
            args.putString("nid", nid)
            args.putString("type", type)
            args.putString("catename", catename)
            fragment.arguments = args
            return fragment
        }
    }


}
