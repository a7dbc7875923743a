/*
 * Supplies the chip views for a _$2Bean's options inside the TagFlowLayout filled by
 * AddNeedsFragment$12. Each chip is an inflated item_demand_category whose CheckBox carries the
 * option's name and ck state.
 */
package com.velnodex.employer.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class AddNeedsFragment$12$1 extends TagAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean> {

    final AddNeedsFragment$12 adapter;

    AddNeedsFragment$12$1(AddNeedsFragment$12 o, List list) {
        super(list);
        adapter = o;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean) {
        View       view         = View.inflate(adapter.getContext(), R.layout.item_demand_category, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_ck_damand_category);
        CheckBox     checkBox     = view.findViewById(R.id.ck_demand);
        // State is read from the model on every rebuild, so clicks must change ck and then call
        // notifyDataChanged to be seen.
        checkBox.setChecked(dataBean.isCk());
        checkBox.setText(dataBean.getName());
        return view;
    }
}
