/*
 * Binds the cart's goods rows and sends every edit back to ShoppingCartActivity. Each bind turns
 * item.sum into a whole-number string, shows the item's availability and attaches listeners. The
 * checkbox sets item.isCheck and calls updateSum, and the add and subtract buttons change sum and
 * call editCart with the row's current position. The specs area calls getSpecs and then
 * showGoodsSpecs. The add, subtract and specs handlers first check activity.goodsEnable(item), and
 * all listeners change the DataBean objects directly.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGetCartDataBean
import com.velnodex.employer.utils.ToastUtils

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class ShoppingCartAdapter(private val activity: ShoppingCartActivity, context: Context?, list: MutableList<ShoppingGetCartDataBean.DataBean>, layoutId: Int) : SuperAdapter<ShoppingGetCartDataBean.DataBean>(context, list, layoutId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGetCartDataBean.DataBean) {
        Glide.with(activity).load(item.pic_url).into(holder.findViewById(R.id.iv_shopping_cart_item) as ImageView)
        holder.setText(R.id.tv_title_shopping_cart_item, item.title)
        holder.setText(R.id.tv_shopping_cart_price, "¥" + item.price)
        // An empty sum becomes "1". Otherwise the value, which the buttons below store as a Double
        // string such as "3.0", is cut back to "3" for display.
        if (TextUtils.isEmpty(item.sum)) {
            item.sum = "1"
        } else {
            item.sum = item.sum.toDouble().toInt().toString()
        }
        holder.setText(R.id.tv_goods_sum, item.sum)
        holder.setText(R.id.tv_goods_specs, item.goods_specs)
        holder.setChecked(R.id.ck_cart_goods, item.isCheck)
        Log.i("zahuishi", item.isCheck.toString() + "!!!" + item.title);
        //判断商品是否上架  是否冻结  是否已删除
        if (item.is_upper == 1 && item.is_dj == 0 && item.is_del == 0) {
            holder.setVisibility(R.id.tv_goods_status, View.GONE)
            holder.setEnabled(R.id.ck_cart_goods, true)
        } else {
            holder.setVisibility(R.id.tv_goods_status, View.VISIBLE)
            val tv_title_right = activity.findViewById(R.id.tv_title_right) as TextView
            // For an unavailable item, the checkbox is disabled while the title-bar button reads
            // "编辑" and is enabled for any other text. Whether such items can be checked therefore
            // follows that button's current label.
            if (tv_title_right.text.toString() == "编辑") {
                holder.setEnabled(R.id.ck_cart_goods, false)
            } else {
                holder.setEnabled(R.id.ck_cart_goods, true)
            }
            // The label shows the first failing condition in this order: delisted, frozen,
            // deleted. For example, is_upper 0 with is_del 1 shows "已下架".
            if (item.is_upper == 0) {
                holder.setText(R.id.tv_goods_status, "已下架")
            } else if (item.is_dj == 1) {
                holder.setText(R.id.tv_goods_status, "已冻结")
            } else if (item.is_del == 1) {
                holder.setText(R.id.tv_goods_status, "已删除")
            }
        }

        //---------------------------------------Listener--------------------------------------------
        (holder.findViewById(R.id.ck_cart_goods) as CheckBox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // isPressed is true only during a user touch. Calls to setChecked while binding,
                // which may fire a listener left from a recycled row, therefore change neither the
                // model nor the totals.
                if (buttonView.isPressed) {
                    item.isCheck = isChecked
                    activity.updateSum()
                }

            }
        })

        //---------------------------------------增加数量  Listener--------------------------------------------
        holder.setOnClickListener(R.id.tv_goods_sum_add, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity.goodsEnable(item)) {
                    // Stock kcsum is the upper limit: at sum 5 with kcsum 5 a toast is shown
                    // instead. Otherwise sum becomes a Double string such as "6.0", and the
                    // position is read when the button is clicked.
                    if (item.sum.toDouble() < item.kcsum) {
                        item.sum = (item.sum.toDouble() + 1).toString()
                        activity.editCart(item, holder.adapterPosition)
                    } else {
                        ToastUtils.getInstance(activity).showShortToast("暂无库存")
                    }
                }

            }
        })

        //---------------------------------------减少数量  Listener--------------------------------------------
        holder.setOnClickListener(R.id.tv_goods_sum_subtract, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity.goodsEnable(item)) {
                    // The lower limit is 1: at sum "1" the click does nothing and shows no
                    // message.
                    if (item.sum.toDouble() > 1) {
                        item.sum = (item.sum.toDouble() - 1).toString()
                        activity.editCart(item, holder.adapterPosition)
                    }
                }
            }
        })


        //---------------------------------------选择商品规格  Listener--------------------------------------------
        (holder.findViewById(R.id.tv_shopping_cart_specifications_item) as LinearLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity.goodsEnable(item)) {
                    // The item's current goods_specs is sent to getSpecs before the specs panel
                    // opens for this item and its current position.
                    activity.getSpecs(item.goods_id, item.goods_specs)
                    activity.showGoodsSpecs(item, holder.adapterPosition)
                }

            }
        })

    }
}
