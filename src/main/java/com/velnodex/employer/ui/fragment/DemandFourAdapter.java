/*
 * Lists attribute items by name, each with its currently chosen option beside it. Tapping a row
 * opens an options picker of that item's option names. Picking one updates the row text, marks
 * that option as the only chosen one and asks the fragment to re-run forecast.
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

//点击条目弹出选项选择器，选中后重新预估
class DemandFourAdapter extends SuperAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean> {
    private final AddNeedsFragment fragment;

    DemandFourAdapter(AddNeedsFragment addNeedsFragment, Context context, List<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean> data, int layoutResId) {
        super(context, data, layoutResId);
        this.fragment = addNeedsFragment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean item) {
        holder.setText(R.id.tv_demand_four_title, item.getName());
        // Shows the first option with ck set; with none set, the content text is cleared.
        holder.setText(R.id.tv_demand_four_content, "");
        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean dataBean : item.getData()) {
            if (dataBean.isCk()) {
                holder.setText(R.id.tv_demand_four_content, dataBean.getName());
                break;
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // The name list is rebuilt on every tap in the same order as item.getData(), so the
            // picker index options1 refers to the same option in both.
            ArrayList<String> list = new ArrayList<>();
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean dataBean : item.getData()) {
                list.add(dataBean.getName());
            }
            OptionsPickerView pickerView = new OptionsPickerBuilder(fragment.getActivity(), (options1, option2, options3, v1) -> {
                holder.setText(R.id.tv_demand_four_content, list.get(options1));
                // Every ck flag is cleared before the picked one is set, which keeps at most one
                // option chosen per item. forecast is called only after the flags change, so it
                // runs against the new choice.
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean dataBean : item.getData()) {
                    dataBean.setCk(false);
                }
                item.getData().get(options1).setCk(true);
                fragment.forecast();
            }).setSubmitColor(Color.parseColor("#FF0000"))
                    .setCancelColor(Color.parseColor("#333333"))
                    .build();
            pickerView.setPicker(list);
            pickerView.show();
            // The soft keyboard is hidden right after the picker is shown, so it does not cover
            // the picker.
            KeyboardUtils.hideSoftInput(fragment._mActivity);
        });
    }
}
