/*
 * Runs the payment page for one order, which the user must pay within ten minutes. When the enter
 * animation ends it fetches the price and the offered payment methods from the server, and the
 * user picks WeChat (paytypeStr "2") or Alipay ("1"). Tapping pay asks the server for payment
 * parameters and hands them to the chosen SDK. The WeChat result arrives through EventBus and the
 * Alipay result through mHandler; either success starts a 3-second poll of the sync-notify
 * endpoint. That poll opens the success page once the server reports the order paid, with retry,
 * paidHandled and timer shared between polling and replies.
 */
package com.velnodex.employer.ui.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.velnodex.employer.ui.service.fragment.PayFollowBaoJieSucceedFragment;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.velnodex.employer.wxapi.WXPayUtils;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.widget.WheelView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付流程页面
 */
public class PayprocterFragment extends BaseFragment {

    /**
     * The what code that tags Alipay results posted from the payment thread to mHandler;
     * handleMessage ignores any other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code matched in onRequestPermissionsResult, so the reply to requestPermission is
     * told apart from other permission requests.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.weixin_linear)
    LinearLayout weixinLinear;
    @BindView(R.id.weixin_isselect_image)
    ImageView weixinIsselectImage;
    @BindView(R.id.zhifubao_isselect_image)
    ImageView zhifubaoIsselectImage;
    @BindView(R.id.zhifubao_linear)
    LinearLayout zhifubaoLinear;
    @BindView(R.id.pay_text)
    TextView payText;

    @BindView(R.id.price_text)
    TextView priceText;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, after which the bound
     * view fields are null; paySyncNotify checks payText for that case.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_more_pay_way)
    LinearLayout llMorePayWay;
    @BindView(R.id.date_wheelview)
    WheelView dateWheelview;

    @BindView(R.id.tv_remaining_time)
    TextView tvRemainingTime;

    @BindView(R.id.tv_cs_tip)
    TextView tvCsTip;


    /**
     * Set true by setPayType when the server lists "alipay" and never reset, so it stays true for
     * the life of the fragment.
     */
    boolean ishasZfb = false;

    /**
     * Sent by getPayPrice and payOrder and passed to the success page; changed only by the row
     * clicks and by setPayType's Alipay default.
     */
    private String paytypeStr = "2";//默认微信支付
    /**
     * catename keeps "保洁" only when there are no arguments; otherwise onCreate overwrites it with
     * the argument, even a null one.
     */
    private String orderId, sceneStr, cleaningId, catename = "保洁";

    /**
     * The four values go into the arguments bundle under the keys that onCreate reads back, so
     * both sets of keys must stay identical.
     */
    public static PayprocterFragment newInstance(String orderId, String sceneStr, String cleaningId, String catename) {

        Bundle args = new Bundle();
        PayprocterFragment fragment = new PayprocterFragment();
        args.putString("orderid", orderId);
        args.putString("scene", sceneStr);
        args.putString("cleaningid", cleaningId);
        args.putString("catename", catename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderId, sceneStr and cleaningId stay null, and onResume then skips
        // its payment check because orderId is empty.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderid");
            sceneStr = getArguments().getString("scene");
            cleaningId = getArguments().getString("cleaningid");
            catename = getArguments().getString("catename");
        }
        //定时器10分钟
        time = new TimeCount(10 * 60 * 1000, 1000);
        // The countdown starts when the fragment is created, not when its view exists, and
        // onDestroyView cancels it.
        time.start();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_procter, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        MobclickAgent.onEvent(mContext, "zhifu_ye");
        // WeChat results are only received after this registration; onDestroyView unregisters
        // behind an isRegistered check, so it is safe if this line never ran.
        EventBus.getDefault().register(this);
        titleText.setText("支付");
        // Both requests are sent at once, so their replies may come back in either order.
        getPayPrice();

        setPayType();

    }


