/*
 * Shows the success page after a top-up payment. newInstance stores the price, pay type and
 * category name in the arguments, onCreate copies them into fields, onCreateView inflates and
 * binds the views, and onViewCreated fills them in. Because onViewCreated reads those fields, the
 * arguments must be set before onCreate runs, and newInstance ensures this. Every exit goes
 * through backToMain, and onDestroyView releases the ButterKnife binding.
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
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.utils.AtyContainer;
import com.velnodex.employer.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Success page after a wage top-up (补交) has been paid: the paid price, the payment icon and the
 * follow prompt built from the category name. Everything it shows comes from its arguments; the
 * title arrow, the back-to-main button and system back return to the main screen.
 */
public class FinishServiceSuccessBujiaoFragment extends BaseFragment {
    /**
     * Set in onCreateView; onDestroyView calls unbind on it, so the view must have been created
     * first.
     */
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.pay_succeed_image)
    ImageView paySucceedImage;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_content_one)
    TextView tvContentOne;
    /**
     * Copied from the arguments in onCreate; they stay null when the fragment was built without
     * arguments, because of the guard there.
     */
    private String orderpriceStr, paytypeStr, catenameStr;

    /**
     * orderprice is the server's price of the paid order and must parse as a number.
     */
    public static FinishServiceSuccessBujiaoFragment newInstance(String orderprice, String paytype, String catename) {
        Bundle args = new Bundle();
        FinishServiceSuccessBujiaoFragment fragment = new FinishServiceSuccessBujiaoFragment();
        args.putString("orderprice", orderprice);
        args.putString("paytype", paytype);
        args.putString("catename", catename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderpriceStr = getArguments().getString("orderprice");
            paytypeStr = getArguments().getString("paytype");
            catenameStr = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finish_service_success_bujiao, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("支付成功");
        // The price string goes through Double.valueOf and then StringUtils.doubleToString before
        // the "¥" prefix is added, so the text shown is the formatted number, not the raw
        // argument.
        priceText.setText("¥" + StringUtils.doubleToString(Double.valueOf(orderpriceStr)));
        // Only "1" (Alipay) selects the zhifubao icon; any other value shows the weixin one.
        if ("1".equals(paytypeStr)) {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_zhifubao);
        } else {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_weixin);
        }
        tvKind.setText("完成微信绑定后，关注示例服务公众号，第一时间掌握您服务订单的最新状态，更有海量" + catenameStr + "精选文章等您阅读，快来关注涨涨知识吧~");
        // The %s places the account name inside a red font tag; Html.fromHtml in the next step
        // turns that markup into styled text for the TextView.
        String strs = String.format("1.打开微信，搜索<font color=\"#FF0000\">%s</font>公众号", "示例服务");
        tvContentOne.setText(Html.fromHtml(strs));
    }

    @OnClick({R.id.title_back, R.id.back_main_text})
    public void onViewClicked(View view) {
        backToMain();
    }

    /**
     * Returning true marks the back press as handled, so only backToMain's navigation takes place.
     */
    @Override
    public boolean onBackPressedSupport() {
        backToMain();
        return true;
    }

    /**
     * Posts CurremtItemEvent(0) on the default EventBus, pops the fragment stack back to
     * MainFragment, then has AtyContainer finish every activity except the main one.
     */
    private void backToMain() {
        EventBus.getDefault().post(new CurremtItemEvent(0));
        popTo(MainFragment.class, false);
        AtyContainer.getInstance().finishAllActivityFilterMain();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; the views must not be touched through
        // this fragment after this call.
        unbinder.unbind();
    }
}
