/*
 * Shows the candidates the backend has matched to one order (nid) in category cateId, lets the
 * user open a candidate's detail page, and keeps the screen in step with the order's status.
 * Arguments are read in onCreate. After the enter animation, initView, initData, setAdapter and
 * setListener run in that order. getAuntList_2 then refills auntList and auntBeanMain, which the
 * row binder, the click handler and the tips dialog read later. A TimeCount timer polls the
 * notified count on every second tick, and setNum spreads that count over four ticker digits.
 * Pull-to-refresh, the retry button, returns to the fragment and matching EventBus pushes all
 * reload the list through getAuntList_2, and onDestroyView cancels the animator and timer and
 * unregisters from EventBus.
 */
package com.velnodex.employer.ui.cate.fragment

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velnodex.employer.AppContext
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseFragment
import com.velnodex.employer.bean.AuntBean
import com.velnodex.employer.bean.JpushBean
import com.velnodex.employer.bean.MessageBean
import com.velnodex.employer.bean.NeedDetailBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.MainFragment
import com.velnodex.employer.ui.cate.adapter.NeedContentAdapter
import com.velnodex.employer.ui.fragment.AuntDetailWebPageFragment
import com.velnodex.employer.utils.AtyContainer
import com.velnodex.employer.utils.DialogUtilsDemand
import com.velnodex.employer.utils.DialogUtilsSingle
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.NotificationUtil9
import com.velnodex.employer.utils.SPUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.CertificateView
import com.velnodex.employer.view.NeedGuidePopupWindow
import com.velnodex.employer.view.ticker.TickerUtils
import com.velnodex.employer.view.ticker.TickerView
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.util.DensityUtil
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 匹配阿姨
 */
class NeedMatchingFragment : BaseFragment() {

    /**
     * Backing list for the row adapter built in setAdapter. getAuntList_2 clears and refills it in
     * place and then calls notifyDataSetChanged, and showTipsDialog only acts while it is empty.
     */
    var auntList: ArrayList<AuntBean.DataBeanX.DataBean> = ArrayList()//后端数据
    private var cateId: String? = null//分类id
    internal var catename: String? = null//分类名称
    var nid: String? = null//订单id
    var dialogUtils: DialogUtilsDemand? = null//需求提示弹窗
    var dialogUtilsSingle: DialogUtilsSingle? = null//Tips提示弹窗
    lateinit var  mPopupWindow: PopupWindow//订单详情弹窗
    internal var auntBeanMain: AuntBean? = null//阿姨列表实体
    private lateinit var needContentAdapter: NeedContentAdapter//需求详情适配器
    /**
     * One-second ticks counted by TimeCount since the last count request. It is reset to 0 after
     * each request, so between ticks it only holds 0 or 1.
     */
    private var millSecond = 0//计时秒数
    /**
     * Last value parsed by setNum; it is kept when the server sends an empty count.
     */
    private var randomNum:Int = 0//已通知阿姨数量
    /**
     * Current polling timer. TimeCount.onFinish replaces it with a fresh instance, so
     * onDestroyView cancels whichever one is running at that moment.
     */
    private var timeOrder: TimeCount? = null//计时器
    private lateinit var objectAnimator: ObjectAnimator//动画
    /**
     * Read from the arguments with a default of false; showHint needs it to be true before the
     * requirement dialog can appear.
     */
    private var warmPrompt: Boolean = false//进入页面弹出提示
    /**
     * Status passed in by the caller, not the one returned by the server. It decides whether
     * polling starts and whether the back actions show the keep-matching toast.
     */
    private var needstatusStr:String? = null//订单状态

    companion object {
        /**
         * Wraps the caller's bundle under the key "bundle". onCreate unwraps it, and getIntentData
         * reads nid, cateid, catename, needstatus and warmPrompt from it, so callers must use
         * those keys.
         */
        fun newInstance(bundle: Bundle?):NeedMatchingFragment{
            val args = Bundle()//创建传递属性的空数据集
            val fragment = NeedMatchingFragment()
            args.putBundle("bundle",bundle)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so getJpush receives posts; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this)
        if (arguments != null && arguments?.getBundle("bundle") != null){
            val bundle = arguments?.getBundle("bundle")
            getIntentData(bundle)
        }
    }

