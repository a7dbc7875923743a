/*
 * Binds each specification group of a goods item to one row of a list. The group's specs text
 * becomes the row title, and a nested horizontal RecyclerView shows the group's specs_val values
 * through SpecsAdapter.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGoodsSpecsBean

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

internal class GoodsSpecsAdapter(private val activity: GoodsDetailActivity, context: Context, list: List<ShoppingGoodsSpecsBean.DataBean.SpecsListBean>, layoutId: Int) : SuperAdapter<ShoppingGoodsSpecsBean.DataBean.SpecsListBean>(context, list, layoutId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, superItem: ShoppingGoodsSpecsBean.DataBean.SpecsListBean) {
        holder.setText(R.id.tv_goods_specs_title, superItem.specs)
        // A fresh manager is built on each bind because one LayoutManager cannot be attached to
        // two RecyclerViews at the same time.
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        // Setting the manager and the adapter on every bind replaces whatever a recycled row held
        // for its previous group.
        holder.findViewById<RecyclerView>(R.id.rv_goods_specs_content).layoutManager = manager
        // The inner adapter receives the activity and the group item, besides the values list.
        holder.findViewById<RecyclerView>(R.id.rv_goods_specs_content).adapter = SpecsAdapter(activity, superItem, activity, superItem.specs_val, R.layout.item_goods_specs_content)
    }
}
