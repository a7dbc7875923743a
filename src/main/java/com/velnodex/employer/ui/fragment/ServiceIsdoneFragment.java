/*
 * Shows the signed-in user's finished service orders as a paged list and handles the actions on
 * each row. Orders come from ORDER_LIST with scene "2" and type "3". onSupportVisible and
 * pull-to-refresh reset pageNo to 1 and call getServiceList, while load-more raises pageNo. The
 * request handlers lower pageNo again when a page fails or comes back empty. Row taps go to
 * onItemChildClickListener and button taps to onClickMyTextView, which open other screens through
 * the grandparent MainFragment or send requests such as setOrder, which reloads page 1 on success.
 * Every request carries the id and uuid of mLoginBean and is signed over its fields.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.velnodex.employer.ui.service.fragment.MakesureServiceProcterFragment;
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
 * description：已完成的服务
 */

public class ServiceIsdoneFragment extends BaseFragment {
    /**
     * Both view fields are filled by ButterKnife.bind in onCreateView and set to null by unbind in
     * onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;

    /**
     * All orders loaded from page 1 up to pageNo, in load order; the adapter is given this list
     * after every successful load.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mList;
    /**
     * Holds the rows of the latest non-empty response before they are appended to mList.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mTempList;
    /**
     * Page number sent as the page parameter. It is set to 1 for a fresh load, raised by load-more
     * and lowered again when that page fails or is empty.
     */
    private int pageNo = 1;
    /**
     * Created in initReFresh, so it is null until onViewCreated has run initReFresh.
     */
    private ServiceTobeconfirmedAdapter mAdapter;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ServiceIsdoneFragment newInstance() {
        Bundle args = new Bundle();
        ServiceIsdoneFragment fragment = new ServiceIsdoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding this layout fills smartrefreshlayout and recycleview.
        View view = inflater.inflate(R.layout.fragment_service_tobeconfirmed, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initReFresh creates mAdapter, so it has to run before the click callback is attached on
        // the next line.
        initReFresh();
        mAdapter.setOnClickMyTextView(onClickMyTextView);
    }

    /*
     *检查订单是否可续约，可续约时进入续约详情
     */
    private void canXuyue(final String orderid, final String nid) {

        // Asks GET_CHANGE_RANGE for the order's renewal range. Renewal opens only when getMax is
        // above zero; a max of 0 shows a toast instead. The sign is added last because it is
        // computed from the map as it stands, so it covers id, uuid and orderid.
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_CHANGE_RANGE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单续约可选周期接口", content.toString());
                GetChangeRangeBean mGetChangeRangeBean = new Gson().fromJson(content.toString(), GetChangeRangeBean.class);
                // Both the status code and a result of 1 are required; any other reply shows the
                // server message.
                if (mGetChangeRangeBean.getStatus() == UrlAddress.SUCCESS_CODE && mGetChangeRangeBean.getResult() == 1) {
                    // The fragment sits two levels below MainFragment, so navigation goes through
                    // the grandparent fragment cast to MainFragment.
                    if (mGetChangeRangeBean.getData().getMax() > 0) {
                        ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(XuyueDetailFragment.newInstance(orderid, nid));
                    } else {
                        ToastUtils.show(mContext, "因阿姨档期被占，暂时无法续约");
                    }
                } else {
                    ToastUtils.show(mContext, mGetChangeRangeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Only closes the loading dialog; no message is shown when the request fails.
                dismissDialog();
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When offline, the no-network view becomes the empty view. Its retry text calls
        // autoRefresh, which runs the onRefresh path set up in initReFresh.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mAdapter.setEmptyView(viewNowifi);
            TextView retry_text = viewNowifi.findViewById(R.id.retry_text);
            retry_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smartrefreshlayout.autoRefresh();
                }
            });
        }
        // The user is read again on each show so a login or logout since the last visit is picked
        // up. The list restarts at page 1, and no request is sent without a user id.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        pageNo = 1;
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getServiceList();
        }
    }

    /**
     * Chooses how the id is sent to setOrder. Status 1, or status 2 with no abnormal status, sends
     * it as nid (first argument "0"); any other state sends it as orderid. All three use type "1".
     */
    private void cancleOrderDialog(final OrderlistBean.DataBeanX.DataBean bean) {
        new DialogUtils(mContext).builder().setTitle("取消订单").setRedMsg("应退金额：" + bean.getPayprice() + "元")
                .setMsg("请提前通知" + bean.getName() + "订单金额将原路退回到您的支付账户").setCancleButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).setMakesureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getStatus().getId() == 1) {
                    setOrder("0", "1", bean.getId());

                } else if (bean.getStatus().getId() == 2 && bean.getAbnstatus() == null) {
                    setOrder("0", "1", bean.getId());


                } else {
                    setOrder("1", "1", bean.getId());

                }
            }
        }).show();
    }

    /*
     *删除已完成的服务订单
     */
    private void deleteOrderDialog(final OrderlistBean.DataBeanX.DataBean bean) {
        new DialogUtils(mContext).builder().setTitle("删除订单")
                .setMsg("确定要删除该订单吗？").setCancleButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).setMakesureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends type "8" with the id as orderid; a successful reply reloads the list from
                // page 1.
                setOrder("1", "8", bean.getId());
            }
        }).show();
    }

    /**
     * Builds the empty lists, the list view, the adapter and the refresh listeners. It must run
     * once per view before anything uses mAdapter.
     */
    private void initReFresh() {
        mList = new ArrayList<>();
        mTempList = new ArrayList<>();

        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(linearLayoutManager);
        mAdapter = new ServiceTobeconfirmedAdapter(R.layout.item_service_tobeconfirmed);

        recycleview.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // Blocks touches on the list while a refresh is running.
        smartrefreshlayout.setDisableContentWhenRefresh(true);
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, and the header closes after 1000 ms whether or not
                // the request has returned.
                pageNo = 1;
                if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
                    getServiceList();
                }
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; getServiceList lowers pageNo again if that
                // page fails or comes back empty.
                pageNo++;
                getServiceList();
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    /**
     * Handles the text buttons in each row. The type string comes from
     * ServiceTobeconfirmedAdapter, and codes not listed here do nothing.
     */
    ServiceTobeconfirmedAdapter.OnClickMyTextView onClickMyTextView = new ServiceTobeconfirmedAdapter.OnClickMyTextView() {
        @Override
        public void myTextViewClick(String type, OrderlistBean.DataBeanX.DataBean bean) {
            switch (type) {
                case "1":
                    // Cancelling goes through the popup, whose callback reloads the list from page
                    // 1.
                    new BjCancleOrderPopupWindow(mActivity, bean.getId())
                            .setmItemsOnClick(new BjCancleOrderPopupWindow.ItemsOnClick() {
                                @Override
                                public void itemsOnClick(int index) {
                                    pageNo = 1;
                                    getServiceList();
                                }
                            });
                    break;
                case "4":
                    ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(ComplaintsFragment.newInstance(null, bean.getId()));
                    break;
                case "12":
                    // islast is true only when units is "3"; it is passed to PayFragment together
                    // with the fixed value "6".
                    boolean islast = "3".equals(bean.getUnits());
                    ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(PayFragment.newInstance(bean.getId(), "6", bean.getCatename(), islast));
                    break;
                case "6":
                    ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(ServiceEvaluationFragment.newInstance(bean.getId(), "0", bean.getCatename()));
                    break;
                case "7":
                    // Ordertype "1" goes to MakesureServiceProcterFragment. Other orders go to
                    // order confirmation when units is "3" and to time confirmation otherwise,
                    // both with the last date.
                    if ("1".equals(bean.getOrdertype())) {
                        ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(MakesureServiceProcterFragment.newInstance(bean.getId(), bean.getCatename()));

                    } else {
                        if ("3".equals(bean.getUnits())) {//跳转确认下单页面
                            ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(MakesureServiceFragment.newInstance("1", bean.getId(), "0", bean.getLastdate(), bean.getCatename()));
                        } else {//跳转确认时间页面

                            ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(MakesureServiceTimeFragment.newInstance("1",
                                    bean.getId(), bean.getUnits(), bean.getLastdate(), bean.getCatename()));
                        }
                    }
                    break;
                case "8":
                    // 删除已完成的服务
                    deleteOrderDialog(bean);

                    break;
                case "15":
                    ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(BalanceOrderFragment.newInstance(bean.getId()));
                    break;
                case "16":
                    // FastClick drops repeated taps so only one renewal check is sent.
                    if (!FastClick.isFastClick()) {
                        canXuyue(bean.getId(), bean.getNid());
                    }
                    break;
            }
        }
    };


    /**
     * Requests one page of finished orders for pageNo, with limit AppConfig.pageSize, and merges
     * it into mList. The loading dialog is shown only for page 1.
     */
    private void getServiceList() {

        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("scene", "2");
        mHashMap.put("type", "3");
        mHashMap.put("page", "" + pageNo);
        mHashMap.put("limit", AppConfig.pageSize);
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单列表3", mHashMap.toString());

        if (pageNo == 1) {
            showDialog();
        }

        // The page is captured now because pageNo can change before the reply arrives, for example
        // when a pull-to-refresh resets it to 1.
        final int requestPage = pageNo;
        HttpUtils.post(mContext, UrlAddress.ORDER_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单列表接口", content.toString());
                OrderlistBean mOrderlistBean = new Gson().fromJson(content.toString(), OrderlistBean.class);
                if (mOrderlistBean.getStatus() == UrlAddress.SUCCESS_CODE && mOrderlistBean.getResult() == 1) {
                    // A page-1 reply replaces the list instead of adding to it.
                    if (requestPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mOrderlistBean.getData() != null && mOrderlistBean.getData().getData() != null
                            && mOrderlistBean.getData().getData().size() > 0) {
                        mTempList.clear();
                        mTempList = mOrderlistBean.getData().getData();
                        mList.addAll(mTempList);
                    } else {
                        // On an empty page the counter goes back, so the next load-more asks for
                        // the same page again. For example, pageNo 3 with no rows becomes 2, and
                        // the next load-more requests 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                    // The empty view is set on each load, so an empty list shows the no-content
                    // layout instead of the no-network one.
                    mAdapter.setNewData(mList);
                    View no_content = LayoutInflater.from(mContext).inflate(R.layout.service_null, null);
                    mAdapter.setEmptyView(no_content);
                } else {
                    ToastUtils.show(mContext, mOrderlistBean.getMsg());
                    // An error reply from the server also undoes the page increment.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
                // The dialog is closed on every outcome; it is shown only for page 1.
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                LogUtils.e("content_获取服务列表", "失败");
                if (pageNo > 1) {
                    pageNo--;
                }
                dismissDialog();
            }
        });

    }

    /**
     * Handles taps on the phone icon and on the row body; the size check returns early when the
     * adapter holds no rows.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
            if (adapter.getData().size() <= 0) {
                return;
            }
            final OrderlistBean.DataBeanX.DataBean bean = (OrderlistBean.DataBeanX.DataBean) adapter.getData().get(i);
            switch (view.getId()) {
                case R.id.phone_image:
                    getMobile(bean.getId());
                    break;
                case R.id.item_linear:
                    // Ordertype "1" opens ServiceProcterDetailFragment. For other orders with
                    // status 1 or 2, the detail opens only when the abnormal status id is 4, and
                    // otherwise nothing happens. Any other status always opens
                    // ServiceDetailFragment.
                    if ("1".equals(bean.getOrdertype())) {
                        ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(ServiceProcterDetailFragment.newInstance(bean.getId()));
                    } else {
                        if (bean.getStatus().getId() == 1 || bean.getStatus().getId() == 2) {
                            if (bean.getAbnstatus() != null) {
                                if (bean.getAbnstatus().getId() == 4) {
                                    ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(bean.getId()));

                                }
                            }
                        } else {
                            ((MainFragment) ServiceIsdoneFragment.this.getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(bean.getId()));
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Posts an order action to SET_ORDER. When s is "1" the id is sent as orderid, and any other
     * value sends it as nid; type names the action, such as "8" from deleteOrderDialog. On success
     * the list is emptied and reloaded from page 1, and in both outcomes the server message is
     * shown.
     */
    private void setOrder(final String s, String type, String id) {

        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        if ("1".equals(s)) {
            mHashMap.put("orderid", id);
        } else {
            mHashMap.put("nid", id);
        }
        mHashMap.put("type", type);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_订单操作接口", content.toString());
                MessageBean mMessageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (mMessageBean.getStatus() == UrlAddress.SUCCESS_CODE && mMessageBean.getResult() == 1) {
                    // Cleared before the reload so the list is rebuilt from the response. The
                    // reload starts again from page 1.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    getServiceList();
                    ToastUtils.show(mContext, mMessageBean.getMsg());
                } else {
                    ToastUtils.show(mContext, mMessageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed request is not reported to the user and leaves the list unchanged.
                super.onFailure(error);
            }
        });

    }

    /*
     *获取阿姨的电话号码
     */
    private void getMobile(String id) {

        // Asks GET_MOBILE for the phone number tied to the order and dials it with PhoneUtils. A
        // missing or empty number does nothing, and an error reply shows the server message.
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", id);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_MOBILE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取阿姨电话接口", content.toString());
                MessageBean mMessageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (mMessageBean.getStatus() == UrlAddress.SUCCESS_CODE && mMessageBean.getResult() == 1) {
                    if (mMessageBean.getData() != null) {
                        if (!TextUtils.isEmpty(mMessageBean.getData().getMobile())) {
                            PhoneUtils.callPhone(mContext, mMessageBean.getData().getMobile());
                        }
                    }
                } else {
                    ToastUtils.show(mContext, mMessageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the list of loaded orders; getServiceList fills it again on the next successful
        // load.
        mList.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's timers are stopped before the views are released; unbind then sets
        // smartrefreshlayout and recycleview to null.
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
        unbinder.unbind();
    }
}
