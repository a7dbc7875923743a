/*
 * Runs the payment page for an order that already has a chosen aunt. It loads the platform's pay
 * methods, asks the server for the price and the usable coupons, and lets the user pick WeChat or
 * Alipay and a coupon. It then submits the order and hands the returned pay data to the matching
 * SDK. Both SDK paths end in delaySyncPay, which polls the sync-notify endpoint every 3 seconds
 * until the server reports the order paid, then opens a success page. String fields such as
 * paytypeStr, sceneStr, monsumStr, orderPrice, coupon_id and ordernumberStr carry state between
 * these requests, so coupons load only after a price reply, and a scene-6 sync needs the order
 * number from payOrder.
 */
package com.velnodex.employer.ui.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.bean.GetPayTypeBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.PayOrderBean;
import com.velnodex.employer.bean.PayResult;
import com.velnodex.employer.bean.PaySyncnotifyBean;
import com.velnodex.employer.bean.SelectAuntBean;
import com.velnodex.employer.eventbus.WeixinPay;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.WebDetailActivity;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.ui.fragment.CouponSelectFragment;
import com.velnodex.employer.ui.fragment.PaySucceedFragment;
import com.velnodex.employer.ui.fragment.XuyueDetailFragment;
import com.velnodex.employer.ui.service.fragment.PayFollowXuyueSucceedFragment;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.SizeUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.velnodex.employer.wxapi.WXPayUtils;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Built through newInstance, it reads the aunt record, nid, category name and paySuccessType from
 * its arguments. Login data, dialog helpers and navigation come from BaseFragment.
 */
public class PaySelectAuntfragment extends BaseFragment {
    /**
     * Message code that tags the Alipay result posted from the worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.select_num_text)
    TextView selectNumText;
    @BindView(R.id.select_num_linear)
    LinearLayout selectNumLinear;
    @BindView(R.id.coupon_text)
    TextView tvCouponText;
    @BindView(R.id.iv_coupon_arrow)
    ImageView ivCouponArrow;
    @BindView(R.id.select_coupon)
    LinearLayout selectCoupon;
    @BindView(R.id.pay_outtime_text)
    TextView payOuttimeText;
    @BindView(R.id.reselect_text)
    TextView reselectText;
    @BindView(R.id.tv_pay_month)
    TextView tv_pay_month;
    @BindView(R.id.tv_payment_cycle_title)
    TextView tv_payment_cycle_title;
    @BindView(R.id.ll_service_price)
    LinearLayout ll_service_price;
    @BindView(R.id.ll_ensure_price)
    LinearLayout ll_ensure_price;
    @BindView(R.id.tv_should_title)
    TextView tv_should_title;
    @BindView(R.id.tv_service_price)
    TextView tv_service_price;
    @BindView(R.id.tv_ensure_price)
    TextView tv_ensure_price;
    @BindView(R.id.ll_service_subtract_price)
    LinearLayout ll_service_subtract_price;
    @BindView(R.id.tv_service_subtract_price)
    TextView tv_service_subtract_price;
    @BindView(R.id.iv_arrow_right)
    ImageView iv_arrow_right;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.date_wheelview)
    WheelView dateWheelview;

    /**
     * Released in onDestroyView, after which the bound views are null; the sync-notify reply
     * checks payText for that reason.
     */
    Unbinder unbinder;


    /**
     * Coupons usable at the current price, handed to CouponSelectFragment; tapping the coupon row
     * does nothing while this list is empty.
     */
    private List<CouponBean.DataBean> mCouponData = new ArrayList<>();
    /**
     * 页面标题
     */
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * 实付款
     */
    @BindView(R.id.price_text)
    TextView priceText;
    /**
     * 微信视图
     */
    @BindView(R.id.weixin_linear)
    LinearLayout weixinLinear;
    /**
     * 微信选择视图
     */
    @BindView(R.id.weixin_isselect_image)
    ImageView weixinIsselectImage;

    /**
     * 支付宝视图
     */
    @BindView(R.id.zhifubao_linear)
    LinearLayout zhifubaoLinear;
    /**
     * 支付宝选择视图
     */
    @BindView(R.id.zhifubao_isselect_image)
    ImageView zhifubaoIsselectImage;

