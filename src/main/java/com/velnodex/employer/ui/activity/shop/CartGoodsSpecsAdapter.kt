/*
 * Renders a cart item's specification groups and turns a tap on a value into a new specs request
 * on ShoppingCartActivity. Each row shows one group's title plus a horizontal list of that group's
 * values. Tapping a value toggles it and clears its siblings, then joins the checked names of
 * every group in activity.specsList with "-". If some non-empty group has nothing checked,
 * getSpecs is called with only the goodsId; otherwise it is called with the joined string.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGetCartDataBean

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class CartGoodsSpecsAdapter(private val activity: ShoppingCartActivity, context: Context?, list: MutableList<ShoppingGetCartDataBean.DataBean.SpecsBean>, layoutId: Int) : SuperAdapter<ShoppingGetCartDataBean.DataBean.SpecsBean>(context, list, layoutId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, superItem: ShoppingGetCartDataBean.DataBean.SpecsBean) {
        holder.setText(R.id.tv_goods_specs_title, superItem.specs)
        // A fresh layout manager and inner adapter are built on every bind, so a recycled row
        // lists the values of the item now bound to it.
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        (holder.findViewById(R.id.rv_goods_specs_content) as RecyclerView).layoutManager = layoutManager
        (holder.findViewById(R.id.rv_goods_specs_content) as RecyclerView).adapter = object : SuperAdapter<ShoppingGetCartDataBean.DataBean.SpecsBean.SpecsValBean>(activity, superItem.specs_val, R.layout.item_goods_specs_content) {
            override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGetCartDataBean.DataBean.SpecsBean.SpecsValBean) {
                // Keeps the inner adapter so the click listener, whose own `this` is the listener
                // object, can call notifyDataSetChanged on it.
                val adapter = this
                holder.setText(R.id.tv_goods_specs_content, item.name)
                // Only a checked value of 1 draws the selected style; any other value draws the
                // unselected one.
                if (item.checked == 1) {
                    holder.setTextColor(R.id.tv_goods_specs_content, Color.RED)
                    holder.setBackgroundResource(R.id.tv_goods_specs_content, R.drawable.shape_gery_pink_corners_5)
                } else {
                    holder.setTextColor(R.id.tv_goods_specs_content, Color.BLACK)
                    holder.setBackgroundResource(R.id.tv_goods_specs_content, R.drawable.shape_gray_corners_5)
                }

                //Listener
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //改变商品的选中状态
                        for (i in 0..superItem.specs_val.size - 1) {
                            // Single choice within a group: the tapped value flips between 0 and
                            // 1, and every other value is set to 0. For example, [1,0,0] tapped at
                            // index 1 gives [0,1,0], and a second tap gives [0,0,0]. The index is
                            // read from adapterPosition at click time, not captured at bind.
                            if (i == holder.adapterPosition) {
                                superItem.specs_val.get(i).checked = if (superItem.specs_val.get(i).checked == 0) 1 else 0
                            } else {
                                superItem.specs_val.get(i).checked = 0
                            }
                        }
                        adapter.notifyDataSetChanged()

                        //拼接商品的所有规格
                        var specs = ""
                        //判断是否选完商品规格
                        var selectSuccess = true
                        // The scan covers the activity's specsList, not only this group, and
                        // groups with a null or empty value list are skipped, so they never block
                        // completion.
                        for (sepx in activity.specsList) {
                            if (sepx.specs_val==null||sepx.specs_val.isEmpty()) {
                                continue
                            }
                            var noSelectSpecs = true
                            for (specsBean in sepx.specs_val) {
                                if (specsBean.checked==1) {
                                    // Each checked name is appended with a trailing "-"; for
                                    // example "Red" then "L" builds "Red-L-".
                                    specs += specsBean.name + "-"
                                    noSelectSpecs = false
                                }
                            }
                            // The scan stops at the first group with nothing checked, and the
                            // partly built specs string is dropped.
                            if (noSelectSpecs) {
                                selectSuccess = false
                                break
                            }
                        }
                        if (!selectSuccess) {
                            activity.tv_select_specs_hint.text = ""
                            //如果未选择完商品规格,就只根据商品ID去获取商品的库存和规格列表.
                            activity.getSpecs(superItem.goodsId, null)
                        } else {
                            // If every group was skipped, specs stays empty and no request is
                            // made; otherwise the trailing "-" is trimmed, so "Red-L-" becomes
                            // "Red-L".
                            if (!TextUtils.isEmpty(specs)) {
                                //商品规格拼接完毕
                                specs = specs.substring(0, specs.length - 1)
                                //获取商品的库存和商品的规格列表
                                activity.getSpecs(superItem.goodsId, specs)
                            }
                        }
                    }
                })
            }
        }
    }
}
