/*
 * Shows the page reached after an order's service is confirmed, with texts chosen from two
 * argument flags and the category name. Leaving by the back icon or the system back button posts a
 * tab event with index 0. It then pops to the main fragment and finishes every activity except the
 * main one. The evaluation button opens the evaluation page for the same order.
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
import com.velnodex.employer.ui.fragment.ServiceEvaluationFragment;
import com.velnodex.employer.utils.AtyContainer;

import org.greenrobot.eventbus.EventBus;

public class MakesureServiceSuccessFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.evaluation_text)
    TextView evaluationText;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.prompt_text)
    TextView promptText;
    @BindView(R.id.prompt_text_ok)
    TextView prompt_text_ok;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_content_one)
    TextView tvContentOne;
    @BindView(R.id.tv_shouming)
    TextView tv_shouming;
    @BindView(R.id.tv_shouming_content)
    TextView tv_shouming_content;
    private String orderIdStr, catenameStr;
    /**
     * Both flags default to false when missing from the arguments; isBaojiOrder changes the prompt
     * and hides the explanation rows, and isMonth chooses the confirmation heading.
     */
    private boolean isBaojiOrder,isMonth;

    public static MakesureServiceSuccessFragment newInstance(String orderIdStr, String catenameStr, boolean isBaojiOrder, boolean isMonth) {
        Bundle args = new Bundle();
        MakesureServiceSuccessFragment fragment = new MakesureServiceSuccessFragment();
        args.putString("orderid", orderIdStr);
        args.putString("catename", catenameStr);
        args.putBoolean("isBaojiOrder", isBaojiOrder);
        args.putBoolean("isMonth", isMonth);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            catenameStr = getArguments().getString("catename");
            isBaojiOrder = getArguments().getBoolean("isBaojiOrder", false);
            isMonth = getArguments().getBoolean("isMonth", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_makesureservice_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("确认成功");
        // The category name is placed inside the fixed text; if it was never passed, the string
        // concatenation prints "null" in its place.
        tvKind.setText("完成微信绑定后，关注悠然服务公众号，第一时间掌握您服务订单的最新状态，更有海量" + catenameStr + "精选文章等您阅读，快来关注涨涨知识吧~");
        // The name is wrapped in an HTML font tag and rendered by Html.fromHtml so that only that
        // part is shown in red.
        String contentStr = String.format("1.打开微信，搜索<font color=\"#FF0000\">%s</font>公众号", "悠然服务");
        tvContentOne.setText(Html.fromHtml(contentStr));
        // With isBaojiOrder set, the explanation rows are made INVISIBLE rather than GONE, so they
        // keep their space in the layout.
        if(isBaojiOrder) {
            prompt_text_ok.setText("服务确认成功");
            promptText.setText("请对服务人员做出评价");
            tv_shouming.setVisibility(View.INVISIBLE);
            tv_shouming_content.setVisibility(View.INVISIBLE);
        }else {
            promptText.setText("请对"+catenameStr+"的服务作出评价");
        }
        // This branch runs after the one above and always sets the heading, so the heading depends
        // only on isMonth.
        if(isMonth) {
            prompt_text_ok.setText("本月服务确认成功");
        }else {
            prompt_text_ok.setText("服务确认成功");
        }
    }


    @OnClick({R.id.title_back, R.id.evaluation_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The event with index 0 is posted before popping, so listeners can select that
                // tab as the main fragment comes back.
                EventBus.getDefault().post(new CurremtItemEvent(0));
                // popTo with false keeps MainFragment itself and removes the fragments above it.
                popTo(MainFragment.class, false);
                AtyContainer.getInstance().finishAllActivityFilterMain();
                break;
            case R.id.evaluation_text:
                // Opens the evaluation page for this order with the fixed second argument "0" and
                // the category name.
                start(ServiceEvaluationFragment.newInstance(orderIdStr, "0", catenameStr));
                break;
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Same steps as the back icon, so both ways out lead to the main fragment.
        EventBus.getDefault().post(new CurremtItemEvent(0));
        popTo(MainFragment.class, false);
        AtyContainer.getInstance().finishAllActivityFilterMain();
        // Returning true consumes the back press, so the default back handling does not run as
        // well.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
