/*
 * Lets the user pick a schedule group and then one slot within it from schedule data passed in,
 * and returns the choice to the fragment that opened the page. newInstance packs the page type,
 * the CleaningServiceDataBean and a flag for an earlier selection into arguments, and onCreate
 * reads them back. onActivityCreated builds a one-row horizontal group list and a four-column slot
 * grid, and getData then fills both from the bean. Tapping a group shows that group's slots in the
 * grid; tapping a slot makes it the only selected one. Confirming packs the slot's time and prices
 * into a result bundle and closes the page, while leaving without a slot clears the group
 * selections.
 */
package com.velnodex.employer.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CleaningServiceDataBean;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.BJChildAdapter;
import com.velnodex.employer.ui.adapter.BJParentAdapter;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.CleaningServiceTimeTipDialog;

import java.util.ArrayList;
import java.util.List;

public class CleaningServiceTimeSelectFragment extends BaseFragment {
  Unbinder unbinder;
  @BindView(R.id.title_back)
  ImageView titleBack;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.tv_show_cksm)
  TextView tvShowCksm;
  @BindView(R.id.parent_rv)
  RecyclerView parentRv;
  @BindView(R.id.child_rv)
  RecyclerView childRv;
  @BindView(R.id.iv_is_ty)
  ImageView ivIsTy;

  /**
   * Starts true and flips, together with the icon, on each tap of ll_is_ty_onclick. Its value at
   * confirm time is returned under isServiceTimeLh.
   */
  private boolean isTy = true;
  private BJParentAdapter parentAdapter;
  private BJChildAdapter childAdapter;
  /**
   * After getData this is the same list object as bean.data.servetimedata, so isSelected flags set
   * here are written into the bean's own entries.
   */
  private List<CleaningServiceDataBean.DataBeanX.ServetimedataBean> parentList = new ArrayList<>();
  /**
   * After getData or a group tap, this points at one group's own slot list rather than a copy, so
   * setting or clearing isSelected changes those entries directly.
   */
  private List<CleaningServiceDataBean.DataBeanX.ServetimedataBean.DataBean> childList = new ArrayList<>();
  private String pageType, priceType;
  /**
   * When true, getData keeps the existing group flags and restores that group's slots, instead of
   * selecting the first group.
   */
  private boolean isSelectedServiceTime = false;
  /**
   * Set by a slot tap, or by getData when it restores an earlier choice, and reset on every group
   * tap. On leaving, it decides whether the group selections are cleared.
   */
  private boolean isSelectedChild = false;
  private CleaningServiceDataBean bean;
 /**
  * Static, so one value is shared by all instances and is overwritten by each successful getData
  * run with bean.data.curdate.
  */
 public static String curdateStr;
  /**
   * The keys written here must match the keys read in onCreate. getData dereferences the bean, so
   * a null bean makes it throw.
   */
  public static CleaningServiceTimeSelectFragment newInstance(String pageType, CleaningServiceDataBean bean, boolean isSelectedServiceTime) {

    Bundle args = new Bundle();

    CleaningServiceTimeSelectFragment fragment = new CleaningServiceTimeSelectFragment();
    args.putString("pageType", pageType);
    args.putSerializable("bean", bean);
    args.putBoolean("isSelectedServiceTime", isSelectedServiceTime);
    fragment.setArguments(args);
    return fragment;

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, bean stays null and getData throws a NullPointerException on bean.status.
    if (getArguments() != null) {
      pageType = getArguments().getString("pageType");
      bean = (CleaningServiceDataBean) getArguments().getSerializable("bean");
      isSelectedServiceTime = getArguments().getBoolean("isSelectedServiceTime", false);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_cleaning_service_time_select, container, false);
    // The @BindView fields are valid only from here until onDestroyView calls unbind.
    unbinder = ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    titleText.setText("选择服务时间");
    initData();
  }

  private void initData() {
    tvShowCksm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
    tvShowCksm.getPaint().setAntiAlias(true);   // 抗锯齿

    // Both adapters are created before getData because getData calls setNewData on them; with the
    // opposite order those calls would hit null adapters.
    initParent();
    initChild();
    getData();
  }

  private void initChild() {
    // Four slot cells per row, scrolling vertically, with nested scrolling turned off.
    GridLayoutManager manager = new GridLayoutManager(mContext, 4);
    manager.setOrientation(GridLayoutManager.VERTICAL);
    manager.setSmoothScrollbarEnabled(true);
    manager.setAutoMeasureEnabled(true);
    childRv.setHasFixedSize(true);
    childRv.setNestedScrollingEnabled(false);
    childRv.setLayoutManager(manager);
    childAdapter = new BJChildAdapter(R.layout.item_bj_child);
    childRv.setAdapter(childAdapter);
    childAdapter.setOnItemChildClickListener(onItemclickListener2);
  }

  BaseQuickAdapter.OnItemChildClickListener onItemclickListener2 = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      switch (view.getId()) {
        case R.id.item_linear: // item
          // Marks only the tapped slot. For example, tapping position 2 in a list of 5 sets entry
          // 2 to true and entries 0, 1, 3 and 4 to false, so at most one slot is selected, which
          // the confirm loop relies on.
          for (int i = 0; i < childList.size(); i++) {
            if (i == position) {
              childList.get(i).isSelected = true;
              isSelectedChild = true;
            } else {
              childList.get(i).isSelected = false;
            }
          }
          childAdapter.notifyDataSetChanged();
          break;
      }
    }
  };

  private void initParent() {
    // A span count of 1 with horizontal orientation lays the groups out in a single scrolling row.
    GridLayoutManager manager = new GridLayoutManager(mContext, 1);
    manager.setOrientation(GridLayoutManager.HORIZONTAL);
    manager.setSmoothScrollbarEnabled(true);
    manager.setAutoMeasureEnabled(true);
    parentRv.setHasFixedSize(true);
    parentRv.setNestedScrollingEnabled(false);
    parentRv.setLayoutManager(manager);
    parentAdapter = new BJParentAdapter(R.layout.item_bj_parent);
    parentRv.setAdapter(parentAdapter);
    parentAdapter.setOnItemChildClickListener(onItemclickListener);
  }

  BaseQuickAdapter.OnItemChildClickListener onItemclickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      switch (view.getId()) {
        case R.id.item_linear: // item
          for (int i = 0; i < parentList.size(); i++) {
            if (i == position) {
              parentList.get(i).isSelected = true;
            } else {
              parentList.get(i).isSelected = false;
            }
          }
          parentAdapter.notifyDataSetChanged();

          // The grid now shows the tapped group's own slot list. Its earlier slot flags are wiped
          // and isSelectedChild is reset, so a slot must be picked again before confirming.
          childList = parentList.get(position).data;
          // 清除之前列表的点击状态
          for (int i = 0; i < childList.size(); i++) {
            childList.get(i).isSelected = false;
          }
          isSelectedChild = false;
          childAdapter.setNewData(childList);
          break;
      }
    }
  };

  @OnClick({R.id.title_back, R.id.tv_ok_service_time, R.id.tv_show_cksm, R.id.ll_is_ty_onclick})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_is_ty_onclick: // 是否只接受连号
        if (isTy) {
          ivIsTy.setImageResource(R.mipmap.icon_cleaning_circle_un_select);
          isTy = false;
        } else {
          ivIsTy.setImageResource(R.mipmap.icon_cleaning_circle_select);
          isTy = true;
        }
        break;
      case R.id.tv_show_cksm: // 查看排期说明
        new CleaningServiceTimeTipDialog(mContext).show();
        break;
      case R.id.tv_ok_service_time: // 确定
        String startServiceTime = "";
        String price = ""; // 单价
        String aprice = "";
        // Keeps the values of the last selected slot; under the single-selection rule of
        // onItemclickListener2 there is at most one.
        for (int i = 0; i < childList.size(); i++) {
          if (childList.get(i).isSelected) {
            price = childList.get(i).price;
            aprice = childList.get(i).aprice;
            startServiceTime = childList.get(i).date;
          }

        }
        // With no slot selected, startServiceTime stays empty, so the page shows a toast and stays
        // open without setting a result.
        if (TextUtils.isEmpty(startServiceTime)) {
          ToastUtils.show(mContext, "请先选择服务时间");
          return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("start_service_time", startServiceTime);
        bundle.putString("price", price);
        bundle.putString("aprice", aprice);
        bundle.putBoolean("isServiceTimeLh", isTy);
        // priceType comes from bean.data.type. A value of "1" is reported as an hourly unit; any
        // other value, including null, is reported as square metres.
        if ("1".equals(priceType)) {
          bundle.putString("price_type", "小时");
        } else {
          bundle.putString("price_type", "平米");
        }
        // The whole bean goes back under the isSelectedServiceTime key, carrying the isSelected
        // flags set on this page.
        bundle.putSerializable("isSelectedServiceTime", bean);
        // The result is set before onBackPressed pops this fragment, so the result is delivered
        // when the page closes.
        setFragmentResult(RESULT_OK, bundle);
        _mActivity.onBackPressed();
        break;
      case R.id.title_back:
        // Leaving without a chosen slot unmarks every group, so no group flag without a slot stays
        // in the bean.
        if (!isSelectedChild) {
          for (int i = 0; i < parentList.size(); i++) {
            parentList.get(i).isSelected = false;
          }
        }
        _mActivity.onBackPressed();
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * 获取数据
   */
  private void getData() {
    // Nothing is loaded unless status equals UrlAddress.SUCCESS_CODE and result is 1; otherwise
    // both lists stay empty and both grids show nothing.
    if (bean.status == UrlAddress.SUCCESS_CODE) {
      if (bean.result == 1) {
        priceType = bean.data.type;
        parentList = bean.data.servetimedata;
        // 默认点击排期的第一条
        if (!isSelectedServiceTime) {
          // Needs at least one group: an empty servetimedata makes get(0) throw
          // IndexOutOfBoundsException.
          parentList.get(0).isSelected = true;
        }
        curdateStr = bean.data.curdate;
        parentAdapter.setNewData(parentList);

        if (!isSelectedServiceTime) {
          childList = bean.data.servetimedata.get(0).data;
        } else {
          // Restores an earlier choice by showing the slots of the last group still flagged
          // isSelected, and sets isSelectedChild without checking any slot flag. If no group is
          // flagged, childList keeps its previous, empty list.
          for (int i = 0; i < parentList.size(); i++) {
            if (parentList.get(i).isSelected) {
              isSelectedChild = true;
              childList = bean.data.servetimedata.get(i).data;
            }
          }
        }
        childAdapter.setNewData(childList);
      }
    }
  }

  @Override
  public boolean onBackPressedSupport() {
    // The system back path clears the groups in the same way as title_back, then lets the base
    // class handle the pop.
    if (!isSelectedChild) {
      for (int i = 0; i < parentList.size(); i++) {
        parentList.get(i).isSelected = false;
      }
    }
    return super.onBackPressedSupport();
  }

}
