/*
 * Lets the user pick a service category from a two-column grid. onViewCreated sets up the
 * RecyclerView with a CateAdapter, registers the child-click listener and fetches the categories
 * with a signed GET_CATE post. A successful response replaces the adapter's data. A tap on a
 * category's cate_linear opens one of three screens, chosen by the category's action value, but
 * only when AppContext.isAllOpendCity is set. onSupportVisible and onSupportInvisible work as a
 * pair: the first gets a message id while the user is logged in, and the second sends a log entry
 * with it.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CateBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.CateAdapter;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

/**选择阿姨类别
 * */
public class CateSelectFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;

    private CateAdapter mAdapter;
    /**
     * Set in onSupportVisible only when the user is logged in. onSupportInvisible sends a log only
     * when this is non-empty.
     */
    private String msgidStr;
    public static CateSelectFragment newInstance() {
        
        // The arguments bundle is empty. Nothing in this fragment reads it.
        Bundle args = new Bundle();
        CateSelectFragment fragment = new CateSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cateselect,container,false);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("选择服务类别");
        // The grid has two columns, so categories fill it two per row.
        recycleview.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycleview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new CateAdapter(R.layout.item_cate);
        mAdapter = new CateAdapter(R.layout.item_cate);
        recycleview.setAdapter(mAdapter);
        // Only clicks on child views reach onItemclickListener, and it acts only on cate_linear.
        mAdapter.setOnItemChildClickListener(onItemclickListener);
        getSelectCate();
    }


    @OnClick({R.id.title_back})
    public void setViewOncliked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;

        }
    }


    /**
     * Choosing the screen: action "1" opens ServiceCateFragment, action "3" opens LoadUrlFragment
     * with the category's url, and any other action, null included, opens AddNeedsFragment.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemclickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's current data, which holds the CateBean.DataBean
            // list from the last successful load.
            CateBean.DataBean cate = (CateBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cate_linear:
                    if(cate!=null){
                        // The city check comes first. When it fails, a toast explains why and the
                        // click check is never reached.
                        if(AppContext.isAllOpendCity){
                            // When isClickAllowed returns false the tap is dropped with no
                            // message.
                            if(StringUtils.isClickAllowed()){
                                if("1".equals(cate.getAction())){
                                    start(ServiceCateFragment.Companion.newInstance());
                                }else if("3".equals(cate.getAction())){
                                    Bundle bundle = new Bundle();
                                    // LoadUrlFragment receives the fixed comefrom value 6 together
                                    // with the url taken from the category.
                                    bundle.putInt("comefrom", 6);
                                    bundle.putString("loadurl", cate.getUrl());
                                    start(LoadUrlFragment.newInstance(bundle));
                                }else {
                                    // Passes the category's id and name with the fixed values "0"
                                    // and "".
                                    start(AddNeedsFragment.newInstance(cate.getId(),cate.getName(),"0",""));
                                }
                            }
                        }else {
                            ToastUtils.show(mContext,"你选择的城市未开通服务，请重新选择城市");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 获取分类接口
     */
    private void getSelectCate() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("platform", "1");
        mHashMap.put("firstpage", "0");
        // The sign is added last, after the platform "1" and firstpage "0" entries passed to
        // getSign.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CATE, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取分类", response.toString());
                CateBean cateBean = new Gson().fromJson(response.toString(), CateBean.class);
                if (200 == cateBean.getStatus() && 1 == cateBean.getResult()) {
                    // This relies on getData() being non-null when both status and result signal
                    // success.
                    LogUtils.i("CateSelect", "--" + cateBean.getData().size());
                    mAdapter.setNewData(cateBean.getData());
                } else {
                    ToastUtils.show(mContext, cateBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The user is read again from AppConfig each time the fragment becomes visible, so
        // onSupportInvisible logs against that same user.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        // The message id is only fetched when the isLogin preference is true. Otherwise msgidStr
        // keeps whatever value it had before.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79ad525328d0203900002a");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The log call uses the same constant as the call in onSupportVisible, so the two calls
        // match.
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79ad525328d0203900002a", msgidStr);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls titleBack, titleText and recycleview and removes the back button's listener.
        unbinder.unbind();

    }
}
