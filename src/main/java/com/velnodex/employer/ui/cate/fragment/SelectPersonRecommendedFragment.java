/*
 * Shows the recommended workers for one service category and need, and fetches the list from the
 * server whenever the fragment becomes visible. onCreate reads the arguments stored by
 * newInstance, and onViewCreated builds the list and its empty view. getAuntList then posts a
 * signed request, and its result replaces the adapter data. Tapping an item's select text opens a
 * detail page through the parent fragment, which must be a NeedMatchingFragment, and every detail
 * page opened receives the nid and catename values unchanged.
 */
package com.velnodex.employer.ui.cate.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velnodex.employer.bean.AuntRecomBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.cate.adapter.SelectPersonRecomAdapter;
import com.velnodex.employer.ui.fragment.AuntDetailWebPageFragment;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe 描述：阿姨列表--推荐服务的阿姨
 */

public class SelectPersonRecommendedFragment extends BaseFragment {
    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; the bound recycleview is
     * usable only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Sent as "nid" in the list request and passed on to each detail page; stays null if the
     * fragment has no arguments.
     */
    private String nidStr;//关联数据
    private String catenameStr;//服务分类名称
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private SelectPersonRecomAdapter mAdapter;

    private List<AuntRecomBean.DataBean> auntList;//推荐的阿姨


    /**
     * The keys "nid" and "catename" must match the ones read in onCreate; either value may be null
     * and is stored as given.
     */
    public static SelectPersonRecommendedFragment newInstance(String nid, String catename) {
        Bundle args = new Bundle();
        SelectPersonRecommendedFragment fragment = new SelectPersonRecommendedFragment();
        args.putString("nid", nid);
        args.putString("catename", catename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the fragment was built without newInstance, and then
        // both fields stay null.
        if (getArguments() != null) {
            nidStr = getArguments().getString("nid");
            catenameStr = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycleview_only, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecycle must run before getAuntList, because the response handler writes into
        // mAdapter.
        initRecycle();

        getAuntList();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The list is fetched again each time the fragment is shown, so it picks up server changes
        // after returning from a detail page; on first display it is requested both here and in
        // onViewCreated.
        getAuntList();
    }

    private void initRecycle() {
        auntList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(manager);
        mAdapter = new SelectPersonRecomAdapter(R.layout.item_selectperson);
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // The empty view is inflated without a parent, and the adapter shows it only while its
        // data list is empty. Its text is set once here as a fixed prefix followed by catenameStr,
        // so catenameStr must already be read in onCreate.
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_person_recom, null);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText("暂无优质" + catenameStr);
        mAdapter.setEmptyView(view);

    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's current data, which is the list from the most recent
            // setNewData.
            AuntRecomBean.DataBean bean = (AuntRecomBean.DataBean) adapter.getData().get(position);
            // Only the select_text child is handled. The cast of getParentFragment to
            // NeedMatchingFragment throws if the fragment is hosted anywhere else. An isbook value
            // of 1 passes "4" as the first argument, and any other value passes "3".
            switch (view.getId()) {
                case R.id.select_text:
                    //已预约和未预约的阿姨打开不同类型的详情页
                    if (1 == bean.getIsbook()) {
                        ((NeedMatchingFragment) getParentFragment()).start(AuntDetailWebPageFragment.Companion.newInstance("4", bean.getId(), bean.getSid(), nidStr, catenameStr));
                    } else {
                        ((NeedMatchingFragment) getParentFragment()).start(AuntDetailWebPageFragment.Companion.newInstance("3", bean.getId(), bean.getSid(), nidStr, catenameStr));
                    }
                    break;
            }

        }
    };

    private void getAuntList() {
        showDialog();
        // The sign entry is added last, so getSign receives a map holding only the id, uuid and
        // nid entries.
        HashMap<String, String> mHashMap = new HashMap<>();
        // mLoginBean comes from the base fragment and must hold a logged-in user, since its id and
        // uuid are read here.
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", nidStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取推荐的优质阿姨接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_SUPERAUNT, mHashMap,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        super.onSuccess(statusCode, response);
                        // The loading dialog opened by showDialog is closed on both success and
                        // failure, before the response is parsed.
                        dismissDialog();
                        LogUtils.e("content_获取推荐的优质阿姨接口", response.toString());
                        AuntRecomBean bean = new Gson().fromJson(response.toString(), AuntRecomBean.class);
                        // Both the status code and the result must match. Otherwise the list stays
                        // as it was and the server message is shown as a toast.
                        if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                            auntList = bean.getData();
                            mAdapter.setNewData(auntList);
                        } else {
                            ToastUtils.show(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // A failure only closes the dialog; the current data or empty view stays
                        // in place and no message is shown.
                        dismissDialog();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
