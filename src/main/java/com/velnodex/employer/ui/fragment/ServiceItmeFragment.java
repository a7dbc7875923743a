/*
 * Shows one order or demand entry from a serialized DataBean passed in the fragment arguments, and
 * opens the matching detail screen when the entry is tapped. newInstance stores the bean, onCreate
 * reads it back, onCreateView binds the views, and onViewCreated calls setData to fill them. A
 * non-empty address marks a demand entry; other entries are split by ordertype "1" versus any
 * other value, and each case shows its own layout block. For non-demand entries with a future
 * deadline, a CountDownTimer writes the time left into the countdown text. onDestroyView stops
 * that timer before the view bindings are released.
 */
package com.velnodex.employer.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderlistMainBean;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.view.CircularImage;

import me.yokeyword.fragmentation.SupportFragment;

public class ServiceItmeFragment extends SupportFragment {

    /**
     * Holds the binding made in onCreateView. onDestroyView releases it, which sets every bound
     * view field back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.head_linear)
    LinearLayout headLinear;
    @BindView(R.id.service_num_linear)
    LinearLayout serviceNumLinear;
    @BindView(R.id.serperd_text)
    TextView serperdText;
    @BindView(R.id.service_num_text)
    TextView serviceNumText;
    @BindView(R.id.head_image)
    CircularImage headImage;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.catename_head_text)
    TextView catenameHeadText;
    @BindView(R.id.status_head_text)
    TextView statusHeadText;
    @BindView(R.id.all_linear)
    LinearLayout allLinear;
    @BindView(R.id.time_makesure_text)
    TextView timeMakesureText;
    @BindView(R.id.time_makesure_linear)
    LinearLayout timeMakesureLinear;

    @BindView(R.id.catename_text)
    TextView catenameText;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.time_baojie_text)
    TextView timeBaojieText;
    @BindView(R.id.unit_text)
    TextView unitText;
    @BindView(R.id.sertimes_text)
    TextView sertimesText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.baojie_linear)
    LinearLayout baojieLinear;
    @BindView(R.id.service_units_text)
    TextView serviceUnitsText;
    @BindView(R.id.service_linear)
    LinearLayout serviceLinear;

    @BindView(R.id.xuqiu_catename_text)
    TextView xuqiuCatenameText;
    @BindView(R.id.xuqiu_time_text)
    TextView xuqiuTimeText;
    @BindView(R.id.xuqiu_adress_text)
    TextView xuqiuAdressText;
    @BindView(R.id.xuqiu_select_text)
    TextView xuqiuSelectText;
    @BindView(R.id.xuqiu_linear)
    LinearLayout xuqiuLinear;

    @BindView(R.id.xuqiu_status_text)
    TextView xuqiuStatusText;
    /**
     * Read from the arguments in onCreate. It stays null when there are no arguments, and then
     * setData is never called.
     */
    private OrderlistMainBean.DataBean dataBean;
    /**
     * Non-null only from the time the countdown starts until onDestroyView. The null check in
     * setData relies on this so that no more than one timer runs per created view.
     */
    private TimeCount timeOrder;

