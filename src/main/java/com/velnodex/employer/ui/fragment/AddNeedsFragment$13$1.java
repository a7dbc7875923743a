/*
 * Builds the chip views for a _$3Bean's options in the TagFlowLayout used by AddNeedsFragment$13.
 * Each chip is an item_demand_category CheckBox labelled with the option's name.
 */
package com.velnodex.employer.ui.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class AddNeedsFragment$13$1 extends TagAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX> {

    final AddNeedsFragment$13 adapter;

    AddNeedsFragment$13$1(AddNeedsFragment$13 o, List list) {
        super(list);
        adapter = o;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX item) {
        View     view     = View.inflate(adapter.getContext(), R.layout.item_demand_category, null);
        CheckBox checkBox = view.findViewById(R.id.ck_demand);
        // Checked state comes from the item's ck flag, so redraws after notifyDataChanged reflect
        // each toggle.
        checkBox.setChecked(item.isCk());
        checkBox.setText(item.getName());
        return view;
    }

}
