/*
 * Binds each _$3Bean as a collapsible row with a title, a description and a TagFlowLayout of chips
 * built by AddNeedsFragment$13$1. Unlike the _$2 rows, chips here toggle independently, with no
 * single-choice rule and no header checkbox. Each toggle calls the fragment's forecast() and
 * redraws the chips.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.velnodex.employer.utils.KeyboardUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

class AddNeedsFragment$13 extends SuperAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean> {

    final AddNeedsFragment fragment;

    AddNeedsFragment$13(AddNeedsFragment addNeedsFragment, Context context, List list, int i) {
        super(context, list, i);
        fragment = addNeedsFragment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean cBean) {
        holder.setText(R.id.tv_demand_category_title, cBean.getName());
        RecyclerView    rv_need_services = holder.findViewById(R.id.rv_need_more_check_item);
        LinearLayout linearLayout    = holder.findViewById(R.id.ll_need_more_check_item);
        holder.setText(R.id.tv_subtitle_type_two, cBean.getDesc());

        if (cBean.getType() == 2) {//2.可多选的
            holder.setVisibility(R.id.tv_is_more_check, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_is_more_check, View.INVISIBLE);
        }
        // Expansion state is read from ll_need_more_check_item's own visibility. A tap on a
        // visible body hides it and shows the down arrow; a tap on a hidden or invisible body
        // shows it with the up arrow.
        holder.itemView.setOnClickListener(v -> {
            if (linearLayout.getVisibility() == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_bottom_arrow_small);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_top_arrow_small);
            }

            //隐藏键盘
            KeyboardUtils.hideSoftInput(fragment._mActivity);
        });

        final TagFlowLayout layout = holder.findViewById(R.id.fl_need_more_check_item);
        layout.setAdapter(new AddNeedsFragment$13$1(this, cBean.getData()));
        layout.setOnTagClickListener((view, index, flowLayout) -> {
            // Only the tapped option's flag flips: flags [true, false] become [true, true] after
            // tapping index 1. forecast() runs before notifyDataChanged, so the fragment sees the
            // new flags before the chips are redrawn.
            cBean.getData().get(index).setCk(!cBean.getData().get(index).isCk());
            fragment.forecast();
            layout.getAdapter().notifyDataChanged();
            KeyboardUtils.hideSoftInput(fragment._mActivity);
            return true;
        });

    }
}
