/*
 * Shows the logged-in user's shipping addresses in a paged list with pull-to-refresh and lets the
 * user add, edit or pick one. initView sets up the RecyclerView, and initData reads the "from"
 * extra and binds an adapter over addressList. Every onResume calls autoRefresh, whose refresh
 * listener resets currentPage to 1 and calls getAddressList. A response replaces the list on page
 * 1 and appends to it otherwise, and stop ends both indicators. When opened with from equal to
 * "MakeSureOrderActivity", tapping a row sends that address back as the result.
 */
package com.velnodex.employer.ui.activity.shop

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.ShoppingAddressCollectBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.utils.AddressUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.SignUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_shipping_address_list.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.json.JSONObject

/**
 * 收货地址管理
 */
class ShippingAddressListActivity : BaseActivity() {
    /**
     * Load-more raises this before its request, and stop lowers it again on failure, so a failed
     * page 3 leaves it at 2 and the next load-more asks for page 3 again.
     */
    private var currentPage = 1//分页
    /**
     * The adapter is built over this same list, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    private var addressList = ArrayList<ShoppingAddressCollectBean.DataBean>()
    private lateinit var adapter: SuperAdapter<ShoppingAddressCollectBean.DataBean>
    /**
     * Null when the extra is missing; it is only compared with "MakeSureOrderActivity".
     */
    private var from:String?=null

    override fun initView() {
        setContentView(R.layout.activity_shipping_address_list)

        rv_shipping_address.layoutManager = LinearLayoutManager(this)
        rv_shipping_address.setEmptyView(addressnull_linear)
    }

    override fun initData() {
        tv_title_middle.text = "收货地址"
        from = intent.getStringExtra("from")
        setAdapter()
    }

    private fun setAdapter() {
        adapter = object : SuperAdapter<ShoppingAddressCollectBean.DataBean>(this, addressList, R.layout.item_shipping_address) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingAddressCollectBean.DataBean) {
                holder.setText(R.id.tv_address_name, item.fullname)
                holder.setText(R.id.tv_address_phone, item.phone)
                // The area text from AddressUtils is joined straight onto the street address with
                // no separator.
                holder.setText(R.id.tv_address_location, AddressUtils.getArea(item.province, item.city, item.county, item.area) + item.address)

                // Only is_default equal to 1 shows the badge. Any other value hides it, so a
                // recycled holder never keeps an old badge.
                if (item.is_default == 1) {
                    holder.setVisibility(R.id.tv_address_default, View.VISIBLE)
                } else {
                    holder.setVisibility(R.id.tv_address_default, View.GONE)
                }

                // Listeners are set again on each bind, so a recycled holder acts on its current
                // item.
                holder.findViewById<ImageView>(R.id.iv_edit_address).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val intent = Intent(this@ShippingAddressListActivity, EditShippingAddressActivity::class.java)
                        intent.putExtra("addressId", item.id)
                        startActivity(intent)
                    }

                })
                holder.itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // In any other case a row tap does nothing, and editing goes through the
                        // icon alone.
                        if (from=="MakeSureOrderActivity"){
                            // This is the activity's own launch intent, reused to carry the chosen
                            // address back to the caller.
                            intent.putExtra("addressBean",item)
                            setResult(Activity.RESULT_OK,intent)
                            finish()
                        }
                    }
                })
            }
        }
        rv_shipping_address.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume shows addresses added or edited in the other screens once the
        // user returns here.
        refreshlayout.autoRefresh()
    }

    override fun setListener() {
        tv_title_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
        refreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                currentPage = 1
                getAddressList()
            }
        })
        refreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                currentPage++
                getAddressList()
            }
        })
        bt_add_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startActivity(Intent(this@ShippingAddressListActivity, AddShippingAddressActivity::class.java))
            }
        })
    }

    private fun getAddressList() {
        val params = HashMap<String, String>()
        params["uid"] = mLoginBean.data.id
        params["uuid"] = mLoginBean.data.uuid
        params["platform"] = "1"
        // Page size is 10.
        params["limit"] = "10"// 每页显示的数量
        params["page"] = currentPage.toString()// 当前第几页
        // The sign is computed over the other parameters before it is added, so it is not part of
        // its own input.
        val sign = SignUtil.getInstance().getSign(params)
        params["sign"] = sign
        HttpUtils.post(this, UrlAddress.SHOPPING_ADDRESS_COLLECT, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val json = JSONObject(content)
                // Both status and result must match; anything else, including a parse that finds
                // neither, counts as failure.
                if (json.getInt("status") == UrlAddress.SUCCESS_CODE && json.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, ShoppingAddressCollectBean::class.java)
                    if (currentPage == 1) {
                        addressList.clear()
                    }
                    // A null data list leaves the list as it was but still counts as success.
                    if (bean.data != null)
                        addressList.addAll(bean.data)
                    adapter.notifyDataSetChanged()
                    stop(true)
                } else {
                    stop(false)
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                stop(false)
            }
        })
    }

    private fun stop(b: Boolean) {
        // Only failed load-more pages roll back. For example, a failed page 2 sets currentPage
        // back to 1, while page 1 stays at 1.
        if (!b && currentPage > 1) currentPage--
        refreshlayout.finishRefresh(b)
        // Both indicators are finished, whichever one started the request.
        refreshlayout.finishLoadMore(b)
    }
}
