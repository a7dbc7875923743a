/*
 * Lets the user pay for an order with WeChat Pay or Alipay. When the view is created, it registers
 * with EventBus, loads the order price by posting to the pay-order endpoint, and asks which
 * payment methods the platform offers so it knows which rows to show. Tapping pay posts the order
 * again to get payment data. That data goes either to the WeChat helper, whose result returns as a
 * WeixinPay event, or to Alipay's PayTask on a worker thread, whose result returns through
 * mHandler. A reported success starts a Timer that polls the sync-notify endpoint every three
 * seconds until the order is reported paid, which opens the success fragment, or until retries run
 * out or a request fails.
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
import com.velnodex.employer.ui.service.fragment.MakesureServiceSuccessFragment;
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

public class PayFragment extends BaseFragment {

    @BindView(R.id.zhifubao_isselect_image)
    ImageView zhifubaoIsselectImage;
    @BindView(R.id.zhifubao_linear)
    LinearLayout zhifubaoLinear;
    @BindView(R.id.weixin_isselect_image)
    ImageView weixinIsselectImage;
    @BindView(R.id.weixin_linear)
    LinearLayout weixinLinear;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.ll_more_pay_way)
    LinearLayout llMorePayWay;
    Unbinder unbinder;
    private String orderIdStr;
    /**
     * Only set by the five-argument newInstance. It is used solely as the id passed to the success
     * page; every request sends orderIdStr.
     */
    private String gOrderIdStr;
    private String sceneStr;
    /**
     * Message code that marks the Alipay result map posted from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.paytext)
    TextView payText;
    private String catenameStr;
    @BindView(R.id.promptText)
    TextView promptText;
    /**
     * Not read here except to pass it unchanged to MakesureServiceSuccessFragment.
     */
    private boolean isMonth;

    /**
     * Set true by setPayType when the server list contains "alipay" and never reset. Both the
     * auto-selection in setPayType and the expand click read it.
     */
    boolean ishasZfb = false;

    /**
     * With this variant "gOrderid" is absent, so onCreate reads null and the success page gets
     * orderIdStr.
     */
    public static PayFragment newInstance(String orderid, String scene, String catename, boolean isMonth) {
        Bundle args = new Bundle();
        PayFragment fragment = new PayFragment();
        args.putString("orderid", orderid);
        args.putString("scene", scene);
        args.putString("catename", catename);
        args.putBoolean("isMonth", isMonth);
        fragment.setArguments(args);
        return fragment;
    }

    public static PayFragment newInstance(String gOrderId, String orderid, String scene, String catename, boolean isMonth) {
        Bundle args = new Bundle();
        PayFragment fragment = new PayFragment();
        args.putString("orderid", orderid);
        args.putString("gOrderid", gOrderId);
        args.putString("scene", scene);
        args.putString("catename", catename);
        args.putBoolean("isMonth", isMonth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every string field stays null and isMonth stays false, so requests
        // then carry a null orderid and scene.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            gOrderIdStr = getArguments().getString("gOrderid");
            sceneStr = getArguments().getString("scene");
            catenameStr = getArguments().getString("catename");
            isMonth = getArguments().getBoolean("isMonth");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so WeixinPay events are only
        // delivered while the view and its bound fields exist.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(mContext, "zhifu_ye");
        titleText.setText("支付差额工资");
        // getOrderMsg and setPayType are both asynchronous, and nothing orders their replies.
        getOrderMsg();
        // If catenameStr is null, string concatenation inserts the text "null".
        promptText.setText("请勿与" + catenameStr + "私下交易，私下交易无法享受售后保障，且会造成您的资金风险。");

        setPayType();
    }

    /**
     * 获取平台支付方式
     */
    private void setPayType() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        // The sign is computed over the map before "sign" is added, so it covers exactly id, uuid
        // and platform. Put any new parameter above this line.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.GET_PAY_TYPE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取平台支付方式接口", content.toString());
                GetPayTypeBean getPayTypeBean = new Gson().fromJson(content.toString(), GetPayTypeBean.class);
                // A reply counts as usable only when status equals SUCCESS_CODE and result is 1;
                // anything else shows the server message.
                if (getPayTypeBean.getStatus() == UrlAddress.SUCCESS_CODE && getPayTypeBean.getResult() == 1) {
                    boolean isShowWeixin = false;
                    if (getPayTypeBean.getData() != null && getPayTypeBean.getData().size() > 0) {
                        for (int i = 0; i < getPayTypeBean.getData().size(); i++) {
                            if ("weixinpay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                isShowWeixin = true;
                            }
                            if ("alipay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                ishasZfb = true;
                            }
                        }
                        // Two or more methods show the collapsed "more" row. If data is null or
                        // empty, neither branch runs and the row keeps its layout visibility.
                        if (getPayTypeBean.getData().size() >= 2) {
                            llMorePayWay.setVisibility(View.VISIBLE);
                        } else {
                            llMorePayWay.setVisibility(View.GONE);
                        }
                    }
                    if (isShowWeixin) {
                        weixinLinear.setVisibility(View.VISIBLE);
                    } else {
                        weixinLinear.setVisibility(View.GONE);
                    }
                    // With no "more" row, Alipay is preselected if offered. For example, a list
                    // holding only "alipay" has size 1, so the "more" row hides, the WeChat row
                    // hides, and paytypeStr becomes "1". A list with both keys keeps the "more"
                    // row and leaves paytypeStr at its default "2".
                    if (llMorePayWay.getVisibility() == View.GONE) {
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
     * "2" selects WeChat and "1" selects Alipay. It is sent as paytype, and payOrder reads it
     * again when its reply arrives to pick the SDK.
     */
    private String paytypeStr = "2";

    @OnClick({R.id.title_back, R.id.weixin_linear, R.id.zhifubao_linear, R.id.paytext, R.id.ll_more_pay_way, R.id.zulinFl})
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
            case R.id.paytext:
                // WeChat needs its app installed, so the check returns before anything is
                // disabled. The button is disabled before each request to block repeat taps, and
                // payOrder's callbacks re-enable it.
                if ("2".equals(paytypeStr)) {//微信支付
                    if (!UMShareUtils.isWeixinAvilible(getActivity().getApplicationContext())) {
                        ToastUtils.show(getActivity(), "检测到您未安装微信，请更换支付方式");
                        return;
                    }
                    payText.setEnabled(false);
                    payOrder();
                } else {
                    payText.setEnabled(false);
                    payOrder();
                }
                break;
            case R.id.zulinFl:

                // Opens a fixed web page in WebDetailActivity, unrelated to the order data.
                Intent intent = new Intent(_mActivity, WebDetailActivity.class);
                intent.putExtra("url", "http://api.shop.example/hfive/newsinfo.html?id=539");
                startActivity(intent);
                break;
            case R.id.ll_more_pay_way:
                //展开
                if (ishasZfb) {
                    zhifubaoLinear.setVisibility(View.VISIBLE);
                } else {
                    zhifubaoLinear.setVisibility(View.GONE);
                }
                llMorePayWay.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Payment goes ahead only if every requested permission was granted. An empty result array
        // is treated as a refusal.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length == 0) {
                ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                return;
            } else {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                        return;
                    }
                }
                payOrder();
            }
        }
    }


    /**
     * 微信支付
     */
    private void weixinPay(PayOrderBean.DataBean dataBean) {
        // Each field comes straight from the server's paydata. The outcome arrives later as a
        // WeixinPay event, not as a return value.
        new WXPayUtils.WXPayBuilder()
                .setAppId(dataBean.getPaydata().getAppid())
                .setPartnerId(dataBean.getPaydata().getPartnerid())
                .setPrepayId(dataBean.getPaydata().getPrepayid())
                .setPackageValue(dataBean.getPaydata().getPackageX())
                .setNonceStr(dataBean.getPaydata().getNoncestr())
                .setTimeStamp(dataBean.getPaydata().getTimestamp())
                .setSign(dataBean.getPaydata().getSign())
                .build().toWXPayNotSign(mContext);
    }

    /**
     * Delivered on the main thread, so it may touch views. "SUCCESS" starts polling, and any other
     * type only re-enables the pay button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinPay(WeixinPay event) {
        if (event.getType().equals("SUCCESS")) {
            LogUtils.e("微信", "成功了的回调");
            //支付成功
            delaySyncPay();
        } else {
            payText.setEnabled(true);
        }
    }

    private final static int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * If both permissions are already held, payment starts at once. Otherwise the answer comes
     * back through onRequestPermissionsResult with PERMISSIONS_REQUEST_CODE.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(mContext,
                android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            payOrder();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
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
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        delaySyncPay();
                    } else {
                        payText.setEnabled(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void aliPay(final PayOrderBean.DataBean payOrderBean) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and posts its
        // result map back through mHandler instead of touching views.
        final Runnable payRunnable = new Runnable() {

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
     * retry counts poll ticks since the last delaySyncPay. paidHandled makes the paid branch, with
     * its analytics and navigation, run once even when several in-flight replies report paid.
     */
    private int retry = 0;
    private boolean paidHandled = false;
    /**
     * Starts as an idle Timer so stopTimer always has something to cancel.
     */
    Timer timer = new Timer();

    private void delaySyncPay() {
        // 支付成功后每 3 秒查询一次支付结果
        stopTimer();
        timer = new Timer();
        retry = 0;
        // The first tick runs at once and then every 3000 ms. retry is incremented right after
        // each poll is sent, so the third poll's reply already sees retry 3 and can stop the
        // timer.
        timer.schedule(new TimerTask() {
            public void run() {
                // Ticks are skipped, not stopped, while the activity is missing or finishing; only
                // stopTimer ends them.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            paySyncNotify(true);
                            retry++;
                        }
                    });
                }
            }
        }, 0, 3000);
    }

    private void stopTimer() {
        // Timer.cancel may be called more than once, so a timer that was already stopped is fine
        // here.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display and the return from the WeChat or
        // Alipay app. It passes isTips false so a silent check can still detect payment and
        // navigate.
        if (!TextUtils.isEmpty(orderIdStr)) {
            paySyncNotify(false);
        }
    }

    private void paySyncNotify(final boolean isTips) {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        // As elsewhere, the sign covers every entry above it and must stay the last put.
        mHashMap.put("scene", sceneStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_SYNCNOTIFY, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                // A reply that comes after the page has closed finds no views.
                if (payText == null) {
                    return;
                }
                LogUtils.e("content_订单支付同步通知接口", content.toString());
                PaySyncnotifyBean paySyncnotifyBean = new Gson().fromJson(content.toString(), PaySyncnotifyBean.class);
                if (paySyncnotifyBean.getStatus() == UrlAddress.SUCCESS_CODE && paySyncnotifyBean.getResult() == 1) {
                    // Paystatus "1" is the case handled as paid. Any other value counts as not yet
                    // paid.
                    if ("1".equals(paySyncnotifyBean.getData().getPaystatus())) {
                        if (paidHandled) {
                            stopTimer();
                            return;
                        }
                        paidHandled = true;
                        //__finish_payment支付差额工资 商务统计
                        Map<String, String> mHashMap2 = new HashMap<>();
                        mHashMap2.put("userid", mLoginBean.getData().getId());
                        mHashMap2.put("orderid", orderIdStr);
                        mHashMap2.put("item", "正式雇佣支支付");
                        mHashMap2.put("amount", priceText.getText().toString());
                        MobclickAgent.onEvent(mContext, "__finish_payment", mHashMap2);

                        // The success page prefers gOrderIdStr when it is non-empty and otherwise
                        // uses orderIdStr.
                        String oid = orderIdStr;
                        if (!TextUtils.isEmpty(gOrderIdStr)) {
                            oid = gOrderIdStr;
                        }
                        start(MakesureServiceSuccessFragment.newInstance(oid, catenameStr, false, isMonth));
                        stopTimer();
                    } else {
                        payText.setEnabled(true);
                        // Checked against the count taken when the reply arrives. Polling
                        // for a not-yet-paid order stops only here or on a network failure.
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
                    if (isTips) {
                        ToastUtils.show(mContext, paySyncnotifyBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                // Any network failure ends this round of polling. A new payment starts a new
                // timer.
                stopTimer();
            }
        });
    }

    /**
     * 开始支付
     */
    private void payOrder() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        // paytypeStr is also sent to getOrderMsg, but only this call's reply is used to launch an
        // SDK.
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_订单支付接口", content.toString());
                PayOrderBean payOrderBean = new Gson().fromJson(content.toString(), PayOrderBean.class);
                if (payOrderBean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderBean.getResult() == 1) {
                    //2、调起支付接口
                    if ("2".equals(paytypeStr)) {//微信支付
                        weixinPay(payOrderBean.getData());
                    } else {
                        aliPay(payOrderBean.getData());
                    }
                } else {
                    ToastUtils.show(mContext, payOrderBean.getMsg());
                }
                // The button is re-enabled as soon as an SDK is launched or an error shows. The
                // SDK callbacks also re-enable it when a payment does not succeed.
                payText.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
                payText.setEnabled(true);
            }
        });

        //__submit_payment 商务统计
        Map<String, String> mHashMap2 = new HashMap<>();
        mHashMap2.put("userid", mLoginBean.getData().getId());
        mHashMap2.put("orderid", orderIdStr);
        mHashMap2.put("item", "正式雇佣支支付");
        mHashMap2.put("amount", priceText.getText().toString());
        MobclickAgent.onEvent(mContext, "__submit_payment", mHashMap2);


    }

    /**
     * Uses the same pay-order endpoint only to read orderprice. It sends the paytypeStr in force
     * at call time, which is "2" on the first view because setPayType has not replied yet.
     */
    private void getOrderMsg() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_订单支付接口", content.toString());
                PayOrderBean payOrderBean = new Gson().fromJson(content.toString(), PayOrderBean.class);
                if (payOrderBean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderBean.getResult() == 1) {
                    // The price is shown exactly as the server formats it.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, and stopping the timer keeps later ticks from polling
        // against them. Unregistering matches the registration in onViewCreated.
        unbinder.unbind();
        stopTimer();
        EventBus.getDefault().unregister(this);
    }
}
