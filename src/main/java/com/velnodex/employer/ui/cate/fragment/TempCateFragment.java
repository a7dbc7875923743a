/*
 * Shows the service categories in a two-column grid and routes a tap on a category by its action.
 * Action "1" opens the service category page, and action "3" opens a web page with the item's url.
 * Any other action first checks whether a new need may be posted. Users who are not logged in go
 * straight to the add-need page. Logged-in users get a server check, which either opens that page
 * or opens a dialog pointing to the need already being matched in that category. Each show and
 * hide of the fragment is also paired with an analytics message id and log.
 */
package com.velnodex.employer.ui.cate.fragment;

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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseMainFragment;
import com.velnodex.employer.bean.CateBean;
import com.velnodex.employer.bean.GetCheckMatchNeedsBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.adapter.CateAdapter;
import com.velnodex.employer.ui.fragment.AddNeedsFragment;
import com.velnodex.employer.ui.fragment.LoadUrlFragment;
import com.velnodex.employer.ui.fragment.ServiceCateFragment;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.GsonUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * @describe 描述：分类列表页面
 */

public class TempCateFragment extends BaseMainFragment {
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those calls.
     */
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private CateAdapter mAdapter;
    /**
     * Analytics message id fetched in onSupportVisible and used in onSupportInvisible; it is null
     * when no user was logged in at the latest show.
     */
    private String msgidStr;


