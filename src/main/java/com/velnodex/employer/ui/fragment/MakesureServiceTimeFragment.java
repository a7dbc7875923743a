/*
 * Drives the screen where an employer either confirms a finished service or terminates an order;
 * the type argument "1" means confirm and any other value means terminate. Once the view is
 * created it fills the prompt texts and posts the order id, type and chosen workday count to the
 * confirm-data endpoint. setData renders the returned prices. On the first reply it replaces the
 * "0" placeholder count with the order's duration and fetches again. The user picks the actual
 * number of days or times from a bottom wheel popup, which stores the choice and refetches, and
 * the confirm or pay button then calls setOrder, whose reply decides between payment and a success
 * screen.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.ConfDataBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.ui.service.fragment.FinishServiceSuccessFragment;
import com.velnodex.employer.ui.service.fragment.MakesureServiceSuccessFragment;
import com.velnodex.employer.utils.DialogPromptUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.JyOrderPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//确认服务
public class MakesureServiceTimeFragment extends BaseFragment {
    /**
     * The views below are injected by ButterKnife in onCreateView and released through unbinder in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.ordyovertime_text)
    TextView ordyovertimeText;
    @BindView(R.id.select_num_text)
    TextView selectNumText;
    @BindView(R.id.select_num_linear)
    LinearLayout selectNumLinear;
    @BindView(R.id.fullday_text)
    TextView fulldayText;
    @BindView(R.id.workday_text)
    TextView workdayText;
    @BindView(R.id.totalprice_text)
    TextView totalpriceText;
    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.tv_cuxiao_money)
    TextView tv_cuxiao_money;
    @BindView(R.id.time_makesure_linear)
    LinearLayout timeMakesureLinear;
    @BindView(R.id.time_makesure_text)
    TextView timeMakesureText;

    @BindView(R.id.price_msg_type_text)
    TextView priceMsgTypeText;
    @BindView(R.id.price_type_text)
    TextView priceTypeText;
    @BindView(R.id.price_type_linear)
    LinearLayout priceTypeLinear;

    @BindView(R.id.prompt_one_text)
    TextView promptOneText;
    @BindView(R.id.prompt_two_text)
    TextView promptTwoText;
    @BindView(R.id.prompt_three_text)
    TextView promptThreeText;
    @BindView(R.id.wagerules_linear)
    LinearLayout wagerulesLinear;

    @BindView(R.id.cancle_sercive_text)
    TextView cancleSerciveText;
    @BindView(R.id.makesure_sercive_text)
    TextView makesureSerciveText;
    @BindView(R.id.pay_text)
    TextView payText;

    /**
     * Holds the current count picker so its cancel and confirm handlers can dismiss it; each call
     * to showBottomPop replaces it with a new one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Total length of the order from the latest server reply. It is the upper bound of the picker,
     * so a value of 0 leaves the picker list empty and the popup refuses to open.
     */
    private int durationInt;

    private String orderIdStr;
    /**
     * "1" means the order is counted in days (天) and any other value means times (次); it only
     * switches labels and toast wording.
     */
    private String unitsStr = "1";
    /**
     * Workday count sent with every request. "0" marks that no count is known yet, which makes
     * setData replace it with the duration and fetch again.
     */
    private String workdayStr = "0";
    private String typeStr = "1";//类型。1：确认服务，否则为解约
    private String catenameStr;

    Unbinder unbinder;
    /**
     * Deadline from the arguments. setData subtracts the server's current service date from it and
     * treats the difference as seconds.
     */
    private long lastdateLong;

    /**
     * Created at most once per view, guarded by a null check in setData. getConfData runs again
     * after every selection and would otherwise start overlapping timers.
     */
    private CountDownTimer countDownTimer;
    /**
     * Statistics message id obtained when the page becomes visible and reported back when it
     * hides.
     */
    private String msgidStr;

    /**
     * Stores the arguments under the keys that onCreate reads back; type "1" opens the confirm
     * flow and anything else the termination flow.
     */
    public static MakesureServiceTimeFragment newInstance(String type, String orderid, String units, long lastdate, String catename) {
        Bundle args = new Bundle();
        MakesureServiceTimeFragment fragment = new MakesureServiceTimeFragment();
        args.putString("orderid", orderid);
        args.putString("units", units);
        args.putString("type", type);
        args.putString("catename", catename);
        args.putLong("lastdate", lastdate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay in place: type "1", units "1", workday "0" and
        // a null order id.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            unitsStr = getArguments().getString("units");
            typeStr = getArguments().getString("type");
            catenameStr = getArguments().getString("catename");
            lastdateLong = getArguments().getLong("lastdate");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_makesureservice_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type chooses the title and the three prompt lines, with the category name spliced
        // into the second line.
        if ("1".equals(typeStr)) {
            titleText.setText("确认服务");
            promptOneText.setText("1.确认服务后，服务费用实时结算；");
            promptTwoText.setText("2.请依据实际工作情况，对" + catenameStr + "的服务进行确认；");
            promptThreeText.setText("3.若因其它原因导致无法确认服务完成，请及时联系示例平台");
        } else {
            titleText.setText("解约");
            promptOneText.setText("1.解约会终止订单且无法恢复；");
            promptTwoText.setText("2.应提前告知" + catenameStr + "服务结束；");
            promptThreeText.setText("3.支付工资从您预支付工资中扣除，无需再次支付；");
        }
        // The first fetch goes out with workday "0". setData answers it by settling the count and
        // fetching a second time.
        getConfData();
    }

    @OnClick({R.id.title_back, R.id.select_num_linear, R.id.wagerules_linear, R.id.cancle_sercive_text, R.id.makesure_sercive_text, R.id.pay_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the cancel text both just pop back.
            case R.id.title_back:
            case R.id.cancle_sercive_text:
                _mActivity.onBackPressed();
                break;
            case R.id.makesure_sercive_text:
            case R.id.pay_text:
                // selectNumText is filled only by the picker's confirm handler, so the user must
                // pick a count before confirming or terminating. Without a count, a toast asks for
                // days or times according to unitsStr.
                if (!TextUtils.isEmpty(selectNumText.getText().toString().trim())) {
                    if ("1".equals(typeStr)) {
                        //确认服务
                        showMakeSureDialog();
                    } else {
                        //解约
                        JyOrderPopupWindow jyOrderPopupWindow = new JyOrderPopupWindow(mActivity, orderIdStr);
                        // The popup's callback hands a reason and a note to setOrder with type
                        // "11"; setOrder sends each of them only when it is non-empty.
                        jyOrderPopupWindow.setmItemsOnClick(new JyOrderPopupWindow.ItemsOnClick() {
                            @Override
                            public void itemsOnClick(String classify, String con) {
                                setOrder("11", classify, con);
                            }
                        });
                    }
                } else {
                    if ("1".equals(unitsStr)) {
                        ToastUtils.show(mContext, "请选择实际服务天数");
                    } else {
                        ToastUtils.show(mContext, "请选择实际服务次数");
                    }
                }
                break;
            case R.id.select_num_linear:
                showBottomPop();
                break;
            // Opens the agreement address in LoadUrlActivity, tagging the caller with comefrom 2.
            case R.id.wagerules_linear:
                //工资规则跳转
                Intent intent = new Intent(mContext, LoadUrlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 2);
                bundle.putString("loadurl", UrlAddress.AGREEMENT);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks before paying out. "No" has an empty handler, and "Yes" submits the order with type
     * "7".
     */
    private void showMakeSureDialog() {
        new DialogPromptUtils(mContext)
                .builder()
                .setTitle("温馨提示")
                .setMsg("请您确认选择的" + catenameStr + "工作日期是否无误且已正常完成服务，点击“确认”后服务款项将支付给" + catenameStr + "；服务中有任何问题，可随时联系客服或申诉，示例平台将第一时间为您处理。")
                .setCancleButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setMakesureButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOrder("7", "", "");
                    }
                })
                .show();
    }

    //设置订单信息
    private void setData(ConfDataBean.DataBean data) {
        // Remaining time in seconds. For example, a lastdate of 90000 and a current service date
        // of 3600 leave 86400, so the timer runs for 86,400,000 ms and ticks once per second. A
        // zero or negative gap starts no timer and leaves the row as laid out.
        long lasttimeLong = lastdateLong - data.getCurservedate();
        //倒计时
        if (lasttimeLong > 0 && countDownTimer == null) {
            timeMakesureLinear.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(lasttimeLong * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timeMakesureText.setText(TimeUtils.formatTimeDay(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the count reaches zero, the countdown row is hidden.
                    timeMakesureLinear.setVisibility(View.GONE);
                }
            }.start();
        }

        durationInt = data.getDuration();
        //第一次获取数据时，工作日数默认为总时长，再重新获取一次
        if ("0".equals(workdayStr) && durationInt > 0) {
            workdayStr = durationInt + "";
            if ("1".equals(unitsStr)) {
                workdayText.setText(workdayStr + "天");
            } else {
                workdayText.setText(workdayStr + "次");
            }
            getConfData();
        } else {
            // Second and later replies fill the labels. Amounts pass through doubleTo2Num, except
            // the payable difference, which is shown as the raw double.
            nameText.setText(data.getName());
            ordyovertimeText.setText(StringUtils.doubleTo2Num(data.getPrice()) + "元");
            totalpriceText.setText("¥" + StringUtils.doubleTo2Num(data.getTotalprice()));
            couponText.setText("-" + StringUtils.doubleTo2Num(data.getCouponprice()) + "元");
            tv_cuxiao_money.setText("-" + StringUtils.doubleTo2Num(data.getPromotionprice()) + "元");
            if ("1".equals(unitsStr)) {
                fulldayText.setText(data.getFullday() + "天");
                workdayText.setText(data.getWorkday() + "天");
            } else {
                fulldayText.setText(data.getFullday() + "次");
                workdayText.setText(data.getWorkday() + "次");
            }
            //当前的支付信息
            if (data.getRefundprice() > 0) {
                //需要退款
                priceMsgTypeText.setText("应退工资");
                priceTypeText.setText("¥" + StringUtils.doubleToString(data.getRefundprice()));
                makesureSerciveText.setVisibility(View.VISIBLE);
                payText.setVisibility(View.GONE);
                priceTypeLinear.setVisibility(View.VISIBLE);
            } else if (data.getSupdiffprice() > 0) {
                //需要支付
                priceMsgTypeText.setText("应付工资");
                priceTypeText.setText("¥" + data.getSupdiffprice());
                makesureSerciveText.setVisibility(View.GONE);
                payText.setVisibility(View.VISIBLE);
                priceTypeLinear.setVisibility(View.VISIBLE);
            } else {
                //两个都不是
                priceTypeLinear.setVisibility(View.GONE);
                makesureSerciveText.setVisibility(View.VISIBLE);
                payText.setVisibility(View.GONE);
                totalpriceText.setTextColor(Color.parseColor("#FF2914"));
                totalpriceText.setTypeface(Typeface.defaultFromStyle(android.graphics.Typeface.BOLD));
            }
        }

    }

    /**
     * Wheel of the currently open picker, read by its confirm handler.
     */
    WheelView minuteWheelView;

    //创建集合
    private ArrayList<String> createMinutes() {
        ArrayList<String> minutes = new ArrayList<>();
        for (int x = 1; x <= durationInt; x++) {
            minutes.add(x + "");
        }
        return minutes;
    }

    //底部弹框
    private void showBottomPop() {
        View inflate = View.inflate(mContext, R.layout.seltct_date_pop, null);
        TextView cancleTv = (TextView) inflate.findViewById(R.id.cancle_text);
        TextView makesureTv = (TextView) inflate.findViewById(R.id.makesure_text);
        minuteWheelView = (WheelView) inflate.findViewById(R.id.date_wheelview);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.GRAY;
        style.selectedTextSize = 22;
        style.holoBorderColor = Color.parseColor("#F1F1F1");
        minuteWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        minuteWheelView.setSkin(WheelView.Skin.Holo);
        List<String> minuteues = createMinutes();
        // An empty list means the duration is unknown or zero. In that case the popup is not built
        // and a toast says the data has not loaded yet.
        if (minuteues == null || minuteues.isEmpty()) {
            ToastUtils.showToast(mContext, "数据暂未获取成功");
            return;
        }
        minuteWheelView.setWheelData(minuteues);
        minuteWheelView.setStyle(style);
        minuteWheelView.setWheelSize(5);                            //显示数目
        minuteWheelView.setWheelClickable(true);
        // Item values start at 1, so count n sits at index n-1; workday "4" selects index 3. This
        // relies on workdayStr already holding a count from 1 to durationInt.
        minuteWheelView.setSelection(Integer.parseInt(workdayStr) - 1);
        if ("1".equals(unitsStr)) {
            minuteWheelView.setExtraText("天", Color.parseColor("#999999"), 40, 80);
        } else {
            minuteWheelView.setExtraText("次", Color.parseColor("#999999"), 40, 80);
        }
        // -1 is MATCH_PARENT for both width and height, so the popup spans the window and is shown
        // anchored to the bottom of the decor view.
        mPopupWindow = new PopupWindow(inflate, -1, -1);
        //背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //点击外部关闭。
        mPopupWindow.setOutsideTouchable(true);
        // Focusable lets the popup take input focus, so the back key reaches it as well.
        mPopupWindow.setFocusable(true);
        //关闭时恢复窗口透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the activity window to full opacity whenever the popup closes, by
                // whatever route.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        makesureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the picked value and turns both labels black to mark the choice. It then
                // refetches so the prices match the new count, and closes the popup.
                workdayStr = minuteWheelView.getSelectionItem().toString();
                workdayText.setTextColor(getResources().getColor(R.color.black));
                if ("1".equals(unitsStr)) {
                    workdayText.setText(workdayStr + "天");
                    selectNumText.setText(workdayStr + "天");
                } else {
                    workdayText.setText(workdayStr + "次");
                    selectNumText.setText(workdayStr + "次");
                }
                selectNumText.setTextColor(getResources().getColor(R.color.black));
                getConfData();
                mPopupWindow.dismiss();
            }
        });
    }

    //设置订单 7：确认服务 11：解约
    private void setOrder(String type, String classify, String con) {
        // Builds the request for type "7" (confirm) or "11" (terminate). Each type also records
        // its own analytics event, and only termination adds the optional reason and note.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("type", type);
        if ("7".equals(type)) {
            MobclickAgent.onEvent(mContext, "qrfuwu_1");
        } else if ("11".equals(type)) {
            MobclickAgent.onEvent(mContext, "jieyue_1");
            if (!TextUtils.isEmpty(classify)) {
                mHashMap.put("reason", classify);
            }
            if (!TextUtils.isEmpty(con)) {
                mHashMap.put("con", con);
            }
        }

        // Sends the count chosen in the picker, or the duration default if the picker was never
        // used.
        mHashMap.put("workday", workdayStr);
        // The sign is computed last, over all other entries, so a parameter added after this line
        // would not be covered by it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_订单操作接口", content.toString());
                Gson gson = new Gson();
                //解析
                MessageBean messageBean = gson.fromJson(content.toString(), MessageBean.class);
                // Success requires both the success status code and result 1; otherwise the server
                // message is shown as a toast.
                if ((messageBean.getStatus() == UrlAddress.SUCCESS_CODE) && (messageBean.getResult() == 1)) {
                    if ("7".equals(type) || "11".equals(type)) {
                        // A non-empty id in the reply is a payment record that must be settled, so
                        // it is opened in PayFragment with "4" passed through. Without that id the
                        // flow goes straight to the success screen for confirmation or for
                        // termination.
                        if (messageBean.getData() != null && !TextUtils.isEmpty(messageBean.getData().getId())) {
                            //需要支付
                            start(PayFragment.newInstance(orderIdStr, messageBean.getData().getId(), "4", catenameStr, false));
                        } else {
                            if ("7".equals(type)) {
                                start(MakesureServiceSuccessFragment.newInstance(orderIdStr, catenameStr, false, false));
                            } else {
                                start(FinishServiceSuccessFragment.newInstance());
                            }
                        }
                    } else {
                        //评价
                        start(ServiceEvaluationFragment.newInstance(orderIdStr, "0", catenameStr));
                    }
                } else {
                    ToastUtils.show(mContext, messageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Failure only hides the progress dialog and shows no message.
                dismissDialog();
            }
        });
    }

    //获取确认服务首页
    private void getConfData() {
        // Posts the current order state. It is called after view creation, again from setData on
        // the first reply, and after each picker confirmation.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        //类型。1：确认服务，否则为解约
        mHashMap.put("type", typeStr);
        //父级订单ID
        mHashMap.put("sorderid", "0");
        //额外休息日期
        mHashMap.put("restdate", "[]");
        //确认工作日数
        mHashMap.put("workday", workdayStr);
        // The sign goes in last so it covers every other parameter, including workday.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取确认服务页数据", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_CONFDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_获取确认服务页数据接口", content.toString());
                Gson gson = new Gson();
                //解析
                ConfDataBean confDataBean = gson.fromJson(content.toString(), ConfDataBean.class);
                // On success the data drives setData, which may itself trigger another fetch;
                // otherwise the server message is shown as a toast.
                if ((confDataBean.getStatus() == UrlAddress.SUCCESS_CODE) && (confDataBean.getResult() == 1)) {
                    //设置订单详情
                    setData(confDataBean.getData());
                } else {
                    ToastUtils.show(mContext, confDataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // Failure only hides the progress dialog, and the screen keeps whatever it last
                // showed.
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so its ticks no longer write to views that are about to be unbound.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each page type has its own statistics key. The id obtained here is later passed to
        // addLog together with the same key.
        if ("1".equals(typeStr)) {
            msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af795328d02039000033");
        } else {
            msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79afc05328d02039000035");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Logs only if a message id was obtained while the page was visible.
        if (!TextUtils.isEmpty(msgidStr)) {
            if ("1".equals(typeStr)) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af795328d02039000033", msgidStr);
            } else {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79afc05328d02039000035", msgidStr);
            }
        }
    }
}
