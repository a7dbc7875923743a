/*
 * A bottom popup for cancelling an order. It loads reason tags for the order, lets the user pick
 * one and type an optional free-text reason, then hands both to an ItemsOnClick listener. The
 * constructor inflates pop_jy_cancel_order into a separate inner PopupWindow, mPop, which is the
 * window actually shown. init sets up the RecyclerView and starts getTagData, whose response fills
 * the adapter. Tapping a row records it in listSelectDataBean, and the confirm button passes that
 * row's name and the trimmed text on. The activity window is dimmed to 0.5 while the popup is
 * shown and returned to 1 when it closes.
 */
package com.velnodex.employer.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.velnodex.employer.bean.LoginBean;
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
 * 解约PopupWindow
 */
public class JyOrderPopupWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;

    private EditText etInputReason;
    private PopupWindow mPop;
    /**
     * Holds the activity window's attributes. The close paths set its alpha back to 1 before
     * dismissing mPop.
     */
    private WindowManager.LayoutParams params;
    private String orderIdStr;
    RecyclerView recycleview;
    private BjCancelOrderReasonAdapter mAdapter;
    public LoginBean mLoginBean;
    /**
     * Reason tags from the server, replaced as a whole on each successful load.
     */
    private List<TagDataBean.DataBean> listDataBean = new ArrayList<>();
    /**
     * Holds at most one entry, the last tapped reason, because each tap clears the list first.
     */
    private List<TagDataBean.DataBean> listSelectDataBean = new ArrayList<>();

    private TextView btnOk, btnCancel;
    private TextView tvCaninputNum;

    public JyOrderPopupWindow(Activity activity, String orderIdStr) {
        super(activity);
        mActivity = activity;
        this.orderIdStr = orderIdStr;
        // Records an analytics event every time the popup is built.
        MobclickAgent.onEvent(activity, "qxdingdan_1");
        if (mPop == null) {
            params = activity.getWindow().getAttributes();
            View view = View.inflate(activity, R.layout.pop_jy_cancel_order, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // The popup is MATCH_PARENT wide and WRAP_CONTENT high, and it is shown at the bottom
            // of the screen.
            mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recycleview = view.findViewById(R.id.recycleview);
            etInputReason = view.findViewById(R.id.et_input_reason);
            tvCaninputNum = view.findViewById(R.id.tv_can_input_num);
            btnOk = view.findViewById(R.id.btn_ok);
            btnCancel = view.findViewById(R.id.btn_cancel);
            btnOk.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            view.findViewById(R.id.touch_outside).setOnClickListener(this);
            // init runs before the popup is shown, so the reason request is already in flight
            // while the window appears.
            init();
            backgroundAlpha(0.5f);
            mPop.setAnimationStyle(R.style.main_menu_photo_anim);
            // A background drawable is set together with outside touch so that a tap outside the
            // content can dismiss the window.
            mPop.setBackgroundDrawable(new BitmapDrawable());
            mPop.setOutsideTouchable(true);
            mPop.setFocusable(true);
            // The popup is shown straight from the constructor, so callers only need to create it
            // and set the listener.
            mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // The dismiss listener also covers dismissal by an outside touch or the back key, so
            // the window alpha is restored in those cases too.
            mPop.setOnDismissListener(new poponDismissListener());
        }
    }

    private void init() {
        setInputClickLisener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(layoutManager);
        mAdapter = new BjCancelOrderReasonAdapter(R.layout.item_bj_cancel_order_reason);
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        getTagData();
    }

    /**
     * 获取解约理由数据
     */
    private void getTagData() {
        mLoginBean = AppConfig.getAppConfig(mActivity).getUser();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("platform", "1");
        // Type "5" and platform "1" are fixed request values. The sign is added last so that it
        // covers all of them.
        mHashMap.put("type", "5");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.GET_TAGDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, String content) {
                super.onSuccess(i, content);
                LogUtils.e("content_获取解约理由", content.toString());
                TagDataBean mLoginBean = new Gson().fromJson(content.toString(), TagDataBean.class);
                if (mLoginBean.getStatus() == UrlAddress.SUCCESS_CODE && mLoginBean.getResult() == 1) {
                    // The adapter receives the same list object that is kept in listDataBean.
                    listDataBean = mLoginBean.getData();
                    mAdapter.setNewData(listDataBean);
                } else {
                    ToastUtils.show(mActivity, mLoginBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
            // The model is taken from the adapter's own data list at the tapped position.
            TagDataBean.DataBean model = (TagDataBean.DataBean) adapter.getData().get(i);
            switch (view.getId()) {
                case R.id.select_linear://勾选
                    // Only this model's flag is set here. Models picked earlier keep their flag,
                    // and setSelected(i) passes the position on to the adapter.
                    model.setIsSelect("1");
                    listSelectDataBean.clear();
                    listSelectDataBean.add(model);
                    mAdapter.setSelected(i);
                    break;
            }
        }
    };

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);

        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    //提交取消订单原因
    private void sunmitReason() {
        params.alpha = 1f;
        mActivity.getWindow().setAttributes(params);
        mPop.dismiss();
        // With no tag chosen, an empty string is passed as the type, so the listener still gets
        // the typed text, for example ("", "too late").
        if (listSelectDataBean != null && listSelectDataBean.size() > 0) {
            mItemsOnClick.itemsOnClick(listSelectDataBean.get(0).getName(), etInputReason.getText().toString().trim());
        } else {
            mItemsOnClick.itemsOnClick("", etInputReason.getText().toString().trim());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.touch_outside:
            case R.id.btn_cancel:
                // Both the outside area and the cancel button close the popup without calling the
                // listener.
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
                mPop.dismiss();
                break;
            case R.id.btn_ok:
                // A tap is ignored when FastClick.isFastClick() returns true.
                if (!FastClick.isFastClick()) {
                    sunmitReason();
                }
                break;
        }
    }

    private void setInputClickLisener() {
        etInputReason.addTextChangedListener(new TextWatcher() {
            private int selectionEnd;
            private int selectionStart;
            private CharSequence temp;
            private int maxLength = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                temp = s;
                System.out.println("s=" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String num = "";
                    // The counter shows the current length, for example "12" after twelve
                    // characters. It is blank when the length is exactly maxLength, which is 50.
                    if (s.length() != maxLength) {
                        num = String.valueOf(s.length());
                    }
                    tvCaninputNum.setText(num);
                }
            }

        });
    }

    public interface ItemsOnClick {
        /**
         * leixin is the chosen tag's name or an empty string, and reason is the trimmed text from
         * the input box.
         */
        void itemsOnClick(String leixin,String reason);
    }

    private ItemsOnClick mItemsOnClick;

    public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
        this.mItemsOnClick = mItemsOnClick;
    }

}
