/*
 * Binds each _$4Bean as a one-line row with its name and the chosen option's name, and turns a row
 * tap into a one-level OptionsPickerView over that bean's options. The picker callback shows the
 * picked name, leaves exactly that option checked in cBean's data and calls the fragment's
 * forecast(). This keeps the displayed text and the ck flags in step.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.velnodex.employer.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

class AddNeedsFragment$14 extends SuperAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean> {

    final AddNeedsFragment fragment;

    AddNeedsFragment$14(AddNeedsFragment addNeedsFragment, Context context, List list, int i) {
        super(context, list, i);
        fragment = addNeedsFragment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean cBean) {
        holder.setText(R.id.tv_demand_four_title, cBean.getName());
        // The first checked option wins. With none checked, the content text is left empty.
        holder.setText(R.id.tv_demand_four_content, "");
        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean dataBean : cBean.getData()) {
            if (dataBean.isCk()) {//被选中的item
                holder.setText(R.id.tv_demand_four_content, dataBean.getName());
                break;
            }
        }
        // Names are collected in the same order as cBean.getData(), so the picker's options1
        // indexes both lists. Picking the second entry sets tv_demand_four_content to its name and
        // checks getData().get(1).
        holder.itemView.setOnClickListener(v -> {

            final List<String> list = new ArrayList<>();
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean dataBean : cBean.getData()) {
                list.add(dataBean.getName());
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(fragment.getActivity(), (options1, option2, options3, v1) -> {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                holder.setText(R.id.tv_demand_four_content, tx);
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean dataBean : cBean.getData()) {
                    dataBean.setCk(false);
                }
                cBean.getData().get(options1).setCk(true);
                fragment.forecast();
            }).setSubmitColor(Color.parseColor("#FF0000"))
                    .setCancelColor(Color.parseColor("#333333"))
                    .build();
            // A single list gives a single wheel, so only options1 carries a meaningful value in
            // the callback.
            pvOptions.setPicker(list);//一级选择器
            pvOptions.show();
            KeyboardUtils.hideSoftInput(fragment._mActivity);
        });

    }
}
