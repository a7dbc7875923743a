/*
 * Shows a paged list of coupons that the server returns for type "1", with pull-to-refresh and
 * load-more, and a use button that opens a service category screen. The views are bound in
 * onCreateView, but the adapter and refresh listeners are built only after the enter animation
 * ends. Each time the fragment becomes visible, page 1 is requested again. getList sends a signed
 * request with the stored user's id and uuid. Its response handler either replaces or extends the
 * shared mList, depending on pageNo, and steps pageNo back when a later page returns nothing or
 * fails.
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
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.CouponUnUseAdapter;
import com.velnodex.employer.ui.mine.fragment.MineYouhuiquanFragment;
import com.velnodex.employer.utils.FastClick;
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

public class CouponUnUseFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    Unbinder unbinder;

    /**
     * The one list handed to the adapter; pages are appended to it, and it is cleared only when a
     * page-1 request succeeds.
     */
    private List<CouponBean.DataBean> mList = new ArrayList<>();
    /**
     * Holds the most recent non-empty page; it is reassigned to the parsed response list rather
     * than filled element by element.
     */
    private List<CouponBean.DataBean> mTempList = new ArrayList<>();

    /**
     * 1-based page sent as "page"; load-more raises it before the request, and an empty or failed
     * later page lowers it again, so it tracks the last page that loaded.
     */
    private int pageNo = 1;//页码码
    private CouponUnUseAdapter mAdapter;

    private static final int RESULT_ISFRESH = 100;

    public static CouponUnUseFragment newInstance() {
        Bundle args = new Bundle();
        CouponUnUseFragment fragment = new CouponUnUseFragment();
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

    /**
     * mAdapter is created here, so it stays null until the enter animation ends; onSupportVisible
     * and the response handler check for null for that reason.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        initReFresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // When offline, the adapter shows the no-network view, and its retry text calls
        // autoRefresh, which goes through onRefresh and reloads page 1.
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
        // Resetting to page 1 means returning to this screen replaces the list instead of
        // appending to it.
        pageNo = 1;
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getList();
        }
    }

    /**
     * Repeats the visible-screen reload for callers outside this fragment; mAdapter is used here
     * without a null check, so it must run only after initReFresh.
     */
    public void refresh() {
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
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
        pageNo = 1;
        if (mLoginBean != null && mLoginBean.getData() != null && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getList();
        }
    }

    /**
     * Builds the vertical list, binds the adapter directly to mList with type "1", registers the
     * use-button listener and wires refresh and load-more to getList.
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
        mAdapter.setType("1");
        mAdapter.setNewData(mList);
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // Blocks touches on the list while a refresh is running, so the list cannot be used while
        // mList may be replaced.
        smartrefreshlayout.setDisableContentWhenRefresh(true);
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getList();
                // The request is asynchronous, so the refresh indicator is simply closed after one
                // second, whether or not the reply has arrived.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with pages 1 and 2 shown, load-more asks for page 3; if page 3 is
                // empty, pageNo drops back to 2 and the next load-more asks for 3 again.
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
        // No request is sent without a logged-in user that has a non-empty id.
        if (mLoginBean == null || mLoginBean.getData() == null || TextUtils.isEmpty(mLoginBean.getData().getId())) {
            return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("type", "1");
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        // The sign is computed over the five parameters before "sign" itself is put in the map, so
        // it is not part of its own input.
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
                    // A reply counts as success only when both status equals SUCCESS_CODE and
                    // result is 1; otherwise the server message is shown.
                    if (mCouponBean.getStatus() == UrlAddress.SUCCESS_CODE && mCouponBean.getResult() == 1) {
                        // Page 1 replaces the contents, and later pages are appended after the
                        // existing items.
                        if (pageNo == 1) {
                            mList.clear();
                        }
                        // An empty first page leaves mList cleared, so the adapter falls back to
                        // the empty view set below.
                        if (mCouponBean.getData() != null && mCouponBean.getData() != null && mCouponBean.getData().size() > 0) {
                            mTempList.clear();
                            mTempList = mCouponBean.getData();
                            mList.addAll(mTempList);
                        } else if (pageNo > 1) {
                            pageNo--;
                        }
                        if (mAdapter != null) {
                        mAdapter.setNewData(mList);
                        // A new empty view is inflated on every successful reply, and the adapter
                        // shows it only while mList is empty.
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
                // A failed load-more returns to the previous page; a failed page-1 request leaves
                // pageNo at 1 and mList unchanged.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }


    /**
     * 待使用
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The tapped coupon is read from the adapter's data at the reported position.
            CouponBean.DataBean couponBean = (CouponBean.DataBean) adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.tv_can_use) {
                // Only coupons whose iscanuse is "1" navigate, and FastClick drops repeated taps;
                // the parent fragment must be a MineYouhuiquanFragment, or the cast throws.
                if ("1".equals(couponBean.getIscanuse()) && !FastClick.isFastClick()) {
                    ((MineYouhuiquanFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                }
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the view fields do not outlive the destroyed view.
        unbinder.unbind();
    }
}
