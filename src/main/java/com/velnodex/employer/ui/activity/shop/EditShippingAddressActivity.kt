/*
 * Lets the user edit or delete one saved shipping address, identified by the addressId intent
 * extra. initData fetches the address, and refreshUI fills the form and seeds addressSelectList
 * with four region ids. The popup address selector can replace that list, and edit() validates the
 * form and posts it. Each of the three server calls puts id, uid, uuid and platform into a map,
 * signs the map last, shows a progress dialog and closes it in both handlers. addressSelectList is
 * the state shared by the loaded record, the selector listener and edit(), which sends its four
 * ids by position.
 */
package com.velnodex.employer.ui.activity.shop

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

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
import com.velnodex.employer.bean.DeleteAddressBean
import com.velnodex.employer.bean.ShoppingGetDefaultAddressBean
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.listener.AddressCallBack
import com.velnodex.employer.utils.AddressUtils
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.StringUtils
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.FullPopupWindow
import com.velnodex.employer.utils.DialogUtils

import kotlinx.android.synthetic.main.activity_edit_shipping_address.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 编辑收货地址
 */

class EditShippingAddressActivity : BaseActivity() {
    /**
     * Region ids in fixed order: province, city, county, area. edit() accepts only a size of
     * exactly 4. Names are empty when the list is filled from the server record and real names
     * when it is filled by the selector.
     */
    private var addressSelectList: ArrayList<AddressBean.DataBean> = ArrayList()
    private lateinit var fl_address_root: FrameLayout
    private lateinit var iv_close_as: ImageView
    /**
     * Full-screen popup holding the selector view. selectCityDialog shows it; the close icon, a
     * completed selection or a failed top-level request dismisses it.
     */
    private lateinit var popAddress: FullPopupWindow
    private lateinit var selector: AddressSelector
    /**
     * Province list handed to the selector. It is only filled in provideProvinces, and once it
     * holds entries selectCityDialog no longer installs a new provider.
     */
    var provinces = ArrayList<Province>()
    override fun initView() {
        setContentView(R.layout.activity_edit_shipping_address)
        // The popup layout is inflated without a parent. The selector's own view replaces whatever
        // fl_address_root holds, so the popup shows only the selector.
        var poview = View.inflate(this, R.layout.pop_address_selector, null)
        fl_address_root = poview.findViewById(R.id.fl_address_root)
        iv_close_as = poview.findViewById(R.id.iv_close_as)
        popAddress = FullPopupWindow(poview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, this@EditShippingAddressActivity)
        selector = AddressSelector(this)
        fl_address_root.removeAllViews()
        fl_address_root.addView(selector.getView())
    }

    override fun initData() {
        tv_title_middle.text = "编辑收货地址"
        tv_title_right.text = "删除"
        // getDetail reads addressId, so it must be assigned before the request is built.
        addressId = intent.getStringExtra("addressId")
        getDetail()
    }

    override fun setListener() {
        tv_title_left.setOnClickListener({
            finish()
        })
        ll_select_address.setOnClickListener({
            selectCityDialog()
        })
        bt_save_address.setOnClickListener({
            edit()
        })
        // The list is rebuilt in the order province, city, county, street, because edit() reads
        // the ids back by index 0 to 3. Province, city and county are unwrapped with !!, so a null
        // there throws here; a null street is left out of the list and the text.
        selector.setOnAddressSelectedListener(object : OnAddressSelectedListener {
            override fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?) {
                addressSelectList.clear()
                addressSelectList.add(AddressBean.DataBean(province!!.id.toString(), province!!.name))
                addressSelectList.add(AddressBean.DataBean(city!!.id.toString(), city!!.name))
                addressSelectList.add(AddressBean.DataBean(county!!.id.toString(), county!!.name))
                if (street != null) {
                    addressSelectList.add(AddressBean.DataBean(street.id.toString(), street.name))
                }

                // Example: province A, city B, county C and no street give the text A-B-C.
                tv_select_address.setText(province!!.name + "-" + city!!.name + "-" + county!!.name + (if (street != null) "-" + street.name else ""))
                popAddress.dismiss()
            }

        })

