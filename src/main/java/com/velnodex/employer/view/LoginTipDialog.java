/*
 * Shows a phone and code form in a dialog and drives two signed POST requests: one asks for an SMS
 * code and starts a 60 second resend countdown, the other logs in with the number and code. Clicks
 * pass through onClick, which checks the input before either request is sent. A successful login
 * saves the logged-in flag and the user, posts two EventBus events, closes the dialog and then
 * calls the ItemsOnClick callback. Any dismiss cancels the countdown.
 */
package com.velnodex.employer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.PhonecodeBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.utils.BaseMethod;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.KeyboardUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.RSAUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;

/**
 * Logs in on the spot (phone number and SMS code, as LoginActivity does) so the screen that asked
 * can go on. After the login is stored, the dialog closes and calls the ItemsOnClick callback.
 */
public class LoginTipDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    /**
     * Optional; when it is null the login still completes but nothing is notified.
     */
    private ItemsOnClick mItemsOnClick;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeGetText;
    private TextView loginText;
    /**
     * At most one countdown runs; startCountDown replaces it and dismiss cancels it.
     */
    private CountDownTimer timer;

    public LoginTipDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
    }

    public void setmItemsOnClick(ItemsOnClick itemsOnClick) {
        mItemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_login_tip_dialog);
        Window window = getWindow();
        if (window != null) {
            // 85% of the screen width, e.g. 918 px on a 1080 px screen; the height follows the
            // layout.
            window.setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        phoneEdit = findViewById(R.id.et_login_tip_phone);
        codeEdit = findViewById(R.id.et_login_tip_code);
        codeGetText = findViewById(R.id.tv_login_tip_get_code);
        loginText = findViewById(R.id.tv_login_tip_login);
        codeGetText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        findViewById(R.id.iv_login_tip_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_login_tip_close) {
            dismiss();
        } else if (id == R.id.tv_login_tip_get_code) {
            String phone = phoneEdit.getText().toString().trim();
            // Both checks must pass; an 11 character string that StringUtils.isMobile rejects gets
            // the same toast.
            if (phone.length() == 11 && StringUtils.isMobile(phone)) {
                getPhoneCode(phone);
            } else {
                ToastUtils.show(mContext, "请输入正确手机号");
            }
        } else if (id == R.id.tv_login_tip_login) {
            String phone = phoneEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            // Same phone check as for the code request, then a non-empty code; only then is a
            // request sent.
            if (phone.length() != 11 || !StringUtils.isMobile(phone)) {
                ToastUtils.show(mContext, "请输入正确手机号");
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.show(mContext, "请输入验证码");
            } else {
                logIn(phone, code);
            }
        }
    }

    private void getPhoneCode(String phone) {
        HashMap<String, String> params = new HashMap<>();
        // The number is sent after passing through RSAUtils with BaseMethod.GY rather than as
        // typed.
        params.put("mobile", RSAUtils.encryptDataByPublicKey(phone.getBytes(), RSAUtils.keyStrToPublicKey(BaseMethod.GY)));
        params.put("type", "2");
        params.put("mod", "2");
        params.put("platform", "1");
        // The sign is computed over the params already put, so it must stay the last entry added.
        params.put("sign", SignUtil.getInstance().getSign(params));
        // Blocks repeat requests until a reply; here only onFailure makes the label clickable
        // again, otherwise the countdown's onFinish does.
        codeGetText.setClickable(false);
        HttpUtils.post(mContext, UrlAddress.GET_CODE, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取验证码", content);
                PhonecodeBean bean = new Gson().fromJson(content, PhonecodeBean.class);
                // The countdown starts for any parsed reply; only the toast depends on the status
                // and result.
                startCountDown();
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    ToastUtils.show(mContext, "验证码发送成功，请注意查收");
                    codeEdit.requestFocus();
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                codeGetText.setClickable(true);
            }
        });
    }

    private void startCountDown() {
        // Cancelling the earlier timer stops two timers writing the same label.
        if (timer != null) {
            timer.cancel();
        }
        // 60 s in 1 s ticks; the label shows the whole seconds left, millisUntilFinished / 1000.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick so the label stays unclickable for the whole countdown.
                codeGetText.setClickable(false);
                codeGetText.setTextColor(Color.parseColor("#999999"));
                codeGetText.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                codeGetText.setClickable(true);
                codeGetText.setTextColor(Color.parseColor("#FF4F20"));
                codeGetText.setText("重新获取验证码");
            }
        };
        timer.start();
    }

    private void logIn(String phone, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("mod", "2");
        params.put("msgcode", code);
        params.put("source", "2");
        // The device's JPush registration id is sent with the login.
        params.put("pushid", JPushInterface.getRegistrationID(mContext));
        params.put("sign", SignUtil.getInstance().getSign(params));
        // Stops a second login while this one is pending; both callbacks enable the button again.
        loginText.setEnabled(false);
        HttpUtils.post(mContext, UrlAddress.LOGIN, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                loginText.setEnabled(true);
                LogUtils.e("content_登录接口", content);
                LoginBean loginBean = new Gson().fromJson(content, LoginBean.class);
                if (loginBean.getStatus() == UrlAddress.SUCCESS_CODE && loginBean.getResult() == 1) {
                    // The flag and user are stored before the events are posted, so subscribers
                    // reacting to either event read the new login.
                    HelpUtils.saveConfigBooleanPreference(mContext, "isLogin", true);
                    AppConfig.getAppConfig(mContext).setUser(loginBean);
                    EventBus.getDefault().post("isLogin");
                    EventBus.getDefault().post(new LoginBean());
                    KeyboardUtils.hideSoftInput(codeEdit);
                    dismiss();
                    // Runs after dismiss, so the callback sees the dialog already closed.
                    if (mItemsOnClick != null) {
                        mItemsOnClick.itemsOnClick(0);
                    }
                } else {
                    ToastUtils.show(mContext, loginBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                loginText.setEnabled(true);
            }
        });
    }

    @Override
    public void dismiss() {
        // Stops the countdown so its ticks no longer update views of a closed dialog.
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }

    /** Called once the login is stored; which is always 0. */
    public interface ItemsOnClick {
        void itemsOnClick(int which);
    }
}
