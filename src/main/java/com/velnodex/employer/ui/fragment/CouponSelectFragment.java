/*
 * Lets the user pick one coupon from a list given at creation and returns the choice to the caller
 * as a fragment result. newInstance stores the list in the arguments, onCreate reads it back into
 * mList, and initView hands mList to the adapter once the views are bound. Tapping an item's
 * item_onclick child or the cancel button fills a bundle with show_text, coupon_id, draw_id and
 * coupon_money, sets it as the result with RESULT_OK, then goes back. getList can instead load
 * page 1 of the type "1" coupons from the server and replace the list.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.CouponSelectAdapter;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择优惠券
 */
public class CouponSelectFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    Unbinder unbinder;
    private CouponSelectAdapter mAdapter;
    /**
     * Starts empty and is replaced in onCreate by the list passed to newInstance.
     */
    private List<CouponBean.DataBean> mList = new ArrayList<>();


    /**
     * The cast requires the caller's list to be Serializable, for example an ArrayList; any other
     * list type throws ClassCastException here.
     */
    public static CouponSelectFragment newInstance(List<CouponBean.DataBean> list) {
        Bundle args = new Bundle();
        CouponSelectFragment fragment = new CouponSelectFragment();
        args.putSerializable("data", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mList = (List<CouponBean.DataBean>) getArguments().getSerializable("data");
        }
    }

    @OnClick({R.id.title_back, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The back arrow leaves without setting a result.
                _mActivity.onBackPressed();
                break;
            case R.id.btn_cancel:
                // Cancel still reports RESULT_OK, with all four keys mapped to empty strings.
                Bundle mBundle = new Bundle();
                mBundle.putString("show_text", "");
                mBundle.putString("coupon_id", "");
                mBundle.putString("draw_id", "");
                mBundle.putString("coupon_money", "");
                // The result is set before going back, so it is in place when this fragment is
                // popped.
                setFragmentResult(RESULT_OK, mBundle);
                _mActivity.onBackPressed();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("选择优惠券");
        initView();
    }


    /**
     * 初始化
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(manager);
        mAdapter = new CouponSelectAdapter(R.layout.item_coupon_select);
        recycleview.setAdapter(mAdapter);
        // The child-click listener is attached before the data is set.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mAdapter.setNewData(mList);
    }

    /**
     * item点击事件
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The item is read from the adapter's current data, so it matches whatever list was
            // last passed to setNewData.
            CouponBean.DataBean mDataBean = (CouponBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.item_onclick:
                    String content_text;
                    // Prices arrive as numeric strings and are cut to whole numbers; for example,
                    // fullprice "100.00" and subtprice "10.50" give "满100减10", while fullprice "0"
                    // gives "无门槛10元". A non-numeric string throws NumberFormatException.
                    int mPuFullprice = Double.valueOf(mDataBean.getFullprice()).intValue();
                    String mSubtprice = Double.valueOf(mDataBean.getSubtprice()).intValue() + "";
                    if (mPuFullprice == 0) {
                        content_text = "无门槛" + mSubtprice + "元";
                    } else {
                        content_text = "满" + mPuFullprice + "减" + mSubtprice;
                    }
                    // coupon_money uses the same truncated subtprice, so "10.50" is returned as
                    // "10".
                    String coupon_money = "" + Double.valueOf(mDataBean.getSubtprice()).intValue();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("show_text", content_text);
                    mBundle.putString("coupon_id", mDataBean.getId());
                    mBundle.putString("draw_id", mDataBean.getDrawid());
                    mBundle.putString("coupon_money", coupon_money);
                    setFragmentResult(RESULT_OK, mBundle);
                    _mActivity.onBackPressed();
                    break;
            }
        }
    };

    /**
     * 优惠券列表
     */
    private void getList() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Needs mLoginBean and its data to be set before this runs, because the id and uuid are
        // read without a check.
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("type", "1");
        // Always asks for the first page only, up to AppConfig.pageSize rows.
        mHashMap.put("page", "1");
        mHashMap.put("limit", AppConfig.pageSize);
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap_优惠券列表", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_COUPON_LIST, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_优惠券列表接口", content.toString());
                CouponBean mCouponBean = new Gson().fromJson(content.toString(), CouponBean.class);
                // Only a non-empty reply replaces mList; the status is not checked, and an empty
                // reply leaves the current list in place.
                if (mCouponBean.getData() != null && mCouponBean.getData() != null && mCouponBean.getData().size() > 0) {
                    mList = mCouponBean.getData();
                    mAdapter.setNewData(mList);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure leaves the list as it was.
                super.onFailure(error);
            }
        });
    }
}
