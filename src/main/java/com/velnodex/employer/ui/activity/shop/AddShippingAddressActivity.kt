/*
 * Collects a recipient name, phone, region and detailed address, then posts them as a new shipping
 * address. The region is picked in a full-screen popup that hosts an AddressSelector. Each level
 * of that selector is filled by an AddressUtils request made when the level above is chosen. The
 * selection listener stores the chosen ids in addressSelectList and shows the joined names, and
 * add() later reads that list. setListener relies on the selector and close button that initView
 * builds, so initView has to run first.
 */
package com.velnodex.employer.ui.activity.shop

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import chihane.jdaddressselector.AddressProvider
import chihane.jdaddressselector.AddressSelector
import chihane.jdaddressselector.OnAddressSelectedListener
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.AddressBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.listener.AddressCallBack
import com.velnodex.employer.utils.AddressUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.FullPopupWindow

import org.json.JSONObject

class AddShippingAddressActivity : BaseActivity() {

    /**
     * Holds the chosen region in a fixed order: province, city, county, then street if there is
     * one. add() reads indices 0 to 3 positionally, so this order has to be kept.
     */
    private var addressSelectList = ArrayList<AddressBean.DataBean>()
    private lateinit var fl_address_root: FrameLayout
    private lateinit var iv_close_as: ImageView
    private lateinit var popAddress: FullPopupWindow
    internal lateinit var selector: AddressSelector
    /**
     * Doubles as a flag: once it is non-empty, the address provider is already installed on the
     * selector and is not replaced.
     */
    var provinces: ArrayList<Province> = ArrayList()