    /**
     * 更多支付方式
     */
    @BindView(R.id.ll_more_pay_way)
    LinearLayout llMorePayWay;
    /**
     * 页面提示
     */
    @BindView(R.id.prompt_text)
    TextView promptText;
    /**
     * 支付按钮
     */
    @BindView(R.id.pay_text)
    TextView payText;
    /**
     * 页面传过来的数据
     */
    private SelectAuntBean.DataBean auntDataBean;
    /**
     * Passed on to PaySucceedFragment when a non-renewal payment succeeds.
     */
    private String nidStr;
    /**
     * Shown in the reselect label and passed to both success pages.
     */
    private String catenameStr;

    /**
     * 选择的时间类型
     */
    private String textTypeStr;

    /**
     * 时间选择器
     */
    private PopupWindow mPopupWindow;
    /**
     * 订单超时
     */
    private TimeCount timeOrder;
    /**
     * 支付时间
     */
    private long timeLong;

    /**
     * Packs the four values under the keys that onCreate reads back; paySuccessType "1" selects
     * the renewal flow throughout the page.
     */
    public static PaySelectAuntfragment newInstance(SelectAuntBean.DataBean dataBean, String nid, String catename, String paySuccessType) {
        Bundle args = new Bundle();
        PaySelectAuntfragment fragment = new PaySelectAuntfragment();
        args.putSerializable("data", dataBean);
        args.putString("nid", nid);
        args.putString("catename", catename);
        args.putString("paySuccessType", paySuccessType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle survives recreation, so reading it here restores these fields when
        // the system rebuilds the fragment.
        if (getArguments() != null) {
            auntDataBean = (SelectAuntBean.DataBean) getArguments().getSerializable("data");
            nidStr = getArguments().getString("nid");
            catenameStr = getArguments().getString("catename");
            paySuccessType = getArguments().getString("paySuccessType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payselectaunt, container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Analytics event for opening the payment page.
        MobclickAgent.onEvent(mContext, "zhifu_ye");
        // Receives the WeixinPay event that arrives after the WeChat SDK returns; it stays paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        //监听微信支付第三方回调
        titleText.setText("支付");
        //如果时间段，需要更改订单描述
        if (auntDataBean != null && auntDataBean.getUnits() == 3) {
            // For monthly orders the cycle starts at one month, and the service fee and deposit
            // rows are shown, with the sum labelled as the total.
            selectNumText.setText("1月");
            selectNumLinear.setVisibility(View.GONE);
            ll_service_price.setVisibility(View.VISIBLE);
            ll_ensure_price.setVisibility(View.VISIBLE);
            tv_should_title.setText("总计");
            tv_pay_month.setText("支付费用（1个月）");
        }
        promptText.setText("请勿与阿姨私下交易，私下交易无法享受平台保险和售后保证，且会造成您的资金风险。");

        // paySuccessType "1" means the page was opened from renewal details: the reselect label
        // says renew, and the coupon row is hidden, so no coupon can be picked.
        if ("1".equals(paySuccessType)) {
            reselectText.setText("重新续约");
            ll_coupon.setVisibility(View.GONE);
        } else {
            reselectText.setText("重新选择" + catenameStr);
        }

        //如果需要重选或者返回，保存用户id,阿姨id，订单id
        if (auntDataBean != null) {
            // setData sets the unit label and scene, then starts the price request.
            setData();
        }
        // Saves the user and order ids under three keys; cancelAunt and every paySyncNotify call
        // blank the same three keys.
        HelpUtils.saveString(mContext, "userid", mLoginBean.getData().getId());
        HelpUtils.saveString(mContext, "useruuid", mLoginBean.getData().getUuid());
        HelpUtils.saveString(mContext, "select_aunt_orderid", auntDataBean.getId());

        // The pay-method request runs alongside the price request that setData has already
        // started.
        setPayType();
    }

    /**
     * 获取支付方式
     */
    private void setPayType() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        // The sign is computed over the map before "sign" is put in, so it covers id, uuid and
        // platform only.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.GET_PAY_TYPE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取平台支付方式接口", content.toString());
                GetPayTypeBean payTypeBean = new Gson().fromJson(content.toString(), GetPayTypeBean.class);
                // Only SUCCESS_CODE with result 1 counts as an answer; anything else shows the
                // server's message.
                if (payTypeBean.getStatus() == UrlAddress.SUCCESS_CODE && payTypeBean.getResult() == 1) {
                    // The loop only sets flags. ishasZfb is a field because a later tap on the
                    // more-methods row reads it.
                    boolean isHasSWeixin = false;
                    if (payTypeBean.getData() != null && payTypeBean.getData().size() > 0) {
                        for (int i = 0; i < payTypeBean.getData().size(); i++) {
                            if ("weixinpay".equals(payTypeBean.getData().get(i).getKey())) {
                                isHasSWeixin = true;
                            }
                            if ("alipay".equals(payTypeBean.getData().get(i).getKey())) {
                                ishasZfb = true;
                            }
                        }
                        // Two or more offered methods show the more-methods row; a single method
                        // hides it.
                        if (payTypeBean.getData().size() >= 2) {
                            llMorePayWay.setVisibility(View.VISIBLE);
                        } else {
                            llMorePayWay.setVisibility(View.GONE);
                        }
                    }
                    if (isHasSWeixin) {
                        weixinLinear.setVisibility(View.VISIBLE);
                    } else {
                        weixinLinear.setVisibility(View.GONE);
                    }
                    // When the more-methods row is hidden and Alipay is offered, Alipay becomes
                    // the preselected method ("1") and its row shows. For example, a list holding
                    // only alipay hides WeChat and sets paytypeStr to "1".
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
                    ToastUtils.show(mActivity, payTypeBean.getMsg());
                }

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.weixin_linear, R.id.zhifubao_linear, R.id.pay_text
            , R.id.reselect_text, R.id.select_coupon, R.id.select_num_linear
            , R.id.ll_more_pay_way,R.id.text_safe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.title_back:
                // Back and reselect both cancel the selection first, then pop to renewal details
                // when paySuccessType is "1", or else to the matching page. onBackPressedSupport
                // does the same.
                cancelAunt();
                if ("1".equals(paySuccessType)) {
                    popTo(XuyueDetailFragment.class, false);
                } else {
                    popTo(NeedMatchingFragment.class, false);
                }
                break;
            //微信支付
            case R.id.weixin_linear:
                // "2" stands for WeChat throughout: payOrder routes "2" to weixinPay and any other
                // value to aliPay.
                paytypeStr = "2";
                weixinIsselectImage.setImageResource(R.mipmap.icon_pay_select);
                zhifubaoIsselectImage.setImageResource(R.mipmap.icon_pay_unselect);
                break;
            //支付宝支付
            case R.id.zhifubao_linear:
                paytypeStr = "1";
                weixinIsselectImage.setImageResource(R.mipmap.icon_pay_unselect);
                zhifubaoIsselectImage.setImageResource(R.mipmap.icon_pay_select);
                break;
            //支付
            case R.id.pay_text:
                // Pay runs only when StringUtils.isClickAllowed() returns true. payText is also
                // disabled before payOrder and enabled again by its reply or failure.
                if (StringUtils.isClickAllowed()) {
                    if ("2".equals(paytypeStr)) {
                        // The WeChat path first checks that the app is installed, and stops with a
                        // toast if it is not; paytypeStr stays "2".
                        boolean isWeixinAvilible = UMShareUtils.isWeixinAvilible(getActivity().getApplicationContext());
                        if (!isWeixinAvilible) {
                            ToastUtils.show(getActivity(), "检测到您未安装微信，请更换支付方式");
                            return;
                        }

                        // For monthly orders an empty cycle label blocks payment with a toast.
                        if (auntDataBean != null && auntDataBean.getUnits() == 3) {
                            if (TextUtils.isEmpty(selectNumText.getText().toString().trim())) {
                                ToastUtils.show(mContext, "请选择周期");
                                return;
                            }
                        }

                        payText.setEnabled(false);
                        payOrder();
                    } else {
                        if (auntDataBean != null && auntDataBean.getUnits() == 3) {
                            if (TextUtils.isEmpty(selectNumText.getText().toString().trim())) {
                                ToastUtils.show(mContext, "请选择周期");
                                return;
                            }
                        }
                        payText.setEnabled(false);
                        payOrder();
                    }
                }
                break;
            //重新选择家政
            case R.id.reselect_text:
                cancelAunt();
                if ("1".equals(paySuccessType)) {
                    popTo(XuyueDetailFragment.class, false);
                } else {
                    popTo(NeedMatchingFragment.class, false);
                }
                break;
            //选择优惠券
            case R.id.select_coupon:
                if (mCouponData.size() > 0) {
                    // Request code 3 is matched in onFragmentResult, which applies the picked
                    // coupon.
                    startForResult(CouponSelectFragment.newInstance(mCouponData), 3);
                }
                break;
            //选择时间弹框
            case R.id.select_num_linear:
                showBottomPop();
                break;
            case R.id.ll_more_pay_way:
                // Revealing the hidden methods works one way only: the more-methods row hides
                // itself, and Alipay appears only if the server offered it.
                if (ishasZfb) {
                    zhifubaoLinear.setVisibility(View.VISIBLE);
                } else {
                    zhifubaoLinear.setVisibility(View.GONE);
                }
                llMorePayWay.setVisibility(View.GONE);
                break;
            //安全说明
            case R.id.text_safe:
                // Opens a fixed safety-notice page in WebDetailActivity.
                Intent intent = new Intent(_mActivity, WebDetailActivity.class);
                intent.putExtra("url", "http://capi.service.example/hfive/newsinfo.html?id=539");
                startActivity(intent);
                break;
        }
    }

    /**
     * 根据对象数据填充页面并获取支付详情
     */
    private void setData() {
        // Units 3 means monthly: label 月 and scene "6", which adds monsum to the price and pay
        // requests and ordernumber to sync notify. Other units use scene "3" and hide the cycle
        // row; units 1 gives 天 and any other value gives 次.
        if (3 == auntDataBean.getUnits()) {
            textTypeStr = "月";
            sceneStr = "6";
        } else {
            if (1 == auntDataBean.getUnits()) {
                textTypeStr = "天";
            } else {
                textTypeStr = "次";
            }
            sceneStr = "3";
            selectNumLinear.setVisibility(View.GONE);
        }
        // Fetches the price, which in turn loads the coupons and may start the countdown.
        getPayPrice();
    }

    /**
     * 获取可用优惠券数量
     */
    private void getAcceCoupon() {
        // Clears the chosen coupon before reloading, so every price refresh, including one after a
        // new month count, drops the earlier coupon and the user must pick again.
        coupon_id = "";
        draw_id = "";
        coupon_money = "";
        tvCouponText.setText("");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("type", "1");
        mHashMap.put("orderid", auntDataBean.getId());
        // totalprice is orderPrice from the latest price reply; this method is only called from
        // that reply, after orderPrice is set.
        mHashMap.put("totalprice", orderPrice);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.ACCE_COUPON, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取可用的优惠券接口", content.toString());
                CouponBean couponBean = new Gson().fromJson(content, CouponBean.class);
                if (couponBean.getStatus() == UrlAddress.SUCCESS_CODE && couponBean.getResult() == 1) {
                    if (couponBean.getData() != null && couponBean.getData().size() > 0) {
                        // The list is replaced with the new answer's coupons. An empty answer
                        // clears mCouponData.
                        mCouponData = couponBean.getData();
                        ivCouponArrow.setVisibility(View.VISIBLE);
                        tvCouponText.setPadding(0, 0, SizeUtils.dp2px(0), 0);
                        tvCouponText.setText("共" + couponBean.getData().size() + "张优惠券可用");
                    } else {
                        mCouponData = new ArrayList<>();
                        // A hint rather than text; the text was blanked above, so the hint shows.
                        tvCouponText.setHint("暂无可用优惠券");
                        ivCouponArrow.setVisibility(View.GONE);
                        // With the arrow hidden, 14 dp of right padding takes its place.
                        tvCouponText.setPadding(0, 0, SizeUtils.dp2px(14), 0);
                    }
                } else {
                    ToastUtils.show(mContext, couponBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 第三方微信支付
     */
    private void weixinPay(PayOrderBean.DataBean dataBean) {

        // Every field of the WeChat request, the sign included, comes from the server's paydata;
        // the outcome comes back later as a WeixinPay event.
        new WXPayUtils.WXPayBuilder().setAppId(dataBean.getPaydata().getAppid())
                .setPartnerId(dataBean.getPaydata().getPartnerid())
                .setPrepayId(dataBean.getPaydata().getPrepayid())
                .setPackageValue(dataBean.getPaydata().getPackageX())
                .setNonceStr(dataBean.getPaydata().getNoncestr())
                .setTimeStamp(dataBean.getPaydata().getTimestamp())
                .setSign(dataBean.getPaydata().getSign())
                .build()
                .toWXPayNotSign(mActivity);
    }

    /**
     * Delivered on the main thread because it touches payText and starts polling. Type "SUCCESS"
     * starts polling; any other type enables the pay button again so the user can retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeixinPay(WeixinPay weixinPay) {
        if (weixinPay.getType().equals("SUCCESS")) {
            LogUtils.e("微信", "成功了的回调");
            delaySyncPay();
        } else {
            payText.setEnabled(true);
        }
    }

    /**
     * 第三方支付宝支付
     */
    private void aliPay(final PayOrderBean.DataBean payOrderBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // payV2 is given the server's order string and returns a result map once the
                // Alipay flow ends; the map is posted to mHandler rather than handled on this
                // thread.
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
     * Built with no looper argument during field setup, so it runs on the looper of the thread
     * that creates the fragment. It handles only SDK_PAY_FLAG.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // A status other than 9000 only enables the pay button again, without a toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                       delaySyncPay();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payText.setEnabled(true);
                    }
                    break;
                }
            }
        }
    };