    /**
     * A null bundle leaves every field at its default, and a missing nid later fails the nid!! in
     * each request.
     */
    private fun getIntentData(bundle: Bundle?) {
        if (bundle != null){
            nid = bundle.getString("nid")
            cateId = bundle.getString("cateid")
            catename = bundle.getString("catename")
            needstatusStr = bundle.getString("needstatus")
            warmPrompt = bundle.getBoolean("warmPrompt", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_select_person_two, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Moves the title bar below the status bar by padding it with the status bar height in
        // pixels.
        requireView().findViewById<FrameLayout>(R.id.fl_title_root).setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        //标题高：85
        val titileSpace = 85 - DensityUtil.px2dp(ImmersionBar.getStatusBarHeight(this))

        // Pulls the order list up under the title by the title height left after the status bar.
        // With an 85dp title and a 24dp status bar, titileSpace is 61 and the top margin becomes
        // -61dp converted to pixels.
        val orderParams = requireView().findViewById<LinearLayout>(R.id.ll_order_list).layoutParams as LinearLayout.LayoutParams
        orderParams.setMargins(0, - DensityUtil.dp2px(titileSpace), 0, 0)
    }

    /**
     * The order matters. initView creates objectAnimator, which setNeedstatusText may cancel once
     * initData's request returns. setAdapter must also have installed the adapter before a list
     * response is handled, because the success path dereferences it with !!.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        initView()
        initData()
        setAdapter()
        setListener()
    }

    private fun initView() {
        //关闭加载更多(设置监听会自动开启)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)

        requireView().findViewById<RecyclerView>(R.id.rv_matching_aunt).layoutManager = LinearLayoutManager(context)

        // Each of the four tickers shows one digit of the notified count written by setNum,
        // animated through the number character list with deceleration.
        requireView().findViewById<TickerView>(R.id.explain_one_text).setCharacterLists(TickerUtils.provideNumberList())
        requireView().findViewById<TickerView>(R.id.explain_one_text).setAnimationInterpolator(DecelerateInterpolator())

        requireView().findViewById<TickerView>(R.id.explain_two_text).setCharacterLists(TickerUtils.provideNumberList())
        requireView().findViewById<TickerView>(R.id.explain_two_text).setAnimationInterpolator(DecelerateInterpolator())

        requireView().findViewById<TickerView>(R.id.explain_three_text).setCharacterLists(TickerUtils.provideNumberList())
        requireView().findViewById<TickerView>(R.id.explain_three_text).setAnimationInterpolator(DecelerateInterpolator())

        requireView().findViewById<TickerView>(R.id.explain_four_text).setCharacterLists(TickerUtils.provideNumberList())
        requireView().findViewById<TickerView>(R.id.explain_four_text).setAnimationInterpolator(DecelerateInterpolator())

        requireView().findViewById<TextView>(R.id.prompt_text).setText("位" + catename)

        // Spins the progress image one full turn every 2500 ms, forever and at constant speed;
        // setNeedstatusText stops it for statuses 3 and 4, and onDestroyView cancels it.
        objectAnimator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_matching_progress), "rotation", 360F)
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.duration = 2500
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
    }

    /**
     * Sets the title texts from catename, starts the first list load, starts polling, checks
     * notification permission, and then shows either the help guide or the requirement hint.
     */
    private fun initData() {
        requireView().findViewById<TextView>(R.id.tv_title_right).text = "新手帮助"
        requireView().findViewById<TextView>(R.id.tv_title_middle).text = "匹配$catename"
        requireView().findViewById<TextView>(R.id.prompt_title_text).text = "选择$catename"
        requireView().findViewById<TextView>(R.id.tv_instructions).text = "说明：您可以选择心仪的阿姨进行预约,最多预约5位,平台将尽快与您联系"
        getAuntList_2()//获取后台匹配的阿姨

        // Polling runs only when the passed-in status is empty or "10"; any other value leaves
        // timeOrder null, so the notified count is never requested.
        if (TextUtils.isEmpty(needstatusStr) || "10" == needstatusStr) {//需求状态为空或为10时启动计时器
            // A two-hour timer with one-second ticks. Because onTick calls getInformSum on every
            // second tick, it makes about 3600 requests before onFinish starts another two-hour
            // run.
            timeOrder = TimeCount(2 * 60 * 60 * 1000L, 1000L)//初始数据:2小时 时间单位：1000毫秒(1秒)
            timeOrder!!.start()//开始计时 每隔2秒访问总数接口
        }

        // 检测通知权限
        if (!NotificationUtil9.isNotificationEnabled(mContext)) {
            showNotificationsDialog()
        }
        //显示新手帮助
        val ifShow = SPUtils.get(_mActivity,"showGuideMatch",true) as Boolean
        // The pref defaults to true, so the first visit shows the guide, which marks it false and
        // calls showHint when dismissed; later visits go straight to showHint.
        if (ifShow){
            showGuide()
        }else{
            //显示新手提示弹窗
            showHint()
        }
    }

    /**
     * fragment第一次和返回时调用
     */
    override fun onSupportVisible() {
        // Reloads the list each time the fragment becomes visible again, for example after
        // returning from a candidate's detail page.
        super.onSupportVisible()
        // The adapter is only set in onEnterAnimationEnd, so this check skips the reload until
        // then and leaves the first load to initData.
        if (requireView().findViewById<RecyclerView>(R.id.rv_matching_aunt).adapter != null){
            getAuntList_2()//获取后台匹配的阿姨
        }
    }

    private fun setAdapter() {
        // Binds each candidate row from auntList. The button area depends on isrecom first, then
        // on isbook, and an order status of "4" from the latest response overrides the button
        // afterwards.
        requireView().findViewById<RecyclerView>(R.id.rv_matching_aunt).adapter = object : SuperAdapter<AuntBean.DataBeanX.DataBean>(context, auntList, R.layout.item_new_select_person_two) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: AuntBean.DataBeanX.DataBean) {
                // isconfirm "1" labels the row as submitted by the worker; any other value,
                // including null, labels it as a quality recommendation.
                if ("1" == item.isconfirm){//1:阿姨投递
                    holder.setText(R.id.tv_source, "来源：阿姨投递")
                }else{//其他:优质推荐
                    holder.setText(R.id.tv_source,"来源：优质推荐")
                }

                // isrecom "1" takes precedence over isbook, so such a row shows the sign button
                // and the reserved-for-you note even when isbook is 1.
                if ("1" == item.isrecom){//平台推荐：去签约按钮
                    holder.setVisibility(R.id.tv_appointment_success,View.VISIBLE)
                    holder.setVisibility(R.id.tv_skip,View.VISIBLE)
                    holder.setTextColor(R.id.tv_skip,Color.WHITE)
                    holder.setBackgroundResource(R.id.tv_skip,R.drawable.background_button_gradient_corners)
                    holder.setText(R.id.tv_skip,"去签约")
                    holder.setVisibility(R.id.iv_subscribe_hint,View.GONE)
                    holder.setText(R.id.tv_appointment_success,"平台已确认,阿姨为您预留中,请尽快签约并支付")
                }else {

                    // isbook is compared as an Int, while isrecom and isconfirm are compared as
                    // strings.
                    if (item.isbook == 1){//1:已预约
                        holder.setVisibility(R.id.tv_appointment_success,View.VISIBLE)
                        holder.setText(R.id.tv_appointment_success,"预约成功，平台将会尽快与您联系")
                        holder.setVisibility(R.id.iv_subscribe_hint,View.VISIBLE)
                        holder.setVisibility(R.id.tv_skip,View.GONE)
                    }else{//没有预约
                        holder.setVisibility(R.id.tv_appointment_success,View.GONE)

                        holder.setText(R.id.tv_skip,"立即预约")
                        holder.setTextColor(R.id.tv_skip,Color.RED)
                        holder.setBackgroundResource(R.id.tv_skip,R.drawable.shape_red_line_corners_25)
                        holder.setVisibility(R.id.tv_skip,View.VISIBLE)
                        holder.setVisibility(R.id.iv_subscribe_hint,View.GONE)
                    }
                }

                //需求状态为4时显示已签约
                if (auntBeanMain != null && auntBeanMain!!.data != null) {
                    // Uses the status from the latest list response, not needstatusStr. For "4"
                    // the button reads as signed whichever branch ran above, and the notice text
                    // set above stays as it was.
                    val data = auntBeanMain!!.data
                    if (data.needstatus == "4"){
                        holder.setText(R.id.tv_skip, "已签约")
                        holder.setTextColor(R.id.tv_skip, Color.RED)
                        holder.setBackgroundResource(R.id.tv_skip, R.drawable.shape_red_line_corners_25)
                        holder.setVisibility(R.id.tv_skip, View.VISIBLE)
                        holder.setVisibility(R.id.iv_subscribe_hint, View.GONE)
                    }
                }

                Glide.with(context).load(item.pic).into(holder.findViewById<ImageView>(R.id.iv_matching_head))
                //阿姨信息
                var id = if (!TextUtils.isEmpty(item.name)){"【${item.name}】 "}else{""}//编号
                // The title is the bracketed name, if there is one, followed by every serve name
                // with a trailing space each; name A with serves X and Y gives "【A】 X Y ".
                var serve = ""//标签
                val serves = item.serves
                for (serveId in serves) {
                    serve += serveId.name + " "
                }
                holder.setText(R.id.tv_matching_title, "$id$serve")

                //性别|籍贯|年龄|好评率
                var content = ""
                // Each non-empty field is followed by the five-character separator "  |  ", which
                // is cut once from the end after all fields are added.
                if (!TextUtils.isEmpty(item.sex)) {content = item.sex + "  |  "}//性别
                if (!TextUtils.isEmpty(item.provname)) {content += item.provname + "  |  "}//籍贯
                if (!TextUtils.isEmpty(item.age)) {content += item.age + "  |  "}//年龄
                if (!TextUtils.isEmpty(item.feedback)) {content += "好评率：${item.feedback}  |  "}//好评率
                // Drops the trailing separator: sex "F" and age "45" build "F  |  45  |  ", which
                // becomes "F  |  45"; if every field is empty, the text stays empty.
                if (!TextUtils.isEmpty(content)) {content = content.substring(0,content.length - 5)}
                holder.setText(R.id.tv_user_msg, "$content")

                // mcratio is shown as a percentage, so a value of 92 displays as "92%".
                holder.setText(R.id.tv_time,"${item.mcratio}%")

                val manager = holder.findViewById<CertificateView>(R.id.cv_tag)
                val tagList = ArrayList<String>()
                // Passes at most the first three authtag names to the certificate view; a list of
                // five tags shows only the first three.
                for (i in 0 until item.authtag.size){
                    if (i == 3){ break }
                    tagList.add(item.authtag[i].name)
                }
                manager.setData(tagList)

                // Opens the candidate detail page with a mode string. Order status "3" or "4" from
                // the latest response gives "2" regardless of the row's state; otherwise isrecom
                // "1" gives "1", isbook 1 gives "4", and anything else gives "3".
                holder.itemView.setOnClickListener {
                    //需求状态为3、4时进入详情
                    if (auntBeanMain != null && auntBeanMain!!.data != null) {
                        val data = auntBeanMain!!.data
                        if (data.needstatus == "4" || data.needstatus == "3") {
                            start(AuntDetailWebPageFragment.newInstance("2",item.id,item.sid,nid,catename))
                            return@setOnClickListener
                        }
                    }
                    when {
                        item.isrecom == "1" -> start(AuntDetailWebPageFragment.newInstance("1",item.id,item.sid,nid,catename))//去签约
                        item.isbook == 1 -> start(AuntDetailWebPageFragment.newInstance("4",item.id,item.sid,nid,catename))//已预约
                        else -> start(AuntDetailWebPageFragment.newInstance("3",item.id,item.sid,nid,catename))//立即预约
                    }
                }
            }
        }
    }

