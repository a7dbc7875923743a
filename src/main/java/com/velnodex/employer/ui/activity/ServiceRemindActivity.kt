/*
 * Lets the user pick preset service tags in two grids and type a free-text message, then hands the
 * choices back to the calling screen. initView sets the layout and grid managers. initData builds
 * two fixed tag lists, marks as checked each tag whose id is in the "srCkList" extra, restores the
 * "remindContent" message, and then calls setAdapter to bind the lists and watch the text box. The
 * isCk flag on each bean is the shared state: taps toggle it and the confirm button reads it.
 * Confirming joins the checked names, collects their ids, and returns them with the message as an
 * OK result.
 */
package com.velnodex.employer.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.velnodex.employer.R
import com.velnodex.employer.base.BaseActivity
import com.velnodex.employer.bean.ServiceRemindBean
import com.velnodex.employer.utils.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_service_remind.*

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class ServiceRemindActivity : BaseActivity() {
    /**
     * Key-area tags for the 4-column grid; remindList holds reminder tags for the 2-column grid.
     * Both lists keep their isCk flags for the whole life of the screen.
     */
    private val emphasisList = ArrayList<ServiceRemindBean>()
    private val remindList = ArrayList<ServiceRemindBean>()

    override fun initView() {
        setContentView(R.layout.activity_service_remind)
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.WHITE).keyboardEnable(true).init()
        tv_title_middle.text = "服务提醒与留言"
        rv_service_emphasis.layoutManager = GridLayoutManager(this, 4)
        rv_service_remind.layoutManager = GridLayoutManager(this, 2)
    }


    override fun initData() {
        //加入重点服务数据
        emphasisList.add(ServiceRemindBean("厨房", 1))
        emphasisList.add(ServiceRemindBean("卫生间", 2))
        emphasisList.add(ServiceRemindBean("客厅", 3))
        emphasisList.add(ServiceRemindBean("卧室", 4))
        emphasisList.add(ServiceRemindBean("阳台", 5))
        emphasisList.add(ServiceRemindBean("储物间", 6))
        //加入服务提醒数据
        remindList.add(ServiceRemindBean("请帮忙代买清洁剂", 7))
        remindList.add(ServiceRemindBean("请帮忙代买消毒剂", 8))
        remindList.add(ServiceRemindBean("出发前请电话联系我", 9))
        remindList.add(ServiceRemindBean("进小区前请联系我", 10))
        // Ids do not follow list order: this tag is 14 while the ones after it are 11 to 13.
        // Matching goes by id, and saved ids follow list position, so ticking this tag and the
        // next one saves [14, 11].
        remindList.add(ServiceRemindBean("我家有狗可以关起来", 14))
        remindList.add(ServiceRemindBean("服务时间可协调", 11))
        remindList.add(ServiceRemindBean("请按时上门服务", 12))
        remindList.add(ServiceRemindBean("请佩戴口罩上门", 13))
        //拿取指定列表数据
        val integerArrayListExtra = intent.getIntegerArrayListExtra("srCkList")
        // Each id from the caller is compared with every tag in both lists. An id that matches no
        // tag changes nothing, and a repeated id only sets the same flag again.
        for (id in integerArrayListExtra) {
            //重点服务
            for (serviceRemindBean in emphasisList) {
                val remindId = serviceRemindBean.id
                if (id == remindId) {
                    serviceRemindBean.isCk = true
                }
            }
            //服务提醒
            for (serviceRemindBean in remindList) {
                val remindId = serviceRemindBean.id
                if (id == remindId) {
                    serviceRemindBean.isCk = true
                }
            }
        }

        //拿取留言
        val remindContent = intent.getStringExtra("remindContent")
        if (!TextUtils.isEmpty(remindContent)) {
            et_leave_msg.setText(remindContent)
        }
        // Called after the flags are restored, so the first bind already shows the earlier
        // selection.
        setAdapter()
    }

    private fun setAdapter() {
        //监听输入框
        et_leave_msg.addTextChangedListener(object : TextWatcher {
            private val maxLength = 100
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //s字符串输入框最新输入全部数据
                //before被替换的旧字符数, count新输入的字符数
                println("s=$s")
            }

            override fun afterTextChanged(s: Editable) {
                //让输入框实时获取数量
                // 会先回调beforeTextChanged->onTextChanged->afterTextChanged这三个方法
                // 所以统计字数的操作放在这里面进行
                var currentIputNum = ""
                // The counter shows the current length, but it is left blank when the length is
                // exactly 100. For example, 37 characters show "37" and 100 characters show "".
                if (s.length != maxLength) {//已有的输入字符串
                    currentIputNum = s.length.toString()
                }
                tv_input_num.text = currentIputNum
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        //重点数据
        rv_service_emphasis.adapter = object : SuperAdapter<ServiceRemindBean>(this@ServiceRemindActivity, emphasisList, R.layout.item_service_remind) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ServiceRemindBean) {
                holder.setText(R.id.tv_service_remind, item.name)
                // Unchecked tags use a gray outline and gray text. Checked tags use red text on a
                // round background.
                if (!item.isCk) {
                    holder.setBackgroundResource(R.id.tv_service_remind, R.drawable.background_gray_line_corners)
                    holder.setTextColor(R.id.tv_service_remind, Color.GRAY)
                } else {
                    holder.setBackgroundResource(R.id.tv_service_remind, R.mipmap.background_bj_round)
                    holder.setTextColor(R.id.tv_service_remind, Color.RED)
                }
                holder.itemView.setOnClickListener {
                    // Toggles the bean itself, so the choice stays in emphasisList where the
                    // confirm button reads it. notifyDataSetChanged then rebinds every cell.
                    item.isCk = !item.isCk
                    notifyDataSetChanged()
                }
            }

        }

        rv_service_remind.adapter = object : SuperAdapter<ServiceRemindBean>(this@ServiceRemindActivity, remindList, R.layout.item_service_remind) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ServiceRemindBean) {
                holder.setText(R.id.tv_service_remind, item.name)
                if (!item.isCk) {
                    holder.setBackgroundResource(R.id.tv_service_remind, R.drawable.background_gray_line_corners)
                    holder.setTextColor(R.id.tv_service_remind, Color.GRAY)
                } else {
                    // Same binding as the key-area grid, but with the long background for the
                    // wider two-column cells.
                    holder.setBackgroundResource(R.id.tv_service_remind, R.mipmap.background_bj_round_long)
                    holder.setTextColor(R.id.tv_service_remind, Color.RED)
                }
                holder.itemView.setOnClickListener {
                    item.isCk = !item.isCk
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun setListener() {
        // Closes without calling setResult, so the caller gets the default cancelled result and
        // keeps its old values.
        tv_title_left.setOnClickListener {
            finish()
        }
        btn_confrim_service.setOnClickListener {
            //拿取选中的数据
            var emphasis = ""
            // Ids from both lists go into one list, key areas first, in the same form that
            // initData reads back from "srCkList".
            val serviceRemindCkList = ArrayList<Int>()
            for (serviceRemindBean in emphasisList) {
                if (serviceRemindBean.isCk) {
                    emphasis += serviceRemindBean.name + "、"
                    //加入保存的id
                    serviceRemindCkList.add(serviceRemindBean.id)
                }
            }
            if (!TextUtils.isEmpty(emphasis)) {
                // Removes the trailing separator, so "厨房、客厅、" becomes "厨房、客厅". If nothing is
                // checked, the string stays empty.
                emphasis = emphasis.substring(0, emphasis.length - 1)
            }

            var remind = ""
            for (serviceRemindBean in remindList) {
                if (serviceRemindBean.isCk) {
                    remind += serviceRemindBean.name + "、"
                    //加入保存的id
                    serviceRemindCkList.add(serviceRemindBean.id)
                }
            }
            if (!TextUtils.isEmpty(remind)) {
                remind = remind.substring(0, remind.length - 1)
            }
            //隐藏键盘
            KeyboardUtils.hideSoftInput(this)
            val intent = Intent()
            // The joined names from the key-area grid are returned under "emphasis".
            intent.putExtra("emphasis", emphasis)
            intent.putExtra("remind", remind)
            //保存选中id
            intent.putIntegerArrayListExtra("srCkList", serviceRemindCkList)
            //保存留言
            intent.putExtra("leave", et_leave_msg.text.toString())
            setResult(Activity.RESULT_OK, intent)

            finish()

        }
    }

}
