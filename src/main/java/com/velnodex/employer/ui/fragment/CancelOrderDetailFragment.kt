/*
 * Shows the details of a cancelled need, identified by an "nid" that arrives inside a nested
 * "bundle" argument. onCreate reads the arguments. onViewCreated then offsets the title bar for
 * the status bar, sets the titles, wires the RecyclerView and its adapter, starts two signed POST
 * requests and attaches the click listeners. One request refills needList, the list the adapter
 * renders. The other fills the add and cancel time labels. checkNetWork switches between a
 * no-network panel and the content panel, and the retry button runs both requests again.
 */
package com.velnodex.employer.ui.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseFragment
import com.velnodex.employer.bean.BaseNeedDetailBean
import com.velnodex.employer.bean.NeedDetailBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.RecyclerViewNoBugLinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.util.DensityUtil

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

/**
 * A simple [BaseFragment] subclass.
 */
class CancelOrderDetailFragment : BaseFragment() {
    /**
     * Filled by getIntentData from the nested bundle. When nidStr is null or empty, both request
     * methods return before showing a dialog or sending anything.
     */
    var nidStr: String? = null
    var cateIdStr: String? = null
    var catenameStr: String? = null
    /**
     * Handed to the adapter by reference, so getNeedsDetail clears and refills this same list in
     * place before calling notifyDataSetChanged.
     */
    private var needList = ArrayList<NeedDetailBean.DataBeanX>()

    companion object {
        // Stores the caller's bundle under the key "bundle". A null bundle gives a missing entry,
        // and onCreate then skips reading the fields.
        fun newInstance(bundle: Bundle?): CancelOrderDetailFragment {
            val bundleNew = Bundle()
            val fragment = CancelOrderDetailFragment()
            bundleNew.putBundle("bundle", bundle)
            fragment.arguments = bundleNew
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (arguments!!.getBundle("bundle") != null) {
                var bundleData = arguments!!.getBundle("bundle")
                getIntentData(bundleData)
            }
        }
    }