    /**
     * 接收推送消息并处理(type 1、14 更新列表)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getJpush(jpushBean: JpushBean){
        // Handles pushes on the main thread. Only types "14" and "1" whose id equals nid reload
        // the list; every other push is only logged.
        LogUtils.e("极光","极光推送处理")
        LogUtils.e("极光",jpushBean.toString())
        if ("14" == jpushBean.type){
            if (jpushBean.id == nid){
                getAuntList_2()
            }
        }else if ("1" == jpushBean.type){
            if (jpushBean.id == nid){
                getAuntList_2()
            }
        }
    }

    /**
     * Wires up pull-to-refresh, help, back, service content and retry. Every list reload goes
     * through getAuntList_2, whose response handlers end the refresh with stop().
     */
    private fun setListener() {
        //下拉刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            getAuntList_2()//获取后台匹配的阿姨
        }

        // Reopens the help guide on demand; dismissing it runs showHint again.
        requireView().findViewById<TextView>(R.id.tv_title_right).setOnClickListener {
            showGuide()
        }

        //返回按钮
        requireView().findViewById<TextView>(R.id.tv_title_left).setOnClickListener {
            // Uses the same exit path as onBackPressedSupport. Status "10" gets the keep-matching
            // toast, then every activity except the main one is finished, and the stack pops back
            // to MainFragment, which stays.
            if ("10" == needstatusStr){
                ToastUtils.show(mContext,"此订单会保留在服务订单中，将持续为您匹配")
            }
            AtyContainer.getInstance().finishAllActivityFilterMain()

            popTo(MainFragment::class.java,false)
        }

