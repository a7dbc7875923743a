/*
 * Builds service-impression tags for a flow layout. Each tag is a TextView inflated from
 * item_impression_detail and labelled with its name and count, so name "Patient" with sum 3 reads
 * "Patient（3）".
 */
package com.velnodex.employer.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velnodex.employer.R
import com.velnodex.employer.bean.AuntDetailBean.DataBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

internal class ImpressionTagAdapter(private val fragment: AuntDetailFragment, private val data: DataBean, list: List<DataBean.UserimpreBean>) :
    TagAdapter<DataBean.UserimpreBean>(list) {
    override fun getView(parent: FlowLayout, position: Int, bean: DataBean.UserimpreBean): View {
        // Inflating against tfl_service_impression with attach false applies that parent's layout
        // params without adding the view. fragment.view!! throws if the fragment currently has no
        // view.
        return (LayoutInflater.from(fragment.activity).inflate(R.layout.item_impression_detail, fragment.view!!.findViewById<TagFlowLayout>(R.id.tfl_service_impression),false) as TextView)
            .apply { text = bean.name + "（" + bean.sum + "）" }
    }
}
