/*
 * Shows the values of one specification group (superItem) as chips, with checked ones red on a
 * pink background. A tap toggles the value, clears the rest of the group and redraws. It then
 * scans every group in activity.specsList and calls activity.getSpecs(4, null) if any group with
 * values has none checked. Otherwise it calls getSpecs with clickSpecsType and the checked names
 * joined by "-".
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGoodsSpecsBean
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class SpecsAdapter(
        private  val activity:GoodsDetailActivity,private val superItem: ShoppingGoodsSpecsBean.DataBean.SpecsListBean,
        context: Context, list: MutableList<ShoppingGoodsSpecsBean.DataBean.SpecsListBean.SpecsValBean>, layoutResId:Int)
    : SuperAdapter<ShoppingGoodsSpecsBean.DataBean.SpecsListBean.SpecsValBean>(context,list,layoutResId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGoodsSpecsBean.DataBean.SpecsListBean.SpecsValBean) :Unit{
        holder.setText(R.id.tv_goods_specs_content, item.name )
        if (item.isCheck) {
            holder.setTextColor(R.id.tv_goods_specs_content, Color.RED)
            holder.setBackgroundResource(R.id.tv_goods_specs_content, R.drawable.shape_gery_pink_corners_5)
        } else {
            holder.setTextColor(R.id.tv_goods_specs_content, Color.BLACK)
            holder.setBackgroundResource(R.id.tv_goods_specs_content, R.drawable.shape_gray_corners_5)
        }
        holder.itemView.setOnClickListener{//选择规格类型
            // Indexes superItem.specs_val by adapterPosition, so the shown list must be that list
            // in the same order. At most one value per group stays checked, and a second tap
            // unchecks it. If adapterPosition is -1, the whole group is cleared.
            for (i in superItem.specs_val.indices) {
                if (i == holder.adapterPosition) {
                    superItem.specs_val[i].isCheck = !superItem.specs_val[i].isCheck //注意加感叹号
                } else {
                    superItem.specs_val[i].isCheck = false
                }
            }
            notifyDataSetChanged()
            var selectSpecs = ""
            var allSelected = true //是否选择完规格
            activity.specsList
                    .filter { it.specs_val != null && !it.specs_val.isEmpty() }
                    .forEach {
                        // Reset for each group and raised by any checked value, so it stays false
                        // only when this group has nothing checked, which ends the handler there.
                        allSelected = false
                        for (j in it.specs_val) {
                            if (j.isCheck) {
                                selectSpecs += (j.name + "-")
                                allSelected = true//只有所有的规格都选完了，才会接着下一个规格类型，所有规格都选完了，最后才会是true
                            }
                        }
                        if (!allSelected) {
                            activity.tv_select_specs_hint.text=""
                            activity.getSpecs(4,null)
                            return@setOnClickListener
                        }
                    }

            // For example, Red and M checked give "Red-M-", which is trimmed to "Red-M". If no
            // group has values, the string stays empty and getSpecs is skipped.
            if (!TextUtils.isEmpty(selectSpecs)) {
                selectSpecs = selectSpecs.substring(0, selectSpecs.length - 1) //去掉最后的"-"
                activity.getSpecs(activity.clickSpecsType,selectSpecs)
            }
        }
    }
}
