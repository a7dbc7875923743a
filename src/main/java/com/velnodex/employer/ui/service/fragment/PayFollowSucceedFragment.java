/*
 * Shows a payment-success screen with the price prefixed by "¥". onCreate reads the arguments,
 * onCreateView binds the views, and onViewCreated fills the texts, calls setData and attaches the
 * hotline and order-detail clicks itself rather than through the binding. The title arrow and the
 * back key post CurremtItemEvent(0), pop to MainFragment and close the other activities. dataBean
 * must be non-null before onViewCreated runs.
 */
package com.velnodex.employer.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CurremtItemEvent;
import com.velnodex.employer.bean.PaySyncnotifyBean;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.ServiceDetailFragment;
import com.velnodex.employer.utils.AtyContainer;
import com.velnodex.employer.utils.PhoneUtils;
import com.velnodex.employer.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PayFollowSucceedFragment extends BaseFragment {


    @BindView(R.id.pay_succeed_image)
    ImageView paySucceedImage;
    @BindView(R.id.pay_succeed_text)
    TextView paySucceedText;
    Unbinder unbinder;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    private String paytypeStr;
    private PaySyncnotifyBean.DataBean dataBean;
    @BindView(R.id.tv_explain)
    TextView tv_explain;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.tv_content_one)
    TextView tvContentOne;
    @BindView(R.id.tv_order_detail)
    TextView tv_order_detail;

    /**
     * newInstance stores this with putSerializable and onCreate reads it with getString; the cast
     * succeeds because the object is a String. If the key is absent it is null, and tvKind then
     * shows "null".
     */
    private String catenameStr;

    public PayFollowSucceedFragment() {
        // Required empty public constructor
    }

    public static PayFollowSucceedFragment newInstance(String paytype, PaySyncnotifyBean.DataBean paySyncnotifyBean, String catename) {
        Bundle args = new Bundle();
        PayFollowSucceedFragment fragment = new PayFollowSucceedFragment();
        args.putString("paytype", paytype);
        args.putSerializable("data", paySyncnotifyBean);
        args.putSerializable("catename",catename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paytypeStr = getArguments().getString("paytype");
            catenameStr = getArguments().getString("catename");
            dataBean = (PaySyncnotifyBean.DataBean) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payfollowsucceed, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("支付成功");
        tvKind.setText("完成微信绑定后，关注示例服务公众号，第一时间掌握您服务订单的最新状态，更有海量"+catenameStr+"精选文章等您阅读，快来关注涨涨知识吧~");
        // Two font spans: grey explanatory text, then the hotline in blue and underlined. The
        // click listener attached below does the dialling.
        tv_explain.setText(Html.fromHtml("<font color=\"#999999\">费用已经交付平台，如有问题随时与我们沟通，客服电话：</font>"
                        +"<font color=\"blue\"><u>400 0000 000</u></font> "));
        String strs = "1.打开微信，搜索<font color=\"#FF0000\">%s</font>公众号";
        strs = String.format(strs,"示例服务");
        tvContentOne.setText(Html.fromHtml(strs));
        // setData runs after the static texts and before the click listeners are attached, and it
        // fails if dataBean is null.
        setData();
        // The dialled number is the displayed one without spaces, so the two strings must be
        // changed together.
        tv_explain.setOnClickListener(view1 -> PhoneUtils.callPhone(mContext,"4000000000"));
        // The lambda reads dataBean when clicked. It opens ServiceDetailFragment, not the
        // ServiceProcterDetailFragment that PayFollowBaoJieSucceedFragment opens.
        tv_order_detail.setOnClickListener(view1 -> start(ServiceDetailFragment.newInstance(dataBean.getOrderid())));
    }

    /**
     * Bound only to title_back, so it takes no View argument and needs no switch.
     */
    @OnClick({R.id.title_back})
    public void onClick() {
        //退出到主页
        EventBus.getDefault().post(new CurremtItemEvent(0));
        popTo(MainFragment.class, false);
        AtyContainer.getInstance().finishAllActivityFilterMain();
    }

    @Override
    public boolean onBackPressedSupport() {
        EventBus.getDefault().post(new CurremtItemEvent(0));
        popTo(MainFragment.class, false);
        AtyContainer.getInstance().finishAllActivityFilterMain();
        // Returning true marks the back press as handled, so these three steps replace the default
        // pop.
        return true;
    }

    private void setData() {


        // The "¥" sign is prepended to the order price as formatted by StringUtils.doubleToString;
        // the other two fragments show the price without it.
        priceText.setText("¥" + StringUtils.doubleToString(Double.valueOf(dataBean.getOrderprice())));

        if ("1".equals(paytypeStr)) {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_zhifubao);
        } else {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_weixin);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. The lambdas set in onViewCreated stay on views that are being
        // discarded.
        unbinder.unbind();
    }
}
