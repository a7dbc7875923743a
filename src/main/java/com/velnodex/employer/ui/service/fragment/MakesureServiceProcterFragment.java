/*
 * Shows the confirm-service page for one order and lets the employer confirm that the service is
 * complete. After the enter animation, getConfData posts a signed request and passes the parsed
 * data to setData. setData fills the duration, area and price rows and starts a countdown when the
 * server's deadline is still ahead. Confirming goes through a prompt dialog to setOrder. Depending
 * on the reply, setOrder opens either the payment page or the success page. Visibility callbacks
 * fetch a statistics message id and then log it, both tied to the same operation id.
 */
package com.velnodex.employer.ui.service.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.utils.DialogPromptUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MakesureServiceProcterFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.time_makesure_text)
    TextView timeMakesureText;
    @BindView(R.id.time_makesure_linear)
    LinearLayout timeMakesureLinear;
    @BindView(R.id.time_units_text)
    TextView timeUnitsText;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.time_total_units_text)
    TextView timeTotalUnitsText;
    @BindView(R.id.time_total_text)
    TextView timeTotalText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.totalprice_text)
    TextView totalpriceText;
    @BindView(R.id.makesure_sercive_text)
    TextView makesureSerciveText;

    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.tv_cuxiao_money)
    TextView tvcuxiaoMoney;
    /**
     * Counts down to the confirmation deadline; created at most once per instance, and cancelled
     * in onDestroyView so its ticks stop touching views that are being unbound.
     */
    private CountDownTimer countDownTimer;
    /**
     * Order id and category name read from the arguments; the order id goes into every request,
     * and both are passed on to the next page.
     */
    private String orderIdStr, catenameStr;

    /**
     * Stores the order id and category name under the keys "orderid" and "catename", which
     * onCreate reads back.
     */
    public static MakesureServiceProcterFragment newInstance(String orderIdStr, String catenameStr) {
        Bundle args = new Bundle();
        MakesureServiceProcterFragment fragment = new MakesureServiceProcterFragment();
        args.putString("orderid", orderIdStr);
        args.putString("catename", catenameStr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both strings stay null, and requests are then sent with a null order
        // id.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            catenameStr = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_makesureservice_procter, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        titleText.setText("确认服务");
        // The data load starts only after the enter animation ends, so the progress dialog and the
        // view updates begin once the page is in place.
        getConfData();
    }

    @OnClick({R.id.title_back, R.id.makesure_sercive_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.makesure_sercive_text:
                showMakeSureDialog();
                break;
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
        }
    }

    /**
     * Only the "是" button acts, by sending order operation type "7"; the "否" listener is empty and
     * adds no work of its own.
     */
    private void showMakeSureDialog() {
        new DialogPromptUtils(mContext).builder().setTitle("温馨提示").setMsg("点击“确认”后，即代表您已确认保洁人员完成所有服务，平台将会支付保洁人员本次服务的工资。如有问题，您可联系客服或进行申诉，您的专属客服会第一时间处理。")
                .setCancleButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setMakesureButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOrder("7");
                    }
                })
                .show();
    }

    /**
     * 订单操作接口
     */
    private void setOrder(String type) {
        // The progress dialog is dismissed in both onSuccess and onFailure, so it does not stay up
        // after the request ends.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("type", type);
        // An analytics event is recorded per operation type; any other type sends none.
        if ("7".equals(type)) {
            MobclickAgent.onEvent(mContext, "qrfuwu_1");
        } else if ("11".equals(type)) {
            MobclickAgent.onEvent(mContext, "jieyue_1");
        }
        // The signature is computed over the map after all other keys are in, so id, uuid, orderid
        // and type are covered; anything put after this line would not be signed.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单操作接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_订单操作接口", response.toString());
                MessageBean model = new Gson().fromJson(response.toString(), MessageBean.class);
                // Success needs both the status to equal the success code and result to be 1;
                // otherwise the server's message is shown as a toast.
                if (model.getStatus() == UrlAddress.SUCCESS_CODE && model.getResult() == 1) {
                    if (model.getData() != null && !TextUtils.isEmpty(model.getData().getId())) {
                        // A non-empty id in the reply means there is something to pay, so the
                        // payment page opens with that id and mode "4".
                        start(PayFragment.newInstance(orderIdStr, model.getData().getId(), "4", catenameStr, false));
                    } else {
                        // With no id to pay, the success page opens with isBaojiOrder true and
                        // isMonth false.
                        start(MakesureServiceSuccessFragment.newInstance(orderIdStr, catenameStr, true, false));
                    }
                } else {
                    ToastUtils.show(mContext, model.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // On network failure only the dialog is closed; nothing is shown to the user.
                dismissDialog();
            }
        });
    }


    private void setData(ConfDataBean.DataBean dataBean) {
        // The remaining time is the deadline minus the server's current time, taken as seconds;
        // for example, lastdate 1000 and curdate 400 give 600, so the timer runs 600000 ms and
        // ticks every 1000 ms.
        long lastDate = dataBean.getLastdate() - dataBean.getCurdate();
        if (lastDate > 0) {
            // The null check keeps a second setData call from starting another timer over the same
            // views.
            if (countDownTimer == null) {
                timeMakesureLinear.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(lastDate * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timeMakesureText.setText(TimeUtils.formatTimeDay(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the whole deadline row is hidden.
                        timeMakesureLinear.setVisibility(View.GONE);
                    }
                }.start();
            }
        } else {
            timeMakesureLinear.setVisibility(View.GONE);
        }
        // Units other than "5" switch both rows to area labels and a square-metre suffix; for "5",
        // the layout's own labels stay as they are.
        if (dataBean.getUnits().equals("5")) {//小时工
            timeText.setText(dataBean.getDuration() + "小时");
            timeTotalText.setText(dataBean.getTotalduration() + "小时");
        } else {
            timeUnitsText.setText("预约面积：");
            timeText.setText(dataBean.getDuration() + "平米");
            timeTotalUnitsText.setText("实际工作面积");
            timeTotalText.setText(dataBean.getTotalduration() + "平米");
        }
        // Each amount goes through doubleTo2Num; coupon and promotion amounts get a leading minus
        // to show them as deductions.
        priceText.setText(StringUtils.doubleTo2Num(dataBean.getPrice()) + "元");
        totalpriceText.setText("¥" + StringUtils.doubleTo2Num(dataBean.getTotalprice()));
        couponText.setText("-" + StringUtils.doubleTo2Num(dataBean.getCouponprice()) + "元");
        tvcuxiaoMoney.setText("-" + StringUtils.doubleTo2Num(dataBean.getPromotionprice()) + "元");

    }

    private void getConfData() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        // Type "1" is sent to the conf-data endpoint; the map is signed after it, in the same way
        // as in setOrder.
        mHashMap.put("type", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取确认服务页数据", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CONFDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_获取确认服务页数据接口", response.toString());
                ConfDataBean model = new Gson().fromJson(response.toString(), ConfDataBean.class);
                if (model.getStatus() == UrlAddress.SUCCESS_CODE && model.getResult() == 1) {
                    setData(model.getData());
                } else {
                    ToastUtils.show(mContext, model.getMsg());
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
        // The timer may never have been created if the deadline had already passed or the request
        // failed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }


    /**
     * 统计基本数据
     */
    private String msgidStr;
    /**
     * Fixed operation id sent with both statistics calls, so the visible and invisible events are
     * paired under it.
     */
    private final String operationid = "5d7f26055328d08843000029";

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A new message id is fetched each time the page becomes visible, replacing any earlier
        // one.
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), operationid);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The log is sent only when a message id was obtained, so the page leaving view without a
        // prior id records nothing.
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), operationid, msgidStr);
        }

    }

}
