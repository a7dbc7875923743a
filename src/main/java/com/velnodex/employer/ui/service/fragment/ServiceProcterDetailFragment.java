/*
 * Shows one service order's details, fetched from the server, and drives the actions offered for
 * that order. The fragment reads the order id from its arguments. Once the enter animation ends,
 * or whenever it becomes visible again, it posts a signed detail request. A successful reply is
 * stored in orderDetailBean and painted by setData. The server's button codes fill a horizontal
 * list. Tapping a code opens another fragment or a confirm dialog, which posts an order operation
 * through setOrder or sunmit and then moves to a payment screen or returns to the caller. A pay
 * countdown and a visibility-paired statistics log run alongside.
 */
package com.velnodex.employer.ui.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CleaningOperOrderBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.OrderDetailBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.adapter.ComplaintsMessageAdapter;
import com.velnodex.employer.ui.adapter.TextAdapter;
import com.velnodex.employer.ui.fragment.ComplaintsFragment;
import com.velnodex.employer.ui.fragment.LoadUrlFragment;
import com.velnodex.employer.ui.fragment.ServiceEvaluationFragment;
import com.velnodex.employer.ui.pay.PayFollowFragment;
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.ui.pay.PayprocterFragment;
import com.velnodex.employer.ui.service.adapter.PayDataAdapter;
import com.velnodex.employer.utils.CopyUtils;
import com.velnodex.employer.utils.DialogProcterUtils;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.BjCancleOrderPopupWindow;

import java.util.HashMap;

