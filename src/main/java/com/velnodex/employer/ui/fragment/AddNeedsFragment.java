/*
 * Lets an employer fill in and submit a hiring demand for one service category, identified by
 * cateId, and shows a live salary estimate. After the enter animation it checks whether a matching
 * demand already exists. It then loads the category's attribute groups ($1 to $5), the saved
 * service address and the last demand, and builds nested RecyclerView adapters over them.
 * Selection state lives in the ck flags of the shared getAttrDataBean model, which the click
 * handlers, forecast, checkSelectAttr and isNeedLast all read or write. Picking hire type,
 * duration and date fills unit, durationStr and the date view. The submit button validates the
 * form, serializes the selections and posts a signed request after a confirmation dialog.
 */
package com.velnodex.employer.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.AddNeedStatusBean;
import com.velnodex.employer.bean.DemandPriceBean;
import com.velnodex.employer.bean.DemandPriceListBean;
import com.velnodex.employer.bean.GetAttrDataBean;
import com.velnodex.employer.bean.GetCheckMatchNeedsBean;
import com.velnodex.employer.bean.GetLastNeedBean;
import com.velnodex.employer.bean.GetServeAdresBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.data.Constants;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.EditInputFilerUtils;
import com.velnodex.employer.utils.GsonUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.KeyboardUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SPUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.Utils;
import com.velnodex.employer.view.ExpandableTextView;
import com.velnodex.employer.view.LoginTipDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members used here but not declared in this class, such as mContext, _mActivity, mLoginBean,
 * RESULT_OK, showDialog, dismissDialog, start and startForResult, come from BaseFragment or its
 * ancestors.
 */
public class AddNeedsFragment extends BaseFragment {

    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Request code for the location picker. startForResult in choseAdresNative and the matching
     * case in onFragmentResult must use this same value, or picked addresses are ignored.
     */
    private static final int POSITION = 1;

