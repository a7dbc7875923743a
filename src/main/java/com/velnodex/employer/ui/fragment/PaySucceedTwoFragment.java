/*
 * Shows a short payment-success screen with only the paid amount and a pay-type icon, built from a
 * type string and a payment data bean passed in the arguments. Its single button posts a
 * CurremtItemEvent with 0, pops back to MainFragment and finishes the other activities through
 * AtyContainer. It makes no server call first.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class PaySucceedTwoFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.pay_succeed_image)
    ImageView paySucceedImage;
    /**
     * The value "1" picks one icon. Anything else, including null, picks the other.
     */
    private String paytypeStr;
    private PaySyncnotifyBean.DataBean dataBean;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static PaySucceedTwoFragment newInstance(String paytypeStr, PaySyncnotifyBean.DataBean dataBean) {
        Bundle args = new Bundle();
        PaySucceedTwoFragment fragment = new PaySucceedTwoFragment();
        args.putString("paytype", paytypeStr);
        args.putSerializable("data", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paytypeStr = getArguments().getString("paytype");
            dataBean = (PaySyncnotifyBean.DataBean) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_paysucceed_two, container, false);
        // Binding here makes the fields usable in onViewCreated.
        unbinder = ButterKnife.bind(this, views);
        return views;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE keeps the back icon's space in the title bar, so the user cannot tap back from
        // this screen.
        titleBack.setVisibility(View.INVISIBLE);
        titleText.setText("支付成功");
        setData();
    }

    @OnClick(R.id.back_main_text)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_main_text:
                // The event is posted before the pop, and the other activities are finished last.
                EventBus.getDefault().post(new CurremtItemEvent(0));
                popTo(MainFragment.class, false);
                AtyContainer.getInstance().finishAllActivityFilterMain();
                break;
            default:
                break;
        }
    }

    private void setData() {
        // orderprice must be a numeric string. Double.valueOf throws on anything else, and on
        // null.
        priceText.setText("¥"+StringUtils.doubleToString(Double.valueOf(dataBean.getOrderprice())));
        if ("1".equals(paytypeStr)) {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_zhifubao);
        } else {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_weixin);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. The binding throws if it is unbound a second time.
        unbinder.unbind();
    }
}
