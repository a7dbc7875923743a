/*
 * Binds each _$1Bean group as a row with its title and a TagFlowLayout of options, and keeps the
 * ll_demand_title section hidden. A tap on a chip rewrites the ck flags of the group's options so
 * that at most one stays checked. It then redraws the chips through AddNeedsFragment$10$1, calls
 * the fragment's forecast() and calls KeyboardUtils.hideSoftInput.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.view.View;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.velnodex.employer.utils.KeyboardUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

class AddNeedsFragment$10 extends SuperAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean> {

    final AddNeedsFragment fragment;

    AddNeedsFragment$10(AddNeedsFragment addNeedsFragment, Context context, List list, int i) {
        super(context, list, i);
        fragment = addNeedsFragment;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean cBean) {
        holder.setText(R.id.tv_title, cBean.getName());
        holder.setVisibility(R.id.ll_demand_title, View.GONE);
        final TagFlowLayout layout = (TagFlowLayout) holder.findViewById(R.id.fl_need_more_check_item);
        layout.setAdapter(new AddNeedsFragment$10$1(this, cBean.getData()));
        layout.setOnTagClickListener((view, index, flowLayout) -> {
            // Single choice: every other option is cleared, and the tapped one is forced on when
            // getIsreque() is 1 and toggled otherwise. With isreque 0, tapping the already checked
            // chip leaves none checked; with isreque 1 it stays checked.
            for (int i = 0; i < cBean.getData().size(); i++) {
                if (i == index) {
                    if (cBean.getIsreque() == 1) {
                        cBean.getData().get(i).setCk(true);
                    } else {
                        cBean.getData().get(i).setCk(!cBean.getData().get(i).isCk());
                    }
                } else {
                    cBean.getData().get(i).setCk(false);
                }
            }
            layout.getAdapter().notifyDataChanged();
            fragment.forecast();
            KeyboardUtils.hideSoftInput(fragment._mActivity);
            return true;
        });
    }
}
