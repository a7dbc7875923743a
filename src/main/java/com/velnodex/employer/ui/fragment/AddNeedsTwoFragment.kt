/*
 * Runs the second step of publishing a service demand. The user picks a work address, a
 * hiring-time row or a duration, a start date and a budget row, and the code then submits these
 * together with the values handed over from the earlier step. Those earlier values arrive through
 * the companion factory, which stores them in companion fields that initData, addNeed and
 * uploadData read later. onViewCreated calls initData, setAdapter and setListener in that order,
 * so the hiring-time rows exist before their adapter binds them. Choosing a hiring-time row or a
 * duration refills budgetList and changes unit, which the budget list, forecast and the submitted
 * units field all read. addNeed checks the form and asks for confirmation, and uploadData signs,
 * posts and, on success, opens the matching screen.
 */
package com.velnodex.employer.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.Gson
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseFragment
import com.velnodex.employer.bean.DemandPriceBean
import com.velnodex.employer.bean.GetAttrDataBean
import com.velnodex.employer.bean.GetNeedConfirmDataBean
import com.velnodex.employer.bean.GetServeAdresBean
import com.velnodex.employer.bean.MessageBean
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.data.Constants
import com.velnodex.employer.data.Constants.DATE_TYPE.serviceUnits_Day
import com.velnodex.employer.data.Constants.DATE_TYPE.serviceUnits_Month
import com.velnodex.employer.data.Constants.DATE_TYPE.serviceUnits_Times
import com.velnodex.employer.data.Constants.IDENTITY_TYPE.BABY_SITTER
import com.velnodex.employer.data.Constants.IDENTITY_TYPE.MATERNITY_MATRON
import com.velnodex.employer.data.Constants.IDENTITY_TYPE.NURSE
import com.velnodex.employer.data.Constants.IDENTITY_TYPE.NURSING
import com.velnodex.employer.data.Constants.IDENTITY_TYPE.PROLACTIN_DIVISION
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment
import com.velnodex.employer.utils.BaseMethod
import com.velnodex.employer.utils.DialogUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.HelpUtils
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.SPUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.LoginTipDialog
import com.umeng.analytics.MobclickAgent

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject

/**
 * describe: 需求发布二级界面
 */
class AddNeedsTwoFragment : BaseFragment() {
    /**
     * Request code passed to startForResult for the location screen; onFragmentResult only accepts
     * a result whose requestCode equals it.
     */
    private var POSITION = 1
    /**
     * forecast divides selectCount by totalCount as integers and uses 0 when totalCount is 0, so
     * no division by zero occurs.
     */
    var totalCount: Int = 0
    var selectCount: Int = 0
    /**
     * Price unit that decides which budget list, salary tip and "units" value apply. initData sets
     * it from modid, and a later row tap or duration pick replaces it; it stays 0 if modid is not
     * 1, 2 or 3.
     */
    var unit = 0
    /**
     * The rv_budget adapter holds this same list instance, so it is only cleared and refilled in
     * place and never reassigned; a new list would leave the adapter showing the old one.
     */
    var budgetList = ArrayList<DemandPriceBean>()
    /**
     * Id of the tapped budget row as text, sent as "wabug"; every list refill and resetData sets
     * it back to "0".
     */
    var wabugStr = "0"

    /**
     * Filled in initData, which must run before setAdapter dereferences its rowList.
     */
    var getNeedConfirmDataBean: GetNeedConfirmDataBean? = null
    /**
     * Latitude and longitude stay null until the default address or the location screen supplies
     * them; addNeed refuses a null or 0.0 latitude.
     */
    private var latDouble: Double? = null
    private var lonDouble: Double? = null
    /**
     * Added to the request only when it is not empty.
     */
    private var natpleStr: String? = null