    /**
     * 创建时间选择框数据
     */
    private ArrayList<String> createMinutes() {
        ArrayList<String> list = new ArrayList<String>();

        // Builds the wheel entries "1" up to the duration. For example, a duration of 3 gives 1,
        // 2, 3, and a duration of 0 gives an empty wheel.
        for (int i = 1; i <= auntDataBean.getDuration(); i++) {
            list.add(i + "");
        }
        return list;
    }

    WheelView minuteWheelView;

    /**
     * 底部弹窗选择
     */
    private void showBottomPop() {
        // The popup and its wheel are built anew on each tap, so the wheel always starts from its
        // first entry.
        View popView = View.inflate(mContext, R.layout.seltct_date_pop, null);
        TextView cancelText = (TextView) popView.findViewById(R.id.cancle_text);
        TextView confirmText = (TextView) popView.findViewById(R.id.confirm_text);
        minuteWheelView = (WheelView) popView.findViewById(R.id.date_wheelview);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.GRAY;
        style.selectedTextSize = 22;
        style.holoBorderColor = Color.parseColor("#F1F1F1");

        minuteWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        minuteWheelView.setSkin(WheelView.Skin.Holo);
        minuteWheelView.setWheelData(createMinutes());
        minuteWheelView.setStyle(style);
        minuteWheelView.setWheelSize(5);
        minuteWheelView.setWheelClickable(true);
        minuteWheelView.setExtraText(textTypeStr, Color.parseColor("#999999"), 40, 80);

        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        // Focusable and outside-touchable, so a tap outside the popup or the back key dismisses
        // it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        // Every dismissal resets the activity window's alpha to fully opaque.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, picking "2" sets monsumStr to "2" and the label to "2月" for a
                // monthly order, then requests the price again, which also resets the coupon
                // choice.
                monsumStr = minuteWheelView.getSelectionItem().toString();
                selectNumText.setTextColor(getResources().getColor(R.color.black));
                selectNumText.setText(monsumStr + textTypeStr);
                mPopupWindow.dismiss();
                getPayPrice();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        cancelAunt();
        if ("1".equals(paySuccessType)) {
            popTo(XuyueDetailFragment.class, false);
        } else {
            popTo(NeedMatchingFragment.class, false);
        }
        // Returning true tells the caller that back is handled here, after the pop.
        return true;
    }

