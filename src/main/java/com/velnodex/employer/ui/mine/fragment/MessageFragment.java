/*
 * Shows the signed-in user's messages in a paged, pull-to-refresh list, and lets the user open the
 * order a message points to or mark messages as read. onViewCreated prepares the lists and refresh
 * listener, sends the first page request and then attaches the adapter. Every later load goes
 * through the SmartRefreshLayout callbacks, which move pageNo and call getMessageList. Each server
 * call builds a HashMap holding the login id, uuid, platform and call-specific keys, and signs it
 * with SignUtil. mList gathers every page received since the last refresh and is always handed to
 * the adapter whole.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.MessageListBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.fragment.ServiceDetailFragment;
import com.velnodex.employer.ui.mine.adapter.MessageAdapter;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;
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
 * 消息中心
 */
public class MessageFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Page that getMessageList asks for, starting at 1. Refresh resets it to 1 and load-more
     * raises it. It is lowered again when a page after the first comes back empty or fails, so the
     * next load-more asks for the same page.
     */
    private int pageNo = 1;
    private MessageAdapter mAdapter;
    /**
     * mList holds every row loaded since the last refresh and is the adapter's data; mTempList
     * only holds the most recent page before it is appended.
     */
    private List<MessageListBean.DataBeanX.DataBean> mList, mTempList;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shared refresh layout must contain title_back, title_text, recycleview,
        // smartrefreshlayout and red_allmessage_text, because the binding fails on any missing id.
        View view = inflater.inflate(R.layout.item_refresh, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("消息中心");
        // initRefresh must run before getMessageList because it creates mList and mTempList, which
        // the response handler uses.
        initRefresh();
        getMessageList();
        // The request above only starts here; its response handler writes to mAdapter, which is
        // created next.
        mAdapter = new MessageAdapter(R.layout.item_message);
        recycleview.setAdapter(mAdapter);
        // Only child views registered by MessageAdapter reach this listener, and only
        // examine_linear is handled.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // With no connection the adapter shows viewNowifi instead of an empty list. Its retry text
        // calls autoRefresh, which runs onRefresh and reloads page 1.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            mAdapter.setEmptyView(viewNowifi);
            TextView retry_text = (TextView) viewNowifi.findViewById(R.id.retry_text);
            retry_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smartrefreshlayout.autoRefresh();
                }
            });
        }
    }

    /**
     * Both ids are wired by MessageFragment_ViewBinding; red_allmessage_text is only clicked and
     * is not kept as a field.
     */
    @OnClick({R.id.title_back, R.id.red_allmessage_text})
    public void onViewOnclicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.red_allmessage_text:
                readAllMessage();
                break;
        }
    }

    /**
     * 标记所有消息已读
     */
    private void readAllMessage() {
        // Sends type 1 and no msgid. readMessage posts to the same READ_MESSAGE address with msgid
        // instead, marking a single message.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        mHashMap.put("type", "1");
        // The sign is computed over the map as filled so far, so it must be put last; a key added
        // after this line would not be part of the signed input.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.READ_MESSAGE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_标记消息已读", content.toString());
                MessageBean bean = new Gson().fromJson(content.toString(), MessageBean.class);
                // On success the list is reloaded from page 1 through autoRefresh so the rows show
                // as read. The null check covers a response that arrives after the view was
                // unbound.
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    if (smartrefreshlayout != null) {
                        smartrefreshlayout.autoRefresh();
                    }
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 标记单个消息已读
     */
    private void readMessage(String msgid) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        mHashMap.put("msgid", msgid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.READ_MESSAGE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_标记消息已读", content.toString());
                MessageBean bean = new Gson().fromJson(content.toString(), MessageBean.class);
                // Only failures are reported here; on success the row was already marked read
                // locally by the click handler.
                if (bean.getStatus() != 200 || bean.getResult() != 1) {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 消息列表
     */
    private void getMessageList() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        // page is 1-based and limit comes from AppConfig.pageSize, so each request covers one
        // window of the server's list.
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.MESSAGE_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取消息中心数据接口", content.toString());
                MessageListBean bean = new Gson().fromJson(content.toString(), MessageListBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    // A page with rows is appended to mList and the whole list is given to the
                    // adapter. Example: if each page brings 10 rows, then after pages 1 and 2
                    // mList holds 20 rows.
                    if (bean.getData() != null && bean.getData().getData().size() > 0) {
                        mTempList.clear();
                        mTempList = bean.getData().getData();
                        mList.addAll(mTempList);
                        mAdapter.setNewData(mList);
                    } else {
                        mAdapter.setNewData(mList);
                        View mEmptView;
                        mEmptView = LayoutInflater.from(mContext).inflate(R.layout.message_null,null);
                        mAdapter.setEmptyView(mEmptView);
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                } else {
                    // A server-side error is handled like an empty page, with an added toast
                    // showing the server's message.
                    mAdapter.setNewData(mList);
                    View mEmptView;
                    mEmptView = LayoutInflater.from(mContext).inflate(R.layout.message_null,null);
                    mAdapter.setEmptyView(mEmptView);
                    ToastUtils.show(mContext, bean.getMsg());
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // After a network failure the empty view is set only when the first page has
                // nothing to show, so rows already loaded stay visible. With no connection the
                // no-network view is kept.
                if (pageNo == 1 && mList.size() == 0) {
                    mAdapter.setNewData(mList);
                    View mEmptView;
                    if (NetWorkUtils.isNetworkConnected(mContext)) {
                        mEmptView = LayoutInflater.from(mContext).inflate(R.layout.message_null,null);
                        mAdapter.setEmptyView(mEmptView);
                    }
                }
                // Same rollback as on an empty page, so a failed load-more can be retried for the
                // same page.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    /**
     * 初始化刷新，加载
     */
    private void initRefresh() {
        // Both lists are created here, once per view, before any request can complete.
        mTempList = new ArrayList<>();
        mList = new ArrayList<>();
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(linearLayoutManager);
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh starts over with page 1, an empty mList and a cleared adapter before the
                // new request is sent. finishRefresh(1000) ends the spinner after a fixed delay,
                // not when the response arrives.
                pageNo = 1;
                mList.clear();
                mAdapter.notifyDataSetChanged();
                getMessageList();
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page; finishLoadMore also uses a fixed delay that does not
                // depend on the response.
                pageNo++;
                getMessageList();
                refreshlayout.finishLoadMore(1000);
            }
        });
    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes the adapter's data, which is mList once setNewData has run.
            MessageListBean.DataBeanX.DataBean bean = (MessageListBean.DataBeanX.DataBean) adapter.getData().get(position);
            switch (view.getId()){
                case R.id.examine_linear:
                    if (bean != null && bean.getParameters() != null) {
                        if (bean.getType() == 201) {
                            // type 201 messages are neither opened nor marked as read
                            return;
                        } else {
                            // An ordertype of "1" opens ServiceProcterDetailFragment; any other or
                            // empty ordertype opens ServiceDetailFragment. Both receive the
                            // message's orderid.
                            if (!TextUtils.isEmpty(bean.getParameters().getParameters().getOrdertype()) && bean.getParameters().getParameters().getOrdertype().equals("1")) {
                                start(ServiceProcterDetailFragment.newInstance(bean.getParameters().getParameters().getOrderid()));
                            } else {
                                start(ServiceDetailFragment.newInstance(bean.getParameters().getParameters().getOrderid()));
                            }
                        }
                    }
                    // The row is marked read locally right away and redrawn, without waiting for
                    // readMessage's response.
                    readMessage(bean.getId());
                    bean.setIsread(1);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the binding throws IllegalStateException if it
        // is released a second time.
        unbinder.unbind();
    }
}
