/*
 * Shows a success screen after payment: onCreate reads the newInstance arguments, onCreateView
 * binds the views, onViewCreated sets the title and runs setData, and onDestroyView unbinds.
 * Unlike the other two pay-follow fragments, the order button, the title arrow and the back key
 * all post CurremtItemEvent(2), pop to MainFragment and close the other activities. dataBean must
 * be non-null by onViewCreated.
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
import com.velnodex.employer.utils.AtyContainer;
import com.velnodex.employer.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class PayFollowXuyueSucceedFragment extends BaseFragment {


    @BindView(R.id.pay_succeed_image)
    ImageView paySucceedImage;
    @BindView(R.id.pay_succeed_text)
    TextView paySucceedText;
    Unbinder unbinder;
    private String paytypeStr;
    private PaySyncnotifyBean.DataBean dataBean;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_content_one)
    TextView tvContentOne;
    @BindView(R.id.price_text)
    TextView priceText;

    /**
     * There is no default here, so a missing argument leaves this null and tvKind shows "null" in
     * its place.
     */
    private String catename;
    public PayFollowXuyueSucceedFragment() {
        // Required empty public constructor
    }

    public static PayFollowXuyueSucceedFragment newInstance(String paytype, PaySyncnotifyBean.DataBean paySyncnotifyBean,String catename) {
        Bundle args = new Bundle();
        PayFollowXuyueSucceedFragment fragment = new PayFollowXuyueSucceedFragment();
        args.putString("paytype", paytype);
        args.putSerializable("data", paySyncnotifyBean);
        // Stored with putString, which matches the getString read in onCreate.
        args.putString("catename",catename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paytypeStr = getArguments().getString("paytype");
            dataBean = (PaySyncnotifyBean.DataBean) getArguments().getSerializable("data");
            catename = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payfollow_xuyue_succeed, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("续约成功");
        setData();
    }

    @OnClick({R.id.title_back,R.id.btn_to_order_info})
    public void onClick(View view) {
        switch (view.getId()){
            // Both ids fall through to the same branch, so the order button leads home rather than
            // to an order detail. The branch posts index 2, the same value as
            // onBackPressedSupport, while the other two fragments post 0.
            case R.id.title_back:
            case R.id.btn_to_order_info:
                //退出到主页
                EventBus.getDefault().post(new CurremtItemEvent(2));
                popTo(MainFragment.class, false);
                AtyContainer.getInstance().finishAllActivityFilterMain();
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        EventBus.getDefault().post(new CurremtItemEvent(2));
        popTo(MainFragment.class, false);
        AtyContainer.getInstance().finishAllActivityFilterMain();
        // Returning true consumes the back press, so only the steps above run.
        return true;
    }

    private void setData() {


        // The price has no currency prefix here, and this line fails if dataBean is null.
        priceText.setText(StringUtils.doubleToString(Double.valueOf(dataBean.getOrderprice())));

        // "1" selects icon_pay_succeed_zhifubao; any other paytype, including null, selects
        // icon_pay_succeed_weixin.
        if ("1".equals(paytypeStr)) {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_zhifubao);
        } else {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_weixin);
        }


        String str = "完成微信绑定后，关注示例服务公众号，第一时间掌握您服务订单的最新状态，更有海量"+catename+"精选文章等您阅读，快来关注涨涨知识吧~";
        tvKind.setText(str);

        String strs = "1.打开微信，搜索<font color=\"#FF0000\">%s</font>公众号";
        strs = String.format(strs,"示例服务");
        // Html.fromHtml renders the font tag, so only the name inserted by String.format shows in
        // red.
        tvContentOne.setText(Html.fromHtml(strs));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A second unbind on the same binding throws, so each view creation
        // needs its own bind.
        unbinder.unbind();
    }
}
