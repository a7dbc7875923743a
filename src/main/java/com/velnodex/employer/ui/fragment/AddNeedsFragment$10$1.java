/*
 * Builds one chip view for each option of a _$1Bean group inside a TagFlowLayout, inflating
 * item_demand_category and showing the option's name on its CheckBox.
 */
package com.velnodex.employer.ui.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class AddNeedsFragment$10$1 extends TagAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean> {

    final AddNeedsFragment$10 adapter;

    AddNeedsFragment$10$1(AddNeedsFragment$10 o, List list) {
        super(list);
        adapter = o;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean dataBean) {
        View view = View.inflate(adapter.getContext(), R.layout.item_demand_category, null);
        CheckBox checkBox = view.findViewById(R.id.ck_demand);
        // The box copies the model's ck flag each time the layout rebuilds, so a click handler
        // must change ck and then call notifyDataChanged for the change to appear.
        checkBox.setChecked(dataBean.isCk());
        checkBox.setText(dataBean.getName());
        return view;
    }
}
