/*
 * Shows the renewal screen for one order. onCreate reads the order id and nid from the arguments.
 * onViewCreated attaches the month grid and calls getDetail, which fetches the renewable range,
 * fills the worker header and sets textTypeStr from the response units. In month mode the user
 * picks a tile from mMonthBeans, a list shared with RenewalMonthAdapter. In the other modes the
 * user picks a count from a wheel popup, which stores it in monsumStr. The submit click checks the
 * relevant choice and calls submit, which posts the signed renewal and opens the contract screen
 * on success.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.GetChangeRangeBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.SelectAuntBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.KeyboardUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NumberInputHelper;
import com.velnodex.employer.utils.PhoneUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.CircularImage;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

public class XuyueDetailFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_head_img)
    CircularImage iv_head_img;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.ll_day)
    LinearLayout ll_day;
    @BindView(R.id.iv_dj_level)
    ImageView iv_dj_level;
    @BindView(R.id.iv_dj_level_ct)
    ImageView iv_dj_level_ct;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rv_renewal_month)
    RecyclerView rv_renewal_month;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_shouming_txt)
    TextView tv_shouming_txt;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    private String orderId;
    private String nidStr;
    private String catenameStr;

    // 续约月数
    ArrayList<GetChangeRangeBean.DataBean.MonthBean> mMonthBeans = new ArrayList<>();

    WheelView minuteWheelView;
    /**
     * Duration picked on the wheel popup as text, e.g. "5". It stays null until the confirm button
     * is pressed, and the non-month submit path stops with a toast while it is empty.
     */
    private String monsumStr;
    /**
     * Upper bound taken from the range response. Outside month mode the wheel lists 1 through this
     * value, so 0 leaves the wheel empty.
     */
    private int maxValue;
    private String msgidStr;
    /**
     * Unit label set from the response units: 天 for "1", 月 for "3", 次 for "4". It selects tile
     * versus wheel input when submitting, decides the wheel's contents, and forms the hint and
     * unit texts. It is null until getDetail succeeds.
     */
    private String textTypeStr;
    private PopupWindow mPopupWindow;
    Unbinder unbinder;
    /**
     * Payload of the last successful range response. While it is null the ll_go_detail click does
     * nothing.
     */
    private GetChangeRangeBean.DataBean data;

    /**
     * The two keys written here must match the ones read back in onCreate.
     */
    public static XuyueDetailFragment newInstance(String orderId, String nid) {
        Bundle args = new Bundle();
        XuyueDetailFragment fragment = new XuyueDetailFragment();
        args.putString("orderId", orderId);
        args.putString("nid", nid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            nidStr = getArguments().getString("nid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xuyue_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("续约");
        // The three columns match the adapter dividing the usable screen width by 3 for each tile.
        rv_renewal_month.setLayoutManager(new GridLayoutManager(_mActivity, 3));


        NumberInputHelper.format(et_money, 2);
        // The adapter must already be attached, because getDetail's success callback calls
        // getAdapter().notifyDataSetChanged() after filling mMonthBeans.
        setAdapter();
        // 获取订单可续约周期接口
        getDetail();
    }

    private void setAdapter() {
        rv_renewal_month.setAdapter(new RenewalMonthAdapter(this, getActivity(), mMonthBeans, R.layout.item_renewal_month));
    }


    @OnClick({R.id.title_back, R.id.tv_submit, R.id.ll_time_select,
            R.id.ll_go_detail, R.id.iv_phone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.iv_phone_call:
                //拨打阿姨
                if (!FastClick.isFastClick()) {
                    getMobile(orderId);
                }
                break;
            case R.id.ll_go_detail:
                if (data != null) {
                    //跳转阿姨详情落地页
                    KeyboardUtils.hideSoftInput(mActivity);
                    start(AuntDetailWebPageFragment.Companion.newInstance("2", data.getHid(), data.getSid(), nidStr, catenameStr));
                }
                break;
            case R.id.ll_time_select:
                showBottomPop();
                break;
            case R.id.tv_submit:
                //提交按钮
                if ("月".equals(textTypeStr)) {
                    GetChangeRangeBean.DataBean.MonthBean item = null;
                    for (int i = 0; i < mMonthBeans.size(); i++) {
                        if (mMonthBeans.get(i).isCheck()) {
                            item = mMonthBeans.get(i);
                            break;
                        }
                    }
                    if (item == null) {
                        ToastUtils.show(mContext, "请选择续约周期");
                        return;
                    }
                    submit(item);
                } else {
                    // Day and per-time modes depend only on the wheel value. The wage box is not
                    // checked here, because submit sends "0" when it is empty.
                    if (TextUtils.isEmpty(monsumStr)) {
                        ToastUtils.show(mContext, "请选择续约周期");
                        return;
                    }
                    submit(null);
                }

                break;
        }

    }

    // 获取订单可续约周期接口
    private void getDetail() {
        // The loading dialog is dismissed in both the success and failure callbacks, so each
        // request closes it once.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        //获取签名
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CHANGE_RANGE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content_) {
                super.onSuccess(statusCode, content_);
                dismissDialog();
                LogUtils.e("content_获取订单续约可选周期接口", content_.toString());
                GetChangeRangeBean mBean = new Gson().fromJson(content_.toString(), GetChangeRangeBean.class);
                // Success needs both the status code and result == 1. Otherwise the server message
                // is shown and the screen stays unfilled.
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    data = mBean.getData();
                    Glide.with((Context) mContext).load(mBean.getData().getPic())
                            .apply(new RequestOptions().error(R.mipmap.mine_head_back)) // 异常时候显示的图片
                            .into(iv_head_img);
                    tv_name.setText(mBean.getData().getName());
                    tv_phone.setText(mBean.getData().getMobile());
                    maxValue = mBean.getData().getMax();
                    // An empty level falls back to "1". Values outside 1–5 match no case and leave
                    // both badge images as they were.
                    switch (Integer.valueOf(TextUtils.isEmpty(mBean.getData().getLevel()) ? "1" : mBean.getData().getLevel())) {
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
                    // Units values other than "1", "3" and "4" change neither the visibility of
                    // the two input blocks nor textTypeStr.
                    if ("1".equals(mBean.getData().getUnits())) {
                        //日工
                        textTypeStr = "天";
                        ll_day.setVisibility(View.VISIBLE);
                        ll_month.setVisibility(View.GONE);
                    } else if ("3".equals(mBean.getData().getUnits())) {
                        //月工
                        textTypeStr = "月";
                        ll_month.setVisibility(View.VISIBLE);
                        ll_day.setVisibility(View.GONE);
                        // The options are appended to the list the adapter holds, and the adapter
                        // is told to redraw so the tiles appear.
                        mMonthBeans.addAll(mBean.getData().getMonth());
                        rv_renewal_month.getAdapter().notifyDataSetChanged();
                    } else if ("4".equals(mBean.getData().getUnits())) {
                        //次工
                        textTypeStr = "次";
                        ll_day.setVisibility(View.VISIBLE);
                        ll_month.setVisibility(View.GONE);
                    }
                    catenameStr = mBean.getData().getCatename();
                    // textTypeStr set just above feeds the hint and unit, e.g. "请输入每月工资" and "元/月"
                    // for monthly orders.
                    et_money.setHint("请输入每" + textTypeStr + "工资");
                    tv_unit.setText("元/" + textTypeStr);
                    tv_shouming_txt.setText("1.续约前请确认" + catenameStr + "档期，若" + catenameStr + "没有档期，无法续约\n2.请勿与" + catenameStr + "私下交易，私下交易无法享受售后保障且会存在资金风险\n3.若因其他原因导致无法续约，请及时联系好帮家为您解决");


                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // On failure only the dialog is closed. The header and the month list stay empty.
                dismissDialog();
            }
        });
    }

    // 提交续约申请接口
    private void submit(GetChangeRangeBean.DataBean.MonthBean item) {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        // The wage typed into et_money; "0" when the box is left empty.
        mHashMap.put("price", TextUtils.isEmpty(et_money.getText()) ? "0" : et_money.getText().toString());
        // In month mode item is non-null, because onViewClicked returns before calling submit when
        // no tile is checked. Other modes send the wheel text instead.
        if ("月".equals(textTypeStr)) {
            mHashMap.put("duration", String.valueOf(item.getMonth()));
        } else {
            mHashMap.put("duration", monsumStr);
        }

        //获取签名
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.RENEW_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content_) {
                super.onSuccess(statusCode, content_);
                dismissDialog();
                LogUtils.e("content_订单续约接口", content_.toString());
                SelectAuntBean mBean = new Gson().fromJson(content_.toString(), SelectAuntBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    //续约跳转阿姨确认订单
                    start(EmploymentContractFragment.newInstance(mBean.getData(), orderId, catenameStr, "1"), 2);
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    private ArrayList<String> createMinutes() {
        ArrayList<String> minutes = new ArrayList<String>();
        // Month mode offers fixed choices 3, 6 and 12. Otherwise the list runs from 1 to maxValue,
        // e.g. maxValue 4 gives "1", "2", "3", "4".
        if (!TextUtils.isEmpty(textTypeStr) && textTypeStr.equals("月")) {
            minutes.add("3");
            minutes.add("6");
            minutes.add("12");
        } else {
            for (int i = 1; i <= maxValue; i++) {
                minutes.add(i + "");
            }
        }
        return minutes;
    }

    /**
     * 选择时长弹出框
     */
    private void showBottomPop() {
        KeyboardUtils.hideSoftInput(mActivity);
        // 获取自定义布局文件.xml的视图
        View pop = View.inflate(mContext, R.layout.seltct_date_pop, null);
        //实例化界面组件
        TextView cancelText_pop = pop.findViewById(R.id.cancle_text);
        TextView sureText_pop = pop.findViewById(R.id.sure_text);
        minuteWheelView = pop.findViewById(R.id.date_wheelview);

        //修改选中item的样式
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextColor = Color.parseColor("#333333");
        wheelViewStyle.textColor = Color.GRAY;
        wheelViewStyle.selectedTextSize = 22;
        wheelViewStyle.holoBorderColor = Color.parseColor("#F1F1F1");
        minuteWheelView.setWheelAdapter(new ArrayWheelAdapter(mContext));
        minuteWheelView.setSkin(WheelView.Skin.Holo);
        minuteWheelView.setWheelData(createMinutes());
        minuteWheelView.setStyle(wheelViewStyle);
        minuteWheelView.setWheelSize(5);
        minuteWheelView.setWheelClickable(true);
        // The label shown beside the wheel is the unit, widened to 个月 in month mode and empty when
        // no unit is known yet.
        String item = TextUtils.isEmpty(textTypeStr) ? "" : textTypeStr;
        if ("月".equals(textTypeStr)) {
            item = "个月";
        }
        minuteWheelView.setExtraText(item, Color.parseColor("#999999"), 40, 80);
        //创建PopupWindow对象
        mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow点击布局以外的位置,PopupWindow消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        //关闭时恢复窗口透明度
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, by cancel, confirm or an outside touch, resets the activity
                // window alpha to 1.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        //设置PopupWindow的出入动画,如果不需要可以不做设置
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        //显示PopupWindow
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        cancelText_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        sureText_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定选择时间
                monsumStr = minuteWheelView.getSelectionItem().toString();
                tv_select_time.setTextColor(getResources().getColor(R.color.black));
                tv_select_time.setText(monsumStr + textTypeStr);
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Looks up the worker's number for this order and starts a call only when the response holds a
     * non-empty mobile. No dialog is shown and failures are silent.
     */
    private void getMobile(String orderId) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderId);
        //获取签名
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_MOBILE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content_) {
                super.onSuccess(statusCode, content_);
                LogUtils.e("content_获取阿姨电话接口", content_.toString());
                MessageBean mBean = new Gson().fromJson(content_.toString(), MessageBean.class);
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    if (mBean.getData() != null && !TextUtils.isEmpty(mBean.getData().getMobile())) {
                        PhoneUtils.callPhone(mContext, mBean.getData().getMobile());
                    }
                } else {
                    ToastUtils.show(mContext, mBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);

            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //放入前台统计
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af995328d02039000034");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        //非空判空
        if (!TextUtils.isEmpty(msgidStr)) {
            //结束统计
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af995328d02039000034", msgidStr);
        }
    }
}