        //工种服务内容
        requireView().findViewById<LinearLayout>(R.id.demand_one_linear).setOnClickListener {
            // The dialog only opens when StringUtils.isClickAllowed() returns true.
            if (StringUtils.isClickAllowed()) {
                showNeedDialog()
            }
        }

        //重试
        requireView().findViewById<TextView>(R.id.tv_retry_notwork).setOnClickListener {
            // Retries the list load. If the network is still down, checkNetWork keeps the
            // no-network layout visible and no request is sent.
            getAuntList_2()//获取后台匹配的阿姨
        }
    }

    /**
     * 是否弹需求填写提示
     */
    private fun showHint() {
        // The requirement dialog needs three things: the global pref "isAddNeedDialogShow"
        // (default true), warmPrompt from the arguments, and a per-category pref named "_" plus
        // cateId (default true). With an empty cateId it never shows.
        val isFirstShow = SPUtils.get(activity, "isAddNeedDialogShow", true) as Boolean
        if (isFirstShow && warmPrompt) {
            //显示需求填写指引弹框
            var need = false
            if (!TextUtils.isEmpty(cateId)) {
                need = SPUtils.get(activity, "_$cateId", true) as Boolean//默认弹出
            }
            if (need) {
                // Confirming reloads the list and clears the per-category flag, so this dialog
                // does not return for the category. It then tries the tips dialog, whose own check
                // needs that flag to be false.
                dialogUtils = DialogUtilsDemand(mContext).builder().setMakesureButton(View.OnClickListener {
                    //填完进入匹配中页面列表更新
                    getAuntList_2()
                    //弹框设为false,在当前页面不再进行弹框显示
                    SPUtils.put(activity, "_$cateId", false)

                    //做阿姨提示语
                    showTipsDialog()
                })
                dialogUtils!!.show()
            }
        }
    }

    /**
     * Lets showTipsDialog get past its checks only once per fragment instance; it is cleared just
     * before the tips are read.
     */
    var isFirst = true//只弹第一次

    /**
     * 是否弹Tips提示
     */
    fun showTipsDialog() {
        // Shows the server's tips title and content at most once. That happens only while the list
        // is empty, the requirement dialog is not showing, and the per-category flag has been
        // cleared or cateId is empty.
        var tipstitle = ""
        var tipscon = ""
        if (isFirst && auntList.size <= 0) {
            val isShowing = dialogUtils?.isShowing
            if (isShowing != null){
                if (isShowing){
                    return
                }
            }

            // With an empty cateId the flag counts as false, so the tips can still show.
            val isNeedAunt = if (!TextUtils.isEmpty(cateId)){SPUtils.get(activity, "_$cateId", true) as Boolean}else{false}
            if (isNeedAunt){
                return
            }

            // Cleared before the content check, so an empty tipscon still uses up the single
            // attempt.
            isFirst = false
            // Reads the tips from the latest list response; before any response both stay empty
            // and nothing is shown.
            if (auntBeanMain != null && auntBeanMain!!.data != null) {
                val data = auntBeanMain!!.data
                tipstitle = data.tipstitle
                tipscon = data.tipscon
            }
            if (!TextUtils.isEmpty(tipscon)) {

                val isShowing1 = dialogUtilsSingle?.isShowing
                if (isShowing1 != null){
                    if (!isShowing1){
                        return
                    }
                }

                // Builds a cancelable single-button dialog whose button has no extra action.
                dialogUtilsSingle = DialogUtilsSingle(mContext).builder().setTitle(tipstitle).setMsg(tipscon).setCancelable(true).setMakesureButton("知道了", View.OnClickListener { })
                dialogUtilsSingle!!.show()
            }
        }
    }

    /**
     * 通知权限提示
     */
    private fun showNotificationsDialog() {
        // Shows a prompt that cannot be cancelled; its button opens the notification settings
        // through the application context.
        DialogUtilsSingle(mContext).builder().setCancelable(false).setTitle("通知权限").setMsg("开启通知权限才可收到阿姨消息").setMakesureButton("去开启", View.OnClickListener { NotificationUtil9.gotoSet(AppContext.sAppContext) }).show()
    }

    /**
     * 订单详情提示
     */
    private fun showNeedDialog() {
        // Builds the popup and its adapter first and only then requests the details, because
        // getNeedsDetail's success handler fills needContentAdapter and shows mPopupWindow, both
        // of which are lateinit and set here.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_need_detail, null)
        val need_recycleview = view.findViewById<RecyclerView>(R.id.need_recycleview)
        val cancle_image = view.findViewById<ImageView>(R.id.cancle_image)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true

        need_recycleview.setHasFixedSize(true)
        need_recycleview.isNestedScrollingEnabled = false
        need_recycleview.layoutManager = linearLayoutManager

        needContentAdapter = NeedContentAdapter(R.layout.item_service_content)
        need_recycleview.adapter = needContentAdapter

        // A full-screen, focusable popup that can be closed by touching outside it or by tapping
        // the close image.
        mPopupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mPopupWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isFocusable = true
        mPopupWindow.isClippingEnabled = false
        val colorDrawable = ColorDrawable(-0x50000000)
        mPopupWindow.setBackgroundDrawable(colorDrawable)
        cancle_image.setOnClickListener {
            mPopupWindow.dismiss()
        }

        getNeedsDetail()
    }

    /**
     * 订单详情提示接口
     */
    private fun getNeedsDetail() {
        // Posts id, uuid and nid with a sign to the need-info endpoint. On success the detail rows
        // go into needContentAdapter and the popup is shown if it is not already showing;
        // otherwise the server message is toasted.
        showDialog()
        val mHashMap = HashMap<String, String>()
        mHashMap["id"] = mLoginBean.data.id//用户的id
        mHashMap["uuid"] = mLoginBean.data.uuid//用户的uuid
        mHashMap["nid"] = nid!!//需求id
        // The sign is computed over id, uuid and nid before it is put into the same map, so it is
        // not part of its own input.
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        LogUtils.e("mHashMap_需求详情信息接口", mHashMap.toString())
        HttpUtils.post(mContext, UrlAddress.GET_NEEDINFO, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                dismissDialog()
                // Skips all UI work once the fragment's view is gone, since the response can
                // arrive after the user has left.
                if (this@NeedMatchingFragment.view == null) return
                LogUtils.e("content_需求详情信息接口", content)
                val needDetailBean = Gson().fromJson(content, NeedDetailBean::class.java)
                if (needDetailBean.status == UrlAddress.SUCCESS_CODE && needDetailBean.result == 1) {
                    needContentAdapter.setNewData(needDetailBean.data)
                    if (!mPopupWindow.isShowing) {
                        // Shown centred over the activity's decor view.
                        mPopupWindow.showAtLocation(activity!!.window.decorView, Gravity.CENTER, 0, 0)
                    }
                } else {
                    ToastUtils.show(mContext, needDetailBean.msg)
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
            }
        })
    }

    /**
     * 获取后台推荐阿姨
     */
    private fun getAuntList_2() {
        // Returns at once when offline; checkNetWork has by then switched to the no-network
        // layout, and no loading dialog is shown.
        if(!checkNetWork()){ return }

        showDialog()
        val mHashMap = HashMap<String, String>()
        mHashMap["id"] = mLoginBean.data.id//用户的id
        mHashMap["uuid"] = mLoginBean.data.uuid//用户的uuid
        mHashMap["nid"] = nid!!//需求id
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        LogUtils.e("mHashMap_获取待筛选阿姨接口", mHashMap.toString())
        HttpUtils.post(mContext, UrlAddress.GET_RECOMAUNT, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                dismissDialog()
                if (this@NeedMatchingFragment.view == null) return
                LogUtils.e("content_获取待筛选阿姨接口", content)
                // Stored even when the status check fails, so the row binder, the click handler
                // and the tips dialog always read whatever the latest response held.
                auntBeanMain = Gson().fromJson(content, AuntBean::class.java)
                if (auntBeanMain != null && auntBeanMain!!.status == UrlAddress.SUCCESS_CODE && auntBeanMain!!.result == 1) {
                    val data: AuntBean.DataBeanX = auntBeanMain!!.data
                    // The server's status drives the status label here, independently of the
                    // needstatusStr passed in.
                    setNeedstatusText(data.needstatus)

                    // Status "1" shows the rl_start block; any other status hides it and shows
                    // v_cancel.
                    if (data.needstatus == "1"){//需求状态1:匹配中
                        requireView().findViewById<RelativeLayout>(R.id.rl_start).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.v_cancel).visibility = View.GONE
                    }else{
                        requireView().findViewById<RelativeLayout>(R.id.rl_start).visibility = View.GONE
                        requireView().findViewById<View>(R.id.v_cancel).visibility = View.VISIBLE
                    }

                    // An empty result clears auntList and the adapter. ll_no_aunt is shown, and
                    // the tips dialog may appear.
                    if (data.data.size > 0) {
                        // Replaces the whole list, so rows from an earlier load never remain
                        // beside new ones.
                        auntList.clear()
                        auntList.addAll(auntBeanMain!!.data.data)
                        requireView().findViewById<RecyclerView>(R.id.rv_matching_aunt).adapter!!.notifyDataSetChanged()
                        requireView().findViewById<LinearLayout>(R.id.ll_no_aunt).visibility = View.GONE
                        //结束下拉刷新
                        stop()
                        checkNetWork()
                    } else {
                        auntList.clear()
                        requireView().findViewById<RecyclerView>(R.id.rv_matching_aunt).adapter?.notifyDataSetChanged()
                        requireView().findViewById<LinearLayout>(R.id.ll_no_aunt).visibility = View.VISIBLE
                        // A list load can trigger the tips dialog only here, with an empty result.
                        showTipsDialog()
                        stop()
                        checkNetWork()
                    }
                } else {
                    // A null parse result shows no toast; otherwise the server message is toasted.
                    // In both cases the refresh ends.
                    auntBeanMain?.let { ToastUtils.show(mContext, it.msg) }
                    stop()
                    checkNetWork()
                }
            }

            // On failure the loading dialog closes; if the view still exists, the refresh ends and
            // the network layout is updated.
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
                if (this@NeedMatchingFragment.view == null) return
                stop()
                checkNetWork()
            }
        })
    }

    /**
     * Ends the pull-to-refresh animation; every list-load outcome that reaches a response handler
     * calls it.
     */
    private fun stop() {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    /**
     * 获取已通知阿姨数量
     */
    private fun getInformSum() {
        // Polled by TimeCount without a loading dialog. A failure is ignored, so the tickers keep
        // their previous digits.
        val mHashMap = HashMap<String, String>()
        mHashMap["id"] = mLoginBean.data.id
        mHashMap["uuid"] = mLoginBean.data.uuid
        mHashMap["nid"] = nid!!
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        LogUtils.e("mHashMap_获取已通知阿姨数量接口", mHashMap.toString())
        HttpUtils.post(mContext, UrlAddress.GET_INFORMSUM, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                // Guards setNum, which looks up views through requireView.
                if (this@NeedMatchingFragment.view == null) return
                LogUtils.e("content_获取已通知阿姨数量接口", content)
                val messageBean = Gson().fromJson(content, MessageBean::class.java)
                if (messageBean.status == UrlAddress.SUCCESS_CODE && messageBean.result == 1) {
                    setNum(messageBean.data.sum)
                } else {
                    ToastUtils.show(mContext, messageBean.msg)
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
            }
        })
    }

    /**
     * 设置已通知阿姨数量
     */
    private fun setNum(randomNumStr: String) {
        // An empty string keeps the previous randomNum and the digits already shown.
        if (TextUtils.isEmpty(randomNumStr)){
            return
        }
        // Pads the count to four digits, one per ticker: 357 gives 0, 3, 5, 7, and 42 gives 0, 0,
        // 4, 2.
        randomNum = Integer.parseInt(randomNumStr)
        // From 1000 upward the first four characters fill the tickers directly, so 1234 shows 1,
        // 2, 3, 4.
        if (randomNum >= 1000) {
            requireView().findViewById<TickerView>(R.id.explain_one_text).setText(randomNumStr.substring(0, 1))
            requireView().findViewById<TickerView>(R.id.explain_two_text).setText(randomNumStr.substring(1, 2))
            requireView().findViewById<TickerView>(R.id.explain_three_text).setText(randomNumStr.substring(2, 3))
            requireView().findViewById<TickerView>(R.id.explain_four_text).setText(randomNumStr.substring(3, 4))
        } else if (randomNum >= 100) {
            requireView().findViewById<TickerView>(R.id.explain_one_text).setText("0")
            requireView().findViewById<TickerView>(R.id.explain_two_text).setText(randomNumStr.substring(0, 1))
            requireView().findViewById<TickerView>(R.id.explain_three_text).setText(randomNumStr.substring(1, 2))
            requireView().findViewById<TickerView>(R.id.explain_four_text).setText(randomNumStr.substring(2, 3))
        } else if (randomNum >= 10) {
            requireView().findViewById<TickerView>(R.id.explain_one_text).setText("0")
            requireView().findViewById<TickerView>(R.id.explain_two_text).setText("0")
            requireView().findViewById<TickerView>(R.id.explain_three_text).setText(randomNumStr.substring(0, 1))
            requireView().findViewById<TickerView>(R.id.explain_four_text).setText(randomNumStr.substring(1, 2))
        } else {
            requireView().findViewById<TickerView>(R.id.explain_one_text).setText("0")
            requireView().findViewById<TickerView>(R.id.explain_two_text).setText("0")
            requireView().findViewById<TickerView>(R.id.explain_three_text).setText("0")
            requireView().findViewById<TickerView>(R.id.explain_four_text).setText(randomNumStr.substring(0, 1))
        }
    }

    /**
     * 设置需求状态(1:匹配中 2:待筛选 3:已取消 4:已结束)
     */
    private fun setNeedstatusText(needstatusStr: String?) {
        // Maps the server status to the label text. Statuses 3 and 4 also stop the spinning
        // progress image, and any value outside 1 to 4 leaves the label unchanged.
        if (TextUtils.isEmpty(needstatusStr)){
            return
        }
        if ("1" == needstatusStr) {
            requireView().findViewById<TextView>(R.id.tv_time_hasaunt).text = "匹配中"
        } else if ("2" == needstatusStr) {
            requireView().findViewById<TextView>(R.id.tv_time_hasaunt).text = "待筛选"
        } else if ("3" == needstatusStr) {
            requireView().findViewById<TextView>(R.id.tv_time_hasaunt).text = "已取消"
            if (objectAnimator.isRunning){
                objectAnimator.cancel()
            }
        } else if ("4" == needstatusStr) {
            requireView().findViewById<TextView>(R.id.tv_time_hasaunt).text = "已结束"
            if (objectAnimator.isRunning){
                objectAnimator.cancel()
            }
        }
    }

    /**
     * 物理返回键
     */
    override fun onBackPressedSupport(): Boolean {
        // Runs the same toast-and-pop exit as the title's back button, then returns true to
        // consume the back press.
        if ("10" == needstatusStr){
            ToastUtils.show(mContext,"此订单会保留在服务订单中，将持续为您匹配")
        }
        AtyContainer.getInstance().finishAllActivityFilterMain()

        popTo(MainFragment::class.java,false)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The animator is lateinit and is only created after the enter animation, so the
        // isInitialized check avoids touching it if the view is torn down earlier.
        if (::objectAnimator.isInitialized && objectAnimator.isRunning){
            objectAnimator.cancel()
        }

        // Cancels the current timer, including one restarted by onFinish, so no count requests
        // start after the view is gone.
        if (timeOrder != null){
            timeOrder!!.cancel()
        }

        // Unregistered together with the view, so pushes that arrive later no longer reach
        // getJpush.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 检测网络状态
     */
    private fun checkNetWork(): Boolean {
        // When offline, shows the no-network layout instead of the order list, and the reverse
        // when online. getAuntList_2 uses the result to decide whether to send its request.
        if (requireView().findViewById<LinearLayout>(R.id.ll_no_network) != null) {
            if (NetWorkUtils.isNetworkConnected(activity)) {
                requireView().findViewById<LinearLayout>(R.id.ll_no_network).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_order_list).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_no_network).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_order_list).visibility = View.GONE
            }
        }
        // Queries connectivity again for the return value instead of reusing the check above.
        return NetWorkUtils.isNetworkConnected(activity)
    }

    /**
     * 新手帮助
     */
    private fun showGuide() {

        val guide = NeedGuidePopupWindow(_mActivity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guide.showAtLocation(_mActivity.window.decorView, Gravity.CENTER, 0, 0)
        // Marked as seen as soon as it is shown, so later runs of initData go straight to
        // showHint.
        SPUtils.put(_mActivity, "showGuideMatch", false)

        // Dismissing the guide chains into showHint, so the requirement dialog follows the guide
        // instead of overlapping it.
        guide.setOnDismissListener { showHint() }
    }

    /**
     * An inner class, so its callbacks can reach the fragment's millSecond, timeOrder and
     * getInformSum.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Counts one-second ticks, calls getInformSum on every second one and then resets;
            // over ticks 1 to 4, requests go out at ticks 2 and 4.
            millSecond++//计时器每隔1000毫秒,值+1
            if (millSecond == 2){//2秒钟访问接口1次
                getInformSum()
                millSecond = 0
            }
        }
        override fun onFinish() {
            // Starts a fresh two-hour timer and stores it in timeOrder, so polling continues until
            // onDestroyView cancels it.
            timeOrder = TimeCount(2 * 60 * 60 * 1000L, 1000L)//初始数据:2小时 时间单位：1000毫秒(1秒)
            timeOrder!!.start()
        }
    }
}