    /**
     * 返回页面取消本单选中阿姨
     */
    private void cancelAunt() {
        // The three saved keys are blanked before the request. Callers pop the page right after
        // this returns, so navigation does not wait for the reply, which is only logged and
        // parsed.
        HelpUtils.saveString(mContext, "userid", "");
        HelpUtils.saveString(mContext, "useruuid", "");
        HelpUtils.saveString(mContext, "select_aunt_orderid", "");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        //订单ID
        mHashMap.put("orderid", auntDataBean.getId());
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_取消阿姨选择支付", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.CANCEL_AUNT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_取消阿姨选择接口", content.toString());
                MessageBean messageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE) {
                    messageBean.getResult();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 订单支付
     */
    private void payOrder() {
        // The dialog is dismissed in both the success and the failure callback.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        //订单ID
        mHashMap.put("orderid", auntDataBean.getId());
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);

        // monsum is sent only for scene "6", and couponid and drawid only when a coupon supplied
        // them.
        if ("6".equals(sceneStr)) {
            mHashMap.put("monsum", monsumStr);
        }
        if (!TextUtils.isEmpty(coupon_id)) {
            mHashMap.put("couponid", coupon_id);
        }
        if (!TextUtils.isEmpty(draw_id)) {
            mHashMap.put("drawid", draw_id);
        }
        // The sign is added last so it covers every parameter above.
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
                    // The order number is kept for analytics and for the scene-6 sync-notify
                    // request.
                    ordernumberStr = payOrderBean.getData().getOrdernumber();
                    //选择支付要钱埋点 userId  orderId item amount
                    Map<String, String> map = new HashMap<>();
                    map.put("userid", mLoginBean.getData().getId());
                    map.put("orderid", ordernumberStr);
                    map.put("item", "支付");
                    // The amount is the price label's text with its ¥ sign, for example "¥79.5".
                    map.put("amount", priceText.getText().toString());
                    MobclickAgent.onEvent(mContext, "__submit_payment", map);
                    // A zero-priced order, such as "0.00", skips both SDKs and checks the result
                    // with the server once. The return also skips enabling the button again.
                    if (Double.valueOf(payOrderBean.getData().getOrderprice()) <= 0) {
                        paySyncNotify(true);
                        return;
                    } else {
                        if ("2".equals(paytypeStr)) {
                            weixinPay(payOrderBean.getData());
                        } else {
                            aliPay(payOrderBean.getData());
                        }
                    }
                } else {
                    ToastUtils.show(mContext, payOrderBean.getMsg());
                }
                // Also reached after the SDK hand-off, so the button is enabled again while the
                // payment UI is open.
                payText.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                payText.setEnabled(true);
                LogUtils.e("支付接口失败","订单支付接口失败了");
                dismissDialog();
                payText.setEnabled(true);
            }
        });
    }

    /**
     * 订单价格
     */
    private String orderPrice;

    /**
     * Server order number from payOrder; it is null until payOrder succeeds.
     */
    private String ordernumberStr;

    /**
     * 获取支付价格，选择优惠后的支付金额
     */
    private void getPayPrice() {
        // Posts to the same PAY_ORDER address as payOrder but without coupon or draw ids. The
        // reply supplies the prices and the order and current times.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        //订单ID
        mHashMap.put("orderid", auntDataBean.getId());
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        // Falls back to the duration only when monsumStr is empty; because monsumStr starts at
        // "1", the first request sends "1".
        if (TextUtils.isEmpty(monsumStr)) {
            if ("6".equals(sceneStr)) {
                mHashMap.put("monsum", String.valueOf(auntDataBean.getDuration()));
            }
        } else {
            mHashMap.put("monsum", monsumStr);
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
                    // orderPrice is stored as a string for the coupon request and for the discount
                    // math in onFragmentResult.
                    orderPrice = payOrderBean.getData().getOrderprice();
                    priceText.setText("¥" + payOrderBean.getData().getOrderprice());
                    // Monthly orders also show the service price and the deposit separately.
                    if (auntDataBean != null && auntDataBean.getUnits() == 3) {
                        tv_service_price.setText("¥" + payOrderBean.getData().getPrice());
                        tv_ensure_price.setText("¥" + payOrderBean.getData().getEnsure_price());
                    }

                    // An empty or zero discount hides the row. For example, "0.00" parses to 0 and
                    // is hidden, while "15" shows as "-¥15".
                    if (!TextUtils.isEmpty(payOrderBean.getData().getPreferential_amount())) {
                        if (Double.parseDouble(payOrderBean.getData().getPreferential_amount()) == 0d) {
                            ll_service_subtract_price.setVisibility(View.GONE);
                        } else {
                            ll_service_subtract_price.setVisibility(View.VISIBLE);
                            tv_service_subtract_price.setText("-¥" + payOrderBean.getData().getPreferential_amount());
                        }
                    } else {
                        ll_service_subtract_price.setVisibility(View.GONE);
                    }

                    // Coupons are reloaded after every successful price reply, since they depend
                    // on totalprice.
                    getAcceCoupon();
                    // Only the first price reply starts the countdown, so later refreshes after a
                    // month change leave it running.
                    if (isFirst) {
                        isFirst = false;
                        // Times are in seconds: the page allows 610 s from the order date. For
                        // example, orderdate 1000 and curdate 1300 give 1000 + 610 - 1300 = 310 s,
                        // a 310000 ms timer ticking each second. A result of 0 or less starts no
                        // timer.
                        timeLong = payOrderBean.getData().getOrderdate() + 610 - payOrderBean.getData().getCurdate();
                        if (timeLong > 0) {
                            timeOrder = new TimeCount(timeLong * 1000, 1000);
                            timeOrder.start();
                        }
                    }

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

    /**
     * 轮询同步通知，立即发起，之后每3秒一次
     */
    private void delaySyncPay() {
            // Resetting retry gives each polling round a fresh count of attempts.
            retry = 0;
            // a cancelled Timer cannot schedule again, so start a fresh one
            stopTimer();
            timer = new Timer();
            // Delay 0 and period 3000 ms: the first check runs at once on the timer thread, then
            // one every 3 seconds.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Ticks that come after the activity is gone or finishing return without
                    // posting any work.
                    if(getActivity()==null)
                        return ;
                    if(getActivity().isFinishing())
                        return ;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the UI thread because showDialog and paySyncNotify touch
                            // views; retry counts the requests already sent.
                            showDialog();
                            paySyncNotify(true);
                            retry++;
                        }
                    });


                }
            }, 0, 3000);

    }

    /**
     * Only cancels; the field keeps the cancelled Timer until delaySyncPay replaces it.
     */
    private void stopTimer() {
        if(timer!=null)
            timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, for example a return from the WeChat or Alipay app, checks the status
        // quietly (needToast false). It also blanks the three keys saved in onViewCreated.
        if (auntDataBean != null && !TextUtils.isEmpty(auntDataBean.getId())) {
            paySyncNotify(false);
        }
    }

    /**
     * 订单支付同步通知
     */
    private void paySyncNotify(final boolean needToast) {
        //获取支付结果，清楚所选阿姨
        HelpUtils.saveString(mContext, "userid", "");
        HelpUtils.saveString(mContext, "useruuid", "");
        HelpUtils.saveString(mContext, "select_aunt_orderid", "");
        // Every call shows the dialog, and both callbacks dismiss it.
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        //订单ID
        mHashMap.put("orderid", auntDataBean.getId());
        mHashMap.put("scene", sceneStr);
        // ordernumber is sent only for scene "6" and comes from the last payOrder reply.
        if ("6".equals(sceneStr)) {
            mHashMap.put("ordernumber", ordernumberStr);
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单支付同步通知", mHashMap.toString());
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
                PaySyncnotifyBean payOrderBean = new Gson().fromJson(content.toString(), PaySyncnotifyBean.class);
                if (payOrderBean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderBean.getResult() == 1) {
                    // Paystatus "1" means the server has the order paid.
                    if ("1".equals(payOrderBean.getData().getPaystatus())) {
                        // Overlapping polling ticks or onResume can bring several paid replies;
                        // this flag lets only the first open a success page.
                        if (paySucceeded) {
                            return;
                        }
                        paySucceeded = true;
                        //选择支付要钱埋点 userId  orderId item amount
                        Map<String, String> map = new HashMap<>();
                        map.put("userid", mLoginBean.getData().getId());
                        map.put("orderid", ordernumberStr);
                        map.put("item", "支付");
                        map.put("amount", priceText.getText().toString());
                        MobclickAgent.onEvent(mContext, "__finish_payment", map);
                        //支付成功，跳转到支付成功页面
                        if ("1".equals(paySuccessType)) {
                            // The renewal flow opens PayFollowXuyueSucceedFragment; the ordinary
                            // flow opens PaySucceedFragment, which also gets nid.
                            start(PayFollowXuyueSucceedFragment.newInstance(paytypeStr, payOrderBean.getData(), catenameStr));
                        } else {
                            start(PaySucceedFragment.newInstance(paytypeStr, payOrderBean.getData(), nidStr, catenameStr));
                        }
                       // Polling stops after the success page is started.
                       stopTimer();

                    } else {
                        payText.setEnabled(true);
                        // A not-paid reply waits for the next tick until three requests have gone
                        // out. For example, ticks at 0, 3 and 6 s bring retry to 3, and a not-paid
                        // reply after that stops polling with a failure toast.
                        if(retry>=3){
                            stopTimer();
                            ToastUtils.show(mContext,"支付失败，请重试");
                        }

                    }
                } else {
                    payText.setEnabled(true);
                    // A server error uses the same cutoff, but its message is shown only when
                    // needToast is true.
                    if (retry >= 3) {
                        stopTimer();
                    }
                    if (needToast) {
                        ToastUtils.show(mContext, payOrderBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                // A network failure ends polling at once, unlike a not-paid reply.
                stopTimer();
                payText.setEnabled(true);
                dismissDialog();
            }
        });
    }

    /**
     * Calls payOrder directly when both permissions are already granted; otherwise it asks for
     * them, and onRequestPermissionsResult carries on.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(
                mContext, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            payOrder();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                // An empty result array, which Android returns when the request is interrupted,
                // only shows the toast. Any denied permission shows it and stops; payOrder runs
                // only when all are granted.
                if (grantResults.length == 0) {
                    ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                } else {
                    for (int result : grantResults) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                            return;
                        }
                    }
                    payOrder();
                }
                break;
        }
    }

    /**
     * 优惠券id
     */
    private String coupon_id;
    /**
     * 抽奖机会id
     */
    private String draw_id;
    /**
     * 优惠券金额
     */
    private String coupon_money;

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request code 3 matches the coupon picker started from the coupon row.
        if (Activity.RESULT_OK == resultCode && requestCode == 3) {
            tvCouponText.setText(data.getString("show_text"));
            coupon_id = data.getString("coupon_id");
            draw_id = data.getString("draw_id");
            coupon_money = data.getString("coupon_money");
            if (!TextUtils.isEmpty(coupon_money)){
                // For example, orderPrice "99.5" and coupon_money "20" show ¥79.5, while a coupon
                // of 120 shows ¥0. coupon_money must hold a whole number for Integer.valueOf. Only
                // the label changes; payOrder sends the coupon and draw ids, not this figure.
                Double actualFigure = Double.valueOf(orderPrice) - Integer.valueOf(coupon_money) > 0 ? (Double.valueOf(orderPrice) - Integer.valueOf(coupon_money)) : 0d;
                priceText.setText("¥" + StringUtils.doubleToString(actualFigure));
            }else {
                priceText.setText("¥" + orderPrice);
            }
        }
    }
    /**
     * Cleared by the first successful price reply so the countdown starts only once.
     */
    private boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown and the polling timer are stopped before unbinding so neither touches
        // views that are gone; the EventBus registration made in onViewCreated is removed here
        // too.
        if (timeOrder != null) {
            timeOrder.cancel();
        }
        stopTimer();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单支付倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Total length and tick interval are both in milliseconds.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows the remaining time on each one-second tick.
            timeText.setText(TimeUtils.formatTime(millisUntilFinished));

        }

        @Override
        public void onFinish() {//计时完毕时触发
            timeText.setText("支付已超时");
            payOuttimeText.setVisibility(View.VISIBLE);
            // Once time runs out, the pay button disappears and only reselect remains, so no new
            // payment can start from this page.
            payText.setVisibility(View.GONE);
            reselectText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付方式
     */
    private String paytypeStr = "2";
    /**
     * 支付场景
     */
    private String sceneStr;
    /**
     * 月份数量
     */
    private String monsumStr = "1";

    /**
     * 续约详情页面进来
     */
    private String paySuccessType;
    /**
     * Set by setPayType when the server offers alipay and read by the more-methods tap; nothing
     * here sets it back to false.
     */
    boolean ishasZfb =false;

    /**
     * Starts as a Timer with no task. stopTimer cancels it, and delaySyncPay replaces it with a
     * fresh one.
     */
    Timer timer =new Timer();
    /**
     * Number of sync requests sent in the current polling round; three or more lets a not-paid
     * reply stop polling.
     */
    private int retry = 0;
    /**
     * Becomes true on the first paid reply and is never reset, so the success page opens at most
     * once per fragment.
     */
    private boolean paySucceeded = false;
}
