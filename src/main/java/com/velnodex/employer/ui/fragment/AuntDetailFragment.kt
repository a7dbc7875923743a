/*
 * Shows one profile, keyed by hid and sid with an optional nid, and lets the user hire, book or
 * share it. After the enter animation the fragment builds its views, wires listeners and adapters,
 * then sends three signed POST requests. Their callbacks fill the header, the service list and the
 * match score, and a successful detail response also loads the first page of comments. typeStr,
 * read from the arguments, decides how the bottom action button looks and which guide runs.
 * Request callbacks and click handlers share the parsed beans, the backing lists and dissPage, so
 * views and adapters must exist before any response arrives.
 */
package com.velnodex.employer.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v4.view.ViewPager
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.app.hubert.guide.util.ScreenUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velnodex.employer.AppContext
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseFragment
import com.velnodex.employer.bean.AuntDetailBean
import com.velnodex.employer.bean.AuntDetailBean.DataBean.WorkBean
import com.velnodex.employer.bean.CommentsBean
import com.velnodex.employer.bean.GetServeInfoBean
import com.velnodex.employer.bean.GetServeInfoBean.DataBeanX.DataBean.AttrBean
import com.velnodex.employer.bean.MessageBean
import com.velnodex.employer.bean.NeedServeBean
import com.velnodex.employer.bean.SelectAuntBean
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.jpush.ExampleUtil
import com.velnodex.employer.ui.activity.LoadUrlActivity
import com.velnodex.employer.ui.adapter.CommentsAdapter
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.DialogUtilsSingle
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.SizeUtils
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.utils.UMShareUtils
import com.velnodex.employer.view.MatchPopupWindow
import com.velnodex.employer.view.RoundAngleImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.stx.xhb.xbanner.XBanner
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.ArrayList
import java.util.HashMap
import me.yokeyword.fragmentation.ISupportFragment
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

/**
 * Every request method follows the same pattern. It adds id and uuid from mLoginBean only when the
 * isLogin preference is true, adds its own keys, then signs the map with SignUtil and posts it
 * through HttpUtils. The sign key goes in last, so the signature covers every other key and never
 * itself. showDialog and dismissDialog bracket each call, and stop ends the refresh and load-more
 * states of the pull-to-refresh layout.
 */
class AuntDetailFragment : BaseFragment() {

    /**
     * Width factor for the grey track under the picture gallery: 10 dp × 8 gives an 80 dp track,
     * the same 80 that onPageSelected divides among the images to size the red indicator.
     */
    private val allTotal = 8

    /**
     * hid and sid are unwrapped with !! in every request that sends them, so a fragment built
     * without them fails on its first request.
     */
    private var auntHidStr: String? = null
    private var auntSidStr: String? = null
    /**
     * nid may be null or empty: getNeedServe then hides the match section, bookAunt sends "0", but
     * selectAunt unwraps it with !!.
     */
    private var auntNidStr: String? = null
    private var catenameStr: String? = null
    /**
     * Starts as "1", but onCreate overwrites it with the type argument. initView, refreshUI and
     * getServiceList compare it against "1" to "5" to pick button text, label wording and the
     * guide.
     */
    internal var typeStr = "1"
    /**
     * Holds the last parsed detail response even when its status or result signals failure;
     * showBookAuntDialog refuses to open only while it is still null.
     */
    var mAuntDetailBean: AuntDetailBean? = null
    /**
     * Set by getNeedServe whatever the response status; the match-detail click does nothing until
     * a response has arrived.
     */
    private var mNeedServeBean: NeedServeBean? = null
    /**
     * Created in initView; the click handler registered in setListener and the adapters depend on
     * that, so initView must run before setListener.
     */
    private lateinit var matchPop: MatchPopupWindow
    /**
     * The service and work adapters are built over these two list objects, and the code refills
     * them in place with clear and addAll before notifying, never by reassigning the field.
     */
    private var serviceList = ArrayList<AttrBean>()
    private var workList = ArrayList<WorkBean>()
    /**
     * Accumulated comments across pages; getAuntDiss clears it only when loading page 1.
     */
    private var listComment = ArrayList<CommentsBean.DataBean>()
    /**
     * 1-based comment page. Refresh and refreshUI reset it to 1, load-more increments it, and a
     * failed load rolls it back.
     */
    private var dissPage = 1
    private lateinit var commentsAdapter: CommentsAdapter
    /**
     * Set only in refreshUI after a successful detail response; both share buttons check
     * isInitialized and ignore clicks before then.
     */
    private lateinit var shareTitle: String
    private lateinit var shareDesc: String
    /**
     * Number of gallery images from the last detail response, used as the divisor when sizing the
     * red indicator; it starts at 1 so the indicator has a width before data arrives.
     */
    private var redTotal = 1

