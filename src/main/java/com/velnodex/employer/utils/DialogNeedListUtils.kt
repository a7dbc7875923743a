/*
 * Builds and shows a modal dialog that pages through the entries of one
 * GetPopupNeedsBean.DataBean. A ViewPager shows one card per grapaunt item, and a horizontal
 * RecyclerView row of dots marks which card is current. Callers chain setData, then builder, then
 * optionally setViewClick and the other setters, then show: builder reads the data stored by
 * setData, and the dialog setters dereference the dialog that builder creates. The data and the
 * click callback sit in companion fields so the nested pager adapter can reach them, so every
 * instance shares them. Page changes rewrite each item's isCk flag and redraw the dots.
 */
package com.velnodex.employer.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.GetPopupNeedsBean
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class DialogNeedListUtils(val context: Context) {
    private val display: Display
    private  var dialog: Dialog? = null
    private lateinit var cancel_image:ImageView
    private lateinit var rv_hint_point:RecyclerView
    private lateinit var vp_need_list:ViewPager
    private var click: OnClickListener? = null

    interface OnClickListener {
        fun clickDetail()
        fun closeDialog()
    }

    init {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        display = windowManager.defaultDisplay
    }

    companion object {
          private var sClick: OnClickListener? = null
          /**
           * Because this is lateinit, builder, the page listener and the pager adapter all throw
           * if setData has not run first.
           */
          private lateinit var sData: GetPopupNeedsBean.DataBean
    }
    fun setData(data: GetPopupNeedsBean.DataBean):DialogNeedListUtils{
        sData = data
        // Marks the first card as current so its dot is drawn opaque before any page change. An
        // empty grapaunt list throws here.
        data.grapaunt[0].isCk = true
        return this
    }

    fun builder(): DialogNeedListUtils {
        // 获取Dialog布局
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_need_list_dialogutils, null)
        //提示点 容器
        rv_hint_point = view.findViewById(R.id.rv_hint_point)
        //VP提示
        vp_need_list = view.findViewById(R.id.vp_need_list)


        // 定义Dialog布局和参数
        dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog!!.setContentView(view)
        cancel_image = view.findViewById(R.id.cancel_image)
        dialog!!.setCanceledOnTouchOutside(false)
        // Releases the shared callback whenever the dialog closes, whichever path closes it.
        dialog!!.setOnDismissListener { releaseClick() }
        // 调整dialog背景大小
        val dialogWindow = dialog!!.window
        dialogWindow!!.setWindowAnimations(R.style.main_menu_photo_anim)
        val lp = dialogWindow!!.attributes
        // The width is 80% of the display width, truncated; for example, 1080 px gives 864.
        lp.width = (display.width * 0.8).toInt() // 宽度

        // 提示点 数据
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rv_hint_point.layoutManager = manager
        val grapaunt = sData.grapaunt

        rv_hint_point.adapter = object : SuperAdapter<GetPopupNeedsBean.DataBean.GrapauntBean>(context, grapaunt, R.layout.item_need_list_hint_point) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: GetPopupNeedsBean.DataBean.GrapauntBean) {
                // The isCk flag picks a fully opaque dot for the current card and a 0.3 alpha dot
                // for the rest.
                if(item.isCk){
                    holder.setAlpha(R.id.tv_need_point, 1f)
                }else{
                    holder.setAlpha(R.id.tv_need_point, 0.3f)
                }
            }
        }

        // vp 数据初始化
        var adapter = NeedListPagerAdapter()
        adapter.context = context
        vp_need_list.adapter = adapter


        //初始化监听器
        setListener()

        return this
    }

    private fun setListener(){
        // The close icon only forwards to the callback and does not dismiss the dialog itself.
        cancel_image.setOnClickListener {
            sClick?.closeDialog()
        }
        vp_need_list.addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Leaves exactly one item flagged. Selecting page 2 of 4 gives false, false, true,
            // false, and then every dot is rebound.
            override fun onPageSelected(p0: Int) {
                val grapaunt = sData.grapaunt
                val size = grapaunt.size
                for(i in 0 until size){
                    sData.grapaunt[i].isCk = p0 == i
                }
                rv_hint_point.adapter!!.notifyDataSetChanged()
            }
        })

    }


    /**
     * This class is nested rather than inner, so it reads the companion sData. Its context must be
     * assigned before the first instantiateItem, because the Glide call uses context!!.
     */
    class NeedListPagerAdapter: PagerAdapter() {
        var context:Context? = null
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is its own root view, so this identity check is how ViewPager
            // matches keys to views.
            return view == `object`
        }

        override fun getCount(): Int {
            return sData.grapaunt.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val data = sData.grapaunt[position]


            val view = View.inflate(this@NeedListPagerAdapter.context, R.layout.item_need_list, null)
            val tvName = view.findViewById<TextView>(R.id.tv_name)
            tvName.setText(data.name+"投递了您的" + sData.catename+ "需求")
            val ivHead = view.findViewById<ImageView>(R.id.iv_head)
            Glide.with(context!!).load(data.pic).into(ivHead)
            val tvSex = view.findViewById<TextView>(R.id.tv_sex)
            tvSex.setText(data.sex)
            val tvAge = view.findViewById<TextView>(R.id.tv_age)
            tvAge.setText(data.age)
            val tvLocation = view.findViewById<TextView>(R.id.tv_location)
            tvLocation.setText(if (TextUtils.isEmpty(data.provname)) "未设置" else data.provname)
            val tvRate = view.findViewById<TextView>(R.id.tv_rate)
            tvRate.setText(data.feedback)
            val tvNameTwo = view.findViewById<TextView>(R.id.tv_name_two)
            tvNameTwo.setText(data.name)
            val tvPrice = view.findViewById<TextView>(R.id.tv_price)
            var s = data.price + "/"
            // Units 1 to 4 each append a unit character after the slash; for example, price 50
            // with units 2 gives "50/周". Any other value leaves a bare trailing slash, such as
            // "50/".
            when (data.units) {
                1 ->{
                    s += "天"

                }
                2 ->{
                    s += "周"

                }
                3 ->{
                    s += "月"

                }
                4 ->{
                    s += "次"

                }
            }
            val ivLevel = view.findViewById<ImageView>(R.id.iv_level)
            setLevel(ivLevel, data.level)
            tvPrice.setText(s)
            view.findViewById<TextView>(R.id.tv_look_detail).setOnClickListener { sClick?.clickDetail() }
            container.addView(view)
            return view
        }


        private fun setLevel(imageview: ImageView, level: Int) {
            // A level outside 1 to 5 leaves whatever image the layout already set.
            when (level) {
                1 -> imageview.setImageResource(R.mipmap.icon_dj_level_1)
                2 -> imageview.setImageResource(R.mipmap.icon_dj_level_2)
                3 -> imageview.setImageResource(R.mipmap.icon_dj_level_3)
                4 -> imageview.setImageResource(R.mipmap.icon_dj_level_4)
                5 -> imageview.setImageResource(R.mipmap.icon_dj_level_5)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same root view that instantiateItem added and returned as the key.
            container.removeView(`object` as View)
        }
    }


    /**
     * Stores the callback on the instance and in the shared slot. The click listeners only call
     * the shared copy.
     */
    fun setViewClick(click:OnClickListener): DialogNeedListUtils {
        this.click = click
        sClick = click
        return this
    }

    fun setCancelable(cancel: Boolean):DialogNeedListUtils {
        dialog!!.setCancelable(cancel)
        return this
    }

    /**
     * Replaces the dismiss listener set in builder, so it calls releaseClick again before
     * forwarding to the caller's listener.
     */
    fun setOnDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        dialog!!.setOnDismissListener {
            releaseClick()
            dismissListener?.onDismiss(it)
        }
    }

    private fun releaseClick() {
        // The identity check keeps an older dialog's dismissal from clearing a callback that a
        // newer instance has installed.
        if (sClick === click) sClick = null
    }

    fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?) {
        dialog!!.setOnKeyListener(onKeyListener)
    }

    fun setCanceledOnTouchOutside(b: Boolean) {
        dialog!!.setCanceledOnTouchOutside(b)
    }

    fun show() {
        // Reinstalls this instance's callback in the shared slot, since another instance may have
        // overwritten it or a previous dismiss may have cleared it.
        click?.let { sClick = it }
        dialog!!.show()
    }

    /**
     * Does nothing if builder has not run yet or the dialog is already hidden.
     */
    fun dismiss() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Stays false until builder has created the dialog.
     */
    val isShowing: Boolean
        get() {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    return true
                }
            }
            return false
        }
}
