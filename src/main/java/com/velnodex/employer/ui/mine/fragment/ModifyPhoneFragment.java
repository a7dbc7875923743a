/*
 * Lets the user replace the account's phone number in two requests. Tapping code_get_text
 * validates the typed number, starts the 60-second TimeCount and posts the code request; btn_save
 * validates the number and code and posts the change. The current number from the arguments is
 * shown read-only. Both requests fill a HashMap, add a sign from SignUtil and post through
 * HttpUtils. The request callbacks and the timer all use codeGetText, and each checks it for null
 * because onDestroyView clears it.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.PhonecodeBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.utils.BaseMethod;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.RSAUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

/**
 * 修改手机号: an SMS code is sent to the new number (GET_CODE, as BindPhoneActivity does), then the
 * number and code are saved with EDIT_USER_INFO. The new number goes back to the caller as the
 * fragment result "phone".
 */
public class ModifyPhoneFragment extends BaseFragment implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText phonecodeEdit;
    private TextView codeGetText;
    /**
     * Current number from the "mobile" argument; it is null when no arguments were given, and the
     * label then shows only its prefix.
     */
    private String mobileStr;
    /**
     * Read from the inputs on each click, then used by the request that click starts.
     */
    private String phone, phoneCode;
    private TimeCount time;//倒计时

    public static ModifyPhoneFragment newInstance(String mobile) {
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        ModifyPhoneFragment fragment = new ModifyPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mobileStr = getArguments().getString("mobile");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_phone, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText("修改手机号");
        ((TextView) view.findViewById(R.id.phone_text)).setText("当前手机号：" + (mobileStr == null ? "" : mobileStr));
        phoneEdit = view.findViewById(R.id.phone_edit);
        phonecodeEdit = view.findViewById(R.id.phonecode_edit);
        codeGetText = view.findViewById(R.id.code_get_text);
        view.findViewById(R.id.title_back).setOnClickListener(this);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        codeGetText.setOnClickListener(this);
        time = new TimeCount(60000, 1000);//倒计时60秒，间隔1秒
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            _mActivity.onBackPressed();
        } else if (id == R.id.code_get_text) {//获取验证码
            phone = phoneEdit.getText().toString().trim();
            // The get-code path also requires exactly 11 characters: a 10-character entry fails
            // here before isMobile is consulted, and neither the timer nor the request starts.
            if (!TextUtils.isEmpty(phone) && phone.length() == 11 && StringUtils.isMobile(phone)) {
                // The timer starts whatever the request's outcome; a callback that re-enables the
                // text is undone by the next tick, so a new code can be requested only after
                // onFinish.
                time.start();//开始计时
                getPhoneCode();
            } else {
                ToastUtils.show(mContext, "请输入正确手机号");
            }
        } else if (id == R.id.btn_save) {
            phone = phoneEdit.getText().toString().trim();
            phoneCode = phonecodeEdit.getText().toString().trim();
            // Saving checks only emptiness and StringUtils.isMobile, not the 11-character length
            // the code request demands.
            if (TextUtils.isEmpty(phone) || !StringUtils.isMobile(phone)) {
                ToastUtils.show(mContext, "请输入正确手机号");
            } else if (TextUtils.isEmpty(phoneCode)) {
                ToastUtils.show(mContext, "请输入验证码");
            } else {
                savePhone();
            }
        }
    }

    //获取验证码
    private void getPhoneCode() {
        HashMap<String, String> mHashMap = new HashMap<>();
        //公钥加密手机号
        String encryptDataStr = RSAUtils.encryptDataByPublicKey(phone.getBytes(), RSAUtils.keyStrToPublicKey(BaseMethod.GY));
        mHashMap.put("mobile", encryptDataStr);
        mHashMap.put("type", "2");
        mHashMap.put("mod", "1");
        mHashMap.put("platform", "1");
        // getSign receives the map with all other parameters already in it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        codeGetText.setClickable(false);// 防止重复投递，按钮点击之后置灰
        HttpUtils.post(mContext, UrlAddress.GET_CODE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int responseCode, String responseString) {
                super.onSuccess(responseCode, responseString);
                LogUtils.e("content_获取验证码", responseString);
                PhonecodeBean mPhonecodeBean = new Gson().fromJson(responseString, PhonecodeBean.class);
                // A reply counts as a failure unless status is 200 and result is 1; only failures
                // show a toast with the server's msg, and success stays silent.
                if (mPhonecodeBean.getStatus() != 200 || mPhonecodeBean.getResult() != 1) {
                    ToastUtils.show(mContext, mPhonecodeBean.getMsg());
                }
                // codeGetText is null once the view is destroyed, so a late reply must not touch
                // it.
                if (codeGetText != null) {
                    codeGetText.setClickable(true);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                if (codeGetText != null) {
                    codeGetText.setClickable(true);
                }
            }
        });
    }

    /**
     * 保存手机号
     */
    private void savePhone() {
        // The progress dialog is dismissed in both callbacks, so every completed request closes
        // it.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // id and uuid come from mLoginBean, which is inherited rather than declared here.
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("mobile", phone);
        mHashMap.put("msgcode", phoneCode);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.EDIT_USER_INFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_修改手机号", content);
                MessageBean messageBean = new Gson().fromJson(content, MessageBean.class);
                // Success requires status equal to UrlAddress.SUCCESS_CODE and result 1; otherwise
                // the server's msg is shown and the page stays open.
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    // Set before popping, so the caller receives the new number under "phone" with
                    // RESULT_OK.
                    setFragmentResult(RESULT_OK, bundle);
                    _mActivity.onBackPressed();
                } else {
                    ToastUtils.show(mContext, messageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further onTick and onFinish calls; nulling codeGetText makes any
        // still-pending HTTP callback skip the view.
        time.cancel();
        codeGetText = null;
    }

    /**
     * Drives the label and clickability of codeGetText for the resend countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Returns quietly if the view is already gone.
            if (codeGetText == null) return;
            codeGetText.setText("重新获取验证码");
            codeGetText.setClickable(true);
            codeGetText.setTextColor(Color.parseColor("#FF2B2B"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (codeGetText == null) return;
            codeGetText.setTextColor(Color.parseColor("#999999"));
            // Keeps the text unclickable on every tick of the countdown.
            codeGetText.setClickable(false);
            // Shows whole seconds remaining, truncated: 42500 ms shows "42秒后重新获取".
            codeGetText.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