    @BindView(R.id.tv_mandatory)
    TextView tv_mandatory;
    @BindView(R.id.tv_type_one_title)
    TextView tv_type_one_title;
    @BindView(R.id.rv_type_one)
    RecyclerView rv_type_one;
    @BindView(R.id.ll_type_two)
    LinearLayout ll_type_two;
    @BindView(R.id.tv_type_two_title)
    TextView tv_type_two_title;
    @BindView(R.id.rv_type_two)
    RecyclerView rv_type_two;
    @BindView(R.id.ll_type_three)
    LinearLayout ll_type_three;
    @BindView(R.id.rv_type_three)
    RecyclerView rv_type_three;
    @BindView(R.id.ll_type_four)
    LinearLayout ll_type_four;
    @BindView(R.id.rv_type_four)
    RecyclerView rv_type_four;
    @BindView(R.id.ll_type_five)
    LinearLayout ll_type_five;
    @BindView(R.id.rv_type_five)
    RecyclerView rv_type_five;
    @BindView(R.id.rg_hire_time)
    RadioGroup rg_hire_time;
    @BindView(R.id.rb_short_time)
    RadioButton rb_short_time;
    @BindView(R.id.rb_long_time)
    RadioButton rb_long_time;
    @BindView(R.id.ll_time_later)
    LinearLayout ll_time_later;
    @BindView(R.id.ll_choose_time)
    LinearLayout ll_choose_time;
    @BindView(R.id.tv_choose_time)
    TextView tv_choose_time;
    @BindView(R.id.ll_choose_date)
    LinearLayout ll_choose_date;
    @BindView(R.id.tv_choose_date_hint)
    TextView tv_choose_date_hint;
    @BindView(R.id.tv_choose_date)
    TextView tv_choose_date;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_input_num)
    TextView tv_input_num;
    @BindView(R.id.ll_salary)
    LinearLayout ll_salary;
    @BindView(R.id.et_need_price)
    EditText et_need_price;
    @BindView(R.id.tv_salary_result)
    TextView tv_salary_result;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.tv_retry_notwork)
    TextView tv_retry_notwork;
    @BindView(R.id.tv_choose_type)
    TextView tv_choose_type;
    @BindView(R.id.tv_time_title)
    TextView tv_time_title;
    @BindView(R.id.tv_date_type)
    TextView tv_date_type;
    @BindView(R.id.startgubei_text)
    TextView startgubei_text;
    @BindView(R.id.tv_bsertitle)
    TextView tv_bsertitle;
    @BindView(R.id.tv_bserdesc)
    ExpandableTextView tv_bserdesc;
    @BindView(R.id.ll_start_location)
    LinearLayout ll_start_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    @BindView(R.id.ll_choose_time_list)
    LinearLayout ll_choose_time_list;
    @BindView(R.id.rv_choose_time_list)
    RecyclerView rv_choose_time_list;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.iv_price_add)
    ImageView iv_price_add;
    @BindView(R.id.iv_price_subtract)
    ImageView iv_price_subtract;

    private String cateId;
    private String cateName;
    private String isRestart;
    Unbinder unbinder;
    int radio = 1;//单选
    int multiSelect = 2;//多选
    int dropDown = 3;//下拉框
    /**
     * Location picked on the map screen, stored as lng, lat and adres JSON by onFragmentResult. It
     * stays null until the first successful pick.
     */
    JSONObject object;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Static, so one handler is shared by every instance of this fragment and replaced each time
     * onViewCreated runs. Messages reach whichever fragment created it last.
     */
    public static Handler hideHomeBarHanlder;
    /**
     * Demand id passed in through newInstance. getLastSelect treats an empty value or "0" as no
     * specific demand, and addNeed sends it back as nid.
     */
    private String nidStr;
    /**
     * Id of the row chosen in the single-choice $1 list for categories 8 to 11, or the id restored
     * by isNeedLast. addNeed sends it only when it is non-empty.
     */
    private String natpleStr;
    /**
     * JSON array of the chosen attribute ids. checkSelectAttr writes it just before addNeed reads
     * it.
     */
    private String attrdataStr;
    /**
     * Id of the chosen duration, as text. It is null until the duration picker confirms and is
     * cleared again by resetData. addNeed refuses to submit while it is empty.
     */
    private String durationStr;
    /**
     * Statistics message id fetched in onSupportVisible and consumed in onSupportInvisible. While
     * it is empty, nothing is logged.
     */
    private String msgidStr;
    /**
     * Gate for onBackPressedSupport. While false, back presses stay inside the fragment and show
     * the leave dialog. The dialogs set it to true before re-issuing back, so that press goes
     * through.
     */
    private boolean onback = false;

    private boolean isRelocation = false;//是否需要重新定位
    private boolean loadUrlSuccess = false;//是否成功加载地址数据
    /**
     * Boxed so that null means no location yet. getAddress or the location picker fills it, and
     * addNeed rejects null or 0.0 for either coordinate.
     */
    private Double latDouble;
    private Double lonDouble;
    private int unit = 0;// 服务单位：1 日工，3 月工，4 次工
    /**
     * Attribute model for the category, loaded by getDetail. The adapters, forecast,
     * checkSelectAttr and isNeedLast all share its ck flags as the single record of what is
     * selected.
     */
    GetAttrDataBean getAttrDataBean;
    private boolean isNeedLastSelect;
    private int duration;
    private int startdate;

    /**
     * Budget presets for the current category and unit, taken from Constants. It is rebuilt on
     * each hire-type or duration change and is used only to seed a default price from its middle
     * entry.
     */
    ArrayList<DemandPriceBean> budgetList = new ArrayList<>();
    /**
     * Payload list rebuilt from scratch on each submit tap by checkSelectAttr. It holds one entry
     * per attribute row, with the row id and the ids chosen in that row.
     */
    ArrayList<DemandPriceListBean> attrdata = new ArrayList<>();
    /**
     * Backing list of the per-visit start time rows for category 11. Its adapter is built over
     * this same list, so the code clears and refills it in place and then notifies, never
     * replacing it.
     */
    ArrayList<String> chooseTimeList = new ArrayList<>();


    /**
     * Packs the four arguments under the keys that onCreate reads back: "cateid", "name",
     * "isrestart" and "nid". The keys must match on both sides or the fields stay null. cateId
     * must not be null, since most handlers call cateId.equals on it.
     */
    public static AddNeedsFragment newInstance(String cateId,String catename,String isRestart,String nidStr) {
        Bundle args = new Bundle();
        AddNeedsFragment fragment = new AddNeedsFragment();
        args.putString("cateid", cateId);
        args.putString("name", catename);
        args.putString("isrestart", isRestart);
        args.putString("nid", nidStr);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was created through newInstance. Otherwise every
        // argument field stays null.
        if (getArguments() != null) {
            cateId = getArguments().getString("cateid");
            cateName = getArguments().getString("name");
            isRestart = getArguments().getString("isrestart");
            nidStr = getArguments().getString("nid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_add_needs, container, false);
        // Binding has to come before initData and setListener, because both dereference the
        // @BindView fields straight away.
        unbinder = ButterKnife.bind(this, view);
        initData();
        setListener();
        return view;
    }


    private void initData() {

        // Puts an input filter from EditInputFilerUtils on the detail address field, then writes
        // the category-specific headings built from cateName.
        EditInputFilerUtils.setEditTextInhibitInputSpeChat(et_address_detail);
        titleText.setText("找" + cateName);
        tv_choose_type.setText("选择" + cateName);
        tv_time_title.setText("您需要多长时间的" + cateName + "服务？");
    }

    /**
     * 判断输入的是否低于最低价格
     */
    private void isMinPrice(boolean showToast) {
        // This null check covers calls that arrive after the views are unbound. An empty field
        // counts as 0, so a cleared field is reset to the minimum. Example: with a minimum of
        // 3000, an entry of 2500 becomes 3000. The toast appears only when showToast is true,
        // which lets forecast clamp without a message.
        if(et_need_price == null){
            return;
        }
        int pirce;
        if (TextUtils.isEmpty(et_need_price.getText().toString())) {
            pirce = 0;
        } else {
            pirce = Integer.parseInt(et_need_price.getText().toString());
        }
        // minimumPirce() is 0 when no data is loaded or unit is not 1, 3 or 4. In that case only a
        // negative entry would be raised.
        if (pirce < minimumPirce()) {
            if (showToast){
                ToastUtils.showToast(getContext(), "工资再低就找不到阿姨啦！");
            }
            et_need_price.setText(String.valueOf(minimumPirce()));
        }
    }

    /**
     * 判断输入的是否高于最高价格
     */
    private void isMaxPrice() {
        if(et_need_price == null){
            return;
        }
        // Same parsing as isMinPrice: an empty field is read as 0. An entry above maxPirce() is
        // replaced by it, always with a toast. Example: with a maximum of 8000, an entry of 9000
        // becomes 8000.
        int pirce;
        if (TextUtils.isEmpty(et_need_price.getText().toString())) {
            pirce = 0;
        } else {
            pirce = Integer.parseInt(et_need_price.getText().toString());
        }
        if (pirce > maxPirce()) {
            ToastUtils.showToast(getContext(), "工资足够高啦，不用再加啦！");
            et_need_price.setText(String.valueOf(maxPirce()));
        }
    }

    private void setListener() {


        // Caps the remark at 30 characters. The TextWatcher below uses the same 30 to decide when
        // to blank the counter.
        new EditInputFilerUtils().setEditMaxLength(mContext, et_remark, 30);

        // On the keyboard's editor action, the entry is clamped into the minimum to maximum range.
        // Returning false leaves the event unconsumed, so the default editor action still runs.
        et_need_price.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                isMinPrice(true);
                isMaxPrice();
                return false;
            }
        });
        //减价格
        iv_price_subtract.setOnClickListener(v -> {
            // With an empty field there is nothing to step down from, so the tap is ignored.
            if (TextUtils.isEmpty(et_need_price.getText().toString())) {
                return;
            } else {
                int enterPrice = Integer.parseInt(et_need_price.getText().toString());
                // Steps down by subMinPirce() but never below minimumPirce(). Example with a
                // minimum of 3000 and a step of 500: 4000 becomes 3500, 3200 becomes 3000 because
                // 3200 - 500 is below 3000, and 3000 only shows the toast.
                if (enterPrice <= minimumPirce()) {
                    ToastUtils.showToast(getContext(), "工资再低就找不到阿姨啦！");
                    return;
                } else {
                    if (enterPrice - subMinPirce() < minimumPirce()) {
                        et_need_price.setText(String.valueOf(minimumPirce()));
                        return;
                    } else {
                        int price = enterPrice - subMinPirce();
                        et_need_price.setText(String.valueOf(price));
                    }
                }
            }
        });
        //加价格
        iv_price_add.setOnClickListener(v -> {
            // Steps up by addMaxPirce() first and lets isMaxPrice pull the result back. Example
            // with a maximum of 8000 and a step of 500: 7800 becomes 8300, then 8000 with a toast.
            // An empty field is ignored.
            if (TextUtils.isEmpty(et_need_price.getText().toString())) {
                return;
            } else {
                int price = Integer.parseInt(et_need_price.getText().toString()) + addMaxPirce();
                et_need_price.setText(String.valueOf(price));
                isMaxPrice();
            }
        });

        // Opens the map picker with no prior coordinates. The answer comes back through
        // onFragmentResult with request code POSITION.
        ll_start_location.setOnClickListener((View) -> {
            choseAdresNative("", "");
        });

        // Switching between short and long hire picks unit and the matching budget list, then
        // reveals the time and salary sections. It also clears the duration and date chosen
        // before, because the duration ids come from a unit-specific list.
        rg_hire_time.setOnCheckedChangeListener((radioGroup, id) -> {
            budgetList.clear();
               switch (id) {
                    case R.id.rb_short_time://天工

                        // Category 11 is billed per visit, so its short option uses the per-times
                        // unit instead of the day unit.
                        if (cateId.equals("11")) {
                            unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Times();
                        } else {
                            unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Day();
                        }
                        budgetList.addAll(Constants.INSTANCE.getDemandPriceList(cateId, unit));
                        break;
                    case R.id.rb_long_time://月工
                        budgetList.addAll(Constants.INSTANCE.getDemandPriceList(cateId, Constants.DATE_TYPE.INSTANCE.getServiceUnits_Month()));
                        unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Month();
                        break;
                }
                ll_time_later.setVisibility(View.VISIBLE);
                ll_salary.setVisibility(View.VISIBLE);
                resetData();
                // The salary question is worded by unit: 1 asks for a daily wage, 3 for a monthly
                // wage, 4 for a per-visit wage, and any other unit gets the generic wording.
                switch (unit) {
                    case 1:
                        tv_date_type.setText("您预计给" + cateName + "的日工资是？");
                        break;
                    case 3:
                        tv_date_type.setText("您预计给" + cateName + "的月工资是？");
                        break;
                    case 4:
                        tv_date_type.setText("您预计给" + cateName + "的次工资是？");
                        break;
                    default:
                        tv_date_type.setText("您预计给" + cateName + "的工资是？");
                        break;
                }

                // These category overrides run after the unit wording, so they take precedence.
                // Category 8 keeps the generic wording. Category 11 hides the salary block here,
                // and the duration picker shows it again once a visit count is confirmed.
                if (cateId.equals("8")) {
                    tv_date_type.setText("您预计给" + cateName + "的工资是？");
                }else  if (cateId.equals("11")) {
                    ll_salary.setVisibility(View.GONE);
                }
                // With at least four presets, the middle one seeds the price field: size 5 picks
                // index 2, and size 4 also picks index 2. forecast runs next and, for units 1, 3
                // and 4, overwrites the field with its own computed figure.
                if (budgetList.size() >= 4) {
                    int priceDefault = budgetList.get(budgetList.size() / 2).getId();
                    et_need_price.setText(String.valueOf(priceDefault));
                }
                forecast();
        });
        ll_choose_time.setOnClickListener((view) -> {

            // A hire type is needed first, because the duration list depends on unit. Category 8
            // hides the radio group and is let through without one.
            if (!(rb_short_time.isChecked() || rb_long_time.isChecked()||cateId.equals("8"))) {
                return;
            }

            // Durations are looked up by unit plus a flag saying whether cateId equals the
            // MATERNITY_MATRON identity from Constants. The ids and display strings are then split
            // into two parallel lists.
            ArrayList<DemandPriceBean> hireTimeList = Constants.INSTANCE.employeeDurationByUnit(unit,cateId.equals(Constants.IDENTITY_TYPE.INSTANCE.getMATERNITY_MATRON()));
            ArrayList<String> hireTimestring = new ArrayList<>();
            for (DemandPriceBean demandPriceBean : hireTimeList) {
                hireTimestring.add(demandPriceBean.getValue());
            }

            // options1 indexes both hireTimestring and hireTimeList. They were built in the same
            // order, so the shown label and the stored id stay aligned.
            OptionsPickerView pvPickerView = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
                        tv_choose_time.setText(hireTimestring.get(options1));
                        durationStr = String.valueOf(hireTimeList.get(options1).getId());
                        // Category 8 has no hire-type step, so its budget list is keyed by the
                        // chosen duration id and unit is fixed to the day unit here. The default
                        // price here needs more than four presets, whereas the radio handler
                        // accepts four or more.
                        if (cateId.equals("8")){
                            ll_salary.setVisibility(View.VISIBLE);
                            budgetList.clear();
                            budgetList.addAll(Constants.INSTANCE.getDemandPriceList(cateId, hireTimeList.get(options1).getId()));
                            unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Day();
                            if (budgetList.size() > 4){
                                int priceDefault = budgetList.get(budgetList.size() / 2).getId();
                                et_need_price.setText(String.valueOf(priceDefault));
                            }
                            tv_date_type.setText("您预计给" + cateName + "的工资是？");
                            forecast();
                        }else if (cateId.equals("11")) {
                            int times = hireTimeList.get(options1).getId();
                            chooseTimeList.clear();
                            for (int i = 1; i <= times; i++) {
                                chooseTimeList.add("");

                            }
                            rv_choose_time_list.getAdapter().notifyDataSetChanged();
                            ll_salary.setVisibility(View.VISIBLE);
                                // The budget list is fetched with unit as it stands before the
                                // next line sets the times unit. For category 11, the hire handler
                                // already set the times unit when refreshUI checked rb_short_time.
                                budgetList.clear();
                                budgetList.addAll(Constants.INSTANCE.getDemandPriceList(cateId, unit));
                                unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Times();
                                if (budgetList.size() > 4){
                                    int priceDefault = budgetList.get(budgetList.size() / 2).getId();
                                    et_need_price.setText(String.valueOf(priceDefault));
                                }
                            forecast();
                        }
                    })

                    .setSubmitColor(Color.parseColor("#FF0000"))//确定按钮文字颜色
                    .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                    .build();

            pvPickerView.setPicker(hireTimestring);
            pvPickerView.show();
            // Hides the soft keyboard so it does not cover the picker wheel.
            KeyboardUtils.hideSoftInput(_mActivity);
        });

        ll_choose_date.setOnClickListener((View) -> {
            // Categories 9 and 10 pick an urgency level instead of a date. The title goes into the
            // text and the level into the view's tag, from "40" for the first option down to "10"
            // for the last. addNeed sends that tag as begin_sort.
            if (cateId.equals("9") || cateId.equals("10")) {

                ArrayList<AddNeedStatusBean> needStatus = new ArrayList<>();
                needStatus.add(new AddNeedStatusBean("越快越好", "40"));
                needStatus.add(new AddNeedStatusBean("一周以内", "30"));
                needStatus.add(new AddNeedStatusBean("两周以内", "20"));
                needStatus.add(new AddNeedStatusBean("找到合适的就上户", "10"));

                ArrayList<String> needStatusString = new ArrayList<>();

                // These titles must match needStatus in the same order, because the picker index
                // selects the entry from needStatus.
                needStatusString.add("越快越好");
                needStatusString.add("一周以内");
                needStatusString.add("两周以内");
                needStatusString.add("找到合适的就上户");

                OptionsPickerView pvPickerView = new OptionsPickerBuilder(_mActivity, (options1, options2, options3, v) -> {
                    tv_choose_date.setText(String.valueOf(needStatus.get(options1).getTitle()));
                    tv_choose_date.setTag(String.valueOf(needStatus.get(options1).getLevel()));
                })
                        .setSubmitColor(Color.parseColor("#FF0000"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                        .build();
                pvPickerView.setPicker(needStatusString);
                pvPickerView.createDialog();
                pvPickerView.show();

            } else {
                // The other categories get a date wheel that starts on today and runs from today
                // to the same day one year later.
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
                Calendar endDate = Calendar.getInstance();
                endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
                // The later setType call on this builder, which shows only year, month and day,
                // replaces the earlier six-field setting.
                TimePickerView pvTime = new TimePickerBuilder(getActivity(), (date, v) -> {
                    // The format includes hour and minute even though only the date wheels are
                    // shown. addNeed sends this text as startdate.
                    SimpleDateFormat simpleDateFormatOne = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                    tv_choose_date.setText(simpleDateFormatOne.format(date));
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText("取消").setSubmitText("确定")
                        .setTitleSize(20)
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setSubmitColor(Color.parseColor("#FF0000"))//确定按钮文字颜色
                        .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                        .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                        .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
            }
            KeyboardUtils.hideSoftInput(_mActivity);

        });

        et_remark.addTextChangedListener(new TextWatcher() {
            private int maxLength=30;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length, except at exactly 30 characters (the limit), where it
                // shows nothing. Example: 12 characters shows "12", and 30 shows an empty counter.
                if (s != null){
                    String lengthValueStr;
                    if (s.length() != maxLength){
                        lengthValueStr = String.valueOf(s.length());
                    }else{
                        lengthValueStr = "";
                    }
                    tv_input_num.setText(lengthValueStr);
                }
            }
        });

        startgubei_text.setOnClickListener((v)->{
            // The submit button runs the full attribute check, then the login check, then
            // addNeed's field checks.
            checkSelectAttr();
        });
        tv_retry_notwork.setOnClickListener(view -> {
            // The retry button on the no-network panel restarts the whole load sequence from the
            // duplicate-demand check.
            getIsCanAddNeed();
        });
    }

    private void checkSelectAttr() {


        // Cleared first so that repeated submit taps do not duplicate entries from an earlier
        // attempt.
        attrdata.clear();
        // If the attribute request has not succeeded yet, there is nothing to send, so the submit
        // stops with a toast.
        if (getAttrDataBean == null || getAttrDataBean.getData() == null) {
            ToastUtils.show(getContext(), "数据未获取成功");
            return;
        }

        // Each $1 row becomes one DemandPriceListBean holding the row id and the ids of its
        // checked options. A row marked isreque == 1 with nothing chosen stops the whole submit.
        if (getAttrDataBean.getData().getData().get_$1() != null && getAttrDataBean.getData().getData().get_$1().size() != 0) {
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean bean : getAttrDataBean.getData().getData().get_$1()
            ) {
                boolean isChoose = false;
                DemandPriceListBean priceListBean = new DemandPriceListBean();
                priceListBean.setId(String.valueOf(bean.getId()));
                ArrayList<String> s = new ArrayList<>();
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean option : bean.getData()
                ) {
                    if (option.isCk()) {
                        isChoose = true;
                        s.add(option.getId());
                    }
                }
                if (bean.isCk()) { // categories 8-11: the row itself is the chosen type
                    isChoose = true;
                    s.add(String.valueOf(bean.getId()));
                }
                priceListBean.setValue(s);

                // The message for a missing required $1 row depends on the category. Categories
                // outside 7 to 11 hit the empty default and return without any toast.
                if (bean.getIsreque() == 1 && !isChoose) {
                    switch (cateId) {
                        case "7":
                            ToastUtils.show(getContext(), "请选择" + bean.getName());
                            break;
                        case "8":
                        case "9":
                        case "10":
                            ToastUtils.show(getContext(), "请选择住家类型");
                            break;
                        case "11":
                            ToastUtils.show(getContext(), "请选择胎育类型");
                            break;
                        default:
                            break;

                    }
                    return;
                }
                attrdata.add(priceListBean);
            }
        }

        // Groups $2 to $5 follow the same row pattern as $1, but a missing required row always
        // shows the same generic message.
        if (getAttrDataBean.getData().getData().get_$2() != null && getAttrDataBean.getData().getData().get_$2().size() != 0) {
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean bean : getAttrDataBean.getData().getData().get_$2()
            ) {
                boolean isChoose = false;
                DemandPriceListBean priceListBean = new DemandPriceListBean();
                priceListBean.setId(String.valueOf(bean.getId()));
                ArrayList<String> s = new ArrayList<>();
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean option : bean.getData()
                ) {
                    if (option.isCk()) {
                        isChoose = true;
                        s.add(option.getId());
                    }
                }
                priceListBean.setValue(s);
                if (bean.getIsreque() == 1 && !isChoose) {
                    ToastUtils.show(getActivity(), "请选择" + "必选项");
                    return;
                }
                attrdata.add(priceListBean);
            }
        }

        if (getAttrDataBean.getData().getData().get_$3() != null && getAttrDataBean.getData().getData().get_$3().size() != 0) {
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean bean : getAttrDataBean.getData().getData().get_$3()
            ) {
                boolean isChoose = false;
                DemandPriceListBean priceListBean = new DemandPriceListBean();
                priceListBean.setId(String.valueOf(bean.getId()));
                ArrayList<String> s = new ArrayList<>();

                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX option : bean.getData()
                ) {
                    if (option.isCk()) {
                        isChoose = true;
                        s.add(option.getId());
                    }
                }
                priceListBean.setValue(s);
                if (bean.getIsreque() == 1 && !isChoose) {
                    ToastUtils.show(getActivity(), "请选择" + "必选项");
                    return;
                }

                attrdata.add(priceListBean);
            }
        }


        if (getAttrDataBean.getData().getData().get_$4() != null && getAttrDataBean.getData().getData().get_$4().size() != 0) {
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean bean : getAttrDataBean.getData().getData().get_$4()
            ) {
                boolean isChoose = false;
                DemandPriceListBean priceListBean = new DemandPriceListBean();
                priceListBean.setId(String.valueOf(bean.getId()));
                ArrayList<String> s = new ArrayList<>();

                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean option : bean.getData()
                ) {
                    if (option.isCk()) {
                        isChoose = true;
                        s.add(option.getId());
                    }
                }
                priceListBean.setValue(s);
                if (bean.getIsreque() == 1 && !isChoose) {
                    ToastUtils.show(getActivity(), "请选择" + "必选项");
                    return;
                }

                attrdata.add(priceListBean);
            }
        }

        if (getAttrDataBean.getData().getData().get_$5() != null && getAttrDataBean.getData().getData().get_$5().size() != 0) {
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean bean : getAttrDataBean.getData().getData().get_$5()
            ) {
                boolean isChoose = false;
                DemandPriceListBean priceListBean = new DemandPriceListBean();
                priceListBean.setId(String.valueOf(bean.getId()));
                ArrayList<String> s = new ArrayList<>();

                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean option : bean.getData()
                ) {
                    if (option.isCk()) {
                        isChoose = true;
                        s.add(option.getId());
                    }
                }
                priceListBean.setValue(s);
                if (bean.getIsreque() == 1 && !isChoose) {
                    ToastUtils.show(getActivity(), "请选择" + "必选项");
                    return;
                }

                attrdata.add(priceListBean);
            }
        }
        // Serialized only after every group has passed its required-row check, since any failure
        // returned earlier.
        attrdataStr = GsonUtils.getGsonInstance().toJson(attrdata);
        // Guests are asked to log in first. The dialog callback reloads the user from AppConfig
        // into mLoginBean before addNeed, because addNeed reads id and uuid from it.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false) == false) {
            LoginTipDialog loginTipDialog = new LoginTipDialog(getActivity());
            loginTipDialog.show();
            loginTipDialog.setmItemsOnClick(new LoginTipDialog.ItemsOnClick() {

                @Override
                public void itemsOnClick(int position) {
                    AppConfig appConfig = AppConfig.getAppConfig(mContext);
                    mLoginBean = appConfig.getUser();
                    addNeed();
                }
            });

        } else {
            addNeed();
        }

    }


    @SuppressLint("HandlerLeak")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records an analytics event each time this page's view is created.
        MobclickAgent.onEvent(mContext, "fbxuqiu_ye");
        // The handler is recreated with each view. onFragmentResult sends message 1 after a
        // location pick. Any other what value falls through the switch.
        hideHomeBarHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (object != null) {
                            object.toString();
                        }

                        break;
                }
            }
        };
        // With keyboard handling enabled, the listener hides the submit text while the soft
        // keyboard is up and shows it again when the keyboard closes.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.WHITE) //导航栏颜色，不写默认黑色
                .keyboardEnable(true)
                .setOnKeyboardListener((isPopup,keyboardHeight)->{
                    if(isPopup){
                        if(startgubei_text != null){
                            startgubei_text.setVisibility(View.GONE);
                        }
                    }else{
                        if(startgubei_text != null){
                            startgubei_text.setVisibility(View.VISIBLE);
                        }
                        // When the keyboard closes, the price may just have been typed, so it is
                        // clamped into range, but only while the salary block is visible.
                        if(ll_salary!=null && ll_salary.getVisibility()== View.VISIBLE){
                            isMinPrice(true);
                            isMaxPrice();
                        }
                    }
                })
                .init();

        // The layout manager is set before setAdapter attaches the per-visit time list, which
        // starts empty.
        rv_choose_time_list.setLayoutManager(new LinearLayoutManager(_mActivity));
        setAdapter();

    }

    private void setAdapter() {
        CommonAdapter<String> chooseTimeListAdapter = new CommonAdapter<String>(getActivity(), chooseTimeList, R.layout.item_choose_time) {
            @Override
            public void convert(ViewHolder holder, String o) {
                // The rows hold empty strings, so the date label starts blank. The label is built
                // from the adapter position: position 0 reads 第1次上户时间.
                holder.setText(R.id.tv_item, "第" + (holder.getAdapterPosition() + 1) + "次上户时间");
                holder.setText(R.id.tv_item_date, chooseTimeList.get(holder.getAdapterPosition()));
            }
        };
        rv_choose_time_list.setAdapter(chooseTimeListAdapter);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The first request starts here instead of in onCreateView, so it runs once the enter
        // animation has finished.
        getIsCanAddNeed();
    }


    @OnClick(R.id.public_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.public_back) {
            // With a network and loadUrlSuccess set, the button posts message 2 to the handler.
            // Otherwise it asks for confirmation before leaving.
            if (NetWorkUtils.isNetworkConnected(mContext) && loadUrlSuccess) {
                hideHomeBarHanlder.sendEmptyMessage(2);
            } else {
                showBackDialog();
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press. While onback is false, the leave dialog is shown
        // and the press is consumed. Once a dialog button sets onback and calls onBackPressed
        // again, this returns false and the default back handling runs.
        if (onback == false) {
            showBackDialog();
        }
        return onback == true ? false : true;
    }

    private void getIsCanAddNeed() {
        // Without a network, the retry panel is shown and nothing is requested.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            ll_no_network.setVisibility(View.VISIBLE);
            return;
        } else {
            ll_no_network.setVisibility(View.GONE);
        }

        // Guests skip the duplicate-demand check and go straight to loading the form.
        if (!HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            getDetail(cateId);
            return;
        }


        final HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("cateid", cateId);
        // sign is computed over the map after the other three fields are in, so it has to be the
        // last field added.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.CHECK_MATCH_NEEDS, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取雇吧阿姨", response.toString());
                GetCheckMatchNeedsBean matchNeedsBean = GsonUtils.getInstance().parseJson(response, GetCheckMatchNeedsBean.class);
                // A data id of "0" means no demand is currently matching in this category, so the
                // form loads. Any other id opens showAddNeedDialog instead of the form.
                if (matchNeedsBean.getStatus() == UrlAddress.SUCCESS_CODE && matchNeedsBean.getResult() == 1) {

                    if (matchNeedsBean.getData().getId().equals("0")) {
                        getDetail(cateId);
                    } else {
                        showAddNeedDialog(matchNeedsBean.getData().getId());

                    }
                } else {
                    // On a non-success reply or a network failure, the form still loads and the
                    // server or error message is shown.
                    getDetail(cateId);
                    ToastUtils.show(mContext,matchNeedsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                getDetail(cateId);
                ToastUtils.show(mContext,throwable.getMessage());
            }
        });
    }


    private void showAddNeedDialog(String nid) {

        // Shown when a demand in this category is already being matched. "去看看" opens
        // NeedMatchingFragment for that demand, and "取消" sets onback and leaves the page.
        new DialogUtils(mContext).builder()
                .setTitle("温馨提示")
                .setMsg("同一分类下不能发布多个需求,请查看正在匹配的需求")
                .setMakesureButton("去看看", (view) -> {
                    // 跳到正在匹配的需求页面
                    Bundle args = new Bundle();
                    // NeedMatchingFragment reads these three keys, the same ones uploadData sends
                    // after a successful submit.
                    args.putString("nid", nid);
                    args.putString("catename", cateName);
                    args.putString("cateid", cateId);
                    AddNeedsFragment.this.start(NeedMatchingFragment.Companion.newInstance(args));
                })
                .setCancleButton("取消", (view) -> {
                    onback = true;
                    AddNeedsFragment.this._mActivity.onBackPressed();
                })
                .show();
    }

    private void showBackDialog() {
        // "离开" is wired to the cancel slot and leaves through onBackPressed with onback set. "取消"
        // sits in the confirm slot with an empty handler, so it only closes the dialog.
        new DialogUtils(mContext).builder()
                .setTitle("提示")
                .setMsg("需求尚未发布，确定离开吗？")
                .setCancleButton("离开", (view) -> {
                    onback = true;
                    AddNeedsFragment.this._mActivity.onBackPressed();
                })
                .setMakesureButton("取消", (view) -> {

                })
                .show();
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker leaves the previous location
        // untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case POSITION:
                    // The result bundle must carry "lon", "lat" and "address". The same values go
                    // into the JSON object, into the coordinate fields and onto the location
                    // label.
                    object = new JSONObject();
                    try {
                        object.put("lng", data.getDouble("lon"));
                        object.put("lat", data.getDouble("lat"));
                        object.put("adres", data.getString("address"));
                        LogUtils.e("位置location", object.toString());
                        // The coordinates are also kept in latDouble and lonDouble, which addNeed
                        // validates and sends.
                        latDouble = data.getDouble("lat");
                        lonDouble = data.getDouble("lon");
                        tv_location.setText(data.getString("address"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hideHomeBarHanlder.sendEmptyMessage(1);
                    break;
            }
        }
    }


    /**
     * 打开地图选择服务地址
     */
    private void choseAdresNative(String lat, String log) {
        // When lat and log are both empty, the picker opens at (0, 0). Otherwise both strings are
        // parsed and passed with log first, then lat.
        if (TextUtils.isEmpty(lat) && TextUtils.isEmpty(log)) {
            LocationFragment locationFragment = LocationFragment.newInstance(0, 0);
            startForResult(locationFragment, POSITION);
        } else {
            LocationFragment locationFragment = LocationFragment.newInstance(Double.parseDouble(log), Double.parseDouble(lat));
            startForResult(locationFragment, POSITION);
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, the user is reloaded from AppConfig. For
        // logged-in users in categories 7 to 11, a statistics message id is fetched with a fixed
        // per-category key.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            if (cateId.equals("9")) {
                msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79ad715328d0203900002b");
            } else if (cateId.equals("7")) {
                msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef4e65328d0e43e00002a");
            } else if (cateId.equals("8")) {
                msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef5745328d0e43e00002d");
            } else if (cateId.equals("10")) {
                msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef62f5328d0d03700002b");
            } else if (cateId.equals("11")) {
                msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef6a35328d0d03700002e");
            }
        }

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // On leaving view, the same per-category key is logged with the id fetched in
        // onSupportVisible. Nothing is logged while msgidStr is empty.
        if (!TextUtils.isEmpty(msgidStr)) {
            if (cateId.equals("9")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79ad715328d0203900002b", msgidStr);
            } else if (cateId.equals("7")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef4e65328d0e43e00002a", msgidStr);
            } else if (cateId.equals("8")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef5745328d0e43e00002d", msgidStr);
            } else if (cateId.equals("10")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef62f5328d0d03700002b", msgidStr);
            } else if (cateId.equals("11")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d7ef6a35328d0d03700002e", msgidStr);
            }
        }
    }

    private void getDetail(String cateId) {
        // This view can be unbound by the time the method runs from an asynchronous callback,
        // hence the null check before touching it.
        if (ll_no_network != null) {
            if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                ll_no_network.setVisibility(View.VISIBLE);
                return;
            } else {
                ll_no_network.setVisibility(View.GONE);
            }
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("cateid", cateId);
        // The city comes from the stored cityadid and falls back to "1" when that is empty. The
        // sign is added after both fields.
        if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "cityadid"))) {
            map.put("cityid", HelpUtils.getString(mContext, "cityadid"));
        } else {
            map.put("cityid", "1");
        }
        map.put("sign", SignUtil.getInstance().getSign(map));
        LogUtils.e("mHashMap_获取保洁分类价格接口", map.toString());
        // Each request opens the loading dialog, and its callbacks close it. On success,
        // getLastSelect and getAddress each open it again for their own requests.
        showDialog();
        HttpUtils.post(mContext, UrlAddress.GET_ATTRDATA, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String s) {
                super.onSuccess(statusCode, s);
                LogUtils.e("content获取保洁分类价格接口", s.toString());
                JSONObject object = null;
                try {
                    object = new JSONObject(s.toString());
                    // On success, the parsed model is stored before refreshUI builds adapters over
                    // it. Then the last demand and the saved address are requested. Any other
                    // status, or unparsable JSON, only closes the dialog.
                    if (object.getInt("status") == UrlAddress.SUCCESS_CODE && object.getInt("result") == 1) {
                        getAttrDataBean = GsonUtils.getInstance().parseJson(s, GetAttrDataBean.class);
                        refreshUI(getAttrDataBean);
                        getLastSelect(getAttrDataBean);
                        getAddress();
                    } else {
                        dismissDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // On failure, a lost connection shows the retry panel. In every case the loading
                // dialog is closed.
                if (ll_no_network != null) {
                    if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                        ll_no_network.setVisibility(View.VISIBLE);
                        dismissDialog();
                        return;
                    } else {
                        ll_no_network.setVisibility(View.GONE);
                    }
                }
                dismissDialog();
            }
        });
    }

    /**
     * 刷新界面数据
     */
    private void refreshUI(GetAttrDataBean initDataBean) {
        // The title and description arrive as HTML and are rendered through Utils.fromHtml.
        tv_bsertitle.setText(Utils.fromHtml(initDataBean.getData().getBsertitle()));
        tv_bserdesc.setText(Utils.fromHtml(initDataBean.getData().getBserdesc()));

        // modid：1 月工，2 日工，3 次工，其余不设服务单位
        int modid = initDataBean.getData().getModid();
        // unit drives every price helper below. Example: modid 2 gives the day unit. Any other
        // modid sets 0, and then the helpers return 0 and forecast writes no estimate.
        switch (modid) {
            case 1:
                unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Month();
                break;
            case 2:
                unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Day();
                break;
            case 3:
                unit = Constants.DATE_TYPE.INSTANCE.getServiceUnits_Times();
                break;
            default:
                unit = 0;
                break;
        }

        // Hidden by default. Categories 7 to 11 show it again, each with its own heading.
        tv_type_one_title.setVisibility(View.GONE);

        // Per-category layout: 7 and 9 hide the later time section, 8 and 11 hide the hire-type
        // radios, and 11 also checks short hire. Checking it runs the radio listener, which sets
        // the per-visit unit, shows the time section and recomputes the estimate.
        switch (cateId) {
            case "7":
                tv_type_one_title.setVisibility(View.VISIBLE);
                tv_type_one_title.setText("被护理人信息");
                tv_type_two_title.setText("陪护信息填写");
                ll_time_later.setVisibility(View.GONE);
                break;
            case "8":
                tv_type_one_title.setVisibility(View.VISIBLE);
                tv_type_one_title.setText("您需要" + cateName + "住在家里吗？");
                tv_mandatory.setVisibility(View.VISIBLE);
                tv_type_two_title.setText("宝宝信息填写");
                rg_hire_time.setVisibility(View.GONE);
                tv_choose_date_hint.setText("选择预产期");
                break;
            case "9":
                tv_type_one_title.setVisibility(View.VISIBLE);
                tv_type_one_title.setText("您需要" + cateName + "住在家里吗？");
                tv_mandatory.setVisibility(View.VISIBLE);
                tv_type_two_title.setText("您需要" + cateName + "做什么？");
                ll_time_later.setVisibility(View.GONE);
                tv_choose_date_hint.setText("您期望的上户时间");
                break;
            case "10":
                tv_type_one_title.setVisibility(View.VISIBLE);
                tv_type_one_title.setText("您需要" + cateName + "住在家里吗？");
                tv_mandatory.setVisibility(View.VISIBLE);
                tv_type_two_title.setText("宝宝信息填写");
                ll_time_later.setVisibility(View.GONE);
                tv_choose_date_hint.setText("您期望的上户时间");
                break;
            case "11":
                tv_type_one_title.setVisibility(View.VISIBLE);
                tv_type_one_title.setText("胎育类型");
                tv_mandatory.setVisibility(View.VISIBLE);
                rg_hire_time.setVisibility(View.GONE);
                rb_short_time.setChecked(true);
                break;
        }

        rv_type_one.setLayoutManager(new LinearLayoutManager(getActivity()));
        switch (cateId) {
            case "7":
                // Category 7 shows each $1 row as a titled grid of options, four per line, each
                // with its own inner adapter.
                CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean> attrOneAdapter = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean>(getActivity(), initDataBean.getData().getData().get_$1(), R.layout.item_demand_wheel) {
                    @Override
                    public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean dataOneBean) {
                        holder.setText(R.id.tv_type, dataOneBean.getName());
                        RecyclerView rv_content = holder.getView(R.id.rv_content);
                        rv_content.setLayoutManager(new GridLayoutManager(_mActivity, 4));
                        CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean> attrTwoAdapter = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean>(getActivity(), dataOneBean.getData(), R.layout.item_child_multi_type) {
                            @Override
                            public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean optionDataBean) {
                                holder.setText(R.id.tv_content, optionDataBean.getName());
                                // Checked and unchecked options are given different color
                                // arguments for the item background.
                                if (optionDataBean.isCk()) {
                                    holder.setLinearLayoutBackgroud(R.id.ll_all, Color.WHITE, Color.RED, 1);
                                } else {
                                    holder.setLinearLayoutBackgroud(R.id.ll_all, Color.RED, Color.RED, 1);
                                }
                            }
                        };
                        rv_content.setAdapter(attrTwoAdapter);

                        attrTwoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean>() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean demandAttrBean, int position) {
                                // Single choice per row: every option of the row whose id equals
                                // the clicked row's id is unchecked, then the clicked option is
                                // checked. Other rows keep their choices. Only this row's inner
                                // adapter is notified, then forecast recomputes the estimate.
                                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean bean : initDataBean.getData().getData().get_$1()
                                ) {
                                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean option : bean.getData()
                                    ) {
                                        if (bean.getId() == dataOneBean.getId()) {
                                            option.setCk(false);
                                        }
                                    }
                                }
                                demandAttrBean.setCk(true);
                                attrTwoAdapter.notifyDataSetChanged();

                                forecast();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean dataBean, int position) {
                                return false;
                            }
                        });
                    }
                };
                rv_type_one.setAdapter(attrOneAdapter);
                break;

            case "8":
            case "9":
            case "10":
            case "11":

                // Categories 8 to 11 show $1 as a flat radio list in which the row itself is the
                // choice, shown with its name and description.
                CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean> attrType = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean>(getActivity(), initDataBean.getData().getData().get_$1(), R.layout.item_demand_type) {
                    @Override
                    public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean dataOneBean) {
                        holder.setText(R.id.rb_qty, dataOneBean.getName());
                        holder.setText(R.id.rb_price, dataOneBean.getDescription());
                        if (dataOneBean.isCk()) {
                            holder.setRadioChecked(R.id.ellipse_1, true);
                        } else {
                            holder.setRadioChecked(R.id.ellipse_1, false);

                        }
                        holder.setLinearLayoutBackgroud(R.id.ll_item, true, Color.RED);
                    }
                };
                rv_type_one.setAdapter(attrType);
                attrType.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean>() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean optionDataBean, int position) {
                        // Here the choice spans the whole $1 list, so exactly one entry stays
                        // checked. The flag is set on the _$1Bean itself (checkSelectAttr sends it), and natple
                        // carries its id.
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean value : initDataBean.getData().getData().get_$1()) {
                            value.setCk(false);
                        }
                        optionDataBean.setCk(true);
                        natpleStr = String.valueOf(optionDataBean.getId());
                        attrType.notifyDataSetChanged();
                        forecast();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean optionDataBean, int position) {
                        return false;
                    }
                });

                break;

        }


        rv_type_two.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Group $2 is hidden for 11, single choice per row for 7, and a grid of independent
        // toggles, three per line, for 8 to 10.
        switch (cateId) {
            case "11": //胎育类型
                ll_type_two.setVisibility(View.GONE);
                break;
            case "7":
                CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean> typeTwo = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean>(getActivity(), initDataBean.getData().getData().get_$2(), R.layout.item_demand_wheel) {
                    @Override
                    public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean dataOneBean) {
                        holder.setText(R.id.tv_type, dataOneBean.getName());
                        RecyclerView rv_content = holder.getView(R.id.rv_content);
                        rv_content.setLayoutManager(new GridLayoutManager(_mActivity, 4));
                        CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean> attrTwoAdapter = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean>(getActivity(), dataOneBean.getData(), R.layout.item_child_multi_type) {
                            @Override
                            public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean optionDataBean) {
                                holder.setText(R.id.tv_content, optionDataBean.getName());
                                if (optionDataBean.isCk()) {
                                    holder.setLinearLayoutBackgroud(R.id.ll_all, Color.WHITE, Color.RED, 1);
                                } else {
                                    holder.setLinearLayoutBackgroud(R.id.ll_all, Color.RED, Color.RED, 1);
                                }
                            }
                        };
                        rv_content.setAdapter(attrTwoAdapter);

                        attrTwoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean>() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean demandAttrBean, int position) {
                                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean bean : initDataBean.getData().getData().get_$2()
                                ) {
                                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean option : bean.getData()
                                    ) {
                                        // Same single-choice-per-row rule as the category 7
                                        // handler for $1.
                                        if (bean.getId() == dataOneBean.getId()) {
                                            option.setCk(false);
                                        }
                                    }
                                }
                                demandAttrBean.setCk(true);
                                attrTwoAdapter.notifyDataSetChanged();

                                forecast();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean, int position) {
                                return false;
                            }
                        });
                    }
                };
                rv_type_two.setAdapter(typeTwo);
                break;
            case "8":
            case "9":
            case "10":
                CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean> typeTwo1 = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean>(getActivity(), initDataBean.getData().getData().get_$2(), R.layout.item_demand_category_more_check) {
                    @Override
                    public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean demandOptionBean) {
                        holder.setText(R.id.tv_category_title, demandOptionBean.getName(demandOptionBean.getMaxselect()));
                        RecyclerView rv_check_option = holder.getView(R.id.rv_check_option);
                        rv_check_option.setLayoutManager(new GridLayoutManager(_mActivity, 3));
                        CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean> adapter = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean>(getActivity(), demandOptionBean.getData(), R.layout.item_demand_category_check_content) {
                            @Override
                            public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean dataBean) {
                                if (dataBean.isCk()) {
                                    holder.setLinearLayoutBackgroud(R.id.ll_content, Color.WHITE, Color.RED, getResources().getDimension(R.dimen.x2));
                                } else {
                                    holder.setLinearLayoutBackgroud(R.id.ll_content, Color.RED, Color.RED, getResources().getDimension(R.dimen.x2));
                                }
                                holder.setText(R.id.tv_demand_content, dataBean.getName());
                            }
                        };
                        rv_check_option.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean>() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean demandOptionMoreDataBean, int position) {
                                // Options toggle independently here, so a row can end up with
                                // several checked options or none.
                                demandOptionMoreDataBean.setCk(!demandOptionMoreDataBean.isCk());
                                adapter.notifyDataSetChanged();

                                forecast();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean demandOptionMoreDataBean, int position) {
                                return false;
                            }
                        });
                    }
                };
                rv_type_two.setAdapter(typeTwo1);
                break;
        }


        // Group $3 is hidden for 9. For the other categories it is a grid of independent toggles,
        // three per line.
        switch (cateId) {
            case "9":
                ll_type_three.setVisibility(View.GONE);
                break;
            case "11":
            case "7":
            case "8":
            case "10":
                rv_type_three.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_type_three.setAdapter(new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean>(getActivity(), initDataBean.getData().getData().get_$3(), R.layout.item_demand_type_three) {
                    @Override
                    public void convert(ViewHolder viewHolder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean demandOptionBean) {
                        viewHolder.setText(R.id.tv_type_title, demandOptionBean.getName(demandOptionBean.getMaxselect()));
                        RecyclerView rv_type_item = viewHolder.getView(R.id.rv_type_item);
                        rv_type_item.setLayoutManager(new GridLayoutManager(_mActivity, 3));
                        CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX> adapter = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX>(getActivity(), demandOptionBean.getData(), R.layout.item_demand_category_check_content) {
                            @Override
                            public void convert(ViewHolder viewHolder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX demandOptionDataBean) {
                                if (demandOptionDataBean.isCk()) {
                                    viewHolder.setLinearLayoutBackgroud(R.id.ll_content, Color.WHITE, Color.RED, getResources().getDimension(R.dimen.x2));
                                } else {
                                    viewHolder.setLinearLayoutBackgroud(R.id.ll_content, Color.RED, Color.RED, getResources().getDimension(R.dimen.x2));
                                }
                                viewHolder.setText(R.id.tv_demand_content, demandOptionDataBean.getName());
                            }
                        };
                        rv_type_item.setAdapter(adapter);
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX>() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX optionDataBeanX, int position) {
                                // Same independent toggle as in group $2; every tap flips the
                                // option and recomputes the estimate.
                                optionDataBeanX.setCk(!optionDataBeanX.isCk());
                                adapter.notifyDataSetChanged();

                                forecast();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX optionDataBeanX, int position) {
                                return false;
                            }
                        });

                    }
                });
                break;
        }

        rv_type_four.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 在$4里面设置默认选择
        if (initDataBean.getData().getData().get_$4().size() != 0) {
            // Any $4 row with no checked option gets its first option checked, so every non-empty
            // row starts with one choice and passes the required-row check.
            for (int i = 0; i < initDataBean.getData().getData().get_$4().size(); i++) {
                boolean isSelect = false;
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean dataBean : initDataBean.getData().getData().get_$4().get(i).getData()) {
                    if (dataBean.isCk()) {
                        isSelect = true;
                        break;
                    }
                }
                if (isSelect == false) {
                    if (initDataBean.getData().getData().get_$4().get(i).getData().size() != 0) {
                        initDataBean.getData().getData().get_$4().get(i).getData().get(0).setCk(true);
                    }
                }
            }
        }
        rv_type_four.setAdapter(new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean>(getActivity(), initDataBean.getData().getData().get_$4(), R.layout.item_demand_type_four) {
            @Override
            public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean dataTwoBean) {
                holder.setText(R.id.tv_four_title, dataTwoBean.getName());
                RecyclerView rv_four_content = holder.getView(R.id.rv_four_content);
                rv_four_content.setLayoutManager(new GridLayoutManager(_mActivity, 4));
                // $4 options are shown four per line and are single choice per row, like the
                // category 7 rows of $1.
                CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean> typeFourAdapter = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean>(getActivity(), dataTwoBean.getData(), R.layout.item_child_multi_type) {
                    @Override
                    public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean optionDataBean) {
                        holder.setText(R.id.tv_content, optionDataBean.getName());
                        if (optionDataBean.isCk()) {
                            holder.setLinearLayoutBackgroud(R.id.ll_all, Color.WHITE, Color.YELLOW, 1);
                        } else {
                            holder.setLinearLayoutBackgroud(R.id.ll_all, Color.YELLOW, Color.YELLOW, 1);
                        }
                    }
                };
                rv_four_content.setAdapter(typeFourAdapter);
                typeFourAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean>() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean optionDataBean, int position) {
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean bean : initDataBean.getData().getData().get_$4()
                        ) {
                            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean option : bean.getData()
                            ) {
                                // Only the options of the clicked option's row are cleared,
                                // matched by row id.
                                if (bean.getId() == dataTwoBean.getId()) {
                                    option.setCk(false);
                                }
                            }
                        }
                        optionDataBean.setCk(true);
                        typeFourAdapter.notifyDataSetChanged();

                        forecast();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean dataBean, int position) {
                        return false;
                    }
                });
            }
        });

        // 在$5里面设置默认选择
        if (initDataBean.getData().getData().get_$5().size() != 0) {
            // Same default as for $4: an unchosen, non-empty $5 row gets its first option checked.
            for (int i = 0; i < initDataBean.getData().getData().get_$5().size(); i++) {
                boolean isSelect = false;
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean dataBean : initDataBean.getData().getData().get_$5().get(i).getData()) {
                    if (dataBean.isCk()) {
                        isSelect = true;
                        break;
                    }
                }
                if (isSelect == false) {
                    if (initDataBean.getData().getData().get_$5().get(i).getData().size() != 0) {
                        initDataBean.getData().getData().get_$5().get(i).getData().get(0).setCk(true);
                    }
                }
            }
        }
        rv_type_five.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 与type_four使用同一布局
        rv_type_five.setAdapter(new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean>(getActivity(), initDataBean.getData().getData().get_$5(), R.layout.item_demand_type_four) {
            @Override
            public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean dataTwoBean) {
                holder.setText(R.id.tv_four_title, dataTwoBean.getName());
                RecyclerView rv_four_content = holder.getView(R.id.rv_four_content);
                rv_four_content.setLayoutManager(new GridLayoutManager(_mActivity, 4));
                CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean> typeFourAdapter = new CommonAdapter<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean>(getActivity(), dataTwoBean.getData(), R.layout.item_child_multi_type) {
                    @Override
                    public void convert(ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean optionDataBean) {
                        holder.setText(R.id.tv_content, optionDataBean.getName());
                        if (optionDataBean.isCk()) {
                            holder.setLinearLayoutBackgroud(R.id.ll_all, Color.WHITE, Color.YELLOW, 1);
                        } else {
                            holder.setLinearLayoutBackgroud(R.id.ll_all, Color.YELLOW, Color.YELLOW, 1);
                        }
                    }
                };
                rv_four_content.setAdapter(typeFourAdapter);
                typeFourAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean>() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean optionDataBean, int position) {
                        // Single choice per row, matched by row id, as in group $4.
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean bean : initDataBean.getData().getData().get_$5()
                        ) {
                            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean option : bean.getData()
                            ) {
                                if (bean.getId() == dataTwoBean.getId()) {
                                    option.setCk(false);
                                }
                            }
                        }
                        optionDataBean.setCk(true);
                        typeFourAdapter.notifyDataSetChanged();

                        forecast();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean dataBean, int position) {
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the salary estimate from the checked options of all five groups plus the category's
     * default price. It writes the result into the price field and the range label according to
     * unit, then clamps the field, with no toast on the low side.
     */
    final void forecast() {
        int totalPrice = 0;
        int totalUnitPrice = 0;
        if (getAttrDataBean != null && getAttrDataBean.getData() != null) {
            if (getAttrDataBean.getData().getData().get_$1() != null && getAttrDataBean.getData().getData().get_$1().size() != 0) {

                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean bean : getAttrDataBean.getData().getData().get_$1()
                ) {
                    // is_plus "1" adds every checked option, and any other value adds only the
                    // dearest one through sortPrice. Example: checked options priced 300 and 500
                    // add 800 when additive and 500 otherwise.
                    if (bean.getIs_plus().equals("1")) {
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean option : bean.getData()
                        ) {
                            if (option.isCk()) {
                                totalPrice += option.getPrice();
                                totalUnitPrice += option.getUnits_price();
                            }
                        }
                    } else {

                        ArrayList<Integer> controlPrice = new ArrayList<>();
                        ArrayList<Integer> controlUnitPrice = new ArrayList<>();
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean option : bean.getData()
                        ) {
                            if (option.isCk()) {
                                // Prices are cast to int before comparison, which drops any
                                // fraction.
                                controlPrice.add((int) option.getPrice());
                                controlUnitPrice.add((int) option.getUnits_price());
                            }
                        }
                        totalPrice += sortPrice(controlPrice);
                        totalUnitPrice += sortPrice(controlUnitPrice);
                    }
                }


            }


            if (getAttrDataBean.getData().getData().get_$2() != null && getAttrDataBean.getData().getData().get_$2().size() != 0) {

                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean bean : getAttrDataBean.getData().getData().get_$2()
                        ) {
                    // Group $2 uses the same additive or dearest-only rule as $1.
                    if (bean.getIs_plus().equals("1")) {
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean option : bean.getData()
                        ) {
                            if (option.isCk()) {
                                totalPrice += option.getPrice();
                                totalUnitPrice += option.getUnits_price();
                            }
                        }
                    } else {

                        ArrayList<Integer> controlPrice = new ArrayList<>();
                        ArrayList<Integer> controlUnitPrice = new ArrayList<>();
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean option : bean.getData()
                        ) {
                            if (option.isCk()) {
                                controlPrice.add((int) option.getPrice());
                                controlUnitPrice.add((int) option.getUnits_price());
                            }
                        }
                        totalPrice += sortPrice(controlPrice);
                        totalUnitPrice += sortPrice(controlUnitPrice);
                    }
                }
            }
            if (getAttrDataBean.getData().getData().get_$3() != null && getAttrDataBean.getData().getData().get_$3().size() != 0) {

                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean bean : getAttrDataBean.getData().getData().get_$3()
                ) {
                    // Group $3 uses the same rule.
                    if (bean.getIs_plus().equals("1")) {
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX option : bean.getData()
                        ) {

                            if (option.isCk()) {
                                totalPrice += option.getPrice();
                                totalUnitPrice += option.getUnits_price();
                            }
                        }
                    } else {

                        ArrayList<Integer> controlPrice = new ArrayList<>();
                        ArrayList<Integer> controlUnitPrice = new ArrayList<>();
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX option : bean.getData()
                        ) {
                            if (option.isCk()) {
                                controlPrice.add((int) option.getPrice());
                                controlUnitPrice.add((int) option.getUnits_price());
                            }
                        }
                        totalPrice += sortPrice(controlPrice);
                        totalUnitPrice += sortPrice(controlUnitPrice);
                    }
                }
            }
            if (getAttrDataBean.getData().getData().get_$4() != null && getAttrDataBean.getData().getData().get_$4().size() != 0) {
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean bean : getAttrDataBean.getData().getData().get_$4()
                ) {
                    // Group $4 uses the same rule; its defaults from refreshUI count as checked.
                    if (bean.getIs_plus().equals("1")) {
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean option : bean.getData()
                        ) {

                            if (option.isCk()) {
                                totalPrice += option.getPrice();
                                totalUnitPrice += option.getUnits_price();
                            }
                        }
                    } else {

                        ArrayList<Integer> controlPrice = new ArrayList<>();
                        ArrayList<Integer> controlUnitPrice = new ArrayList<>();
                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean option : bean.getData()
                        ) {
                            if (option.isCk()) {
                                controlPrice.add((int) option.getPrice());
                                controlUnitPrice.add((int) option.getUnits_price());
                            }
                        }
                        totalPrice += sortPrice(controlPrice);
                        totalUnitPrice += sortPrice(controlUnitPrice);
                    }
                }
            }

        if (getAttrDataBean.getData().getData().get_$5() != null && getAttrDataBean.getData().getData().get_$5().size() != 0) {
            for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean bean : getAttrDataBean.getData().getData().get_$5()
            ) {
                // Group $5 uses the same rule.
                if (bean.getIs_plus().equals("1")) {
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean option : bean.getData()
                    ) {

                        if (option.isCk()) {
                            totalPrice += option.getPrice();
                            totalUnitPrice += option.getUnits_price();
                        }
                    }
                } else {

                    ArrayList<Integer> controlPrice = new ArrayList<>();
                    ArrayList<Integer> controlUnitPrice = new ArrayList<>();
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean option : bean.getData()
                    ) {
                        if (option.isCk()) {
                            controlPrice.add((int) option.getPrice());
                            controlUnitPrice.add((int) option.getUnits_price());
                        }
                    }
                    totalPrice += sortPrice(controlPrice);
                    totalUnitPrice += sortPrice(controlUnitPrice);
                }
            }
        }

            // The price bucket serves the monthly unit, and units_price serves the day and
            // per-visit units. Each adds its own default_price. Example: a default of 4000 plus
            // 800 from options gives tempResult 4800.
            int tempResult = (int) (totalPrice + getAttrDataBean.getData().getPrice().getDefault_price());
            int utempResult = (int) (totalUnitPrice + getAttrDataBean.getData().getUnits_price().getDefault_price());
            // The range runs from the result minus estimate_min_price to the result plus
            // estimate_max_price. Example: utempResult 200 with 20 and 30 shows 180元-230元. Below
            // min_price the range is centred on min_price instead, while the field gets the lower
            // figure and isMinPrice raises it below. Other units write nothing.
            switch (unit) {
                case 1:
                    et_need_price.setText(String.valueOf(utempResult));
                    if (utempResult >= getAttrDataBean.getData().getUnits_price().getMin_price()) {
                        tv_salary_result.setText("预计日薪资范围：" + (utempResult - minimumForecastPirce()) + "元" + "-" + (utempResult + maxForecastPirce()) + "元");
                    } else {
                        tv_salary_result.setText("预计日薪资范围：" + ((int) getAttrDataBean.getData().getUnits_price().getMin_price() - minimumForecastPirce()) + "元" + "-" + ((int) getAttrDataBean.getData().getUnits_price().getMin_price() + maxForecastPirce()) + "元");
                    }

                    break;
                case 3:
                    et_need_price.setText(String.valueOf(tempResult));
                    if (tempResult >= getAttrDataBean.getData().getPrice().getMin_price()) {
                        tv_salary_result.setText("预计月薪资范围：" + (tempResult - minimumForecastPirce()) + "元" + "-" + (tempResult + maxForecastPirce()) + "元");
                    } else {
                        tv_salary_result.setText("预计月薪资范围：" + ((int) getAttrDataBean.getData().getPrice().getMin_price() - minimumForecastPirce()) + "元" + "-" + ((int) getAttrDataBean.getData().getPrice().getMin_price() + maxForecastPirce()) + "元");
                    }
                    break;
                case 4:
                    et_need_price.setText(String.valueOf(utempResult));
                    if (utempResult >= getAttrDataBean.getData().getUnits_price().getMin_price()) {
                        tv_salary_result.setText("预计次薪资范围：" + (utempResult - minimumForecastPirce()) + "元" + "-" + (utempResult + maxForecastPirce()) + "元");
                    } else {
                        tv_salary_result.setText("预计次薪资范围：" + ((int) getAttrDataBean.getData().getUnits_price().getMin_price() - minimumForecastPirce()) + "元" + "-" + ((int) getAttrDataBean.getData().getUnits_price().getMin_price() + maxForecastPirce()) + "元");
                    }
                    break;
            }
        }
        // These calls sit outside the data check, so they run even before data is loaded. The
        // minimum is raised without a toast, while isMaxPrice still shows its toast when it cuts.
        isMinPrice(false);
        isMaxPrice();
    }

    /**
     * 计算加减最高价格
     */
    private int maxPirce() {
        // Units 1 and 4 read the units_price bucket, and unit 3 reads the price bucket. Missing
        // data or any other unit yields 0. The same mapping holds in every helper below.
        if (getAttrDataBean != null) {
            switch (unit) {
                case 1:
                    return (int) getAttrDataBean.getData().getUnits_price().getMax_price();
                case 3:
                    return (int) getAttrDataBean.getData().getPrice().getMax_price();
                case 4:
                    return (int) getAttrDataBean.getData().getUnits_price().getMax_price();
            }
        }
        return 0;
    }

    /**
     * 计算加减最低价格
     */
    private int minimumPirce() {
        // This lower bound is used by isMinPrice, the minus button and the forecast range check.
        if (getAttrDataBean != null) {
            switch (unit) {
                case 1:
                    return (int) getAttrDataBean.getData().getUnits_price().getMin_price();
                case 3:
                    return (int) getAttrDataBean.getData().getPrice().getMin_price();
                case 4:
                    return (int) getAttrDataBean.getData().getUnits_price().getMin_price();
            }
        }
        return 0;
    }

    /**
     * 预算工资再最高价格上下浮动
     */
    private int maxForecastPirce() {
        // The offset added above the estimate in the range label.
        if (getAttrDataBean != null) {
            switch (unit) {
                case 1:
                    return (int) getAttrDataBean.getData().getUnits_price().getEstimate_max_price();
                case 3:
                    return (int) getAttrDataBean.getData().getPrice().getEstimate_max_price();
                case 4:
                    return (int) getAttrDataBean.getData().getUnits_price().getEstimate_max_price();
            }
        }
        return 0;
    }

    /**
     * 预算工资再最低价格上下浮动
     */
    private int minimumForecastPirce() {
        // The offset subtracted below the estimate in the range label.
        if (getAttrDataBean != null) {
            switch (unit) {
                case 1:
                    return (int) getAttrDataBean.getData().getUnits_price().getEstimate_min_price();
                case 3:
                    return (int) getAttrDataBean.getData().getPrice().getEstimate_min_price();
                case 4:
                    return (int) getAttrDataBean.getData().getUnits_price().getEstimate_min_price();
            }
        }

        return 0;
    }

    /**
     * 加的折扣价格
     */
    private int addMaxPirce() {
        // The step the plus button adds before isMaxPrice clamps the result.
        if (getAttrDataBean != null) {
            switch (unit) {
                case 1:
                    return (int) getAttrDataBean.getData().getUnits_price().getSection_max_price();
                case 3:
                    return (int) getAttrDataBean.getData().getPrice().getSection_max_price();
                case 4:
                    return (int) getAttrDataBean.getData().getUnits_price().getSection_max_price();
            }
        }
        return 0;
    }

    /**
     * 减的折扣价格
     */
    private int subMinPirce() {
        // The step the minus button subtracts, stopping at minimumPirce().
        if (getAttrDataBean != null) {
            switch (unit) {
                case 1:
                    return (int) getAttrDataBean.getData().getUnits_price().getSection_min_price();
                case 3:
                    return (int) getAttrDataBean.getData().getPrice().getSection_min_price();
                case 4:
                    return (int) getAttrDataBean.getData().getUnits_price().getSection_min_price();
            }
        }
        return 0;
    }

    /**
     * 排序，取最大值
     */
    private int sortPrice(ArrayList<Integer> control) {
        // Sorts the list in place in descending order and returns its first element, which is the
        // maximum. Example: [300, 500, 400] gives 500, and an empty list gives 0.
        if (control.size() == 0) {
            return 0;
        } else {
            if (control.size() > 1) {
                Collections.sort(control, (c1, c2) -> {
                    return c2 - c1;
                });
            }
            return control.get(0);

        }
    }

    /**
     * 等级定价
     */
    private int forecast1() {
        // Counts checked options across all rows of all groups and divides by the number of rows,
        // using integer division. Example: 7 checked options across 5 rows gives 1. That figure,
        // cateId as an int and unit select the tip text through Constants (category 8 hides the
        // label instead) and the returned floor price. Without data it returns 100.
        if (getAttrDataBean != null && getAttrDataBean.getData() != null) {
            int cateIdInt = 0;

            int forecastPirce = 0;
            int demandOptionCount = 0;
            if (getAttrDataBean.getData().getData().get_$1() != null && getAttrDataBean.getData().getData().get_$1().size() != 0) {
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean bean : getAttrDataBean.getData().getData().get_$1()
                ) {
                    demandOptionCount++;
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean option : bean.getData()
                    ) {
                        if (option.isCk()) {
                            forecastPirce += 1;
                        }
                    }
                }
            }

            if (getAttrDataBean.getData().getData().get_$2() != null && getAttrDataBean.getData().getData().get_$2().size() != 0) {
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean bean : getAttrDataBean.getData().getData().get_$2()
                ) {
                    demandOptionCount++;
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean option : bean.getData()
                    ) {
                        if (option.isCk()) {
                            forecastPirce += 1;
                        }
                    }
                }
            }
            if (getAttrDataBean.getData().getData().get_$3() != null && getAttrDataBean.getData().getData().get_$3().size() != 0) {
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean bean : getAttrDataBean.getData().getData().get_$3()
                ) {
                    demandOptionCount++;
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX option : bean.getData()
                    ) {
                        if (option.isCk()) {
                            forecastPirce += 1;
                        }
                    }
                }
            }
            if (getAttrDataBean.getData().getData().get_$4() != null && getAttrDataBean.getData().getData().get_$4().size() != 0) {
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean bean : getAttrDataBean.getData().getData().get_$4()
                ) {
                    demandOptionCount++;
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean option : bean.getData()
                    ) {
                        if (option.isCk()) {
                            forecastPirce += 1;
                        }
                    }
                }
            }

            if (getAttrDataBean.getData().getData().get_$5() != null && getAttrDataBean.getData().getData().get_$5().size() != 0) {
                for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean bean : getAttrDataBean.getData().getData().get_$5()
                ) {
                    demandOptionCount++;
                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean option : bean.getData()
                    ) {
                        if (option.isCk()) {
                            forecastPirce += 1;
                        }
                    }
                }
            }
            forecastPirce = forecastPirce / demandOptionCount;
            if (!TextUtils.isEmpty(cateId)) {
                cateIdInt = Integer.parseInt(cateId);
            }
            if (cateId.equals("8")) {
                tv_salary_result.setVisibility(View.GONE);
            } else {
                tv_salary_result.setText(Constants.INSTANCE.expectSalaryTip(cateIdInt, unit, forecastPirce));
            }
            forecastPirce = Constants.INSTANCE.lowestPrice(cateIdInt, unit, forecastPirce);
            return forecastPirce;
        }
        return 100;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Views are null afterwards, which is what the null
        // checks in late callbacks guard against.
        unbinder.unbind();
    }


    private void addNeed() {
        // Records the confirm-publish analytics event before any validation.
        MobclickAgent.onEvent(mContext, "qrfabu_1");
        // Fields are added in a fixed order as each check passes. The first failing check shows
        // its toast and returns, and the map is dropped without posting.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("cateid", cateId);
        // A hire type is required only while the radio group is shown; it is hidden for categories
        // 8 and 11.
        if (rg_hire_time.getVisibility() == View.VISIBLE) {
            if (!rb_short_time.isChecked() && !rb_long_time.isChecked()) {
                ToastUtils.show(getActivity(), "请选择雇佣时间");
                return;
            }
        }

        if (TextUtils.isEmpty(durationStr)) {
            ToastUtils.show(getActivity(), "请选择用工时长");
            return;
        }
        mHashMap.put("duration", durationStr);
        // An empty date text gets a category-specific prompt. Categories 9 and 10 send the text as
        // begin_text and the urgency level from the tag as begin_sort. The others send the text as
        // startdate.
        if (TextUtils.isEmpty(tv_choose_date.getText().toString())) {
            if (cateId.equals("9") || cateId.equals("10")) {
                ToastUtils.show(getActivity(), "请选择您期望的上户时间");
            } else if (cateId.equals("8")) {
                ToastUtils.show(getActivity(), "请选择预产期");
            } else {
                ToastUtils.show(getActivity(), "请选择用工日期");
            }
            return;
        } else {
            if (cateId.equals("9") || cateId.equals("10")) {
                mHashMap.put("begin_text", tv_choose_date.getText().toString());

                Object sortObject = tv_choose_date.getTag();
                // A text without a tag cannot be sorted, so it is refused with the same prompt.
                if (sortObject == null) {
                    ToastUtils.show(getActivity(), "请选择您期望的上户时间");
                    return;
                } else {
                    mHashMap.put("begin_sort", (String) sortObject);
                }
            } else {
                mHashMap.put("startdate", tv_choose_date.getText().toString());
            }
        }
        mHashMap.put("units", String.valueOf(unit));

        if (!TextUtils.isEmpty(natpleStr)) {
            mHashMap.put("natple", natpleStr);
        }
        // The location needs non-zero coordinates, a picked address text and a typed detail
        // address. Each missing piece shows the same prompt.
        if (latDouble == null || latDouble == 0.0) {
            ToastUtils.show(getActivity(), "完善您的地址信息");
            return;
        } else {
            if (lonDouble == null || lonDouble == 0.0) {
                ToastUtils.show(getActivity(), "完善您的地址信息");
                return;
            } else {
                mHashMap.put("lng", lonDouble.toString());
                mHashMap.put("lat", latDouble.toString());
                if (TextUtils.isEmpty(tv_location.getText().toString())) {
                    ToastUtils.show(getActivity(), "完善您的地址信息");
                    return;
                }
                mHashMap.put("adres", tv_location.getText().toString());
                if (TextUtils.isEmpty(et_address_detail.getText().toString())) {
                    ToastUtils.show(getActivity(), "完善您的地址信息");
                    return;
                }
                mHashMap.put("deadres", et_address_detail.getText().toString());

            }

        }
        // attrdataStr was set by checkSelectAttr on this same tap, just before addNeed was called.
        mHashMap.put("attrdata", attrdataStr);
        mHashMap.put("remark", et_remark.getText().toString());

        // Both branches send sex and age as "0".
        switch (cateId) {
            case "7":
                mHashMap.put("sex", "0");
                mHashMap.put("age", "0");
                break;
            default:
                mHashMap.put("sex", "0");
                mHashMap.put("age", "0");
                break;
        }
        mHashMap.put("nid", nidStr);
        // A final alias lets the anonymous listener capture the map. It is the same map, so the
        // wabug price added below is included.
        final HashMap<String, String> finalmHashMap = mHashMap;
        // The price field must be non-empty. Its text is sent as wabug exactly as shown, after
        // earlier clamping.
        String inputPrice = et_need_price.getText().toString();
        if (TextUtils.isEmpty(inputPrice)){
            ToastUtils.show(getActivity(), "请选择您的工资预算");
            return;
        }else{
            mHashMap.put("wabug", inputPrice);
        }
        // Nothing is posted until the user taps "发布". "取消" only closes the dialog and leaves the
        // form as it is.
        new DialogUtils(getActivity()).builder()
                .setTitle("确认发布")
                .setMsg("您确定发布该需求吗？")
                .setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setMakesureButton("发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadData(finalmHashMap);
                    }
                }).show();

    }

    private void uploadData(HashMap<String, String> mHashMap) {
        LogUtils.e("content_需求发布接口", mHashMap.toString());
        showDialog();
        // sign is added last, so it covers every field addNeed put in. showDialog comes before the
        // request, and both callbacks close it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.ADD_NEED, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String s) {
                super.onSuccess(statusCode, s);
                LogUtils.e("content_需求发布接口", s);
                MessageBean messageBean = GsonUtils.getInstance().parseJson(s, MessageBean.class);
                // On success the stored entry keyed "_" plus cateId is removed, and
                // NeedMatchingFragment opens for the new demand id with warmPrompt set. Otherwise
                // the server message is shown.
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    SPUtils.remove(getActivity(), "_" + cateId);
                    Bundle arg = new Bundle();
                    arg.putString("nid",messageBean.getData().getId());
                    arg.putString("catename",cateName);
                    arg.putString("cateid",cateId);
                    arg.putBoolean("warmPrompt",true);
                    start(NeedMatchingFragment.Companion.newInstance(arg));

                } else {
                    ToastUtils.show(mContext,messageBean.getMsg());
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
                Log.i("content_需求发布接口", throwable.toString());
                ToastUtils.show(mContext,throwable.getMessage());
            }
        });
    }

    /**
     * Pre-fills the location from the user's saved service address. Empty lat or lng strings leave
     * the current coordinates unchanged, while the address label and detail field are overwritten.
     */
    private void getAddress() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        showDialog();
        HttpUtils.post(mContext, UrlAddress.GET_SERVE_ADRES, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String s) {
                super.onSuccess(statusCode, s);
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    if (object.getInt("status") == UrlAddress.SUCCESS_CODE && object.getInt("result") == 1) {
                        GetServeAdresBean getServeAdresBean = GsonUtils.getInstance().parseJson(s, GetServeAdresBean.class);
                        if (!TextUtils.isEmpty(getServeAdresBean.getData().getLat())) {
                            latDouble = Double.parseDouble(getServeAdresBean.getData().getLat());
                        }
                        if (!TextUtils.isEmpty(getServeAdresBean.getData().getLng())) {
                            lonDouble = Double.parseDouble(getServeAdresBean.getData().getLng());
                        }
                        tv_location.setText(getServeAdresBean.getData().getAdres());
                        et_address_detail.setText(getServeAdresBean.getData().getDeadres());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                ToastUtils.show(mContext,throwable.getMessage());
                dismissDialog();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getLastSelect(GetAttrDataBean initDataBean) {
        // 获取上次发布的需求
        String url;
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cateid", cateId);
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());

        // An empty nid or "0" requests the latest demand in the category. Otherwise the specific
        // demand nid is fetched from its own endpoint.
        if (TextUtils.isEmpty(nidStr) || Integer.parseInt(nidStr) == 0) {
            url = UrlAddress.GET_VIEW_NEED;
        } else {
            mHashMap.put("nid", nidStr);
            url = UrlAddress.GET_ONE_NEED;
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        showDialog();
        HttpUtils.post(mContext, url, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String s) {
                super.onSuccess(statusCode, s);
                LogUtils.e("content获取保洁分类价格接口", s.toString());
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    // On success, the user is offered to restore the last selections. duration and
                    // startdate are kept, and the remark is filled in straight away whatever the
                    // user answers.
                    if (object.getInt("status") == UrlAddress.SUCCESS_CODE && object.getInt("result") == 1) {
                        GetLastNeedBean getLastNeedBean = GsonUtils.getInstance().parseJson(s, GetLastNeedBean.class);

                        isNeedLast(initDataBean, getLastNeedBean);

                        duration = getLastNeedBean.getData().getDuration();
                        startdate = getLastNeedBean.getData().getStartdate();

                        refreshlastSelectUI(getLastNeedBean);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissDialog();
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
            }
        });
    }

    private void refreshlastSelectUI(GetLastNeedBean getLastNeedBean) {
        // Copies only the remark from the previous demand. The other fields depend on the restore
        // dialog in isNeedLast.
        et_remark.setText(getLastNeedBean.getData().getRemark());
    }

    //是否使用上次选择
    private void isNeedLast(GetAttrDataBean initDataBean, GetLastNeedBean getLastNeedBean) {
        // The dialog appears only when the previous demand has saved attribute entries. Declining
        // changes nothing.
        if (getLastNeedBean.getData().getData().size() > 0) {
            new DialogUtils(mContext).builder()
                    .setTitle("")
                    .setMsg("使用上次所选的需求?")
                    .setCancleButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setMakesureButton("使用", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Each saved entry has an attr_id and a list of chosen value ids. The
                            // matching row, in whichever group has that id, gets those options
                            // checked.
                            for (int k = 0; k < getLastNeedBean.getData().getData().size(); k++) {
                                GetLastNeedBean.DataBeanX.DataBean lastNeedBean = getLastNeedBean.getData().getData().get(k);

                                if (getAttrDataBean != null && getAttrDataBean.getData() != null) {
                                    //刷新数据
                                    if (getAttrDataBean.getData().getData().get_$1() != null && getAttrDataBean.getData().getData().get_$1().size() != 0) {
                                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean bean : getAttrDataBean.getData().getData().get_$1()
                                        ) {
                                            if (bean.getId() == lastNeedBean.getAttr_id()) {
                                                for (String s : lastNeedBean.getAttr_value()
                                                ) {
                                                    if (s.equals(String.valueOf(bean.getId()))) { // categories 8-11: the row itself was the chosen type
                                                        bean.setCk(true);
                                                        natpleStr = s;
                                                    }
                                                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$1Bean.DataBean option : bean.getData()
                                                    ) {
                                                        if (option.getId().equals(s)) {
                                                            option.setCk(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // $1 to $3 only add checks and never clear them, so choices
                                    // already made, such as a tapped option, stay checked
                                    // alongside the restored ones.
                                    if (getAttrDataBean.getData().getData().get_$2() != null && getAttrDataBean.getData().getData().get_$2().size() != 0) {
                                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean bean : getAttrDataBean.getData().getData().get_$2()
                                        ) {
                                            if (bean.getId() == lastNeedBean.getAttr_id()) {
                                                for (String s : lastNeedBean.getAttr_value()
                                                ) {
                                                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$2Bean.DataBean option : bean.getData()
                                                    ) {
                                                        if (option.getId().equals(s)) {
                                                            option.setCk(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (getAttrDataBean.getData().getData().get_$3() != null && getAttrDataBean.getData().getData().get_$3().size() != 0) {
                                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean bean : getAttrDataBean.getData().getData().get_$3()
                                        ) {
                                            if (bean.getId() == lastNeedBean.getAttr_id()) {
                                                for (String s : lastNeedBean.getAttr_value()
                                                ) {
                                                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$3Bean.DataBeanX option : bean.getData()
                                                    ) {
                                                        if (option.getId().equals(s)) {
                                                            option.setCk(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // $4 and $5 set each option of the matched row to whether it
                                    // equals the current value. With several values only the last
                                    // one stays checked, and this replaces the first-option
                                    // default from refreshUI.
                                    if (getAttrDataBean.getData().getData().get_$4() != null && getAttrDataBean.getData().getData().get_$4().size() != 0) {
                                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean bean : getAttrDataBean.getData().getData().get_$4()
                                        ) {
                                            if (bean.getId() == lastNeedBean.getAttr_id()) {
                                                for (String s : lastNeedBean.getAttr_value()
                                                ) {
                                                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$4Bean.DataBean option : bean.getData()
                                                    ) {
                                                        if (option.getId().equals(s)) {
                                                            option.setCk(true);
                                                        } else {
                                                            option.setCk(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (getAttrDataBean.getData().getData().get_$5() != null && getAttrDataBean.getData().getData().get_$5().size() != 0) {
                                        for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean bean : getAttrDataBean.getData().getData().get_$5()
                                        ) {
                                            if (bean.getId() == lastNeedBean.getAttr_id()) {
                                                for (String s : lastNeedBean.getAttr_value()
                                                ) {
                                                    for (GetAttrDataBean.DataBeanXXXXX.DataBeanXXXX._$5Bean.DataBean option : bean.getData()
                                                    ) {
                                                        if (option.getId().equals(s)) {
                                                            option.setCk(true);
                                                        } else {
                                                            option.setCk(false);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }

                            // Rebinding each outer adapter recreates its inner adapters in
                            // convert, so the new ck flags appear. The estimate is recomputed only
                            // on the next forecast call.
                            if (rv_type_one.getAdapter() != null) {
                                rv_type_one.getAdapter().notifyDataSetChanged();
                            }
                            if (rv_type_two.getAdapter() != null) {
                                rv_type_two.getAdapter().notifyDataSetChanged();
                            }
                            if (rv_type_three.getAdapter() != null) {
                                rv_type_three.getAdapter().notifyDataSetChanged();
                            }
                            if (rv_type_four.getAdapter() != null) {
                                rv_type_four.getAdapter().notifyDataSetChanged();
                            }
                            if (rv_type_five.getAdapter() != null) {
                                rv_type_five.getAdapter().notifyDataSetChanged();
                            }

                        }
                    })
                    .show();
        }
    }

    private void resetData() {
        // Clears the duration and date picked for the previous hire type. The urgency tag set for
        // categories 9 and 10 is left as it is.
        durationStr = null;
        tv_choose_time.setText("");
        tv_choose_date.setText("");

    }
}
