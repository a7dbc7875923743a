/*
 * Shows one page-by-page list of the user's orders from the ORDER_LIST endpoint, with
 * pull-to-refresh, load-more and per-row actions. onCreateView binds the views, onViewCreated
 * builds the adapter and listeners, and onSupportVisible reloads the signed-in user and fetches
 * page 1 each time the fragment becomes visible. pageNo, mList and mLoginBean are shared by the
 * refresh listener, the network callbacks and the row handlers. Row actions either open another
 * screen through the MainFragment two parents up, or post a signed request and then reload from
 * page 1 after a successful order change.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.GetChangeRangeBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.OrderlistBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.adapter.ServiceTobeconfirmedAdapter;
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.PhoneUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.BjCancleOrderPopupWindow;
import com.velnodex.employer.view.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * mContext, mActivity, mLoginBean, viewNowifi, showDialog and dismissDialog are not declared here
 * and come from the superclass chain.
 */
public class ServiceTobeconfirmedFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    //adapter
    private ServiceTobeconfirmedAdapter mAdapter;
    /**
     * Holds every page loaded so far, and it is the same list handed to the adapter through
     * setNewData, so clearing it also empties what the adapter holds.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mList;
    /**
     * Ends up pointing at the list from the latest non-empty response, not a copy of it.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mTempList;

    /**
     * The 1-based page to request next. It is stepped back when a later page fails or comes back
     * empty, so the next load-more asks for the same page again. Example: at page 3, load-more
     * sets 4, and an empty reply returns it to 3.
     */
    private int pageNo = 1;

    /**
     * Takes no arguments. The bundle stays empty.
     */
    public static ServiceTobeconfirmedFragment newInstance() {
        Bundle args = new Bundle();
        ServiceTobeconfirmedFragment fragment = new ServiceTobeconfirmedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_tobeconfirmed, container, false);
        // Must run here, before onViewCreated, because initReFresh uses the bound recycleview and
        // smartrefreshlayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initReFresh creates mAdapter, so it has to run before the next line, or
        // setOnClickMyTextView would be called on null.
        initReFresh();
        mAdapter.setOnClickMyTextView(onClickMyTextView);

    }

    /**
     * 续约
     */
    private void canXuyue(final String orderId, final String nid) {
        // The sign entry is added after id, uuid and orderid are in the map, so getSign receives
        // all three. mLoginBean must already be loaded.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CHANGE_RANGE, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int i, String content) {
                super.onSuccess(i, content);
                LogUtils.e("content_获取订单续约可选周期接口", content.toString());
                GetChangeRangeBean mBean = new Gson().fromJson(content.toString(), GetChangeRangeBean.class);
                // Only a reply with status equal to SUCCESS_CODE and result 1 counts as success.
                // Any other reply shows the server's msg.
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    // Opens XuyueDetailFragment only when the returned range's max is above zero.
                    // A max of 0 or less shows a fixed toast instead.
                    if (mBean.getData().getMax() > 0) {
                        ((MainFragment) getParentFragment().getParentFragment()).start(XuyueDetailFragment.newInstance(orderId, nid));
                    } else {
                        ToastUtils.show(mContext, "因阿姨档期被占，暂时无法续约");
                    }
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }


            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // No dialog was shown for this request, so dismissDialog here only closes one left
                // open by another call.
                dismissDialog();
            }

        });
    }

    //点击我的订单跳转
    ServiceTobeconfirmedAdapter.OnClickMyTextView onClickMyTextView = new ServiceTobeconfirmedAdapter.OnClickMyTextView() {
        // Receives a string action code from the adapter. Codes not listed below do nothing.
        @Override
        public void myTextViewClick(String type, OrderlistBean.DataBeanX.DataBean dataBean) {
            // Only the "12" branch can set this, and only when the order's units equal "3".
            boolean isOBatch = false;
            switch (type) {
                // The popup gets the order id. Its callback restarts at page 1 and reloads, so the
                // list reflects the change.
                case "1":
                    //取消预约
                    new BjCancleOrderPopupWindow(mActivity, dataBean.getId()).setmItemsOnClick(new BjCancleOrderPopupWindow.ItemsOnClick() {
                        @Override
                        public void itemsOnClick(int postion) {
                            pageNo = 1;
                            getServiceList();
                        }
                    });
                    break;

                // The double getParentFragment cast requires this fragment to sit two levels below
                // a MainFragment. Otherwise the cast or a null parent fails.
                case "4":
                    //投诉反馈
                    ((MainFragment) getParentFragment().getParentFragment()).start(ComplaintsFragment.newInstance(null, dataBean.getId()));
                    break;

                case "6":
                    //我的评价
                    ((MainFragment) getParentFragment().getParentFragment()).start(ServiceEvaluationFragment.newInstance(dataBean.getId(), "0", dataBean.getCatename()));
                    break;
                // Nothing is sent until the user confirms in deleteOrderDialog.
                case "8":
                    //删除订单
                    deleteOrderDialog(dataBean);
                    break;

                // Example: units "3" passes isOBatch true to PayFragment together with the fixed
                // "6". Any other units value passes false.
                case "12":
                    //支付
                    if ("3".equals(dataBean.getUnits())) {
                        isOBatch = true;
                    }
                    ((MainFragment) getParentFragment().getParentFragment()).start(PayFragment.newInstance(dataBean.getId(), "6", dataBean.getCatename(), isOBatch));
                    break;


                case "16":
                    //续约
                    if (!FastClick.isFastClick()) {
                        canXuyue(dataBean.getId(), dataBean.getNid());
                    }
                    break;
            }

        }

    };

    //点击订单列表跳转
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            LogUtils.e("待服务的点击", "" + position);
            // Returns early when the adapter holds no rows, before the position is used as an
            // index.
            if (adapter.getData().size() <= 0) {
                return;
            }
            OrderlistBean.DataBeanX.DataBean dataBean = (OrderlistBean.DataBeanX.DataBean) adapter.getData().get(position);

            switch (view.getId()) {
                case R.id.item_linear:
                    // Orders of ordertype "1" always open ServiceProcterDetailFragment. Other
                    // types fall through to the status rules below.
                    if ("1".equals(dataBean.getOrdertype())) {
                        ((MainFragment) getParentFragment().getParentFragment()).start(ServiceProcterDetailFragment.newInstance(dataBean.getId()));
                    }
                    else {

                        // Status 1 or 2 opens ServiceDetailFragment only when abnstatus exists
                        // with id 4. Example: status 2 with a null abnstatus does nothing. Any
                        // other status always opens the detail.
                        if (dataBean.getStatus().getId() == 1 || dataBean.getStatus().getId() == 2) {
                            if (dataBean.getAbnstatus() != null && dataBean.getAbnstatus().getId() == 4) {
                                ((MainFragment) getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(dataBean.getId()));
                            }
                        } else {
                            ((MainFragment) getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(dataBean.getId()));
                        }


                    }
                    break;
                // Passes the order id, and the phone number is looked up by getMobile.
                case R.id.phone_image:
                    //联系阿姨
                    getMobile(dataBean.getId());
                    break;
            }
        }
    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When offline, shows the no-network view with a retry that calls autoRefresh, which leads
        // to onRefresh. The reload below still runs either way.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mAdapter.setEmptyView(viewNowifi);
            TextView textReTry = viewNowifi.findViewById(R.id.retry_text);
            textReTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smartrefreshlayout.autoRefresh();
                }
            });
        }
        // Re-read on each visit so a login or logout elsewhere is picked up. The list is fetched
        // only when a user id is present.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();

        pageNo = 1;
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getServiceList();
        }
    }

    private void cancleOrderDialog(final OrderlistBean.DataBeanX.DataBean dataBean) {
        // Both buttons are wired. Cancel does nothing, and confirm posts the cancellation with
        // type "1".
        new DialogUtils(mContext).builder()
                .setTitle("取消订单")
                .setRedMsg("应退金额：" + dataBean.getPayprice() + "元")
                .setMsg("若要取消订单，请提前通知阿姨")
                .setMsgTwo("订单金额将原路返回您的支付账户")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setMakesureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1, or status 2 with no abnstatus, sends kind "0", so the id goes out as
                // nid. Every other case sends kind "1", so it goes out as orderid.
                if (dataBean.getStatus().getId() == 1) {
                    setOrder("0", "1", dataBean.getId());
                } else if (dataBean.getStatus().getId() == 2 && dataBean.getAbnstatus() == null) {
                    setOrder("0", "1", dataBean.getId());
                } else {
                    setOrder("1", "1", dataBean.getId());
                }

            }
        }).show();
    }

    private void deleteOrderDialog(final OrderlistBean.DataBeanX.DataBean dataBean) {
        new DialogUtils(mContext).builder()
                .setTitle("删除订单")
                .setMsg("确定要删除该订单吗？")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setMakesureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kind "1" sends the id as orderid, with type "8".
                setOrder("1", "8", dataBean.getId());
            }
        }).show();
    }

    private void initReFresh() {
        // Fresh lists are created each time the view is built, so a rebuilt view starts with no
        // rows.
        mList = new ArrayList<>();
        mTempList = new ArrayList<>();

        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        manager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(manager);
        ((SimpleItemAnimator) recycleview.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleview.getItemAnimator().setChangeDuration(0);
        mAdapter = new ServiceTobeconfirmedAdapter(R.layout.item_service_tobeconfirmed);
        recycleview.setAdapter(mAdapter);
        // Clicks on item_linear and phone_image inside a row reach onItemChildClickListener.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        smartrefreshlayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // Restarts at page 1 but skips the request without a user id. finishRefresh(1000) ends
            // the indicator after one second, whether or not the request has returned.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                pageNo = 1;
                if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
                    getServiceList();
                }
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before fetching. If that page fails or is empty, the callbacks
                // step it back.
                pageNo += 1;
                getServiceList();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * 获取订单列表
     */
    private void getServiceList() {
        // Reads mLoginBean without a null check, so callers must ensure a user is loaded. The sign
        // is added last, over every other parameter.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mLoginBean.getData().getId());
        map.put("uuid", mLoginBean.getData().getUuid());
        map.put("scene", "2");
        map.put("type", "5");
        map.put("page", String.valueOf(pageNo));
        map.put("limit", AppConfig.pageSize);
        map.put("version", StringUtils.getAppVersionName(mContext));
        map.put("sign", SignUtil.getInstance().getSign(map));

        LogUtils.e("mHashMap_订单列表待服务", map.toString());
        // The blocking dialog appears only for the first page. Load-more relies on the footer
        // indicator.
        if (pageNo == 1) {
            showDialog();
        }
        // Captures the page this request is for, so the reply clears the list only for a page-1
        // request, even if pageNo changes before the reply arrives.
        final int requestPage = pageNo;
        HttpUtils.post(mContext, UrlAddress.ORDER_LIST, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单列表接口", content.toString());
                OrderlistBean mBean = new Gson().fromJson(content.toString(), OrderlistBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    if (requestPage == 1) {
                        // A page-1 reply replaces the list instead of appending to it.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Non-empty pages are appended. A missing or empty page steps pageNo back when
                    // it is above 1.
                    if (mBean.getData() != null && mBean.getData().getData() != null && mBean.getData().getData().size() > 0) {
                        mTempList.clear();
                        mTempList = mBean.getData().getData();
                        mList.addAll(mTempList);
                    } else {
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                    }

                    // Passes the same mList again. The empty-state view is inflated fresh on each
                    // success and shows when mList has no rows.
                    mAdapter.setNewData(mList);
                    //数据为空显示
                    View view = LayoutInflater.from(mContext).inflate(R.layout.service_null, null);
                    mAdapter.setEmptyView(view);

                } else {
                    // On a rejected reply, the page counter is rolled back the same way as on an
                    // empty page.
                    ToastUtils.show(mContext, mBean.getMsg());
                    if (pageNo > 1) {
                        pageNo -= 1;
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                LogUtils.e("content_获取服务列表", error.toString());
                // A network failure also rolls the page back and always closes the dialog.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                dismissDialog();
            }
        });
    }

    private void setOrder(String kind, String type, String id) {
        // kind "1" sends the id under orderid, and any other kind sends it under nid. type is
        // passed through unchanged.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mLoginBean.getData().getId());
        map.put("uuid", mLoginBean.getData().getUuid());
        if ("1".equals(kind)) {
            map.put("orderid", id);
        } else {
            map.put("nid", id);
        }
        map.put("type", type);
        map.put("sign", SignUtil.getInstance().getSign(map));

        LogUtils.e("mHashMap_订单操作", map.toString());

        HttpUtils.post(mContext, UrlAddress.SET_ORDER, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_订单操作接口", content.toString());
                MessageBean mBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {

                    // On success the list is emptied at once and page 1 is requested again, so the
                    // removed or changed order disappears. Failures are silent.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    getServiceList();

                    ToastUtils.show(mContext, mBean.getMsg());
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 获取阿姨电话
     */
    private void getMobile(String orderId) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Same signed parameter set as canXuyue, sent to GET_MOBILE.
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_MOBILE, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int i, String content) {
                super.onSuccess(i, content);
                LogUtils.e("content_获取阿姨电话接口", content.toString());
                MessageBean mBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    //拨打电话
                    if (mBean.getData() != null && !TextUtils.isEmpty(mBean.getData().getMobile())) {
                        PhoneUtils.callPhone(mContext, mBean.getData().getMobile());
                    }

                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }


            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same binder throws.
        unbinder.unbind();
    }
}
