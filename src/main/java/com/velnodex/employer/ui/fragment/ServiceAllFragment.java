/*
 * Shows the signed-in user's service orders and service requests as a paged list, fetched from
 * ORDER_LIST with scene "2" and type "7" into a RecyclerView inside a SmartRefreshLayout.
 * Pull-to-refresh and each return to the screen reset pageNo to 1, load-more raises it, and
 * getServiceList either replaces or extends mList, lowering pageNo again when a page brings
 * nothing. Adapter button codes go through onClickMyTextView to popups, dialogs, server actions
 * (setOrder, sunmit, canXuyue) or screens pushed on the grandparent MainFragment. Every request
 * adds the user's id and uuid and then signs the whole map with SignUtil. initReFresh must run
 * before the adapter is touched.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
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
import com.velnodex.employer.view.BjCancleMatchOrderPopupWindow;
import com.velnodex.employer.view.BjCancleOrderPopupWindow;
import com.velnodex.employer.view.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceAllFragment extends BaseFragment {


    /**
     * Bound by ButterKnife in onCreateView; it and smartrefreshlayout are usable only between that
     * bind and unbind in onDestroyView.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Rows from every page loaded so far; this list is handed to the adapter through setNewData,
     * so clearing it empties the screen.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mList;
    /**
     * Points at the most recent page's rows from the server before they are appended to mList.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mTempList;
    /**
     * One-based page number sent as "page"; load-more raises it before asking, and a failed or
     * empty answer lowers it so the same page is asked for again.
     */
    private int pageNo = 1;
    private ServiceTobeconfirmedAdapter mAdapter;
    /**
     * Holds the last built quantity dialog; sunmit's success callback reads its count again, so it
     * must still be the dialog that started the request.
     */
    DialogProcterUtils dialogProcterUtils;

    /**
     * Arguments are empty; the fragment takes no parameters.
     */
    public static ServiceAllFragment newInstance() {
        Bundle bundle = new Bundle();
        ServiceAllFragment fragment = new ServiceAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_tobeconfirmed, container, false);
        // Binding here fills recycleview and smartrefreshlayout, which initReFresh uses in
        // onViewCreated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initReFresh creates mAdapter, so it has to come before the listener is attached; the
        // other order would dereference a null adapter.
        initReFresh();
        mAdapter.setOnClickMyTextView(onClickMyTextView);
    }

    /**
     * Maps each button code the adapter reports to an action; codes not listed do nothing.
     * Navigation casts the grandparent fragment to MainFragment, so this fragment must be nested
     * exactly two levels below one, or the cast or call fails.
     */
    ServiceTobeconfirmedAdapter.OnClickMyTextView onClickMyTextView = new ServiceTobeconfirmedAdapter.OnClickMyTextView() {
        @Override
        public void myTextViewClick(String code, OrderlistBean.DataBeanX.DataBean bean) {
            switch (code) {
                case "1":
                    //取消订单
                    new BjCancleOrderPopupWindow(mActivity,bean.getId()).setmItemsOnClick(new BjCancleOrderPopupWindow.ItemsOnClick() {
                        @Override
                        public void itemsOnClick(int position) {
                            // Reset to the first page so the reload replaces the list rather than
                            // appending to it.
                            pageNo = 1;
                            getServiceList();
                        }
                    });
                    break;
                case "4":
                    //投诉
                    //根据类型判断
                    if ("1".equals(bean.getOrdertype())) {
                        //0洁阿姨;1保洁阿姨;
                        ((MainFragment)getParentFragment().getParentFragment()).start(ComplaintsFragment.newInstance(null, bean.getId()));
                    } else {
                        // For orders whose ordertype is not "1", a TerminationBean carries
                        // category, units and whether termination may be pressed to the complaint
                        // screen.
                        TerminationBean mTerminationBean = new TerminationBean();
                        mTerminationBean.setCanTermination(true);
                        mTerminationBean.setCateId(bean.getCateid());
                        mTerminationBean.setUnits(bean.getUnits());
                        // Clickable by default; a "7" anywhere in the row's button list turns it
                        // off, e.g. btn ["6","7"] gives false, ["6"] keeps true.
                        mTerminationBean.setCanClick(true);
                        for (int i = 0; i < bean.getBtn().size(); i++) {
                            if (bean.getBtn().get(i).equals("7")) {
                                //不能退订
                                mTerminationBean.setCanClick(false);
                                break;
                            }
                        }
                        // Category "11" opens the complaint screen with null instead of the
                        // termination details.
                        if (mTerminationBean.getCateId().equals("11")) {
                            //分类11不传退订信息
                            ((MainFragment)getParentFragment().getParentFragment()).start(ComplaintsFragment.newInstance(null, bean.getId()));
                        } else {
                            ((MainFragment)getParentFragment().getParentFragment()).start(ComplaintsFragment.newInstance(mTerminationBean, bean.getId()));
                        }
                    }
                    break;
                case "6":
                    //评价
                    ((MainFragment)getParentFragment().getParentFragment()).start(ServiceEvaluationFragment.newInstance(bean.getId(), "0", bean.getCatename()));
                    break;
                case "7":
                    //确认服务
                    if ("1".equals(bean.getOrdertype())) {
                        //0洁阿姨;1保洁阿姨;
                        ((MainFragment)getParentFragment().getParentFragment()).start(MakesureServiceProcterFragment.newInstance(bean.getId(), bean.getCatename()));
                    } else {
                        // Units "3" goes to MakesureServiceFragment with a fixed "0"; any other
                        // units value goes to MakesureServiceTimeFragment, which receives the
                        // units itself.
                        if ("3".equals(bean.getUnits())) {
                            ((MainFragment)getParentFragment().getParentFragment()).start(MakesureServiceFragment.newInstance("1", bean.getId(), "0", bean.getLastdate(), bean.getCatename()));
                        } else {
                            ((MainFragment)getParentFragment().getParentFragment()).start(MakesureServiceTimeFragment.newInstance("1", bean.getId(), bean.getUnits(), bean.getLastdate(), bean.getCatename()));
                        }
                    }
                    break;
                case "8":
                    //删除订单
                    deleteOrderDialog(bean, "1");
                    break;
                case "12":
                    // Type "12" on an order; on success setOrder opens the payment screen titled
                    // for next month's fee.
                    setOrder("1", "12", bean.getId(), bean.getCatename());
                    break;
                case "13":
                    //新增工时
                    showDialogXh(bean);
                    break;
                case "14":
                    //品目
                    showDialogPm(bean);
                    break;
                case "15":
                    //余额充值
                    ((MainFragment)getParentFragment().getParentFragment()).start(BalanceOrderFragment.newInstance(bean.getId()));
                    break;
                case "16":
                    //续约
                    if (!FastClick.isFastClick()) {
                        // The order id and nid are both needed only if the range check passes and
                        // the renewal screen opens.
                        canXuyue(bean.getId(), bean.getNid());
                    }
                    break;
                case "17":
                    //需求列表编辑
                    ((MainFragment)getParentFragment().getParentFragment()).start(AddNeedsFragment.newInstance(bean.getCateid(), bean.getCatename(), "1", bean.getId()));
                    break;
                case "18":
                    //删除需求
                    deleteOrderDialog(bean, "0");
                    break;
                case "19":
                    //取消匹配
                    new BjCancleMatchOrderPopupWindow(mActivity,bean.getId()).setmItemsOnClick(new BjCancleMatchOrderPopupWindow.ItemsOnClick() {
                        @Override
                        public void itemsOnClick(int position) {
                            // Same first-page reload as after cancelling an order.
                            pageNo = 1;
                            getServiceList();
                        }
                    });
                    break;
                case "21":
                    //判断需求订单去哪个界面
                    startDetail(bean);
                    break;
                // Code "22" goes through setOrder with type "22"; setOrder sends it to the server
                // as "12" but keeps "22" to title the payment screen for the current month.
                case "22":
                    //支付本月费用
                    setOrder("1", "22", bean.getId(), bean.getCatename());
                    break;
            }
        }
    };

    /**
     * Builds the add-hours dialog, capping extra hours only when the order starts today. curdate
     * and startdate must be numeric strings because they go through Long.valueOf; duration and the
     * start hour must parse as integers.
     */
    private void showDialogXh(final OrderlistBean.DataBeanX.DataBean bean) {
        //开始日期为今天时，计算最多可增加的小时数
        int canAddHours = 0;
        if (StringUtils.formatDate(Long.valueOf(bean.getCurdate())).equals(StringUtils.formatDate(Long.valueOf(bean.getStartdate())))) {
            String format = StringUtils.formatHH(Long.valueOf(bean.getStartdate()));
            // Cap is 21 minus booked hours minus start hour: start at 9 with 4 hours gives 21 - 4
            // - 9 = 8; start at 18 with 4 hours gives -1, clamped to 0 below. When the start date
            // is not today the cap stays 0.
            canAddHours = 21 - Integer.valueOf(bean.getDuration()) - Integer.valueOf(format);
            if (canAddHours <= 0) {
                canAddHours = 0;
            }
        }
        dialogProcterUtils = new DialogProcterUtils(mContext).builder()
                .setTitle("增加工时")
                .setCanAddHours(canAddHours)
                .setUnit("小时")
                .setInitPrice(bean.getPrice())
                .setCancelable(false)
                .setPayText(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //支付
                        sunmit(bean.getId(), dialogProcterUtils.getNumInt() + "", "13");
                    }
                });
        dialogProcterUtils.show();
    }

    /**
     * Posts an add-hours (type "13") or item (type "14") request to SET_ORDER and, on a valid
     * answer, opens payment. The loading dialog shown here is dismissed on both success and
     * failure.
     */
    private void sunmit(String orderid, String duration, String type) {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("type", type);
        mHashMap.put("duration", duration);
        // The sign is computed last so it covers every field already in the map; a field added
        // after this line would not be signed.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_", content.toString());
                CleaningOperOrderBean bean = new Gson().fromJson(content.toString(), CleaningOperOrderBean.class);
                if (bean.status == UrlAddress.SUCCESS_CODE && bean.result == 1) {
                    // The count is read again at response time; zero shows a toast instead of
                    // opening payment, even though the server already accepted the request.
                    if (dialogProcterUtils.getNumInt() != 0) {
                        ((MainFragment)getParentFragment().getParentFragment()).start(PayprocterFragment.newInstance(bean.data.orderid, "8", bean.data.cleaningid, "保洁"));
                    } else {
                        ToastUtils.show(mContext, "支付金额不能为0");
                    }
                } else {
                    ToastUtils.show(mContext, bean.msg);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                dismissDialog();
            }

        });
    }

    /**
     * Same flow as showDialogXh but with no title, unit or hour cap, sending action type "14".
     */
    private void showDialogPm(final OrderlistBean.DataBeanX.DataBean bean) {
        dialogProcterUtils = new DialogProcterUtils(mContext).builder()
                .setInitPrice(bean.getPrice())
                .setCancelable(false)
                .setPayText(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //支付
                        sunmit(bean.getId(), dialogProcterUtils.getNumInt() + "", "14");
                    }
                });
        dialogProcterUtils.show();

    }

    /**
     * Asks GET_CHANGE_RANGE how far the order can be renewed and opens the renewal screen only
     * when the returned max is above zero. No loading dialog is shown before this request.
     */
    private void canXuyue(final String orderid, final String nid) {
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CHANGE_RANGE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单续约可选周期接口", content.toString());
                GetChangeRangeBean bean = new Gson().fromJson(content.toString(), GetChangeRangeBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    // A max of 0 or less means no period is available, so the user gets the
                    // schedule-occupied toast instead.
                    if (bean.getData().getMax() > 0) {
                        ((MainFragment)getParentFragment().getParentFragment()).start(XuyueDetailFragment.newInstance(orderid, nid));
                    } else {
                        ToastUtils.show(mContext, "因阿姨档期被占，暂时无法续约");
                    }
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                dismissDialog();
            }
        });
    }


    /**
     * Runs every time the fragment becomes visible, so the list is reloaded from page 1 with the
     * freshly read user each time.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // Offline, the no-network view becomes the empty view; a later successful load
            // replaces it with the service_null view.
            mAdapter.setEmptyView(viewNowifi);
            TextView textView = viewNowifi.findViewById(R.id.retry_text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry triggers the refresh layout, whose onRefresh reloads page 1 in the
                    // same way.
                    smartrefreshlayout.autoRefresh();
                }
            });
        }
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        pageNo = 1;
        // Loading is skipped without a stored user that has a non-empty id, because getServiceList
        // reads that id directly.
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getServiceList();
        }
    }

    /**
     * Handles taps on views inside a row: the phone icon fetches and dials the worker's number,
     * and the row itself opens its detail screen.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            LogUtils.e("待服务的点击", position + "");
            // An empty list means there is no row to read at position.
            if (adapter.getData().size() <= 0) {
                return;
            }
            OrderlistBean.DataBeanX.DataBean bean = (OrderlistBean.DataBeanX.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.phone_image:
                    //获得阿姨电话
                    getMobile(bean.getId());
                    break;
                case R.id.item_linear:
                    startDetail(bean);
                    break;
            }
        }
    };

    /**
     * Chooses the detail screen. A non-empty isorder other than "1" marks a request; an empty
     * isorder is handled as an order. Requests in status 10, 11 or 13 open NeedMatchingFragment,
     * status 12 opens CancelOrderDetailFragment, and other statuses open nothing.
     */
    private void startDetail(OrderlistBean.DataBeanX.DataBean bean) {
        if (!TextUtils.isEmpty(bean.getIsorder()) && !bean.getIsorder().equals("1")) {
            //需求
            if (10 == bean.getStatus().getId() || 11 == bean.getStatus().getId() || 13 == bean.getStatus().getId()) {
                Bundle bundle = new Bundle();
                bundle.putString("nid", bean.getId());
                bundle.putString("catename", bean.getCatename());
                bundle.putString("cateid", bean.getCateid());
                // Only the matching screen receives the status, passed as text, e.g. 13 becomes
                // "13".
                bundle.putString("needstatus", String.valueOf(bean.getStatus().getId()));
                ((MainFragment)getParentFragment().getParentFragment()).start(NeedMatchingFragment.Companion.newInstance(bundle));
            } else if (12 == bean.getStatus().getId()) {
                Bundle bundle = new Bundle();
                bundle.putString("nid", bean.getId());
                bundle.putString("catename", bean.getCatename());
                bundle.putString("cateid", bean.getCateid());
                ((MainFragment)getParentFragment().getParentFragment()).start(CancelOrderDetailFragment.Companion.newInstance(bundle));
            }
        } else {
            // For orders: ordertype "1" opens the worker detail; otherwise status 1 or 2 opens
            // ServiceDetailFragment only when abnstatus is present with id 4; every other status
            // opens it directly.
            if ("1".equals(bean.getOrdertype()))
                //0洁阿姨;1保洁阿姨;
                ((MainFragment)getParentFragment().getParentFragment()).start(ServiceProcterDetailFragment.newInstance(bean.getId()));
            else if (bean.getStatus().getId() == 1 || bean.getStatus().getId() == 2) {
                //状态1、2只有异常状态为4时才能进入详情
                if (bean.getAbnstatus() != null) {
                    if (bean.getAbnstatus().getId() == 4) {
                        ((MainFragment)getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(bean.getId()));
                    }
                }
            } else {
                ((MainFragment)getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(bean.getId()));
            }
        }
    }

    /**
     * Confirms a cancellation showing the refund amount and, on confirm, sends action type "1".
     */
    private void cancleOrderDialog(final OrderlistBean.DataBeanX.DataBean bean) {
        new DialogUtils(mContext).builder().setTitle("取消订单").setRedMsg("应退金额：" + bean.getPayprice() + "元").setMsg("若要取消订单，请提前通知阿姨").setMsgTwo("订单金额将原路返回您的支付账户").setCancleButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setMakesureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1, or status 2 with no abnstatus, sends isOrder "0", so setOrder keys the
                // row by nid; status 2 with an abnstatus or any other status sends "1", keyed by
                // orderid.
                if (bean.getStatus().getId() == 1) {
                    setOrder("0", "1", bean.getId(), bean.getCatename());
                } else if (bean.getStatus().getId() == 2 && bean.getAbnstatus() == null) {
                    setOrder("0", "1", bean.getId(), bean.getCatename());
                } else {
                    setOrder("1", "1", bean.getId(), bean.getCatename());
                }
            }
        }).show();
    }

    /**
     * @param bean
     * @param isOrder 0需求，1订单
     */
    private void deleteOrderDialog(final OrderlistBean.DataBeanX.DataBean bean, final String isOrder) {
        // The dialog text comes from the row's delmsg; confirm sends action type "8", and isOrder
        // decides whether the id goes out as nid or orderid.
        new DialogUtils(mContext).builder().setTitle("删除需求").setMsg(bean.getDelmsg()).setCancleButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setMakesureButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                setOrder(isOrder, "8", bean.getId(), bean.getCatename());
            }
        }).show();
    }


    /**
     * Builds both lists, the adapter and the refresh listeners; must run before any adapter or
     * list access.
     */
    private void initReFresh() {
        mList = new ArrayList<>();
        mTempList = new ArrayList<>();
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Fixed size and no nested scrolling, because the list sits inside the refresh layout.
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recycleview.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleview.getItemAnimator().setChangeDuration(0);
        // mAdapter exists only after this line, which is why onViewCreated calls this method
        // first.
        mAdapter = new ServiceTobeconfirmedAdapter(R.layout.item_service_tobeconfirmed);
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        smartrefreshlayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止内容的一切手势操作（默认false）
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
                    getServiceList();
                }
                // Both spinners close after one second whatever the response; the list updates
                // when the response arrives.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Unlike refresh, load-more does not check the login, so it relies on mLoginBean
                // already being set.
                pageNo++;
                getServiceList();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Requests page pageNo and merges it into mList. The page is also captured in requestPage so
     * the callback knows which page it is answering.
     */
    private void getServiceList() {
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("scene", "2");
        mHashMap.put("type", "7");
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单列表待服务", mHashMap.toString());
        // The blocking loading dialog is shown only for the first page; load-more relies on the
        // refresh footer instead.
        if (pageNo == 1) {
            showDialog();
        }
        final int requestPage = pageNo;
        HttpUtils.post(mContext, UrlAddress.ORDER_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单列表接口", content.toString());
                OrderlistBean bean = new Gson().fromJson(content.toString(), OrderlistBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    // A first-page answer clears the accumulated rows before new ones are added,
                    // so refresh replaces rather than duplicates.
                    if (requestPage == 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // Non-empty data is appended. An empty page lowers pageNo, e.g. asking for
                    // page 3 and getting nothing leaves pageNo at 2 for the next load-more.
                    if (bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                        mTempList.clear();
                        mTempList = bean.getData().getData();
                        mList.addAll(mTempList);
                    } else {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                    // The accumulated list is pushed to the adapter, and a fresh empty view is
                    // inflated, shown when mList has no rows.
                    mAdapter.setNewData(mList);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.service_null, null);
                    mAdapter.setEmptyView(view);
                } else {
                    // Server-side failure: the message is shown and the page number is lowered as
                    // for an empty page.
                    ToastUtils.show(mContext, bean.getMsg());
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                LogUtils.e("content_获取服务列表", e.toString());
                // Network failure lowers the page number the same way, so a later load-more asks
                // for the same page again.
                if (pageNo > 1) {
                    pageNo--;
                }
                dismissDialog();
            }
        });
    }

    /**
     * @param isOrder 是否为订单
     * @param type    操作
     * @param id      需求id或订单id
     * @param catename
     */
    private void setOrder(final String isOrder, final String type, String id, final String catename) {
        // Sends an order or request action to SET_ORDER. isOrder "1" keys it by orderid; any other
        // value keys it by nid.
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        if ("1".equals(isOrder)) {
            mHashMap.put("orderid", id);
        } else {
            mHashMap.put("nid", id);
        }
        // "22" is sent as "12", while type itself stays "22" so the success branch can tell the
        // two apart.
        if (type.equals("22")) {
            mHashMap.put("type", "12");
        } else {
            mHashMap.put("type", type);
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单操作", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_订单操作接口", content.toString());
                MessageBean bean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    // Types "12" and "22" open PayFollowFragment with the returned order id and
                    // duration: "22" is titled for this month's fee, "12" for next month's.
                    if ("12".equals(type) || "22".equals(type)) {
                        if ("22".equals(type)) {
                            ((MainFragment)getParentFragment().getParentFragment()).start(PayFollowFragment.newInstance("支付本月服务费", bean.getData().getOrderid(), bean.getData().getDuration(), catename));
                        } else {
                            ((MainFragment)getParentFragment().getParentFragment()).start(PayFollowFragment.newInstance("支付下月服务费", bean.getData().getOrderid(), bean.getData().getDuration(), catename));
                        }
                    } else {
                        // Any other action clears the list, reloads page 1 and shows the server's
                        // message.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        pageNo = 1;
                        getServiceList();
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }
        });
    }


    /**
     * Asks GET_MOBILE for the worker's number on this order and dials it through PhoneUtils. A
     * successful answer without a number does nothing; an error answer shows the server message.
     */
    private void getMobile(String orderid) {
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_MOBILE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(final int statusCode, final String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取阿姨电话接口", content.toString());
                MessageBean bean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    if (bean.getData() != null) {
                        if (!TextUtils.isEmpty(bean.getData().getMobile())) {
                            PhoneUtils.callPhone(mContext, bean.getData().getMobile());
                        }
                    }
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings when the view goes away; the bound views must not be
        // used after this.
        unbinder.unbind();
    }
}
