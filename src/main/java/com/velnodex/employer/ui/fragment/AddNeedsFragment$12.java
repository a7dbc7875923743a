/*
 * Binds each _$2Bean as an expandable category row whose body depends on getType(). The fragment's
 * radio and multiSelect types get a TagFlowLayout of chips, and dropDown gets a row that opens a
 * one-level OptionsPickerView. Tapping the header expands or collapses that body. Every selection
 * change writes the options' ck flags, keeps the header ck_demand box checked exactly when some
 * option is checked, and then calls the fragment's forecast().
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
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

class AddNeedsFragment$12 extends SuperAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean> {

    final AddNeedsFragment fragment;
    final GetAttrDataBean  getAttrDataBean;

    AddNeedsFragment$12(AddNeedsFragment addNeedsFragment, Context context, List list, int i, GetAttrDataBean getAttrDataBean) {
        super(context, list, i);
        fragment = addNeedsFragment;
        this.getAttrDataBean = getAttrDataBean;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean cBean) {

        // Only the position equal to the _$2 list size minus one drops view_line; every other row
        // resets it to visible because rows are recycled.
        if (holder.getAdapterPosition() == (getAttrDataBean.getData().getData().get_$2().size() - 1)) {
            holder.setVisibility(R.id.view_line, View.GONE);
        } else {
            holder.setVisibility(R.id.view_line, View.VISIBLE);
        }

        holder.setText(R.id.tv_demand_category_title, cBean.getName());
        // INVISIBLE rather than GONE keeps the marker's space in the header for other types.
        if (cBean.getType() == 2) {//2.可多选的
            holder.setVisibility(R.id.tv_is_more_check, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.tv_is_more_check, View.INVISIBLE);
        }
        holder.setText(R.id.tv_subtitle_type_two, cBean.getDesc());
        // The header toggles whichever body the type uses. For radio and multiSelect it flips
        // ll_need_more_check_item between GONE and VISIBLE and swaps the arrow icon; for dropDown
        // it flips ll_need_drop_down. Focus is first moved to the fragment's ll_root_view.
        holder.itemView.setOnClickListener(v -> {
            fragment.ll_root_view.requestFocus();
            if (cBean.getType() == fragment.radio || cBean.getType() == fragment.multiSelect) {
                if (holder.findViewById(R.id.ll_need_more_check_item).getVisibility() == View.GONE) {
                    holder.setVisibility(R.id.ll_need_more_check_item, View.VISIBLE);
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_top_arrow_small);
                } else {
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.ic_bottom_arrow_small);
                    holder.setVisibility(R.id.ll_need_more_check_item, View.GONE);
                }
            } else if (cBean.getType() == fragment.dropDown) {//下拉
                if (holder.findViewById(R.id.ll_need_drop_down).getVisibility() == View.GONE) {
                    holder.setVisibility(R.id.ll_need_drop_down, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.ll_need_drop_down, View.GONE);
                }
            }
            //隐藏键盘
            KeyboardUtils.hideSoftInput(fragment._mActivity);
        });

        // The header box starts checked when any option has ck set: options [false, true, false]
        // give checked, while an all-false or empty list gives unchecked.
        boolean isCheck = false;
        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
            if (dataBean.isCk()) {//被选中的item
                isCheck = true;
                break;
            }
        }
        if (isCheck) {
            holder.setChecked(R.id.ck_demand, true);
        } else {
            holder.setChecked(R.id.ck_demand, false);
        }

        // A fresh chip adapter over the bean's own option list is set on every bind, so the chips
        // and the click handler below share the same DataBean objects.
        if (cBean.getType() == fragment.radio || cBean.getType() == fragment.multiSelect) {
            final TagFlowLayout layout = holder.findViewById(R.id.fl_need_more_check_item);
            layout.setAdapter(new AddNeedsFragment$12$1(this, cBean.getData()));
            layout.setOnTagClickListener((view, index, flowLayout) -> {
                fragment.ll_root_view.requestFocus();
                if (cBean.getType() == fragment.radio) {//单选
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
                    }
                    // Radio: all other options are cleared, and the tapped one is forced on when
                    // getIsreque() is 1 and toggled otherwise. The header then copies the tapped
                    // option's state, so with isreque 0, tapping the checked chip leaves both the
                    // chip and the header unchecked.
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
                    holder.setChecked(R.id.ck_demand, cBean.getData().get(index).isCk());
                } else if (cBean.getType() == fragment.multiSelect) {//多选
                    // Multi-select toggles only the tapped option. After a check the header is
                    // simply checked; after an uncheck it rescans. With [true, false], turning the
                    // first off leaves none checked and clears the header, while [true, true]
                    // keeps it checked.
                    cBean.getData().get(index).setCk(!cBean.getData().get(index).isCk());
                    if (!cBean.getData().get(index).isCk()) {
                        boolean itemCheck = false;
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
                            if (dataBean.isCk()) {//被选中的item
                                itemCheck = true;
                                break;
                            }
                        }
                        if (itemCheck) {
                            holder.setChecked(R.id.ck_demand, true);
                        } else {
                            holder.setChecked(R.id.ck_demand, false);
                        }

                    } else {
                        holder.setChecked(R.id.ck_demand, true);
                    }

                }
                layout.getAdapter().notifyDataChanged();

                fragment.forecast();
                KeyboardUtils.hideSoftInput(fragment._mActivity);
                return true;
            });
        } else if (cBean.getType() == fragment.dropDown) {//下拉选择
            // Dropdown rows show the description and the first checked option's name, or empty
            // text when none is checked.
            holder.setText(R.id.tv_subtitle, cBean.getDesc());
            holder.setText(R.id.tv_drop_down_select, "");
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
                if (dataBean.isCk()) {//被选中的item
                    holder.setText(R.id.tv_drop_down_select, dataBean.getName());
                    break;
                }
            }
            // Names are listed in option order, so options1 indexes cBean.getData() directly.
            // Picking an entry leaves only that option checked and checks the header box.
            holder.setOnClickListener(R.id.ll_need_drop_down, mv -> {
                final List<String> list = new ArrayList<>();
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
                    list.add(dataBean.getName());
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(fragment.getActivity(), (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    String tx = list.get(options1);
                    holder.setText(R.id.tv_drop_down_select, tx);
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean : cBean.getData()) {
                        dataBean.setCk(false);
                    }
                    cBean.getData().get(options1).setCk(true);
                    holder.setChecked(R.id.ck_demand, true);//当选中的时候，添加这个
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
}