    /**
     * 平台支付方式
     */
    private void setPayType() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        // The sign is computed over the map as it stands, so any parameter put after this line
        // would be sent but left out of the signature; the same order holds in every request here.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.GET_PAY_TYPE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取平台支付方式接口", content.toString());
                GetPayTypeBean getPayTypeBean = new Gson().fromJson(content.toString(), GetPayTypeBean.class);
                // A reply counts as usable only when the status equals SUCCESS_CODE and result
                // equals 1; otherwise the server's message is shown.
                if (getPayTypeBean.getStatus() == UrlAddress.SUCCESS_CODE && getPayTypeBean.getResult() == 1) {
                    boolean ishasWx = false;
                    // With a null or empty list, neither flag is set and llMorePayWay keeps
                    // whatever visibility it already had.
                    if (getPayTypeBean.getData() != null && getPayTypeBean.getData().size() > 0) {
                        //是否有微信
                        for (int i = 0; i < getPayTypeBean.getData().size(); i++) {
                            if ("weixinpay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                ishasWx = true;
                            }
                            if ("alipay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                ishasZfb = true;
                            }
                        }

                        // With two or more methods, the "more" row is shown and the Alipay row
                        // stays as laid out until it is tapped. For example, [weixinpay, alipay]
                        // shows WeChat plus the more row.
                        if (getPayTypeBean.getData().size() >= 2) {
                            //判断是否显示更多支付方式
                            llMorePayWay.setVisibility(View.VISIBLE);
                        } else {
                            llMorePayWay.setVisibility(View.GONE);
                        }
                    }

                    //列表
                    if (ishasWx) {
                        weixinLinear.setVisibility(View.VISIBLE);
                    } else {
                        weixinLinear.setVisibility(View.GONE);
                    }


                    //默认选中
                    if (llMorePayWay.getVisibility() == View.GONE) {
                        if (ishasZfb) {
                            Toast.makeText(mActivity, "默认支付宝", Toast.LENGTH_SHORT).show();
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


    @OnClick({R.id.title_back, R.id.weixin_linear, R.id.zhifubao_linear, R.id.pay_text, R.id.ll_more_pay_way, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reveals the Alipay row only if the server offered Alipay, then hides the more row,
            // so this tap works only once.
            case R.id.ll_more_pay_way:
                if (ishasZfb) {
                    zhifubaoLinear.setVisibility(View.VISIBLE);
                } else {
                    zhifubaoLinear.setVisibility(View.GONE);
                }
                llMorePayWay.setVisibility(View.GONE);
                break;
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.weixin_linear:
                // Only these two rows toggle the choice; each sets paytypeStr and swaps both check
                // icons so exactly one shows as selected.
                paytypeStr = "2";
                weixinIsselectImage.setImageResource(R.mipmap.icon_pay_select);
                zhifubaoIsselectImage.setImageResource(R.mipmap.icon_pay_unselect);
                break;
            case R.id.zhifubao_linear:
                paytypeStr = "1";
                weixinIsselectImage.setImageResource(R.mipmap.icon_pay_unselect);
                zhifubaoIsselectImage.setImageResource(R.mipmap.icon_pay_select);
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(_mActivity, WebDetailActivity.class);
                intent.putExtra("url", "http://capi.example/hfive/newsinfo.html?id=539");
                startActivity(intent);
                break;
            case R.id.pay_text:
                // TimeCount.onFinish changes the button label to this text, and the comparison is
                // on the displayed label. After the timeout, the button goes back instead of
                // paying, so both literals must match.
                if ("重新下单".equals(payText.getText().toString())) {
                    _mActivity.onBackPressed();
                } else {
                    if ("2".equals(paytypeStr)) {
                        // When WeChat is chosen but not installed, the button stays enabled and
                        // only a toast is shown.
                        if (!UMShareUtils.isWeixinAvilible(getActivity().getApplicationContext())) {
                            ToastUtils.show(getActivity(), "检测到您未安装微信，请更换支付方式");
                        } else {
                            // The button is disabled to block repeated submits. The reply or
                            // failure in payOrder enables it again, as do the SDK result handlers
                            // when payment fails.
                            payText.setEnabled(false);
                            payOrder();
                        }
                    } else {
                        payText.setEnabled(false);
                        payOrder();
                    }
                }
                break;
            default:
                break;
        }
    }

    //微信支付
    private void weixinPay(PayOrderBean.DataBean dataBean) {
        //微信支付
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        // Every field comes unchanged from the server's paydata, including the sign, and is handed
        // to the builder as is without being recomputed.
        String appid = dataBean.getPaydata().getAppid();//应用ID
        String partnerid = dataBean.getPaydata().getPartnerid();//商户id
        String prepayid = dataBean.getPaydata().getPrepayid();//预支付订单

        String packageX = dataBean.getPaydata().getPackageX();//扩展字段
        String noncestr = dataBean.getPaydata().getNoncestr();//随机字符串
        String timestamp = dataBean.getPaydata().getTimestamp();//时间戳
        String sign = dataBean.getPaydata().getSign();//签名

        builder.setAppId(appid)
                .setPartnerId(partnerid)
                .setPrepayId(prepayid)
                .setPackageValue(packageX)
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .build()
                .toWXPayNotSign(mContext);
    }

    //微信支付返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinPay(WeixinPay weixinPay) {
        // Runs on the main thread because of ThreadMode.MAIN. Only the type "SUCCESS" starts
        // polling; any other type just lets the user tap pay again.
        if (weixinPay.getType().equals("SUCCESS")) {
            LogUtils.e("微信", "成功了的回调");
            //支付成功
            delaySyncPay();
        } else {
            //支付失败
            payText.setEnabled(true);
        }
    }


    //延时同步通知，每3秒查询一次支付结果
    Timer timer = new Timer();

    private void delaySyncPay() {
        // retry is cleared and any running timer is cancelled first, so the retry limit counts
        // from this start and two pollers never run at once.
        retry = 0;
        stopTimer();
        timer = new Timer();
        // A delay of 0 and a period of 3000 ms send polls at about 0 s, 3 s, 6 s and so on. The
        // task runs on the Timer's own thread, so it hands the work to the UI thread and does
        // nothing once the activity is gone or finishing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            Log.i("zhifuaaa", "delaySyncPay" + retry);
                            paySyncNotify(true);
                            // retry is counted up right after the request is queued, before its
                            // reply arrives, so each reply sees the count that already includes
                            // its own request.
                            retry++;

                        }
                    });
                }
            }
        }, 0, 3000);
    }

    /**
     * Cancelling a java.util.Timer is permanent, so delaySyncPay creates a new one each time it
     * starts polling. This runs on a paid answer, on the retry limit, on a network failure and in
     * onDestroyView.
     */
    private void stopTimer() {
        if (timer != null)
            timer.cancel();
    }

    //支付宝支付
    private void aliPay(final PayOrderBean.DataBean payOrderBean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // This runs on a new thread because payV2 waits for the user to finish in Alipay;
                // its result map is passed to the main thread through mHandler.
                PayTask alipay = new PayTask(getActivity());
                // The order string is the server-built alipaydoman field from paydata, passed to
                // the SDK without change.
                String orderInfo = payOrderBean.getPaydata().getAlipaydoman();
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功，与服务器同步通知
                        delaySyncPay();
                    } else {
                        // Any other status, including the user cancelling, only enables the button
                        // again; no polling starts.
                        payText.setEnabled(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Pays at once when both phone-state and storage permissions are already granted; otherwise it
     * asks for both and onRequestPermissionsResult continues the flow.
     */
    private void requestPermission() {
        int permissionState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        int storeState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //获取权限
        if (permissionState == PackageManager.PERMISSION_GRANTED && storeState == PackageManager.PERMISSION_GRANTED) {
            payOrder();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array is treated like a refusal: a toast is shown and no payment is
            // made.
            if (grantResults.length == 0) {
                ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
            }
            // payOrder is reached only when every requested permission was granted.
            payOrder();
        }


    }

    /**
     * 支付
     */
    private void payOrder() {
        // The dialog opened here is closed in both the success and the failure callback.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        // cleaningid is added only for scene "8". getPayPrice and paySyncNotify apply the same
        // rule, so all three signed maps are built the same way.
        if ("8".equals(sceneStr)) {
            mHashMap.put("cleaningid", cleaningId);
        }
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
                    // paytypeStr is read when the reply arrives, not when pay was tapped, so the
                    // SDK used follows the selection at that moment.
                    if ("2".equals(paytypeStr)) {
                        //微信
                        weixinPay(payOrderBean.getData());
                    } else {
                        //支付宝
                        aliPay(payOrderBean.getData());
                    }
                } else {
                    ToastUtils.show(mContext, payOrderBean.getMsg());
                }

                // The button is enabled as soon as the server answers, even while the SDK payment
                // is still in progress.
                payText.setEnabled(true);

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                payText.setEnabled(true);
                dismissDialog();

            }
        });
        // This analytics event is sent as soon as the request is queued, whatever the reply. The
        // amount is whatever the price label shows, which is empty text if the price reply has not
        // arrived.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("userid", mLoginBean.getData().getId());
        eventMap.put("orderid", orderId);
        eventMap.put("item", "保洁支付");
        eventMap.put("amount", priceText.getText().toString());
        MobclickAgent.onEvent(mContext, "__submit_payment", eventMap);

    }

    @Override
    public void onResume() {
        super.onResume();

        // A silent check each time the page resumes, for example on returning from the WeChat app,
        // picks up a payment finished while the page was in the background.
        if (!TextUtils.isEmpty(orderId)) {
            paySyncNotify(false);
        }
    }

    /**
     * Counted by the polling task and compared with 3 in paySyncNotify's replies to end polling.
     */
    private int retry = 0;
    /**
     * Makes sure the success page opens only once, even when the onResume check and a timer poll
     * both get a paid answer.
     */
    private boolean paidHandled = false;

    /**
     * 支付成功，与服务器同步通知
     */
    private void paySyncNotify(final boolean isToast) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        mHashMap.put("scene", sceneStr);
        if ("8".equals(sceneStr)) {
            mHashMap.put("cleaningid", cleaningId);
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单支付同步通知", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_SYNCNOTIFY, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.i("zhifuaaa", "delaySyncPay" + "retry" + retry);
                // Closes the dialog that each polling tick opens, before the view check, so the
                // dialog is closed even when the page has gone.
                dismissDialog();
                // A reply that comes after the page has closed finds no views.
                if (payText == null) {
                    return;
                }
                LogUtils.e("content_订单支付同步通知接口", content.toString());
                PaySyncnotifyBean paySyncnotifyBean = new Gson().fromJson(content.toString(), PaySyncnotifyBean.class);
                if (paySyncnotifyBean.getStatus() == UrlAddress.SUCCESS_CODE && paySyncnotifyBean.getResult() == 1) {
                    if ("1".equals(paySyncnotifyBean.getData().getPaystatus())) {
                        // Any later paid answer only stops polling, without a second analytics
                        // event or a second success page.
                        if (paidHandled) {
                            stopTimer();
                            return;
                        }
                        paidHandled = true;
                        //已支付 重要
                        //保洁支付
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("userid", mLoginBean.getData().getId());
                        eventMap.put("orderid", orderId);
                        eventMap.put("item", "保洁支付");
                        eventMap.put("amount", priceText.getText().toString());
                        MobclickAgent.onEvent(mContext, "__finish_payment", eventMap);
                        // Opens the success page with the chosen method, the returned payment data
                        // and catename, then ends polling.
                        start(PayFollowBaoJieSucceedFragment.newInstance(paytypeStr, paySyncnotifyBean.getData(), catename));
                        stopTimer();
                    } else {
                        payText.setEnabled(true);
                        // Polling stops only on an unpaid answer that arrives once retry has
                        // reached 3. retry has already been counted up for the request just sent, so this
                        // is about the third poll, roughly 6 s after polling began.
                        if (retry >= 3) {
                            stopTimer();
                            ToastUtils.show(mContext, "支付失败，请重试");
                        }

                    }

                } else {
                    // A failed status stops polling under the same retry limit. The server message
                    // is shown only for timer polls (isToast true), never for the onResume check.
                    payText.setEnabled(true);
                    if (retry >= 3) {
                        stopTimer();
                    }
                    if (isToast) {
                        ToastUtils.show(mContext, paySyncnotifyBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A network failure ends polling at once, whatever retry is, and shows the error
                // message.
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                stopTimer();
                dismissDialog();
            }
        });
    }

    /**
     * 获取价格
     */
    private void getPayPrice() {
        // Uses the same PAY_ORDER endpoint and parameters as payOrder but reads only orderprice.
        // It opens no dialog, yet still dismisses one on reply.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        if ("8".equals(sceneStr)) {
            mHashMap.put("cleaningid", cleaningId);
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单支付接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_订单支付接口", content.toString());
                PayOrderBean payOrderBean = new Gson().fromJson(content.toString(), PayOrderBean.class);
                if (payOrderBean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderBean.getResult() == 1) {
                    // orderprice is parsed with Double.valueOf, which throws on a null or
                    // non-numeric value, then formatted by StringUtils.doubleToString; a failed
                    // reply leaves the label unchanged.
                    priceText.setText(StringUtils.doubleToString(Double.valueOf(payOrderBean.getData().getOrderprice())));
                } else {
                    ToastUtils.show(mContext, payOrderBean.getMsg());
                }


            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, so polling is stopped and EventBus and the
        // countdown are released here to keep later callbacks from touching the views.
        unbinder.unbind();
        stopTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (time != null) {
            time.cancel();
        }


    }

    /**
     * Created and started in onCreate, and cancelled in onDestroyView.
     */
    private TimeCount time;

    /**
     * Counts down from 10 × 60 × 1000 = 600000 ms in 1000 ms steps, updating the remaining-time
     * label on each tick.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // On timeout the label reads "支付超时" and the button is relabelled and enabled;
            // onViewClicked then treats a tap as going back rather than paying.
            tvRemainingTime.setText("支付超时");
            payText.setText("重新下单");
            payText.setEnabled(true);
            tvCsTip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // TimeUtils.formatTime turns the remaining milliseconds into the displayed text, one
            // update per second.
            tvRemainingTime.setText(TimeUtils.formatTime(millisUntilFinished));
        }
    }

}