        iv_close_as.setOnClickListener {
            popAddress.dismiss()
        }
        // Deleting goes through a confirmation dialog. Cancel does nothing, and only confirm calls
        // deleteAddress.
        title_right_linear.setOnClickListener({
            DialogUtils(mContext).builder()
                    .setTitle("删除地址")
                    .setMsg("确定要删除收货地址吗？")
                    .setCancleButton("取消", View.OnClickListener { })
                    .setMakesureButton("确定", View.OnClickListener() {
                        deleteAddress()
                    })
                    .show()

        })
    }

    /**
     * Sends a signed delete request for addressId. Success means status equal to SUCCESS_CODE and
     * result 1. It then posts a DeleteAddressBean on the default EventBus for any subscriber,
     * shows a toast and finishes. Otherwise the server's msg is shown and the screen stays open.
     */
    fun deleteAddress() {
        var parma = HashMap<String, String>()
        parma["id"] = addressId
        parma["uid"] = mLoginBean.data.id
        parma["uuid"] = mLoginBean.data.uuid
        parma["platform"] = "1"
        // The sign is computed over the four fields already in the map and added afterwards, so
        // any field put in after this line would not be covered by it.
        val sign = SignUtil.getInstance().getSign(parma)
        parma["sign"] = sign
        showProgressDialog()
        HttpUtils.post(this,
                UrlAddress.SHOPPING_DELETE_ADDRESS,
                parma,
                object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, content: String) {
                        super.onSuccess(statusCode, content)
                        var jsonObject = JSONObject(content)
                        if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                            EventBus.getDefault().post(DeleteAddressBean())
                            ToastUtils.show(this@EditShippingAddressActivity, "删除成功")
                            finish()
                        } else {
                            ToastUtils.showToast(this@EditShippingAddressActivity, jsonObject.getString("msg"))
                        }
                        // The progress dialog is closed in both branches here and again in
                        // onFailure, so a response of either kind ends the loading state.
                        closeProgressDialog()
                    }

                    override fun onFailure(error: Throwable) {
                        super.onFailure(error)
                        ToastUtils.showToast(this@EditShippingAddressActivity, error.message)
                        closeProgressDialog()
                    }
                }
        )
    }

    /**
     * Set from the intent in initData and sent as id by all three requests.
     */
    private lateinit var addressId: String
    /**
     * Loads the stored address. Only a response with status SUCCESS_CODE and result 1 is parsed
     * into ShoppingGetDefaultAddressBean and passed to refreshUI; any other response only shows
     * its msg and leaves the form empty.
     */
    private fun getDetail() {
        var parma = HashMap<String, String>()
        parma["id"] = addressId
        parma["uid"] = mLoginBean.data.id
        parma["uuid"] = mLoginBean.data.uuid
        parma["platform"] = "1"
        val sign = SignUtil.getInstance().getSign(parma)
        parma["sign"] = sign
        showProgressDialog()
        HttpUtils.post(this,
                UrlAddress.SHOPPING_ADDRESS_GETADDRESS,
                parma,
                object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, content: String) {
                        super.onSuccess(statusCode, content)
                        var jsonObject = JSONObject(content)
                        if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                            var shoppingGetDefaultAddressBean = GsonUtils.getInstance().parseJson(content, ShoppingGetDefaultAddressBean::class.java)
                            refreshUI(shoppingGetDefaultAddressBean.data)
                        } else {
                            ToastUtils.showToast(this@EditShippingAddressActivity, jsonObject.getString("msg"))
                        }
                        closeProgressDialog()
                    }

                    override fun onFailure(error: Throwable) {
                        super.onFailure(error)
                        ToastUtils.showToast(this@EditShippingAddressActivity, error.message)
                        closeProgressDialog()
                    }
                }
        )
    }

    /**
     * Fills the form from the server record. The four region ids go into addressSelectList with
     * empty names, so saving without reopening the selector resends the stored ids. The label text
     * comes from AddressUtils.getArea, not from those empty names.
     */
    private fun refreshUI(dataBean: ShoppingGetDefaultAddressBean.DataBean) {
        et_address_name.setText(dataBean.fullname)
        et_address_phone.setText(dataBean.phone)
        et_address_detail.setText(dataBean.address)
        // Only is_default equal to 1 checks the box; 0 or any other value leaves it unchecked.
        ck_default_address.isChecked = dataBean.is_default == 1
        addressSelectList.clear()
        addressSelectList.add(AddressBean.DataBean(dataBean.province, ""))
        addressSelectList.add(AddressBean.DataBean(dataBean.city, ""))
        addressSelectList.add(AddressBean.DataBean(dataBean.county, ""))
        addressSelectList.add(AddressBean.DataBean(dataBean.area, ""))

        tv_select_address.setText(AddressUtils.getArea(dataBean.province, dataBean.city, dataBean.county, dataBean.area))
    }

    /**
     * Checks run in order: name, phone, region, detail. The first failure shows its toast and
     * returns without sending a request. Example: a selection that ended at the county with no
     * street leaves three entries in the list. The region check then fails and the user must pick
     * again.
     */
    private fun edit() {
        if (TextUtils.isEmpty(et_address_name.text.toString())) {
            ToastUtils.showToast(this@EditShippingAddressActivity, "请输入姓名")
            return
        }
        // An empty phone fails before StringUtils.isMobile is called. A non-empty phone must also
        // pass isMobile.
        if (TextUtils.isEmpty(et_address_phone.text.toString()) || !StringUtils.isMobile(et_address_phone.text.toString())) {
            ToastUtils.showToast(this@EditShippingAddressActivity, "请输入正确手机号")
            return
        }
        if (addressSelectList.size!=4) {
            ToastUtils.showToast(this@EditShippingAddressActivity, "请输入所在地区")
            return
        }
        if (TextUtils.isEmpty(et_address_detail.text.toString())) {
            ToastUtils.showToast(this@EditShippingAddressActivity, "请输入详细地址")
            return
        }
        var parma = HashMap<String, String>()
        parma["id"] = addressId
        parma["uid"] = mLoginBean.data.id
        parma["uuid"] = mLoginBean.data.uuid
        parma["platform"] = "1"
        parma["fullname"] = et_address_name.text.toString()
        parma["phone"] = et_address_phone.text.toString()
        parma["address"] = et_address_detail.text.toString()
        // After the size check above, the list always has four entries here, so province, city,
        // county and area are read by index 0 to 3.
        if (!this.addressSelectList.isEmpty()) {
            if (this.addressSelectList.size == 4) {
                parma["province"] = this.addressSelectList.get(0).id
                parma["city"] = this.addressSelectList.get(1).id
                parma["county"] = this.addressSelectList.get(2).id
                parma["area"] = this.addressSelectList.get(3).id
            }
        }
        // Sent as the string 1 or 0, taken from the checkbox.
        parma["is_default"] = if (ck_default_address.isChecked) "1" else "0"

        // Signed after every other field is in place, including is_default. The sign entry itself
        // is added last.
        val sign = SignUtil.getInstance().getSign(parma)
        parma["sign"] = sign

        showProgressDialog()
        HttpUtils.post(this,
                UrlAddress.SHOPPING_MANAGE,
                parma,
                object : JsonResponseHandler() {
                    override fun onSuccess(statusCode: Int, content: String) {
                        super.onSuccess(statusCode, content)
                        var jsonObject = JSONObject(content)
                        // On success the screen finishes. Unlike deleteAddress, no event is posted
                        // here.
                        if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                            ToastUtils.showToast(this@EditShippingAddressActivity, "保存成功")
                            finish()
                        } else {
                            ToastUtils.showToast(this@EditShippingAddressActivity, jsonObject.getString("msg"))
                        }
                        closeProgressDialog()
                    }

                    override fun onFailure(error: Throwable) {
                        super.onFailure(error)
                        ToastUtils.showToast(this@EditShippingAddressActivity, error.message)
                        closeProgressDialog()

                    }
                }
        )
    }


    /**
     * Shows the popup over the whole window first, then requests the top-level list with no parent
     * id. Every later opening repeats that request. Once provinces holds entries, the result is
     * dropped and the provider already installed stays in place.
     */
    private fun selectCityDialog() {
        val window = window
        popAddress.showAtLocation(window.decorView, Gravity.NO_GRAVITY, 0, 0)
        AddressUtils.requestAddress("2", null, object : AddressCallBack {
            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                if (!provinces.isEmpty()) {
                    return
                }
                selector.setAddressProvider(object : AddressProvider {
                    override fun provideProvinces(addressReceiver: AddressProvider.AddressReceiver<Province>) {
                        // Each id string is turned into an Int, so an id that is not a decimal
                        // integer throws NumberFormatException here. The same holds for cities,
                        // counties and streets below.
                        addressBeanList.forEach {
                            var province = Province()
                            province.id = it.id.toInt()
                            province.name = it.name
                            provinces.add(province)
                        }
                        addressReceiver.send(provinces)
                    }

                    override fun provideCitiesWith(provinceId: Int, addressReceiver: AddressProvider.AddressReceiver<City>) {
                        // Lower levels call requestAddress with the parent's id as a string, e.g.
                        // provinceId 11 is sent as "11". Each success builds a new list and sends
                        // it to the receiver.
                        AddressUtils.requestAddress("1", provinceId.toString(), object : AddressCallBack {
                            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                                var cities = ArrayList<City>()
                                addressBeanList.forEach {
                                    var city = City()
                                    city.id = it.id.toInt()
                                    city.name = it.name
                                    cities.add(city)
                                }
                                addressReceiver.send(cities)
                            }

                            // On failure nothing is sent to the receiver, so that level of the
                            // selector gets no entries; the message is shown instead.
                            override fun faild(msg: String?) {
                                ToastUtils.showToast(this@EditShippingAddressActivity, msg)
                            }
                        })
                    }

                    override fun provideCountiesWith(cityId: Int, addressReceiver: AddressProvider.AddressReceiver<County>) {
                        // Same pattern as cities, keyed by the chosen city's id. A failure
                        // likewise sends nothing to the receiver.
                        AddressUtils.requestAddress("1", cityId.toString(), object : AddressCallBack {
                            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                                var counties = ArrayList<County>()
                                addressBeanList.forEach {
                                    var county = County()
                                    county.id = it.id.toInt()
                                    county.name = it.name
                                    counties.add(county)
                                }
                                addressReceiver.send(counties)
                            }

                            override fun faild(msg: String?) {
                                ToastUtils.showToast(this@EditShippingAddressActivity, msg)
                            }
                        })
                    }

                    override fun provideStreetsWith(countyId: Int, addressReceiver: AddressProvider.AddressReceiver<Street>) {
                        // Same pattern again, keyed by the county's id. Whatever the selector does
                        // after a street list arrives, the listener above also accepts a null
                        // street.
                        AddressUtils.requestAddress("1", countyId.toString(), object : AddressCallBack {
                            override fun success(addressBeanList: List<AddressBean.DataBean>) {
                                var streets = ArrayList<Street>()
                                addressBeanList.forEach {
                                    var street = Street()
                                    street.id = it.id.toInt()
                                    street.name = it.name
                                    streets.add(street)
                                }
                                addressReceiver.send(streets)
                            }

                            override fun faild(msg: String?) {
                                ToastUtils.showToast(this@EditShippingAddressActivity, msg)
                            }
                        })
                    }

                })
            }

            // A failure of the top-level request also closes the popup. Failures at the lower
            // levels only show a message and leave it open.
            override fun faild(msg: String?) {
                ToastUtils.showToast(this@EditShippingAddressActivity, msg)
                popAddress.dismiss()
            }

        })

    }


}
