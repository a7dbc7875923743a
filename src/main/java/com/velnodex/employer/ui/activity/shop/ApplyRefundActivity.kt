/*
 * Lets the user request a refund or after-sale service for one goods line of an order, or revise
 * an earlier request when a refund id is passed in. On start it posts the order, goods and spec
 * ids to fetch the refundable amount and the service types on offer, then loads the stored remarks
 * when revising. A service type must be chosen before reasons can be fetched, because the reason
 * request sends that type as cateid, and changing the type clears any chosen reason. On submit, up
 * to five picked photos are uploaded one at a time and their returned URLs are joined into the
 * final refund request. A successful submit posts an order refresh event and closes the screen.
 */
package com.velnodex.employer.ui.activity.shop

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.CancelReasonBean
import com.velnodex.employer.bean.ModifyRefundBean
import com.velnodex.employer.bean.OrderInfoBean
import com.velnodex.employer.bean.OrderRefreshBean
import com.velnodex.employer.bean.PhptoBean
import com.velnodex.employer.bean.RefundApplyBean
import com.velnodex.employer.bean.ShoppingUploadPicBean
import com.velnodex.employer.bean.TousuImg
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.adapter.RefundChoosImgGridAdapter
import com.velnodex.employer.utils.FastClick
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.LogUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.FullPopupWindow
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_apply_refund.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Keeps the form state in fields shared by the adapters and the network callbacks. reasonList and
 * serviceListType carry the single-choice flags, datas and selectNum track the photo grid, and
 * imageUrlList carries upload results from uploadImg to sunmitReason.
 */
class ApplyRefundActivity : BaseActivity() {
    private lateinit var touch_outside:View
    private lateinit var btn_close_reason:Button
    private lateinit var btn_service_type:Button
    private lateinit var touch_outside1:View
    private lateinit var rv_goods_refund_reason: RecyclerView
    private lateinit var rv_service_type: RecyclerView
    /**
     * Full-screen popup that lists refund reasons; it is filled and shown only by a successful
     * getReason call.
     */
    private lateinit var popGoodsRefundReason: FullPopupWindow
    /**
     * Full-screen popup that lists service types; it is built from the same layout as the reason
     * popup and retitled, and refreshUI fills its list.
     */
    private lateinit var popServiceType:FullPopupWindow
    var gridAdapter: RefundChoosImgGridAdapter?=null
    /**
     * Holds at most the single goods row built in refreshUI for the order goods list.
     */
    private var goodsList = ArrayList<OrderInfoBean.DataBean.GoodsBean>()
    /**
     * Service types returned by the apply-detail request; the click handler in setAdapter keeps at
     * most one with isCheck set.
     */
    private var serviceListType = ArrayList<RefundApplyBean.DataBean.AfterSaleBean>()
    private val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Server URLs of uploaded photos in upload order; it is cleared at the start of every submit,
     * so a retried submit does not send earlier URLs twice.
     */
    private val imageUrlList = ArrayList<String>()
    private val REQUEST_PERMISSION_CODE = 1
    /**
     * Photo grid items: picked images first, then one add tile (isAdd true) whenever fewer than
     * five images are held, so the list never exceeds five entries.
     */
    var datas: ArrayList<TousuImg> = ArrayList()
    /**
     * Reasons for the chosen service type; each getReason success replaces them, and resetRefund
     * unchecks them.
     */
    private var reasonList: java.util.ArrayList<CancelReasonBean.DataBean.ReasonBean> = java.util.ArrayList()
    private lateinit var mPopupWindow: PopupWindow
    /**
     * Number of picked images in datas, not counting the add tile; the gallery may add at most 5
     * minus this value.
     */
    private var selectNum = 0
    private lateinit var orderGoodsId: String
    private lateinit var goodsId: String
    private lateinit var specs: String
    private lateinit var orderId: String
    /**
     * A non-empty value other than "0" puts the screen in modify mode: the title changes, and the
     * stored remarks are fetched after the detail loads.
     */
    private var REFUND_ID:String ?= null
    /**
     * Sets the content layout first so the synthetic view references resolve, then builds both
     * popups. setListener and setAdapter dereference the lateinit views assigned here, so this
     * must run before them.
     */
    override fun initView() {
        setContentView(R.layout.activity_apply_refund)
        rv_order_goods_list.layoutManager = LinearLayoutManager(this)
        // The reason popup fills the screen; touch_outside is its surrounding area, and
        // setListener makes a tap there dismiss the popup.
        var popGoodsRefundReasonView = View.inflate(this@ApplyRefundActivity, R.layout.pop_goods_refund_reason, null)
        btn_close_reason = popGoodsRefundReasonView.findViewById<Button>(R.id.btn_close_reason)
        touch_outside=popGoodsRefundReasonView.findViewById<View>(R.id.touch_outside)
        popGoodsRefundReason = FullPopupWindow(popGoodsRefundReasonView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,this@ApplyRefundActivity)
        rv_goods_refund_reason=popGoodsRefundReasonView.findViewById<RecyclerView>(R.id.rv_goods_refund_reason)
        rv_goods_refund_reason.layoutManager = LinearLayoutManager(this@ApplyRefundActivity)

        // 服务类型
        var serviceTypeView = View.inflate(this@ApplyRefundActivity, R.layout.pop_goods_refund_reason, null)
        // The service type popup reuses the reason popup layout, so its close button, list and
        // outside area are found by the same ids.
        btn_service_type = serviceTypeView.findViewById<Button>(R.id.btn_close_reason)
        serviceTypeView.findViewById<TextView>(R.id.tv_refund_title).setText("服务类型")
        popServiceType = FullPopupWindow(serviceTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,this@ApplyRefundActivity)
        rv_service_type=serviceTypeView.findViewById<RecyclerView>(R.id.rv_goods_refund_reason)
        touch_outside1=serviceTypeView.findViewById<View>(R.id.touch_outside)
        rv_service_type.layoutManager = LinearLayoutManager(this@ApplyRefundActivity)
    }

