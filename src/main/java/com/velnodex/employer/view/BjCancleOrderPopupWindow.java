package com.velnodex.employer.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseActivity;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.TagDataBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.BjCancelOrderReasonAdapter;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 取消订单弹出框
 */
public class BjCancleOrderPopupWindow extends PopupWindow implements View.OnClickListener {

    private List<TagDataBean.DataBean> listDataBean = new ArrayList<>();
    private List<TagDataBean.DataBean> listSelectDataBean = new ArrayList<>();
    private PopupWindow mPop;
    private WindowManager.LayoutParams params;
    private Activity mActivity;
    private TextView btnCancel;
    private TextView btnOk;
    public LoginBean mLoginBean;
    RecyclerView recycleview;
    private EditText etInputReason;
    private TextView tvCaninputNum;
    private BjCancelOrderReasonAdapter mAdapter;
    private ItemsOnClick mItemsOnClick;
    private String orderIdStr;

    public BjCancleOrderPopupWindow(Activity mActivity, String orderIdStr) {
        super(mActivity);
        this.mActivity = mActivity;
        this.orderIdStr = orderIdStr;
        MobclickAgent.onEvent(mActivity, "qxdingdan_1");
        if (mPop == null) {
            params = mActivity.getWindow().getAttributes();
            View conentView = View.inflate(mActivity, R.layout.pop_jb_cancel_order, null);
            conentView.setFocusable(true); // 这个很重要
            conentView.setFocusableInTouchMode(true);
            mPop = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPop.setOnDismissListener(new poponDismissListener());
            recycleview = conentView.findViewById(R.id.recycleview);
            etInputReason = conentView.findViewById(R.id.et_input_reason);
            tvCaninputNum = conentView.findViewById(R.id.tv_can_input_num);
            btnOk = conentView.findViewById(R.id.btn_ok);
            btnCancel = conentView.findViewById(R.id.btn_cancel);
            btnOk.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            conentView.findViewById(R.id.touch_outside).setOnClickListener(this);
            init();
            backgroundAlpha(0.5f);
            mPop.setAnimationStyle(R.style.main_menu_photo_anim);
            mPop.setBackgroundDrawable(new BitmapDrawable());
            mPop.setOutsideTouchable(true);
            mPop.setFocusable(true);
            mPop.showAtLocation(conentView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void init() {
        setInputClickLisener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(linearLayoutManager);
        mAdapter = new BjCancelOrderReasonAdapter(R.layout.item_bj_cancel_order_reason);
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        getTagData();
    }

    private void getTagData() {
        mLoginBean = AppConfig.getAppConfig(mActivity).getUser();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("platform", "1");
        mHashMap.put("type", "3");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.GET_TAGDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取申诉理由", content.toString());
                TagDataBean bean = new Gson().fromJson(content.toString(), TagDataBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    listDataBean = bean.getData();
                    mAdapter.setNewData(listDataBean);
                } else ToastUtils.show(mActivity, bean.getMsg());
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
            }
        });
    }

    /**
     * 选择标签点击事件
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter
            .OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            TagDataBean.DataBean bean = (TagDataBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.select_linear:
                    bean.setIsSelect("1");
                    listSelectDataBean.clear();
                    listSelectDataBean.add(bean);
                    mAdapter.setSelected(position);
                    break;
                default:
                    break;
            }
        }
    };

    private void sunmitReason() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);//订单id
        mHashMap.put("type", "1");
        if (listSelectDataBean != null && listSelectDataBean.size() > 0) {
            mHashMap.put("reason", listSelectDataBean.get(0).getName());//理由
        }
        if (!TextUtils.isEmpty(etInputReason.getText().toString().trim())) {
            mHashMap.put("con", etInputReason.getText().toString().trim());//说明
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        try {
            ((BaseActivity) mActivity).showProgressDialog();
        } catch (ClassCastException e) {

        }
        HttpUtils.post(mActivity, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_取消订单", content.toString());
                MessageBean bean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    params.alpha = 1.0f;
                    mActivity.getWindow().setAttributes(params);
                    mPop.dismiss();
                    ToastUtils.show(mActivity, "取消成功");
                    mItemsOnClick.itemsOnClick(0);
                } else ToastUtils.show(mActivity, bean.getMsg());
                try {
                    ((BaseActivity) mActivity).closeProgressDialog();
                } catch (ClassCastException e) {

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                try {
                    ((BaseActivity) mActivity).closeProgressDialog();
                } catch (ClassCastException e) {

                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.touch_outside:
            case R.id.btn_cancel:
                params.alpha = 1.0f;
                mActivity.getWindow().setAttributes(params);
                mPop.dismiss();
                break;
            case R.id.btn_ok:
                //取消订单
                if (!FastClick.isFastClick())
                    sunmitReason();
                break;
            default:
                break;
        }
    }

    /**
     * 输入框监听事件
     */
    private void setInputClickLisener() {
        etInputReason.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private int maxLength = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
                System.out.println("s=" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 显示已输入字数，达到上限时清空
                if (s != null) {
                    String stringNum;
                    if (s.length() != maxLength) {
                        stringNum = String.valueOf(s.length());
                    } else {
                        stringNum = "";
                    }
                    tvCaninputNum.setText(stringNum);
                }
            }
        });
    }

    public interface ItemsOnClick {
        void itemsOnClick(int code);
    }

    public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
        this.mItemsOnClick = mItemsOnClick;
    }
}
