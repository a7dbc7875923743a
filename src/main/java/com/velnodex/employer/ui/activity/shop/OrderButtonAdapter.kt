/*
 * Binds the order-level action buttons in the detail screen's row of buttons. Each row shows the
 * button name and is coloured by updateBtnColor for its type. It also gets a new
 * OrderButtonClickListener holding this adapter and the button, through which the listener reaches
 * the activity and its loaded order.
 */
package com.velnodex.employer.ui.activity.shop

import android.content.Context
import android.widget.TextView
import com.velnodex.employer.R
import com.velnodex.employer.bean.OrderInfoBean
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder

class OrderButtonAdapter(internal var activity: OrderDetailActivity,
                         context: Context?, list: MutableList<OrderInfoBean.DataBean.ButtonBeanX.ButtonBean>?,
                         layoutId: Int) : SuperAdapter<OrderInfoBean.DataBean.ButtonBeanX.ButtonBean>(context, list, layoutId) {
    override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: OrderInfoBean.DataBean.ButtonBeanX.ButtonBean) {
        holder.setText(R.id.btn_text, item.name)
        activity.updateBtnColor(item.type, holder.findViewById(R.id.btn_text) as TextView)
        holder.itemView.setOnClickListener(OrderButtonClickListener(this, item))
    }

}