    override fun setListener() {
        // A tap on the area around either popup dismisses that popup.
        touch_outside.setOnClickListener {
            popGoodsRefundReason!!.dismiss()
        }
        touch_outside1.setOnClickListener {
            popServiceType!!.dismiss()
        }
        et_refund.addTextChangedListener(object : TextWatcher {
            private val maxLength = 100
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Shows the current length in tv_input_num, for example 42 for a 42-character remark,
            // and shows a blank when the length equals maxLength.
            override fun afterTextChanged(s: Editable) {
                val i = if (s.length != maxLength) {
                    s.length.toString()
                } else {
                    ""
                }
                tv_input_num.setText(i)
            }
        })
        tv_choose_refund_type.setOnClickListener {
            popServiceType.showAtLocation(window.decorView, Gravity.NO_GRAVITY,0,0)
        }
        tv_title_left.setOnClickListener {
            finish()
        }
        btn_close_reason.setOnClickListener {
            popGoodsRefundReason.dismiss()
        }
        btn_service_type.setOnClickListener {
            popServiceType.dismiss()
        }
        // Reasons depend on the chosen service type, so every tap goes through getReason, which
        // checks the type and fetches the reasons again.
        tv_refund_reason.setOnClickListener {
            getReason()
        }
        // Ignored while FastClick reports a fast click; otherwise the progress dialog opens before
        // the upload chain or the direct submit starts.
        submit_text.setOnClickListener {
            if (!FastClick.isFastClick()) {
                showProgressDialog()
                //图片处理
                val mp = ArrayList<PhptoBean>()
                // The add tile has no pic, so only picked images become upload parts.
                datas.forEach {
                    if (!TextUtils.isEmpty(it.pic)) {
                        mp.add(PhptoBean("file", File(it.pic)))
                    }
                }
                // Photos go through the uploadImg chain, which calls sunmitReason after the last
                // upload succeeds; with no photos the refund is submitted at once.
                imageUrlList.clear()
                if (mp.size != 0) {
                    uploadImg(mp)
                } else {
                    //没有图 直接提交数据
                    sunmitReason()
                }
            }
        }
    }

