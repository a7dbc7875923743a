/*
 * Binds each _$2Bean as a row that shows its name and its currently chosen option, and opens a
 * one-level OptionsPickerView when the row is tapped. Choosing an entry writes its name into
 * tv_wheel_content and makes that option the only checked one in cBean's data. It then calls
 * forecast() on the fragment.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.velnodex.employer.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

class AddNeedsFragment$11 extends SuperAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean> {

    final AddNeedsFragment fragment;
    final GetAttrDataBean  getAttrDataBean;

    AddNeedsFragment$11(AddNeedsFragment addNeedsFragment, Context context, List list, int i, GetAttrDataBean getAttrDataBean) {
        super(context, list, i);
        fragment = addNeedsFragment;
        this.getAttrDataBean = getAttrDataBean;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean cBean) {
        // The divider is hidden only on the row whose adapter position equals the last index of
        // the _$2 list in getAttrDataBean. With 3 entries, position 2 hides it while positions 0
        // and 1 show it. The else branch matters because recycled rows keep the visibility set for
        // an earlier position.
        if (holder.getAdapterPosition() == (getAttrDataBean.getData().getData().get_$2().size() - 1)) {
            holder.setVisibility(R.id.view_line, View.GONE);
        } else {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }
        holder.setText(R.id.tv_wheel_title, cBean.getName());
        // Shows the first checked option. If none is checked, the content text is cleared.
        holder.setText(R.id.tv_wheel_content, "");
        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
            if (dataBean.isCk()) {
                holder.setText(R.id.tv_wheel_content, dataBean.getName());
                break;
            }
        }
        // The name list is rebuilt on every tap in the same order as cBean.getData(), so the index
        // the picker returns maps straight back to the option list.
        holder.itemView.setOnClickListener(v -> {
            final List<String> list = new ArrayList<>();
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
                list.add(dataBean.getName());
            }
            OptionsPickerView pvOptions = new OptionsPickerBuilder(fragment.getActivity(), (options1, option2, options3, v1) -> {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                holder.setText(R.id.tv_wheel_content, tx);
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
                    dataBean.setCk(false);
                }
                // All options are cleared before the picked one is set, so exactly one option is
                // checked afterwards.
                cBean.getData().get(options1).setCk(true);
                fragment.forecast();
            }).setSubmitColor(Color.parseColor("#FF0000"))
                    .setCancelColor(Color.parseColor("#333333"))
                    .build();
            pvOptions.setPicker(list);//一级选择器
            pvOptions.show();
            KeyboardUtils.hideSoftInput(fragment._mActivity);
        });
    }
}
