/*
 * Runs the screen for paying an order's wage difference. It loads the amount and the offered
 * payment methods from the server. The user picks WeChat (paytypeStr "2") or Alipay ("1"), and the
 * server's payment parameters go to the matching SDK. After the SDK reports success, the screen
 * polls the server every 3 seconds until the order reads as paid, then opens the success screen.
 * The pay button, the timer, retry and paidHandled are shared by the SDK callbacks, the poller and
 * onResume. EventBus registration in onViewCreated is paired with unregistering in onDestroyView.
 */
package com.velnodex.employer.ui.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.GetPayTypeBean;
import com.velnodex.employer.bean.PayOrderBean;
import com.velnodex.employer.bean.PayResult;
import com.velnodex.employer.bean.PaySyncnotifyBean;
import com.velnodex.employer.eventbus.WeixinPay;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.WebDetailActivity;
import com.velnodex.employer.ui.service.fragment.FinishServiceSuccessBujiaoFragment;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.velnodex.employer.wxapi.WXPayUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The order ids, scene and category name come from newInstance arguments and are sent unchanged in
 * every request this fragment makes.
 */
public class PayBujiaoFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.pay_text)
    TextView payText;
    Unbinder unbinder;
    @BindView(R.id.weixin_isselect_Image)
    ImageView weixinIsselectImage;
    @BindView(R.id.weixin_linear)
    LinearLayout weixinLinear;
    @BindView(R.id.zhifubao_isselect_Image)
    ImageView zhifubaoIsselectImage;
    @BindView(R.id.zhifubao_linear)
    LinearLayout zhifubaoLinear;

    private String orderIdStr;
    private String sorderIdStr;
    private String sceneStr;
    private String catenameStr;
    /**
     * Starts as "2", the value the click handler and payOrder treat as WeChat; setPayType switches
     * it to "1" when Alipay is the only offered method.
     */
    private String paytypeStr = "2";

    @BindView(R.id.ll_more_pay_way)
    LinearLayout llMorePayWay;
    /**
     * Kept as a field because the more-ways click reads it long after the pay-type reply that set
     * it.
     */
    boolean ishasZfb = false;

    /**
     * Arguments are read here, before any view exists, so getOrderMsg and setPayType can already
     * use the ids; without arguments all four stay null and are sent as such.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            sorderIdStr = getArguments().getString("sorderid");
            sceneStr = getArguments().getString("scene");
            catenameStr = getArguments().getString("catename");
        }
    }

    /**
     * Builds the fragment with its four string arguments in a Bundle, so the values survive the
     * fragment being recreated.
     */
    public static PayBujiaoFragment newInstance(String orderid, String sorderid, String scene, String catename) {
        Bundle bundle = new Bundle();
        PayBujiaoFragment payBujiaoFragment = new PayBujiaoFragment();
        bundle.putString("orderid", orderid);
        bundle.putString("sorderid", sorderid);
        bundle.putString("scene", scene);
        bundle.putString("catename", catename);

        payBujiaoFragment.setArguments(bundle);
        return payBujiaoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_bujiao, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registers for the WeChat result event and fires two independent requests, one for the price
     * and one for the available pay types.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(mContext, "zhifu_ye");

        titleText.setText("补交差额工资");
        titleBack.setVisibility(View.VISIBLE);
        getOrderMsg();

        setPayType();
    }

    /**
     * Asks the server which payment methods the platform offers and shapes the rows to fit. With
     * both weixinpay and alipay, the WeChat row and the more-ways button show, and Alipay appears
     * only after that button is tapped. With only alipay, WeChat and more-ways hide, and Alipay
     * shows preselected with paytypeStr "1". With only weixinpay, Alipay hides and paytypeStr
     * stays "2".
     */
    private void setPayType() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        // The sign is computed from the entries already in the map, so it goes in last and any new
        // parameter must be put before it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.GET_PAY_TYPE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int response_code, final String content) {
                super.onSuccess(response_code, content);

                LogUtils.e("content_获取平台支付方式接口", content.toString());
                GetPayTypeBean getPayTypeBean = new Gson().fromJson(content.toString(), GetPayTypeBean.class);
                if (getPayTypeBean.getStatus() == UrlAddress.SUCCESS_CODE && getPayTypeBean.getResult() == 1) {
                    boolean ishasWechat = false;
                    if (getPayTypeBean.getData() != null && getPayTypeBean.getData().size() > 0) {
                        for (int i = 0; i < getPayTypeBean.getData().size(); i++) {
                            if ("weixinpay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                ishasWechat = true;
                            }
                            if ("alipay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                ishasZfb = true;
                            }
                        }
                        // Two or more offered methods show the more-ways button instead of the
                        // Alipay row. With null or empty data, its layout visibility is left as it
                        // was.
                        if (getPayTypeBean.getData().size() >= 2) {
                            llMorePayWay.setVisibility(View.VISIBLE);
                        } else {
                            llMorePayWay.setVisibility(View.GONE);
                        }
                    }
                    if (ishasWechat) {
                        weixinLinear.setVisibility(View.VISIBLE);
                    } else {
                        weixinLinear.setVisibility(View.GONE);
                    }
                    // Reached when more-ways is hidden, so the Alipay row is decided here directly
                    // rather than by the more-ways click.
                    if(llMorePayWay.getVisibility() == View.GONE){
                        if (ishasZfb) {
                            paytypeStr = "1";
                            zhifubaoLinear.setVisibility(View.VISIBLE);
                            zhifubaoIsselectImage.setImageResource(R.mipmap.icon_pay_select);
                        } else {
                            zhifubaoLinear.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.show(mActivity, getPayTypeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Row clicks switch paytypeStr and swap the two check icons. The more-ways click reveals
     * Alipay if it was offered and then hides itself. The pay click starts an order.
     */
    @OnClick({R.id.title_back, R.id.weixin_linear, R.id.zhifubao_linear, R.id.pay_text, R.id.ll_more_pay_way,R.id.ll_bangzhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.weixin_linear:
                paytypeStr = "2";
                weixinIsselectImage.setImageResource(R.mipmap.icon_pay_select);
                zhifubaoIsselectImage.setImageResource(R.mipmap.icon_pay_unselect);
                break;
            case R.id.zhifubao_linear:
                paytypeStr = "1";
                weixinIsselectImage.setImageResource(R.mipmap.icon_pay_unselect);
                zhifubaoIsselectImage.setImageResource(R.mipmap.icon_pay_select);
                break;
            case R.id.pay_text:
                // WeChat is checked for installation first; if it is missing, the button stays
                // enabled and no request is sent.
                if ("2".equals(paytypeStr)) {
                    if (!UMShareUtils.isWeixinAvilible(getActivity().getApplicationContext())) {
                        ToastUtils.show(getActivity(), "检测到您未安装微信，请更换支付方式");
                    } else {
                        // Disabling the button blocks repeated taps while the order request is in
                        // flight; payOrder's callbacks enable it again.
                        payText.setEnabled(false);
                        payOrder();
                    }
                } else {
                    payText.setEnabled(false);
                    payOrder();
                }
                break;
            case R.id.ll_more_pay_way:
                if (ishasZfb) {
                    zhifubaoLinear.setVisibility(View.VISIBLE);
                } else {
                    zhifubaoLinear.setVisibility(View.GONE);
                }
                llMorePayWay.setVisibility(View.GONE);
                break;
            case R.id.ll_bangzhu:
                Intent bangzhuIntent = new Intent(_mActivity, WebDetailActivity.class);
                bangzhuIntent.putExtra("url", "http://capi.example/hfive/newsinfo.html?id=539");
                startActivity(bangzhuIntent);
                break;
        }
    }

    /**
     * Feeds the server's paydata fields into the WeChat builder and launches the payment. The
     * outcome comes back later as a WeixinPay event, not as a return value.
     */
    private void weixinPay(PayOrderBean.DataBean dataBean) {
        new WXPayUtils.WXPayBuilder().setAppId(dataBean.getPaydata().getAppid())
                .setPartnerId(dataBean.getPaydata().getPartnerid())
                .setPrepayId(dataBean.getPaydata().getPrepayid())
                .setPackageValue(dataBean.getPaydata().getPackageX())
                .setNonceStr(dataBean.getPaydata().getNoncestr())
                .setTimeStamp(dataBean.getPaydata().getTimestamp())
                .setSign(dataBean.getPaydata().getSign())
                .build().toWXPayNotSign(mContext);
    }


    /**
     * 微信支付
     *
     * @param weixinPay
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinPay(WeixinPay weixinPay) {
        // Any type other than "SUCCESS" is treated as failure and only re-enables the button so
        // the user can try again.
        if (weixinPay.getType().equals("SUCCESS")) {//微信支付成功
            LogUtils.e("微信", "成功了的回调");
            delaySyncPay();
        } else { //微信支付失败
            payText.setEnabled(true);
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private void requestPermission() {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_PHONE_STATE)
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            payOrder();
        } else {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Continues to payOrder only when every requested permission is granted. An empty result array
     * is treated like a denial and shows the same message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                return;
            }
            boolean isAllGrant = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isAllGrant = false;
                    break;
                }
            }
            if (isAllGrant) {
                payOrder();
            } else {
                ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
            }
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
     * posted to mHandler to get back to the thread that owns the views.
     */
    private void aliPay(final PayOrderBean.DataBean payOrderBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());

                Map<String, String> result = alipay.payV2(payOrderBean.getPaydata().getAlipaydoman(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without an explicit looper, so it delivers on the looper of the thread that
     * constructs the fragment. Only SDK_PAY_FLAG messages are handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        delaySyncPay();
                    } else {
                        payText.setEnabled(true);
                    }
                    break;
                }
            }
        }
    };


    /**
     * Counts polling ticks since the last delaySyncPay. Responses compare it with 3 to decide when
     * to give up.
     */
    private int retry = 0;
    /**
     * Ensures the success screen and finish analytics happen once, even if several overlapping
     * poll replies report paid.
     */
    private boolean paidHandled = false;
    /**
     * Timer.cancel is final, so delaySyncPay replaces a cancelled timer with a new one before
     * scheduling.
     */
    Timer timer = new Timer();

    // 每3秒向服务端查询一次支付结果
    private void delaySyncPay() {
        // The count restarts and any running timer is cancelled, so a second success callback does
        // not leave two pollers running.
        retry = 0;
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer thread. It does nothing once the activity is
                // gone or finishing, and otherwise moves the work to the UI thread, where the
                // views are touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            //去调用服务端的支付查询接口
                            paySyncNotify(true);
                            // retry is bumped right after the query is sent. With a 3000 ms period
                            // and a 0 delay, ticks run at 0, 3 and 6 seconds, so retry reaches 3
                            // on the third tick.
                            retry++;
                        }
                    });
                }
            }
        }, 0, 3000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Each return to the screen, for example from the payment app, checks the order once with
     * isShowErrorMsg false, so a non-success status reply shows no server message.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(orderIdStr)) {
            paySyncNotify(false);
        }
    }

    /**
     * Asks the server whether the order is paid. On paid, it records analytics once, opens the
     * success screen and stops polling. On unpaid or an error status, it re-enables the button and
     * stops polling once retry is at least 3. A network failure shows the error text and stops
     * polling at once.
     */
    private void paySyncNotify(final boolean isShowErrorMsg) {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sorderid", sorderIdStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_SYNCNOTIFY, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int response_code, final String content) {
                super.onSuccess(response_code, content);
                dismissDialog();
                // A reply that comes after the page has closed finds no views.
                if (payText == null) {
                    return;
                }

                LogUtils.e("content_订单支付同步通知接口", content.toString());
                PaySyncnotifyBean paySyncnotifyBean = new Gson().fromJson(content.toString(), PaySyncnotifyBean.class);
                // The success screen gets the server's order price, not the displayed text, plus
                // the chosen pay type and category name.
                if (paySyncnotifyBean.getStatus() == UrlAddress.SUCCESS_CODE && paySyncnotifyBean.getResult() == 1) {
                    if ("1".equals(paySyncnotifyBean.getData().getPaystatus())) {
                        // A later reply for an order already handled just stops the timer.
                        if (paidHandled) {
                            stopTimer();
                            return;
                        }
                        paidHandled = true;
                        //友盟统计
                        Map<String, String> finishMap = new HashMap<>();
                        finishMap.put("userid", mLoginBean.getData().getId());
                        finishMap.put("orderid", orderIdStr);
                        finishMap.put("item", "支付（补交）差额工资");
                        finishMap.put("amount", priceText.getText().toString());
                        MobclickAgent.onEvent(mContext, "__finish_payment", finishMap);
                        start(FinishServiceSuccessBujiaoFragment.newInstance(paySyncnotifyBean.getData().getOrderprice(), paytypeStr, catenameStr));
                        stopTimer();
                    } else {
                        payText.setEnabled(true);
                        // A count of 3 or more stops polling. Calls from onResume do not change
                        // retry.
                        if (retry >= 3) {
                            stopTimer();
                            ToastUtils.show(mContext, "支付失败，请重试");
                        }
                    }
                } else {
                    payText.setEnabled(true);
                    if (retry >= 3) {
                        stopTimer();
                    }
                    // The server's message is shown only for timer-driven polls.
                    if (isShowErrorMsg) {
                        ToastUtils.show(mContext, paySyncnotifyBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // The error text is shown whatever isShowErrorMsg says.
                dismissDialog();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                stopTimer();
            }
        });
    }

    /**
     * Requests payment parameters for the chosen paytypeStr and hands them to weixinPay or aliPay.
     * The button is re-enabled once the reply is handled, on success or failure. The submit
     * analytics event is sent right after the request, without waiting for its reply.
     */
    private void payOrder() {
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sorderid", sorderIdStr);
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int response_code, final String content) {
                super.onSuccess(response_code, content);
                dismissDialog();

                LogUtils.e("content_订单支付接口", content.toString());
                PayOrderBean payOrderBean = new Gson().fromJson(content.toString(), PayOrderBean.class);
                if (payOrderBean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderBean.getResult() == 1) {
                    // 获取到对应的参数 进行相应的跳转
                    if ("2".equals(paytypeStr)) {
                        //调用微信支付
                        weixinPay(payOrderBean.getData());
                    } else {
                        //调用支付宝支付
                        aliPay(payOrderBean.getData());
                    }
                } else {
                    ToastUtils.show(mContext, payOrderBean.getMsg());
                }
                // Runs after the SDK call is launched, so the button is usable again while the
                // payment app is open. A later SDK failure enables it again too.
                payText.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();

                payText.setEnabled(true);
            }
        });

        //友盟统计
        Map<String, String> submitMap = new HashMap<>();
        // The amount is whatever priceText shows; it is empty if the price reply has not arrived
        // yet.
        submitMap.put("userid", mLoginBean.getData().getId());
        submitMap.put("orderid", orderIdStr);
        submitMap.put("item", "支付（补交）差额工资");
        submitMap.put("amount", priceText.getText().toString());
        MobclickAgent.onEvent(mContext, "__submit_payment", submitMap);
    }

    /**
     * Posts the same parameters as payOrder to the same endpoint but only uses orderprice from the
     * reply to fill the price text.
     */
    private void getOrderMsg() {
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sorderid", sorderIdStr);
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int response_code, final String content) {
                super.onSuccess(response_code, content);
                dismissDialog();

                LogUtils.e("content_订单支付接口", content.toString());
                PayOrderBean payOrderBean = new Gson().fromJson(content.toString(), PayOrderBean.class);
                if (payOrderBean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderBean.getResult() == 1) {
                    priceText.setText(payOrderBean.getData().getOrderprice());
                } else {
                    ToastUtils.show(mContext, payOrderBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    /**
     * Unbinding nulls the bound views, which is why paySyncNotify checks payText. The timer is
     * stopped and EventBus released here so no tick or event reaches a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        stopTimer();
        EventBus.getDefault().unregister(this);
    }
}
