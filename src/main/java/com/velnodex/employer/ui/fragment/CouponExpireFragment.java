/*
 * Shows a paged, pull-to-refresh list of the coupons requested with type "3", which the class
 * comment calls expired. When the enter animation ends, initReFresh sets up the RecyclerView, the
 * adapter and the refresh listener. Each time the fragment becomes visible, it reloads page 1 if a
 * stored user with an id exists. getList signs the query, posts it, and on success replaces or
 * extends mList depending on pageNo. pageNo is shared state: refresh resets it to 1, load-more
 * adds one, and an empty page, an error reply or a failure takes one back off.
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

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.CouponUnUseAdapter;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已过期优惠券
 */
public class CouponExpireFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    Unbinder unbinder;
    /**
     * The 1-based page sent as "page"; rollbacks happen only while it is above 1, so it never
     * drops below 1.
     */
    private int pageNo = 1;
    private CouponUnUseAdapter mAdapter;
    private static final int RESULT_ISFRESH = 100;//刷新状态码
    /**
     * mList is the list handed to the adapter and grows page by page; mTempList holds the rows of
     * the last non-empty page.
     */
    private List<CouponBean.DataBean> mList = new ArrayList<>();
    private List<CouponBean.DataBean> mTempList = new ArrayList<>();

    /**
     * Takes no parameters, so the arguments bundle stays empty.
     */
    public static CouponExpireFragment newInstance() {

        Bundle args = new Bundle();
        CouponExpireFragment fragment = new CouponExpireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_parent, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // mAdapter and the refresh listener are created here, after the enter animation, not in
        // onCreateView.
        initReFresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // 网络未连接时显示无网络视图
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mAdapter.setEmptyView(viewNowifi);
            TextView retryText = viewNowifi.findViewById(R.id.retry_text);
            retryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smartrefreshlayout.autoRefresh();
                }
            });
        }
        // The user is read again on every visibility change, so a login made elsewhere is picked
        // up.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        // Becoming visible always restarts at page 1, so the next successful reply clears mList
        // before adding rows.
        pageNo = 1;
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getList();
        }
    }

    /**
     * 初始化
     */
    private void initReFresh() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(manager);
        mAdapter = new CouponUnUseAdapter(R.layout.item_coupon_unuse_new);
        // Matches the "type" value that getList sends.
        mAdapter.setType("3");
        // The adapter is given mList itself, so later setNewData(mList) calls show the same list
        // object after it has been cleared or extended.
        mAdapter.setNewData(mList);
        recycleview.setAdapter(mAdapter);
        // Blocks touches on the list while a refresh is running.
        smartrefreshlayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                // Ends the indicator 1000 ms later, whether or not the request has answered by
                // then.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, at page 3 load-more sends page 4; if that page comes back empty,
                // pageNo returns to 3, so the next load-more asks for page 4 again.
                pageNo = pageNo + 1;
                getList();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * 优惠券列表
     */
    private void getList() {
        // Without a stored user id there is nothing to request, so the call does nothing.
        if (mLoginBean == null || mLoginBean.getData() == null || TextUtils.isEmpty(mLoginBean.getData().getId())) {
            return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("type", "3");
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        // The signature is computed over the map before "sign" is added, so it covers id, uuid,
        // type, page and limit only.
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap_优惠券列表", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_COUPON_LIST, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_优惠券列表接口", content.toString());
                CouponBean mCouponBean = new Gson().fromJson(content.toString(), CouponBean.class);
                // A reply counts as valid only when its status equals SUCCESS_CODE and its result
                // is 1.
                if (mCouponBean.getStatus() == UrlAddress.SUCCESS_CODE && mCouponBean.getResult() == 1) {
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNo == 1) {
                        mList.clear();
                    }
                    if (mCouponBean.getData() != null && mCouponBean.getData() != null && mCouponBean.getData().size() > 0) {
                        mTempList.clear();
                        mTempList = mCouponBean.getData();
                        mList.addAll(mTempList);
                    } else {
                        // An empty later page keeps the rows already shown and undoes the
                        // load-more increment.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.setNewData(mList);
                        // After each valid reply, the empty view is set to the coupon_null layout,
                        // replacing any no-network view shown earlier.
                        View mView = LayoutInflater.from(mContext).inflate(R.layout.coupon_null, null);
                        mAdapter.setEmptyView(mView);
                    }
                } else {
                    // On an error reply, the server's message is shown as a toast and a pending
                    // load-more is rolled back.
                    ToastUtils.show(mContext, mCouponBean.getMsg());
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network failure also rolls back, so the same page is requested on the next
                // load-more.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recycleview and smartrefreshlayout are null until the view is bound again.
        unbinder.unbind();
    }
}
