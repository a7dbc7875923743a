/*
 * Runs a cleaning-service order-confirmation screen: it loads contact, address and prices,
 * collects address, start time, hours (pageType "1") or area (any other value), coupon, reminder
 * notes and agreement tick, and posts the order. Unit prices arrive with the time picker's result,
 * so a start time must come first; the duration click, the area watcher and that result each
 * recompute totalMoney, yHMoney and allMoney and then refetch coupons. Refetching clears any
 * chosen coupon, so a coupon pick lasts only until the next price change. A created order goes to
 * payment, or straight to a sync notice when its price is zero or less.
 */
package com.velnodex.employer.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.velnodex.employer.bean.CleaningPutOrderBean;
import com.velnodex.employer.bean.CleaningServiceDataBean;
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.bean.PaySyncnotifyBean;
import com.velnodex.employer.bean.ServiceTime;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.activity.ServiceRemindActivity;
import com.velnodex.employer.ui.adapter.BJServiceTimeAdapter;
import com.velnodex.employer.ui.pay.PayprocterFragment;
import com.velnodex.employer.ui.service.fragment.PayFollowBaoJieSucceedFragment;
import com.velnodex.employer.utils.EditInputFilerUtils;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.KeyboardUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.SizeUtils;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.CleaningServiceJyTipDialog;
import com.velnodex.employer.view.LoginTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CleaningOkServiceFragment extends BaseFragment {
    private static final int POSITION = 1;
    /**
     * Looked up by hand in onCreateView instead of bound; its label and the agreement page it
     * opens both depend on pageType.
     */
    private TextView tvType;
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_yh_price)
    TextView tvYhPrice;
    @BindView(R.id.tv_yh_price_type)
    TextView TvYhPriceType;
    @BindView(R.id.ll_mj_show)
    LinearLayout llMjShow;
    @BindView(R.id.ll_service_time_show)
    LinearLayout llServiceTimeShow;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_show_xxaddress)
    LinearLayout llShowXXaddress;


    @BindView(R.id.tv_start_service_time)
    TextView tvStartServieTime;//开始选择的服务时间
    @BindView(R.id.ll_input_area_parent)
    LinearLayout llInputAreaParent;
    @BindView(R.id.tv_input_tip_txt)
    TextView tvInputTipTxt;
    @BindView(R.id.et_input_area)
    EditText etInputarea;
    @BindView(R.id.iv_input_area_arrow)
    ImageView ivInputAreaArrow;


    @BindView(R.id.service_time_rv)
    RecyclerView serviceTimeRv;
    @BindView(R.id.ll_to_service_tip)
    LinearLayout llToServieTip;

    //联系人
    @BindView(R.id.ll_userinfo_show)
    LinearLayout llUserInfoShow;
    @BindView(R.id.et_xx_address)
    EditText etXXAddress;
    @BindView(R.id.iv_nickname_arrow)
    ImageView ivNicknameArrow;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_phone_arrow)
    ImageView ivPhoneArrow;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_coupon_txt)
    TextView tvCouponTxt;
    @BindView(R.id.iv_coupon_arrow)
    ImageView ivCouponArrow;
    @BindView(R.id.tv_see_jy)
    TextView tvSeeJy;
    @BindView(R.id.iv_is_ty)
    ImageView ivIsTy;
    /**
     * Starts false and is flipped by the ll_is_ty_onclick row; submit stops with a toast while it
     * is false.
     */
    private boolean isTy;
    @BindView(R.id.tv_yh_money)
    TextView tvYhMoney;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_money2)
    TextView tvTotalMoney2;
    @BindView(R.id.tv_yhq_money)
    TextView tv_yhq_money;

    //服务提醒
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.ll_emphasis)
    LinearLayout ll_emphasis;
    @BindView(R.id.tv_emphasis)
    TextView tv_emphasis;
    @BindView(R.id.ll_remind)
    LinearLayout ll_remind;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    @BindView(R.id.ll_leave)
    LinearLayout ll_leave;
    @BindView(R.id.tv_leave_msg)
    TextView tv_leave_msg;
    @BindView(R.id.v_leave_line)
    View v_leave_line;


    private BJServiceTimeAdapter bjServiceTimeAdapter;
    /**
     * Set from the getUserData response (even when that response reports failure), replaced by the
     * object the time picker hands back, and passed into the picker; its data.curdate is refreshed
     * by getCurrTimeData. The time row does nothing while this is null.
     */
    private CleaningServiceDataBean TimeBean;//保存的数据
    /**
     * Five entries with h "2" to "6", built in initView; at most one has isSelected set, and
     * isCanable is recomputed from the 21:00 cutoff whenever a start time arrives in hourly mode.
     */
    private List<ServiceTime> lists = new ArrayList<ServiceTime>();
    /**
     * "1" selects hourly mode with the duration list; any other value selects area mode. It is
     * also sent as cateid in every request.
     */
    private String pageType;
    /**
     * Coordinates are kept as strings; they come from the getUserData response or from the
     * location picker, and are sent with the order only when non-empty.
     */
    private String lat;
    private String lng;
    /**
     * Holds a numeric timestamp as text, parsed with Long.valueOf for display and for the hour
     * cutoff, and sent as startdate.
     */
    private String start_service_time;//服务时间
    private boolean isSelectedServiceTime = false;
    /**
     * These three stay null until one of the price recalculations runs; totalMoney is unit price
     * times quantity, allMoney the list price times quantity, yHMoney their difference.
     */
    private Double totalMoney;//总金额
    private Double yHMoney;//优惠金额
    private Double allMoney;//原定金额
    /**
     * Starts as "2" to match the pre-selected first list entry, and is reset to "" when the cutoff
     * disables the selected duration.
     */
    private String selectServiceTime;//选择的小时
    /**
     * Both come only from the time picker result: m_price is the charged unit price shown in
     * tvYhPrice and m_aprice the list unit price shown in tvPrice. Their difference per unit
     * drives yHMoney.
     */
    private String m_price;
    private String m_aprice;
    /**
     * Replaced by getAcceCoupon when the server returns coupons; the coupon picker only opens
     * while this list is non-empty.
     */
    private List<CouponBean.DataBean> mCouponData = new ArrayList<>();

    /**
     * These three are written by the coupon picker result and cleared at the start of every
     * getAcceCoupon call, so any price change drops the chosen coupon.
     */
    private String coupon_id;//选择优惠券id
    private String draw_id;
    private String coupon_money;//选择优惠券减的钱
    /**
     * Obtained when the fragment becomes visible and handed back to StatisticalUtils when it
     * becomes invisible; no log is written if it is empty.
     */
    private String msgidStr;
    private String getCurrTime;//实时的时间
    /**
     * After the watcher's clamp this is either empty or a whole number of at least 50, and it is
     * sent as duration in area mode.
     */
    private String inputServiceArea;//填写的面积
    private String servieTipUrl;

    //服务提醒
    private ArrayList idList = new ArrayList<>();
    /**
     * Comes from the time picker result and is sent as istmpt, "1" when true and "0" otherwise.
     */
    private boolean isServiceTimeLh;
    /**
     * Both strings travel in the arguments bundle and are read back in onCreate, so they survive
     * fragment re-creation.
     */
    public static CleaningOkServiceFragment newInstance(String pageType, String servieTipUrl) {
        Bundle args = new Bundle();
        CleaningOkServiceFragment fragment = new CleaningOkServiceFragment();
        args.putString("pageType", pageType);
        args.putString("servieTipUrl", servieTipUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getString("pageType");
            LogUtils.i("zml", "   ---  "+pageType);
            servieTipUrl=getArguments().getString("servieTipUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding happens here, before onViewCreated touches any bound view; pageType
        // values other than "1" to "3" leave the layout's own tv_type text.
        View view = inflater.inflate(R.layout.fragment_cleaning_okservice, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        if (pageType.equals("1")) {
            tvType.setText("《日常保洁服务说明》");
        } else if (pageType.equals("2")) {
            tvType.setText("《深度保洁服务说明》");
        } else if (pageType.equals("3")) {
            tvType.setText("《新居开荒服务说明》");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared until getUserData fills it with the category name, which is later passed on to
        // the payment screens.
        titleText.setText("");
        EditInputFilerUtils.setEditTextInhibitInputSpeChat(etXXAddress);//过滤表情

        // editclick re-prices area orders on every edit and blanks the field if no start time is
        // chosen yet.
        etInputarea.addTextChangedListener(editclick); //面积回调
        // Returning false lets the EditText still handle the touch itself, so cursor placement
        // keeps working after focus and keyboard are forced.
        etInputarea.setOnTouchListener((v, event) -> {
            //在onTouch回调方法里面来获取焦点
            etInputarea.requestFocus();
            //打开软键盘
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, 0);
            }
            return false;
        });
        EditInputFilerUtils.isFirstZero(etInputarea); //过滤0


        // Each inserted chunk is tested whole: if every character is a Latin letter or a CJK
        // ideograph it is kept (null), otherwise the whole chunk is dropped (""). Pasting "Li 3"
        // inserts nothing because of the space and digit; deletions pass because replacing with ""
        // still deletes.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            String speChat = "[a-zA-Z\\u4e00-\\u9fa5]+";//只允许输入字母和汉字
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.matches()) {
                return "";
            } else {
                return null;
            }
        };
        // The length cap of 7 applies after the character filter, so only accepted characters
        // count toward it.
        etNickname.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(7)});
        etNickname.setOnTouchListener((v, event) -> {
            //在onTouch回调方法里面来获取焦点
            etNickname.requestFocus();
            //打开软键盘
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, 0);
            }
            return false;
        });

        //手机号
        etPhone.setOnTouchListener((v, event) -> {
            //在onTouch回调方法里面来获取焦点
            etPhone.requestFocus();
            //打开软键盘
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, 0);
            }
            return false;
        });
        // Opens the shared agreement URL in LoadUrlActivity with a comefrom value picked by
        // pageType; for any other pageType no comefrom is put.
        tvType.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LoadUrlActivity.class);
            Bundle bundle = new Bundle();
            if (pageType.equals("1")) {
                bundle.putInt("comefrom", 14);
            } else if (pageType.equals("2")) {
                bundle.putInt("comefrom", 15);
            } else if (pageType.equals("3")) {
                bundle.putInt("comefrom", 16);
            }
            bundle.putString("loadurl", UrlAddress.AGREEMENT);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Runs after onCreateView's binding, so every bound view used in these two calls is
        // non-null.
        initView();
        setListener();
    }

    private void setListener() {
        // Sends the current ids and message so the reminder screen can prefill; its answer comes
        // back under request code 1999 in onActivityResult.
        tv_leave.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ServiceRemindActivity.class);
            intent.putIntegerArrayListExtra("srCkList", idList);//从列表中选中的项
            intent.putExtra("remindContent", tv_leave_msg.getText().toString());
            startActivityForResult(intent, 1999);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to 1999 is applied; a cancelled reminder screen leaves the
        // previous notes and ids untouched.
        if (requestCode == 1999) {
            if (resultCode == Activity.RESULT_OK) {
                String emphasis = data.getStringExtra("emphasis");
                String remind = data.getStringExtra("remind");
                String leave = data.getStringExtra("leave");
                ArrayList<Integer> srCkList = data.getIntegerArrayListExtra("srCkList");
                idList.clear();
                idList.addAll(srCkList);
                // Each section is both hidden and emptied when its value is empty, because
                // getSubmit decides whether to send key, remind and message by reading these
                // TextViews.
                if (!TextUtils.isEmpty(emphasis)) {
                    tv_emphasis.setText(emphasis);
                    ll_emphasis.setVisibility(View.VISIBLE);
                } else {
                    tv_emphasis.setText("");
                    ll_emphasis.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(remind)) {
                    tv_remind.setText(remind);
                    ll_remind.setVisibility(View.VISIBLE);
                } else {
                    tv_remind.setText("");
                    ll_remind.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(leave)) {
                    tv_leave_msg.setText(leave);
                    ll_leave.setVisibility(View.VISIBLE);
                } else {
                    tv_leave_msg.setText("");
                    ll_leave.setVisibility(View.GONE);
                }
                //判断是否显示分隔线
                if (TextUtils.isEmpty(emphasis) && TextUtils.isEmpty(remind) && TextUtils.isEmpty(leave)) {
                    v_leave_line.setVisibility(View.GONE);
                } else {
                    v_leave_line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void initView() {
        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on right
        // after the underline flag.
        tvSeeJy.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        tvSeeJy.getPaint().setAntiAlias(true);//抗锯齿

        // These zero prices are placeholders; getUserData and later the time picker result
        // overwrite them with real values and units.
        if ("1".equals(pageType)) {//是时间模式
            llMjShow.setVisibility(View.GONE);
            llServiceTimeShow.setVisibility(View.VISIBLE);
            tvPrice.setText("0元/");
            tvPriceType.setText("小时");
            tvYhPrice.setText("0元/");
            TvYhPriceType.setText("小时");
        } else {
            llMjShow.setVisibility(View.VISIBLE);
            llServiceTimeShow.setVisibility(View.GONE);
            tvPrice.setText("0元/");
            tvPriceType.setText("平米");
            tvYhPrice.setText("0元/");
            TvYhPriceType.setText("平米");

        }

        // getUserData reads mLoginBean, so it only runs for a logged-in user; otherwise the
        // contact block stays hidden until the login dialog is answered.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            llUserInfoShow.setVisibility(View.VISIBLE);
            getUserData();
        } else {
            llUserInfoShow.setVisibility(View.GONE);
        }

        // A span count of 1 with horizontal orientation gives a single row of duration chips that
        // scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);  //网格布局横向滑动
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        serviceTimeRv.setHasFixedSize(true);
        // Nested scrolling is off so the row does not take over vertical scrolling from the
        // parent.
        serviceTimeRv.setNestedScrollingEnabled(false);
        serviceTimeRv.setLayoutManager(gridLayoutManager);
        bjServiceTimeAdapter = new BJServiceTimeAdapter(R.layout.item_bj_service_time);
        serviceTimeRv.setAdapter(bjServiceTimeAdapter);

        bjServiceTimeAdapter.setOnItemChildClickListener(onItemclickListener);
        //服务时长 2~6 小时，默认选中 2 小时
        for (int i = 2; i <= 6; i++) {
            ServiceTime serviceTime = new ServiceTime();
            if (i == 2) {
                serviceTime.isSelected = true;
            }
            serviceTime.isCanable=true;
            serviceTime.h = i + "";
            lists.add(serviceTime);
        }

        // Must match the entry marked isSelected above; the price code reads this string, not the
        // flags.
        selectServiceTime = "2";

        bjServiceTimeAdapter.setNewData(lists);

        // The three focus listeners follow one rule: the arrow is shown with no right padding only
        // when the field is unfocused and empty, otherwise the arrow hides and 14dp of right
        // padding is added.
        etInputarea.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // ButterKnife's unbind sets bound fields to null, so a focus change arriving after
                // onDestroyView would find no view.
                if (etInputarea != null) {
                    if (hasFocus) {
                        ivInputAreaArrow.setVisibility(View.GONE);
                        etInputarea.setPadding(0, 0, SizeUtils.dp2px(14f), 0);
                    } else {
                        String value = etInputarea.getText().toString();
                        if (TextUtils.isEmpty(value)) {
                            ivInputAreaArrow.setVisibility(View.VISIBLE);
                            etInputarea.setPadding(0, 0, SizeUtils.dp2px(0f), 0);
                        } else {
                            ivInputAreaArrow.setVisibility(View.GONE);
                            etInputarea.setPadding(0, 0, SizeUtils.dp2px(14f), 0);
                        }
                    }
                }
            }
        });


        etNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (etNickname != null) {
                    if (hasFocus) {
                        ivNicknameArrow.setVisibility(View.GONE);
                        etNickname.setPadding(0, 0, SizeUtils.dp2px(14f), 0);
                    } else {
                        String value = etNickname.getText().toString();
                        if (TextUtils.isEmpty(value)) {
                            ivNicknameArrow.setVisibility(View.VISIBLE);
                            etNickname.setPadding(0, 0, SizeUtils.dp2px(0f), 0);
                        } else {
                            ivNicknameArrow.setVisibility(View.GONE);
                            etNickname.setPadding(0, 0, SizeUtils.dp2px(14f), 0);
                        }
                    }
                }
            }
        });


        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (etPhone != null) {
                    if (hasFocus) {
                        ivPhoneArrow.setVisibility(View.GONE);
                        etPhone.setPadding(0, 0, SizeUtils.dp2px(14f), 0);
                    } else {
                        String value = etPhone.getText().toString();
                        if (TextUtils.isEmpty(value)) {
                            ivPhoneArrow.setVisibility(View.VISIBLE);
                            etPhone.setPadding(0, 0, SizeUtils.dp2px(0f), 0);
                        } else {
                            ivPhoneArrow.setVisibility(View.GONE);
                            etPhone.setPadding(0, 0, SizeUtils.dp2px(14f), 0);
                        }
                    }
                }
            }
        });

    }

    /**
     * One handler serves every clickable row; rows that open pickers use startForResult so
     * onFragmentResult gets request codes 1, 2 or 3.
     */
    @OnClick({R.id.title_back, R.id.tv_submit, R.id.ll_address_select_to, R.id.ll_service_time_select_to, R.id.ll_coupon__select_to, R.id.tv_see_jy, R.id.ll_is_ty_onclick, R.id.tv_yhxy, R.id.ll_to_service_tip,R.id.ll_input_area_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.ll_address_select_to://地址
                // With no stored coordinates the location picker is opened at 0,0; its answer
                // comes back as request code 1.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    startForResult(LocationFragment.newInstance(0.00, 0.00), 1);
                } else {
                    startForResult(LocationFragment.newInstance(Double.parseDouble(lat), Double.parseDouble(lng)), 1);
                }
                break;
            case R.id.ll_service_time_select_to://时间
                // The time picker needs the config from getUserData, so the row is inert until
                // that response arrives; the keyboard is hidden first so it does not stay over the
                // picker.
                if (TimeBean != null) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    startForResult(CleaningServiceTimeSelectFragment.newInstance(pageType, TimeBean,isSelectedServiceTime), 2);
                }
                break;
            case R.id.ll_input_area_parent:
                // Before a start time exists the area EditText is not shown, so tapping the row
                // only explains why.
                if ("".equals(tvStartServieTime.getText().toString())) {
                    ToastUtils.show(mContext, "请先选择服务时间");
                }
                break;
            case R.id.ll_coupon__select_to:
                // Coupons are only fetched after a price exists, so the picker is blocked until a
                // start time and a duration or area are present.
                if ("".equals(tvStartServieTime.getText().toString())) {
                    ToastUtils.show(mContext, "请选择服务时间");
                    return;
                }
                if ("1".equals(pageType)) {
                    if (TextUtils.isEmpty(selectServiceTime)) {
                        ToastUtils.show(mContext, "请选择服务时长");
                        return;
                    }
                }else{
                    if (TextUtils.isEmpty(inputServiceArea)) {
                        ToastUtils.show(mContext, "请填写服务面积");
                        return;
                    }
                }



                // An empty list means no usable coupon was returned, so the row silently does
                // nothing; the picker's answer is request code 3.
                if (mCouponData.size() > 0) {
                    startForResult(CouponSelectFragment.newInstance(mCouponData), 3);
                }
                break;
            case R.id.tv_see_jy://查看兼用注意事项
                CleaningServiceJyTipDialog cleaningServiceJyTipDialog = new CleaningServiceJyTipDialog(mContext);
                cleaningServiceJyTipDialog.show();
                break;
            case R.id.ll_is_ty_onclick://是否同意服务协议
                if (isTy) {
                    ivIsTy.setImageResource(R.mipmap.icon_cleaning_rec_un_select);
                    isTy = false;
                } else {
                    ivIsTy.setImageResource(R.mipmap.icon_cleaning_rec_select);
                    isTy = true;
                }
                break;
            case R.id.tv_yhxy://用户协议
                Intent intent = new Intent(mContext, LoadUrlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 12);
                bundle.putString("loadurl", UrlAddress.AGREEMENT);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_to_service_tip://服务提醒
                // Unlike the agreement links, this page opens as an in-app fragment with the URL
                // passed in at creation.
                Bundle bundle4 = new Bundle();
                bundle4.putInt("comefrom",-1);
                bundle4.putString("loadurl",servieTipUrl);
                start(LoadUrlFragment.newInstance(bundle4));
                break;
            case R.id.tv_submit://立即下单
                // Checks run in a fixed order and the first failure shows its toast and returns:
                // address, detailed address, start time, duration or area, contact name, phone
                // present, phone format, agreement tick. FastClick then guards against a double
                // order.
                if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                    if (TextUtils.isEmpty(tvAddress.getText().toString())) {
                        ToastUtils.show(mContext, "请选择服务地址");
                        return;
                    }
                    if (TextUtils.isEmpty(etXXAddress.getText().toString())) {
                        ToastUtils.show(mContext, "请填写详细地址后才可下单");
                        return;
                    }
                    if ("".equals(tvStartServieTime.getText().toString())) {
                        ToastUtils.show(mContext, "请选择服务时间");
                        return;
                    }
                    if ("1".equals(pageType)) {
                        if (TextUtils.isEmpty(selectServiceTime)) {
                            ToastUtils.show(mContext, "请选择服务时长");
                            return;
                        }
                    }else{
                        if (TextUtils.isEmpty(inputServiceArea)) {
                            ToastUtils.show(mContext, "请填写服务面积");
                            return;
                        }
                    }

                    if (TextUtils.isEmpty(etNickname.getText().toString())) {
                        ToastUtils.show(mContext, "请填写联系人");
                        return;
                    }
                    String phone = etPhone.getText().toString();

                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(mContext, "请填写手机号");
                        return;
                    }
                    if (!StringUtils.isMobile(phone)) {
                        ToastUtils.show(mContext, "请填写正确手机号");
                        return;
                    }
                    if (!isTy) {
                        ToastUtils.show(mContext, "未勾选保洁服务协议");
                        return;
                    }
                    if (!FastClick.isFastClick()) {
                        getSubmit();
                    }
                } else {
                    // When not logged in, the dialog's item callback reloads the user from
                    // AppConfig and then fetches the user data that initView skipped.
                    LoginTipDialog dialog = new LoginTipDialog(getActivity());
                    dialog.show();
                    dialog.setmItemsOnClick(new LoginTipDialog.ItemsOnClick() {
                        @Override
                        public void itemsOnClick(int position) {
                            AppConfig appConfig = AppConfig.getAppConfig(mContext);
                            mLoginBean = appConfig.getUser();
                            llUserInfoShow.setVisibility(View.VISIBLE);
                            getUserData();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the user id, uuid, category and city (the stored "cityadid", or "1" when none is
     * stored) to the config endpoint. The response fills the title, contact, unit prices and
     * units, coordinates and addresses; a failure status only shows the server message.
     */
    private void getUserData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("cateid", pageType);
        if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "cityadid"))) {
            mHashMap.put("cityid", HelpUtils.getString(mContext, "cityadid"));
        } else {
            mHashMap.put("cityid", "1");
        }
        // The sign is computed from the entries already in the map, so it must be added last;
        // anything put afterwards would not be covered by it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.CLEANING_GETCONFDATA, mHashMap, new JsonResponseHandler() {@Override
        public void onSuccess(int statusCode, String response) {
            super.onSuccess(statusCode, response);
            LogUtils.e("content_获取保洁确认服务数据接口", response.toString());
            CleaningServiceDataBean cleaningServiceDataBean = new Gson().fromJson(response.toString(), CleaningServiceDataBean.class);
            // Stored before the status check, so the time picker can open even when the response
            // reports failure.
            TimeBean = cleaningServiceDataBean;
            if (cleaningServiceDataBean.status == UrlAddress.SUCCESS_CODE && cleaningServiceDataBean.result == 1) {
                tvPageTitle.setText(cleaningServiceDataBean.data.catename);
                titleText.setText(cleaningServiceDataBean.data.catename);
                etNickname.setText(cleaningServiceDataBean.data.name);
                etPhone.setText(cleaningServiceDataBean.data.mobile);


                if (TextUtils.isEmpty(cleaningServiceDataBean.data.aprice)) {
                    tvPrice.setText("0元/");
                } else {
                    tvPrice.setText(cleaningServiceDataBean.data.aprice + "元/");
                }

                if (TextUtils.isEmpty(cleaningServiceDataBean.data.price)) {
                    tvYhPrice.setText("0元/");
                } else {
                    tvYhPrice.setText(cleaningServiceDataBean.data.price + "元/");
                }


                // Server type "1" labels prices per hour; every other type labels them per square
                // meter.
                if ("1".equals(cleaningServiceDataBean.data.type)) {
                    tvPriceType.setText("小时");
                    TvYhPriceType.setText("小时");
                } else {
                    tvPriceType.setText("平米");
                    TvYhPriceType.setText("平米");
                }

                lng = cleaningServiceDataBean.data.lng;
                lat = cleaningServiceDataBean.data.lat;
                tvAddress.setText(cleaningServiceDataBean.data.adres);
                // The detailed-address row is only revealed when the server has one; otherwise it
                // stays as laid out until a location is picked.
                if (!TextUtils.isEmpty(cleaningServiceDataBean.data.deadres)) {
                    llShowXXaddress.setVisibility(View.VISIBLE);
                    etXXAddress.setText(cleaningServiceDataBean.data.deadres);
                }
            } else {
                ToastUtils.show(mContext, cleaningServiceDataBean.msg);
            }
        }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Resets the chosen coupon and its displayed discount first, then asks the server for coupons
     * usable at totalPrice. A non-empty answer is stored and the arrow shown; an empty one stores
     * an empty list, hides the arrow and pads the text. A failure status keeps the previous list
     * and shows the message.
     */
    private void getAcceCoupon(String totalPrice) {
        coupon_id = "";
        draw_id = "";
        coupon_money = "";
        tvCouponTxt.setText("");
        tv_yhq_money.setText(0 + "元");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("type", "2");
        mHashMap.put("cateid", pageType);
        mHashMap.put("totalprice", totalPrice);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.ACCE_COUPON, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取可用的优惠券接口", response.toString());
                CouponBean couponBean = new Gson().fromJson(response.toString(), CouponBean.class);
                if (couponBean.getStatus() == UrlAddress.SUCCESS_CODE && couponBean.getResult() == 1) {
                    if (couponBean.getData() != null && couponBean.getData().size() > 0) {
                        mCouponData = couponBean.getData();
                        ivCouponArrow.setVisibility(View.VISIBLE);
                        tvCouponTxt.setPadding(0, 0, SizeUtils.dp2px(0), 0);
                        if (!TextUtils.isEmpty(coupon_money)) {
                            Double cm;
                            if (totalMoney - Integer.valueOf(coupon_money) <= 0) {
                                cm = (double) 0;
                            } else {
                                cm = totalMoney - Integer.valueOf(coupon_money);
                            }
                            tvTotalMoney.setText(StringUtils.doubleToString(cm));
                            tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                            tvYhMoney.setText("-" + StringUtils.doubleToString(yHMoney) + "元");
                            tvTotalMoney2.setText(StringUtils.doubleToString(cm) + "元");
                        }
                        tvCouponTxt.setHint("请选择优惠券");
                    } else {
                        mCouponData = new ArrayList<>();
                        tvCouponTxt.setHint("暂无可用优惠券");
                        ivCouponArrow.setVisibility(View.GONE);
                        tvCouponTxt.setPadding(0, 0, SizeUtils.dp2px(14f), 0);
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
     * Hits the same config endpoint as getUserData but only takes curdate from it, copying it into
     * TimeBean when both exist so the time picker works from the server's current time. Nothing on
     * screen changes.
     */
    private void getCurrTimeData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("cateid", pageType);
        if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "cityadid"))) {
            mHashMap.put("cityid", HelpUtils.getString(mContext, "cityadid"));
        } else {
            mHashMap.put("cityid", "1");
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.CLEANING_GETCONFDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取保洁确认服务数据接口", response.toString());
                CleaningServiceDataBean cleaningServiceDataBean = new Gson().fromJson(response.toString(), CleaningServiceDataBean.class);
                if (cleaningServiceDataBean != null) {
                    getCurrTime = cleaningServiceDataBean.data.curdate;
                    if (TimeBean != null) {
                        if (!TextUtils.isEmpty(cleaningServiceDataBean.data.curdate)) {
                            TimeBean.data.curdate = cleaningServiceDataBean.data.curdate;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Builds the order from the screen state; optional notes, coordinates, detailed address and
     * coupon ids are only sent when non-empty. A success with price zero or less goes straight to
     * paySyncNotify, otherwise to PayprocterFragment; the progress dialog is dismissed on both
     * success and failure.
     */
    private void getSubmit() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("cateid", pageType);


        mHashMap.put("startdate", start_service_time);
        if (!TextUtils.isEmpty(tv_emphasis.getText().toString())) {
            mHashMap.put("key", tv_emphasis.getText().toString());
        }
        if (!TextUtils.isEmpty(tv_remind.getText().toString())) {
            mHashMap.put("remind", tv_remind.getText().toString());
        }
        if (!TextUtils.isEmpty(tv_leave_msg.getText().toString())) {
            mHashMap.put("message", tv_leave_msg.getText().toString());
        }
        if (!TextUtils.isEmpty(lng)) {
            mHashMap.put("lng", lng);
        }

        if (!TextUtils.isEmpty(lat)) {
            mHashMap.put("lat", lat);
        }

        if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "cityadid"))) {
            mHashMap.put("cityid", HelpUtils.getString(mContext, "cityadid"));
        } else {
            mHashMap.put("cityid", "1");
        }
        mHashMap.put("adres", tvAddress.getText().toString());
        if (!TextUtils.isEmpty(etXXAddress.getText().toString())) {
            mHashMap.put("deadres", etXXAddress.getText().toString());
        }

        // The server's duration field carries hours in hourly mode and the clamped area otherwise;
        // typing an area of 30 sends "50".
        if ("1".equals(pageType)) {
            mHashMap.put("duration", selectServiceTime);
        } else {
            mHashMap.put("duration", inputServiceArea);
        }
        mHashMap.put("name", etNickname.getText().toString());
        mHashMap.put("mobile", etPhone.getText().toString());

        if (isServiceTimeLh) {
            mHashMap.put("istmpt", "1");
        } else {
            mHashMap.put("istmpt", "0");
        }

        if (!TextUtils.isEmpty(coupon_id)) {
            mHashMap.put("couponid", coupon_id);
        }
        if (!TextUtils.isEmpty(draw_id)) {
            mHashMap.put("drawid", draw_id);
        }

        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_保洁下单接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.CLEANING_PUTORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_保洁下单接口", response.toString());
                CleaningPutOrderBean cleaningPutOrderBean = new Gson().fromJson(response.toString(), CleaningPutOrderBean.class);
                if (cleaningPutOrderBean.status == UrlAddress.SUCCESS_CODE && cleaningPutOrderBean.result == 1) {

                    // For example a price of "0.00" skips the payment screen and calls
                    // paySyncNotify, while "88" opens PayprocterFragment with the new order id.
                    if (Double.valueOf(cleaningPutOrderBean.data.price) <= 0) {
                        //无需支付，直接同步通知
                        paySyncNotify(cleaningPutOrderBean.data.id, "7");
                    } else {
                        start(PayprocterFragment.newInstance(cleaningPutOrderBean.data.id, "7", "", titleText.getText().toString()));
                    }

                } else {
                    ToastUtils.show(mContext, cleaningPutOrderBean.msg);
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
        // Unbinding nulls the bound views, which is why the focus listeners check for null.
        unbinder.unbind();
    }

    /**
     * A duration chip only reacts after a start time is set and only when its isCanable flag is
     * true. Choosing it clears every other selection, recomputes the three totals and refetches
     * coupons. Example: m_price "40", m_aprice "50", chip "3" gives total 120, discount (50 - 40)
     * * 3 = 30, list total 150.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemclickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.item_linear:
                    if(TextUtils.isEmpty(start_service_time)){
                        ToastUtils.show(mContext,"请先选择服务时间");
                        return;
                    }
                    //记录选中项
                if(lists.get(position).isCanable){
                    for (int i = 0; i < lists.size(); i++) {
                        if (i == position) {
                            lists.get(i).isSelected = true;
                            selectServiceTime = lists.get(i).h;
                        } else {
                            lists.get(i).isSelected = false;
                        }
                    }
                    //重新计算价格
                    totalMoney = Double.valueOf(m_price) * Double.valueOf(Integer.valueOf(selectServiceTime));//总金额
                    yHMoney = (Double.valueOf(m_aprice) - Double.valueOf(m_price)) * Double.valueOf(Integer.valueOf(selectServiceTime));//优惠金额
                    allMoney = Double.valueOf(m_aprice) * Double.valueOf(Integer.valueOf(selectServiceTime));//原定金额
                    tvTotalMoney.setText(StringUtils.doubleToString(totalMoney));
                    tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                    tvYhMoney.setText("-" + StringUtils.doubleToString(yHMoney) + "元");
                    tvTotalMoney2.setText(StringUtils.doubleToString(totalMoney) + "元");
                    // Redraws every chip, since the previously selected one also changed.
                    bjServiceTimeAdapter.notifyDataSetChanged();

                    getAcceCoupon(StringUtils.doubleToString(totalMoney));
                }

                    break;
            }
        }
    };
    /**
     * Prices area orders as the user types; nothing happens before or during the edit, only after
     * it.
     */
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing before a start time is chosen is undone: setText("") fires this watcher again
            // with empty text, which then takes the zero branch below.
            if ("".equals(tvStartServieTime.getText().toString())) {
                if(!TextUtils.isEmpty(s.toString())){
                    ToastUtils.show(mContext,"请先选择服务时间");
                    etInputarea.setText("");
                    return;
                }
            }
            inputServiceArea = etInputarea.getText().toString();
            if (!TextUtils.isEmpty(inputServiceArea) && !"".equals(tvStartServieTime.getText().toString())) {
                // Areas of 50 or less are billed as 50 while the field still shows what was typed:
                // 30 becomes "50", 120 stays "120".
                inputServiceArea=Integer.valueOf(inputServiceArea)<=50?"50":inputServiceArea;
                // Example: m_price "6", m_aprice "8", area 100 gives total 600, discount 200 and
                // list total 800.
                totalMoney = Double.valueOf(m_price) * Double.valueOf(Integer.valueOf(inputServiceArea));//总金额
                yHMoney = (Double.valueOf(m_aprice) - Double.valueOf(m_price)) * Double.valueOf(Integer.valueOf(inputServiceArea));//优惠金额
                allMoney = Double.valueOf(m_aprice) * Double.valueOf(Integer.valueOf(inputServiceArea));//原定金额
                tvTotalMoney.setText(StringUtils.doubleToString(totalMoney));
                tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                tvYhMoney.setText("-" + StringUtils.doubleToString(yHMoney) + "元");
                tvTotalMoney2.setText(StringUtils.doubleToString(totalMoney) + "元");
                getAcceCoupon(StringUtils.doubleToString(totalMoney));
            } else {
                totalMoney = (double) 0;//总金额
                yHMoney = (double) 0;//优惠金额
                allMoney = (double) 0;//原定金额
                tvTotalMoney.setText(StringUtils.doubleToString(totalMoney));
                tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                tvYhMoney.setText(StringUtils.doubleToString(yHMoney) + "元");
                tvTotalMoney2.setText(StringUtils.doubleToString(totalMoney) + "元");
                getAcceCoupon(StringUtils.doubleToString(totalMoney));
            }
        }
    };

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK; any other result code is ignored.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 1://获取定位地址
                    // The picker returns coordinates as doubles under "lat" and "lon"; they are
                    // stored as strings, and the detailed-address row is revealed so it can be
                    // filled in.
                    tvAddress.setText(data.getString("address"));
                    lat = String.valueOf(data.getDouble("lat"));
                    lng = String.valueOf(data.getDouble("lon"));
                    llShowXXaddress.setVisibility(View.VISIBLE);
                    break;
                case 2://选择日前+时间后回调
                    // Takes the updated config, unit prices and unit label from the time picker,
                    // shows the formatted start time and unlocks the area input, then re-prices
                    // whatever duration or area is already chosen.
                    isSelectedServiceTime = true;//已经选中服务时间了
                    TimeBean = (CleaningServiceDataBean) data.getSerializable("isSelectedServiceTime");
                    isServiceTimeLh=data.getBoolean("isServiceTimeLh",false);
                    m_aprice = data.getString("aprice");
                    m_price = data.getString("price");
                    if (TextUtils.isEmpty(data.getString("aprice"))) {
                        tvPrice.setText("0元/");
                    } else {
                        tvPrice.setText(data.getString("aprice") + "元/");
                    }
                    tvPriceType.setText(data.getString("price_type"));
                    if (TextUtils.isEmpty(data.getString("price"))) {
                        tvYhPrice.setText("0元/");
                    } else {
                        tvYhPrice.setText(data.getString("price") + "元/");
                    }
                    TvYhPriceType.setText(data.getString("price_type"));


                    start_service_time = data.getString("start_service_time");
                    tvStartServieTime.setText(StringUtils.formatYDHHMM(Long.valueOf(start_service_time)));
                    if (!TextUtils.isEmpty(start_service_time)) {
                        // FOCUS_BEFORE_DESCENDANTS lets the row's EditText take focus now that a
                        // start time exists, and the tip text is swapped for the input.
                        llInputAreaParent.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
                        tvInputTipTxt.setVisibility(View.GONE);
                        etInputarea.setVisibility(View.VISIBLE);
                    }

                    if ("1".equals(pageType)) {
                        // Nothing is recomputed when the duration was cleared earlier, so chip
                        // availability then keeps its previous state.
                        if (!TextUtils.isEmpty(selectServiceTime)) {
                            totalMoney = Double.valueOf(m_price) * Double.valueOf(Integer.valueOf(selectServiceTime));//总金额
                            yHMoney = (Double.valueOf(m_aprice) - Double.valueOf(m_price)) * Double.valueOf(Integer.valueOf(selectServiceTime));//优惠金额
                            allMoney = Double.valueOf(m_aprice) * Double.valueOf(Integer.valueOf(selectServiceTime));//原定金额
                            tvTotalMoney.setText(StringUtils.doubleToString(totalMoney));
                            tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                            tvYhMoney.setText("-" + StringUtils.doubleToString(yHMoney) + "元");
                            tvTotalMoney2.setText(StringUtils.doubleToString(totalMoney) + "元");
                            getAcceCoupon(StringUtils.doubleToString(totalMoney));

                            //服务须在 21 点前结束，超出的时长不可选
                            int t2=Integer.valueOf(StringUtils.formatHH(Long.valueOf(start_service_time)));
                            int keyongtiem=21-t2;
                            boolean isSelectedTime=false;
                            for(int i=0;i<lists.size();i++){
                                ServiceTime   serviceTime=lists.get(i);
                                if(Integer.valueOf(serviceTime.h)<=keyongtiem){
                                    serviceTime.isCanable=true;
                                }else{
                                    serviceTime.isCanable=false;
                                }
                                if (serviceTime.isSelected  && Integer.valueOf(serviceTime.h)<= keyongtiem) {
                                    isSelectedTime=true;
                                }
                            }
                            // If the selected chip is now disabled, the selection is cleared and
                            // all displayed totals drop to zero until another chip is chosen.
                            if(!isSelectedTime){
                                selectServiceTime="";
                                for(int i=0;i<lists.size();i++){
                                   lists.get(i).isSelected = false;
                                }
                                totalMoney = (double)0;//总金额
                                yHMoney = (double)0;//优惠金额
                                Double resetAllMoney = (double)0;//原定金额
                                tvTotalMoney.setText(StringUtils.doubleToString(totalMoney));
                                tvAllMoney.setText(StringUtils.doubleToString(resetAllMoney) + "元");
                                tvYhMoney.setText(StringUtils.doubleToString(yHMoney) + "元");
                                tvTotalMoney2.setText(StringUtils.doubleToString(totalMoney) + "元");
                                getAcceCoupon(StringUtils.doubleToString(totalMoney));
                            }
                            bjServiceTimeAdapter.notifyDataSetChanged();
                        }

                    }else {
                        // This is non-empty only after an earlier start time, because the watcher
                        // blanks the field before one exists; the clamp and formulas match the
                        // watcher so a new time's prices apply to the same area.
                        if (!TextUtils.isEmpty(inputServiceArea)) {
                            inputServiceArea=Integer.valueOf(inputServiceArea)<=50?"50":inputServiceArea;
                            totalMoney = Double.valueOf(m_price) * Double.valueOf(Integer.valueOf(inputServiceArea));//总金额
                            yHMoney = (Double.valueOf(m_aprice) - Double.valueOf(m_price)) * Double.valueOf(Integer.valueOf(inputServiceArea));//优惠金额
                            allMoney = Double.valueOf(m_aprice) * Double.valueOf(Integer.valueOf(inputServiceArea));//原定金额
                            tvTotalMoney.setText(StringUtils.doubleToString(totalMoney));
                            tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                            tvYhMoney.setText("-" + StringUtils.doubleToString(yHMoney) + "元");
                            tvTotalMoney2.setText(StringUtils.doubleToString(totalMoney) + "元");

                            getAcceCoupon(StringUtils.doubleToString(totalMoney));
                        }
                    }


                    break;
                // Without a coupon amount the undiscounted totals are shown; otherwise the
                // whole-number amount is taken off totalMoney and floored at zero.
                case 3:
                    tvCouponTxt.setText(data.getString("show_text"));
                    coupon_id = data.getString("coupon_id");
                    draw_id = data.getString("draw_id");
                    coupon_money = data.getString("coupon_money");
                    if (TextUtils.isEmpty(coupon_money)) {
                        tvTotalMoney.setText(StringUtils.doubleToString(totalMoney));
                        tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                        tvYhMoney.setText("-" + StringUtils.doubleToString(yHMoney) + "元");
                        tvTotalMoney2.setText(StringUtils.doubleToString(totalMoney) + "元");

                        tv_yhq_money.setText(0 + "元");

                    } else {
                        Double sm;
                        // Example: total 120 with coupon "20" shows 100; with coupon "150" it
                        // shows 0.
                        if (totalMoney - Integer.valueOf(coupon_money) <= 0) {
                            sm = (double) 0;
                        } else {
                            sm = totalMoney - Integer.valueOf(coupon_money);
                        }
                        tvTotalMoney.setText(StringUtils.doubleToString(sm));
                        tvAllMoney.setText(StringUtils.doubleToString(allMoney) + "元");
                        tvYhMoney.setText("-" + StringUtils.doubleToString(yHMoney) + "元");
                        tvTotalMoney2.setText(StringUtils.doubleToString(sm) + "元");

                        tv_yhq_money.setText("-" + Integer.valueOf(coupon_money) + "元");
                    }
                    break;
            }
        }

    }

    /**
     * Asks the server for the payment state of an order that needed no payment. Paystatus "1"
     * opens the success screen with the order data and title; any other paystatus toasts a retry
     * message, and a failure status shows the server message.
     */
    private void paySyncNotify(String orderid, String scene) {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderid);
        mHashMap.put("scene", scene);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单支付同步通知", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.PAY_SYNCNOTIFY, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_订单支付同步通知接口", response.toString());
                PaySyncnotifyBean bean = new Gson().fromJson(response.toString(), PaySyncnotifyBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    if ("1".equals(bean.getData().getPaystatus())) { //支付状态 1 为已支付
                        start(PayFollowBaoJieSucceedFragment.newInstance("2", bean.getData(), titleText.getText().toString()));
                    } else {
                        ToastUtils.show(mContext, "支付失败，请重试");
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
    public void onSupportVisible() {
        super.onSupportVisible();
        getCurrTimeData();//获取实时时间
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79b02b5328d02039000039");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79b02b5328d02039000039", msgidStr);
        }
    }

}
