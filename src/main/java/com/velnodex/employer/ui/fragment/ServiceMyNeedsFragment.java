/*
 * Shows the logged-in user's posted needs as a paged, pull-to-refresh list built from the
 * order-list endpoint, with each request's parameters signed. onSupportVisible reloads the user
 * and starts again at page 1. Refresh and load-more set pageNo and call getServiceList, which
 * fills mList and hands it to the adapter. Row taps and the adapter's text-button callbacks lead
 * to several places: detail screens opened through the grandparent MainFragment, an edit screen, a
 * cancel-match popup, or a delete confirmation that posts to the set-order endpoint and reloads
 * page 1. pageNo is shared by all of these paths, and it is stepped back when a later page fails
 * or comes back empty.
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
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.OrderlistBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.adapter.ServiceMyNeedsAdapter;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.BjCancleMatchOrderPopupWindow;
import com.velnodex.employer.view.RecyclerViewNoBugLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务-我的需求
 */
public class ServiceMyNeedsFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    Unbinder unbinder;
    /**
     * Holds the rows of every page loaded so far. The same instance is passed to the adapter
     * through setNewData, so clearing it empties the visible list.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mList;
    /**
     * Reassigned to each response's page list before that page's rows are appended to mList.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mTempList;
    private ServiceMyNeedsAdapter mAdapter;
    /**
     * One-based page number used by the next request. Refresh, load-more, the cancel popup and the
     * delete reload all change it.
     */
    int pageNo = 1;

    public static ServiceMyNeedsFragment newInstance() {
        Bundle args = new Bundle();
        ServiceMyNeedsFragment fragment = new ServiceMyNeedsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // The layout must contain both recycleview and smartrefreshlayout, because the binding
        // requires both views.
        view = inflater.inflate(R.layout.fragment_service_tobeconfirmed, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initReFresh();
        // This must run after initReFresh, because mAdapter is created there. The operation code
        // comes from the adapter as a string; any code not handled by the switch is ignored.
        mAdapter.setOnClickMyTextView((myOperate, orderlistBean) -> {
            // Edit and detail screens are started on the grandparent MainFragment, so they open
            // above this fragment's parent container.
            switch (myOperate) {
                //修改按钮
                case "17":
                    ((MainFragment) ServiceMyNeedsFragment.this.getParentFragment().getParentFragment()).start(AddNeedsFragment.newInstance(orderlistBean.getCateid(), orderlistBean.getCatename(), "1", orderlistBean.getId()));
                    break;
                //删除按钮
                case "18":
                    deleteOrderDialog(orderlistBean);
                    break;
                case "19"://取消匹配需求
                    // When the popup reports a selection, the list is fetched again from page 1.
                    new BjCancleMatchOrderPopupWindow(mActivity, orderlistBean.getId())
                            .setmItemsOnClick((postion) -> {
                                pageNo = 1;
                                getServiceList();
                            });
                    break;
                // Code "21" routes through startDetail, the same path as tapping a row.
                case "21":
                    startDetail(orderlistBean);
                    break;
            }
        });
    }

    private void initReFresh() {
        mList = new ArrayList<>();
        mTempList = new ArrayList<>();
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recycleview.getItemAnimator()).setSupportsChangeAnimations(false);
        recycleview.getItemAnimator().setChangeDuration(0);
        mAdapter = new ServiceMyNeedsAdapter(R.layout.item_service_my_meeds);
        recycleview.setAdapter(mAdapter);
        // Child clicks go to onItemChildClickListener, which acts only on the linear_item id.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        smartrefreshlayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the response clear mList before adding rows.
                pageNo = 1;
                getServiceList();
                // The indicator closes after a fixed 1000 ms, because the request is asynchronous
                // and is not awaited here.
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageNo is advanced before the request and stepped back if that page fails or is
                // empty. For example, on page 3 with no more rows it becomes 4, returns to 3, and
                // the next load-more asks for 4 again.
                pageNo++;
                getServiceList();
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * Only the status id chooses the screen; any status other than 10 to 13 opens nothing.
     */
    private void startDetail(OrderlistBean.DataBeanX.DataBean orderlistBean) {
        //状态 10、11、13 进入需求匹配页，12 进入取消详情页
        if (10 == orderlistBean.getStatus().getId()
                || 11 == orderlistBean.getStatus().getId()
                || 13 == orderlistBean.getStatus().getId()) {
            Bundle bundle = new Bundle();
            bundle.putString("nid", orderlistBean.getId());
            bundle.putString("catename", orderlistBean.getCatename());
            bundle.putString("cateid", orderlistBean.getCateid());
            // Only the matching screen receives the status, converted to a string.
            bundle.putString("needstatus", String.valueOf(orderlistBean.getStatus().getId()));
            ((MainFragment) getParentFragment().getParentFragment()).start(NeedMatchingFragment.Companion.newInstance(bundle));
        } else if (12 == orderlistBean.getStatus().getId()) {
            Bundle bundle = new Bundle();
            bundle.putString("nid", orderlistBean.getId());
            bundle.putString("catename", orderlistBean.getCatename());
            bundle.putString("cateid", orderlistBean.getCateid());
            ((MainFragment) getParentFragment().getParentFragment()).start(CancelOrderDetailFragment.Companion.newInstance(bundle));

        }
    }

    /**
     * Without a logged-in user no request is made. The response handler branches on the page that
     * was requested, not on the current pageNo.
     */
    final void getServiceList() {
        // Without a user, an advance from load-more is undone, so the next attempt requests the
        // same page again.
        if (mLoginBean == null || mLoginBean.getData() == null) {
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        // pageNo is captured here because a refresh or another load-more can change it before this
        // response arrives.
        final int requestPage = pageNo;
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("scene", "2");
        mHashMap.put("type", "6");
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        // The signature covers every entry put before it, so any new parameter must be added above
        // this line to be included.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单列表待服务", mHashMap.toString());
        // The blocking dialog is shown only for the first page; both callbacks dismiss it.
        if (pageNo == 1) {
            showDialog();
        }
        HttpUtils.post(mContext, UrlAddress.ORDER_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单列表接口", content.toString());
                OrderlistBean bean = new Gson().fromJson(content.toString(), OrderlistBean.class);
                // A response counts as success only when status equals SUCCESS_CODE and result is
                // 1.
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    if (requestPage == 1) {
                        mList.clear();
                    }
                    if (bean.getData() != null && bean.getData().getData() != null && bean.getData().getData().size() > 0) {
                        mTempList.clear();
                        // The clear above empties the previous page's list object, whose rows have
                        // already been copied into mList. The field then points at this response's
                        // list.
                        mTempList = bean.getData().getData();
                        mList.addAll(mTempList);
                    } else {
                        // An empty page returns pageNo to the last page that had data.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                    mAdapter.setNewData(mList);
                    // On each successful response a new empty view is inflated and attached; the
                    // adapter displays it only when mList has no rows.
                    View mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.service_null, null);
                    TextView tv_desc = mEmptyView.findViewById(R.id.tv_desc);
                    tv_desc.setText("暂无需求");
                    mAdapter.setEmptyView(mEmptyView);
                } else {
                    // The server's message is shown, and the page advance is undone without
                    // touching the list.
                    ToastUtils.show(mContext, bean.getMsg());
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                LogUtils.e("content_获取服务列表", error.toString());
                // A network failure leaves mList and the adapter as they were.
                if (pageNo > 1) {
                    pageNo--;
                }
                dismissDialog();
            }
        });
    }


    /**
     * 点击列表项
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // This guard stops the position lookup from running when the adapter holds no data.
            if (adapter.getData().size() <= 0) {
                return;
            }
            OrderlistBean.DataBeanX.DataBean content = (OrderlistBean.DataBeanX.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.linear_item:
                    startDetail(content);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The message comes from the row's delmsg. Confirming sends operation "8" for the row's id;
     * cancelling does nothing.
     */
    private void deleteOrderDialog(OrderlistBean.DataBeanX.DataBean orderBean) {
        final String str = "删除需求";
        new DialogUtils(mContext).builder().setTitle(str)
                .setMsg(orderBean.getDelmsg())
                .setCancleButton("取消", v -> {
                })
                .setMakesureButton("确定", v -> setOrder("8", orderBean.getId(), orderBean.getCatename()))
                .show();
    }

    /**
     * 提交订单操作
     *
     * @param type     订单操作类型
     */
    private void setOrder(final String type, String orderId, String catename) {
        // Requires a logged-in mLoginBean. The only caller is the delete dialog, which is shown
        // for rows loaded while logged in.
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", orderId);
        mHashMap.put("type", type);
        // The signature covers id, uuid, nid and type.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_订单操作接口", content.toString());
                MessageBean mMessageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (mMessageBean.getStatus() == UrlAddress.SUCCESS_CODE && mMessageBean.getResult() == 1) {
                    // The list is cleared and redrawn at once, so the affected row disappears
                    // before page 1 is fetched again.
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
                // On failure nothing is shown, and the list stays as it was.
                super.onFailure(error);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // When offline, the adapter shows viewNowifi. Its retry text calls autoRefresh, which goes
        // through onRefresh and therefore page 1.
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
        // The user is read again each time the fragment becomes visible, and the list restarts at
        // page 1. A request is made only when the user has a non-empty id.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        pageNo = 1;
        if (mLoginBean != null && mLoginBean.getData() != null) {
            if (!TextUtils.isEmpty(mLoginBean.getData().getId())) {
                getServiceList();
            }
        }
    }
}