    override fun initView() {
        setContentView(R.layout.activity_add_shipping_address)

        // The popup layout is inflated separately from the activity layout, so its views are
        // looked up on this inflated view rather than on the activity.
        val view = View.inflate(this, R.layout.pop_address_selector, null)
        fl_address_root = view.findViewById(R.id.fl_address_root)
        iv_close_as = view.findViewById(R.id.iv_close_as)
        popAddress = FullPopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, this)
        selector = AddressSelector(this)
        // Clearing the container first leaves the selector's view as its only child.
        fl_address_root.removeAllViews()
        fl_address_root.addView(selector.view)
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title_middle).apply {
            text = "新增收货地址"
        }

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.tv_title_left).setOnClickListener { finish() }
        findViewById<Button>(R.id.bt_save_address).setOnClickListener { add() }
        findViewById<LinearLayout>(R.id.ll_select_address).setOnClickListener {
            selectCityDialog()
        }
        // Street may be null, so a selection can leave three or four entries in the list.
        selector.setOnAddressSelectedListener(object : OnAddressSelectedListener {
            override fun onAddressSelected(province: Province, city: City, county: County, street: Street?) {
                // A new selection replaces the previous one
                addressSelectList.clear()
                addressSelectList.add(AddressBean.DataBean(province.id.toString(), province.name))
                addressSelectList.add(AddressBean.DataBean(city.id.toString(), city.name))
                addressSelectList.add(AddressBean.DataBean(county.id.toString(), county.name))
                if (street != null) {
                    addressSelectList.add(AddressBean.DataBean(street.id.toString(), street.name))
                }
                // For example, names P, C, K with street S display as "P-C-K-S", and with no
                // street as "P-C-K".
                findViewById<TextView>(R.id.tv_select_address).text = province.name + "-" + city.name + "-" + county.name + (if (street != null) "-" + street.name else "")
                popAddress.dismiss()
            }
        })
        iv_close_as.setOnClickListener({ popAddress.dismiss() })
    }

    /**
     * Checks the name, phone, region and detail fields in that order and stops at the first
     * failure with a toast. Only when all pass does it build, sign and post the request.
     */
    private fun add() {

        //先验证数据
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_address_name).text.toString())) {
            ToastUtils.showToast(this, "请输入姓名")
            return
        }
        // The phone must be non-empty and must also pass StringUtils.isMobile.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_address_phone).text.toString()) || !StringUtils.isMobile(findViewById<EditText>(R.id.et_address_phone).text.toString())) {
            ToastUtils.showToast(this, "请输入正确手机号")
            return
        }
        // Requires exactly four entries. A selection that ended without a street leaves three
        // entries, so it is rejected here with the region prompt.
        if (addressSelectList.size != 4) {
            ToastUtils.showToast(this, "请输入所在地区")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_address_detail).text.toString())) {
            ToastUtils.showToast(this, "请输入详细地址")
            return
        }

        val params = HashMap<String, String>()
        params.put("uid", mLoginBean.data.id)
        params.put("uuid", mLoginBean.data.uuid)
        params.put("platform", "1")
        params.put("fullname", findViewById<EditText>(R.id.et_address_name).text.toString())
        params.put("phone", findViewById<EditText>(R.id.et_address_phone).text.toString())
        params.put("address", findViewById<EditText>(R.id.et_address_detail).text.toString())

        // Maps list positions to the request keys: 0 to province, 1 to city, 2 to county and 3 to
        // area.
        if (!addressSelectList.isEmpty() && addressSelectList.size == 4) {
            params.put("province", addressSelectList[0].id)
            params.put("city", addressSelectList[1].id)
            params.put("county", addressSelectList[2].id)
            params.put("area", addressSelectList[3].id)
        }

        params.put("is_default", if (findViewById<CheckBox>(R.id.ck_default_address).isChecked) "1" else "0") //是否默认: 1=是, 0=否


        // The sign is computed from the map as it stands at this point. Any parameter added after
        // this line would not be covered by it, so "sign" itself goes in last.
        val sign = SignUtil.getInstance().getSign(params)
        params.put("sign", sign)
        // Every path through the callback below closes this dialog: success, server-reported
        // failure, and transport failure.
        showProgressDialog()
        HttpUtils.post(this, UrlAddress.SHOPPING_MANAGE, params, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                // Saving counts as successful only when status equals SUCCESS_CODE and result is
                // 1. Any other reply shows the server's "msg" text and keeps the activity open.
                if (JSONObject(content).getInt("status") == UrlAddress.SUCCESS_CODE && JSONObject(content).getInt("result") == 1) {
                    ToastUtils.showToast(this@AddShippingAddressActivity, "保存成功")
                    finish()
                } else {
                    ToastUtils.showToast(this@AddShippingAddressActivity, JSONObject(content).getString("msg"));
                }
                closeProgressDialog()
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                ToastUtils.showToast(this@AddShippingAddressActivity, e.message)
                closeProgressDialog()
            }
        })
    }

    /**
     * Shows the popup at once, before the first request returns, and then fetches the top-level
     * list with "2" and no parent id.
     */
    private fun selectCityDialog() {
        popAddress.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
        AddressUtils.requestAddress("2", null, object : AddressCallBack {
            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                // On a later opening the provider installed earlier is kept, so this response is
                // discarded and the selector keeps the levels it already has.
                if (!provinces.isEmpty()) {
                    return
                }
                // The provider is set only after the top-level list has arrived, so
                // provideProvinces can answer synchronously from addressBeanList. Each lower level
                // runs its own request using the parent's integer id.
                selector.setAddressProvider(object : AddressProvider {
                    override fun provideProvinces(addressReceiver: AddressProvider.AddressReceiver<Province>) {
                        for (dataBean in addressBeanList) {
                            val province = Province()
                            // toInt throws NumberFormatException unless each id is a numeric
                            // string. The same holds for the city, county and street conversions
                            // below.
                            province.id = dataBean.id.toInt()
                            province.name = dataBean.name
                            provinces.add(province)
                        }
                        // The shared provinces list is sent, and this is what marks the provider
                        // as installed for the guard above.
                        addressReceiver.send(provinces)
                    }

                    override fun provideCitiesWith(provinceId: Int, addressReceiver: AddressProvider.AddressReceiver<City>) {
                        // Cities are requested with "1" and the chosen province id as the parent.
                        AddressUtils.requestAddress("1", provinceId.toString(), object : AddressCallBack {
                            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                                //解析数据
                                val cities = ArrayList<City>()
                                for (dataBean in addressBeanList) {
                                    val city = City()
                                    city.id = dataBean.id.toInt()
                                    city.name = dataBean.name
                                    cities.add(city)
                                }
                                addressReceiver.send(cities)
                            }

                            // A failed level request closes the whole popup instead of leaving the
                            // selector waiting on that level.
                            override fun faild(msg: String?) {
                                ToastUtils.showToast(this@AddShippingAddressActivity, msg)
                                popAddress.dismiss()
                            }
                        })
                    }

                    override fun provideCountiesWith(cityId: Int, addressReceiver: AddressProvider.AddressReceiver<County>) {
                        // Counties use the same "1" request as cities, keyed by the chosen city
                        // id.
                        AddressUtils.requestAddress("1", cityId.toString(), object : AddressCallBack {
                            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                                //解析数据
                                val counties = ArrayList<County>()
                                for (dataBean in addressBeanList) {
                                    val county = County()
                                    county.id = dataBean.id.toInt()
                                    county.name = dataBean.name
                                    counties.add(county)
                                }
                                addressReceiver.send(counties)
                            }

                            override fun faild(msg: String?) {
                                ToastUtils.showToast(this@AddShippingAddressActivity, msg)
                                popAddress.dismiss()
                            }
                        })
                    }

                    override fun provideStreetsWith(countyId: Int, addressReceiver: AddressProvider.AddressReceiver<Street>) {
                        // Streets use the same "1" request, keyed by the chosen county id.
                        AddressUtils.requestAddress("1", countyId.toString(), object : AddressCallBack {
                            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                                //解析数据
                                val streets = ArrayList<Street>()
                                for (dataBean in addressBeanList) {
                                    val street = Street()
                                    street.id = dataBean.id.toInt()
                                    street.name = dataBean.name
                                    streets.add(street)
                                }
                                addressReceiver.send(streets)
                            }

                            override fun faild(msg: String?) {
                                ToastUtils.showToast(this@AddShippingAddressActivity, msg)
                                popAddress.dismiss()
                            }
                        })
                    }
                })
            }

            // If the first request fails, the provider is never set and provinces stays empty, so
            // the next opening tries again.
            override fun faild(msg: String?) {
                ToastUtils.showToast(this@AddShippingAddressActivity, msg)
                popAddress.dismiss()
            }
        })
    }
}
