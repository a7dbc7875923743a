/*
 * Shows a bottom sheet where the user picks one cancellation reason for an order, may type a note,
 * and submits the cancellation. The constructor builds a separate PopupWindow from the layout,
 * wires the buttons and the reason list, dims the host activity and shows the sheet at once, so
 * there is no separate show call. init sets up the list and then fetches reasons, which fills
 * listDataBean and the adapter. Tapping a row stores that single reason in listSelectDataBean.
 * Confirm posts the reason id and note; on success the sheet closes, alpha is restored and the
 * ItemsOnClick callback fires with 0.
 */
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
import com.velnodex.employer.bean.CancelReasonBean;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.TagDataBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.BjCancelOrderReasonAdapter;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.KeyboardUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BjCancleGoodsOrderPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Logged-in user, loaded in getTagData; sunmitReason reuses it, which works because the
     * constructor always runs the fetch first.
     */
    public LoginBean mLoginBean;
    /**
     * Invoked without a null check on a successful cancel, so setmItemsOnClick must be called
     * before a submit response can arrive.
     */
    private ItemsOnClick mItemsOnClick;
    private Activity mActivity;
    /**
     * Order id passed to the constructor; both requests send it under the "id" key.
     */
    private String nidStr;
    /**
     * Reasons converted from the server reply; cleared and rebuilt on each successful fetch before
     * being handed to the adapter.
     */
    private List<TagDataBean.DataBean> listDataBean = new ArrayList<TagDataBean.DataBean>();
    private BjCancelOrderReasonAdapter mAdapter;
    /**
     * Holds at most one entry, the last tapped reason, because each tap clears the list before
     * adding; confirm refuses to submit while it is empty.
     */
    private List<TagDataBean.DataBean> listSelectDataBean = new ArrayList<TagDataBean.DataBean>();
    /**
     * Only taps on the select_linear child change the choice: the tapped bean is flagged "1",
     * replaces the previous pick, and setSelected(position) tells the adapter which row to draw as
     * chosen.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            //取出数据对象
            TagDataBean.DataBean dataBean = (TagDataBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.select_linear:
                    dataBean.setIsSelect("1");
                    listSelectDataBean.clear();
                    listSelectDataBean.add(dataBean);
                    mAdapter.setSelected(position);
                    break;
            }
        }
    };
    /**
     * The host activity's window attributes, captured in the constructor; the cancel and success
     * paths set alpha back to 1 through this same object.
     */
    private WindowManager.LayoutParams params;
    /**
     * The window actually displayed; every show, dismiss and listener call goes to this instance
     * rather than to this object's own PopupWindow state.
     */
    private PopupWindow mPop;
    private EditText etInputReason;
    private TextView tvCaninputNum;
    private TextView btnOk;
    private TextView btnCancel;
    RecyclerView recycleview;

    public BjCancleGoodsOrderPopupWindow(Activity activity, String nid) {
        super(activity);
        mActivity = activity;
        nidStr = nid;
        MobclickAgent.onEvent(mActivity, "qxdingdan_1");
        if (mPop == null) {
            // Kept so later code can restore the activity's alpha without fetching the attributes
            // again.
            params = activity.getWindow().getAttributes();//获取Window属性
            View view = View.inflate(activity, R.layout.pop_jb_cancel_goods_order, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            // Full screen width, height sized to the inflated content.
            mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recycleview = view.findViewById(R.id.recycleview);
            etInputReason = view.findViewById(R.id.et_input_reason);
            tvCaninputNum = view.findViewById(R.id.tv_can_input_num);
            btnOk = view.findViewById(R.id.btn_ok);
            btnCancel = view.findViewById(R.id.btn_cancel);
            btnOk.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            //点击屏幕关闭
            view.findViewById(R.id.touch_outside).setOnClickListener(this);
            //初始化数据
            init();
            // Dims the activity behind the sheet to half opacity; the dismiss listener sets it
            // back to 1.
            backgroundAlpha(0.5f);//0.0-1.0
            mPop.setAnimationStyle(R.style.main_menu_photo_anim);
            // PopupWindow needs a background drawable for outside touches and the back key to
            // dismiss it, so an empty one is set.
            mPop.setBackgroundDrawable(new BitmapDrawable());
            mPop.setOutsideTouchable(true);//点击框外关闭
            mPop.setFocusable(true);
            // Anchors the sheet to the bottom edge with no offset; the listener is attached after
            // this but before any dismissal can happen.
            mPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            mPop.setOnDismissListener(new poponDismissListener());
        }
    }

    /**
     * Order matters: the adapter must be attached before getTagData, because the fetch callback
     * writes straight into mAdapter.
     */
    private void init() {
        setInputClickLisener();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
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
     * 获取标签
     */
    private void getTagData() {
        // Reads the stored user; getData() on it is used without a check, so a logged-in user is
        // assumed.
        AppConfig config = AppConfig.getAppConfig(mActivity);
        mLoginBean = config.getUser();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("uid", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("id", nidStr);
        // Fixed request values sent with every reason fetch.
        mHashMap.put("cateid", "1");
        mHashMap.put("platform", "1");
        // The signature is computed over the map as built so far, so it must stay the last put;
        // any key added after it would be sent unsigned.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.SHOPPING_CANCEL_REASON, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取申诉理由", content.toString());
                CancelReasonBean resposeData = new Gson().fromJson(content.toString(), CancelReasonBean.class);
                // Both the status code and result must match; anything else shows the server's
                // message and leaves the list as it was.
                if (resposeData.getStatus() == UrlAddress.SUCCESS_CODE && resposeData.getResult() == 1) {
                    listDataBean.clear();
                    // Each server reason becomes a list row: numeric id 3 turns into the string
                    // "3", the reason text becomes the name, and every row starts unselected as
                    // "0".
                    for (int i = 0; i < resposeData.getData().getReason().size(); i++) {
                        TagDataBean.DataBean dataBean = new TagDataBean.DataBean();
                        dataBean.setId(String.valueOf(resposeData.getData().getReason().get(i).getId()));
                        dataBean.setIsSelect("0");
                        dataBean.setName(resposeData.getData().getReason().get(i).getReason());
                        listDataBean.add(dataBean);
                    }
                    mAdapter.setNewData(listDataBean);
                } else {
                    ToastUtils.show(mActivity, resposeData.getMsg());
                }

            }

            // Failures only go to the base handler; the user sees no toast and the list stays
            // empty.
            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 提交
     */
    private void sunmitReason() {
        // Called only from onClick after confirming listSelectDataBean is non-empty, so get(0) has
        // an entry.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("uid", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("id", nidStr);
        mHashMap.put("platform", "1");
        // Sends the chosen reason's id, not its display text.
        mHashMap.put("reason", listSelectDataBean.get(0).getId());
        // The note is trimmed and sent only if something remains, so input of just spaces adds no
        // "note" key.
        if (!TextUtils.isEmpty(etInputReason.getText().toString().trim())) {
            mHashMap.put("note", etInputReason.getText().toString().trim());
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.SHOPPING_ORDER_CANCEL, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_取消订单", content.toString());
                MessageBean resposeData = new Gson().fromJson(content.toString(), MessageBean.class);
                if (resposeData.getStatus() == UrlAddress.SUCCESS_CODE && resposeData.getResult() == 1) {
                    // Hides the keyboard that the note field may have opened before the sheet goes
                    // away.
                    KeyboardUtils.hideSoftInput(mActivity);
                    // Restores full opacity directly; the dismiss listener will also do this when
                    // dismiss runs.
                    params.alpha = 1.0f;
                    mActivity.getWindow().setAttributes(params);
                    mPop.dismiss();
                    ToastUtils.show(mActivity, "取消成功");
                    // Reports the successful cancel to the host with argument 0.
                    mItemsOnClick.itemsOnClick(0);
                } else {
                    // On a rejected cancel the sheet stays open so the user can retry.
                    ToastUtils.show(mActivity, resposeData.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Runs on every dismissal, including outside taps and the back key, so the dimming is always
     * undone.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Applies alpha to the whole activity window; valid values run from 0.0 (fully
        // transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The cancel button and the outside area share one branch: restore alpha, then dismiss.
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.touch_outside:
                params.alpha = 1.0f;
                mActivity.getWindow().setAttributes(params);
                mPop.dismiss();
                break;
            case R.id.btn_ok:
                // A tap that FastClick reports as too soon after the last is ignored entirely,
                // with no toast and no request.
                if (!FastClick.isFastClick()) {
                    if (listSelectDataBean.size() > 0) {
                        sunmitReason();
                    } else {
                        ToastUtils.show(mActivity, "请选择取消理由");
                    }
                }

                break;
        }
    }

    /**
     * Attaches a watcher that shows the current note length in tvCaninputNum.
     */
    private void setInputClickLisener() {
        etInputReason.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            // Length at which the counter text is cleared instead of showing a number.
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
                    // At 12 characters the counter shows "12"; at exactly 50 it shows an empty
                    // string.
                    String number = (s.length() == maxLength ? "" : String.valueOf(s.length()));
                    tvCaninputNum.setText(number);
                }
            }
        });
    }

    /**
     * Must be set before a cancel can succeed, since the success handler calls the callback
     * directly.
     */
    public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
        this.mItemsOnClick = mItemsOnClick;
    }

    /**
     * 回调接口，判断点击了哪一个按钮
     */
    public interface ItemsOnClick {
        /**
         * 通过arg判断点击了哪一个按钮标记
         *
         * @param arg
         */
        void itemsOnClick(int arg);
    }


}