    /**
     * Reads the keys "nid", "cateid" and "catename". Any missing key leaves the matching field
     * null.
     */
    private fun getIntentData(bundle: Bundle?) {
        if (bundle != null) {
            nidStr = bundle!!.getString("nid")
            cateIdStr = bundle!!.getString("cateid")
            catenameStr = bundle!!.getString("catename")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cancel_order_detail, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.fl_title_root)
            .setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // Status bar height is converted from px to dp and subtracted from 85 dp. For example, a
        // 24 dp status bar gives 61, and ll_two_root then gets a top margin of -61 dp converted
        // back to px. The margin is negative, so the section is pulled upward.
        val deviation = 85 - DensityUtil.px2dp(ImmersionBar.getStatusBarHeight(this).toFloat())
        val layoutParams =
            requireView().findViewById<LinearLayout>(R.id.ll_two_root).layoutParams as (LinearLayout.LayoutParams)
        layoutParams.setMargins(0, -DensityUtil.dp2px(deviation.toFloat()), 0, 0)

        requireView().findViewById<TextView>(R.id.tv_title_middle).text = "匹配${catenameStr}"
        requireView().findViewById<TextView>(R.id.tv_cancel_title).text =
            "您已取消您的${catenameStr}需求"

        // The order matters: initView sets the layout manager, then initData attaches the adapter
        // before starting the requests. This way the success callback finds an adapter to notify.
        initView()
        initData()
        setListener()
    }

    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tv_title_left)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    _mActivity.onBackPressed()
                }
            })
        requireView().findViewById<TextView>(R.id.tv_restart)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {//重新发布
                    // Opens AddNeedsFragment with the stored category id, category name and need
                    // id so the need can be published again.
                    start(AddNeedsFragment.newInstance(cateIdStr, catenameStr, "1", nidStr))
                }
            })
        val tv_retry_notwork = requireView().findViewById<TextView>(R.id.tv_retry_notwork)
        tv_retry_notwork.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Runs both requests again. Each one first calls checkNetWork, which updates the
                // panels even when it then returns early.
                getData()
            }
        })
    }

    private fun initView() {
        val rv_need_list = requireView().findViewById<RecyclerView>(R.id.rv_need_list)
        rv_need_list.layoutManager = RecyclerViewNoBugLinearLayoutManager(activity)
    }

    private fun initData() {
        setAdapter()
        getData()
    }

    /**
     * The two requests run independently, and each shows and dismisses its own dialog. Either one
     * can finish first.
     */
    private fun getData() {
        getNeedsDetail()
        getNeedsBaseDetail()
    }

    private fun setAdapter() {
        val rv_need_list = requireView().findViewById<RecyclerView>(R.id.rv_need_list)
        rv_need_list.adapter =
            object : SuperAdapter<NeedDetailBean.DataBeanX>(
                activity,
                needList,
                R.layout.item_service_content
            ) {
                override fun onBind(
                    holder: SuperViewHolder,
                    viewType: Int,
                    layoutPosition: Int,
                    item: NeedDetailBean.DataBeanX
                ) {

                    holder.setText(R.id.tv_title, "${item.name}：")
                    var detailStr: String = ""
                    // Every name gets a leading comma. For example, names A and B build ",A,B",
                    // and the substring call below drops the first character to give "A,B".
                    for (i in 0 until item.data.size) {
                        var data = item.data[i]
                        detailStr = detailStr + "," + data.name
                    }
                    if (!TextUtils.isEmpty(detailStr)) {
                        detailStr = detailStr.substring(1, detailStr.length)
                        holder.setText(R.id.tv_content, detailStr)
                    } else {
                        // Clearing the text when the item has no entries matters because view
                        // holders are recycled and would otherwise keep an earlier item's content.
                        holder.setText(R.id.tv_content, "")
                    }
                }
            }
    }

    private fun getNeedsDetail() {
        if (TextUtils.isEmpty(nidStr)) {
            return
        }
        if (!checkNetWork()) {
            return
        }
        showDialog()
        val mHashMap = HashMap<String, String>()
        // Request parameters are the logged-in user's id and uuid plus the need id.
        mHashMap["id"] = mLoginBean.data.id
        mHashMap["uuid"] = mLoginBean.data.uuid
        mHashMap["nid"] = nidStr!!
        // The sign is computed over the map before the "sign" key is added, so it covers only id,
        // uuid and nid.
        mHashMap["sign"] = SignUtil.getInstance().getSign(mHashMap)
        LogUtils.e("mHashMap_需求详情信息接口", mHashMap.keys.toString())
        HttpUtils.post(mContext, UrlAddress.GET_NEEDINFO, mHashMap,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    dismissDialog()
                    // The response may arrive after the fragment's view is gone. Returning here
                    // keeps the requireView calls below from throwing.
                    if (this@CancelOrderDetailFragment.view == null) return
                    LogUtils.e("content_需求详情信息接口", "${content}")
                    val mNeedDetailBean = Gson().fromJson(content, NeedDetailBean::class.java)
                    // Success needs both the status to equal SUCCESS_CODE and result to be 1.
                    // Anything else shows the server's msg as a toast and leaves needList
                    // unchanged.
                    if (mNeedDetailBean.status == UrlAddress.SUCCESS_CODE && mNeedDetailBean.result == 1) {
                        needList.clear()
                        needList.addAll(mNeedDetailBean.data)
                        requireView().findViewById<RecyclerView>(R.id.rv_need_list).adapter?.notifyDataSetChanged()
                    } else {
                        ToastUtils.show(mContext, mNeedDetailBean.msg)
                    }
                    // Called after every response so that the panels match the current
                    // connectivity.
                    checkNetWork()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    dismissDialog()
                    if (this@CancelOrderDetailFragment.view == null) return
                    checkNetWork()
                }

            })
    }

    /**
     * Uses the same signed parameters as getNeedsDetail but calls NEED_BASIC. It only writes the
     * creation date and cancel date labels.
     */
    private fun getNeedsBaseDetail() {
        if (TextUtils.isEmpty(nidStr)) {
            return
        }
        if (!checkNetWork()) {
            return
        }
        showDialog()
        val mHashMap = HashMap<String, String>()
        mHashMap["id"] = mLoginBean.data.id
        mHashMap["uuid"] = mLoginBean.data.uuid
        mHashMap["nid"] = nidStr!!
        mHashMap["sign"] = SignUtil.getInstance().getSign(mHashMap)
        HttpUtils.post(mContext, UrlAddress.NEED_BASIC, mHashMap,
            object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    dismissDialog()
                    if (this@CancelOrderDetailFragment.view == null) return
                    val mBaseNeedDetailBean =
                        Gson().fromJson(content, BaseNeedDetailBean::class.java)
                    // The same two-part success check as in getNeedsDetail. On failure the time
                    // labels keep whatever text they had.
                    if (mBaseNeedDetailBean.status == UrlAddress.SUCCESS_CODE && mBaseNeedDetailBean.result == 1) {
                        requireView().findViewById<TextView>(R.id.tv_add_time).text =
                            mBaseNeedDetailBean.data.date
                        requireView().findViewById<TextView>(R.id.tv_cancel_time).text =
                            mBaseNeedDetailBean.data.cancel_date

                    } else {
                        ToastUtils.show(mContext, mBaseNeedDetailBean.msg)
                    }
                    checkNetWork()
                }

                override fun onFailure(e: Throwable) {
                    super.onFailure(e)
                    dismissDialog()
                    if (this@CancelOrderDetailFragment.view == null) return
                    checkNetWork()
                }

            })
    }

    /**
     * Shows either the no-network panel or the order panel, never both. Connectivity is queried
     * again for the return value, so callers use that result to decide whether to send a request.
     * requireView throws when no view exists, which is why the callbacks check for a view first.
     */
    private fun checkNetWork(): Boolean {
        requireView().findViewById<LinearLayout>(R.id.ll_no_network)?.apply {
            if (NetWorkUtils.isNetworkConnected(mActivity)) {
                requireView().findViewById<LinearLayout>(R.id.ll_no_network).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_order_list).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_no_network).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_order_list).visibility = View.GONE
            }
        }
        return (NetWorkUtils.isNetworkConnected(mActivity))
    }


}
