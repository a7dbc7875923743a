/*
 * Lists attribute items from a GetAttrDataBean, each with its chosen option, an optional mandatory
 * marker and a divider. Tapping a row opens an options picker of that item's option names. Picking
 * one updates the row, marks that option as the only chosen one and calls the fragment's forecast.
 * The GetAttrDataBean is kept only to find which row is last.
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

//点击条目弹出选项选择器，选中后重新预估
class WheelAdapter extends SuperAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean> {
    private final AddNeedsFragment fragment;
    private final GetAttrDataBean getAttrDataBean;

    WheelAdapter(AddNeedsFragment addNeedsFragment, Context context, List<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean> data, int layoutResId, GetAttrDataBean getAttrDataBean) {
        super(context, data, layoutResId);
        this.fragment = addNeedsFragment;
        this.getAttrDataBean = getAttrDataBean;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean item) {
        // Rows are recycled, so each visibility and text is set in both branches to clear any
        // state left by an earlier row. The divider is hidden only on the last row, judged by the
        // size of getAttrDataBean's _$1 list. With three entries, position 2 hides view_line and
        // positions 0 and 1 show it.
        if (holder.getAdapterPosition() == getAttrDataBean.getData().getData().get_$1().size() - 1) {
            holder.setVisibility(R.id.view_line, View.GONE);
        } else {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }
        holder.setText(R.id.tv_wheel_title, item.getName());
        // Only an isreque value of exactly 1 shows the mandatory marker; 0 or any other value
        // hides it.
        if (item.getIsreque() == 1) {
            holder.setVisibility(R.id.tv_mandatory, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_mandatory, View.GONE);
        }
        holder.setText(R.id.tv_wheel_content, "");
        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean dataBean : item.getData()) {
            // The first option with ck set is shown; with none set, the content text stays
            // empty.
            if (dataBean.isCk()) {
                holder.setText(R.id.tv_wheel_content, dataBean.getName());
                break;
            }
        }
        holder.itemView.setOnClickListener(v1 -> {
            // The list is built on each tap in item.getData() order, so options1 from the picker
            // indexes the same option in the list and in the data.
            ArrayList<String> list = new ArrayList<>();
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean dataBean : item.getData()) {
                list.add(dataBean.getName());
            }
            OptionsPickerView pickerView = new OptionsPickerBuilder(fragment.getActivity(), (options1, option2, options3, v) -> {
                holder.setText(R.id.tv_wheel_content, list.get(options1));
                // All ck flags are cleared before the picked one is set, leaving a single chosen
                // option, and forecast runs only after that change.
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean dataBean : item.getData()) {
                    dataBean.setCk(false);
                }
                item.getData().get(options1).setCk(true);
                fragment.forecast();
            }).setSubmitColor(Color.parseColor("#FF0000"))
                    .setCancelColor(Color.parseColor("#333333"))
                    .build();
            pickerView.setPicker(list);
            pickerView.show();
            KeyboardUtils.hideSoftInput(fragment._mActivity);
        });
    }
}
