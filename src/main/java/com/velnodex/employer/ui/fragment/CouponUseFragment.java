/*
 * Shows a paged list of coupons that the server returns for type "2", using CouponUnUseAdapter
 * with type "2", with pull-to-refresh and load-more. Adapter setup waits for the enter animation
 * to end, and each time the fragment becomes visible, page 1 is requested again. getList posts a
 * signed request built from the stored user's id and uuid. Its handler replaces or appends to
 * mList depending on pageNo, and rolls pageNo back when a later page returns empty or fails. Items
 * have no click handling here.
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

public class CouponUseFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    Unbinder unbinder;

    /**
     * The single list shared with the adapter; a successful page-1 reply clears it, and later
     * pages append to it.
     */
    private List<CouponBean.DataBean> mList = new ArrayList<>();
    /**
     * Points at the last non-empty page received; it is swapped for the response list instead of
     * copied into.
     */
    private List<CouponBean.DataBean> mTempList = new ArrayList<>();

    /**
     * 1-based page number sent as "page"; it is raised before load-more and lowered again if that
     * page brings nothing or fails.
     */
    private int pageNo = 1;//页码码
    private CouponUnUseAdapter mAdapter;

    private static final int RESULT_ISFRESH = 100;

    public static CouponUseFragment newInstance() {
        Bundle args = new Bundle();
        CouponUseFragment fragment = new CouponUseFragment();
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
        // initReFresh runs after the enter animation, so until then mAdapter is null and the null
        // checks below skip it.
        initReFresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Offline with an adapter ready, the no-network view is shown, and tapping its retry text
        // triggers autoRefresh, which reloads from page 1.
        if (!NetWorkUtils.isNetworkConnected(mContext) && mAdapter != null) {
            mAdapter.setEmptyView(viewNowifi);
            TextView tv = viewNowifi.findViewById(R.id.retry_text);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smartrefreshlayout.autoRefresh();
                }
            });
        }

        //优惠券列表
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        // Starting again at page 1 makes each return to this screen replace the list rather than
        // extend it.
        pageNo = 1;
        // The list is requested only for a logged-in user with a non-empty id.
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getList();
        }
    }

    /**
     * Sets up a vertical list, binds the adapter to mList with type "2" and connects refresh and
     * load-more to getList.
     */
    private void initReFresh() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //0 为水平布局，1 为垂直布局
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(layoutManager);
        mAdapter = new CouponUnUseAdapter(R.layout.item_coupon_unuse_new);
        mAdapter.setType("2");
        mAdapter.setNewData(mList);
        recycleview.setAdapter(mAdapter);
        // Disables touches on the content while refreshing, so the list cannot be used while mList
        // may be swapped out.
        smartrefreshlayout.setDisableContentWhenRefresh(true);
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                // The indicator closes after a fixed second, because getList returns before the
                // reply arrives.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, on page 4 a load-more requests page 5; an empty page 5 sets pageNo
                // back to 4.
                pageNo++;
                getList();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * 优惠券列表
     */
    private void getList() {
        if (mLoginBean == null || mLoginBean.getData() == null || TextUtils.isEmpty(mLoginBean.getData().getId())) {
            return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        // Type "2" is the only request parameter that differs from CouponUnUseFragment's request.
        mHashMap.put("type", "2");
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        // Signed over id, uuid, type, page and limit; "sign" is added after the signature is
        // computed.
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap_优惠券列表", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_COUPON_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_优惠券列表接口", content.toString());
                {//解析数据
                    CouponBean mCouponBean = new Gson().fromJson(content.toString(), CouponBean.class);
                    // Success needs status equal to SUCCESS_CODE and result equal to 1; any other
                    // reply shows the server message and rolls back a later page.
                    if (mCouponBean.getStatus() == UrlAddress.SUCCESS_CODE && mCouponBean.getResult() == 1) {
                        // A first-page reply replaces everything; other pages keep earlier items
                        // and add after them.
                        if (pageNo == 1) {
                            mList.clear();
                        }
                        // With an empty first page, mList stays empty and the adapter shows the
                        // empty view inflated below.
                        if (mCouponBean.getData() != null && mCouponBean.getData() != null && mCouponBean.getData().size() > 0) {
                            mTempList.clear();
                            mTempList = mCouponBean.getData();
                            mList.addAll(mTempList);
                        } else if (pageNo > 1) {
                            pageNo--;
                        }
                        if (mAdapter != null) {
                            mAdapter.setNewData(mList);
                            // The empty view is inflated again on each successful reply and
                            // appears only while mList has no items.
                            View viewEmptyView = LayoutInflater.from(mContext).inflate(R.layout.coupon_null, null);
                            mAdapter.setEmptyView(viewEmptyView);
                        }
                    } else {
                        ToastUtils.show(mContext, mCouponBean.getMsg());
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Only pages after the first are rolled back on failure; pageNo never goes below
                // 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed.
        unbinder.unbind();
    }
}