    companion object {

        /**
         * Companion fields are shared by every instance, so another call to the factory overwrites
         * the values that a live instance will submit.
         */
        private var sexStr: String? = null
        private var ageStr: String? = null
        var cateId: String? = null
        var catename: String? = null
        var attrdataStr: String? = null
        var remarkStr: String? = null
        var nidStr: String? = null
        var durationStr: String? = null
        var startdateStr: String? = null
        var isNeedLastSelect: Boolean? = null


        /**
         * Puts the given bundle under the key "bundle" in the new fragment's arguments and copies
         * its entries into the companion fields. It must run before the view is created, because
         * initData reads the lateinit getAttrDataBean and would throw if it were still unset. A
         * missing "isNeedLastSelect" key gives false.
         */
        fun AddNeedsTwoFragment(bundle: Bundle?): AddNeedsTwoFragment? {
            val args = Bundle()
            val fragment = AddNeedsTwoFragment()
            args.putBundle("bundle", bundle)
            sexStr = bundle?.getString("sex")
            ageStr = bundle?.getString("age")
            cateId = bundle?.getString("cateid")
            catename = bundle?.getString("catename")
            attrdataStr = bundle?.getString("attrdata")
            remarkStr = bundle?.getString("remark")
            nidStr = bundle?.getString("nid")
            durationStr = bundle?.getString("duration")
            startdateStr = bundle?.getString("startdate")
            isNeedLastSelect = bundle?.getBoolean("isNeedLastSelect", false)
            getAttrDataBean = bundle?.getSerializable("getAttrDataBean") as GetAttrDataBean
            fragment.arguments = args
            return fragment
        }

        /**
         * Its modid is read in initData to set the initial unit.
         */
        lateinit var getAttrDataBean: GetAttrDataBean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root view is not attached here; the fragment framework
        // adds it to the container.
        return inflater.inflate(R.layout.fragment_add_needs_two, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setAdapter()
        setListener()

    }

    /**
     * Sets the title, the starting unit and the visible sections for the category. It then builds
     * the two hiring-time rows and starts loading the default address.
     */
    private fun initData() {
        view!!.findViewById<TextView>(R.id.title_text).text = catename
        //根据 modid 确定单价的单位（1：月 2：天 3：次）
        if (getAttrDataBean.data.modid == 1) {
            unit = serviceUnits_Month
        } else if (getAttrDataBean.data.modid == 2) {
            unit = serviceUnits_Day
        } else if (getAttrDataBean.data.modid == 3) {
            unit = serviceUnits_Times
        }
        // Only NURSING, NURSE and BABY_SITTER show the hiring-time section; MATERNITY_MATRON and
        // PROLACTIN_DIVISION show the work-date section with a fixed price label instead. Any
        // other cateId leaves every section as the layout defines it.
        when(cateId){
            NURSING -> view!!.findViewById<LinearLayout>(R.id.ll_hire_time).visibility = View.VISIBLE
            MATERNITY_MATRON->{
                view!!.findViewById<LinearLayout>(R.id.ll_work_date).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_time_unit).text = "(元/天)"
            }
            NURSE-> {
                view!!.findViewById<LinearLayout>(R.id.ll_hire_time).visibility = View.VISIBLE
            }
            BABY_SITTER ->{
                view!!.findViewById<LinearLayout>(R.id.ll_hire_time).visibility = View.VISIBLE
            }
            //按人次
            PROLACTIN_DIVISION ->{
                view!!.findViewById<LinearLayout>(R.id.ll_work_date).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_time_unit).text = "(元/次)"
            }
        }
        // Two fixed rows: short-term, whose dateType is day, and long-term, whose dateType is
        // month. The dateType of the tapped row becomes unit in the hiring-time adapter.
        getNeedConfirmDataBean = GetNeedConfirmDataBean()
        getNeedConfirmDataBean!!.title = "选择您的雇佣时间"
        getNeedConfirmDataBean!!.desc = "(必填)"
        val rowList = ArrayList<GetNeedConfirmDataBean.Row>()
        val row = GetNeedConfirmDataBean.Row()
        row.title = "短期用工"
        row.desc = "(25天内)"
        row.dateType = serviceUnits_Day
        rowList.add(row)

        val row2 = GetNeedConfirmDataBean.Row()
        row2.title = "长期用工"
        row2.desc = "(按月计算)"
        row2.dateType = serviceUnits_Month
        rowList.add(row2)

