/*
 * Shows each category's picture and name in a row. Tapping the row opens SearchGoodsDetailActivity
 * through the owning ShoppingMallFragment.
 */
package com.velnodex.employer.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGetDataBean
import com.velnodex.employer.ui.activity.shop.SearchGoodsDetailActivity

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

//分类
class CategoryAdapter(private var fragment: ShoppingMallFragment,
                      context: Context,
                      list: List<ShoppingGetDataBean.DataBean.CategoryBean>?,
                      layoutId: Int) : SuperAdapter<ShoppingGetDataBean.DataBean.CategoryBean>(context, list, layoutId)
{
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: ShoppingGetDataBean.DataBean.CategoryBean) {
        Glide.with(context).load(item.pic_url).into(holder.findViewById<ImageView>(R.id.cate_image))
        holder.setText(R.id.cate_text,item.catename)
        // A new listener is set on every bind, so a recycled row always opens the category it
        // currently shows. The intent takes the fragment's activity as its context and carries an
        // empty sokey, a fixed from value and the item's id as cateId.
        holder.itemView.setOnClickListener(View.OnClickListener{
            val intent = Intent(fragment.activity,SearchGoodsDetailActivity::class.java)
            intent.putExtra("sokey","")
            intent.putExtra("from","ShoppingMallFragment")
            intent.putExtra("cateId",item.id)
            fragment.startActivity(intent)
        })
    }
}
