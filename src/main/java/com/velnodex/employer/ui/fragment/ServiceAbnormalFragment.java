/*
 * Shows a paged, pull-to-refresh list of the signed-in user's orders, fetched from the order-list
 * endpoint with scene 2 and type 4. initReFresh sets up the RecyclerView, the adapter and the
 * refresh listener once the view exists. Each time the fragment becomes visible it reloads page 1;
 * pull-down resets pageNo and load-more advances it before calling getServiceList. Responses
 * replace or extend mList, which backs the adapter, and an empty or failed page steps pageNo back.
 * Tapping a row opens a detail screen, and the delete control confirms and then posts an order
 * operation that reloads the list from page 1.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.OrderlistBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.adapter.ServiceAbnormalAdapter;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 异常数据
 */
public class ServiceAbnormalFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; after that the bound
     * view fields are null.
     */
    Unbinder unbinder;

    /**
     * Page number starting at 1, sent as the page parameter. It is reset to 1 on show, on
     * pull-down and after an order operation, incremented on load-more, and stepped back when that
     * page returns nothing or fails.
     */
    private int pageNo = 1;
    private ServiceAbnormalAdapter mAdapter;
    /**
     * Rows of every page loaded so far. This same list is handed to the adapter, so clearing it
     * empties what is shown.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mList;
    /**
     * Holds the rows of the latest non-empty page until they are appended to mList.
     */
    private List<OrderlistBean.DataBeanX.DataBean> mTempList;

    public static ServiceAbnormalFragment newInstance() {

        Bundle args = new Bundle();
        ServiceAbnormalFragment fragment = new ServiceAbnormalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout must contain the recycleview and smartrefreshlayout ids, or bind throws.
        View view = inflater.inflate(R.layout.fragment_service_tobeconfirmed, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run after binding, because it configures the bound views and creates mAdapter and
        // the lists that onSupportVisible and getServiceList use.
        initReFresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        //判断网络是否连接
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

        // The user is reread on every show, so changes to the stored user are picked up. The load
        // runs only with a non-empty user id, since getServiceList reads the id and uuid without
        // checks.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        pageNo = 1;
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getServiceList();
        }
    }

    /**
     * Cancel does nothing. Confirm calls setOrder with ordertype "1", so the item's id is sent as
     * orderid, together with type "8".
     */
    private void deleteOrderDialog(OrderlistBean.DataBeanX.DataBean item) {
        new DialogUtils(mContext).builder()
                .setTitle("删除订单")
                .setMsg("确定要删除该订单吗？")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {

                    }
                })
                .setMakesureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View mView) {
                        setOrder("1", "8", item.getId());
                    }
                }).show();

    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter mAdapter, View view, int position) {
            // The row is taken from the adapter's data, which is mList, at the clicked position.
            OrderlistBean.DataBeanX.DataBean mBean = (OrderlistBean.DataBeanX.DataBean) mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.delete_text:
                    // 删除
                    deleteOrderDialog(mBean);
                    break;
                case R.id.item_linear:
                    // 任务订单 or 服务订单
                    if ("1".equals(mBean.getOrdertype())) {
                        //任务
                        ((MainFragment) getParentFragment().getParentFragment()).start(ServiceProcterDetailFragment.newInstance(mBean.getId()));
                    } else {
                        //服务
                        if (mBean.getStatus().getId() == 1 || mBean.getStatus().getId() == 2) {
                            if (mBean.getAbnstatus() != null && mBean.getAbnstatus().getId() == 4) {
                                ((MainFragment) getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(mBean.getId()));
                            }
                        } else {
                            ((MainFragment) getParentFragment().getParentFragment()).start(ServiceDetailFragment.newInstance(mBean.getId()));
                        }
                    }

                    break;
            }
        }
    };

    /**
     * 初始化刷新数据
     */
    private void initReFresh() {
        // Both lists are created here, so getServiceList must not run before onViewCreated.
        mList = new ArrayList<>();
        mTempList = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);

        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(llm);

        mAdapter = new ServiceAbnormalAdapter(R.layout.item_service_abnormal);
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);

        //smartRefresh相关操作
        smartrefreshlayout.setDisableContentWhenRefresh(true);
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
                    getServiceList();
                }
                // The spinner ends after a fixed one-second delay, whenever the request actually
                // returns.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; getServiceList's callbacks step it back
                // if the page is empty or fails.
                pageNo++;
                getServiceList();
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    /**
     * 获取服务列表
     */
    private void getServiceList() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());            //用户id
        mHashMap.put("uuid", mLoginBean.getData().getUuid());        //用户uuid
        mHashMap.put("scene", "2");
        mHashMap.put("type", "4");
        mHashMap.put("page", String.valueOf(pageNo));                //	第几页
        mHashMap.put("limit", AppConfig.pageSize);                  //	限制条数
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        // The signature is computed over every parameter put so far, so sign must be added last,
        // after all the others.
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap_订单列表4", mHashMap.toString());

        // Only first-page loads show the progress dialog; both the success and failure callbacks
        // dismiss it.
        if (pageNo == 1) {
            showDialog();
        }

        // Captures the page this request was made for, so a page-1 response clears mList even if
        // pageNo has changed since.
        final int requestPage = pageNo;
        com.velnodex.employer.http.HttpUtils.post(mContext, UrlAddress.ORDER_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                super.onSuccess(status, content);
                LogUtils.e("content_获取订单列表接口", content.toString());
                OrderlistBean orderlistBean = new Gson().fromJson(content.toString(), OrderlistBean.class);
                // Success needs both the status equal to SUCCESS_CODE and a result of 1; anything
                // else toasts the server message.
                if (orderlistBean.getStatus() == UrlAddress.SUCCESS_CODE && orderlistBean.getResult() == 1) {
                    if (requestPage == 1) {
                        mList.clear();
                    }
                    if (orderlistBean.getData() != null && orderlistBean.getData().getData() != null && orderlistBean.getData().getData().size() > 0) {
                        mTempList.clear();
                        mTempList = orderlistBean.getData().getData();
                        mList.addAll(mTempList);
                    } else {
                        // An empty page undoes the load-more increment. For example, pageNo 3 with
                        // no rows goes back to 2, so the next load-more asks for page 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                    // mList is handed to the adapter on every success. The empty view is set
                    // afterwards, so an empty result shows the service_null layout.
                    mAdapter.setNewData(mList);

                    View mView = LayoutInflater.from(mContext).inflate(R.layout.service_null, null);
                    mAdapter.setEmptyView(mView);

                } else {
                    ToastUtils.show(mContext, orderlistBean.getMsg());
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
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
     * 订单操作
     */
    private void setOrder(String ordertype, String type, String targetId) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        if ("1".equals(ordertype)) {
            mHashMap.put("orderid", targetId);
        } else {
            mHashMap.put("nid", targetId);
        }
        mHashMap.put("type", type);
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap", mHashMap.toString());

        com.velnodex.employer.http.HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int status, String content) {
                super.onSuccess(status, content);
                LogUtils.e("content_订单操作接口", content.toString());
                MessageBean messageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    // The list is cleared and reloaded from the first page.
                    mList.clear();
                    // Redrawing at once removes the old rows before the page-1 reload answers.
                    mAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    getServiceList();
                    ToastUtils.show(mContext, messageBean.getMsg());
                } else {
                    ToastUtils.show(mContext, messageBean.getMsg());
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
        // Releases the bound views, which must not be touched after this.
        unbinder.unbind();
    }
}
