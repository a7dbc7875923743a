/*
 * Shows the wage breakdown of one order. The order and sub-order IDs come in through the fragment
 * arguments, and once the view exists a signed POST fetches the price data, which setData writes
 * into the labels, hiding rows whose amounts are zero. setData then sends a second signed POST for
 * the calendar between the returned start and end dates; its callback flags every day that appears
 * among the rest dates and hands the list to the grid adapter. listTime and mAdapter are shared by
 * both requests, so initReFresh must run before getConfData.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CalendarBean;
import com.velnodex.employer.bean.ConfDataBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.adapter.CalendarAdapter;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WageFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Set in onCreateView and released in onDestroyView; after that, the bound view fields are
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.calendar_recycleview)
    RecyclerView calendarRecycleview;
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
    @BindView(R.id.coupon_text)
    TextView couponText;
    @BindView(R.id.tv_cuxiao_money)
    TextView tv_cuxiao_money;
    @BindView(R.id.ll_bjce)
    LinearLayout ll_bjce;
    @BindView(R.id.bjce_text)
    TextView bjce_text;
    @BindView(R.id.ll_tuikuan)
    LinearLayout ll_tuikuan;
    @BindView(R.id.tv_tuikuan_money)
    TextView tv_tuikuan_money;
    @BindView(R.id.tv_service_subtract_price)
    TextView tv_service_subtract_price;
    @BindView(R.id.ll_service_subtract_price)
    LinearLayout ll_service_subtract_price;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.ll_default_price)
    LinearLayout ll_default_price;
    @BindView(R.id.default_text)
    TextView default_text;
    @BindView(R.id.ll_ensure_price)
    LinearLayout ll_ensure_price;
    @BindView(R.id.ensure_text)
    TextView ensure_text;
    @BindView(R.id.ll_refund_ensure_price)
    LinearLayout ll_refund_ensure_price;
    @BindView(R.id.ensure_refund_text)
    TextView ensure_refund_text;

    /**
     * Both IDs come only from the arguments and are sent unchanged in the price request; they stay
     * null if the arguments were missing.
     */
    private String orderIdStr;
    private String sorderIdStr;

    /**
     * Start and end of the wage period as returned by the price request; they are reused as the
     * calendar request's range.
     */
    private long startdate, enddate;

    private CalendarAdapter mAdapter;

    /**
     * Rest dates from the price data, compared as strings against each calendar day's date; it
     * starts empty so the calendar callback can take its size before setData replaces it.
     */
    private List<String> listTime;
    /**
     * Day cells of the last calendar response; each one whose date matches a rest date gets its
     * select flag set to "1".
     */
    private List<CalendarBean.DataBean> listDataBean;

    /**
     * Stores both IDs under the same keys that onCreate reads, so the values survive the fragment
     * being recreated.
     */
    public static WageFragment newInstance(String orderid, String sorderid) {
        Bundle args = new Bundle();
        WageFragment fragment = new WageFragment();
        args.putString("orderid", orderid);
        args.putString("sorderid", sorderid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            sorderIdStr = getArguments().getString("sorderid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wage, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bindings; every bound field
        // is usable only between these two calls.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("工资详情");
        // The grid and adapter must exist before the price request, because its response chain
        // ends in mAdapter.setNewData.
        initReFresh();
        getConfData();
    }

    @OnClick({R.id.title_back, R.id.gongzi_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.gongzi_linear://跳转协议
                // A rapid repeat tap returns early, so only one agreement page opens.
                if (FastClick.isFastClick()) {
                    return;
                }
                Intent intent1 = new Intent(mContext, LoadUrlActivity.class);
                Bundle bundle1 = new Bundle();
                // Tells LoadUrlActivity which caller opened it, together with the agreement
                // address to load.
                bundle1.putInt("comefrom", 2);
                bundle1.putString("loadurl", UrlAddress.AGREEMENT);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 设置数据
     *
     * @param data
     */
    private void setData(ConfDataBean.DataBean data) {
        // The dates are kept in fields before formatting because getCalendar later uses the same
        // values.
        startdate = data.getStartdate();
        enddate = data.getEnddate();
        dateText.setText(StringUtils.formatDate(startdate) + " 至 " + StringUtils.formatDate(enddate));
        fulldayText.setText(data.getFullday());
        workdayText.setText(data.getWorkday());
        ordyovertimeText.setText(data.getOrdyovertime());
        holidayovertimeText.setText(data.getHolidayovertime());
        priceText.setText(StringUtils.doubleTo2Num(data.getPrice()) + "元");
        overpriceText.setText(StringUtils.doubleTo2Num(data.getOverprice()) + "元");
        hoverpriceText.setText(StringUtils.doubleTo2Num(data.getHoverprice()) + "元");
        totalpriceText.setText("¥" + StringUtils.doubleTo2Num(data.getTotalprice()));
        // The coupon amount is formatted and then parsed back to test for zero: a zero amount is
        // shown as formatted, any other gets a minus sign, so if the formatted value is 5.00 the
        // label reads -5.00元.
        String v_coupon = StringUtils.doubleTo2Num(data.getCouponprice());
        String couponMoney = (Double.parseDouble(v_coupon) == 0 ? v_coupon : "-" + v_coupon);
        couponText.setText(couponMoney + "元");
        // The service reduction row is hidden when the amount is null, empty or parses to zero;
        // otherwise it shows the raw string after "-¥", without formatting.
        if (!TextUtils.isEmpty(data.getPreferential_amount())) {
            if (Double.parseDouble(data.getPreferential_amount()) == 0) {
                ll_service_subtract_price.setVisibility(View.GONE);
            } else {
                ll_service_subtract_price.setVisibility(View.VISIBLE);
                tv_service_subtract_price.setText("-¥" + data.getPreferential_amount());
            }
        } else {
            ll_service_subtract_price.setVisibility(View.GONE);
        }

        String v_discountprice = StringUtils.doubleTo2Num(data.getPromotionprice());
        String discountPrice = (Double.parseDouble(v_discountprice) == 0 ? v_discountprice : "-" + v_discountprice);
        tv_cuxiao_money.setText(discountPrice + "元");
        // A nonzero default price is shown with a minus sign; a zero hides its whole row. The
        // nonzero branch does not set visibility, so the row keeps the state it has in the layout.
        String def_price = String.valueOf(data.getDefault_price());
        if (data.getDefault_price() != 0) {
            def_price = "-" + def_price;
            default_text.setText(def_price + "元");
        } else {
            ll_default_price.setVisibility(View.GONE);
        }
        // Both ensure amounts are shown as they are, without a sign or formatting, and their rows
        // are hidden only when the value is zero.
        if (data.getEnsure_amount() != 0) {
            ensure_refund_text.setText(data.getEnsure_amount() + "元");
        } else {
            ll_refund_ensure_price.setVisibility(View.GONE);
        }
        if (data.getEnsure_price() != 0) {
            ensure_text.setText(data.getEnsure_price() + "元");
        } else {
            ll_ensure_price.setVisibility(View.GONE);
        }
        // These two rows are only ever made visible here and never hidden, so an amount of zero or
        // less leaves them as the layout sets them.
        if (data.getTwiceprice() > 0) {
            ll_bjce.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            bjce_text.setText(StringUtils.doubleTo2Num(data.getTwiceprice() + "") + "元");
        }
        if (data.getDiffprice() > 0) {
            ll_tuikuan.setVisibility(View.VISIBLE);
            tv_tuikuan_money.setText(StringUtils.doubleTo2Num(data.getDiffprice() + "") + "元");
        }


        // listTime must be assigned before getCalendar runs, because the calendar callback reads
        // it to mark the rest days.
        listTime = data.getRestdate();
        getCalendar(startdate, enddate);
    }

    /**
     * 日历
     */
    private void initReFresh() {
        listTime = new ArrayList<>();
        listDataBean = new ArrayList<>();
        // Seven columns, so the day cells fill the grid seven per row; nested scrolling is turned
        // off so the grid scrolls with the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        calendarRecycleview.setHasFixedSize(true);
        calendarRecycleview.setNestedScrollingEnabled(false);
        calendarRecycleview.setLayoutManager(gridLayoutManager);
        mAdapter = new CalendarAdapter(R.layout.item_calendar);
        calendarRecycleview.setAdapter(mAdapter);
    }

    /**
     * 获取工资详情接口
     */
    private void getConfData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sorderid", sorderIdStr);
        // The sign is computed over the four entries already in the map and only then added under
        // "sign", so it never covers itself.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_PRICESHOW, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取订单工资详情接口", content.toString());
                ConfDataBean confDataBean = new Gson().fromJson(content.toString(), ConfDataBean.class);
                // The response can arrive after onDestroyView has nulled the bound views; with no
                // view left, the data is dropped instead of being written by setData.
                if (getView() == null) {
                    return;
                }
                // Data is used only when both the status equals SUCCESS_CODE and the result is 1;
                // in any other case the server's message is shown as a toast.
                if (confDataBean.getStatus() == UrlAddress.SUCCESS_CODE && confDataBean.getResult() == 1) {
                    setData(confDataBean.getData());
                } else {
                    ToastUtils.show(mContext, confDataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 获取日历数据
     */
    private void getCalendar(long st, long et) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("startdate", String.valueOf(st));
        mHashMap.put("enddate", String.valueOf(et));
        // As with the price request, the sign covers only the two date entries.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取日历数据接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CALENDAR, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取日历数据接口", content.toString());
                CalendarBean calendarBean = new Gson().fromJson(content.toString(), CalendarBean.class);
                if (calendarBean.getStatus() == UrlAddress.SUCCESS_CODE && calendarBean.getResult() == 1) {
                    listDataBean = calendarBean.getData();
                    // Every rest date is checked against every day, so a day is flagged once per
                    // matching entry; if no rest dates were returned, the days go to the adapter
                    // unchanged.
                    if (listTime.size() > 0) {
                        for (int i = 0; i < listTime.size(); i++) {
                            for (int j = 0; j < listDataBean.size(); j++) {
                                // Each day's date is turned into a string and compared by equals
                                // with the rest-date strings, so both must use the same text form.
                                if (listTime.get(i).equals(String.valueOf(listDataBean.get(j).getDate()))) {
                                    listDataBean.get(j).setIsSelect("1");
                                }
                            }
                        }
                    }
                    // The adapter's list is replaced with the marked list, so a repeated call
                    // shows only the latest range.
                    mAdapter.setNewData(listDataBean);
                } else {
                    ToastUtils.show(mContext, calendarBean.getMsg());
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
        // Must come after super; the bound fields are null from here on, which is why the price
        // callback checks getView.
        unbinder.unbind();
    }
}
