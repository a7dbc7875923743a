/*
 * Signs the user in with a phone number and SMS code, or through the WEIXIN platform via the Umeng
 * share API, then stores the login and notifies the rest of the app. Requesting a code encrypts
 * the number and disables the code button. Once the server answers, a 60-second TimeCount shows
 * the remaining seconds. Both login paths post to UrlAddress.LOGIN; success saves the isLogin
 * preference and the user in AppConfig and posts EventBus events. It then opens MainActivity when
 * started with isseting true, or returns RESULT_OK, and finishes. A WEIXIN login answered with
 * result 10 and errCode "1" goes to BindPhoneActivity instead.
 */
package com.velnodex.employer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.PhonecodeBean;
import com.velnodex.employer.bean.VxBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.utils.AtyContainer;
import com.velnodex.employer.utils.BaseMethod;
import com.velnodex.employer.utils.DialogRecommendUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.KeyboardUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.RSAUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends Activity {
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.code_get_text)
    TextView codeGetText;
    @BindView(R.id.phonecode_edit)
    EditText phonecodeEdit;
    @BindView(R.id.partner_edit)
    EditText partnerEdit;
    @BindView(R.id.agreement_linear)
    LinearLayout agreementLinear;
    @BindView(R.id.login_text)
    TextView loginText;
    @BindView(R.id.login_weixin_image)
    ImageView loginWeixinImage;
    @BindView(R.id.ll_recommend_edit)
    LinearLayout ll_recommend_edit;
    /**
     * Read from the edit texts at click time; getPhoneCode encrypts the phone value stored here.
     */
    private String phone, phoneCode;
    private Context mContext;
    /**
     * Created in onCreate and cancelled in onDestroy so its callbacks stop touching the button
     * once the screen is gone.
     */
    private TimeCount time;
    /**
     * Loading overlay created by showDialog and held so dismissDialog can close it.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AtyContainer.getInstance().addActivity(this);
        mContext = this;
        ButterKnife.bind(this);
        if (null != getIntent()) {
            // isseting marks a start that should end by opening MainActivity instead of returning
            // a result; it defaults to false.
            isSetting = getIntent().getBooleanExtra("isseting", false);
            LogUtils.i("zml", "isSetting:" + isSetting);
        }
        // 60000 ms counted in 1000 ms steps gives a 60-second wait with one tick per second.
        time = new TimeCount(60000, 1000);
        // An already logged-in user skips this screen; the timer was created above, so onDestroy
        // still finds it.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling stops onTick and onFinish from updating the button after destroy.
            time.cancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.ll_recommend_edit, R.id.login_back_image, R.id.agreement_linear, R.id.login_text, R.id.code_get_text, R.id.login_weixin_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_recommend_edit:
                DialogRecommendUtils mCode = new DialogRecommendUtils(mContext).builder().setCancelable(false).setMakesureButton("确认",
                        arg0 -> {

                        }).setCancleButton("取消", arg0 -> {

                });
                mCode.show();
                break;

            case R.id.code_get_text:
                phone = phoneEdit.getText().toString().trim();
                // The number must be non-empty, exactly 11 characters and pass
                // StringUtils.isMobile before a code is requested; for example, a 10-digit entry
                // only shows the error toast.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && StringUtils.isMobile(phone)) {//本地验证
                    getPhoneCode();
                } else {
                    ToastUtils.show(this, "请输入正确手机号");
                }
                break;
            case R.id.agreement_linear:
                Intent mIntent = new Intent(this, LoadUrlActivity.class);
                Bundle mBundle = new Bundle();
                // comefrom 1 and the agreement address are passed to LoadUrlActivity as extras.
                mBundle.putInt("comefrom", 1);
                mBundle.putString("loadurl", UrlAddress.AGREEMENT);//地址
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.login_text:
                //防止多次点击
                if (StringUtils.isClickAllowed()) {
                    phoneCode = phonecodeEdit.getText().toString().trim();
                    phone = phoneEdit.getText().toString().trim();
                    // Only emptiness is checked here, not the 11-digit rule used for codes; return
                    // leaves onViewClicked without sending anything.
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(this, "请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(phoneCode)) {
                        ToastUtils.show(this, "请输入验证码");
                        return;
                    }
                    // The keyboard is hidden before logIn opens the loading overlay.
                    KeyboardUtils.hideSoftInput(this);
                    logIn();
                }
                break;
            case R.id.login_back_image:
                finish();
                break;
            case R.id.login_weixin_image:
                // Without the client installed the authorization is not started and a toast is
                // shown instead.
                if (!UMShareUtils.isWeixinAvilible(getApplicationContext())) {
                    ToastUtils.show(getApplicationContext(), "检测到您未安装微信");
                    return;
                }
                // The result arrives in authListener, whose onComplete goes on to fastLogIn.
                UMShareAPI.get(mContext).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            default:
                break;
        }
    }

    public LoginBean mLoginBean;
    private boolean isSetting = false;
    /**
     * Filled by authListener from the WEIXIN profile; fastLogIn sends its wxid, and
     * BindPhoneActivity receives the whole bean.
     */
    private VxBean mVxBean;
    //友盟集成授权登录
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mVxBean = new VxBean();
            // wxid is taken from the unionid key, and openid is kept separately.
            mVxBean.setWxid(data.get("unionid"));
            mVxBean.setPic(data.get("profile_image_url"));
            mVxBean.setNickname(data.get("name"));
            mVxBean.setSex(data.get("gender"));
            mVxBean.setOpenid(data.get("openid"));
            LogUtils.e("微信成功", data.toString());
            fastLogIn();

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogUtils.e("微信", t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    private void fastLogIn() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // mod 3 and wxid set this request apart from logIn, which sends mod 2 with mobile and
        // msgcode; both send source 2.
        mHashMap.put("mod", "3");
        mHashMap.put("wxid", mVxBean.getWxid());
        mHashMap.put("source", "2");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        HttpUtils.post(mContext, UrlAddress.LOGIN, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_登录接口", response.toString());
                LoginBean mLoginBean = new Gson().fromJson(response.toString(), LoginBean.class);
                // Result 1 is a completed login; result 10 with errCode "1" hands the bean to
                // BindPhoneActivity; any other response shows the server message.
                if (mLoginBean.getStatus() == UrlAddress.SUCCESS_CODE && mLoginBean.getResult() == 1) {
                    HelpUtils.saveConfigBooleanPreference(mContext, "isLogin", true);
                    AppConfig.getAppConfig(mContext).setUser(mLoginBean);
                    // Three events go out: the string isLogin, AppContext.mainPositonStr and an
                    // empty LoginBean; logIn sends AppConfig.ISLOGIN in place of the second.
                    EventBus.getDefault().post("isLogin");
                    EventBus.getDefault().post(AppContext.mainPositonStr);
                    EventBus.getDefault().post(new LoginBean());
                    // With isseting true MainActivity opens, otherwise the caller gets RESULT_OK;
                    // either way the screen then finishes.
                    if (isSetting) {
                        startActivity(new Intent(mContext, MainActivity.class));
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();

                } else if (mLoginBean.getStatus() == UrlAddress.SUCCESS_CODE && mLoginBean.getResult() == 10) {
                    if (mLoginBean.getData().getErrCode().equals("1")) {
                        Intent mIntent1 = new Intent(LoginActivity.this, BindPhoneActivity.class);
                        Bundle mBundle1 = new Bundle();
                        mBundle1.putSerializable("data", mVxBean);
                        mIntent1.putExtras(mBundle1);
                        startActivity(mIntent1);
                        finish();
                    } else {
                        ToastUtils.show(LoginActivity.this, mLoginBean.getMsg());
                    }

                } else {
                    ToastUtils.show(LoginActivity.this, mLoginBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    private void logIn() {
        // The overlay covers the screen until either callback calls dismissDialog.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("mobile", phoneEdit.getText().toString().trim());
        mHashMap.put("mod", "2");
        mHashMap.put("msgcode", phonecodeEdit.getText().toString().trim());
        mHashMap.put("source", "2");
        // partner is sent only when entered, so an empty field leaves the key out.
        if (!TextUtils.isEmpty(partnerEdit.getText().toString().trim())) {
            mHashMap.put("partner", partnerEdit.getText().toString().trim());
        }

        // pushid carries this device's JPush registration ID with the login.
        mHashMap.put("pushid", JPushInterface.getRegistrationID(mContext));
        // sign is computed last so getSign sees every other parameter.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.i("zml", JPushInterface.getRegistrationID(mContext));
        HttpUtils.post(mContext, UrlAddress.LOGIN, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_登录接口", response.toString());
                LoginBean mLoginBean = new Gson().fromJson(response.toString(), LoginBean.class);
                if (mLoginBean.getStatus() == UrlAddress.SUCCESS_CODE && mLoginBean.getResult() == 1) {
                    HelpUtils.saveConfigBooleanPreference(mContext, "isLogin", true);
                    AppConfig.getAppConfig(mContext).setUser(mLoginBean);
                    EventBus.getDefault().post("isLogin");
                    EventBus.getDefault().post(AppConfig.ISLOGIN);
                    EventBus.getDefault().post(new LoginBean());
                    if (isSetting) {
                        LogUtils.i("zml", "1111");
                        startActivity(new Intent(mContext, MainActivity.class));

                    } else {
                        LogUtils.i("zml", "2222");
                        setResult(RESULT_OK);
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", mLoginBean.getData().getId());
                    // Records a Umeng analytics login event with the user id before finishing.
                    MobclickAgent.onEvent(mContext, "__login", map);
                    finish();
                } else {
                    // Any other status or result keeps the screen open and shows the server's msg.
                    ToastUtils.show(LoginActivity.this, mLoginBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network failure only closes the overlay; no message is shown.
                dismissDialog();
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // The number is RSA-encrypted with the public key built from BaseMethod.GY, so the request
        // carries ciphertext instead of the plain number.
        String encryptByte = RSAUtils.encryptDataByPublicKey(phone.getBytes(), RSAUtils.keyStrToPublicKey(BaseMethod.GY));
        mHashMap.put("mobile", encryptByte);
        mHashMap.put("type", "2");
        mHashMap.put("mod", "2");
        mHashMap.put("platform", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        // Disabled so a second tap cannot send another request while this one is pending.
        codeGetText.setClickable(false);
        HttpUtils.post(mContext, UrlAddress.GET_CODE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取验证码", response);
                PhonecodeBean mPhonecodeBean = new Gson().fromJson(response, PhonecodeBean.class);
                // The countdown starts whether the server accepted or refused, so the button stays
                // locked for the full wait in both cases.
                if (mPhonecodeBean.getStatus() == UrlAddress.SUCCESS_CODE && mPhonecodeBean.getResult() == 1) {
                    time.start();
                    ToastUtils.show(LoginActivity.this, "验证码发送成功，请注意查收");
                    showSoftInputFromWindow(phonecodeEdit);
                } else {
                    time.start();
                    ToastUtils.show(LoginActivity.this, mPhonecodeBean.getMsg());
                }
                codeGetText.setClickable(true);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network failure re-enables the button without starting the countdown, so the
                // user can retry at once.
                codeGetText.setClickable(true);
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Passes the total and the step straight to CountDownTimer; onCreate uses 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end the button is re-enabled and turned red so a new code can be requested.
            codeGetText.setText("重新获取验证码");
            codeGetText.setClickable(true);
            codeGetText.setTextColor(Color.RED);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeGetText.setTextColor(Color.parseColor("#999999"));
            codeGetText.setClickable(false);
            // Integer division drops the remainder; for example, 45800 ms left shows 45.
            codeGetText.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_image, null);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.loading_image);
        // MATCH_PARENT in both directions makes the overlay cover the window, and the transparent
        // background below leaves only the layout's content visible.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take key and touch input while shown.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AlertDialogStyle);
        // Anchored to the decor view and centred.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Glide loads ic_net_progress into the image after the popup is shown.
        Glide.with(mContext).load(R.drawable.ic_net_progress).into(loadingImage);
    }

    /**
     * 销毁dialog
     */
    private void dismissDialog() {
        // Does nothing when showDialog never ran or the overlay is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Makes the field focusable, including in touch mode, and requests focus; it makes no
     * InputMethodManager call.
     */
    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }
}
