/*
 * Completes a login by linking a phone number to the account in the VxBean passed as the "data"
 * extra, after the user enters a phone and an SMS code. Requesting a code checks the number,
 * starts a 60-second TimeCount and posts the RSA-encrypted number. The bind request sends the
 * phone, the code and the VxBean fields. On success it stores the user, sets "isLogin", posts
 * login events and opens MainActivity. TimeCount and both request callbacks all change whether
 * codeGetText is clickable.
 */
package com.velnodex.employer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseActivity;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.PhonecodeBean;
import com.velnodex.employer.bean.VxBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.utils.BaseMethod;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.RSAUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.phonecode_edit)
    EditText phonecodeEdit;
    @BindView(R.id.code_get_text)
    TextView codeGetText;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.agreement_linear)
    LinearLayout agreementLinear;

    private String phone, phoneCode;
    private Context mContext;
    private TimeCount time;//倒计时
    private VxBean mVxBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        ButterKnife.bind(this);
        mContext = this;
        time = new TimeCount(60000, 1000);//倒计时60秒，间隔1秒
        // Assumes the starting Intent carries extras. The bean itself may still be null, in which
        // case the login button sends nothing.
        mVxBean = (VxBean) getIntent().getExtras().getSerializable("data");
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Stops the countdown so its callbacks do not touch codeGetText after the activity is
            // gone.
            time.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.agreement_linear, R.id.code_get_text, R.id.img_back, R.id.login_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement_linear:
                Intent mIntent = new Intent(this, LoadUrlActivity.class);
                Bundle mBundle = new Bundle();
                // Opens the agreement page in LoadUrlActivity with comefrom 1 and the AGREEMENT
                // address.
                mBundle.putInt("comefrom", 1);
                mBundle.putString("loadurl", UrlAddress.AGREEMENT);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.code_get_text://获取验证码
                phone = phoneEdit.getText().toString().trim();
                // The number must be non-empty, exactly 11 characters long and pass
                // StringUtils.isMobile. The countdown starts before the request, so it runs even
                // if the request fails.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && StringUtils.isMobile(phone)) {
                    time.start();//开始计时
                    getPhoneCode();
                } else {
                    ToastUtils.show(this, "请输入正确手机号");
                }
                break;
            case R.id.img_back://返回
                finish();
                break;
            case R.id.login_text://登录
                phone = phoneEdit.getText().toString().trim();
                phoneCode = phonecodeEdit.getText().toString().trim();
                // Only checks that both fields are filled; the phone format is not checked again
                // here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtils.show(this, "请输入验证码");
                } else if (mVxBean != null) {
                    bindPhone();
                }
                break;
        }
    }

    /**
     * 微信绑定手机号接口
     */
    private void bindPhone() {
        HashMap<String, String> mHash = new HashMap<>();
        mHash.put("mobile", phone);
        mHash.put("msgcode", phoneCode);
        mHash.put("wxid", mVxBean.getWxid());
        mHash.put("pic", mVxBean.getPic());
        mHash.put("nickname", mVxBean.getNickname());
        mHash.put("wxopenid", mVxBean.getOpenid());
        // Maps the bean's gender text to a code: "男" gives "1", "女" gives "2", and anything else,
        // null included, gives "0".
        if ("男".equals(mVxBean.getSex())) {
            mHash.put("sex", "1");
        } else if ("女".equals(mVxBean.getSex())) {
            mHash.put("sex", "2");
        } else {
            mHash.put("sex", "0");
        }
        mHash.put("source", "2");
        // The signature covers every entry put before it, so any new field must be added above
        // this line.
        mHash.put("sign", SignUtil.getInstance().getSign(mHash));
        HttpUtils.post(mContext, UrlAddress.WXLOGIN_BIND, mHash, new JsonResponseHandler() {

            @Override
            public void onSuccess(int responseCode, String responseString) {
                super.onSuccess(responseCode, responseString);
                LogUtils.e("content_微信登录绑定手机号接口", responseString.toString());
                LoginBean mLoginBean = new Gson().fromJson(responseString.toString(), LoginBean.class);
                // Success needs both SUCCESS_CODE status and result 1; otherwise the server
                // message is shown and the user stays on this screen.
                if (mLoginBean.getStatus() == UrlAddress.SUCCESS_CODE && mLoginBean.getResult() == 1) {
                    ToastUtils.show(BindPhoneActivity.this, "绑定成功");
                    HelpUtils.saveConfigBooleanPreference(mContext, "isLogin", true);
                    AppConfig.getAppConfig(mContext).setUser(mLoginBean);
                    // Three events follow: the literal "isLogin", the tab name that MainFragment
                    // stored in AppConfig.ISLOGIN before opening login (for example "THIRD"), and
                    // an empty LoginBean. String subscribers receive both strings.
                    EventBus.getDefault().post("isLogin");
                    EventBus.getDefault().post(AppConfig.ISLOGIN);
                    EventBus.getDefault().post(new LoginBean());
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(BindPhoneActivity.this, mLoginBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
            }
        });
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
        // The sign is added last, after all the other fields.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        codeGetText.setClickable(false);// 防止重复投递，按钮点击之后置灰

        HttpUtils.post(mContext, UrlAddress.GET_CODE, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int responseCode, String responseString) {
                super.onSuccess(responseCode, responseString);
                LogUtils.e("content_获取验证码", responseString.toString());
                PhonecodeBean mPhonecodeBean = new Gson().fromJson(responseString.toString(), PhonecodeBean.class);
                if (mPhonecodeBean.getStatus() != 200 || mPhonecodeBean.getResult() != 1) {
                    ToastUtils.show(BindPhoneActivity.this, mPhonecodeBean.getMsg());
                }
                // Re-enabling lasts less than a second while the countdown runs, because each
                // onTick disables the button again. It stays clickable only once onFinish has run.
                codeGetText.setClickable(true);// 请求完成后重新设为可点
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                codeGetText.setClickable(true);// 获取失败重新设为可点
            }
        });
    }

    /**
     * Drives the code button's label and clickability. onCreate builds it with 60000 ms in total
     * and 1000 ms steps.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label, clickability and red colour so that a new code can be requested.
            codeGetText.setText("重新获取验证码");
            codeGetText.setClickable(true);// 重新设为可点
            codeGetText.setTextColor(Color.parseColor("#FF2B2B"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            codeGetText.setTextColor(Color.parseColor("#999999"));
            codeGetText.setClickable(false);// 防止重复投递，按钮点击之后置灰
            // Shows whole seconds left, rounded down: 59500 ms displays "59秒后重新获取".
            codeGetText.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