    companion object {
        /**
         * Packs all five values into the argument bundle under the keys onCreate reads back. Any
         * of them may be null, and only type has a fallback, the field default of "1" that
         * onCreate overwrites.
         */
        fun newInstance(
            type: String?, hid: String?, sid: String?, nid: String?,
            catename: String?
        ): AuntDetailFragment {
            val args = Bundle()
            val fragment = AuntDetailFragment()
            args.putString("hid", hid)
            args.putString("sid", sid)
            args.putString("nid", nid)
            args.putString("type", type)
            args.putString("catename", catename)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copies the arguments into fields before any view exists. When arguments are missing, every
     * id stays null and typeStr keeps "1".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            auntHidStr = it.getString("hid")
            auntSidStr = it.getString("sid")
            auntNidStr = it.getString("nid")
            typeStr = it.getString("type")
            catenameStr = it.getString("catename")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing a null parent means the root's XML layout params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_aunt_detail, null)
    }

    /**
     * Setup waits until the enter animation ends. The order matters: initView creates matchPop,
     * setListener registers handlers that use it, and setAdapter attaches the adapters that the
     * responses from getData update and notify.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        //初始化控件
        initView()
        //初始化事件
        setListener()
        //初始化适配器
        setAdapter()
        //初始化数据
        getData()
    }

    /**
     * 添加加载等待弹窗,网络请求
     */
    private fun getData() {
        // Each of the three requests calls showDialog and dismisses it in its own callback. Only
        // getAuntDetail, and the comments call it triggers, end the pull-to-refresh state.
        getAuntDetail()
        getServiceList()
        getNeedServe()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // Uses catenameStr from the arguments for now; refreshUI later replaces the red title with
        // the catename from the server.
        view!!.findViewById<TextView>(R.id.tv_title_middle_red).text = catenameStr + "详情"
        view!!.findViewById<TextView>(R.id.tv_title_middle).text = catenameStr + "详情"
        view!!.findViewById<TextView>(R.id.tv_title_right_red)
            .setBackgroundResource(R.mipmap.icon_share_white)

        //匹配度评测弹窗
        val contentView = View.inflate(context, R.layout.pop_match, null)
        // A width and height of -1 equal ViewGroup.LayoutParams.MATCH_PARENT, so the match popup
        // covers the whole window.
        matchPop = MatchPopupWindow(contentView, -1, -1, activity as Activity)
        matchPop.setBackgroundDrawable(ColorDrawable(-0x50000000))
        // With clipping off, the popup may draw past the screen bounds, for example under the
        // status bar.
        matchPop.isClippingEnabled = false
        // Type "1" shows the hire button with its guide. "2" hides the button. "3" shows a booking
        // label. "4" shows a greyed, disabled "booking succeeded" state. "5" is left to refreshUI,
        // which decides once isbook is known.
        when (typeStr) {//设置顶部文字事件
            "1" -> {
                view!!.findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
                showGuide("雇佣")
            }
            "2" -> view!!.findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.GONE
            "3" -> {
                view!!.findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.makesure_text).text = "预约" + catenameStr
                showGuide("预约")
            }
            "4" -> {
                view!!.findViewById<LinearLayout>(R.id.makesure_linear).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.makesure_text).text =
                    "预约成功，平台将会尽快与您联系"
                view!!.findViewById<LinearLayout>(R.id.makesure_linear)
                    .setBackgroundResource(R.drawable.background_button_gradient_red_gray)
                // Disabling the layout keeps the click listener attached in setAdapter from firing
                // for an already booked profile.
                view!!.findViewById<LinearLayout>(R.id.makesure_linear).isEnabled = false
                showGuide("预约")
            }
            "5" -> {
            }
        }

        // 设置进度条的样式
        val lineParams = view!!.findViewById<View>(R.id.line_gray)
            .layoutParams as RelativeLayout.LayoutParams
        // 10 dp per unit × allTotal 8 = 80 dp, converted to pixels by SizeUtils.
        lineParams.width = SizeUtils.dp2px(10f * allTotal.toFloat())