    /**
     * The "data" key must match the key read in onCreate. Because the bean goes into the arguments
     * Bundle, the framework keeps it when it recreates the fragment.
     */
    public static ServiceItmeFragment newInstance(OrderlistMainBean.DataBean mainList) {
        Bundle args = new Bundle();
        ServiceItmeFragment fragment = new ServiceItmeFragment();
        args.putSerializable("data", mainList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (OrderlistMainBean.DataBean) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.item_service, container, false);
        // Binding must come before onViewCreated, because setData writes straight to these fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataBean != null) {
            setData();
        }
    }

    /**
     * Uses the same empty-address test as setData, so the screen a tap opens matches the layout
     * shown. Demand entries open the matching screen only for status ids 10, 11 and 13; a tap on
     * any other demand status does nothing. The target screen is started on the grandparent
     * fragment, so this fragment must sit two levels below a MainFragment.
     */
    @OnClick(R.id.all_linear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_linear:
                if (!TextUtils.isEmpty(dataBean.getAdres())) {
                    if (dataBean.getStatus()
                                .getId() == 10 || dataBean.getStatus()
                                                          .getId() == 11 || dataBean.getStatus()
                                                                                    .getId() == 13) {
                        // needstatus passes the status id as a string; for example, id 11 becomes
                        // "11".
                        Bundle bundle = new Bundle();
                        bundle.putString("nid", dataBean.getId());
                        bundle.putString("catename", dataBean.getCatename());
                        bundle.putString("needstatus", String.valueOf(dataBean.getStatus()
                                                                              .getId()));
                        ((MainFragment) getParentFragment().getParentFragment()).start(NeedMatchingFragment.Companion
                                                                                            .newInstance(bundle));
                    }
                } else {
                    // ordertype "1" opens the ServiceProcterDetailFragment screen, and every other
                    // ordertype opens ServiceDetailFragment. Both receive only the entry id.
                    if (dataBean.getOrdertype()
                                .equals("1")) {
                        ((MainFragment) getParentFragment().getParentFragment()).start(ServiceProcterDetailFragment
                                                                                               .newInstance(dataBean
                                                                                                                    .getId()));
                    } else {
                        ((MainFragment) getParentFragment().getParentFragment()).start(ServiceDetailFragment
                                                                                               .newInstance(dataBean
                                                                                                                    .getId()));
                    }
                }
                break;
        }
    }

    /**
     * Each branch hides the blocks of the other branches, so only one of the demand, ordertype "1"
     * and other-service blocks is visible at a time.
     */
    @SuppressLint("StringFormatMatches")
    private void setData() {
        if (!TextUtils.isEmpty(dataBean.getAdres())) {
            baojieLinear.setVisibility(View.GONE);
            serviceLinear.setVisibility(View.GONE);
            timeMakesureLinear.setVisibility(View.GONE);
            xuqiuLinear.setVisibility(View.VISIBLE);
            // Appends a fixed suffix to the category name to form the demand title.
            xuqiuCatenameText.setText(dataBean.getCatename() + "需求");
            xuqiuStatusText.setText(dataBean.getStatus()
                                            .getText());
            xuqiuTimeText.setText(StringUtils.formatDateYMDHM(dataBean.getDate()));
            // The address and the detail address are joined with no separator and put into the
            // string resource's format slot. The result goes through Html.fromHtml so that any
            // markup in the resource is rendered.
            String s = getResources().getString(R.string.service_adress, dataBean.getAdres() + dataBean.getDeadres());
            xuqiuAdressText.setText(Html.fromHtml(s));
            xuqiuSelectText.setText(dataBean.getTips());
        } else {
            xuqiuLinear.setVisibility(View.GONE);
            if (dataBean.getOrdertype()
                        .equals("1")) {
                baojieLinear.setVisibility(View.VISIBLE);
                serviceLinear.setVisibility(View.GONE);
                catenameText.setText(dataBean.getCatename());
                statusText.setText(dataBean.getStatus()
                                           .getText());
                timeBaojieText.setText(dataBean.getSerperd());
                // Units "5" selects the hourly label and a per-hour price suffix. Any other units
                // value selects the area label and a per-square-metre suffix.
                if (dataBean.getUnits()
                            .equals("5")) {
                    unitText.setText("服务时长：");
                    priceText.setText(String.valueOf(dataBean.getPrice()) + "元/小时");
                } else {
                    unitText.setText("服务面积：");
                    priceText.setText(String.valueOf(dataBean.getPrice()) + "元/平米");
                }
                sertimesText.setText(dataBean.getSertimes());
            } else {
                baojieLinear.setVisibility(View.GONE);
                serviceLinear.setVisibility(View.VISIBLE);
                // Units "4" selects the service-count label; any other value selects the
                // service-days label.
                if (dataBean.getUnits()
                            .equals("4")) {
                    serviceUnitsText.setText("服务次数：");
                } else {
                    serviceUnitsText.setText("服务天数：");
                }
                serperdText.setText(dataBean.getSerperd());

                // Status ids 6, 7, 8 and 9 all fill the same header fields and show the header and
                // service-count rows. Any other status leaves those rows at their layout defaults.
                switch (dataBean.getStatus()
                                .getId()) {
                    case 8:
                        headLinear.setVisibility(View.VISIBLE);
                        serviceNumLinear.setVisibility(View.VISIBLE);
                        // Glide.with(getActivity()) ties the image load to the hosting activity's
                        // lifecycle.
                        Glide.with(getActivity())
                             .load(dataBean.getPic())
                             .into(headImage);
                        nameText.setText(dataBean.getName());
                        catenameHeadText.setText(dataBean.getCatename());
                        statusHeadText.setText(dataBean.getStatus()
                                                       .getText());
                        serviceNumText.setText(dataBean.getSertimes());
                        break;
                    case 9:
                        headLinear.setVisibility(View.VISIBLE);
                        serviceNumLinear.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                             .load(dataBean.getPic())
                             .into(headImage);
                        nameText.setText(dataBean.getName());
                        catenameHeadText.setText(dataBean.getCatename());
                        statusHeadText.setText(dataBean.getStatus()
                                                       .getText());
                        serviceNumText.setText(dataBean.getSertimes());
                        break;
                    case 6:
                    case 7:
                        headLinear.setVisibility(View.VISIBLE);
                        serviceNumLinear.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                             .load(dataBean.getPic())
                             .into(headImage);
                        nameText.setText(dataBean.getName());
                        catenameHeadText.setText(dataBean.getCatename());
                        statusHeadText.setText(dataBean.getStatus()
                                                       .getText());
                        serviceNumText.setText(dataBean.getSertimes());
                        break;

                }

            }
            // seconds remaining until the confirmation deadline
            long limit = dataBean.getLastdate() - dataBean.getCurdate();
            // Demand entries never reach this check. A timer is started at most once per created
            // view. When the deadline has passed (limit <= 0), the countdown row stays at its
            // layout default.
            if (limit > 0 && timeOrder == null) {
                timeMakesureLinear.setVisibility(View.VISIBLE);
                // The remaining seconds are turned into milliseconds, with one tick per second.
                // For example, lastdate 1000 and curdate 880 give limit 120, so the timer runs for
                // 120000 ms and ticks about 120 times before onFinish.
                timeOrder = new TimeCount(limit * 1000, 1000);
                timeOrder.start();
            }
        }
    }

    /**
     * A non-static inner class, so its callbacks can write to the enclosing fragment's
     * timeMakesureText.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Sets a fixed zero display at the end instead of relying on the last tick, which may
            // fire with some time still left.
            timeMakesureText.setText("00:00");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // millisUntilFinished counts down from the millisecond total passed to the
            // constructor.
            timeMakesureText.setText(TimeUtils.formatTimeDay(millisUntilFinished));
        }
    }

    /**
     * The timer is cancelled before unbind because unbind nulls timeMakesureText, and a later tick
     * would then write to a null field. Resetting timeOrder to null lets a recreated view start a
     * new countdown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timeOrder != null) {
            timeOrder.cancel();
            timeOrder = null;
        }
        unbinder.unbind();
    }
}
