/*
 * Drives one screen that either confirms a finished service or ends a contract for an order,
 * chosen by the type argument ("1" means confirm; anything else means end the contract). Once the
 * enter animation ends, it sets up a seven-column calendar grid and posts to the confirm-data
 * endpoint. The reply fills the day counts, prices and deadline countdown. The first reply also
 * triggers one calendar request, which marks no-service and pause days. Tapping a day toggles it
 * in the rest-date list and posts again, so the server recomputes the figures. The action buttons
 * lead to setOrder, which posts type "7" or "11" and then opens payment or a result page.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import com.velnodex.employer.bean.CalendarBean;
import com.velnodex.employer.bean.ConfDataBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.adapter.CalendarAdapter;
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.ui.service.fragment.FinishServiceSuccessFragment;
import com.velnodex.employer.ui.service.fragment.MakesureServiceSuccessFragment;
import com.velnodex.employer.utils.DialogPromptUtils;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.JyOrderPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认服务
 */
public class MakesureServiceFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife in onCreateView. They are only valid until unbinder.unbind() runs
     * in onDestroyView.
     */
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    Unbinder unbinder;
    @BindView(R.id.time_makesure_linear)
    LinearLayout timeMakesureLinear;
    @BindView(R.id.time_makesure_text)
    TextView timeMakesureText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.fullday_text)
    TextView fulldayText;
    @BindView(R.id.workday_text)
    TextView workdayText;
    @BindView(R.id.ordyovertime_text)
    TextView ordyovertimeText;
    @BindView(R.id.holidayovertime_text)
    TextView holidayovertimeText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.overprice_text)
    TextView overpriceText;
    @BindView(R.id.hoverprice_text)
    TextView hoverpriceText;
    @BindView(R.id.totalprice_text)
    TextView totalpriceText;
    @BindView(R.id.calendar_recycleview)
    RecyclerView calendarRecycleview;
    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.tv_cuxiao_money)
    TextView tv_cuxiao_money;
    @BindView(R.id.price_msg_type_text)
    TextView priceMsgTypeText;
    @BindView(R.id.price_type_text)
    TextView priceTypeText;
    @BindView(R.id.cancle_sercive_text)
    TextView cancleSerciveText;
    @BindView(R.id.makesure_sercive_text)
    TextView makesureSerciveText;
    @BindView(R.id.prompt_one_text)
    TextView promptOneText;
    @BindView(R.id.prompt_two_text)
    TextView promptTwoText;
    @BindView(R.id.prompt_three_text)
    TextView promptThreeText;
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.gongzi_linear)
    LinearLayout gongziLinear;
    @BindView(R.id.price_type_linear)
    LinearLayout priceTypeLinear;
    /**
     * Deadline countdown. It is built at most once per instance, so later data refreshes do not
     * restart it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Deadline in the same unit as getCurservedate() from the server. setData multiplies the
     * difference by 1000, so both are treated as seconds.
     */
    private long lastdateLong;
    /**
     * These defaults only survive when no arguments are set. With arguments, a missing key
     * replaces the field with null.
     */
    private String orderIdStr, catenameStr, sorderIdStr = "0", msgidStr,typeStr = "1";
    private long curdate, startdate, enddate;
    private List<CalendarBean.DataBean> listDataBean;
    /**
     * Dates the user toggled on in the calendar, as strings of each bean's getDate(). It is sent
     * as the JSON "restdate" array with every confirm-data and order request.
     */
    private List<String> listTime;
    private CalendarAdapter mAdapter;
    /**
     * Ensures the calendar is fetched only on the first data load. Later refreshes then keep the
     * selections already held in the adapter.
     */
    private boolean isFirst = true;//是否是第一次
    /**
     * Last confirm-data reply. It stays null until the first successful request, and setOrder
     * refuses to run while it is null.
     */
    private ConfDataBean.DataBean conDataBean;

    /**
     * The bundle keys written here must match those read in onCreate. Pass type "1" for confirming
     * service; any other value gives the contract-ending screen.
     */
    public static MakesureServiceFragment newInstance(String type,String orderId, String sorderId, long lastdate, String catename) {
        Bundle bundle = new Bundle();
        MakesureServiceFragment fragment = new MakesureServiceFragment();
        bundle.putString("type",type);
        bundle.putString("orderid", orderId);
        bundle.putString("sorderid", sorderId);
        bundle.putLong("lastdate", lastdate);
        bundle.putString("catename", catename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeStr = getArguments().getString("type");
            orderIdStr = getArguments().getString("orderid");
            sorderIdStr = getArguments().getString("sorderid");
            lastdateLong = getArguments().getLong("lastdate");
            catenameStr = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_makesureservice, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Confirm mode hides the cancel button and shows settlement prompts. The other mode
        // relabels the pay button and shows contract-ending prompts that name the service
        // category.
        if ("1".equals(typeStr)){
            titleText.setText("确认服务");
            cancleSerciveText.setVisibility(View.GONE);
            promptOneText.setText("1.确认服务后，服务费用实时结算；");
            promptTwoText.setText("2.请依据实际工作情况，对"+catenameStr+"的服务进行确认；");
            promptThreeText.setText("3.若因其它原因导致无法确认服务完成，请及时联系雇吧");
        }else {
            titleText.setText("解约");
            payText.setText("去支付");
            promptOneText.setText("1.解约会终止订单且无法恢复；");
            promptTwoText.setText("2.应提前告知"+catenameStr+"服务结束；");
            promptThreeText.setText("3.支付工资从您预支付工资中扣除，无需再次支付；");
        }
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // initReFresh must run before getConfData, because the request serialises listTime and its
        // reply feeds mAdapter, and both are created here.
        initReFresh();
        getConfData();
    }

    @OnClick({R.id.title_back, R.id.cancle_sercive_text, R.id.makesure_sercive_text, R.id.pay_text,R.id.gongzi_linear})
    public void onViewClicked(View view) {
        // The confirm and pay buttons share one path; the current mode picks between the
        // confirmation dialog and the contract-ending reason popup.
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.gongzi_linear:
                // Opens the agreement page in the in-app web view. comefrom 2 tells that activity
                // where it was opened from.
                Intent mIntent = new Intent(mContext, LoadUrlActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt("comefrom", 2);
                mBundle.putString("loadurl", UrlAddress.AGREEMENT);
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
                break;
            case R.id.cancle_sercive_text:
                _mActivity.onBackPressed();
                break;
            case R.id.makesure_sercive_text:
            case R.id.pay_text:
                if ("1".equals(typeStr)) {
                    showMakeSureDialog();
                }else {
                    //弹出解约原因
                    new JyOrderPopupWindow(mActivity,orderIdStr).setmItemsOnClick(new JyOrderPopupWindow.ItemsOnClick() {
                        @Override
                        public void itemsOnClick(String reason,String content) {
                            setOrder("11",reason,content);
                        }
                    });

                }
                break;
        }
    }

    private void showMakeSureDialog() {
        DialogPromptUtils mDialogPromptUtils = new DialogPromptUtils(mContext).builder();
        mDialogPromptUtils.setTitle("温馨提示")
                .setMsg("请您确认选择的" + catenameStr + "工作日期是否无误且已正常完成服务，点击“确认”" +
                        "后服务款项将支付给" + catenameStr + "；服务中有任何问题，可随时联系客服或申诉，" +
                        "雇吧将第一时间为您处理。")
                .setCancleButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMakesureButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the "是" button posts the confirmation as order type "7"; "否" just
                        // closes the dialog.
                        setOrder("7", "", "");
                    }
                })
                .show();
    }

    private void showFinishDialog() {
        DialogUtils mDialogUtils = new DialogUtils(mContext).builder();
        mDialogUtils.setTitle("解约")
                .setMsg("是否解约")
                .setCancleButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMakesureButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * Stores the reply, renders all amounts with two decimals, and picks which action button
     * shows. A reply with refund 0 and top-up 0 hides the amount row and highlights the total in
     * red bold.
     */
    private void setData(ConfDataBean.DataBean dataBean) {
        this.conDataBean = dataBean;
        // Example: lastdate 1000 and server time 400 leave 600, so the timer runs 600000 ms,
        // ticking every second. A zero or negative value skips the countdown view entirely.
        long time = lastdateLong - dataBean.getCurservedate();//剩余有效时间
        if (time > 0) {
            timeMakesureLinear.setVisibility(View.VISIBLE);
            // Each calendar tap refreshes the data, so without this null check every refresh would
            // start another timer on the same text view.
            if (countDownTimer == null) {
                countDownTimer = new CountDownTimer(time * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        timeMakesureText.setText(TimeUtils.formatTimeDay(l));
                    }

                    @Override
                    public void onFinish() {
                        timeMakesureLinear.setVisibility(View.GONE);
                    }
                }.start();
            }
        }
        // curdate must be stored before getCalendar is called, because the calendar reply reads it
        // to decide whether to mark future days.
        curdate = dataBean.getCurdate();
        startdate = dataBean.getStartdate();
        enddate = dataBean.getEnddate();

        nameText.setText(dataBean.getName());
        dateText.setText(StringUtils.formatDate(startdate) + " 至 " + StringUtils.formatDate(enddate));
        fulldayText.setText(dataBean.getFullday() + "天");
        workdayText.setText(dataBean.getWorkday() + "天");
        ordyovertimeText.setText(dataBean.getOrdyovertime() + "天");
        holidayovertimeText.setText(dataBean.getHolidayovertime() + "天");
        priceText.setText(StringUtils.doubleTo2Num(dataBean.getPrice()) + "元");
        overpriceText.setText(StringUtils.doubleTo2Num(dataBean.getOverprice()) + "元");
        hoverpriceText.setText(StringUtils.doubleTo2Num(dataBean.getHoverprice()) + "元");
        totalpriceText.setText("¥"+StringUtils.doubleTo2Num(dataBean.getTotalprice()));
        couponText.setText("-" + StringUtils.doubleTo2Num(dataBean.getCouponprice()) + "元");
        tv_cuxiao_money.setText("-" + StringUtils.doubleTo2Num(dataBean.getPromotionprice()) + "元");

        if (isFirst) {
            isFirst = false;
            getCalendar(startdate, enddate, dataBean.getPause_days(), dataBean.getNo_server_day());
        }
        // The refund is checked before the top-up, so if both are positive the refund row and the
        // confirm button win. A top-up alone swaps in the pay button.
        if (dataBean.getRefundprice() > 0) {//需要退款金额
            priceMsgTypeText.setText("应退工资");
            priceTypeText.setText("¥" + dataBean.getRefundprice());
            makesureSerciveText.setVisibility(View.VISIBLE);
            payText.setVisibility(View.GONE);
            priceTypeLinear.setVisibility(View.VISIBLE);
        } else if (dataBean.getSupdiffprice() > 0) {//需要补齐金额
            priceMsgTypeText.setText("应付工资");
            priceTypeText.setText("¥" + dataBean.getSupdiffprice());
            makesureSerciveText.setVisibility(View.GONE);
            payText.setVisibility(View.VISIBLE);
            priceTypeLinear.setVisibility(View.VISIBLE);
        } else {
            priceTypeLinear.setVisibility(View.GONE);
            makesureSerciveText.setVisibility(View.VISIBLE);
            payText.setVisibility(View.GONE);
            totalpriceText.setTextColor(Color.parseColor("#FF2914"));
            totalpriceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }


    }

    /**
     * Builds a vertical grid with seven columns, so each row holds seven calendar cells. Nested
     * scrolling is off so the grid moves with the enclosing scroll view, and auto-measure lets it
     * take its full height.
     */
    private void initReFresh() {
        listTime = new ArrayList<>();
        listDataBean = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        calendarRecycleview.setHasFixedSize(true);
        calendarRecycleview.setNestedScrollingEnabled(false);
        calendarRecycleview.setLayoutManager(layoutManager);
        mAdapter = new CalendarAdapter(R.layout.item_calendar);
        calendarRecycleview.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Only the all_relative child is handled. A tap flips the bean's isSelect between "1" and "0"
     * and adds or removes its date string in listTime.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            CalendarBean.DataBean bean = (CalendarBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.all_relative:
                    if ("1".equals(bean.getIsSelect())) {
                        bean.setIsSelect("0");
                        // Days pre-selected by getCalendar are not in listTime, so deselecting one
                        // removes nothing from the list. It only changes the bean.
                        listTime.remove(String.valueOf(bean.getDate()));
                    } else {
                        bean.setIsSelect("1");
                        listTime.add(String.valueOf(bean.getDate()));
                    }
                    mAdapter.notifyDataSetChanged();
                    // Each toggle re-posts immediately, so the shown day counts and prices always
                    // follow the server's view of the current rest dates.
                    getConfData();
                    break;
            }
        }
    };

    /**
     * 获取确认服务页
     */
    private void getConfData() {
        // The loading dialog is dismissed on both success and failure, so every call leaves no
        // dialog open.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());

        // Sends the current rest-date list. Workday is always sent as "0", leaving the server to
        // derive the actual working days.
        mHashMap.put("type", typeStr);
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sorderid", sorderIdStr);
        mHashMap.put("restdate", StringUtils.toJsonArray(listTime));//休假日期
        mHashMap.put("workday", "0");//实际工作天数
        // The signature is computed over the map as it stands, so every other key has to be put
        // before this line to be covered by it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_CONFDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int rcode, String response) {
                super.onSuccess(rcode, response);
                dismissDialog();
                LogUtils.e("content_获取确认服务页数据接口", response);
                ConfDataBean bean = new Gson().fromJson(response, ConfDataBean.class);
                // Both the status code and result 1 are required. Any other reply shows the server
                // message and leaves the screen's current data untouched.
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    setData(bean.getData());
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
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
     * 获取日历数据
     */
    private void getCalendar(long startdate, long enddate, List<String> pause_days, List<String> no_server_day) {
        // Only the date range and signature are sent; the pause and no-service lists are applied
        // locally to the returned days.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("startdate", startdate + "");
        mHashMap.put("enddate", enddate + "");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_CALENDAR, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int rcode, String response) {
                super.onSuccess(rcode, response);
                LogUtils.e("content_获取日历数据接口", response);
                CalendarBean bean = new Gson().fromJson(response, CalendarBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    listDataBean = bean.getData();
                    // Each listed date is matched against String.valueOf(getDate()) over all days.
                    // Matching days are set to type "100" and selected.
                    if (no_server_day != null) {
                        for (int i = 0; i < no_server_day.size(); i++) {
                            for (int j = 0; j < listDataBean.size(); j++) {
                                if(no_server_day.get(i).equals(String.valueOf(listDataBean.get(j).getDate()))){
                                    listDataBean.get(j).setType("100");
                                    listDataBean.get(j).setIsSelect("1");
                                }
                            }
                        }
                    }
                    // Pause days get type "101" and are also selected. Because this loop runs
                    // second, a date in both lists ends up as "101".
                    if (pause_days != null) {
                        for (int i = 0; i < pause_days.size(); i++) {
                            for (int j = 0; j < listDataBean.size(); j++) {
                                if(pause_days.get(i).equals(String.valueOf(listDataBean.get(j).getDate()))){
                                    listDataBean.get(j).setType("101");
                                    listDataBean.get(j).setIsSelect("1");
                                }
                            }
                        }
                    }


                    // With no current date from the server, days are shown without any future
                    // marking.
                    if (curdate > 0) {
                        setCalendarDate();
                    } else {
                        mAdapter.setNewData(listDataBean);
                    }
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Flags every day strictly after curdate with isfinishservice "1". The day equal to curdate is
     * not flagged. An empty or null list leaves the adapter unchanged.
     */
    private void setCalendarDate() {
        if (listDataBean != null && listDataBean.size() > 0) {
            for (int i = 0; i < listDataBean.size(); i++) {
                if (curdate < listDataBean.get(i).getDate()) {//晚于当前日期的天
                    listDataBean.get(i).setIsfinishservice("1");
                }
            }
            mAdapter.setNewData(listDataBean);
        }
    }

    /**
     * 订单操作
     */
    private void setOrder(String type, String reason, String content) {
        // Returns silently before the first confirm-data reply. A workday of "0" from the server
        // blocks both confirming and ending the contract.
        if (conDataBean == null) return;
        if (conDataBean.getWorkday().equals("0")){
            ToastUtils.show(mContext,"实际工作天数不可为0天");
            return;
        }
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sorderid", sorderIdStr);
        mHashMap.put("type", type);

        // Each type logs its own analytics event. Only "11" adds the reason and explanation, and
        // only when they are non-empty.
        if ("7".equals(type)){
            MobclickAgent.onEvent(mContext, "qrfuwu_1");
        }else if ("11".equals(type)){
            MobclickAgent.onEvent(mContext, "jieyue_1");
            mHashMap.put("restdate", StringUtils.toJsonArray(listTime));//休假日期
            if(!TextUtils.isEmpty(reason)){
                mHashMap.put("reason", reason);//解约/撤销操作原因说明
            }
            if(!TextUtils.isEmpty(content)){
                mHashMap.put("con", content);//解约操作说明
            }
        }
        // Every order request carries the current rest dates, whatever the type. The signature on
        // the next line is computed after all keys are in place.
        mHashMap.put("restdate", StringUtils.toJsonArray(listTime));//休假日期
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int rcode, String response) {
                super.onSuccess(rcode, response);
                dismissDialog();
                LogUtils.e("content_订单操作接口", response.toString());
                MessageBean bean = new Gson().fromJson(response.toString(), MessageBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    // setOrder is only called here with "7" or "11". A non-empty id in the reply
                    // opens payment for that id with pay type "4"; otherwise the matching success
                    // page opens.
                    if ("7".equals(type) || "11".equals(type)){
                        if (bean.getData()!=null&&!TextUtils.isEmpty(bean.getData().getId())){
                            start(PayFragment.newInstance(orderIdStr, bean.getData().getId(), "4", catenameStr,true));
                        }else {
                            if ("7".equals(type)){
                                start(MakesureServiceSuccessFragment.newInstance(orderIdStr, catenameStr, false,true));
                            }else {
                                start(FinishServiceSuccessFragment.newInstance());
                            }
                        }
                    }else {
                        // Reached only for other order types, which opens the evaluation page for
                        // the order.
                        start(ServiceEvaluationFragment.newInstance(orderIdStr, "0", catenameStr));
                    }

                } else {
                    ToastUtils.show(mContext, bean.getMsg());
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
        // Cancelling stops onTick and onFinish from touching views that are about to be unbound.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }
    /**
     * Gets a visit id for the page identifier chosen by the mode. onSupportInvisible later logs
     * against that same identifier.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if ("1".equals(typeStr)){
            msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af795328d02039000033");
        }else {
            msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79afc05328d02039000035");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // A log entry is only added when a visit id was obtained, so visits and logs stay paired
        // per mode.
        if (!TextUtils.isEmpty(msgidStr)){
            if ("1".equals(typeStr)){
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af795328d02039000033", msgidStr);
            }else {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79afc05328d02039000035", msgidStr);
            }
        }
    }
}
