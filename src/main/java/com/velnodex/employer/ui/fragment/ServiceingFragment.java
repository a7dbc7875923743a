/*
 * Shows the employer's in-service orders in a paged, pull-to-refresh list and routes each row's
 * buttons and taps to server calls or other screens. getServiceList loads one page at a time into
 * mList, driven by pageNo. Refresh and onSupportVisible reset pageNo to 1, load-more increments
 * it, and failed or empty pages roll it back. Button codes from the adapter pass through
 * onClickMyTextView, which opens a dialog, posts through setOrder or sunmit, or starts a screen on
 * the MainFragment two levels up. Every request is signed and carries the user's id and uuid, so
 * mLoginBean must be set before any of them runs.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CleaningOperOrderBean;
import com.velnodex.employer.bean.GetChangeRangeBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.OrderlistBean;
import com.velnodex.employer.bean.TerminationBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.adapter.ServiceTobeconfirmedAdapter;
import com.velnodex.employer.ui.pay.PayFollowFragment;
import com.velnodex.employer.ui.pay.PayprocterFragment;
import com.velnodex.employer.ui.service.fragment.MakesureServiceProcterFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;
import com.velnodex.employer.utils.DialogProcterUtils;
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

public class ServiceingFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Creates the fragment with an empty argument bundle, so no parameters are passed in.
     */
    public static ServiceingFragment newInstance() {
        Bundle args = new Bundle();
        ServiceingFragment fragment = new ServiceingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_tobeconfirmed, container, false);
        // Binding here fills recycleview and smartrefreshlayout, which initReFresh needs in
        // onViewCreated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * mList holds the rows of every loaded page and is the list handed to the adapter; mTempList
     * only holds the last page's rows before they are appended.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mTempList, mList;
    /**
     * 1-based number of the last page requested; getServiceList reads it, refresh resets it and
     * load-more increments it.
     */
    private int pageNo = 1;
    private ServiceTobeconfirmedAdapter mAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initReFresh();
        // Must come after initReFresh, which is where mAdapter is created; with the two calls
        // swapped the adapter would still be null here.
        mAdapter.setOnClickMyTextView(onClickMyTextView);
    }

    @Override
    public void onSupportVisible() {
        // Runs on each return to this screen, so the list is reloaded from page 1 every time it
        // becomes visible.
        super.onSupportVisible();

        //检查网络连接
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Only swaps the empty view to the offline layout; the list request below still goes
            // out if a user is logged in.
            mAdapter.setEmptyView(viewNowifi);
            viewNowifi.findViewById(R.id.retry_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // autoRefresh fires the onRefresh listener set in initReFresh, which reloads
                    // page 1.
                    smartrefreshlayout.autoRefresh();
                }
            });
        }

        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        pageNo = 1;
        // Skips the request when there is no stored user or the id is blank, since every request
        // reads id and uuid from mLoginBean.
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId()))
            getServiceList();
    }

    //获取续约可选周期
    private void canXuyue(final String orderId, String nid) {
        // Asks the server for the order's renewal range. XuyueDetailFragment opens only when max
        // is above zero; a max of 0 shows the schedule-occupied toast, and a non-success reply
        // shows the server message. nid is only passed on to the next screen.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        // The sign is computed from the map after all other entries are in, so it must stay the
        // last put; any entry added afterwards would not be covered.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CHANGE_RANGE, mHashMap, new JsonResponseHandler() {
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单续约可选周期接口", content.toString());
                GetChangeRangeBean mBean = new Gson().fromJson(content.toString(), GetChangeRangeBean.class);
                // Both status and result must match; a success status with result 0 falls through
                // to the else branch and shows msg.
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    if (mBean.getData().getMax() > 0) {
                        ((MainFragment) getParentFragment().getParentFragment())
                                .start(XuyueDetailFragment.newInstance(orderId, nid));

                    } else {
                        ToastUtils.show(mContext, "因阿姨档期被占，暂时无法续约");
                    }
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }

            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    /**
     * Shared by showDialogXh and showDialogPm; the pay button and sunmit's reply handler read the
     * count from whichever dialog was built last.
     */
    private DialogProcterUtils dialogProcterUtils;

    /**
     * Gets a row's button code and order from the adapter, and each case maps one code to an
     * action; codes without a case are ignored. Screens start on the grandparent fragment, which
     * must be a MainFragment or the cast fails.
     */
    ServiceTobeconfirmedAdapter.OnClickMyTextView onClickMyTextView = new ServiceTobeconfirmedAdapter.OnClickMyTextView() {
        @Override
        public void myTextViewClick(String msg, final OrderlistBean.DataBeanX.DataBean bean) {
            switch (msg) {
                case "1"://中止保洁
                    // Shows the cancel popup for this order; its item callback reloads the list
                    // from page 1.
                    BjCancleOrderPopupWindow.
                            ItemsOnClick mItemsOnClick = new BjCancleOrderPopupWindow.ItemsOnClick() {
                        @Override
                        public void itemsOnClick(int clickIndex) {
                            pageNo = 1;
                            getServiceList();
                        }
                    };
                    new BjCancleOrderPopupWindow(mActivity, bean.getId())
                            .setmItemsOnClick(mItemsOnClick);
                    break;
                case "4"://中止家政
                    //如果是接口工单毁约，则跳转道投诉，设置中止合同
                    TerminationBean mBean;
                    // For interface orders the complaint screen opens with no termination data.
                    if ("1".equals(bean.getOrdertype())) {
                        ((MainFragment) getParentFragment().getParentFragment())
                                .start(ComplaintsFragment.newInstance(null, bean.getId()));
                        break;
                    }

                    // Termination data for the complaint screen: termination is always allowed,
                    // and clicking is allowed unless the order's button list contains "7".
                    TerminationBean mBeanFirst = new TerminationBean();
                    mBeanFirst.setCanTermination(true);
                    mBeanFirst.setCateId(bean.getCateid());
                    mBeanFirst.setUnits(bean.getUnits());
                    mBeanFirst.setCanClick(true);

                    // btn must be non-null; the loop stops at the first "7" it finds.
                    for (int i = 0; i < bean.getBtn().size(); i++) {
                        if (bean.getBtn().get(i).equals("7")) {
                            mBeanFirst.setCanClick(false);
                            break;
                        }
                    }
                    //清洁不可以成合同
                    if (mBeanFirst.getCateId().equals("11")) {
                        // Category "11" passes a null bean, so the complaint screen gets no
                        // termination data; getCateid must not be null, or the equals call above
                        // throws.
                        mBean = null;
                    } else {
                        mBean = mBeanFirst;
                    }
                    ((MainFragment) getParentFragment().getParentFragment())
                            .start(ComplaintsFragment.newInstance(mBean, bean.getId()));
                    break;
                case "8"://删除工单
                    deleteOrderDialog(bean);
                    break;
                case "6"://评价
                    ((MainFragment) getParentFragment().getParentFragment())
                            .start(ServiceEvaluationFragment.newInstance(bean.getId(), "0", bean.getCatename()));
                    break;
                case "22"://立即支付
                    // setOrder sends "12" to the server for "22", but it uses "22" to pick the
                    // title of the payment page for this month's fee.
                    setOrder("1", "22", bean.getId(), bean.getCatename());
                    break;
                case "7"://确认服务
                    //如果是接口工单——支付服务费
                    if ("1".equals(bean.getOrdertype())) {
                        ((MainFragment) getParentFragment().getParentFragment())
                                .start(MakesureServiceProcterFragment.newInstance(bean
                                        .getId(), bean.getCatename()));
                        break;
                    }
                    //3代表钟点，0代表企业保洁
                    if (!"3".equals(bean.getUnits())) {
                        ((MainFragment) getParentFragment().getParentFragment())
                                .start(MakesureServiceTimeFragment.newInstance("1",
                                        bean.getId(), bean.getUnits(), bean.getLastdate(), bean.getCatename()));
                    } else {
                        ((MainFragment) getParentFragment().getParentFragment())
                                .start(MakesureServiceFragment.newInstance("1",
                                        bean.getId(), "0", bean.getLastdate(), bean.getCatename()));
                    }
                    break;
                case "12"://开工
                    // Start-work posts type "12"; on success setOrder opens the payment page
                    // titled for next month's fee.
                    setOrder("1", "12", bean.getId(), bean.getCatename());
                    break;
                case "13"://增加工时
                    showDialogXh(bean);
                    break;
                case "14"://追加人数
                    showDialogPm(bean);
                    break;
                case "15"://余额支付
                    ((MainFragment) getParentFragment().getParentFragment())
                            .start(BalanceOrderFragment.newInstance(bean.getId()));
                    break;
                case "16"://续约
                    // Drops taps that FastClick treats as too quick, so repeated taps don't send
                    // several renewal requests.
                    if(FastClick.isFastClick())
                        return;

                    canXuyue(bean.getId(), bean.getNid());
                    break;
            }
        }
    };

    //增加工时
    private void showDialogXh(final OrderlistBean.DataBeanX.DataBean bean) {

        // Hours can only be added when curdate and startdate format to the same day. Example:
        // start at 14 with duration 4 leaves 21 - 4 - 14 = 3 hours, while start at 18 with
        // duration 5 gives -2, which is clamped to 0. curdate, startdate and duration must be
        // numeric strings, or valueOf throws.
        int canAddHours = 0;
        if (StringUtils.formatDate(Long.valueOf(bean.getCurdate())).equals(StringUtils.formatDate(Long.valueOf(bean.getStartdate())))) {
            String startHour = StringUtils.formatHH(Long.valueOf(bean.getStartdate()));
            //当天服务不能超过21点
            canAddHours = 21 - Integer.valueOf(bean.getDuration())
                    - Integer.valueOf(startHour);
            if (canAddHours <= 0) {
                canAddHours = 0;
            }
        } else {
            canAddHours = 0;
        }

        // Builds the dialog into the shared field; the pay button submits the dialog's current
        // count as the duration with type "13".
        dialogProcterUtils = new DialogProcterUtils(mContext).builder()
                .setTitle("增加工时")
                .setCanAddHours(canAddHours)
                .setUnit("小时")
                .setInitPrice(bean.getPrice())
                .setCancelable(false)
                .setPayText(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sunmit(bean.getId(), dialogProcterUtils.getNumInt() + "", "13");
                    }
                });
        dialogProcterUtils.show();

    }


    //增加人数-即指定月份的全部工时增加
    private void showDialogPm(final OrderlistBean.DataBeanX.DataBean bean) {
        // Same dialog without a title, unit or hour limit; its count is submitted with type "14".
        dialogProcterUtils = new DialogProcterUtils(mContext).builder()
                .setInitPrice(bean.getPrice())
                .setCancelable(false)
                .setPayText(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sunmit(bean.getId(), dialogProcterUtils.getNumInt() + "", "14");
                    }
                });
        dialogProcterUtils.show();
    }

    /**
     * Posts the add-hours or add-people request to SET_ORDER. On success it opens
     * PayprocterFragment with the order id and cleaning id the server returned. The loading dialog
     * shows before the request and is dismissed on both success and failure.
     */
    private void sunmit(String orderid, String duration, final String type) {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("type", type);
        mHashMap.put("duration", duration);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_", content.toString());
                CleaningOperOrderBean mBean = new Gson().fromJson(content.toString(), CleaningOperOrderBean.class);
                if (mBean.status == UrlAddress.SUCCESS_CODE && mBean.result == 1) {
                    // The count is read again from the dialog when the reply arrives; a count of 0
                    // shows the zero-amount toast instead of opening payment.
                    if (dialogProcterUtils.getNumInt() != 0) {
                        ((MainFragment) getParentFragment().getParentFragment())
                                .start(PayprocterFragment.newInstance(mBean.data.orderid, "8",
                                        mBean.data.cleaningid, "保洁"));
                    } else {
                        ToastUtils.show(mContext, "支付金额不能为0");
                    }

                } else {
                    ToastUtils.show(mContext, mBean.msg);
                }
            }

            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    //取消订单
    private void cancleOrderDialog(final OrderlistBean.DataBeanX.DataBean bean) {
        new DialogUtils(mContext).builder().setTitle("取消订单")
                .setRedMsg("应退金额：" + bean.getPayprice() + "元")
                .setMsg("请提前通知" + bean.getName() + "订单金额将原路退回到您的支付账户")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMakesureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //未开工或开工填报未提交
                        if (bean.getStatus().getId() == 1) {
                            setOrder("0", "1", bean.getId(), bean.getCatename());

                        } else if (bean.getStatus().getId() == 2
                                && bean.getAbnstatus() == null) {
                            setOrder("0", "1", bean.getId(), bean.getCatename());

                        } else {
                            setOrder("1", "1", bean.getId(), bean.getCatename());
                        }
                    }
                }).show();
    }

    //删除订单
    private void deleteOrderDialog(final OrderlistBean.DataBeanX.DataBean bean) {
        // Asks for confirmation first; only the confirm button posts type "8" by order id, and
        // after that setOrder reloads the list from page 1.
        new DialogUtils(mContext).builder().setTitle("删除订单")
                .setMsg("确定要删除该订单吗？")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMakesureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOrder("1", "8", bean.getId(), bean.getCatename());
                    }
                }).show();
    }

    //初始化上拉下拉
    private void initReFresh() {
        // Creates both lists and the adapter, so it must run before anything touches mAdapter or
        // mList.
        mList = new ArrayList<>();
        mTempList = new ArrayList<>();
        RecyclerViewNoBugLinearLayoutManager mLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerViewNoBugLinearLayoutManager.VERTICAL);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ServiceTobeconfirmedAdapter(R.layout.item_service_tobeconfirmed);
        recycleview.setAdapter(mAdapter);
        // Taps on row children, such as the phone icon and the row body, go to
        // onItemChildClickListener.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // Blocks touches on the list while a refresh is running.
        smartrefreshlayout.setDisableContentWhenRefresh(true);
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId()))
                    getServiceList();
                // Ends the refresh animation after 1000 ms whatever the request does, since the
                // request runs asynchronously and is not awaited.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo moves forward before the request, and the reply handlers move it back if
                // the page fails or is empty. Unlike onRefresh there is no login check here, so
                // mLoginBean must already be set.
                pageNo++;
                getServiceList();
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    /**
     * Fetches page pageNo of the order list. A page-1 reply replaces mList and later pages are
     * appended. When a later page fails or comes back empty, pageNo steps back by one so the next
     * load-more asks for it again. The loading dialog shows only for page 1.
     */
    private void getServiceList() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("scene", "2");
        mHashMap.put("type", "2");
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        // Signed over every key above, including page and version.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单列表2", mHashMap.toString());
        if (pageNo == 1) {
            showDialog();
        }
        // Captured so the handler knows which page this reply belongs to, even if pageNo changes
        // while the request is in flight.
        final int requestPage = pageNo;
        HttpUtils.post(mContext, UrlAddress.ORDER_LIST, mHashMap, new JsonResponseHandler() {
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单列表接口", content.toString());
                // A later page that returns after the list was restarted at page 1 is dropped.
                if (requestPage > pageNo)
                    return;
                OrderlistBean mBean = new Gson().fromJson(content.toString(),
                        OrderlistBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    // A page-1 reply clears the rows already loaded before adding the new ones;
                    // e.g. refreshing after three loaded pages leaves only page 1's rows.
                    if (requestPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    if (mBean.getData() != null && mBean.getData().getData() != null &&
                            mBean.getData().getData().size() > 0) {
                        // Clears the previous page's list before mTempList is pointed at the new
                        // one; mList already holds those elements through addAll, so its rows
                        // stay.
                        mTempList.clear();
                        mTempList = mBean.getData().getData();
                        mList.addAll(mTempList);
                    } else {
                        // Example: page 3 returning no rows drops pageNo back to 2, so the next
                        // load-more asks for page 3 again.
                        if (pageNo > 1)
                            pageNo--;
                    }
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                    if (pageNo > 1)
                        pageNo--;
                }
                // Runs for both success and non-success replies and re-inflates service_null as
                // the empty view each time, replacing any offline view set in onSupportVisible.
                mAdapter.setNewData(mList);
                View nullView = LayoutInflater.from(mContext).inflate(R.layout.service_null, null);
                mAdapter.setEmptyView(nullView);
                dismissDialog();
            }

            public void onFailure(Throwable error) {
                super.onFailure(error);
                LogUtils.e("content_获取服务列表", "失败");
                // Same rollback on a network failure; the list itself is left as it was.
                if (pageNo > 1)
                    pageNo--;
                dismissDialog();
            }
        });
    }

    /**
     * Handles taps on row children; the size check avoids indexing into an empty data list.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (adapter.getData().size() <= 0)
                return;
            OrderlistBean.DataBeanX.DataBean bean = (OrderlistBean.DataBeanX.DataBean)
                    adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.phone_image:
                    // Looks up the worker's number by order id and dials it.
                    getMobile(bean.getId());
                    break;
                // Interface orders (ordertype "1") always open ServiceProcterDetailFragment; other
                // orders open ServiceDetailFragment when their status id is neither 1 nor 2.
                case R.id.item_linear:
                    //接口
                    if ("1".equals(bean.getOrdertype())) {
                        ((MainFragment) getParentFragment().getParentFragment()).start(
                                ServiceProcterDetailFragment.newInstance(bean.getId()));
                        return;
                    }
                    //开工填报未提交/申请停工填报未提交均跳转详情
                    if (bean.getStatus().getId() != 1
                            && bean.getStatus().getId() != 2) {
                        ((MainFragment) getParentFragment().getParentFragment())
                                .start(ServiceDetailFragment.newInstance(bean.getId()));
                    } else {
                        // With status 1 or 2, the detail opens only when abnstatus exists and has
                        // id 4; in every other case the tap has no effect.
                        if (bean.getAbnstatus() != null
                                && bean.getAbnstatus().getId() == 4) {
                            ((MainFragment) getParentFragment().getParentFragment())
                                    .start(ServiceDetailFragment.newInstance(bean.getId()));
                        }
                    }
                    break;
            }
        }
    };

    //手动取消订单 或者删除订单，个别动作有弹框

    private void setOrder(final String idKind, final String type, String id, final
    String catename) {
        // Posts an order action to SET_ORDER. On success, types "12" and "22" open
        // PayFollowFragment with the returned order id and duration, titled for next month's and
        // this month's fee. Any other type clears the list and reloads page 1, and a non-success
        // reply shows the server message.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        //idKind为1时传orderid，否则传nid；type为22时按12提交
        if ("1".equals(idKind))
            mHashMap.put("orderid", id);
        else
            mHashMap.put("nid", id);

        // Example: the pay-now button passes "22", so the server receives type "12", while the
        // reply handler still sees "22" and picks the this-month title.
        if (type.equals("22"))
            mHashMap.put("type", "12");
        else
            mHashMap.put("type", type);

        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_订单操作接口", content.toString());
                MessageBean mBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    //操作成功，进入支付页面
                    if ("12".equals(type) || "22".equals(type)) {
                        if ("22".equals(type)) {
                            ((MainFragment) getParentFragment().getParentFragment()).start(
                                    PayFollowFragment.newInstance("支付本月服务费", mBean
                                            .getData().getOrderid(), mBean.getData().getDuration(),
                                            catename)
                            );
                        } else {
                            ((MainFragment) getParentFragment().getParentFragment()).start(
                                    PayFollowFragment.newInstance("支付下月服务费", mBean
                                            .getData().getOrderid(), mBean.getData().getDuration(),
                                            catename)
                            );
                        }

                    } else {
                        // Clearing and notifying first empties the list at once, so old rows don't
                        // stay on screen until page 1 returns.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        pageNo = 1;
                        getServiceList();
                    }
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }

            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    //通过订单id获取阿姨电话号码
    private void getMobile(String orderid) {
        // Dials only when the reply is a success with a non-empty mobile; an empty mobile does
        // nothing and shows no message.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_MOBILE, mHashMap, new JsonResponseHandler() {
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取阿姨电话接口", content.toString());
                MessageBean mBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    if (mBean.getData() != null && !TextUtils.isEmpty(mBean.getData().getMobile())) {
                        PhoneUtils.callPhone(mContext, mBean.getData().getMobile());
                    }
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }

            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Timers are cancelled before unbinding; mAdapter is null only if onViewCreated never ran.
        if (mAdapter != null)
            mAdapter.cancelAllTimers();
        // Releases the bound views; recycleview and smartrefreshlayout must not be used after
        // this.
        unbinder.unbind();
    }
}
