/*
 * Lets the user rate and review one goods item from an order, attaching up to five photos.
 * initData reads the order id, goods id and goods bean from the launching intent and fills the
 * header, then setAdapter seeds the photo grid with a single add tile. Photos from the gallery or
 * the camera come back through onActivityResult and are placed before that tile, which stays last
 * while fewer than five entries exist. On submit, uploadImg uploads the local photos one request
 * at a time and collects each returned address in imageUrlList. Only after that does sunmitReason
 * post the signed comment, and on success it broadcasts an OrderRefreshBean and closes the screen.
 */
package com.velnodex.employer.ui.activity.shop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.OrderInfoBean
import com.velnodex.employer.bean.OrderRefreshBean
import com.velnodex.employer.bean.PhptoBean
import com.velnodex.employer.bean.PicBean
import com.velnodex.employer.bean.ShoppingUploadPicBean
import com.velnodex.employer.bean.TousuImg
import com.velnodex.employer.http.HttpUtils
import com.velnodex.employer.http.JsonResponseHandler
import com.velnodex.employer.http.UrlAddress
import com.velnodex.employer.ui.adapter.RefundChoosImgGridAdapter
import com.velnodex.employer.utils.FastClick
import com.velnodex.employer.utils.GsonUtils
import com.velnodex.employer.utils.SignUtil
import com.velnodex.employer.utils.ToastUtils
import com.velnodex.employer.view.NoScrollGridView
import com.velnodex.employer.view.RoundAngleImageView
import com.hedgehog.ratingbar.RatingBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class AddGoodsCommentActivity:BaseActivity() {

    /**
     * Number of photo entries in datas, set each time the grid changes. The album picker uses it
     * to allow only 5 - selectNum more images.
     */
    private  var selectNum = 0
    private lateinit var goodsId:String
    private lateinit var goodsBean: OrderInfoBean.DataBean.GoodsBean
    var gridAdapter: RefundChoosImgGridAdapter?=null
    /**
     * Backing list of the photo grid: photo entries carry a local pic path, and the trailing
     * placeholder has isAdd true and no pic.
     */
    var datas = ArrayList<TousuImg>()
    private lateinit var orderId:String
    private  val PERMISSIONS_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private lateinit var mPopupWindow: PopupWindow

    /**
     * Starts at 5 to match setStar(5f) in initView, so a rating the user never touches is
     * submitted as 5.
     */
    private var currentStar=5

    /**
     * Server addresses of uploaded photos, in upload order; setListener clears it before every
     * submit so a retry does not send addresses twice.
     */
    private val imageUrlList = ArrayList<String>()

    override fun initView() {
        setContentView(R.layout.activity_add_goods_evaluation);
        var ratingBar = findViewById<com.hedgehog.ratingbar.RatingBar>(R.id.ratingbar);
        ratingBar.setStar(5f);
    }

    override fun initData() {
        var tv_title_middle = findViewById<TextView>(R.id.tv_title_middle)
        tv_title_middle.text = "发布评价"
        goodsId = intent.getStringExtra("goodsId")
        orderId = intent.getStringExtra("orderId")
        goodsBean = intent.getSerializableExtra("goodsBean") as OrderInfoBean.DataBean.GoodsBean
        Glide.with(this).load(goodsBean.pic_url).into(findViewById<RoundAngleImageView>(R.id.iv_goods_head))
        findViewById<TextView>(R.id.tv_order_goods_title).text = goodsBean.goods_title
        findViewById<TextView>(R.id.tv_order_goods_specs).text = goodsBean.goods_specs
        findViewById<TextView>(R.id.tv_order_goods_price).text = goodsBean.goods_price
        findViewById<TextView>(R.id.tv_order_count).text = "x" + goodsBean.goods_nums
        setAdapter()
    }

    override fun setListener() {
        var ratingBar = findViewById<com.hedgehog.ratingbar.RatingBar>(R.id.ratingbar);
        ratingBar.setOnRatingChangeListener(object :RatingBar.OnRatingChangeListener{
            override fun onRatingChange(star: Float) {
                // toInt truncates, so 3.5 becomes 3; the when below matches only whole values, so
                // a fractional star leaves the label text unchanged.
                currentStar = star.toInt()
                when(star){
                    1f->findViewById<TextView>(R.id.tv_comment_status).text = "非常差"
                    2f->findViewById<TextView>(R.id.tv_comment_status).text = "很差"
                    3f->findViewById<TextView>(R.id.tv_comment_status).text = "一般"
                    4f->findViewById<TextView>(R.id.tv_comment_status).text = "很好"
                    5f->findViewById<TextView>(R.id.tv_comment_status).text = "非常好"
                }
            }
        })
        findViewById<EditText>(R.id.et_comment).addTextChangedListener(object :TextWatcher{
            private val maxLength = 100
            override fun afterTextChanged(s: Editable?) {
                var strTemp: String = s?.length.toString()
                // The counter shows the current length and goes blank once the text reaches
                // exactly maxLength (100) characters.
                if (s?.length == maxLength) {
                    strTemp = ""
                }
                findViewById<TextView>(R.id.tv_input_num).text = strTemp
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<ImageView>(R.id.tv_title_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.submit_text).setOnClickListener {
            // FastClick filters rapid repeat taps so one tap does not start two uploads or two
            // posts.
            if (!FastClick.isFastClick()) {
                val edt = findViewById<EditText>(R.id.et_comment).text.toString()
                if (TextUtils.isEmpty(edt)) {
                    ToastUtils.showToast(this, "请输入评论")
                    return@setOnClickListener
                }
                showProgressDialog()
                val phptoBeanList = ArrayList<PhptoBean>()
                // Only entries with a pic path become upload parts, which skips the add
                // placeholder.
                datas.forEach {
                    if (!TextUtils.isEmpty(it.pic)) {
                        phptoBeanList.add(PhptoBean("file", File(it.pic)))
                    }
                }
                imageUrlList.clear()
                // With no photos the comment is posted at once; otherwise the upload chain calls
                // sunmitReason when it finishes.
                if (phptoBeanList.size == 0) {
                    sunmitReason()
                } else {
                    uploadImg(phptoBeanList)
                }
            }
        }
    }

    /**
     * Uploads only the head of the list, then on success removes it and calls itself until the
     * list is empty. For example, three photos make three requests in order, leave three addresses
     * in imageUrlList, and then lead to one call to sunmitReason. The list passed in is emptied as
     * it goes.
     */
    fun uploadImg(phptoBeanList:ArrayList<PhptoBean>){
        val map = HashMap<String, String>()
        map["uid"] = mLoginBean.data!!.id!!
        map["uuid"] = mLoginBean!!.data!!.uuid!!
        map["platform"] = "1"
        // The sign is computed over uid, uuid and platform before it is added, so it is not part
        // of its own input.
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign!!
        showProgressDialog()
        HttpUtils.uploadFile(UrlAddress.SHOPPING_UPLOAD_PIC,"file",phptoBeanList[0].file,map,object :JsonResponseHandler(){
            override fun onSuccess(statusCode: Int, content: String?) {
                super.onSuccess(statusCode, content)
                var data: ShoppingUploadPicBean = Gson().fromJson(content, ShoppingUploadPicBean::class.java)
                // Both the status code and result == 1 must match. Otherwise the server message is
                // shown and the chain stops, and addresses already collected stay until the next
                // submit clears them.
                if (data.status == UrlAddress.SUCCESS_CODE && data.result ==1){
                    imageUrlList.add(data.data)
                    phptoBeanList.remove(phptoBeanList[0])
                    if (phptoBeanList.size!=0){
                        uploadImg(phptoBeanList)
                    }else{
                        sunmitReason()
                    }

                }else{
                    ToastUtils.show(this@AddGoodsCommentActivity,data.msg)
                    closeProgressDialog()
                }
            }
            override fun onFailure(error: Throwable?) {
                super.onFailure(error)
                closeProgressDialog()
            }
        })
    }

    /**
     * Builds the signed form for the comment, including the order and goods ids, user ids,
     * anonymity flag, text, star count, optional specs and optional photo addresses, and posts it.
     */
    private fun sunmitReason() {
       val map = HashMap<String, String>()
        map["id"] = orderId//订单id
        map["goods_id"] = goodsId//商品id
        map["uid"] = mLoginBean.data!!.id!!
        map["uuid"] = mLoginBean!!.data!!.uuid!!
        map["platform"] = "1"
        val isChecked = findViewById<CheckBox>(R.id.ck_anonymity)
        // The anonymity checkbox becomes "1" when ticked and "0" when not.
        var checkBox = if(isChecked.isChecked){
            "1"
        }else{
            "0"
        }
        map["anonymous"] = checkBox!!
        val edt = findViewById<EditText>(R.id.et_comment).text.toString()
        map["content"] = edt
        map["star"] = currentStar.toString()
        var specs = ""
        // Joins the spec values with commas and then strips the trailing comma. For example,
        // values Red and XL give "Red,XL," and then "Red,XL". The !! throws if specs is null.
        for (bean in goodsBean!!.specs!!){
            specs+=bean.value+","
        }
        // When there are no specs, the string stays empty and goods_specs is left out of the form.
        if (!TextUtils.isEmpty(specs)){
            specs = specs.substring(0,specs.length-1)
            map["goods_specs"] = specs
        }
        val imgList = ArrayList<PicBean>()
        if (!imageUrlList.isEmpty()) {
            // Photo addresses are sent as one JSON array string, such as ["a","b"], and pic is
            // left out when no photo was uploaded.
            val listJson = GsonUtils.getGsonInstance().toJson(imageUrlList)
            map["pic"] = listJson
        }
        // Signed after every other field is set, so any field added later must go above this line
        // to be covered by the sign.
        val sign = SignUtil.getInstance().getSign(map)
        map["sign"] = sign!!
        showProgressDialog()
        HttpUtils.post(mContext,UrlAddress.SHOPPING_GOODS_ADD_COMMENT,map,imgList, object : JsonResponseHandler() {
            override fun onSuccess(statusCode: Int, content: String) {
                super.onSuccess(statusCode, content)
                val jsonObject = JSONObject(content)
                // On success, EventBus subscribers get an OrderRefreshBean, the caller receives
                // result code 10000, and the activity finishes.
                if (jsonObject.getInt("status") == UrlAddress.SUCCESS_CODE && jsonObject.getInt("result") ==1){
                    EventBus.getDefault().post(OrderRefreshBean())
                    ToastUtils.show(this@AddGoodsCommentActivity,"发布成功")
                    setResult(10000);
                    finish()
                }else{
                    ToastUtils.show(this@AddGoodsCommentActivity,jsonObject.getString("msg"))
                }
                // Runs after both the success and the error branch, so the dialog shown for the
                // post is always dismissed once a response arrives.
                closeProgressDialog()
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                closeProgressDialog()
            }

        })
    }

    /**
     * Seeds datas with one add tile, binds the grid, and routes the adapter's add and delete
     * callbacks back into this activity.
     */
    private fun setAdapter() {
        val tousuImg = TousuImg()
        tousuImg.isAdd = true
        datas.add(tousuImg)
        gridAdapter = RefundChoosImgGridAdapter(mContext,datas)
        findViewById<NoScrollGridView>(R.id.my_grid).adapter = gridAdapter
            gridAdapter!!.setListener(object: RefundChoosImgGridAdapter.GridListener {
                override fun add() {
                    showPhotoPopup()
                }

                // The first branch runs while the grid has an add tile: it removes the chosen
                // photo, drops the trailing tile, and appends it again. For example, [p1,p2,add]
                // with position 0 becomes [p2], then selectNum is 1, then [p2,add]. With five
                // photos there is no tile, so only the photo is removed before the tile is
                // appended.
                override fun del(position: Int) {
                    if (selectNum<5){
                        datas.removeAt(position)
                        datas.removeAt(datas.size - 1)
                        // datas.size - 1 + 1 equals datas.size. It is read before the add tile is
                        // appended, so it counts photos only.
                        selectNum = datas.size - 1 + 1
                        if (datas.size < 5) {
                            val tousuImg = TousuImg()
                            tousuImg.isAdd = true
                            datas.add(tousuImg)
                        }
                    }else{
                        datas.removeAt(position)
                        selectNum = datas.size - 1 + 1
                        if (datas.size < 5) {
                            val tousuImg = TousuImg()
                            tousuImg.isAdd = true
                            datas.add(tousuImg)
                        }
                    }
                    gridAdapter!!.setData(datas)
                }
            })
    }
    /**
     * Builds a new bottom popup on each call and stores it in mPopupWindow. The activity window is
     * dimmed to alpha 0.7 while it shows and restored to 1.0 on dismiss.
     */
    private fun showPhotoPopup() {
        var view = View.inflate(this, R.layout.layout_photo_bottom_dialog, null)
        var mTvAlbum =
            view.findViewById<TextView>(R.id.tv_album)
        var mTvCamera =
            view.findViewById<TextView>(R.id.tv_camera)
        var mTvCancel =
            view.findViewById<TextView>(R.id.tv_cancel)
        mPopupWindow = PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        mPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mPopupWindow!!.isOutsideTouchable = true
        mPopupWindow!!.isFocusable = true
        val attributes = window.attributes
        attributes.alpha = 0.7f
        window.attributes = attributes
        mPopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val attributes = window.attributes
                attributes.alpha = 1.0f
                window.attributes = attributes
            }
        })
        //设置动画
        mPopupWindow!!.animationStyle = R.style.main_menu_photo_anim
        mPopupWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        var onClickListener = object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Every branch falls through to closePopupWindow, so the popup closes after any
                // choice. Cancel calls it twice, and the isShowing check makes the second call do
                // nothing.
                when(v!!.id){
                    R.id.tv_album->{
                        PictureSelector.create(this@AddGoodsCommentActivity)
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
                    }
                    R.id.tv_camera->{
                        // On API levels above 21 without storage permission, this tap only
                        // requests the permission and opens nothing. The camera opens only when
                        // permission is already granted or on older levels.
                        if (Build.VERSION.SDK_INT > 21) {
                            if (ContextCompat.checkSelfPermission(
                                    this@AddGoodsCommentActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    requestPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE)
                                }
                            } else {
                                CameraSelect()
                            }
                        } else {
                            CameraSelect()
                        }
                    }
                    R.id.tv_cancel->{
                        closePopupWindow()
                    }
                }
                closePopupWindow()
            }
        }
        mTvAlbum.setOnClickListener(onClickListener)
        mTvCamera.setOnClickListener(onClickListener)
        mTvCancel.setOnClickListener(onClickListener)
    }

    /**
     * Dismisses only when the popup is showing, so repeated calls are harmless.
     */
    fun closePopupWindow() {
        if (mPopupWindow != null) {
            if (mPopupWindow!!.isShowing) {
                mPopupWindow!!.dismiss()
            }
        }
    }
    /**
     * Request code that requestPermissions uses for the storage permission request.
     */
    private val REQUEST_PERMISSION_CODE = 1

    /**
     * Camera capture of exactly one square, compressed image. It shares request code 188 with the
     * album, so both results take the same path in onActivityResult.
     */
    fun CameraSelect() {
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
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188-> {
                    //这个集合中存放的是我选择或者拍摄的图片,所有信息均在LocalMedia中
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // An empty or missing selection only rebinds the grid and leaves datas
                    // unchanged.
                    if (selectList == null || selectList.isEmpty() ){
                        gridAdapter!!.setData(datas)
                        return
                    }
                    //清楚之前添加一张图标的占位图
                    datas.removeAt(datas.size - 1)
                    for(mData in selectList){
                        var icon = TousuImg()
                        // Stores the compressed file path, since both pickers run with
                        // compress(true); that path is what setListener later turns into an upload
                        // file.
                        icon.pic = mData.compressPath
                        icon.isAdd = false
                        datas.add(icon)
                    }
                    // Counts photos before the tile is re-added. For example, [p1,add] plus two
                    // picks becomes [p1,n1,n2], selectNum becomes 3, and a tile makes four
                    // entries.
                    selectNum = datas.size - 1 + 1
                    if (datas.size < 5) {
                        val tousuImg = TousuImg()
                        tousuImg.isAdd = true
                        datas.add(tousuImg)
                    }
                    gridAdapter!!.setData(datas)
                }
            }
        }
    }

}