        lineParams.height = SizeUtils.dp2px(6f)
        view!!.findViewById<View>(R.id.line_gray).layoutParams = lineParams
    }

    @SuppressLint("NewApi")
    private fun setListener() {
        //进入匹配度评测
        view!!.findViewById<TextView>(R.id.tv_match_detail).setOnClickListener {
            // The match popup opens only when isClickAllowed returns true.
            if (StringUtils.isClickAllowed()) {
                // Each level of the nested response is checked for null; if any level is missing,
                // the popup stays closed.
                mNeedServeBean?.let {
                    if (it.data != null) {
                        if (it.data.data != null) {
                            if (it.data.data.data != null) {
                                // Builds one text line per attribute as name, a full-width colon,
                                // then the value, with "无" when the value is empty; for example, a
                                // name "年龄" with an empty value gives "年龄：无".
                                val data = ArrayList<String>()
                                it.data.data.data.forEach { attrData ->
                                    data.add(
                                        attrData.name + "：" + (if (TextUtils.isEmpty(
                                                attrData.value
                                            )
                                        ) "无" else attrData.value)
                                    )
                                }
                                // Passes the match ratio from the same response together with the
                                // lines, then starts the popup's animation once it is showing.
                                matchPop.setData(it.data.data.mcratio, data)
                                // The activity check skips showing the popup when the fragment is
                                // no longer attached.
                                if (activity != null) {
                                    matchPop.showAtLocation(
                                        activity!!.window.decorView,
                                        Gravity.NO_GRAVITY,
                                        0,
                                        0
                                    )
                                    matchPop.startMatchAnim()
                                }
                            }
                        }
                    }
                }
            }
        }
        //点击返回按钮
        view!!.findViewById<ImageView>(R.id.tv_title_left).setOnClickListener { _mActivity.onBackPressed() }
        view!!.findViewById<ImageView>(R.id.tv_title_left_red).setOnClickListener { _mActivity.onBackPressed() }
        //分享按钮
        view!!.findViewById<LinearLayout>(R.id.title_right_linear).setOnClickListener {
            // The share link carries only hid and sid; title and description come from the detail
            // response, and the image URL is passed empty.
            if (!::shareTitle.isInitialized) return@setOnClickListener
            val url =
                UrlAddress.AUNT_SHOW + "?hid=" + auntHidStr + "&sid=" + auntSidStr
            showShareDialog(
                shareTitle, shareDesc, url, ""
            )
        }

        // Second share button in the red title bar, identical to the first; the share guide
        // highlights this one.
        view!!.findViewById<LinearLayout>(R.id.title_right_linear_red).setOnClickListener {
            if (!::shareTitle.isInitialized) return@setOnClickListener
            val url =
                UrlAddress.AUNT_SHOW + "?hid=" + auntHidStr + "&sid=" + auntSidStr
            showShareDialog(
                shareTitle, shareDesc, url, ""
            )
        }
        view!!.findViewById<TextView>(R.id.tv_level_content)
            .setOnClickListener {
                // Opens the agreement page in LoadUrlActivity with a comefrom value of 9 and the
                // AGREEMENT URL.
                val intent = Intent(mContext, LoadUrlActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("comefrom", 9)
                bundle.putString("loadurl", UrlAddress.AGREEMENT)
                intent.putExtras(bundle)
                startActivity(intent)
            }

        //设置刷新
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                // Pull-to-refresh resets paging and repeats all three requests. Comments are not
                // requested here; they reload when the detail response reaches refreshUI.
                override fun onRefresh(it: RefreshLayout) {
                    dissPage = 1
                    getData()
                }
            })
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                // Load-more asks only for the next comments page. getAuntDiss rolls dissPage back
                // if that page fails, so the next attempt asks for the same page.
                override fun onLoadMore(it: RefreshLayout) {
                    ++dissPage
                    getAuntDiss()
                }
            })

        //设置选项卡选择事件
        view!!.findViewById<TextView>(R.id.evaluation_text).setOnClickListener {
            // The two tab handlers mirror each other: the tapped label turns red and shows its
            // underline and panel, the other turns black and hides its own.
            view!!.findViewById<TextView>(R.id.evaluation_text)
                .setTextColor(Color.RED)
            view!!.findViewById<View>(R.id.evaluation_view).visibility =
                View.VISIBLE
            view!!.findViewById<TextView>(R.id.impression_text).setTextColor(Color.BLACK)
            view!!.findViewById<View>(R.id.impression_view).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_service_impression).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_service_evaluation).visibility = View.VISIBLE
        }
        view!!.findViewById<TextView>(R.id.impression_text).setOnClickListener {
            view!!.findViewById<TextView>(R.id.evaluation_text).setTextColor(Color.BLACK)
            view!!.findViewById<View>(R.id.evaluation_view).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.impression_text).setTextColor(Color.RED)
            view!!.findViewById<View>(R.id.impression_view).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_service_impression).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_service_evaluation).visibility = View.GONE
        }


        // Scroll distance in pixels over which the red title bar fades in; beyond it the bar is
        // fully opaque.
        val height = DensityUtil.dp2px(74.5f)
        view!!.findViewById<NestedScrollView>(R.id.all_scroll)
            .setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (view!!.findViewById<View>(R.id.ll_red_title_bar) == null) {
                    return@OnScrollChangeListener
                }
                // At the top the bar is fully transparent. Within the threshold, alpha grows with
                // scroll distance. Past the threshold it is fully opaque, using the same RGB in
                // every case.
                if (scrollY <= 0) {
                    view!!.findViewById<RelativeLayout>(R.id.ll_red_title_bar)
                        .setBackgroundColor(Color.argb(0, 249, 75, 78))
                } else if (1 <= scrollY && height >= scrollY) {
                    // Scale is measured against the bar's own height, not the threshold. For a 150
                    // px bar at scrollY 75, scale is 0.5 and alpha is 100 + 25 × 0.5 = 112.5,
                    // truncated to 112.
                    val scale = scrollY / (view!!.findViewById<RelativeLayout>(R.id.ll_red_title_bar).height).toFloat()
                    val alpha = 100 + 25 * scale
                    view!!.findViewById<RelativeLayout>(R.id.ll_red_title_bar)
                        .setBackgroundColor(Color.argb(alpha.toInt(), 249, 75, 78))
                } else {
                    view!!.findViewById<RelativeLayout>(R.id.ll_red_title_bar)
                        .setBackgroundColor(Color.argb(255, 249, 75, 78))
                }
            })
    }

    private fun setAdapter() {
        // The service adapter renders serviceList as title and value rows, filled later by
        // getServiceList.
        view!!.findViewById<RecyclerView>(R.id.rv_service_content).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_service_content).adapter =
            object : SuperAdapter<AttrBean>(
                context,
                serviceList,
                R.layout.item_service_content
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: AttrBean
                ) {
                    holder.setText(R.id.tv_title, item.name + "：")
                    holder.setText(
                        R.id.tv_content,
                        if (TextUtils.isEmpty(item.value)) "无" else item.value
                    )
                }
            }
        view!!.findViewById<RecyclerView>(R.id.rv_work_experience).layoutManager =
            LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv_work_experience).adapter =
            object : SuperAdapter<WorkBean>(
                activity,
                workList,
                R.layout.item_work_experience
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: WorkBean
                ) {
                    // A work period shows as start and end joined by "-"; null dates would appear
                    // as the text "null".
                    holder.setText(R.id.tv_work_time, item.startdate.toString() + "-" + item.enddate)
                    holder.setText(R.id.tv_work_content, item.content)
                }
            }

        // The comments list has a fixed size and does not take focus; it starts showing the
        // comments_null view until data arrives.
        view!!.findViewById<RecyclerView>(R.id.rv_service_evaluation).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_service_evaluation).isFocusable = false
        view!!.findViewById<RecyclerView>(R.id.rv_service_evaluation).layoutManager = LinearLayoutManager(context)
        // Created once here; getAuntDiss reads it, so setAdapter must run before the first
        // comments request.
        commentsAdapter = CommentsAdapter(R.layout.item_comments)
        val nullView = LayoutInflater.from(mContext).inflate(R.layout.comments_null, null)
        commentsAdapter.emptyView = nullView
        view!!.findViewById<RecyclerView>(R.id.rv_service_evaluation).adapter = commentsAdapter

        //雇佣按钮点击事件
        view!!.findViewById<LinearLayout>(R.id.makesure_linear).setOnClickListener(
            AuntDetailClickListener(
                this
            )
        )
    }

    /**
     * 雇佣
     */
    internal fun selectAunt(hid: String) {
        // Sends the hire request. Only when both status equals SUCCESS_CODE and result is 1 does
        // it open the contract screen with the returned data; otherwise it shows the server
        // message as a toast.
        showDialog()
        val mHashMap = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            mHashMap["id"] = mLoginBean.data.id
            mHashMap["uuid"] = mLoginBean.data.uuid
        }
        // Unlike bookAunt, this path has no fallback for a missing nid.
        mHashMap["nid"] = auntNidStr!!
        mHashMap["hid"] = hid//id
        // The version here comes from StringUtils, whereas bookAunt reads it from ExampleUtil.
        mHashMap["version"] = StringUtils.getAppVersionName(AppContext.sAppContext)
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        LogUtils.e("mHashMap", mHashMap.toString())
        HttpUtils.post(
            mContext,
            UrlAddress.CHOICE_AUNT,
            mHashMap,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    dismissDialog()
                    LogUtils.e("content_选择阿姨接口", content)
                    val selectAuntBean = Gson().fromJson(content, SelectAuntBean::class.java)
                    if (selectAuntBean.status == UrlAddress.SUCCESS_CODE && selectAuntBean.result == 1) {
                        // SINGLETASK is the Fragmentation launch mode that reuses an instance of
                        // the contract fragment already in the stack instead of pushing a second
                        // one.
                        start(
                            EmploymentContractFragment.newInstance(
                                selectAuntBean.data, auntNidStr, catenameStr, ""
                            ) as ISupportFragment, ISupportFragment.SINGLETASK
                        )
                    } else {
                        ToastUtils.show(mContext, selectAuntBean.msg)
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    // A failed request only dismisses the loading dialog; no message is shown.
                    dismissDialog()
                }
            })
    }

    /**
     * 预约优质阿姨
     */
    internal fun showBookAuntDialog(hid: String) {
        // Refuses to open while no detail response has been parsed, because the dialog body reads
        // holidaymsg from it.
        if (mAuntDetailBean == null) {
            ToastUtils.showToast(mActivity, "数据未获取成功")
            return
        }
        // The confirm button runs bookAunt with the same hid; cancel goes to EmptyClickListener.
        // The dialog cannot be cancelled by tapping outside it.
        DialogUtils(mContext)
            .builder()
            .setTitle("预约" + catenameStr)
            .setMsg(mAuntDetailBean!!.data.holidaymsg)
            .setCancelable(false)
            .setMakesureButton("预约") { bookAunt(hid) }
            .setCancleButton("取消", EmptyClickListener)
            .show()
    }

    /**
     * 预约优质阿姨
     */
    private fun bookAunt(hid: String) {
        // Books the profile. The request sends sid in addition to nid and hid. A success response
        // opens the success dialog; any other response shows the server message.
        showDialog()
        val mHashMap = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            mHashMap["id"] = mLoginBean.data.id
            mHashMap["uuid"] = mLoginBean.data.uuid
        }
        // An empty or null nid is sent as "0", so booking works from screens that have no nid.
        mHashMap["nid"] = if (TextUtils.isEmpty(auntNidStr)) {
            "0"
        } else {
            auntNidStr!!
        }
        mHashMap["hid"] = hid//id
        mHashMap["version"] =
            ExampleUtil.GetVersion(AppContext.mContext)
        // sid is unwrapped here, so booking needs it even though nid may be absent.
        mHashMap["sid"] = auntSidStr!!
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        LogUtils.e("mHashMap_预约优质阿姨接口", mHashMap.toString())
        HttpUtils.post(
            mContext,
            UrlAddress.BOOK_AUNT,
            mHashMap,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    dismissDialog()
                    LogUtils.e("content_预约优质阿姨接口", content)
                    val msgBean = Gson().fromJson(content, MessageBean::class.java)
                    if (msgBean.status == UrlAddress.SUCCESS_CODE && msgBean.result == 1) {
                        showBookAuntSuccessDialog(msgBean.msg)
                    } else {
                        ToastUtils.show(mContext, msgBean.msg)
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    dismissDialog()
                }
            })
    }

    /**
     * A single-button, non-cancellable confirmation; pressing it leaves this screen through the
     * activity's back handling. The msg argument is not used, and the text is built from
     * catenameStr.
     */
    private fun showBookAuntSuccessDialog(msg: String) {
        DialogUtilsSingle(mContext)
            .builder()
            .setTitle("预约成功")
            .setMsg("您已预约" + catenameStr + "成功\n平台客服将会在2小时内联系您\n请注意电话接听")
            .setCancelable(false)
            .setMakesureButton("好的") { _mActivity.onBackPressed() }
            .show()
    }


    /**
     * 阿姨详情数据
     */
    internal fun getAuntDetail() {
        // Loads the main profile. Success feeds refreshUI, and either outcome ends the
        // pull-to-refresh state through stop.
        showDialog()
        val mHashMap = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            mHashMap["id"] = mLoginBean.data.id
            mHashMap["uuid"] = mLoginBean.data.uuid
        }
        mHashMap["hid"] = auntHidStr!!
        mHashMap["sid"] = auntSidStr!!
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        LogUtils.e("mHashMap", mHashMap.toString())
        HttpUtils.post(
            mContext,
            UrlAddress.GET_AUNT_DETAIL,
            mHashMap,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    dismissDialog()
                    // The bean is stored before the status check, so a failed response still
                    // unlocks showBookAuntDialog.
                    mAuntDetailBean = Gson().fromJson(content, AuntDetailBean::class.java)
                    if (mAuntDetailBean!!.status == UrlAddress.SUCCESS_CODE && mAuntDetailBean!!.result == 1) {
                        // refreshUI runs before stop and itself starts the comments request, so
                        // the refresh state can finish while comments are still loading.
                        refreshUI(mAuntDetailBean!!.data)
                        stop()
                    } else {
                        ToastUtils.show(mContext, mAuntDetailBean!!.msg)
                        stop()
                    }
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    stop()
                    dismissDialog()
                }
            })
    }

    /**
     * 阿姨服务内容
     */
    private fun getServiceList() {
        // Loads the salary and service attributes. This request does not call stop, so it never
        // ends a refresh on its own.
        showDialog()
        val params = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            params["id"] = mLoginBean.data.id
            params["uuid"] = mLoginBean.data.uuid
        }
        params["sid"] = auntSidStr!!
        val sign = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        LogUtils.e("mHashMap", params.toString())
        HttpUtils.post(
            mContext,
            UrlAddress.GET_SERVE_INFO,
            params,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val serviceListBean =
                        GsonUtils.getInstance().parseJson(content, GetServeInfoBean::class.java)
                    if (serviceListBean.status == UrlAddress.SUCCESS_CODE && serviceListBean.result == 1) {
                        if (serviceListBean.data != null) {
                            if (serviceListBean.data.data != null) {
                                // The salary and list are updated only when data, data.data and
                                // attr are all present; otherwise the views keep their previous
                                // content.
                                if (serviceListBean.data.data.attr != null) {
                                    var str = ""
                                    // Maps units to a suffix: 1 per day, 2 per week, 3 per month,
                                    // 4 per time; any other code gives no suffix. For example,
                                    // price "200" with units 3 shows 200元/月.
                                    when (serviceListBean.data.data.units) {
                                        1 -> str = "/天"
                                        2 -> str = "/周"
                                        3 -> str = "/月"
                                        4 -> str = "/次"
                                    }
                                    // Type "1" shows the plain salary label; every other type uses
                                    // the expected-salary wording.
                                    if (typeStr == "1") {
                                        view!!.findViewById<TextView>(R.id.tv_expected_salary).text =
                                                "薪资：" + serviceListBean.data.data.price + "元" + str
                                    } else {
                                        view!!.findViewById<TextView>(R.id.tv_expected_salary).text =
                                                "期望薪资：" + serviceListBean.data.data.price + "元" + str
                                    }
                                    serviceList.clear()
                                    serviceList.addAll(serviceListBean.data.data.attr)
                                    // The section stays visible if there are attributes or a
                                    // price; it hides only when both are empty.
                                    if (serviceList.isEmpty()) {
                                        if (TextUtils.isEmpty(serviceListBean.data.data.price)) {
                                            view!!.findViewById<LinearLayout>(R.id.ll_service_content).visibility = View.GONE
                                        } else {
                                            view!!.findViewById<LinearLayout>(R.id.ll_service_content).visibility = View.VISIBLE
                                        }
                                    } else {
                                        view!!.findViewById<LinearLayout>(R.id.ll_service_content).visibility = View.VISIBLE
                                    }

                                    // The adapter reads serviceList directly, so the list must be
                                    // refilled before this notify.
                                    view!!.findViewById<RecyclerView>(R.id.rv_service_content).adapter.notifyDataSetChanged()
                                }

                            }

                        }
                    } else {
                        ToastUtils.show(mContext, serviceListBean.msg)
                    }
                    // The dialog is dismissed after the UI update on success, and also when the
                    // status check fails.
                    dismissDialog()
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    dismissDialog()
                }
            })
    }

    /**
     *  需求匹配
     */
    private fun getNeedServe() {
        // Without nid there is nothing to match against, so the match section and its two
        // background images are hidden and no request is sent.
        if (TextUtils.isEmpty(auntNidStr)) {
            view!!.findViewById<LinearLayout>(R.id.ll_match).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_compatibility_line_bg).visibility = View.GONE
            view!!.findViewById<ImageView>(R.id.iv_compatibility_bg).visibility = View.GONE
            return
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_match).visibility = View.VISIBLE
        }
        showDialog()
        val params = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            params["id"] = mLoginBean.data.id
            params["uuid"] = mLoginBean.data.uuid
        }
        params["hid"] = auntHidStr!!
        params["sid"] = auntSidStr!!
        params["nid"] = auntNidStr!!
        val sign = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        LogUtils.e("mHashMap", params.toString())
        HttpUtils.post(
            mContext,
            UrlAddress.NEED_SERVE,
            params,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val needServeBean =
                        GsonUtils.getInstance().parseJson(content, NeedServeBean::class.java)
                    // Stored before the status check; the match popup still guards against missing
                    // nested data.
                    mNeedServeBean = needServeBean
                    if (needServeBean.status == UrlAddress.SUCCESS_CODE && needServeBean.result == 1) {
                        // On success, the response fills the description, a percentage label such
                        // as "匹配度：85%", and the progress bar.
                        view!!.findViewById<TextView>(R.id.tv_mcratio_cotent).text =
                                needServeBean.data.data.desc
                        view!!.findViewById<TextView>(R.id.tv_mcratio).text = "匹配度：" + needServeBean.data.data.mcratio + "%"
                        // setProgress with animation needs API 24 (Android N); older devices set
                        // the value without animation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            view!!.findViewById<ProgressBar>(R.id.pb_mcratio).setProgress(
                                needServeBean.data.data.mcratio,
                                true
                            )
                        } else {
                            view!!.findViewById<ProgressBar>(R.id.pb_mcratio).setProgress(needServeBean.data.data.mcratio)
                        }

                    } else {
                        ToastUtils.show(mContext, needServeBean.msg)
                    }
                    dismissDialog()
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    dismissDialog()
                }
            })
    }

    /**
     * 阿姨评价列表
     */
    private fun getAuntDiss() {
        // Loads one page of comments for dissPage with AppConfig.pageSize as the limit; the type
        // key is always "0".
        showDialog()
        val mHashMap = HashMap<String, String>()
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            mHashMap["id"] = mLoginBean.data.id
            mHashMap["uuid"] = mLoginBean.data.uuid
        }
        mHashMap["sid"] = auntSidStr!!
        mHashMap["hid"] = auntHidStr!!
        mHashMap["page"] = dissPage.toString()
        mHashMap["limit"] = AppConfig.pageSize
        mHashMap["type"] = "0"
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        LogUtils.e("mHashMap_评论", mHashMap.toString())
        HttpUtils.post(
            mContext,
            UrlAddress.GET_AUNT_DISS,
            mHashMap,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    dismissDialog()
                    LogUtils.e("content_获取阿姨详情评论数据接口", content)
                    val commentsBean = Gson().fromJson(content, CommentsBean::class.java)
                    if (commentsBean.status == UrlAddress.SUCCESS_CODE && commentsBean.result == 1) {
                        // Page 1 replaces the list; later pages append to it.
                        if (dissPage == 1) {
                            listComment.clear()
                        }
                        listComment.addAll(commentsBean.data)
                        // The same accumulated list object is handed to the adapter on every page.
                        commentsAdapter.setNewData(listComment)

                    } else {
                        ToastUtils.show(mContext, commentsBean.msg)
                        // Rolls back a failed load-more so it is retried. For example, if page 3
                        // fails, dissPage returns to 2 and the next load-more asks for 3 again;
                        // page 1 is never decremented.
                        if (dissPage > 1) --dissPage
                    }
                    stop()
                }

                override fun onFailure(error: Throwable) {
                    super.onFailure(error)
                    dismissDialog()
                    if (dissPage > 1) --dissPage
                    stop()
                }
            })

    }

    /**
     * 显示阿姨信息
     * @param info
     */
    private fun refreshUI(info: AuntDetailBean.DataBean) {
        // Fills every profile view from a successful detail response and then starts the comments
        // request. Title and share texts are rebuilt from the server's catename.
        view!!.findViewById<TextView>(R.id.tv_title_middle_red).text = info.catename + "详情"
        shareTitle = "雇吧精选" + info.catename + "推荐"
        shareDesc = "好友为您推荐优秀" + info.catename + "，去看看吧"
        // Only type "5" is handled here. isbook 1 shows the disabled "booked" state, like type "4"
        // in initView; any other value shows the booking label.
        when (typeStr) {
            "5" -> {
                view!!.findViewById<LinearLayout>(R.id.makesure_linear).visibility =
                        View.VISIBLE
                if (info.isbook == 1) {
                    view!!.findViewById<LinearLayout>(R.id.makesure_linear).visibility =
                            View.VISIBLE
                    view!!.findViewById<TextView>(R.id.makesure_text).text =
                        "预约成功，平台将会尽快与您联系"
                    view!!.findViewById<LinearLayout>(R.id.makesure_linear)
                        .setBackgroundResource(R.drawable.background_button_gradient_red_gray)
                    view!!.findViewById<LinearLayout>(R.id.makesure_linear).isEnabled = false
                } else {
                    view!!.findViewById<LinearLayout>(R.id.makesure_linear).visibility =
                            View.VISIBLE
                    view!!.findViewById<TextView>(R.id.makesure_text).text =
                            "预约" + info.catename
                }
            }
        }
        // A null or empty work list hides both the work section and its divider; otherwise the
        // list is refilled and shown.
        if (info.workBean == null || info.workBean.isEmpty()) {
            view!!.findViewById<LinearLayout>(R.id.ll_work).visibility = View.GONE
            view!!.findViewById<View>(R.id.v_work).visibility = View.GONE
        } else {
            workList.clear()
            workList.addAll(info.workBean)
            view!!.findViewById<RecyclerView>(R.id.rv_work_experience).adapter.notifyDataSetChanged()
            view!!.findViewById<LinearLayout>(R.id.ll_work).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.v_work).visibility = View.VISIBLE
        }
        Glide.with(_mActivity)
            .load(info.pic)
            .into(view!!.findViewById<RoundAngleImageView>(R.id.iv_aunt_head))
        // Tapping the avatar opens the image viewer on a one-item list holding the same picture.
        val headImgs: ArrayList<String> = ArrayList()
        headImgs.add(info.pic)
        view!!.findViewById<RoundAngleImageView>(R.id.iv_aunt_head).setOnClickListener {
            HelpUtils.seeBigImg(mContext, headImgs, 0)
        }
        view!!.findViewById<TextView>(R.id.tv_name).text = info.name
        // The education field is always hidden, whatever the response holds.
        view!!.findViewById<TextView>(R.id.tv_education).visibility = View.GONE
        if (!TextUtils.isEmpty(info.nation)) {
            view!!.findViewById<TextView>(R.id.tv_nation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_nation).text = "民族：${info.nation}"
        } else {
            view!!.findViewById<TextView>(R.id.tv_nation).visibility = View.GONE
        }

        // With no impressions, the tag layout is hidden and impression_linear is shown instead.
        if (info.userimpre == null || info.userimpre.isEmpty()) {
            view!!.findViewById<TagFlowLayout>(R.id.tfl_service_impression).visibility =
                    View.GONE
            view!!.findViewById<LinearLayout>(R.id.impression_linear).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TagFlowLayout>(R.id.tfl_service_impression).visibility =
                    View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.impression_linear).visibility = View.GONE
            view!!.findViewById<TagFlowLayout>(R.id.tfl_service_impression)
                .adapter = ImpressionTagAdapter(this, info, info.userimpre)
        }
        if (!TextUtils.isEmpty(info.attribute)) {
            view!!.findViewById<TextView>(R.id.tv_chinese_zodiac).text =
                    "属相：" + info.attribute
        } else {
            view!!.findViewById<TextView>(R.id.tv_chinese_zodiac).text = "属相：未填写"
        }

        if (!TextUtils.isEmpty(info.constellation)) {
            view!!.findViewById<TextView>(R.id.tv_constellation).text =
                    "星座：" + info.constellation
        } else {
            view!!.findViewById<TextView>(R.id.tv_constellation).text = "星座：未填写"
        }
        view!!.findViewById<TextView>(R.id.tv_feedback).text = "好评率：" + info.feedback
        view!!.findViewById<TextView>(R.id.tv_age).text = info.age
        view!!.findViewById<TextView>(R.id.tv_experience).text = info.workexper
        if (TextUtils.isEmpty(info.provname)) {
            view!!.findViewById<LinearLayout>(R.id.ll_address).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_address).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_address).text = info.provname
        }

        //背景审核
        if (info.authtag != null && info.authtag.size > 0) {
            // The verification flag is shown only when there are tags; with no tags only the tag
            // layout is hidden, and the flag keeps its layout visibility.
            view!!.findViewById<ImageView>(R.id.iv_head_renzheng_flag).visibility = View.VISIBLE
            val adapterS = CertificateTagAdapter(this, info, info.authtag)
            view!!.findViewById<TagFlowLayout>(R.id.tfl_renzheng).adapter = adapterS
        } else {
            view!!.findViewById<TagFlowLayout>(R.id.tfl_renzheng).visibility = View.GONE
        }

        // An empty level counts as "1". Levels 1 to 5 each pick an icon, and any other number
        // leaves the icon unchanged.
        val birthday = if (TextUtils.isEmpty(info.level)) {
            "1"
        } else {
            info.level
        }
        when (birthday.toInt()) {
            1 -> view!!.findViewById<ImageView>(R.id.iv_dj_level_ct)
                .setImageResource(R.mipmap.icon_dj_chuji_2)
            2 -> view!!.findViewById<ImageView>(R.id.iv_dj_level_ct)
                .setImageResource(R.mipmap.icon_dj_zhongji_2)
            3 -> view!!.findViewById<ImageView>(R.id.iv_dj_level_ct)
                .setImageResource(R.mipmap.icon_dj_gaoji_2)
            4 -> view!!.findViewById<ImageView>(R.id.iv_dj_level_ct)
                .setImageResource(R.mipmap.icon_dj_jinpai_2)
            5 -> view!!.findViewById<ImageView>(R.id.iv_dj_level_ct)
                .setImageResource(R.mipmap.icon_dj_zhuanjia_2)
        }
        view!!.findViewById<TextView>(R.id.attitude_text).text = info.sertude
        view!!.findViewById<TextView>(R.id.mentality_text).text = info.serness
        view!!.findViewById<TextView>(R.id.health_text).text = info.healbit
        val imageUrls = ArrayList<String>()
        // Collects picture URLs for the full-screen viewer; with no pictures, the gallery section
        // and its divider are hidden.
        if (info.picdata != null && info.picdata.size > 0) {
            val len = info.picdata.size
            for (i in 0 until len) {
                imageUrls.add(info.picdata[i].pic_url)
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_aunt_pic).visibility = View.GONE
            view!!.findViewById<View>(R.id.v_pic_line).visibility = View.GONE
        }
        // Shared with onPageSelected through the field, so the indicator sizing follows the latest
        // response.
        redTotal = imageUrls.size
        // The indicator area is hidden only when there is exactly one picture; with zero it stays
        // visible inside the already hidden gallery.
        if (imageUrls.size == 1) {
            view!!.findViewById<RelativeLayout>(R.id.picture_relative).visibility = View.GONE
        } else {
            view!!.findViewById<RelativeLayout>(R.id.picture_relative).visibility = View.VISIBLE
        }
        // Inside this lambda and the next one, view is the banner item parameter, which shadows
        // the fragment's view.
        view!!.findViewById<XBanner>(R.id.picture_banner)
            .setOnItemClickListener { banner, model, view, position ->
                HelpUtils.seeBigImg(
                    mContext,
                    imageUrls, position
                )
            }
        // Loads each page from picdata by position; the item view of image_only must be a
        // RoundAngleImageView for the cast to hold.
        view!!.findViewById<XBanner>(R.id.picture_banner).loadImage(
            XBanner.XBannerAdapter { banner, model, view, position ->
                Glide.with(mContext).load(info.picdata[position].pic_url).into(view as RoundAngleImageView)
            })
        view!!.findViewById<XBanner>(R.id.picture_banner)
            .setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // The red indicator gets an equal share of the 80 dp track. With redTotal 3 on
                // position 2, width is 80/3 ≈ 26.7 dp, and the margin uses integer division: 80/3
                // = 26, × 2 = 52, + 1 = 53 dp.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (view!!.findViewById<View>(R.id.line_red) != null) {
                        val lineParams = view!!.findViewById<View>(R.id.line_red)
                            .layoutParams as RelativeLayout.LayoutParams
                        lineParams.width = SizeUtils.dp2px(80f / redTotal)
                        lineParams.height = SizeUtils.dp2px(6f)
                        lineParams.leftMargin = SizeUtils.dp2px((80 / redTotal * position).toFloat() + 1)
                        view!!.findViewById<View>(R.id.line_red).layoutParams = lineParams
                    }
                }
            })
        view!!.findViewById<XBanner>(R.id.picture_banner).setIsClipChildrenMode(true)
        // Auto-play runs only with two or more pictures.
        view!!.findViewById<XBanner>(R.id.picture_banner).setAutoPlayAble(imageUrls.size > 1)
        view!!.findViewById<XBanner>(R.id.picture_banner)
            .setBannerData(R.layout.image_only, info.picdata)
        // The introduction block is hidden only when both the text and the video cover are empty;
        // otherwise each part hides on its own.
        if (TextUtils.isEmpty(info.selfintro) && TextUtils.isEmpty(info.pic_url)) {
            view!!.findViewById<View>(R.id.my_introduce_linear).visibility = View.GONE
            view!!.findViewById<View>(R.id.view_introduce_linear).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.my_introduce_linear).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.view_introduce_linear).visibility = View.VISIBLE
            if (TextUtils.isEmpty(info.pic_url)) {
                view!!.findViewById<FrameLayout>(R.id.fl_video).visibility = View.GONE
            } else {

                Glide.with(mContext).load(info.pic_url).into(view!!.findViewById<ImageView>(R.id.iv_video))
                //播放视频
                view!!.findViewById<FrameLayout>(R.id.fl_video).setOnClickListener {
                    // The cover is shown even without a video URL, but tapping then does nothing.
                    if (!TextUtils.isEmpty(info.video_url)) {
                        start(
                            VideoPlayerFragment.newInstance(
                                info.video_url
                            ) as ISupportFragment
                        )
                    }
                }
            }
            if (!TextUtils.isEmpty(info.selfintro)) {
                view!!.findViewById<TextView>(R.id.my_introduce_txt).text = info.selfintro
            } else {
                view!!.findViewById<TextView>(R.id.my_introduce_txt).visibility = View.GONE
            }
        }
        // Every successful detail load restarts comments at page 1, which is how pull-to-refresh
        // reloads them.
        dissPage = 1
        getAuntDiss()
    }

    /**
     * 显示新手引导
     */
    private fun showGuide(label: String) {
        // The label picks the hint layout. Only "预约" and "雇佣" have one; any other label would give
        // a null guide.
        val guide: RelativeGuide? = if (label == "预约") {
            RelativeGuide(R.layout.guide_detail_precise_hint, Gravity.TOP)
        } else if (label == "雇佣") {
            RelativeGuide(R.layout.guide_sign_the_contract_hint, Gravity.TOP)
        } else {
            null
        }

        // The first page highlights the bottom action button with the hint; a second, empty page
        // follows. alwaysShow takes AppConfig.guideDubug.
        NewbieGuide.with(this)
            .setLabel(label)
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        view!!.findViewById<LinearLayout>(R.id.makesure_linear),
                        HighLight.Shape.RECTANGLE, guide
                    )
                    .setOnLayoutInflatedListener(GuideLayoutListener)
                    .setLayoutRes(R.layout.guide_base_layout)

            )
            // 遮罩层的布局
            .addGuidePage(GuidePage.newInstance())
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                // While the guide is showing, the button is restyled white with orange text so it
                // stands out inside the highlight.
                override fun onShowed(controller: Controller) {
                    if (view!!.findViewById<LinearLayout>(R.id.makesure_linear)==null){
                        return
                    }
                    view!!.findViewById<LinearLayout>(R.id.makesure_linear)
                        .setBackgroundColor(Color.WHITE)
                    view!!.findViewById<TextView>(R.id.makesure_text)
                        .setTextColor(Color.parseColor("#FF7400"))
                }

                // getDrawable on the activity needs API 21, hence the annotation.
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                override fun onRemoved(controller: Controller) {
                    // Removing the guide restores the gradient button and white text, then chains
                    // straight into the share guide.
                    view!!.findViewById<LinearLayout>(R.id.makesure_linear)
                        .background = mActivity.getDrawable(R.drawable.background_button_gradient_red)
                    view!!.findViewById<TextView>(R.id.makesure_text)
                        .setTextColor(Color.WHITE)
                    showShareGuide()
                }
            })
            .alwaysShow(AppConfig.guideDubug)//每次应用启动是否都重新开始显示引导
            .show()
    }

    /**
     * 分享提示
     */
    private fun showShareGuide() {
        // Shifts the hint's left margin by half the screen width so it sits left of the share
        // button at the top right.
        val guide = object : RelativeGuide(R.layout.guide_detail_share_hint, Gravity.BOTTOM, 0) {
            override fun offsetMargin(marginInfo: MarginInfo, parent: ViewGroup, anchor: View) {
                marginInfo.leftMargin = marginInfo.leftMargin - ScreenUtils.getScreenWidth(activity) / 2
            }
        }

        // The share guide highlights the red title bar's share button as a rounded rectangle with
        // a 10 dp corner radius and always shows, since alwaysShow is passed true.
        NewbieGuide.with(this)
            .setLabel("guide-share")
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        view!!.findViewById<LinearLayout>(R.id.title_right_linear_red),
                        HighLight.Shape.ROUND_RECTANGLE, DensityUtil.dp2px(10f),
                        0, guide
                    )
                    .setOnLayoutInflatedListener(ShareGuideLayoutListener)
                    .setLayoutRes(R.layout.guide_base_layout)
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                // While highlighted, the share button gets a white rounded background and the dark
                // icon so it stays visible on the overlay.
                override fun onShowed(controller: Controller) {
                    if (view!!.findViewById<LinearLayout>(R.id.title_right_linear_red)==null){
                        return
                    }
                    view!!.findViewById<LinearLayout>(R.id.title_right_linear_red)
                        .setBackgroundResource(R.drawable.shape_white_bg_corners_10)
                    view!!.findViewById<TextView>(R.id.tv_title_right_red)
                        .setBackgroundResource(R.mipmap.icon_share)
                }

                // On removal the button returns to a transparent background and the white icon
                // that initView sets.
                override fun onRemoved(controller: Controller) {
                    if (view!!.findViewById<LinearLayout>(R.id.title_right_linear_red)==null){
                        return
                    }
                    view!!.findViewById<LinearLayout>(R.id.title_right_linear_red)
                        .setBackgroundColor(Color.TRANSPARENT)
                    view!!.findViewById<TextView>(R.id.tv_title_right_red)
                        .setBackgroundResource(R.mipmap.icon_share_white)
                }
            })
            .alwaysShow(true)//每次应用启动是否都重新开始显示引导
            .show()
    }

    /**
     * Opens a full-screen share sheet. WeChat friends is handled by ShareWeixinClickListener with
     * the same arguments, while moments, copy and SMS call UMShareUtils directly and then dismiss
     * the window.
     */
    private fun showShareDialog(
        title: String,
        desc: String,
        link: String,
        imgUrl: String
    ) {
        // This local view is the inflated sheet and shadows the fragment's view for the rest of
        // the method.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null)
        val weixinFriends = view.findViewById<LinearLayout>(R.id.weixinfriends_linear)
        val weixinQuan = view.findViewById<LinearLayout>(R.id.weixinquan_linear)
        val copy = view.findViewById<LinearLayout>(R.id.copy_linear)
        val message = view.findViewById<LinearLayout>(R.id.message_linear)
        val dialog = view.findViewById<LinearLayout>(R.id.dialog_linear)
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A focusable window that accepts outside touches can be dismissed by tapping outside it
        // or pressing back.
        window.isFocusable = true
        window.isOutsideTouchable = true
        window.isClippingEnabled = false
        // Anchored to the activity's decor view; with match-parent size and clipping off, it
        // covers the whole screen.
        window.showAtLocation(activity!!.window.decorView, Gravity.BOTTOM, 0, 0)

        //微信好友
        weixinFriends.setOnClickListener(
            ShareWeixinClickListener(
                this, title, desc,
                link, imgUrl, window
            )
        )
        //微信朋友圈
        weixinQuan.setOnClickListener {
            UMShareUtils.shareWeixinQuan(mActivity, title, desc, link, imgUrl)
            window.dismiss()
        }
        //复制
        copy.setOnClickListener {
            UMShareUtils.copyMessage(mActivity, link)
            window.dismiss()
        }
        //短信
        message.setOnClickListener {
            // SMS sharing sends only the description and the link, not the title.
            UMShareUtils.shareMessage(mActivity, desc, link)
            window.dismiss()
        }
        //取消
        dialog.setOnClickListener(ShareDialogDismissListener(window))
    }

    /**
     * 停止刷新
     */
    private fun stop() {
        // Responses may arrive after the fragment's view is gone; the null check then skips
        // finishing the refresh layout.
        if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!=null){
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

    }

}