    /**
     * Reads the order, goods, spec and order-goods ids and an optional refund id from the
     * launching intent. Adapters are attached before getDetail, so that refreshUI can notify them
     * when the response arrives.
     */
    override fun initData() {
        findViewById<TextView>(R.id.tv_title_middle).setText("申请退款")
        orderId = intent.getStringExtra("orderId")
        goodsId = intent.getStringExtra("goodsId")
        specs = intent.getStringExtra("specs")
        orderGoodsId = intent.getStringExtra("orderGoodsId")
        REFUND_ID = intent.getStringExtra("refundId")
        // Same modify-mode test as in refreshUI; the title changes here, and the stored remarks
        // load later.
        if (!TextUtils.isEmpty(REFUND_ID) && REFUND_ID != "0") {
            findViewById<TextView>(R.id.tv_title_middle).setText("修改申请")
        }
        setAdapter()
        getDetail()
    }

    /**
     * Binds the three lists to field lists that later loads clear and refill in place, so each
     * load only needs notifyDataSetChanged; it also starts the photo grid with one add tile.
     */
    private fun setAdapter() {
        rv_goods_refund_reason.adapter = object : SuperAdapter<CancelReasonBean.DataBean.ReasonBean>(this, reasonList, R.layout.item_distribution) {
            @SuppressLint("SetTextI18n")
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: CancelReasonBean.DataBean.ReasonBean) {
                holder.setText(R.id.tv_distribution_value, item.reason)
                holder.setChecked(R.id.ck_distribution, item.isCheck)
                // Single choice with toggle: tapping the checked reason unchecks it and blanks
                // tv_refund_reason, while tapping another reason checks it and unchecks all
                // others. sunmitReason later reads whichever reason is checked.
                holder.itemView.setOnClickListener {
                    for (i in 0 until reasonList.size) {
                        if (i == holder.adapterPosition) {
                            reasonList[i].isCheck = !reasonList[i].isCheck
                            if (reasonList[i].isCheck) {
                                findViewById<TextView>(R.id.tv_refund_reason).text = reasonList[i].reason
                            } else {
                                findViewById<TextView>(R.id.tv_refund_reason).text = ""
                            }
                        } else {
                            reasonList[i].isCheck = false
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        }
        rv_service_type.adapter = object : SuperAdapter<RefundApplyBean.DataBean.AfterSaleBean>(this, serviceListType, R.layout.item_distribution) {
            @SuppressLint("SetTextI18n")
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: RefundApplyBean.DataBean.AfterSaleBean) {
                holder.setText(R.id.tv_distribution_value, item.name)
                holder.setChecked(R.id.ck_distribution, item.isCheck)
                // Same toggle rule for service types, writing the chosen name into
                // tv_choose_refund_type; getReason sends the checked type as cateid.
                holder.itemView.setOnClickListener {
                    for (i in 0 until serviceListType.size) {
                        if (i == holder.adapterPosition) {
                            serviceListType[i].isCheck = !serviceListType[i].isCheck
                            if (serviceListType[i].isCheck) {
                                findViewById<TextView>(R.id.tv_choose_refund_type).text = serviceListType[i].name
                            } else {
                                findViewById<TextView>(R.id.tv_choose_refund_type).text = ""
                            }
                        } else {
                            serviceListType[i].isCheck = false
                        }
                    }
                    // Any tap on a type clears the chosen reason, since reasons were fetched for
                    // the previous type.
                    resetRefund()
                    notifyDataSetChanged()
                }
            }
        }
        // One order goods row showing the image, title, specs, price and a quantity label such as
        // "x2".
        rv_order_goods_list.adapter = object : SuperAdapter<OrderInfoBean.DataBean.GoodsBean>(this, goodsList, R.layout.item_goods_order_list) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: OrderInfoBean.DataBean.GoodsBean) {
                Glide.with(context).load(item.pic_url).into(holder.findViewById<ImageView>(R.id.iv_goods))
                holder.setText(R.id.tv_order_state_name, item.goods_title)
                holder.setText(R.id.tv_shop_size, item.goods_specs)
                holder.setText(R.id.tv_goods_price, item.goods_price)
                holder.setText(R.id.tv_goods_number, "x" + item.goods_nums)
            }
        }
        // The grid starts with only the add tile, which matches selectNum 0.
        val tousuImg = TousuImg()
        tousuImg.isAdd = true
        datas.add(tousuImg)
        gridAdapter = RefundChoosImgGridAdapter(mContext, datas)
        my_grid.adapter = gridAdapter
        // add opens the album/camera popup; del removes one picked image and then restores the
        // trailing add tile.
        gridAdapter!!.setListener(object : RefundChoosImgGridAdapter.GridListener {
            override fun add() {
                showPhotoPopup()
            }

            override fun del(i: Int) {
                // Below five images the add tile is last, so it is removed too before counting.
                // For example, three images plus the tile, with index 1 deleted, leave two images
                // and selectNum 2. At five images there is no tile, so only the image goes and
                // five becomes four.
                selectNum = if (selectNum < 5) {
                    datas.removeAt(i)
                    datas.removeAt(datas.size - 1)
                    datas.size - 1 + 1
                } else {
                    datas.removeAt(i)
                    datas.size - 1 + 1
                }
                // Puts the add tile back whenever fewer than five images remain; in both examples
                // above this gives two or four images plus the tile.
                if (datas.size - 1 + 1 < 5) {//如果图片数量小于5并没有添加，第五张需要展示
                    val t = TousuImg()
                    t.isAdd = true
                    datas.add(t)
                }
                gridAdapter!!.setData(datas)
            }
        })
    }

