/*
 * Drives a payment screen for an existing order: the arguments give the order id, a month count
 * and a name used in the warning text, and view setup fetches a one-month price and the offered
 * payment methods from the server. Tapping pay posts the order with the chosen pay type and month
 * count, then hands the returned pay data to the WeChat builder or to the Alipay PayTask on a
 * worker thread. A wallet success (a WeixinPay EventBus event with type "SUCCESS", or a Handler
 * message with resultStatus 9000) starts a Timer that polls the sync-notify endpoint every 3
 * seconds. Polling ends when the server reports paystatus "1", which opens the success fragment
 * once, or when an attempt limit is reached or a request fails. onResume runs one status check,
 * and onDestroyView stops the timer and unregisters from EventBus.
 */
package com.velnodex.employer.ui.pay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.velnodex.employer.bean.GetPayTypeBean;
import com.velnodex.employer.bean.PayOrderBean;
import com.velnodex.employer.bean.PayResult;
import com.velnodex.employer.bean.PaySyncnotifyBean;
import com.velnodex.employer.eventbus.WeixinPay;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.WebDetailActivity;
import com.velnodex.employer.ui.service.fragment.PayFollowSucceedFragment;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.velnodex.employer.wxapi.WXPayUtils;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFollowFragment extends BaseFragment {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.prompt_text)
    TextView promptText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.pay_text)
    TextView payText;
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView unbinds it, which sets the
     * bound view fields back to null; the null checks on payText in the Alipay handler and the
     * status callback rely on this.
     */
    Unbinder unbinder;
    @BindView(R.id.weixin_isselect_image)
    ImageView weixinIsselectImage;
    @BindView(R.id.weixin_linear)
    LinearLayout weixinLinear;
    @BindView(R.id.zhifubao_isselect_image)
    ImageView zhifubaoIsselectImage;
    @BindView(R.id.zhifubao_linear)
    LinearLayout zhifubaoLinear;
    @BindView(R.id.select_num_text)
    TextView selectNumText;
    @BindView(R.id.select_num_linear)
    LinearLayout selectNumLinear;
    @BindView(R.id.ll_more_pay_way)
    LinearLayout llMorePayWay;
    /**
     * Set each time showBottomPop inflates the popup. The confirm button reads its selected item
     * into monsumStr.
     */
    WheelView minuteWheelView;
    //    支付宝
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_subsequent)
    TextView tv_subsequent;
    @BindView(R.id.tv_title_two)
    TextView tv_title_two;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_service_subtract_price)
    TextView tv_service_subtract_price;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_service_subtract_price)
    LinearLayout ll_service_subtract_price;
    /**
     * Recreated on each showBottomPop call. The cancel and confirm listeners dismiss whichever
     * window this field holds when they are clicked.
     */
    private PopupWindow mPopupWindow;
    /**
     * Set true by setPayType when the server lists an "alipay" key, and not reset here. The
     * more-ways row reads it to decide whether expanding shows the Alipay row.
     */
    boolean ishasZfb = false;

    /**
     * Builds the fragment without a title, so onViewCreated uses the follow-up wage heading. The
     * month count is stored under "duration"; onCreate copies it into monsumStr, and createMinutes
     * uses it as the picker's upper bound.
     */
    public static PayFollowFragment newInstance(String orderidStr, int durationInt, String catename) {
        Bundle args = new Bundle();
        PayFollowFragment fragment = new PayFollowFragment();
        args.putString("orderid", orderidStr);
        args.putString("catename", catename);
        args.putInt("duration", durationInt);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Takes the same arguments plus a title. A title that matches one of the two service-fee
     * strings also replaces the second heading with a service-period label.
     */
    public static PayFollowFragment newInstance(String titleStr, String orderidStr, int durationInt, String catename) {
        Bundle args = new Bundle();
        PayFollowFragment fragment = new PayFollowFragment();
        args.putString("orderid", orderidStr);
        args.putString("catename", catename);
        args.putInt("duration", durationInt);
        args.putString("title", titleStr);
        fragment.setArguments(args);
        return fragment;
    }

    private String orderIdStr;
    private String catenameStr;
    /**
     * Month count sent as monsum. onCreate starts it as the duration string, onViewCreated sets it
     * to "1", and the picker's confirm replaces it. An empty value blocks payment in
     * onViewClicked.
     */
    private String monsumStr;
    /**
     * Zero when the argument is missing, since Bundle.getInt defaults to 0. createMinutes then
     * returns an empty list.
     */
    private int durationInt;
    private String mTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read once here. With no bundle, every string field stays null and
        // durationInt stays 0.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            catenameStr = getArguments().getString("catename");
            durationInt = getArguments().getInt("duration");
            mTitle = getArguments().getString("title");
            // For example, a duration of 3 gives "3" here. That value is shown as the month text
            // until onViewCreated replaces it.
            monsumStr = durationInt + "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payfollow, container, false);
        // Binding must follow the inflate so each @BindView field points into this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so WeChat results reach
        // this fragment only while its view exists. EventBus rejects a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);
        // A title fills both headings. The switch then changes only the second heading, and only
        // for the two service-fee titles; any other title stays on both.
        if (!TextUtils.isEmpty(mTitle)) {
            titleText.setText(mTitle);
            tv_title_two.setText(mTitle);
            switch (mTitle) {
                case "支付本月服务费":
                    tv_title_two.setText("本月服务周期");
                    break;
                case "支付下月服务费":
                    tv_title_two.setText("下月服务周期");
                    break;
            }
        } else {
            titleText.setText("支付后续工资");
            tv_title_two.setText("支付后续工资");
        }
        // Requests the one-month price with paytypeStr still at its default "2", because
        // setPayType has not answered yet at this point.
        getPayPrice("1");
        selectNumText.setText(monsumStr + "月");
        selectNumLinear.setVisibility(View.GONE);
        promptText.setText("请勿与" + catenameStr + "私下交易，私下交易无法享受售后保障，且会造成您的资金风险。");
        // From here monsumStr is "1". The month picker row is hidden and disabled below, so
        // payOrder always sends monsum "1". The price request just above also asks for one
        // month.
        monsumStr = "1";
        selectNumText.setText(monsumStr + "月");
        // The subsequent-payment label adds the month count to the heading, so a title T shows as
        // T(1个月).
        if (!TextUtils.isEmpty(mTitle)) {
            tv_subsequent.setText(mTitle + "(" + monsumStr + "个月)");
        } else {
            tv_subsequent.setText("支付后续工资" + "(" + monsumStr + "个月)");
        }
        selectNumLinear.setEnabled(false);
        iv_right_arrow.setVisibility(View.INVISIBLE);
        /**    获取支付方式    */
        setPayType();
    }

    /**
     * Asks the server which payment methods the platform offers, then shows or hides the method
     * rows from the answer. The WeChat row shows only when a "weixinpay" key is present. Two or
     * more entries show the more-ways row and leave the Alipay row as the layout set it until the
     * user expands it. One entry hides the more-ways row. An empty or missing list leaves that
     * row's visibility unchanged.
     */
    private void setPayType() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        // getSign receives the map before the sign key exists, so the sign is computed over id,
        // uuid and platform. The other requests here add their sign the same way, as the last
        // entry.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mActivity, UrlAddress.GET_PAY_TYPE, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        LogUtils.e("content_获取平台支付方式接口", content.toString());
                        GetPayTypeBean getPayTypeBean = new Gson().fromJson(content.toString(), GetPayTypeBean.class);
                        // The list is used only when the status field equals
                        // UrlAddress.SUCCESS_CODE and result is 1. Otherwise the server's message
                        // is shown as a toast.
                        if (getPayTypeBean.getStatus() == UrlAddress.SUCCESS_CODE && getPayTypeBean.getResult() == 1) {
                            boolean ishasWx = false;
                            if (getPayTypeBean.getData() != null && getPayTypeBean.getData().size() > 0) {
                                // Scans every entry without stopping early, so either flag can
                                // come from any position and duplicate keys do no harm. For
                                // example, data [alipay, weixinpay] sets both flags, and with size
                                // 2 the more-ways row is shown.
                                for (int i = 0; i < getPayTypeBean.getData().size(); i++) {
                                    if ("weixinpay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                        ishasWx = true;
                                    }
                                    if ("alipay".equals(getPayTypeBean.getData().get(i).getKey())) {
                                        ishasZfb = true;
                                    }
                                }
                                if (getPayTypeBean.getData().size() >= 2) {
                                    llMorePayWay.setVisibility(View.VISIBLE);
                                } else {
                                    llMorePayWay.setVisibility(View.GONE);
                                }
                            }
                            if (ishasWx) {
                                weixinLinear.setVisibility(View.VISIBLE);
                            } else {
                                weixinLinear.setVisibility(View.GONE);
                            }
                            // The Alipay row is decided here only when the more-ways row is
                            // hidden. Otherwise the user must tap the more-ways row first.
                            if (llMorePayWay.getVisibility() == View.GONE) {
                                if (ishasZfb) {
                                    // Preselects Alipay. Because paytypeStr defaults to "2", the
                                    // pay button would otherwise take the WeChat branch even when
                                    // WeChat is not offered.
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
     * One ButterKnife handler serves the header, both method rows, the pay button, the month row,
     * the more-ways row and the subsequent-payment link, and it dispatches on the view id.
     */
    @OnClick({R.id.title_back, R.id.weixin_linear, R.id.zhifubao_linear, R.id.pay_text, R.id.select_num_linear, R.id.ll_more_pay_way, R.id.tv_subsequent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.weixin_linear:
                // Choosing a method changes only paytypeStr and the two check icons. The price
                // already shown is not fetched again.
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
                // An empty month count stops payment before any request is sent. After
                // onViewCreated the value is "1" unless the picker changed it.
                if (TextUtils.isEmpty(monsumStr)) {
                    ToastUtils.show(mContext, "请选择周期");
                    return;
                }
                // WeChat requires the app to be installed. The check runs before the button is
                // disabled, so the user can still switch methods. Any other paytypeStr goes
                // straight to payOrder.
                if ("2".equals(paytypeStr)) {
                    if (!UMShareUtils.isWeixinAvilible(getActivity().getApplicationContext())) {
                        ToastUtils.show(getActivity(), "检测到您未安装微信，请更换支付方式");
                    } else {
                        // Disabling the button before payOrder keeps a double tap from posting a
                        // second order. payOrder's callbacks enable it again.
                        payText.setEnabled(false);
                        payOrder();
                    }
                } else {
                    payText.setEnabled(false);
                    payOrder();
                }
                break;
            case R.id.select_num_linear:
                showBottomPop();
                break;
            case R.id.ll_more_pay_way:
                // Expanding shows the Alipay row only if setPayType found an "alipay" key, then
                // hides the expander row.
                if (ishasZfb) {
                    zhifubaoLinear.setVisibility(View.VISIBLE);
                } else {
                    zhifubaoLinear.setVisibility(View.GONE);
                }
                llMorePayWay.setVisibility(View.GONE);
                break;
            case R.id.tv_subsequent:
                // Opens a help page in WebDetailActivity, passing its address in the "url" extra.
                Intent intent = new Intent(_mActivity, WebDetailActivity.class);
                intent.putExtra("url", "http://help.example/hfive/newsinfo.html?id=539");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the server-supplied fields from paydata into the WeChat builder, including the sign,
     * and launches payment with toWXPayNotSign. This fragment learns the outcome through the
     * WeixinPay subscriber below.
     */
    private void weixinPay(PayOrderBean.DataBean payOrderbean) {
        new WXPayUtils
                .WXPayBuilder()
                .setAppId(payOrderbean.getPaydata().getAppid())
                .setPartnerId(payOrderbean.getPaydata().getPartnerid())
                .setPrepayId(payOrderbean.getPaydata().getPrepayid())
                .setPackageValue(payOrderbean.getPaydata().getPackageX())
                .setNonceStr(payOrderbean.getPaydata().getNoncestr())
                .setTimeStamp(payOrderbean.getPaydata().getTimestamp())
                .setSign(payOrderbean.getPaydata().getSign())
                .build()
                .toWXPayNotSign(mContext);
    }

    /**
     * Runs on the main thread because it touches payText. Only the type "SUCCESS" starts status
     * polling; any other type enables the pay button again.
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Stops here if onDestroyView already unbound the views before the Alipay SDK
                    // returned.
                    if (payText == null) break;
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status 9000 starts polling, and the server's answer decides whether the
                    // order is paid. Any other status enables the pay button again so the user can
                    // retry.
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

    /**
     * Runs the blocking PayTask.payV2 call on a new thread, because it waits for the Alipay flow
     * to finish. The order string comes from paydata's alipaydoman field, and true asks the SDK to
     * show its loading view.
     */
    private void aliPay(PayOrderBean.DataBean payOrderBean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payOrderBean.getPaydata().getAlipaydoman(), true);
                Log.i("msp", result.toString());
                // The result map is carried as msg.obj and cast back in handleMessage. The what
                // value SDK_PAY_FLAG selects that branch.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Lists month counts from 1 to durationInt as strings for the picker. With durationInt 3 it
     * returns ["1","2","3"]; with 0 or less it returns an empty list.
     */
    private ArrayList<String> createMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 1; i <= durationInt; i++) {
            minutes.add(i + "");
        }
        return minutes;
    }

    /**
     * Builds a new bottom popup each time it is called, holding a five-row wheel of month counts.
     * Confirm stores the selection in monsumStr, updates the month label and fetches the price for
     * that count; cancel only dismisses. Every dismissal sets the window alpha back to 1.
     */
    private void showBottomPop() {
        View contentView = View.inflate(mContext, R.layout.seltct_date_pop, null);
        TextView cancelText = contentView.findViewById(R.id.cancle_text);
        TextView confirmText = contentView.findViewById(R.id.confirm_text);
        /*  滚动popupwindow  */
        minuteWheelView = (WheelView) contentView.findViewById(R.id.date_wheelview);
        WheelView.WheelViewStyle minutesViewStyle = new WheelView.WheelViewStyle();
        minutesViewStyle.selectedTextColor = Color.parseColor("#333333");
        minutesViewStyle.textColor = Color.GRAY;
        minutesViewStyle.selectedTextSize = 22;
        minutesViewStyle.holoBorderColor = Color.parseColor("#F1F1F1");
        minuteWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        minuteWheelView.setSkin(WheelView.Skin.Holo);
        minuteWheelView.setWheelData(createMinutes());
        minuteWheelView.setStyle(minutesViewStyle);
        minuteWheelView.setWheelSize(5);
        minuteWheelView.setWheelClickable(true);
        minuteWheelView.setExtraText("月", Color.parseColor("#999999"), 40, 80);
        mPopupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The background drawable, outside touch and focus let a tap outside the popup or the back
        // key close it, and closing runs the dismiss listener.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the activity window alpha back to 1 when the popup closes, whichever way it
                // was closed.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected item is one of the createMinutes strings. Picking "2", for example,
                // makes monsumStr "2" and getPayPrice requests two months.
                monsumStr = minuteWheelView.getSelectionItem().toString();
                selectNumText.setTextColor(getResources().getColor(R.color.black));
                selectNumText.setText(monsumStr + "月");
                mPopupWindow.dismiss();
                getPayPrice(monsumStr);
            }
        });
    }

    /**
     * Defaults to WeChat. setPayType sets it to "1" when the more-ways row is hidden and Alipay is
     * offered, and tapping a method row changes it.
     */
    private String paytypeStr = "2";    //支付方式：1支付宝2微信
    /**
     * Sent unchanged as scene in the price, order and status requests.
     */
    private String sceneStr = "6";

    /**
     * Posts the order with the current method, scene and month count. On success it stores the
     * ordernumber for later status checks and passes the data to weixinPay or aliPay according to
     * paytypeStr. The pay button is enabled again as soon as any response arrives. The analytics
     * event below is sent right after the request is queued, before any reply comes back.
     */
    private void payOrder() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("monsum", monsumStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_ORDER, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        dismissDialog();
                        LogUtils.e("content_订单支付接口", content.toString());
                        PayOrderBean payOrderbean = new Gson().fromJson(content.toString(), PayOrderBean.class);
                        if (payOrderbean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderbean.getResult() == 1) {
                            // Must be set before polling starts, because every status request
                            // sends it as ordernumber.
                            ordernumberStr = payOrderbean.getData().getOrdernumber();
                            if ("2".equals(paytypeStr)) {
                                weixinPay(payOrderbean.getData());
                            } else {
                                aliPay(payOrderbean.getData());
                            }
                        } else {
                            ToastUtils.show(mContext, payOrderbean.getMsg());
                        }
                        payText.setEnabled(true);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        dismissDialog();
                        payText.setEnabled(true);
                    }
                });

        // The amount is the price label's text with its currency sign, for example "¥100".
        Map<String, String> map = new HashMap<>();
        map.put("userid", mLoginBean.getData().getId());     //雇主ID
        map.put("orderid", orderIdStr);
        map.put("item", "支付后续工资");
        map.put("amount", priceText.getText().toString());
        MobclickAgent.onEvent(mContext, "__submit_payment", map);
    }

    //    获取价格
    private void getPayPrice(String monsum1) {
        // Posts to the same PAY_ORDER endpoint as payOrder, using monsum1 as the month count, and
        // reads back only display data: the service period, the price and any discount. It
        // launches no wallet and does not store ordernumberStr. A network failure leaves the
        // labels as they were.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("paytype", paytypeStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("monsum", monsum1);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_支付后续工资", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_ORDER, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        dismissDialog();
                        LogUtils.e("content_订单支付接口", content.toString());
                        PayOrderBean payOrderbean = new Gson().fromJson(content.toString(), PayOrderBean.class);
                        if (payOrderbean.getStatus() == UrlAddress.SUCCESS_CODE && payOrderbean.getResult() == 1) {
                            // The period row shows only when both timestamps are non-zero. Each
                            // timestamp is formatted with TimeUtils.formatYMD1 and the two are
                            // joined with a hyphen.
                            if (payOrderbean.getData().getStartdate() != 0 && payOrderbean.getData().getEnddate() != 0) {
                                ll_time.setVisibility(View.VISIBLE);
                                String startTime = TimeUtils.formatYMD1(payOrderbean.getData().getStartdate());
                                String endTime = TimeUtils.formatYMD1(payOrderbean.getData().getEnddate());
                                tv_service_time.setText(startTime + "-" + endTime);
                            } else {
                                ll_time.setVisibility(View.GONE);
                            }
                            priceText.setText("¥" + payOrderbean.getData().getOrderprice());
                            // The discount row shows only for a non-empty amount that parses to a
                            // non-zero number. For example, "0.00" hides it and "5" shows -¥5.
                            if (!TextUtils.isEmpty(payOrderbean.getData().getPreferential_amount())) {
                                if (Double.parseDouble((payOrderbean.getData().getPreferential_amount())) == 0) {
                                    ll_service_subtract_price.setVisibility(View.GONE);
                                } else {
                                    ll_service_subtract_price.setVisibility(View.VISIBLE);
                                    tv_service_subtract_price.setText("-¥" + payOrderbean.getData().getPreferential_amount());
                                }
                            } else {
                                ll_service_subtract_price.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.show(mContext, payOrderbean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }
                });
    }

    /**
     * Filled from the order response in payOrder. It stays null until then, including during the
     * status check in onResume.
     */
    private String ordernumberStr;

    /**
     * Starts status polling. The task runs at once and then every 3000 ms; each run switches to
     * the UI thread, calls paySyncNotify(true) and counts the attempt in retry. Polling ends only
     * through stopTimer, which is called by the paid branch, both retry-limit branches, the
     * network failure path and onDestroyView.
     */
    private void delaySyncPay() {
        // Each payment gets a fresh attempt count. If each reply arrives before the next tick, the
        // replies see retry at 1, 2 and then 3, so an unpaid order stops polling after the third
        // check, about 6 seconds after the start.
        retry = 0;
        // a cancelled Timer cannot be reused, so start polling on a fresh one
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's background thread, so it skips a tick while the
                // fragment is detached or its activity is finishing. The timer itself keeps
                // running.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                        paySyncNotify(true);
                        retry++;
                    }
                });
            }
        }, 0, 3000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * delaySyncPay replaces this with a new Timer for each polling run, and stopTimer cancels
     * whichever one is current.
     */
    Timer timer = new Timer();

    /**
     * Checks the status once on each resume when an order id is set, for example after returning
     * from the wallet app. isShow is false, so server error messages are not toasted. A paid
     * answer here also opens the success fragment through the paidHandled guard.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(orderIdStr)) {
            paySyncNotify(false);
        }
    }

    /**
     * Counts the status requests sent in the current polling run. delaySyncPay resets it to 0, and
     * paySyncNotify compares it with 3.
     */
    private int retry = 0;
    /**
     * Ensures the analytics report and the success fragment happen once, even when overlapping
     * polls or the resume check also see paystatus "1". Later paid replies only stop the timer.
     */
    private boolean paidHandled = false;

    /**
     * Asks the server for the payment status of this order and order number. isShow is true for
     * timer polls and false for the onResume check; it only controls whether the message of a
     * failed status reply is shown.
     */
    private void paySyncNotify(final boolean isShow) {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("scene", sceneStr);
        mHashMap.put("ordernumber", ordernumberStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_SYNCNOTIFY, mHashMap,
                new JsonResponseHandler() {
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
                        // The reply is read in two layers: status and result say whether the query
                        // worked, and paystatus "1" inside data says the order is paid.
                        if (paySyncnotifyBean.getStatus() == UrlAddress.SUCCESS_CODE && paySyncnotifyBean.getResult() == 1) {
                            if ("1".equals(paySyncnotifyBean.getData().getPaystatus())) {
                                if (paidHandled) {
                                    stopTimer();
                                    return;
                                }
                                paidHandled = true;
//                                    请求成功且支付成功
                                Map<String, String> map = new HashMap<>();
                                map.put("userid", mLoginBean.getData().getId());     //雇主ID
                                map.put("orderid", orderIdStr);
                                map.put("item", "支付后续工资");
                                map.put("amount", priceText.getText().toString());
                                MobclickAgent.onEvent(mContext, "__finish_payment", map);

                                // Opens the success fragment with the method used and the returned
                                // data, then stops polling.
                                start(PayFollowSucceedFragment.newInstance(paytypeStr, paySyncnotifyBean.getData(), catenameStr));
                                stopTimer();
                            } else {
//                                    请求成功支付失败
                                payText.setEnabled(true);
                                // An unpaid answer ends polling once retry is at least 3. A
                                // paid answer or a network failure ends it sooner.
                                if (retry >= 3) {
                                    stopTimer();
                                    ToastUtils.show(mContext, "支付失败，请重试");
                                }
                            }
                        } else {
//                                请求失败支付失败
                            payText.setEnabled(true);
                            // A failed status reply counts toward the same limit of 3 before
                            // polling stops.
                            if (retry >= 3) {
                                stopTimer();
                            }
                            if (isShow) {
                                ToastUtils.show(mContext, paySyncnotifyBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        // Shows the error's message as a toast, cancels the timer and closes the
                        // dialog.
                        Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
                        stopTimer();
                        dismissDialog();
                    }
                });
    }

    /**
     * 获取电话权限
     */

    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Calls payOrder directly when both the phone-state and storage permissions are already
     * granted. Otherwise it requests both, and onRequestPermissionsResult continues from there.
     */
    private void requestPermission() {
        // Check if has the permission.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_CODE);
        } else {
            payOrder();
        }
    }

    /**
     * Handles the answer for PERMISSIONS_REQUEST_CODE. An empty result array or any denied entry
     * shows the settings hint and stops; only a fully granted answer goes on to payOrder.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE:
                if (grantResults.length == 0) {// 权限被拒
                    ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
                for (int gr : grantResults) {
                    if (gr == PackageManager.PERMISSION_DENIED) {
                        ToastUtils.show(mContext, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                        return;
                    }
                }
                payOrder();
                break;
        }
    }

    /**
     * Unbinding sets the view fields to null, which the payText null checks rely on. Stopping the
     * timer prevents further polls, although a reply already in flight still arrives.
     * Unregistering matches the register call in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        stopTimer();
        EventBus.getDefault().unregister(this);
    }

}