public class ServiceProcterDetailFragment extends BaseFragment {


    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_right_linear)
    LinearLayout titleRightLinear;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it, after which
     * the bound view fields can no longer be used.
     */
    Unbinder unbinder;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.number_text)
    TextView numberText;
    @BindView(R.id.copy_linear)
    LinearLayout copyLinear;
    @BindView(R.id.payprice_text)
    TextView paypriceText;
    @BindView(R.id.paydata_recycle)
    RecyclerView paydataRecycle;
    @BindView(R.id.complaints_recycleview)
    RecyclerView complaintsRecycleview;
    @BindView(R.id.remark_text)
    TextView remarkText;
    @BindView(R.id.catename_text)
    TextView catenameText;
    @BindView(R.id.sertimes_text)
    TextView sertimesText;
    @BindView(R.id.btn_recycleview)
    RecyclerView btnRecycleview;
    @BindView(R.id.paydata_linear)
    LinearLayout paydataLinear;
    @BindView(R.id.complaints_linear)
    LinearLayout complaintsLinear;
    @BindView(R.id.unit_text)
    TextView unitText;
    @BindView(R.id.complaints_rules_linear)
    LinearLayout complaintsRulesLinear;
    @BindView(R.id.time_makesure_linear)
    LinearLayout timeMakesureLinear;
    @BindView(R.id.time_makesure_text)
    TextView timeMakesureText;
    @BindView(R.id.btn_linear)
    LinearLayout btnLinear;
    @BindView(R.id.tv_lxr)
    TextView tv_lxr;
    @BindView(R.id.tv_yhq)
    TextView tv_yhq;
    @BindView(R.id.tv_cuxiao_money)
    TextView tv_cuxiao_money;
    @BindView(R.id.tv_sf_money)
    TextView tv_sf_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_address)
    TextView tv_address;


    private ComplaintsMessageAdapter complaintsMessageAdapter;
    /**
     * Order id read in onCreate from the "orderid" argument. It is sent as the orderid parameter
     * of every detail request, and stays null if the fragment was built without arguments.
     */
    private String orderIdStr;
    private PayDataAdapter payDataAdapter;
    private TextAdapter textAdapter;
    /**
     * Last successful detail reply. It stays null until the first request succeeds, so the button
     * handlers and dialogs that read it depend on a load having completed.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Pay countdown timer. It is created at most once, because setData checks it for null, so
     * repeated detail reloads do not start extra timers.
     */
    private CountDownTimer countDownTimer;
    private String msgidStr;//统计打点 id

    /**
     * Builds the fragment with the order id stored under the "orderid" key, the same key onCreate
     * reads back.
     */
    public static ServiceProcterDetailFragment newInstance(String orderid) {
        Bundle args = new Bundle();
        ServiceProcterDetailFragment fragment = new ServiceProcterDetailFragment();
        args.putString("orderid", orderid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servicedetail_procter, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * The lists are set up before the first detail request because setData hands the reply
     * straight to the adapters that initRecycle creates.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        initRecycle();
        getOrderDetail();
    }

    /**
     * Handles the title back arrow, copying the order number, opening the complaint rules page and
     * the "more" link.
     */
    @OnClick({R.id.title_back, R.id.copy_linear, R.id.complaints_rules_linear, R.id.tv_more, 2131230867})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.copy_linear:
                // Copies whatever the order number view currently shows. Before the first detail
                // load that is the layout's initial text.
                CopyUtils.copyContent(_mActivity, numberText.getText().toString());
                ToastUtils.show(mContext, "已复制到粘贴板");
                break;
            case R.id.complaints_rules_linear:
                // Opens the agreement address in LoadUrlActivity with comefrom set to 3.
                Intent intent = new Intent(mContext, LoadUrlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 3);
                bundle.putString("loadurl", UrlAddress.AGREEMENT);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //查看更多
            case R.id.tv_more:
                Bundle mBundle = new Bundle();
                // With no detail loaded yet, there is no category id or address to pass, so the
                // tap does nothing.
                if (orderDetailBean == null || orderDetailBean.getData() == null) {
                    break;
                }
                mBundle.putInt("comefrom", 1);
                mBundle.putString("id", orderDetailBean.getData().getCateid());
                mBundle.putString("loadurl", orderDetailBean.getData().getCateurl());
                start(LoadUrlFragment.newInstance(mBundle));
                break;

        }
    }

    /**
     * The most recently built adjust dialog. sunmit's success handler reads its number again, so
     * it has to stay the dialog the user just confirmed.
     */
    DialogProcterUtils dialogProcterUtils;

    //阿姨设置工时
    private void showDialogXh(OrderDetailBean.DataBean bean) {
        // Extra hours allowed today, stated as 21 minus the booked duration minus the start hour,
        // and floored at 0. A 09:00 start with 4 hours gives 21-4-9=8. If the current date differs
        // from the start date, the value stays 0.
        int canAddHours = 0;
        if (StringUtils.formatDate(Long.valueOf(bean.getCurdate())).equals(StringUtils.formatDate(Long.valueOf(bean.getStartdate())))) {
            String startHhStr = StringUtils.formatHH(Long.valueOf(bean.getStartdate()));
            canAddHours = 21 - Integer.valueOf(bean.getDuration()) - Integer.valueOf(startHhStr);
            if (canAddHours <= 0) {
                canAddHours = 0;
            }
        }
        // The dialog starts from the order's unit price and cannot be dismissed by tapping
        // outside. Its pay button posts the chosen hour count.
        dialogProcterUtils = new DialogProcterUtils(mContext).builder()
                .setTitle("增加工时")
                .setCanAddHours(canAddHours)
                .setUnit("小时")
                .setInitPrice(Double.valueOf(bean.getPrice()))
                .setCancelable(false)
                .setPayText(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Operation type "13" tells SET_ORDER that the number is a change in
                        // hours.
                        sunmit(bean.getId(), dialogProcterUtils.getNumInt() + "", "13");
                    }
                });
        dialogProcterUtils.show();
    }

    /**
     * Price-adjust dialog. It has no hour cap or unit, and it posts the dialog's number with
     * operation type "14".
     */
    private void showDialogPm(OrderDetailBean.DataBean bean) {
        dialogProcterUtils = new DialogProcterUtils(mContext).builder()
                .setInitPrice(Double.valueOf(bean.getPrice()))
                .setCancelable(false)
                .setPayText(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sunmit(bean.getId(), dialogProcterUtils.getNumInt() + "", "14");
                    }
                });
        dialogProcterUtils.show();
    }


    /**
     * 改变工时或者改变费用
     *
     * @param orderid
     * @param duration 工时或者费用
     */
    private void sunmit(String orderid, String duration, String type) {
        // Sends the hour or price change to SET_ORDER. On success it opens the follow-up payment
        // screen for the order and cleaning ids returned by the server. The loading dialog opened
        // here is dismissed in both callbacks.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("type", type);
        mHashMap.put("duration", duration);
        // The sign is computed from the map as filled at this point, so every other parameter must
        // be put before this line.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        dismissDialog();
                        LogUtils.e("content_", content.toString());
                        CleaningOperOrderBean bean = new Gson().fromJson(content.toString(),
                                CleaningOperOrderBean.class);
                        // Success needs both the server status code and result == 1. Any other
                        // reply only shows the server's message.
                        if (bean.status == UrlAddress.SUCCESS_CODE && bean.result == 1) {
                            // The server may accept the change, but a chosen number of 0 still
                            // blocks the move to payment. The user sees a "pay amount can't be 0"
                            // toast instead.
                            if (dialogProcterUtils.getNumInt() != 0) {
                                start(PayprocterFragment.newInstance(bean.data.orderid, "8", bean.data.cleaningid, catenameText.getText().toString()));
                            } else {
                                ToastUtils.show(mContext, "支付金额不能为0");
                            }
                        } else {
                            ToastUtils.show(mContext, bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        dismissDialog();
                    }
                });
    }

    private void setData(OrderDetailBean.DataBean dataBean) {
        // Remaining pay window, as last date minus current date. The CountDownTimer below
        // multiplies it by 1000, so both are treated as seconds. For example, 90 gives a 90000 ms
        // countdown.
        long payTime = dataBean.getLastdate() - dataBean.getCurdate();
        if (payTime > 0) {
            if (dataBean.getBtn().size() > 0) {
                for (String mSId : dataBean.getBtn()) {
                    if ("7".equals(mSId)) {
                        // The countdown only appears when the button list contains code "7"
                        // (service confirmation) and the window has not run out. It updates the
                        // text every second and hides the row when it finishes.
                        if (countDownTimer == null) {
                            timeMakesureLinear.setVisibility(View.VISIBLE);
                            countDownTimer = new CountDownTimer(payTime * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    timeMakesureText.setText(TimeUtils.formatTimeDay(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    timeMakesureLinear.setVisibility(View.GONE);
                                }
                            }.start();
                        }
                        // Stops scanning after the first "7", so duplicate codes cannot create a
                        // second timer.
                        break;
                    }
                }
            }
        }

        dateText.setText(StringUtils.formatYYYYMMddHHmmss(dataBean.getDate()));
        titleText.setText(dataBean.getCatename());
        catenameText.setText(dataBean.getCatename());
        textAdapter.setUnits(dataBean.getUnits());
        textAdapter.setNewData(dataBean.getBtn());
        // When an abnormal status with text is present, it is appended in brackets, as in
        // "Status(Abnormal)". Otherwise only the main status text is shown.
        if (dataBean.getAbnstatus() != null && !TextUtils.isEmpty(dataBean.getAbnstatus().getText())) {
            statusText.setText(dataBean.getStatus().getText() + "(" + dataBean.getAbnstatus().getText() + ")");
        } else {
            statusText.setText(dataBean.getStatus().getText());
        }
        timeText.setText(dataBean.getSerperd());
        // Unit code "5" means the order is billed per hour. Every other unit is labelled as an
        // area priced per square metre.
        if ("5".equals(dataBean.getUnits())) {
            unitText.setText("服务时长");
            priceText.setText(StringUtils.doubleTo2Num(dataBean.getPrice()) + "元/小时");
        } else {
            unitText.setText("服务面积");
            priceText.setText(StringUtils.doubleTo2Num(dataBean.getPrice()) + "元/平米");
        }
        sertimesText.setText(dataBean.getSertimes());
        numberText.setText(dataBean.getNumber());
        paypriceText.setText(StringUtils.doubleTo2Num(dataBean.getPayprice()));

        // Empty or missing payment records hide the whole payment section rather than showing an
        // empty list. Complaints are handled the same way below.
        if (dataBean.getPaydata() != null && dataBean.getPaydata().size() > 0) {
            payDataAdapter.setNewData(dataBean.getPaydata());
        } else {
            paydataLinear.setVisibility(View.GONE);
        }

        if (dataBean.getAppealdata() != null && dataBean.getAppealdata().size() > 0) {
            complaintsMessageAdapter.setNewData(dataBean.getAppealdata());
        } else {
            complaintsLinear.setVisibility(View.GONE);
        }

        remarkText.setText(dataBean.getRemark());
        // The full address is the base address followed directly by the detailed address, with no
        // separator.
        tv_address.setText(dataBean.getAdres() + dataBean.getDeadres());
        tv_lxr.setText(dataBean.getCleaning_name());
        tv_phone.setText(dataBean.getCleaning_mobile());
        //优惠券和优惠金额
        tv_yhq.setText("-" + StringUtils.doubleTo2Num(dataBean.getCouponprice()) + "元");
        //实付金额
        tv_sf_money.setText(StringUtils.doubleTo2Num(dataBean.getPayprice()) + "元");
        //合计
        tv_total_money.setText(StringUtils.doubleTo2Num(dataBean.getTotalprice()) + "元");
        //促销优惠
        tv_cuxiao_money.setText("-" + StringUtils.doubleTo2Num(dataBean.getPromotionprice()) + "元");
    }

    //删除订单
    private void deleteOrderDialog() {
        // Confirmation for deleting the order. Cancel does nothing, and confirm posts operation
        // "8" keyed by orderid.
        new DialogUtils(mContext).builder()
                .setTitle("删除订单")
                .setMsg("确定要删除该订单吗？")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMakesureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Operation "8" makes setOrder's success handler report RESULT_OK and
                        // leave this screen.
                        setOrder("1", "8", orderDetailBean.getData().getId());
                    }
                })
                .show();
    }

    //取消订单
    private void cancleOrderDialog() {
        // Confirmation for cancelling the order. It shows the refund amount, which is the paid
        // price, and the service worker's name from the loaded detail.
        new DialogUtils(mContext).builder()
                .setTitle("取消订单")
                .setRedMsg("应退金额：" + orderDetailBean.getData().getPayprice() + "元")
                .setMsg("请提前通知" + orderDetailBean.getData().getName() + "订单金额将原路退回到您的支付账户")
                .setMsgTwo("订单金额将原路返回您的支付账户")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMakesureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picks the id key by status. Status "1" sends the status id as nid.
                        // Status "2" with no abnormal status sends the order id as nid. Every
                        // other case sends the order id as orderid.
                        if (orderDetailBean.getData().getStatus().getId().equals("1")) {
                            setOrder("0", "1", orderDetailBean.getData().getStatus().getId());
                        } else if (orderDetailBean.getData().getStatus().getId().equals("2") && orderDetailBean.getData().getAbnstatus() == null) {
                            setOrder("0", "1", orderDetailBean.getData().getId());
                        } else {
                            setOrder("1", "1", orderDetailBean.getData().getId());
                        }
                    }
                })
                .show();
    }


    //订单操作 idType=1根据orderid，否则根据nid
    private void setOrder(String idType, final String type, final String orderid) {
        // Posts an order operation to SET_ORDER. idType "1" sends the given id as orderid, and
        // anything else sends it as nid. The type then decides where the user goes after success:
        // payment, a return with RESULT_OK, or renewal payment.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        if ("1".equals(idType)) {
            mHashMap.put("orderid", orderid);
        } else {
            mHashMap.put("nid", orderid);
        }
        mHashMap.put("type", type);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        LogUtils.e("content_订单操作接口", content.toString());
                        MessageBean httpRequestBean = new Gson().fromJson(content.toString(), MessageBean.class);
                        if (httpRequestBean.getStatus() == UrlAddress.SUCCESS_CODE && httpRequestBean.getResult() == 1) {
                            // Type "11" goes to PayFragment. Unit code "3" sets its boolean flag,
                            // and the passed-in id and the loaded order's id are both handed over.
                            if (type.equals("11")) {//去支付
                                boolean isClzl = "3".equals(orderDetailBean.getData().getUnits());
                                start(PayFragment.newInstance(orderid, orderDetailBean.getData().getId(), "5", orderDetailBean.getData().getCatename(), isClzl));
                            } else {
                                // Deletion and every unlisted type, such as "1" for cancel, report
                                // RESULT_OK to the caller and pop this fragment.
                                if (type.equals("8")) {//删除
                                    setFragmentResult(RESULT_OK, new Bundle());
                                    _mActivity.onBackPressed();
                                } else if (type.equals("12")) {//续约
                                    // Renewal ("12") pays for the new order id and duration
                                    // returned in the reply, not for the current order.
                                    start(PayFollowFragment.newInstance
                                            (httpRequestBean.getData().getOrderid(),
                                                    httpRequestBean.getData().getDuration(),
                                                    orderDetailBean.getData().getCatename()));
                                } else {
                                    setFragmentResult(RESULT_OK, new Bundle());
                                    _mActivity.onBackPressed();
                                }
                            }
                        } else {
                            ToastUtils.show(mContext, httpRequestBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Unlike the other requests, this one opens no loading dialog, so a
                        // failure needs nothing dismissed.
                        super.onFailure(error);
                    }
                });
    }

    /**
     * Sets up the payment records list, the complaints list and the horizontal action-button list.
     * Each has its own layout manager, because a RecyclerView cannot share one.
     */
    private void initRecycle() {
        //支付信息
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        paydataRecycle.setHasFixedSize(true);
        // Nested scrolling is off, so these lists scroll with the enclosing page instead of on
        // their own.
        paydataRecycle.setNestedScrollingEnabled(false);
        paydataRecycle.setLayoutManager(layoutManager);
        payDataAdapter = new PayDataAdapter(R.layout.item_paydata);
        paydataRecycle.setAdapter(payDataAdapter);

        LinearLayoutManager layoutManagerrrr = new LinearLayoutManager(mContext);
        layoutManagerrrr.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManagerrrr.setSmoothScrollbarEnabled(true);
        layoutManagerrrr.setAutoMeasureEnabled(true);
        complaintsRecycleview.setHasFixedSize(true);
        complaintsRecycleview.setNestedScrollingEnabled(false);
        complaintsRecycleview.setLayoutManager(layoutManagerrrr);
        complaintsMessageAdapter = new ComplaintsMessageAdapter(R.layout.item_complaints_message);
        complaintsRecycleview.setAdapter(complaintsMessageAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager1.setSmoothScrollbarEnabled(true);
        layoutManager1.setAutoMeasureEnabled(true);
        btnRecycleview.setHasFixedSize(true);
        btnRecycleview.setNestedScrollingEnabled(false);
        btnRecycleview.setLayoutManager(layoutManager1);
        textAdapter = new TextAdapter(R.layout.item_text);
        btnRecycleview.setAdapter(textAdapter);
        // Button taps arrive as child clicks, so the item layout's clickable view has to be
        // registered as a child click view in TextAdapter.
        textAdapter.setOnItemChildClickListener(onBtnItemChildClickListener);
    }

    //按钮点击事件
    BaseQuickAdapter.OnItemChildClickListener onBtnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The adapter data is the server's list of button codes, as strings. Codes without a
            // case here are ignored.
            String mBtnStr = (String) adapter.getData().get(position);
            switch (mBtnStr) {
                case "1"://取消订单
                    // The cancel popup gets the order id. When its item callback fires, this
                    // fragment reloads the detail and then goes back.
                    new BjCancleOrderPopupWindow(mActivity, orderDetailBean.getData().getId())
                            .setmItemsOnClick(new BjCancleOrderPopupWindow.ItemsOnClick() {
                                @Override
                                public void itemsOnClick(int from) {
                                    getOrderDetail();
                                    _mActivity.onBackPressed();
                                }
                            });
                    break;
                case "4"://投诉
                    // Complaints are started with request code 100, so the result comes back to
                    // this fragment.
                    start(ComplaintsFragment.newInstance(null, orderDetailBean.getData().getId()), 100);
                    break;

                case "6"://评价
                    start(ServiceEvaluationFragment.newInstance(orderDetailBean.getData().getId(), "0", orderDetailBean.getData().getCatename()));
                    break;
                case "7"://服务确认
                    start(MakesureServiceProcterFragment.newInstance(orderDetailBean.getData().getId(), orderDetailBean.getData().getCatename()));
                    break;
                case "8"://删除订单
                    deleteOrderDialog();
                    break;
                case "13"://调整工时
                    showDialogXh(orderDetailBean.getData());
                    break;
                case "14"://调整价格
                    showDialogPm(orderDetailBean.getData());
                    break;
            }
        }
    };


    /**
     * Requests the order detail for orderIdStr. It runs on every onSupportVisible as well as after
     * the enter animation, so returning from a child screen shows fresh data.
     */
    private void getOrderDetail() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.ORDER_DETAIL, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        super.onSuccess(statusCode, content);
                        dismissDialog();
                        LogUtils.e("content_获取订单详情接口", content.toString());
                        // A reply that arrives after onDestroyView finds the bound views released.
                        // It is dropped so that setData never touches them.
                        if (titleText == null) {
                            return;
                        }
                        // The parsed response replaces orderDetailBean only when status and result
                        // succeed. Every button and dialog reads order data from this field.
                        OrderDetailBean detailBean = new Gson().fromJson(content.toString(), OrderDetailBean.class);
                        if (detailBean.getStatus() == UrlAddress.SUCCESS_CODE && detailBean.getResult() == 1) {
                            orderDetailBean = detailBean;
                            setData(orderDetailBean.getData());
                        } else {
                            ToastUtils.show(mContext, detailBean.getMsg());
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
        // The timer is cancelled before unbinding, so a late tick cannot write to a released view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }

    /**
     * Each time the fragment becomes visible, it reloads the detail and fetches a statistics
     * message id. onSupportInvisible uses that id.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getOrderDetail();
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7f27935328d0884300002a");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The visit is only logged when a message id was obtained on becoming visible. The same
        // fixed event key is used for both calls.
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7f27935328d0884300002a", msgidStr);
        }
    }
}
