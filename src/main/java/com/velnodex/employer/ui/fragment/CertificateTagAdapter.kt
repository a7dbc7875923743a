/*
 * Supplies a flow layout with one CertificateView per auth tag, each showing the tag's name.
 */
package com.velnodex.employer.ui.fragment

import android.view.View
import com.velnodex.employer.bean.AuntDetailBean.DataBean
import com.velnodex.employer.view.CertificateView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

internal class CertificateTagAdapter(private val fragment: AuntDetailFragment, private val data: DataBean, list: List<DataBean.AuthtagBean>) :
    TagAdapter<DataBean.AuthtagBean>(list) {
    override fun getView(parent: FlowLayout, position: Int, bean: DataBean.AuthtagBean): View {
        // A fresh view is built on every call, and it uses the fragment's context.
        return CertificateView(fragment.context).apply { setData(bean.name) }
    }
}
