/*
 * Binds one row per goods group, showing its title, its picture and a horizontal nested list of
 * its goods, which is run by a new GoodsListAdapter. Only the first row also shows an ad block,
 * built from the fragment's shoppingGetAdverDataBean as it stands when the row is bound. The ads
 * on screen therefore change only when that row is bound again. Every other row hides the block.
 */
package com.velnodex.employer.ui.fragment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velnodex.employer.R
import com.velnodex.employer.bean.ShoppingGetGroupsDataBean

import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

//二级分类
class GoodsGroupAdapter(internal var fragment: ShoppingMallFragment,
                    context: Context,
                    list: List<ShoppingGetGroupsDataBean.DataBean>,
                    layoutId: Int) : SuperAdapter<ShoppingGetGroupsDataBean.DataBean>(context, list, layoutId){
    override fun onBind(superHolder: SuperViewHolder,viewType: Int, layoutPosition: Int, item: ShoppingGetGroupsDataBean.DataBean) {
        // Rows are recycled, so the else branch must hide the block when a holder that once showed
        // it is reused at a later position.
        if (superHolder.adapterPosition==0){
            superHolder.setVisibility(R.id.ll_two_ad,View.VISIBLE)
            val ll_two_ad = superHolder.findViewById<LinearLayout>(R.id.ll_two_ad)
            // Clearing the container first stops repeated binds of the first row from stacking
            // copies of the ad layout.
            ll_two_ad.removeAllViews()
            val view = View.inflate(fragment.activity, R.layout.new_goods_layout, null)
            ll_two_ad.addView(view)
            // Inflating with a null parent gives the view no layout params. addView adds default
            // ones, and these two lines then change them to full width and content height.
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (fragment.shoppingGetAdverDataBean!=null&&fragment.shoppingGetAdverDataBean?.data!=null){
                // Each advertwo slot is filled only if the list is long enough. One entry fills
                // the first image, two or more fill both, and an empty list leaves both as freshly
                // inflated.
                if (fragment.shoppingGetAdverDataBean?.data?.advertwo!=null&&fragment.shoppingGetAdverDataBean?.data?.advertwo!!.size>=1){
                    Glide.with(context).load(fragment.shoppingGetAdverDataBean!!.data?.advertwo!![0].pic_url).into(view.findViewById<ImageView>(R.id.iv_new_ad_one))
                    view.findViewById<ImageView>(R.id.iv_new_ad_one).setOnClickListener(AdvertTwoFirstClick(this))
                }
                if (fragment.shoppingGetAdverDataBean?.data?.advertwo!=null&&fragment.shoppingGetAdverDataBean?.data?.advertwo!!.size>=2){
                    Glide.with(context).load(fragment.shoppingGetAdverDataBean!!.data?.advertwo!![1].pic_url).into(view.findViewById<ImageView>(R.id.iv_new_ad_two))
                    view.findViewById<ImageView>(R.id.iv_new_ad_two).setOnClickListener(AdvertTwoSecondClick(this))
                }
                // Discount entries map by index onto four fixed images. With three entries,
                // indices 0 to 2 fill the first three images and the fourth stays unset. Entries
                // past index 3 match no branch and are ignored. An empty info list leaves all four
                // images untouched.
                if (fragment.shoppingGetAdverDataBean?.data?.discount!=null&&fragment.shoppingGetAdverDataBean?.data?.discount?.info!=null){
                    view.findViewById<TextView>(R.id.tv_goods_ad_four_title).text = fragment.shoppingGetAdverDataBean!!.data?.discount!!.title
                    for (i in 0..fragment.shoppingGetAdverDataBean!!.data?.discount!!.info.size-1){
                        when(i){
                            0->{
                                Glide.with(context).load(fragment.shoppingGetAdverDataBean!!.data?.discount!!.info[i].pic_url).into(view.findViewById<ImageView>(R.id.ad_one_image))
                                view.findViewById<ImageView>(R.id.ad_one_image).setOnClickListener(DiscountInfoClick(this, i))
                            }
                            1->{
                                Glide.with(context).load(fragment.shoppingGetAdverDataBean!!.data?.discount!!.info[i].pic_url).into(view.findViewById<ImageView>(R.id.ad_two_image))
                                view.findViewById<ImageView>(R.id.ad_two_image).setOnClickListener(DiscountInfoClick2(this, i))
                            }
                            2->{
                                Glide.with(context).load(fragment.shoppingGetAdverDataBean!!.data?.discount!!.info[i].pic_url).into(view.findViewById<ImageView>(R.id.ad_three_image))
                                view.findViewById<ImageView>(R.id.ad_three_image).setOnClickListener(DiscountInfoClick3(this, i))
                            }
                            3->{
                                Glide.with(context).load(fragment.shoppingGetAdverDataBean!!.data?.discount!!.info[i].pic_url).into(view.findViewById<ImageView>(R.id.ad_four_image))
                                view.findViewById<ImageView>(R.id.ad_four_image).setOnClickListener(DiscountInfoClick4(this, i))
                            }
                        }
                    }

                }
            }
        }else{
            superHolder.setVisibility(R.id.ll_two_ad,View.GONE)
        }
        superHolder.setText(R.id.tv_goods_group_title,item.groupname)
        Glide.with(context).load(item.pic_url).into(superHolder.findViewById<ImageView>(R.id.iv_tv_goods_group))
        // Other rows get a plain horizontal LinearLayoutManager built from the fragment's
        // mContext, while the first row gets a GroupGoodsLayoutManager. A new manager replaces the
        // holder's old one on every bind.
        if (superHolder.adapterPosition!=0){
            val layoutManager =  LinearLayoutManager(fragment.mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            superHolder.findViewById<RecyclerView>(R.id.rv_goods_group_list).layoutManager = layoutManager
        }else{
            superHolder.findViewById<RecyclerView>(R.id.rv_goods_group_list).layoutManager = GroupGoodsLayoutManager(this,context,LinearLayoutManager.HORIZONTAL,false)
        }
        // Each bind builds a fresh nested adapter. It gets this adapter, the holder and the group
        // item along with that group's goods.
        superHolder.findViewById<RecyclerView>(R.id.rv_goods_group_list).adapter = GoodsListAdapter(this,superHolder,item, fragment.activity, item.goods, R.layout.item_shopping_hot_goods)
    }
}
