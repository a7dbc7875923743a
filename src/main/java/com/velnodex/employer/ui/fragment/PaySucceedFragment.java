/*
 * Shows the payment-success screen and closes the paid request when the user leaves. onCreate
 * reads the payment type, the payment data bean, the request id nid and a category name from the
 * arguments. onViewCreated fills the texts, and setData shows the price, the contact's name and
 * phone and a pay-type icon. It also opens a dialog when the bean marks the payment as overtime.
 * Both the back-to-main button and the back key call setOrder, which posts an end-request call.
 * Only a success reply navigates to MainFragment and finishes the other activities.
 */
package com.velnodex.employer.ui.fragment;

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

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CurremtItemEvent;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.PaySyncnotifyBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.utils.AtyContainer;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.PhoneUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PaySucceedFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.pay_succeed_image)
    ImageView paySucceedImage;
    @BindView(R.id.pay_succeed_text)
    TextView paySucceedText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.back_main_text)
    TextView backMainText;
    @BindView(R.id.back_select_text)
    TextView backSelectText;
    @BindView(R.id.prompt_text)
    TextView promptText;
    /**
     * The value "1" picks one icon in setData. Any other value, null included, picks the other
     * one.
     */
    private String paytypeStr;
    private PaySyncnotifyBean.DataBean dataBean;
    /**
     * Set in onCreateView and released in onDestroyView, so bound views are usable only between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.tv_content_one)
    TextView tvContentOne;
    /**
     * Sent as the "nid" parameter of the end-request call in setOrder.
     */
    private String nid;
    private String cateName;

    /**
     * The Bundle keys written here must match the ones onCreate reads. The bean travels as a
     * Serializable.
     */
    public static PaySucceedFragment newInstance(String paytypeStr, PaySyncnotifyBean.DataBean dataBean, String nid, String cateName) {
        Bundle args = new Bundle();
        PaySucceedFragment fragment = new PaySucceedFragment();
        args.putString("paytype", paytypeStr);
        args.putString("nid", nid);
        args.putString("name", cateName);
        args.putSerializable("data", dataBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all four fields stay null.
        if (getArguments() != null) {
            paytypeStr = getArguments().getString("paytype");
            dataBean = (PaySyncnotifyBean.DataBean) getArguments().getSerializable("data");
            nid = getArguments().getString("nid");
            cateName = getArguments().getString("name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_paysucceed, container, false);
        // Binding happens here, so onViewCreated can use the annotated fields right away.
        unbinder = ButterKnife.bind(this, views);
        return views;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE rather than GONE keeps the back icon's space, so the title stays where it is.
        titleBack.setVisibility(View.INVISIBLE);
        titleText.setText("支付成功");
        tvKind.setText("完成微信绑定后，关注示例到家公众号，第一时间掌握您服务订单的最新状态，更有海量" + cateName + "精选文章等您阅读，快来关注涨涨知识吧~");
        // The name goes inside a font tag, and Html.fromHtml turns that tag into red text in the
        // TextView.
        String content = String.format("1.打开微信，搜索<font color=\"#FF0000\">%s</font>公众号", "示例到家");
        tvContentOne.setText(Html.fromHtml(content));
        promptText.setText(cateName + "联系信息");
        backSelectText.setText("继续选择" + cateName);
        // setData comes last, after every view has been bound and the static texts are set.
        setData();
    }

    /**
     * phone_image has no field of its own. It is bound only for clicks, which the call case below
     * handles.
     */
    @OnClick({R.id.title_back, R.id.back_main_text, R.id.back_select_text, R.id.phone_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
            case R.id.back_main_text:
                //支付完成后将该需求标记为已结束
                setOrder(nid);
                break;
            case R.id.back_select_text:
                popTo(NeedMatchingFragment.class, false);
                break;
            case R.id.phone_image:
                // The call is skipped when no bean was passed. The number comes from the same bean
                // that setData shows.
                if (dataBean != null)
                    PhoneUtils.callPhone(getContext(), dataBean.getMobile());
                break;
            default:
                break;
        }
    }

    /**
     * Returning true marks the back press as handled. The screen is then left only through
     * setOrder's success path.
     */
    @Override
    public boolean onBackPressedSupport() {
        setOrder(nid);
        return true;
    }

    /**
     * The request parameters are id and uuid from the logged-in user, plus nid. This needs
     * mLoginBean and its data to be non-null.
     */
    private void setOrder(String nid) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", nid);
        // The signature is computed over the map before the "sign" entry exists, so it covers only
        // id, uuid and nid.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap_雇主支付完成点击回到首页，修改该需求为已结束", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.EDIT_NEEDEND, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                super.onSuccess(code, content);
                LogUtils.e("content_雇主支付完成点击回到首页，修改该需求为已结束", content.toString());
                MessageBean bean = new Gson().fromJson(content.toString(), MessageBean.class);
                // Both the status code and a result of 1 are required. Any other reply shows the
                // server's message, and the user stays on this screen.
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    // The event is posted before popping, so listeners have already got it when
                    // MainFragment comes back.
                    EventBus.getDefault().post(new CurremtItemEvent(0));
                    popTo(MainFragment.class, false);
                    AtyContainer.getInstance().finishAllActivityFilterMain();
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    private void setData() {
        // orderprice is parsed with Double.valueOf, so a non-numeric or null string throws here.
        // The formatted value is shown after a yuan sign.
        priceText.setText("¥"+StringUtils.doubleToString(Double.valueOf(dataBean.getOrderprice())));
        if ("1".equals(paytypeStr)) {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_zhifubao);
        } else {
            paySucceedImage.setImageResource(R.mipmap.icon_pay_succeed_weixin);
        }
        nameText.setText(dataBean.getName());
        phoneText.setText(dataBean.getMobile());
        // Only the exact string "1" opens the overtime dialog. Any other value leaves the screen
        // as it is.
        if ("1".equals(dataBean.getIspayover())) {
            showPayOuttimeDialog();
        }
    }

    private void showPayOuttimeDialog() {
        // The dialog cannot be cancelled, so its one button, which pops back to
        // NeedMatchingFragment, is the only way to close it.
        new DialogUtilsSingle(mContext).builder()
                .setCancelable(false)
                .setTitle("提示")
                .setMsg("支付超时，支付金额将原路退回")
                .setMakesureButton("继续选择阿姨", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popTo(NeedMatchingFragment.class, false);
                    }
                }).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field. Calling it a second time would throw, because the binding
        // tracks that it was already cleared.
        unbinder.unbind();
    }
}
