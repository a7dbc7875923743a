/*
 * Shows a two-column grid of service categories loaded from the server, and opens a follow-up
 * screen when one is tapped. onViewCreated sizes the status-bar spacer and sets the grid layout.
 * Only after the enter animation ends are the listeners attached, the adapter bound to the shared
 * list and the request sent. A successful response refills that list in place and tells the
 * adapter to redraw. checkNetWork switches between the grid and a no-network panel whose retry
 * button sends the request again.
 */
package com.velnodex.employer.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velnodex.employer.AppContext
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseFragment
import com.velnodex.employer.bean.CateBean
import com.velnodex.employer.data.AppConfig
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.NetWorkUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class ServiceCateFragment : BaseFragment() {
    /**
     * The adapter is built over this same list object, so getCate refills it in place and then
     * calls notifyDataSetChanged.
     */
    private var list=ArrayList<CateBean.DataBean>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the layout's own views are looked up through view!! in the
        // later methods.
        return inflater.inflate(R.layout.fragment_service_cate, null)

    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * Listeners, title, adapter and the network request wait until the transition finishes, so the
     * loading dialog is not shown during the enter animation.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        setListener()
        initData()
    }




    fun initView() {
        // The spacer takes the status bar's height so the title bar sits just below the status
        // bar.
        view!!.findViewById<View>(R.id.v_title_bar_height).layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        //设置RecyclerView 管理器
        view!!.findViewById<RecyclerView>(R.id.rv_service_cate).layoutManager= GridLayoutManager(_mActivity,2)

    }




    fun initData() {
        view!!.findViewById<TextView>(R.id.tv_title_middle).text="服务分类"
        setAdapter()
        getCate()
    }

    private fun setAdapter() {
        view!!.findViewById<RecyclerView>(R.id.rv_service_cate).adapter=
                object: SuperAdapter<CateBean.DataBean>(_mActivity,list,R.layout.item_service_cate){
                    // Each cell loads the picture from item.pic, sets the name and description,
                    // and sends taps to skip with that cell's item.
                    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: CateBean.DataBean) {
                            Glide.with(context).load(item.pic).into(holder.findViewById<ImageView>(R.id.tv_service_cate_pic))
                        holder.setText(R.id.tv_service_catename,item.name)
                        holder.setText(R.id.tv_service_content,item.desc)

                        holder.itemView.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                //处理跳转
                                skip(item)
                            }
                        })
                    }
                }

    }

    fun setListener() {
        // The back area in the title bar hands the back press to the hosting activity.
        view!!.findViewById<LinearLayout>(R.id.ll_title_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                _mActivity.onBackPressed()
            }
        })
        //点击重试加载
        view!!.findViewById<TextView>(R.id.tv_retry_notwork).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getCate()
            }
        })
    }


    ///获取顶部分类列表
    private fun getCate() {
        // When offline, this returns before any request; checkNetWork has already shown the
        // no-network panel, and its retry button calls getCate again.
        if (!checkNetWork()) return
        var mHashMap = HashMap<String, String>()
        mHashMap.put("platform", "1")
        mHashMap.put("firstpage","1")
        // The signature covers only platform and firstpage, because the cache flag is added to the
        // map after the signature is made.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap))
        LogUtils.e("mHashMap", mHashMap.toString())
        // The dialog is dismissed on both the success path and the failure path below.
        showDialog()
        //设置允许加载缓存
        mHashMap.put(AppConfig.CACHE_ENABLE_KEY, "true")
        HttpUtils.post(mContext, UrlAddress.GET_CATE, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                LogUtils.e("content_获取雇吧阿姨", content)
                val bean = Gson().fromJson(content, CateBean::class.java)
                // Both the status must equal SUCCESS_CODE and result must be 1; otherwise the
                // server's msg is shown as a toast and the current list stays as it was.
                if (bean.status == UrlAddress.SUCCESS_CODE && bean.result == 1) {
                    list.clear()
                    list.addAll(bean.data)
                    // view is null-checked because the response can arrive after the fragment's
                    // view is gone; in that case the list changes but no redraw is requested.
                    view?.findViewById<RecyclerView>(R.id.rv_service_cate)?.adapter?.notifyDataSetChanged()
                }else{
                    ToastUtils.show(mContext, bean.msg )
                }
                dismissDialog()
                // Runs again after the reply so the grid or the no-network panel reflects the
                // current connection.
                checkNetWork()

            }
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                dismissDialog()
                checkNetWork()
            }
        })
    }

    internal fun skip(dataBean: CateBean.DataBean) {
        // Nothing opens unless AppContext.isAllOpendCity is true; otherwise a toast tells the user
        // the chosen city has no service.
        if(AppContext.isAllOpendCity){
             //判断action
               var mBundle: Bundle
                // Action "1" passes the url and id with comefrom 1. "2" opens CateSelectFragment.
                // "3" passes the url and share fields, using pic as the share image, with comefrom
                // 6. Any other value, including null, opens SELECT_CATE with the category id and
                // name and comefrom 3.
                when(dataBean.action){
                    "1"->{
                        //跳转
                        mBundle = Bundle()
                        mBundle.putInt("comefrom",1)
                        mBundle.putString("loadurl",dataBean.url)
                        mBundle.putString("id",dataBean.id)
                        start(LoadUrlFragment.newInstance(mBundle))
                    }
                    "2"->{
                          start(CateSelectFragment.newInstance())
                    }
                    "3"->{
                        //加载url
                        mBundle= Bundle()
                        mBundle.putInt("comefrom",6)
                        mBundle.putString("loadurl",dataBean.url)
                        mBundle.putString("sharetitle", dataBean.sharetitle)
                        mBundle.putString("sharecon", dataBean.sharecon)
                        mBundle.putString("shareimg", dataBean.pic)
                        start(LoadUrlFragment.newInstance(mBundle))
                    }
                    else->{
                        //加载网页
                        mBundle = Bundle()
                        mBundle.putInt("comefrom",3)
                        mBundle.putString("loadurl", UrlAddress.SELECT_CATE)
                        mBundle.putString("cateid", dataBean.id)
                        mBundle.putString("catename", dataBean.name)
                        start(LoadUrlFragment.newInstance(mBundle))
                    }
                }
        }else{
            ToastUtils.show(mContext,"你选择的城市未开通服务，请重新选择城市" )
        }

    }
    /**
     * 检查网络
     */
    private fun checkNetWork(): Boolean {
        // Before the view exists, this only reports connectivity and changes no visibility.
        if (view == null) return NetWorkUtils.isNetworkConnected(_mActivity)
        // The grid and panel are toggled only when the layout contains the no-network panel.
        if (view!!.findViewById<LinearLayout>(R.id.ll_no_network) != null) {
            if (NetWorkUtils.isNetworkConnected(_mActivity)) {//可以使用
                view!!.findViewById<LinearLayout>(R.id.ll_no_network).visibility = View.GONE
                view!!.findViewById<RecyclerView>(R.id.rv_service_cate).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.ll_no_network).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rv_service_cate).visibility = View.GONE
            }
        }
        return NetWorkUtils.isNetworkConnected(_mActivity)
    }
    companion object {
        fun newInstance(): ServiceCateFragment {
            return ServiceCateFragment()
        }
    }
}
