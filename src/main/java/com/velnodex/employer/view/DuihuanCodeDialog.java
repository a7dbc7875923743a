/*
 * A non-cancellable dialog that takes a redemption code typed by the user and posts it to the
 * DRAW_CODE_COUPON endpoint with the logged-in user's id and uuid, a city id and a signature.
 * onCreate wires the close and confirm buttons and opens the soft keyboard shortly after. onClick
 * checks the input and calls submit. The response handler shows the server message; on success it
 * also notifies the ItemsOnClick listener with 1 and dismisses. A listener must be set through
 * setmItemsOnClick before a submit can succeed.
 */
package com.velnodex.employer.view;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.YouhuiCodeBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.KeyboardUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

public class DuihuanCodeDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private EditText et_input;

    public DuihuanCodeDialog(Context context) {
        super(context, R.style.CommonLoadingDialogStyle);
        this.context = context;
        // The back key and outside taps do not close the dialog. Only the close icon or a
        // successful redemption dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void fullSreen() {
        Window window = getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT in both directions make the window
        // cover the whole screen.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ActionBar.LayoutParams.MATCH_PARENT;
        params.height = ActionBar.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duihuan_code);
        et_input = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.iv_colse).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        // Showing the keyboard is deferred by 100 ms through a Handler on the current thread's
        // looper, instead of happening directly in onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput();
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_colse:
                // The keyboard is hidden before dismissing so it does not stay open after the
                // dialog closes.
                KeyboardUtils.hideSoftInput(et_input);
                dismiss();
                break;
            case R.id.btn_ok:
                if (!FastClick.isFastClick()) {
                    // Empty input only shows a toast. Whitespace-only text is not empty here, so
                    // it is submitted as it is.
                    if (TextUtils.isEmpty(et_input.getText().toString())) {
                        ToastUtils.show(context, "请输入兑换码");
                        return;
                    }
                    submit(et_input.getText().toString());
                }

                break;
        }
    }

    /**
     * 兑换码
     *
     * @param code
     */
    private void submit(String code) {
        AppConfig app = AppConfig.getAppConfig(context);
        LoginBean mLoginBean = app.getUser();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("code", code);
        // The city id comes from the stored "cityadid" string. It falls back to "1" when that
        // value is empty.
        if (!TextUtils.isEmpty(HelpUtils.getString(context, "cityadid"))) {
            mHashMap.put("cityid", HelpUtils.getString(context, "cityadid"));
        } else {
            mHashMap.put("cityid", "1");
        }
        // The sign is computed over every parameter added above, so it has to be the last entry
        // put into the map.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(context, UrlAddress.DRAW_CODE_COUPON, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, String content) {
                super.onSuccess(i, content);
                LogUtils.e("content_优惠码", content.toString());
                YouhuiCodeBean mYouhuiCodeBean = new Gson().fromJson(content.toString(), YouhuiCodeBean.class);
                // The status must equal SUCCESS_CODE and the result must be 1. Any other
                // combination only toasts the server message and leaves the dialog open for
                // another try.
                if (mYouhuiCodeBean.getStatus() == UrlAddress.SUCCESS_CODE && mYouhuiCodeBean.getResult() == 1) {
                    ToastUtils.show(context, mYouhuiCodeBean.getMsg());
                    // Type 1 tells the listener that a code was redeemed.
                    mItemsOnClick.itemsOnClick(1);
                    KeyboardUtils.hideSoftInput(et_input);
                    dismiss();
                } else {
                    ToastUtils.show(context, mYouhuiCodeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    public interface ItemsOnClick {
        void itemsOnClick(int type);
    }

    private ItemsOnClick mItemsOnClick;

    public void setmItemsOnClick(ItemsOnClick mItemsOnClick) {
        this.mItemsOnClick = mItemsOnClick;
    }
}
