/*
 * Shows the detail screen for one service order. It loads the order whose id was passed to
 * newInstance, then fills in the worker, schedule, price, salary, complaint and action-button
 * sections. Each tapped button leads to a follow-up screen or to a signed order operation. Loading
 * starts when the enter animation ends: the four lists are built, then getData calls
 * getOrderDetail, and a successful response is stored in orderDetailBean and handed to setData.
 * The click handlers, list listeners and dialogs read that stored bean, so they act on the last
 * order that loaded successfully. A RefreshServiceDetail event reloads the order, and a
 * confirm-deadline countdown timer persists across reloads until the view is destroyed.
 */
package com.velnodex.employer.ui.fragment;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.GetChangeRangeBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.OrderDetailBean;
import com.velnodex.employer.bean.TerminationBean;
import com.velnodex.employer.eventbus.RefreshServiceDetail;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.adapter.ComplaintsMessageAdapter;
import com.velnodex.employer.ui.adapter.SalaryInformationAdapter;
import com.velnodex.employer.ui.adapter.ServiceContentAdapter;
import com.velnodex.employer.ui.adapter.TextAdapter;
import com.velnodex.employer.ui.pay.PayFollowFragment;
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.utils.CopyUtils;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.PhoneUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.BjCancleOrderPopupWindow;
import com.velnodex.employer.view.CircularImage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:服务详情
 */

public class ServiceDetailFragment extends BaseFragment {

    /**
     * ButterKnife binding created in onCreateView and released in onDestroyView. After unbind, the
     * bound view fields are null, which is why the network callbacks test ll_root and
     * ll_no_network before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.head_image)
    CircularImage headImage;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.phone_image)
    ImageView phoneImage;
    @BindView(R.id.iv_dj_level)
    ImageView iv_dj_level;
    @BindView(R.id.catename_text)
    TextView catenameText;
    @BindView(R.id.service_units_text)
    TextView serviceUnitsText;
    @BindView(R.id.service_time_release_text)
    TextView serviceTimeReleaseText;
    @BindView(R.id.service_cycle_text)
    TextView serviceCycleText;
    @BindView(R.id.number_text)
    TextView numberText;
    @BindView(R.id.tv_retry_notwork)
    TextView tv_retry_notwork;
    @BindView(R.id.service_num_text)
    TextView serviceNumText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.time_makesure_text)
    TextView timeMakesureText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.btn_recycleview)
    RecyclerView btnRecycleview;
    @BindView(R.id.complaints_recycleview)
    RecyclerView complaintsRecycleview;
    @BindView(R.id.aunt_detail_linear)
    LinearLayout auntDetailLinear;
    @BindView(R.id.btn_linear)
    LinearLayout btnLinear;
    @BindView(R.id.time_makesure_linear)
    LinearLayout timeMakesureLinear;
    @BindView(R.id.complaints_linear)
    LinearLayout complaintsLinear;
    @BindView(R.id.complaints_rules_linear)
    LinearLayout complaintsRulesLinear;
    @BindView(R.id.wagerules_linear)
    LinearLayout wagerulesLinear;
    @BindView(R.id.wagerules_all_linear)
    LinearLayout wagerulesAllLinear;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.service_content_recycleview)
    RecyclerView serviceContentRecycleview;
    @BindView(R.id.service_contract_linear)
    LinearLayout serviceContractLinear;
    //服务内容
    @BindView(R.id.ll_service_content)
    LinearLayout ll_service_content;
    @BindView(R.id.iv_dj_level_ct)
    ImageView iv_dj_level_ct;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;

    /**
     * Statistics id fetched each time the fragment becomes visible. It is sent back through addLog
     * when the fragment becomes invisible, and logging is skipped if the id came back empty.
     */
    private String msgidStr;
    private ServiceContentAdapter serviceContentAdapter;
    private ComplaintsMessageAdapter complaintsMessageAdapter;
    private SalaryInformationAdapter mAdapter;
    private TextAdapter textAdapter;
    /**
     * Non-null while the confirm-service countdown runs. setData only creates a timer when this is
     * null, and sets it back to null on finish or when button "7" disappears, so repeated reloads
     * never stack timers.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last order detail whose status and result both succeeded, or null before the first success.
     * Only the worker-page and phone clicks test it for null. The button list, salary list and
     * dialogs read it directly, which holds because those lists only get rows from setData after
     * this field is assigned.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Order id read from the arguments in onCreate. getData does nothing while it is null or
     * empty.
     */
    private String orderIdStr;
    /**
     * Units value copied from the order in setData. "4" relabels the count field, and "3" selects
     * the wage-detail and confirm-service screens used by the list listeners.
     */
    private String unitsStr;


