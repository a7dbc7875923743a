/*
 * Shows the detail of one order identified by the orderId argument and lets the user act on it.
 * Once the view exists, getData posts a signed request to DIFFERENCE_SHOW. A successful response
 * is kept in the shared field data and drawn by setData. onViewClicked reads data to open the
 * payment page or the detail page, or to call getMobile, which posts to GET_MOBILE and dials the
 * number it gets back. Only back and copy work before the first successful load, because every
 * other action first checks that data is not null.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.DifferenceShowBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.pay.PayBujiaoFragment;
import com.velnodex.employer.utils.CopyUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.PhoneUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.CircularImage;

import java.util.HashMap;

/**
 * 类说明：差额订单详情
 */
public class BalanceOrderFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView. onDestroyView calls unbind on it, which sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.iv_head_img)
    CircularImage ivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_dj_level_ct)
    ImageView iv_dj_level_ct;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_phone_call)
    ImageView ivPhoneCall;
    @BindView(R.id.tv_pay_money)
    TextView payText;
    @BindView(R.id.tv_bujiao_time)
    TextView tvBujiaoTime;
    @BindView(R.id.tv_bujiao_money)
    TextView tv_bujiao_money;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time; //服务时间周期
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_right_linear)
    LinearLayout titleRightLinear;
    @BindView(R.id.ll_to_ayi_detail)
    LinearLayout llToAyiDetail;
    @BindView(R.id.number_text)
    TextView numberText;
    @BindView(R.id.copy_linear)
    LinearLayout copyLinear;
    @BindView(R.id.iv_dj_level)
    ImageView iv_dj_level;

    /**
     * Read from the arguments in onCreate and sent as "orderid" by getData. It stays null when the
     * fragment has no arguments.
     */
    private String orderId;

    public static BalanceOrderFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        BalanceOrderFragment fragment = new BalanceOrderFragment();
        // The key "orderId" must match the one read in onCreate, or the order id is lost.
        args.putString("orderId",orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_balance_order,container,false);
        // Binding has to happen here, before onViewCreated uses titleText and before any click can
        // reach onViewClicked.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("订单详情");
        // Runs each time the view is created, so a recreated view loads and draws the order again.
        getData();
    }

    /**
     * Null until a response comes back with status 200, result 1 and non-null data. It is set even
     * when the view is gone, and the click handlers use it as their guard.
     */
    DifferenceShowBean.DataBean data;
    private void getData(){
        HashMap<String,String> mHashMap = new HashMap<>();
        // Needs mLoginBean and its data to be present. A null at either point throws here, before
        // any request is made.
        mHashMap.put("id",mLoginBean.getData().getId());
        mHashMap.put("uuid",mLoginBean.getData().getUuid());
        mHashMap.put("orderid",orderId);
        // The sign is added last, after the id, uuid and orderid entries that the map already
        // holds when it is passed to getSign.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap",mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.DIFFERENCE_SHOW, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_差额订单详情", response.toString());
                DifferenceShowBean differenceShowBean = new Gson().fromJson(response.toString(), DifferenceShowBean.class);
                // Both checks must pass. Any other pair shows the server message. A success with
                // null data leaves the screen unchanged and shows no toast.
                if (200 == differenceShowBean.getStatus() && 1 == differenceShowBean.getResult()) {
                    if (differenceShowBean.getData() != null) {
                        data = differenceShowBean.getData();
                        // A response can arrive after onDestroyView has nulled the bound views.
                        // This check skips drawing in that case but still keeps data for later.
                        if (getView() != null) {
                            setData(differenceShowBean.getData());
                        }
                    }
                }else {
                    ToastUtils.show(mContext, differenceShowBean.getMsg());
                }

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });

    }

    @OnClick({R.id.title_back, R.id.tv_pay_money, R.id.iv_phone_call, R.id.ll_to_ayi_detail, R.id.copy_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.tv_pay_money: // 支付
                if(data!=null){
                    // The order id, the sorderid turned into a string, the fixed "9" and catename
                    // are passed on in that order.
                    start(PayBujiaoFragment.newInstance(data.getId(),""+data.getSorderid(),"9",data.getCatename()));
                }
                break;
            case R.id.iv_phone_call://拨打电话
                if(data!=null){
                    // The id of the loaded order is what getMobile sends as "orderid".
                    getMobile(data.getId());
                }
                break;
            case R.id.ll_to_ayi_detail:
                if(data!=null){
                    start(AuntDetailWebPageFragment.Companion.newInstance("2",data.getHid(),""+data.getSid(),
                            ""+data.getNid(),data.getCatename()));
                }
                break;
            case R.id.copy_linear:
                //复制到剪切板
                CopyUtils.copyContent(_mActivity, numberText.getText().toString());
                ToastUtils.show(mContext, "已复制到粘贴板");
                break;
        }
    }

    private void setData(DifferenceShowBean.DataBean data){
        tvName.setText(data.getName());
        tvPhone.setText(data.getMobile());
        Glide.with(mContext).load(data.getPic()).into(ivHeadImg);
        // Status 1 shows the call icon and status 2 hides it. Any other status leaves both the
        // state text and the icon as the layout set them.
        if (1 == data.getStatus()) {
            tvOrderState.setText("服务中");
            ivPhoneCall.setVisibility(View.VISIBLE);
        } else if (2 == data.getStatus()) {
            tvOrderState.setText("已完成");
            ivPhoneCall.setVisibility(View.GONE);
        }
        tv_service_time.setText(data.getSerperd());
        tvBujiaoTime.setText(data.getSertimes());
        numberText.setText(data.getNumber());
        // The amount is formatted by doubleTo2Num and given a "¥" prefix. For example, a
        // twiceprice of 50 is shown as "¥" followed by the two-digit form that doubleTo2Num
        // returns.
        tv_bujiao_money.setText("¥" + StringUtils.doubleTo2Num(data.getTwiceprice()));
        // Each level from 1 to 5 sets both level icons together. Any other level keeps the
        // layout's images.
        switch (data.getLevel()) {
            case 1:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_1);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_chuji_2);
                break;
            case 2:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_2);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_zhongji_2);
                break;
            case 3:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_3);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_gaoji_2);
                break;
            case 4:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_4);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_jinpai_2);
                break;
            case 5:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_5);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_zhuanjia_2);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, which is why getData checks getView before calling
        // setData.
        unbinder.unbind();
    }

    /**
     * 获取阿姨电话接口
     */
    private void getMobile(String orderId) {
        // The parameter is sent as "orderid" together with the user's id and uuid, and the sign is
        // added last, as in getData.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_MOBILE, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取阿姨电话接口", response.toString());
                MessageBean mgb = new Gson().fromJson(response.toString(), MessageBean.class);
                if (200 == mgb.getStatus() && 1 == mgb.getResult()) {
                    // The dialer is only called with a non-empty number. Null data or an empty
                    // mobile does nothing, with no message.
                    if (mgb.getData() != null && !TextUtils.isEmpty(mgb.getData().getMobile())) {
                        PhoneUtils.callPhone(mContext, mgb.getData().getMobile());
                    }
                } else {
                    ToastUtils.show(mContext, mgb.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });

    }
}