        getNeedConfirmDataBean!!.rowList = rowList
        view!!.findViewById<TextView>(R.id.tv_time_title).text = getNeedConfirmDataBean!!.title
        view!!.findViewById<TextView>(R.id.tv_time_type).text = getNeedConfirmDataBean!!.desc
        // Runs last, so the address fields it fills already exist. It returns at once when no
        // logged-in user id is known.
        getAddress()
    }

    private fun setListener() {
        //选择工作地址
        view!!.findViewById<LinearLayout>(R.id.ll_start_location).setOnClickListener {
            // Both coordinates are passed as empty strings, so the location screen always opens at
            // 0.0, 0.0.
            choseAdresNative("", "")
        }
        //选择用工时长
        view!!.findViewById<LinearLayout>(R.id.ll_choose_time).setOnClickListener {

            // Options depend on the current unit and on whether the category is maternity. opList
            // is built in the same order as demandPriceBeanList, so the picker index selects the
            // matching bean.
            val demandPriceBeanList = Constants.employeeDurationByUnit(unit, cateId == MATERNITY_MATRON)
            val opList = ArrayList<String>()
            demandPriceBeanList.forEach {
                opList.add(it.value)
            }
            val pvOptions = OptionsPickerBuilder(activity,
                    OnOptionsSelectListener { optionsfirst, options2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        view!!.findViewById<TextView>(R.id.tv_choose_time).text = opList[optionsfirst]
                        // Stores the chosen option's id, not its shown text; addNeed requires it
                        // to be non-empty.
                        durationStr = "" + demandPriceBeanList[optionsfirst].id
                        //母婴月嫂 用工时长选中之后 影响 预算 和 雇佣时间 变化
                        if (cateId==MATERNITY_MATRON){
                            budgetList.clear()
                            wabugStr = "0"
                            budgetList.addAll(Constants.getDemandPriceList(cateId!!, demandPriceBeanList[optionsfirst].id))
                            unit = Constants.DATE_TYPE.serviceUnits_Day
                            view!!.findViewById<LinearLayout>(R.id.ll_salary_budget).visibility = View.VISIBLE

                            showGuide()

                            view!!.findViewById<TextView>(R.id.tv_salary_result).visibility = View.VISIBLE
                            view!!.findViewById<LinearLayout>(R.id.ll_work_date).visibility = View.VISIBLE
                            // Needed because budgetList was changed in place; without it the
                            // budget list keeps showing the old rows.
                            view!!.findViewById<RecyclerView>(R.id.rv_budget).adapter.notifyDataSetChanged()
                            forecast()
                        }else if (cateId==PROLACTIN_DIVISION){
                            budgetList.clear()
                            wabugStr = "0"
                            budgetList.addAll(Constants.getDemandPriceList(cateId!!, unit))
                            unit = Constants.DATE_TYPE.serviceUnits_Times
                            view!!.findViewById<LinearLayout>(R.id.ll_salary_budget).visibility = View.VISIBLE

                            showGuide()

                            view!!.findViewById<TextView>(R.id.tv_salary_result).visibility = View.VISIBLE
                            view!!.findViewById<LinearLayout>(R.id.ll_work_date).visibility = View.VISIBLE
                            view!!.findViewById<RecyclerView>(R.id.rv_budget).adapter.notifyDataSetChanged()
                            forecast()
                        }

                    })
                    .setSubmitColor(Color.parseColor("#FF7400"))
                    .setCancelColor(Color.parseColor("#333333"))
                    .build<String>()
            pvOptions.setPicker(opList)
            pvOptions.show()
        }
        //选择雇佣时间
        view!!.findViewById<LinearLayout>(R.id.ll_choose_date).setOnClickListener {

            // The picker opens on today. Its range runs from now to the same day one year later;
            // Calendar.set with year, month and day keeps the current time of day.
            val selectedDate = Calendar.getInstance()//系统当前时间
            val startDate = Calendar.getInstance()
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH))
            val endDate = Calendar.getInstance()
            endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH))
            val pvTime = TimePickerBuilder(activity, OnTimeSelectListener { date, v ->
                view!!.findViewById<TextView>(R.id.tv_choose_date).text = BaseMethod.getStrTime2("" + date.time)
            })
                    .setType(booleanArrayOf(true, true, true, true, true, true))// 默认全部显示
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleSize(20)//标题文字大小
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)//是否循环滚动
                    .setSubmitColor(Color.parseColor("#FF7400"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE)//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .isDialog(false)//是否显示为对话框样式
                    .build()
            pvTime.show()
        }
        //去定盘
        view!!.findViewById<TextView>(R.id.startgubei_text).setOnClickListener {
            // When not logged in, a login prompt opens. Any of its item clicks reloads the user
            // from AppConfig into mLoginBean before addNeed reads mLoginBean.data.
            if (!HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                val loginTipDialog = LoginTipDialog(activity)
                loginTipDialog.show()
                loginTipDialog.setmItemsOnClick(object : LoginTipDialog.ItemsOnClick {
                    override fun itemsOnClick(id: Int) {
                        val appConfig = AppConfig.getAppConfig(mContext)
                        mLoginBean = appConfig.user
                        showAddNeedDialog()

                    }

                })
            } else {
                showAddNeedDialog()
            }
        }
        view!!.findViewById<ImageView>(R.id.title_back).setOnClickListener {
            activity?.onBackPressed()
        }

    }

    /**
     * function : 提交需求 确认定盘的悬浮框
     */
    internal fun showAddNeedDialog() {
        // Goes straight to addNeed, which itself shows the confirmation dialog.
        addNeed()
    }

    /**
     * Binds both lists to the item_need_time layout. Each adapter selects one row at a time by
     * setting isCk on the tapped position only and then redrawing.
     */
    private fun setAdapter() {
        view!!.findViewById<RecyclerView>(R.id.rv_hire_time).layoutManager = LinearLayoutManager(activity)
        // RecycleView
        view!!.findViewById<RecyclerView>(R.id.rv_hire_time).adapter = object : SuperAdapter<GetNeedConfirmDataBean.Row>(
                activity, getNeedConfirmDataBean!!.rowList, R.layout.item_need_time) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetNeedConfirmDataBean.Row) {
                // The last row hides its divider line.
                if (holder.adapterPosition == getNeedConfirmDataBean!!.rowList.size - 1) {
                    holder.setVisibility(R.id.view_line, View.GONE)
                } else {
                    holder.setVisibility(R.id.view_line, View.VISIBLE)
                }
                holder.setChecked(R.id.ck_need_time, item.isCk)
                holder.setText(R.id.tv_need_time_title, item.title)
                holder.setText(R.id.tv_need_time_desc, item.desc)
                holder.itemView.setOnClickListener {
                    // Marks only the tapped row as checked. For example, tapping the second row
                    // sets isCk to false, true.
                    for (index in 0 until getNeedConfirmDataBean!!.rowList.size) {
                        getNeedConfirmDataBean!!.rowList[index].isCk = index == holder.getAdapterPosition()
                    }
                    notifyDataSetChanged()
                    budgetList.clear()
                    // The budget choices are replaced with the prices for the tapped row's
                    // dateType, and unit takes that dateType.
                    budgetList.addAll(Constants.getDemandPriceList(cateId!!, item.dateType))
                    unit = item.dateType
                    //unit 选择几个月　几天 的价格...
                    when(unit){
                        1-> view!!.findViewById<TextView>(R.id.tv_time_unit).text = "(元/天)"
                        3-> view!!.findViewById<TextView>(R.id.tv_time_unit).text = "(元/月)"
                        else-> view!!.findViewById<TextView>(R.id.tv_time_unit).text = "(必填)"
                    }
                    // 长期用工　短期用工
                    view!!.findViewById<LinearLayout>(R.id.ll_salary_budget).visibility = View.VISIBLE

                    showGuide()

                    view!!.findViewById<TextView>(R.id.tv_salary_result).visibility = View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.ll_work_date).visibility = View.VISIBLE
                    view!!.findViewById<RecyclerView>(R.id.rv_budget).adapter.notifyDataSetChanged()
                    forecast()
                    // Runs after the refresh, so the duration, date and budget chosen under the
                    // previous unit are cleared and must be picked again.
                    resetData()
                }
            }
        }

        view!!.findViewById<RecyclerView>(R.id.rv_budget).layoutManager = LinearLayoutManager(activity)
        // Reads budgetList by reference, which is why the refills elsewhere only need
        // notifyDataSetChanged.
        view!!.findViewById<RecyclerView>(R.id.rv_budget).adapter = object : SuperAdapter<DemandPriceBean>(activity,
                budgetList, R.layout.item_need_time) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: DemandPriceBean) {
                if (holder.adapterPosition == budgetList.size - 1) {
                    holder.setVisibility(R.id.view_line, View.GONE)
                } else {
                    holder.setVisibility(R.id.view_line, View.VISIBLE)
                }
                holder.setChecked(R.id.ck_need_time, item.isCk)
                holder.setText(R.id.tv_need_time_title, item.value)
                holder.itemView.setOnClickListener {
                    for (index in 0 until budgetList.size) {
                        budgetList[index].isCk = index == holder.getAdapterPosition()
                    }
                    // Saves the tapped row's id as the budget that will be sent.
                    wabugStr =
                            budgetList[holder.getAdapterPosition()].id.toString()
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * function : 重置已选的用工时长、雇佣时间和预算
     */
    internal fun resetData() {
        // durationStr is a companion field, so this also drops any duration handed in through the
        // factory bundle.
        wabugStr = "0"
        durationStr = null
        view!!.findViewById<TextView>(R.id.tv_choose_time).text = ""
        view!!.findViewById<TextView>(R.id.tv_choose_date).text = ""

    }

    //工作地址
    fun choseAdresNative(lng: String, lat: String) {
        if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(lng)) {
            startForResult(LocationFragment.newInstance(0.0, 0.0), POSITION)
        } else {
            startForResult(LocationFragment.newInstance(java.lang.Double.parseDouble(lat), java.lang.Double.parseDouble(lng)), POSITION)
        }

    }

    /**
     * Only a RESULT_OK reply to the POSITION request is used. getDouble returns 0.0 for a missing
     * key, and addNeed rejects that latitude.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == POSITION) {
                latDouble = data!!.getDouble("lat")
                lonDouble = data.getDouble("lon")
                val adres = data.getString("address")
                view!!.findViewById<TextView>(R.id.tv_location).text = adres
            }
        }
    }

    /**
     * 获取默认地址
     */
    private fun getAddress() {
        // Without a user id there is nothing to query, and no loading dialog is shown.
        if (null == mLoginBean || null == mLoginBean!!.data || null == mLoginBean!!.data.id) {
            return
        }
        val params = HashMap<String, String>()
        params["id"] = mLoginBean!!.data.id
        params["uuid"] = mLoginBean!!.data.uuid
        // The signature is computed over id and uuid before "sign" itself is added, so it does not
        // cover itself.
        val sign = SignUtil.getInstance().getSign(params)
        params["sign"] = sign

        // Each callback below calls dismissDialog to close this loading dialog.
        showDialog()
        HttpUtils.post(mContext, UrlAddress.GET_SERVE_ADRES, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // The fields are filled only when both status equals SUCCESS_CODE and result is 1;
                // otherwise they are left as they were and only the dialog closes.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE &&
                        jsonObject.getInt("result") == 1) {
                    val getServeAdresBean = GsonUtils.getInstance().parseJson(content, GetServeAdresBean::class.java)
                    // An empty lat or lng becomes null, which makes addNeed stop with the address
                    // prompt.
                    latDouble = if (TextUtils.isEmpty(getServeAdresBean.data.lat)) null else java.lang.Double.parseDouble(getServeAdresBean.data.lat)
                    lonDouble = if (TextUtils.isEmpty(getServeAdresBean.data.lng)) null else java.lang.Double.parseDouble(getServeAdresBean.data.lng)
                    view!!.findViewById<TextView>(R.id.tv_location).text = getServeAdresBean.data.adres
                    view!!.findViewById<EditText>(R.id.et_address_detail).setText(getServeAdresBean.data.deadres)
                }
                dismissDialog()

            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                dismissDialog()
            }
        })
    }

    //提交需求
    fun addNeed() {
        // The analytics event is sent before any check, so it is counted even when submission
        // stops.
        MobclickAgent.onEvent(mContext, "qrfabu_1")
        // Values are nullable because several companion fields may be null when they are put in.
        val params = HashMap<String,String?>()
        params["id"] = mLoginBean!!.data.id
        params["uuid"] = mLoginBean!!.data.uuid
        params["version"] = StringUtils.getAppVersionName(mContext)
        params["cateid"] = cateId!!
        // Checks run in a fixed order: duration, date, coordinates, location text, detail address
        // and budget. The first one to fail shows a toast and returns, and nothing is sent.
        if(TextUtils.isEmpty(durationStr)){
            ToastUtils.showToast(activity, "请选择用工时长")
            return
        }
        params["duration"] = durationStr

        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_choose_date).text.toString())){
            ToastUtils.showToast(activity, "请选择雇佣时间")
            return
        }
        params["startdate"] = view!!.findViewById<TextView>(R.id.tv_choose_date).text.toString() //雇佣时间
        params["units"] = unit.toString()//用工时间（天、月）
        if (!TextUtils.isEmpty(natpleStr)) {
            params["natple"] = natpleStr!!
        }
        // Only latitude is tested, and a latitude of exactly 0.0 counts as not set.
        if (latDouble == null || latDouble == 0.0){
            ToastUtils.showToast(activity, "完善您的地址信息")
            return
        }
        params["lng"] = lonDouble.toString()
        params["lat"] = latDouble.toString()
        if (TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_location).text.toString())){
            ToastUtils.showToast(activity, "完善您的地址信息")
            return
        }
        params["adres"] = view!!.findViewById<TextView>(R.id.tv_location).text.toString()//工作地址
        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_address_detail).text.toString())){
            ToastUtils.showToast(activity, "完善您的地址信息")
            return
        }
        params["deadres"] = view!!.findViewById<EditText>(R.id.et_address_detail).text.toString()//详细地址
        params["attrdata"] = attrdataStr
        params["remark"] = remarkStr
        // sex and age are always sent as "0".
        params["sex"] = "0"
        params["age"] = "0"
        params["nid"] = nidStr
        if (TextUtils.isEmpty(wabugStr)){
            ToastUtils.showToast(activity, "请选择您的工资预算")
            return
        }
        params["wabug"] = wabugStr//用工预算

        // The upload starts only when the user confirms; cancel does nothing, and the form stays
        // as it is.
        val dialogUtils = DialogUtils(mContext).builder().setTitle("确认发布提醒").setMsg("您确定发布该需求吗？")
                .setCancleButton("取消", View.OnClickListener {
                }).setMakesureButton("确定", View.OnClickListener { uploadData(params) })
        dialogUtils.show()

    }

    /**
     * Adds the signature computed over every other parameter, then posts the demand.
     */
    private fun uploadData(params: HashMap<String, String?>) {
        val sign = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.ADD_NEED, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                LogUtils.e("content_需求发布接口",content)
                val messageBean = Gson().fromJson(content, MessageBean::class.java)
                if (messageBean.status == UrlAddress.SUCCESS_CODE && messageBean.result == 1) {
                    // On success, the stored entry "_" plus cateId is removed, and the matching
                    // screen opens with the new need id, the category name and the category id.
                    SPUtils.remove(activity, "_" + cateId)
                    val bundle = Bundle()
                    bundle.putString("nid", messageBean.data.id)
                    bundle.putString("catename", catename)
                    bundle.putString("cateid", cateId)
                    start(NeedMatchingFragment.newInstance(bundle))
                } else {
                    // Any other reply shows the server's message, and the user stays on this form.
                    ToastUtils.show(mContext, messageBean.msg)
                }
            }

            // No extra handling is done here beyond the base handler.
            override fun onFailure(error: Throwable) {
                super.onFailure(error)
            }
        })
    }

    /**
     * @Use 根据条件 获取单价预测数据
     */
    internal fun forecast() {
        // Ratio of selected to total count, using integer division; it is 0 when totalCount is 0.
        val findContent = if (totalCount == 0) 0 else selectCount / totalCount
        // Maternity hides the salary tip. Other categories show the tip from
        // Constants.expectSalaryTip, which needs cateId to be numeric because it is parsed with
        // toInt.
        if (cateId == MATERNITY_MATRON){
            view!!.findViewById<TextView>(R.id.tv_salary_result).visibility = View.GONE
        }else{
            view!!.findViewById<TextView>(R.id.tv_salary_result).text = Constants.expectSalaryTip(if (cateId != null) cateId!!.toInt() else 0, unit, findContent)
        }

    }


    /**
     * Highlights the budget section with a rounded rectangle of radius 20 and places the guide
     * layout above it. The label names this guide, and alwaysShow takes AppConfig.guideDubug.
     */
    internal fun showGuide() {
        val guide = RelativeGuide(R.layout.guide_add_need_price, Gravity.TOP)
        //自定义图层
        NewbieGuide.with(this)
                .setLabel("guide-需求价格")//设置引导层标示
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view!!.findViewById<LinearLayout>(R.id.ll_salary_budget), HighLight.Shape.ROUND_RECTANGLE, 20, 0, guide)
                        .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                            override fun onLayoutInflated(view: android.view.View, controller: Controller) {
                                // Tapping the guide's base layout removes the guide overlay
                                // through its controller.
                                view.findViewById<RelativeLayout>(R.id.rl_guide_base).setOnClickListener {
                                    controller.remove()
                                }
                            }
                        })
                        .setLayoutRes(R.layout.guide_base_layout)
                ).alwaysShow(AppConfig.guideDubug).show()

    }

}
