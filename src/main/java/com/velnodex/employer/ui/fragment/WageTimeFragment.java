/*
 * Shows the wage breakdown for one order. The order id and units arrive through the arguments
 * bundle, then the layout is inflated and bound. Once the view exists, a signed POST asks the
 * server for the price data. A reply whose status and result both match is parsed with Gson and
 * written into the text views by setData; any other reply shows the server's message as a toast.
 * onDestroyView releases the bindings, so a late reply is applied only while getView() is
 * non-null.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

public class WageTimeFragment extends BaseFragment {

    /**
     * 定义控件,ButterKnife绑定注解
     */
    @BindView(R.id.title_back)
    ImageView titleBack;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.fullday_text)
    TextView fulldayText;

    @BindView(R.id.workday_text)
    TextView workdayText;

    @BindView(R.id.ordyovertime_text)
    TextView ordyovertimeText;

    @BindView(R.id.totalprice_text)
    TextView totalpriceText;

    @BindView(R.id.coupon_text)
    TextView couponText;

    @BindView(R.id.tv_cuxiao_money)
    TextView tv_cuxiaoMoney;

    @BindView(R.id.ll_bjce)
    LinearLayout ll_bjce;

    @BindView(R.id.bjce_text)
    TextView bjce_text;

    @BindView(R.id.ll_tuikuan)
    LinearLayout ll_tuikuan;

    @BindView(R.id.tv_tuikuan_money)
    TextView tv_tuikuan_money;


    @BindView(R.id.gongzi_linear)
    LinearLayout gongziLinear;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which sets
     * every bound view field back to null.
     */
    Unbinder unbinder;


    /**
     * Read from the "orderid" argument in onCreate and sent as "orderid" in the price request.
     */
    private String orderIdStr;
    private String workdayStr;
    /**
     * Starts as "1", but onCreate replaces it with the "units" argument whenever an arguments
     * bundle is set, and Bundle.getString yields null when that key is absent.
     */
    private String unitsStr = "1";
    private PopupWindow mPopupWindow;
    /**
     * Copied from the price data's duration each time setData runs.
     */
    private int durationInt;




    /**
     * 创建Fragment实例
     */
    public static WageTimeFragment newInstance(String mOrderId, String mUnits) {
        // The keys "orderid" and "units" must match the ones onCreate reads back.
        Bundle args = new Bundle();
        WageTimeFragment fragment = new WageTimeFragment();
        args.putString("orderid", mOrderId);
        args.putString("units", mUnits);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 接收传递过来的数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and then the fields
        // keep their defaults.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            unitsStr = getArguments().getString("units");
        }
    }

    /**
     * 加载布局
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wage_time, container, false);
        // From here until onDestroyView the annotated fields point at views inside this layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     *  请求接口获取数据在此方法
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("工资详情");
        // The request starts only after binding, so its callback has views to write into.
        getConfData();
    }

    @OnClick({R.id.title_back, R.id.gongzi_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回键,关闭当前Fragment
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.gongzi_linear:
                // Skips the launch when FastClick reports a rapid repeat tap, so one burst of taps
                // does not stack several web pages.
                if (!FastClick.isFastClick()){
                    Intent intent = new Intent(mContext,LoadUrlActivity.class);
                    Bundle bundle = new Bundle();
                    // LoadUrlActivity receives both the "comefrom" value and the URL to load
                    // through the intent extras.
                    bundle.putInt("comefrom",2);
                    bundle.putString("loadurl", UrlAddress.AGREEMENT);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;

        }

    }

    private void setData(ConfDataBean.DataBean dataBean) {
        // The formatted amounts below all pass through StringUtils.doubleTo2Num and get the 元
        // suffix, except the total, which gets a ¥ prefix instead.
        durationInt = dataBean.getDuration();
        //工资
        ordyovertimeText.setText(StringUtils.doubleTo2Num(dataBean.getPrice())+"元");
        //单次总价
        totalpriceText.setText("¥"+StringUtils.doubleTo2Num(dataBean.getTotalprice()));
        //订单优惠
        couponText.setText("-"+ StringUtils.doubleTo2Num(dataBean.getCouponprice())+"元");
        // The promotion discount is shown with a leading minus sign, like the coupon amount above
        // it.
        tv_cuxiaoMoney.setText("-"+StringUtils.doubleTo2Num(dataBean.getPromotionprice())+"元");
        // The row is made visible only for a positive amount. For zero or a negative amount the
        // row keeps the visibility set in the layout, and the amount is turned into a string
        // before formatting.
        if(dataBean.getTwiceprice()>0){
            ll_bjce.setVisibility(View.VISIBLE);
            bjce_text.setText(StringUtils.doubleTo2Num(dataBean.getTwiceprice()+"")+"元");
        }
        //退款补差
        if(dataBean.getDiffprice()>0){
            ll_tuikuan.setVisibility(View.VISIBLE);
            tv_tuikuan_money.setText(StringUtils.doubleTo2Num(dataBean.getDiffprice()+"")+"元");
        }
        // Full-day and workday values are shown exactly as the server returns them.
        fulldayText.setText(dataBean.getFullday());
        workdayText.setText(dataBean.getWorkday());
    }

    /**
     * 调用接口获取确认服务数据
     */
    private void getConfData() {
        // The loading dialog opened here is dismissed in both the success and the failure
        // callback.
        showDialog();
        HashMap<String,String> mHashMap = new HashMap<>();
        // The user's id and uuid come from the login data held by the base fragment.
        mHashMap.put("id",mLoginBean.getData().getId());
        mHashMap.put("uuid",mLoginBean.getData().getUuid());
        mHashMap.put("orderid",orderIdStr);
        // Rest dates and workday are always sent as these fixed values from this screen.
        mHashMap.put("restdate","[]");
        mHashMap.put("workday","0");
        // The signature is computed over the map as it stands, so any parameter added after this
        // line would not be covered by it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap",mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_PRICESHOW, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String response) {
                        super.onSuccess(statusCode, response);
                        dismissDialog();
                        LogUtils.e("content_获取确认服务页数据接口",response.toString());
                        // If the body is not valid JSON for ConfDataBean, Gson throws a
                        // JsonSyntaxException here, before any status check runs.
                        ConfDataBean confDataBean = new Gson().fromJson(response.toString(), ConfDataBean.class);
                        // Both checks must pass: the status must equal SUCCESS_CODE and the result
                        // must be 1. Failing either check shows the server's msg.
                        if(confDataBean.getStatus()==UrlAddress.SUCCESS_CODE){
                            if(confDataBean.getResult()==1){
                                // After onDestroyView the unbinder has nulled the view fields, so
                                // calling setData then would throw a NullPointerException.
                                if (getView() != null) {
                                    setData(confDataBean.getData());
                                }
                            }else {
                                ToastUtils.show(mContext,confDataBean.getMsg());
                            }
                        }else {
                            ToastUtils.show(mContext,confDataBean.getMsg());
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
     * 注销ButterKnife的绑定
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners bound in onCreateView, so this runs once per
        // inflated view.
        unbinder.unbind();
    }
}