    /**
     * Stores the id under the "orderid" key that onCreate reads back. A fragment created without
     * this factory has no order id, so nothing loads.
     */
    public static ServiceDetailFragment newInstance(String orderId) {

        Bundle bundle = new Bundle();
        ServiceDetailFragment fragment = new ServiceDetailFragment();
        bundle.putString("orderid", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderIdStr stays null and getData never requests anything.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");

        }
    }
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_servicedetail, container, false);
        // Binding fills every @BindView field from the inflated layout, so no view field may be
        // used before this line runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("服务详情");
        // Registered here and unregistered in onDestroyView, so the subscription matches the
        // lifetime of the bound views that the reload touches.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.title_back, R.id.contract_linear, R.id.copy_linear, R.id.phone_image, R.id.wagerules_linear, R.id.aunt_detail_linear,
            R.id.complaints_rules_linear, R.id.tv_retry_notwork})
    public void onViewClicked(View view) {
        // Back, copy, the two rule pages, retry and contract work at any time. Only the
        // worker-page and phone cases need a loaded order, and they do nothing until one exists.
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.aunt_detail_linear:
                // The worker page is opened with the hid, sid and nid of the order, plus the
                // category text currently shown on screen.
                if (orderDetailBean != null && orderDetailBean.getData() != null) {
                    //好服务-服务阿姨个人主页
                    start(AuntDetailWebPageFragment.Companion.newInstance("2", orderDetailBean.getData().getHid(), orderDetailBean.getData().getSid(),
                            orderDetailBean.getData().getNid() + "", catenameText.getText().toString()));
                }
                break;
            case R.id.phone_image:
                if (orderDetailBean != null && orderDetailBean.getData() != null) {
                    // The call goes through getMobile with the order id instead of dialing the
                    // number shown in phoneText, so the server supplies the number to dial.
                    getMobile(orderDetailBean.getData().getId());
                }
                break;
            case R.id.wagerules_linear:
                // The wage-rules and complaint-rules rows open the same agreement url in
                // LoadUrlActivity. The only difference is comefrom, which is 2 here and 3 for
                // complaint rules.
                Intent wageIntent = new Intent(mContext, LoadUrlActivity.class);
                Bundle wageBundle = new Bundle();
                wageBundle.putInt("comefrom", 2);
                wageBundle.putString("loadurl", UrlAddress.AGREEMENT);
                wageIntent.putExtras(wageBundle);
                startActivity(wageIntent);
                break;
            case R.id.complaints_rules_linear:
                Intent complaintsIntent = new Intent(mContext, LoadUrlActivity.class);
                Bundle complaintsBundle = new Bundle();
                complaintsBundle.putInt("comefrom", 3);
                complaintsBundle.putString("loadurl", UrlAddress.AGREEMENT);
                complaintsIntent.putExtras(complaintsBundle);
                startActivity(complaintsIntent);
                break;
            case R.id.tv_retry_notwork:
                // Retry from the no-network panel reruns the normal load, which checks
                // connectivity again before sending anything.
                getData();
                break;
            case R.id.contract_linear:
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 2);//区分从哪进入
                bundle.putString("orderid", orderIdStr);//订单id
                // The contract url carries the user id, uuid and order id as query parameters. For
                // example, id 12, uuid ab and order 99 give
                // ?id=12&uuid=ab&orderid=99&scene=2&platform=1.
                bundle.putString("loadurl", UrlAddress.CONTRACT + "?id=" + mLoginBean.getData().getId() + "&uuid=" + mLoginBean.getData().getUuid()
                        + "&orderid=" + orderIdStr + "&scene=2" + "&platform=" + "1");
                start(LoadUrlFragment.newInstance(bundle));
                break;
            case R.id.copy_linear:
                // Copies whatever order number setData last wrote into numberText, which is empty
                // text before any order loads.
                CopyUtils.copyContent(_mActivity, numberText.getText().toString());
                ToastUtils.show(mContext, "已复制到粘贴板");
                break;
        }
    }


    /**
     * Checks the renewal range for the order before opening the renewal screen. nid is not sent in
     * the request and is only forwarded to XuyueDetailFragment.
     */
    private void canXuyue(final String orderid, final String nid) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());//用户id
        mHashMap.put("uuid", mLoginBean.getData().getUuid());//用户uuid
        mHashMap.put("orderid", orderid);//订单id
        // The signature is computed over the map as it stands, so it must be added after every
        // other parameter. A field put in after this line would not be covered by the signature.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));//签名
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CHANGE_RANGE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取订单续约可选周期接口", response.toString());
                GetChangeRangeBean getChangeRangeBean = new Gson().fromJson(response.toString(), GetChangeRangeBean.class);
                // Renewal needs status equal to SUCCESS_CODE and result 1. Then a max above zero
                // opens the renewal screen, while a max of zero or less shows the schedule-taken
                // toast. Any other outcome shows the server message.
                if (getChangeRangeBean.getStatus() == UrlAddress.SUCCESS_CODE && getChangeRangeBean.getResult() == 1) {
                    //可以 max>0
                    if (getChangeRangeBean.getData().getMax() > 0) {
                        start(XuyueDetailFragment.newInstance(orderid, nid));
                    } else {
                        ToastUtils.show(mContext, "因阿姨档期被占，暂时无法续约");
                    }
                } else {
                    ToastUtils.show(mContext, getChangeRangeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A failed request only closes the progress dialog and shows no message.
                dismissDialog();
            }
        });
    }

    /***
     * 设置数据
     * @param data
     */
    private void setData(OrderDetailBean.DataBean data) {
        //距离确认截止的剩余秒数
        long timeHour = data.getLastdate() - data.getCurdate();

        //有"确认服务"按钮且未超时则显示倒计时
        if (timeHour > 0 && data.getBtn().size() > 0) {
            // Only code "7" starts a countdown, and only when none is running, so a reload keeps
            // the first timer. The break stops the scan after the first "7".
            for (int i = 0; i < data.getBtn().size(); i++) {
                //服务确认 7
                if ("7".equals(data.getBtn().get(i)) && countDownTimer == null) {
                    timeMakesureLinear.setVisibility(View.VISIBLE);
                    // The remaining time is in seconds, so it is multiplied by 1000 for the
                    // millisecond timer. For example, lastdate 1000 and curdate 400 give 600
                    // seconds, a 600000 ms timer that ticks every 1000 ms.
                    countDownTimer = new CountDownTimer(timeHour * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick rewrites the label with TimeUtils.formatTimeDay of the
                            // remaining milliseconds.
                            timeMakesureText.setText(TimeUtils.formatTimeDay(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            timeMakesureLinear.setVisibility(View.GONE);
                            // Clearing the field lets a later setData start a new timer for a new
                            // deadline.
                            countDownTimer = null;
                        }
                    }.start();
                    break;
                }
            }
        }
        // Once the order no longer offers button "7", the timer is cancelled and the row hidden
        // even if time remains, so the countdown never outlives the confirm action.
        if (!data.getBtn().contains("7")) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            timeMakesureLinear.setVisibility(View.GONE);
        }
        // Stored for the salary-row and confirm-button handlers, which run after this method
        // returns.
        unitsStr = data.getUnits();
        if (TextUtils.isEmpty(data.getHid()) || data.getHid().equals("0")) {  //阿姨ID为空/0时候  隐藏阿姨信息
            auntDetailLinear.setVisibility(View.GONE);
            ll_service_content.setVisibility(View.GONE);
            serviceContractLinear.setVisibility(View.GONE);
        } else {
            auntDetailLinear.setVisibility(View.VISIBLE);
            ll_service_content.setVisibility(View.VISIBLE);
            // The contract row appears only when a worker is assigned and iscontract is "1". With
            // no worker, it is hidden above together with the worker and service-content blocks.
            if ("1".equals(data.getIscontract())) {
                serviceContractLinear.setVisibility(View.VISIBLE);
            } else {
                serviceContractLinear.setVisibility(View.GONE);
            }
        }
        // Only units "4" is labelled as a count of visits. Every other value, including "3", is
        // labelled as days.
        if (data.getUnits().equals("4")) {  //次保
            serviceUnitsText.setText("服务次数：");
        } else {
            serviceUnitsText.setText("服务天数：");
        }
        // Glide loads the worker's picture into the circular head image asynchronously.
        Glide.with(mContext).load(data.getPic()).into(headImage);
        nameText.setText(data.getName());
        phoneText.setText(data.getMobile());
        catenameText.setText(data.getCatename());
        priceText.setText(data.getPrice());
        serviceTimeReleaseText.setText(data.getPubdate());
        // The cycle is shown as sertimes followed by serperd in parentheses. For example, "26" and
        // "8:00-17:00" become "26(8:00-17:00)".
        serviceCycleText.setText(data.getSertimes() + "(" + data.getSerperd() + ")");
        numberText.setText(data.getNumber());
        // When servedata is empty or null, the service-content adapter is not given new rows.
        setServiceContenData(data);
        // This check and the complaints check below show their blocks when there are entries and
        // hide them otherwise.
        if (data.getSalary() != null && data.getSalary().size() > 0) {
            wagerulesAllLinear.setVisibility(View.VISIBLE);
            mAdapter.setNewData(data.getSalary());
        } else {
            wagerulesAllLinear.setVisibility(View.GONE);
        }

        // The button codes become the horizontal action list, and onBtnItemChildClickListener maps
        // each code back to an action. The list is emptied when the order has no buttons.
        textAdapter.setNewData(data.getBtn());

        // Set here and overwritten below once the abnormal or renewal suffix is decided.
        statusText.setText(data.getStatus().getText());
        // Status ids "7" and "9" hide both the phone number and the dial icon. Any other status
        // shows them.
        if (data.getStatus().getId().equals("7") || data.getStatus().getId().equals("9")) {
            phoneImage.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
        } else {
            phoneImage.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
        }
        if (data.getAppealdata() != null && data.getAppealdata().size() > 0) {
            complaintsLinear.setVisibility(View.VISIBLE);
            complaintsMessageAdapter.setNewData(data.getAppealdata());
        } else {
            complaintsLinear.setVisibility(View.GONE);
        }
        // An abnormal status takes precedence over the renewal marker. Status text X with abnormal
        // text Y shows "X(Y)", and only when there is no abnormal text does an isrenew of 1 show
        // "X(续约)".
        if (data.getAbnstatus() != null && !TextUtils.isEmpty(data.getAbnstatus().getText())) {
            statusText.setText(data.getStatus().getText() + "(" + data.getAbnstatus().getText() + ")");
        } else {
            //是否续约（1：是，0：不是） 增加续约显示
            if (1 == data.getIsrenew()) {
                statusText.setText(data.getStatus().getText() + "(续约)");
            } else {
                statusText.setText(data.getStatus().getText());
            }
        }
        //1 :初级，2：中级，3：高级，4：金牌，5：专家
        switch (Integer.valueOf(data.getLevel())) {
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

    /***
     * setServiceContenData
     * @param data
     */
    private void setServiceContenData(OrderDetailBean.DataBean data) {//设置服务内容
        // Rows are replaced only when the list has entries.
        if (data.getServedata() != null && data.getServedata().size() > 0) {
            serviceContentAdapter.setNewData(data.getServedata());
        }
    }

    /***
     * 删除订单提示
     */
    private void deleteOrderDialog() {
        // Confirming sends operation "8" keyed by order id. On success, setOrder returns RESULT_OK
        // to the caller and leaves this screen.
        new DialogUtils(mContext)
                .builder()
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
                        setOrder("1", "8", orderDetailBean.getData().getId());
                    }
                })
                .show();
    }

    /***
     * 取消订单提示
     */
    private void cancleOrderDialog() {
        // The refund line shows payprice from the loaded order, and the worker's name comes from
        // the same bean.
        new DialogUtils(mContext)
                .builder()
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
                        // Status "1", and status "2" with no abnormal status, cancel with keytype
                        // "0", so the id is sent as nid. Every other status sends it as orderid.
                        // Both branches pass the same data id, and only the parameter name
                        // changes.
                        if (orderDetailBean.getData().getStatus().getId().equals("1")) {
                            setOrder("0", "1", orderDetailBean.getData().getId());
                        } else if (orderDetailBean.getData().getStatus().getId().equals("2") && orderDetailBean.getData().getAbnstatus() == null) {
                            setOrder("0", "1", orderDetailBean.getData().getId());
                        } else {
                            setOrder("1", "1", orderDetailBean.getData().getId());
                        }
                    }
                })
                .show();
    }

    /***
     * 订单操作
     * @param keytype 区分订单id 还是 子订单id  1为订单id  0子订单id
     * @param type
     * @param orderid
     */
    private void setOrder(String keytype, final String type, final String orderid) {
        // The user id and uuid from the login bean go into every request, and the sign is always
        // added last.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());//用户id
        mHashMap.put("uuid", mLoginBean.getData().getUuid());//用户uuid
        // keytype "1" sends the id under orderid, and any other value sends it under nid.
        if ("1".equals(keytype)) {
            mHashMap.put("orderid", orderid);//订单id或子订单id
        } else {
            mHashMap.put("nid", orderid);//订单id或子订单id
        }
        // Type "22" is submitted as "12", but the local type stays "22". onSuccess can therefore
        // still choose the current-month payment screen instead of the next-month one.
        if (type.equals("22")) {
            mHashMap.put("type", "12");//22 按 12 提交
        } else {
            mHashMap.put("type", type);//操作类型
        }
        // Signed after type is set, so the submitted type value is covered by the signature.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));//签名
        LogUtils.e("mHashMap_订单操作", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_订单操作接口", response.toString());
                MessageBean messageBean = new Gson().fromJson(response.toString(), MessageBean.class);
                // Success requires both status SUCCESS_CODE and result 1. The branch taken then
                // depends on the local type, not on the value that was submitted.
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    if (type.equals("11")) {
                        // isTime is true only when units is "3", and it is passed to PayFragment
                        // together with payment kind "5".
                        boolean isTime = "3".equals(orderDetailBean.getData().getUnits());
                        start(PayFragment.newInstance(orderid, orderDetailBean.getData().getId(), "5", orderDetailBean.getData().getCatename(), isTime));
                    } else if (type.equals("8")) {
                        // Deleting returns RESULT_OK to the caller before going back, so the
                        // previous screen can refresh.
                        setFragmentResult(RESULT_OK, new Bundle());
                        _mActivity.onBackPressed();
                    } else if (type.equals("12") || type.equals("22")) {//支付下月服务费,支付本月服务费
                        // Both payment screens take the order id and duration from this response,
                        // not from the loaded order. Only the title differs: "22" is the current
                        // month and "12" is the next month.
                        if ("22".equals(type)) {
                            start(PayFollowFragment.newInstance("支付本月服务费",
                                    messageBean.getData().getOrderid(), messageBean.getData().getDuration(), orderDetailBean.getData().getCatename()));
                        } else {
                            start(PayFollowFragment.newInstance("支付下月服务费",
                                    messageBean.getData().getOrderid(), messageBean.getData().getDuration(), orderDetailBean.getData().getCatename()));
                        }
                    } else if (type.equals("20")) {
                        // Requesting a new worker only shows a toast and keeps this screen open.
                        Toast.makeText(mActivity, "更阿姨请求已告知客服，我们将在48小时内为您找到阿姨并邀请面试，请等待客服联系。",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other successful type, such as cancel "1", also reports RESULT_OK
                        // and goes back.
                        setFragmentResult(RESULT_OK, new Bundle());
                        _mActivity.onBackPressed();
                    }
                } else {
                    // A rejected operation shows the server message and leaves the screen
                    // unchanged.
                    ToastUtils.show(mContext, messageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure shows nothing to the user.
                super.onFailure(error);
            }
        });

    }

    /**
     * If offline, checkNetWork swaps in the no-network panel and no request is sent.
     */
    private void getOrderDetail() {
        if (!checkNetWork()) {
            return;
        }
        // The progress dialog is closed in both the success and the failure callback.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());//用户id
        mHashMap.put("uuid", mLoginBean.getData().getUuid());//用户uuid
        mHashMap.put("orderid", orderIdStr);//订单id
        // The app version name is included with the other fields before signing.
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));//apk的版本号
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));//签名
        LogUtils.e("mHashMap_获取订单详情接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.ORDER_DETAIL, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_获取订单详情接口", response.toString());
                // The bean is replaced only when status and result succeed, so the click
                // handlers keep the last order that was shown.
                OrderDetailBean detailBean = new Gson().fromJson(response.toString(), OrderDetailBean.class);
                if (detailBean.getStatus() == UrlAddress.SUCCESS_CODE && detailBean.getResult() == 1) {
                    orderDetailBean = detailBean;
                    // The response may arrive after the view is destroyed, when ButterKnife has
                    // set ll_root to null. setData is then skipped, but the bean is still stored.
                    if (null != ll_root) {
                        setData(orderDetailBean.getData());
                    }
                } else {
                    ToastUtils.show(mContext, detailBean.getMsg());
                }
                // Checked again after every response, so the visible panel, the content root or
                // the no-network view, matches the connection at that moment.
                checkNetWork();

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
                checkNetWork();
            }
        });

    }

    /**
     * Runs from onEnterAnimationEnd before getData. setData calls setNewData on these adapters, so
     * they must exist before any order result arrives.
     */
    private void initView() {
        initSeriviceContent();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling off and auto-measure on, each list sizes itself to its rows
        // instead of scrolling on its own. The same setup is repeated for every list below.
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(mLinearLayoutManager);
        mAdapter = new SalaryInformationAdapter(R.layout.item_salaryinformation);
        recycleview.setAdapter(mAdapter);
        // Taps on child views of salary rows go to onItemChildClickListener, which reads the row
        // from mAdapter.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);//点击监听

        LinearLayoutManager mComplaintsLinearLayoutManager = new LinearLayoutManager(mContext);
        mComplaintsLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mComplaintsLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mComplaintsLinearLayoutManager.setAutoMeasureEnabled(true);
        complaintsRecycleview.setHasFixedSize(true);
        complaintsRecycleview.setNestedScrollingEnabled(false);
        complaintsRecycleview.setLayoutManager(mComplaintsLinearLayoutManager);
        complaintsMessageAdapter = new ComplaintsMessageAdapter(R.layout.item_complaints_message);
        complaintsRecycleview.setAdapter(complaintsMessageAdapter);

        LinearLayoutManager mbtnLinearLayoutManager = new LinearLayoutManager(mContext);
        // Action buttons are laid out in one horizontal row.
        mbtnLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mbtnLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mbtnLinearLayoutManager.setAutoMeasureEnabled(true);
        btnRecycleview.setHasFixedSize(true);
        btnRecycleview.setNestedScrollingEnabled(false);
        btnRecycleview.setLayoutManager(mbtnLinearLayoutManager);
        textAdapter = new TextAdapter(R.layout.item_text);
        btnRecycleview.setAdapter(textAdapter);
        // Button taps are routed by the code string stored in each row.
        textAdapter.setOnItemChildClickListener(onBtnItemChildClickListener);


    }

    //初始化服务内容
    private void initSeriviceContent() {
        // Vertical list for the service-content rows that setServiceContenData fills.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        serviceContentRecycleview.setHasFixedSize(true);
        serviceContentRecycleview.setNestedScrollingEnabled(false);
        serviceContentRecycleview.setLayoutManager(linearLayoutManager);
        serviceContentAdapter = new ServiceContentAdapter(R.layout.item_service_content);
        serviceContentRecycleview.setAdapter(serviceContentAdapter);
    }

    //获取阿姨电话并拨打
    private void getMobile(final String orderid) {
        // Asks the server for the worker's number for this order, then dials it. A missing data
        // block or an empty number does nothing.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());//用户id
        mHashMap.put("uuid", mLoginBean.getData().getUuid());//用户uuid
        mHashMap.put("orderid", orderid);//订单id
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));//签名
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_MOBILE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取阿姨电话接口", response.toString());
                MessageBean messageBean = new Gson().fromJson(response.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    // The number is dialed only when the response carries a non-empty mobile
                    // value.
                    if (messageBean.getData() != null && !TextUtils.isEmpty(messageBean.getData().getMobile())) {
                        PhoneUtils.callPhone(mContext, messageBean.getData().getMobile());
                    }
                } else {
                    ToastUtils.show(mContext, messageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure shows nothing to the user.
                super.onFailure(error);
            }
        });
    }

    /**
     * 入场动画结束后初始化列表并获取数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Because setup waits for the animation, no order data is requested before the transition
        // ends.
        initView();
        getData();
    }

    private void getData() {
        // Skipped when no order id came in the arguments, so the screen stays empty.
        if (!TextUtils.isEmpty(orderIdStr)) {
            getOrderDetail();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The same fixed page key is passed here and in addLog, so the visible and invisible calls
        // are logged against the same page.
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af4d5328d02039000032");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (!TextUtils.isEmpty(msgidStr)) {
            // Sends the visit log only if a statistics id was obtained when the fragment became
            // visible.
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79af4d5328d02039000032", msgidStr);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshServiceDetail object) {
        getData();
    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The row is read from mAdapter, the salary adapter this listener is attached to, at
            // the tapped position.
            OrderDetailBean.DataBean.SalaryBean salaryBean = (OrderDetailBean.DataBean.SalaryBean) mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.all_linear:
                    // Salary statuses 3 and 4 open wage details. Units "3" uses WageFragment with
                    // the salary row id, and other units use WageTimeFragment with unitsStr. Any
                    // other status shows the completed-orders-only toast.
                    if (salaryBean.getStatus() == 3 || salaryBean.getStatus() == 4) {
                        if (orderDetailBean.getData().getUnits().equals("3")) {
                            start(WageFragment.newInstance(orderDetailBean.getData().getId(), salaryBean.getId()));
                        } else {
                            start(WageTimeFragment.newInstance(orderDetailBean.getData().getId(), unitsStr));
                        }
                    } else {
                        ToastUtils.show(mContext, "已完成订单才可进入工资详情");
                    }
                    break;
                case R.id.salay_btn_text:  //评价
                    // The evaluation is keyed by the order id from the arguments and this salary
                    // row's id.
                    start(ServiceEvaluationFragment.newInstance(orderIdStr, salaryBean.getId(), orderDetailBean.getData().getCatename()));
                    break;
            }
        }
    };
    BaseQuickAdapter.OnItemChildClickListener onBtnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The row value is the button code string that setData supplied.
            String btnStr = (String) adapter.getData().get(position);
            switch (btnStr) {  //状态：1取消订单、6评价、7确定服务、8删除订单、15查看结清单、16续约、20更换阿姨、22支付本月服务费
                case "1":  //取消订单
                    // The cancel popup receives the order id. Choosing any of its items only goes
                    // back from this screen.
                    new BjCancleOrderPopupWindow(mActivity, orderDetailBean.getData().getId())
                            .setmItemsOnClick(new BjCancleOrderPopupWindow.ItemsOnClick() {
                                @Override
                                public void itemsOnClick(int switchposition) {
                                    _mActivity.onBackPressed();
                                }
                            });
                    break;
                case "4":  //投诉爽约
                    // The complaint can be linked to terminating the contract. It stays clickable
                    // unless the order also offers button "7".
                    TerminationBean terminationBean = new TerminationBean();
                    terminationBean.setCanTermination(true); //是否关联终止合同
                    terminationBean.setCateId(orderDetailBean.getData().getCateid());
                    terminationBean.setUnits(orderDetailBean.getData().getUnits());
                    terminationBean.setCanClick(true);
                    //有"确认服务"按钮时不可点击
                    for (int i = 0; i < orderDetailBean.getData().getBtn().size(); i++) {
                        if (orderDetailBean.getData().getBtn().get(i).equals("7")) {
                            terminationBean.setCanClick(false);
                            break;
                        }

                    }
                    // Category "11" passes a null TerminationBean, so that complaint carries no
                    // termination data.
                    if (terminationBean.getCateId().equals("11")) {
                        terminationBean = null;
                    }
                    start(ComplaintsFragment.newInstance(terminationBean, orderDetailBean.getData().getId()));
                    break;
                case "6":  //评价
                    // The order-level evaluation passes "0" as the salary id, unlike the per-row
                    // evaluation.
                    start(ServiceEvaluationFragment.newInstance(orderDetailBean.getData().getId(), "0", orderDetailBean.getData().getCatename()));
                    break;
                case "7":  //确认服务
                    // Units "3" opens MakesureServiceFragment with a fixed "0". Other units open
                    // MakesureServiceTimeFragment with the order's units. Both screens receive the
                    // lastdate deadline.
                    if ("3".equals(unitsStr)) {
                        start(MakesureServiceFragment.newInstance("1", orderDetailBean.getData().getId(),
                                "0", orderDetailBean.getData().getLastdate(), orderDetailBean.getData().getCatename()));
                    } else {
                        start(MakesureServiceTimeFragment.newInstance("1", orderDetailBean
                                .getData().getId(), orderDetailBean
                                .getData().getUnits(), orderDetailBean
                                .getData().getLastdate(), orderDetailBean.getData().getCatename()));
                    }
                    break;
                case "8":  //删除订单
                    deleteOrderDialog();
                    break;
                case "12":  //支付下月服务费
                    // Keyed by order id. setOrder then opens the next-month payment screen from
                    // the response.
                    setOrder("1", "12", orderDetailBean.getData().getId());
                    break;
                case "22":  //支付本月服务费
                    // Sent to the server as "12", while the local type "22" selects the
                    // current-month payment title.
                    setOrder("1", "22", orderDetailBean.getData().getId());
                    break;
                case "15":  //查看结清单
                    start(BalanceOrderFragment.newInstance(orderDetailBean.getData().getId()));
                    break;
                case "16":  //续约
                    // FastClick drops rapid repeat taps, so a double tap does not send two range
                    // checks or open two renewal screens.
                    if (!FastClick.isFastClick()) {
                        canXuyue(orderDetailBean.getData().getId(), orderDetailBean.getData().getNid());
                    }
                    break;
                case "20":  //更换阿姨
                    if (!FastClick.isFastClick()) {
                        // The dialog only sends operation "20" after confirmation. Success shows a
                        // toast, not navigation.
                        new DialogUtils(mContext)
                                .builder()
                                .setTitle("更换阿姨")
                                .setMsg("更换阿姨可能会导致您1至2天内有空档期，请注意现有阿姨服务结束时间，以免无阿姨服务，确定更换吗？")
                                .setCancleButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setMakesureButton("去更换", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setOrder("1", "20", orderDetailBean.getData().getId());
                                    }
                                })
                                .show();
                    }
                    break;
                // Code "11" has no action in this list.
                case "11":  //支付

                    break;

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled before the views are unbound, because onTick and onFinish write to
        // timeMakesureText and timeMakesureLinear.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Paired with the registration in onViewCreated, so refresh events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }

    /**
     * Shows either the content root or the no-network panel. After unbind, the view swap is
     * skipped, but the connection state is still returned to the caller.
     */
    private boolean checkNetWork() {
        if (null != ll_no_network) {
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                ll_no_network.setVisibility(View.GONE);
                ll_root.setVisibility(View.VISIBLE);
            } else {
                ll_no_network.setVisibility(View.VISIBLE);
                ll_root.setVisibility(View.GONE);
            }
        }
        return NetWorkUtils.isNetworkConnected(getActivity());
    }
}