    public static TempCateFragment newInstance() {
        Bundle args = new Bundle();
        TempCateFragment fragment = new TempCateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cateselect, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records an analytics event each time the view is created.
        MobclickAgent.onEvent(mContext, "fenlei_ye");
        titleText.setText("服务分类");
        // INVISIBLE hides the back button but keeps its space in the title bar.
        titleBack.setVisibility(View.INVISIBLE);
        initRecycle();

        // The request is sent even when offline. The check below only adds the retry view early,
        // and a failed request sets the same view again in onFailure.
        getSelectCate();

        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mAdapter.setEmptyView(viewNowifi);
            TextView retry_text = viewNowifi.findViewById(R.id.retry_text);
            // Retry sends the category request again; the listener is attached anew each time this
            // view is set up.
            retry_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSelectCate();
                }
            });
        }
    }

    //检查该分类是否可以发需求
    private void getIsCanAddNeed(CateBean.DataBean dataBean) {
        // Users who are not logged in skip the server check and open the add-need page directly,
        // because the check needs the user's id and uuid.
        if (!HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            ((MainFragment) getParentFragment()).start(AddNeedsFragment.newInstance(dataBean.getId(), dataBean.getName(), "0", ""));

        } else {
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("id", mLoginBean.getData().getId());
            mHashMap.put("uuid", mLoginBean.getData().getUuid());
            mHashMap.put("cateid", dataBean.getId());
            // The signature is computed over id, uuid and cateid only, because sign is added after
            // them.
            mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
            LogUtils.e("mHashMap", mHashMap.toString());
            HttpUtils.post(mContext, UrlAddress.CHECK_MATCH_NEEDS, mHashMap, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String response) {
                    super.onSuccess(statusCode, response);
                    LogUtils.e("content_获取示例阿姨", response.toString());
                    GetCheckMatchNeedsBean bean = GsonUtils.getInstance().parseJson(response, GetCheckMatchNeedsBean.class);
                    // For example, a data id of "0" opens the add-need page for this category,
                    // while any other id, such as "42", goes to showAddNeedDialog as the nid of
                    // the need already being matched.
                    if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                        //该分类下没有正在匹配的需求
                        if (bean.getData().getId().equals("0")) {
                            ((MainFragment) getParentFragment()).start(AddNeedsFragment.newInstance(dataBean.getId(), dataBean.getName(), "0", ""));
                        } else {
                            //弹窗提示
                            showAddNeedDialog(bean.getData().getId(), dataBean);
                        }
                    } else {
                        ToastUtils.showToast(mContext, bean.getMsg());
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    // On failure, the throwable's message is shown as a toast and no page is
                    // opened.
                    ToastUtils.showToast(mContext, error.getMessage());
                }
            });
        }
    }

    /**
     * The confirm button opens NeedMatchingFragment with the existing need's nid plus the
     * category's name and id. The cancel handler has an empty body.
     */
    private void showAddNeedDialog(String nid, CateBean.DataBean bean) {
        DialogUtils dialogUtils = new DialogUtils(mContext);
        dialogUtils.builder()
                .setTitle("温馨提示")
                .setMsg("同一分类下不能发布多个需求,请查看正在匹配的需求")
                .setMakesureButton("去看看", view -> {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("nid", nid);
                    mBundle.putString("catename", bean.getName());
                    mBundle.putString("cateid", bean.getId());
                    ((MainFragment) getParentFragment()).start(NeedMatchingFragment.Companion.newInstance(mBundle));


                })
                .setCancleButton("取消", view -> {


                }).show();
    }


    private void initRecycle() {
        // Two columns per row; OVER_SCROLL_NEVER turns off the overscroll edge effect.
        recycleview.setLayoutManager(new GridLayoutManager(mContext, 2));
        recycleview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mAdapter = new CateAdapter(R.layout.item_cate);
        recycleview.setAdapter(mAdapter);
        // Only child views that the adapter registers for clicks reach this listener.
        mAdapter.setOnItemChildClickListener(onItemclickListener);
    }

    private void getSelectCate() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // The platform and firstpage fields are fixed, and the signature is computed after both
        // are in the map, so sign goes in last.
        mHashMap.put("platform", "1");
        mHashMap.put("firstpage", "0");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CATE, mHashMap,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        super.onSuccess(statusCode, response);
                        LogUtils.e("content_获取分类", response.toString());
                        CateBean bean = new Gson().fromJson(response.toString(), CateBean.class);
                        if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                            // Setting non-empty data replaces any empty view the adapter was
                            // showing.
                            mAdapter.setNewData(bean.getData());
                        } else {
                            ToastUtils.show(mContext, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // On failure, the retry view becomes the empty view. The adapter shows it
                        // only while it has no data, so categories loaded earlier stay visible.
                        mAdapter.setEmptyView(viewNowifi);
                        TextView retry_text = viewNowifi.findViewById(R.id.retry_text);
                        retry_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getSelectCate();
                            }
                        });
                    }
                });
    }

    BaseQuickAdapter.OnItemChildClickListener onItemclickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's current data list; the null check on bean comes only
            // after the city check.
            CateBean.DataBean bean = (CateBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cate_linear:

                    // When the city flag is false, no category opens anything and a toast asks the
                    // user to choose another city.
                    if (AppContext.isAllOpendCity) {
                        if (bean == null) {
                            return;
                        }
                        // Navigation runs only when StringUtils.isClickAllowed() returns true.
                        // A false result ignores the tap.
                        if (StringUtils.isClickAllowed()) {
                            // Calling equals on the literal keeps a null action from throwing. A
                            // null action, or any value other than "1" and "3" such as "2", goes
                            // to getIsCanAddNeed.
                            if ("1".equals(bean.getAction())) {
                                ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                            } else if ("3".equals(bean.getAction())) {
                                Bundle mBundle = new Bundle();
                                // The web page receives the item's url and the comefrom value 6.
                                mBundle.putInt("comefrom", 6);
                                mBundle.putString("loadurl", bean.getUrl());
                                ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(mBundle));
                            } else {
                                //其它分类
                                getIsCanAddNeed(bean);
                            }
                        }
                    } else {
                        ToastUtils.show(mContext, "你选择的城市未开通服务，请重新选择城市");
                    }


                    break;
            }

        }
    };


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The stored user is reloaded on each show, so the requests in this fragment and the log
        // in onSupportInvisible use the current account.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        // msgidStr is cleared first, so a logout since the previous show leaves no stale id and
        // the log in onSupportInvisible is not sent.
        msgidStr = null;
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79ad525328d0203900002a");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The log is sent only when a msg id was obtained, which requires a login at the latest
        // show.
        if (!TextUtils.isEmpty(msgidStr)) {
            // The same fixed event key is passed here as in getMsgId, which pairs this log with
            // the id fetched at show time.
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79ad525328d0203900002a", msgidStr);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