    /**
     * Posts the order, spec, order-goods and goods ids with cateid "1" to the refund-apply
     * endpoint. The sign is computed from the map as filled so far and put in last.
     */
    private fun getDetail() {
        var mHashMap = HashMap<String, String>()
        mHashMap["uid"] = mLoginBean.data.id
        mHashMap["uuid"] = mLoginBean.data.uuid
        mHashMap["platform"] = "1"
        mHashMap["id"] = orderId
        mHashMap["goods_specs"] = specs
        mHashMap["order_goods_id"] = orderGoodsId
        mHashMap["goods_id"] = goodsId
        mHashMap["cateid"] = "1"
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_REFUND_APPLY, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                val refundApplyBean = Gson().fromJson(content, RefundApplyBean::class.java)
                // Success needs status equal to SUCCESS_CODE and result 1; otherwise the server
                // msg is shown. The progress dialog closes in both branches.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    refreshUI(refundApplyBean)
                } else {
                    ToastUtils.show(this@ApplyRefundActivity, refundApplyBean.msg)
                }
                closeProgressDialog()
            }

            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                ToastUtils.show(this@ApplyRefundActivity, throwable.message)
                closeProgressDialog()
            }
        })
    }

    /**
     * 重置Refund
     * 切换服务类型时需要重置
     */
    internal fun resetRefund() {
        // Unchecks every reason and blanks the label; the reason list stays as it is until the
        // next getReason replaces it.
        for (i in reasonList.indices) {
            reasonList[i].isCheck = false
        }
        findViewById<TextView>(R.id.tv_refund_reason).text = ""
    }
    /**
     * Fetches the stored refund by REFUND_ID and puts its remarks into the remarks field. It is
     * called only from refreshUI in modify mode, where REFUND_ID is non-empty, and it opens no
     * progress dialog.
     */
    private fun modifyRefund() {
        var mHashMap = HashMap<String, String>()
        mHashMap["uid"] = mLoginBean.data.id
        mHashMap["uuid"] = mLoginBean.data.uuid
        mHashMap["platform"] = "1"
        mHashMap["id"] = REFUND_ID!!
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        HttpUtils.post(mContext, UrlAddress.SHOPPING_MODIFY_REFUND, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    val bean = GsonUtils.getInstance().parseJson(content, ModifyRefundBean::class.java)
                    findViewById<EditText>(R.id.et_refund).setText(bean.data.remarks)
                } else {
                    ToastUtils.show(this@ApplyRefundActivity, jsonObject.getString("msg"))
                }
            }

            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
            }
        })
    }
    /**
     * 刷新UI
     *
     * @param refundApplyBean
     */
    private fun refreshUI(refundApplyBean: RefundApplyBean) {
        // The type list is replaced, not appended to. A null after_sale leaves it empty, and
        // getReason then keeps asking the user to choose a service type.
        serviceListType.clear()
        if (refundApplyBean.data.after_sale != null) {
            serviceListType.addAll(refundApplyBean.data.after_sale)
        }
        rv_service_type.adapter?.notifyDataSetChanged()
        // Copies the refund goods fields into an order GoodsBean so the shared goods row layout
        // can show them.
        val goods = OrderInfoBean.DataBean.GoodsBean()
        goods.pic_url = refundApplyBean.data.goods.pic_url
        goods.goods_nums = refundApplyBean.data.goods.goods_nums
        goods.goods_specs = refundApplyBean.data.goods.goods_specs
        goods.goods_title = refundApplyBean.data.goods.goods_title
        goods.goods_price = refundApplyBean.data.goods.goods_price
        //金额
        findViewById<TextView>(R.id.price_text).text = refundApplyBean.data.real_amount
        // price_text holds real_amount, and sunmitReason sends that text as amount; the hint shows
        // the same amount together with logistics_price.
        findViewById<TextView>(R.id.tv_apply_refund_hint).text = "不可修改，最多¥${refundApplyBean.data.real_amount}元，含发货邮费¥${refundApplyBean.data.logistics_price}"
        goodsList.clear()
        goodsList.add(goods)
        rv_order_goods_list.adapter?.notifyDataSetChanged()
        //修改申请时加载已提交的备注
        if (!TextUtils.isEmpty(REFUND_ID) && REFUND_ID != "0") {
            // Remarks are requested only after the detail call succeeds, so a failed detail load
            // also skips them.
            modifyRefund()
        }
    }
    /**
     * 获取选择原因
     */
    private fun getReason() {
        // Reasons are fetched only when a service type is checked. The checked type's type value
        // becomes cateid, so a checked type with type 2 sends cateid "2", and -1 means none was
        // chosen.
        var mHashMap = HashMap<String, String>()
        mHashMap["uid"] = mLoginBean.data.id
        mHashMap["uuid"] = mLoginBean.data.uuid
        mHashMap["platform"] = "1"
        mHashMap["id"] = orderId
        var cateid = -1
        for (i in serviceListType.indices) {
            if (serviceListType[i].isCheck) {
                cateid = serviceListType[i].type
            }
        }
        if (cateid == -1) {
            ToastUtils.show(this@ApplyRefundActivity, "请选择服务类型")
            return
        }
        mHashMap["cateid"] = cateid.toString()
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        showProgressDialog()
        HttpUtils.post(mContext, UrlAddress.SHOPPING_CANCEL_REASON, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                val bean = Gson().fromJson(content, CancelReasonBean::class.java)
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                    // Replaces the reasons and then shows the popup, so the popup opens only after
                    // a successful load.
                    reasonList.clear()
                    reasonList.addAll(bean.data.reason)
                    rv_goods_refund_reason.adapter?.notifyDataSetChanged()
                    popGoodsRefundReason!!.showAtLocation(window.decorView, Gravity.NO_GRAVITY,0,0)
                } else {
                    ToastUtils.show(this@ApplyRefundActivity, bean.msg)
                }
                closeProgressDialog()
            }

            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                ToastUtils.show(this@ApplyRefundActivity, throwable.message)
                closeProgressDialog()
            }
        })
    }
    /**
     * 上传图片
     */
    fun uploadImg(phptoBeanList: java.util.ArrayList<PhptoBean>) {
        val mHashMap = HashMap<String, String>()
        mHashMap["uid"]=mLoginBean.data.id
        mHashMap["uuid"]=mLoginBean.data.uuid
        mHashMap["platform"]="1"
        val sign = SignUtil.getInstance().getSign(mHashMap)
        mHashMap["sign"] = sign
        showProgressDialog()
        // Each request sends only the first file; the success callback consumes the list.
        HttpUtils.uploadFile(UrlAddress.SHOPPING_UPLOAD_PIC, "file", phptoBeanList[0].file, mHashMap, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val bean = Gson().fromJson(content, ShoppingUploadPicBean::class.java)
                if (bean.status==UrlAddress.SUCCESS_CODE&&bean.result==1) {
                    //把上传的图片地址存储起来
                    imageUrlList.add(bean.data)
                    phptoBeanList.removeAt(0)
                    if (phptoBeanList.size != 0) {
                        uploadImg(phptoBeanList)
                    } else {
                        //到最后一张 可用提交数据了
                        sunmitReason()
                    }
                } else {
                    ToastUtils.show(this@ApplyRefundActivity, bean.msg)
                }
                closeProgressDialog()
            }

            override fun onFailure(throwable: Throwable) {
                super.onFailure(throwable)
                closeProgressDialog()
            }
        })
    }
    /**
     * Builds the refund request from the checked reason, the optional remarks, the amount in
     * price_text and the uploaded photo URLs. Without a checked reason it sends nothing and asks
     * for the missing choice.
     */
    private fun sunmitReason() {
        var mHashMap = HashMap<String, String>()
        mHashMap["uid"] = mLoginBean.data.id
        mHashMap["uuid"] = mLoginBean.data.uuid
        mHashMap["id"] = orderId
        mHashMap["goods_id"] = goodsId
        mHashMap["goods_specs"] = specs
        mHashMap["order_goods_id"] = orderGoodsId
        mHashMap["amount"] = findViewById<TextView>(R.id.price_text).text.toString()
        mHashMap["platform"] = "1"
        //原因选择字段
        var content = ""
        // content becomes the text of the checked reason; under the adapter's single-choice rule,
        // at most one reason is checked.
        for (i in reasonList.indices) {
            if (reasonList[i].isCheck) {
                content = reasonList[i].reason
            }
        }
        if (!TextUtils.isEmpty(content)) {
            mHashMap["content"] = content

            //备注字段
            val remarks = findViewById<EditText>(R.id.et_refund)
            // Remarks are sent only when the field is non-empty.
            if (!TextUtils.isEmpty(remarks.text.toString())) {
                mHashMap["remarks"] = remarks.text.toString()
            }

            //图片处理
            if (imageUrlList.size > 0) {
                //拼接
                var uploadPic = ""
                // Joins URLs with commas and then drops the trailing comma: ["a.jpg","b.jpg"]
                // gives "a.jpg,b.jpg," and then "a.jpg,b.jpg".
                for (pic in imageUrlList) {
                    uploadPic += "$pic,"
                }
                if (!TextUtils.isEmpty(uploadPic)) {
                    uploadPic = uploadPic.substring(0, uploadPic.length - 1)
                }
                mHashMap["pic"] = uploadPic
            }
            // Signed only after every field, pic included, is in the map.
            val sign = SignUtil.getInstance().getSign(mHashMap)
            mHashMap["sign"] = sign
            // The logged copy leaves out uuid; the map that is sent still contains it.
            LogUtils.e("mHashMap", mHashMap.filterKeys { it != "uuid" }.toString())
            HttpUtils.post(mContext, UrlAddress.SHOPPING_REFUND, mHashMap, object : JsonResponseHandler() {
                override fun onSuccess(statusCode: Int, content: String) {
                    super.onSuccess(statusCode, content)
                    val jsonObject = JSONObject(content)
                    if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") == 1) {
                        ToastUtils.show(this@ApplyRefundActivity, "提交成功")
                        // Posts OrderRefreshBean on the default EventBus for any subscribers, then
                        // closes this screen.
                        EventBus.getDefault().post(OrderRefreshBean())
                        finish()
                    } else {
                        ToastUtils.show(this@ApplyRefundActivity, jsonObject.getString("msg"))
                    }
                    closeProgressDialog()
                }

                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    closeProgressDialog()
                }
            })
        } else {
            // A blank service type label means no type was chosen, which also prevents choosing a
            // reason, so that prompt comes first; otherwise the reason is what is missing.
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_choose_refund_type).text.toString())) {
                ToastUtils.show(this@ApplyRefundActivity, "请选择服务类型")
            } else {
                ToastUtils.show(this, "请选择退货原因")
            }
            closeProgressDialog()
        }
    }
    /**
     * Shows a bottom sheet offering album, camera or cancel. The window is dimmed to alpha 0.7
     * while the sheet shows and set back to 1 by the dismiss listener, and every option closes the
     * sheet.
     */
    private fun showPhotoPopup() {
        val window = window
        val view = View.inflate(this, R.layout.layout_photo_bottom_dialog, null)
        val mTvAlbum = view.findViewById<TextView>(R.id.tv_album)
        val mTvCamera = view.findViewById<TextView>(R.id.tv_camera)
        val mTvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        mPopupWindow = PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        mPopupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow.setOutsideTouchable(true)
        mPopupWindow.setFocusable(true)
        val lp = window.attributes
        lp.alpha = 0.7f
        window.attributes = lp
        mPopupWindow.setOnDismissListener {
            val lp = window.attributes
            lp.alpha = 1f
            window.attributes = lp
        }
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim)
        mPopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        val listener = View.OnClickListener { v ->
            when (v.id) {
                // Gallery picks are capped at 5 minus selectNum, so with two images held three
                // more can be picked. The album and the camera both use request code 188, which
                // onActivityResult handles.
                R.id.tv_album ->
                    //相册选择
                    PictureSelector.create(this@ApplyRefundActivity)
                            .openGallery(PictureMimeType.ofImage())
                            .imageSpanCount(4)
                            .maxSelectNum(5 - selectNum)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(false)
                            .hideBottomControls(false)
                            .compress(true)
                            .synOrAsy(false)
                            .cropCompressQuality(60)
                            .withAspectRatio(1, 1)
                            .forResult(188)
                // Above Lollipop the camera opens only if storage write permission is already
                // granted. Otherwise permission is requested on M and later, and this tap does not
                // open the camera.
                R.id.tv_camera -> if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    if (ContextCompat.checkSelfPermission(this@ApplyRefundActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE)
                        }
                    } else {
                        CameraSelect()
                    }
                } else {
                    CameraSelect()
                }
                // The listener closes the popup again after the when; closePopupWindow checks
                // isShowing, so the second call does nothing.
                R.id.tv_cancel -> closePopupWindow()
            }
            //关闭弹窗
            closePopupWindow()
        }
        mTvAlbum.setOnClickListener(listener)
        mTvCamera.setOnClickListener(listener)
        mTvCancel.setOnClickListener(listener)
    }
    /**
     * 关闭弹窗
     */
    fun closePopupWindow() {
        // Dismisses the popup only while it is showing, so repeated calls have no further effect.
        if (mPopupWindow != null && mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
    }
    /**
     * 调起相机
     */
    fun CameraSelect() {
        // A single camera capture, compressed at quality 60, returned under request code 188.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .withAspectRatio(1, 1)
                .compress(true)
                .synOrAsy(false)
                .cropCompressQuality(60)
                .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only successful results with request code 188.
        if (resultCode == Activity.RESULT_OK) { // 图片选择结果回调
            if (requestCode == 188) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // A null or empty selection leaves datas as it is, but the grid is still refreshed
                // below.
                if (selectList != null && selectList.size > 0) {
                    // Drops the trailing add tile, then appends each picked image by its
                    // compressed path. For example, one image plus the tile with two new picks
                    // gives three images, selectNum 3, and a new add tile.
                    datas.removeAt(datas.size - 1)
                    for (media in selectList) {
                        val t = TousuImg()
                        t.pic = media.compressPath
                        t.isAdd = false
                        datas.add(t)
                    }
                    selectNum = datas.size - 1 + 1
                    // Adds the tile back only below five images; with five images the grid is full
                    // and shows no tile.
                    if (datas.size - 1 + 1 < 5) {//如果图片数量小于5并没有添加，第五张需要展示
                        val t = TousuImg()
                        t.isAdd = true
                        datas.add(t)
                    }
                }
                gridAdapter!!.setData(datas)
            }
        }
    }
}
