/*
 * Shows the signed-in user's profile page: avatar, nickname, phone, an unused-coupon tip and five
 * order-status badge counts, plus entries that open order, refund, settings, help and invite
 * screens. ButterKnife binds the views in onCreateView and releases them in onDestroyView, which
 * also drops the EventBus subscription made in onViewCreated. Data comes from two signed POST
 * requests, getUserMessage and getOrderNum. Both run when the fragment becomes visible with the
 * isLogin flag set, or when a LoginBean event arrives. The profile response is kept in bean; until
 * one has loaded, settings taps are dropped and invite taps only start a load.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseMainFragment;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.OrderCountBean;
import com.velnodex.employer.bean.UserInfoBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.FollowPublicAccountActivity;
import com.velnodex.employer.ui.activity.shop.GoodsCollectionListActivity;
import com.velnodex.employer.ui.activity.shop.OrderManagementActivity;
import com.velnodex.employer.ui.activity.shop.RefundListActivity;
import com.velnodex.employer.ui.fragment.InviteFriendsFragment;
import com.velnodex.employer.ui.fragment.QuestionFeedbackFragment;
import com.velnodex.employer.utils.GsonUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.CircularImage;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:我的首页
 */
public class TempMineFragment extends BaseMainFragment {
    @BindView(R.id.back_text)
    ImageView backText;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.qrcode_linear)
    LinearLayout qrcodeLinear;
    @BindView(R.id.my_img_head)
    CircularImage myImgHead;
    @BindView(R.id.setting_linear)
    LinearLayout settingLinear;
    @BindView(R.id.tv_yhq_tip)
    TextView tvYhqTip;
    /**
     * Badge counts for the five order states; getOrderNum shows, caps or hides each one.
     */
    @BindView(R.id.tv_wait_payment_count)
    TextView tv_wait_payment_count;

    @BindView(R.id.tv_send_goods_count)
    TextView tv_send_goods_count;

    @BindView(R.id.tv_get_goods_count)
    TextView tv_get_goods_count;

    @BindView(R.id.tv_wait_evaluate_count)
    TextView tv_wait_evaluate_count;

    @BindView(R.id.t_refund_count)
    TextView t_refund_count;

    /**
     * Rows that open order lists; each id is also listed in the OnClick annotation, which is how
     * taps reach onViewClicked.
     */
    @BindView(R.id.rl_wait_payment)
    RelativeLayout rl_wait_payment;

    @BindView(R.id.rl_send_goods)
    RelativeLayout rl_send_goods;

    @BindView(R.id.rl_get_goods)
    RelativeLayout rl_get_goods;

    @BindView(R.id.rl_wait_evaluate)
    RelativeLayout rl_wait_evaluate;

    @BindView(R.id.rl_refund)
    RelativeLayout rl_refund;

    /**
     * Last parsed profile response, null until one arrives. Each later response replaces it,
     * including one whose status check fails, and the settings and invite clicks read it.
     */
    private UserInfoBean bean;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound view references.
     */
    Unbinder unbinder;

    /**
     * Creates the fragment with an empty argument Bundle; no parameters are passed in.
     */
    public static TempMineFragment newInstance() {
        Bundle args = new Bundle();
        TempMineFragment fragment = new TempMineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        // Binding right after inflating sets every @BindView field before onViewCreated runs.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so setLogin only receives events while a
        // view exists. Registering the same object twice without that unregister makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        //添加友盟统计
        MobclickAgent.onEvent(mContext, "wo_de");
    }

    /**
     * One handler serves every listed id and the switch picks the destination. An id listed here
     * without a case does nothing, and a case whose id is not listed is never reached.
     */
    @OnClick({R.id.message_linear, R.id.yhq_linear, R.id.wtfk_linear, R.id.invit_friends_linear, R.id.common_linear, R.id.mine_linear, R.id.qrcode_linear,
            R.id.rl_head_to_set, R.id.setting_linear, R.id.tv_order_all, R.id.back_text, R.id.goods_collect_linear, R.id.rl_wait_payment, R.id.rl_send_goods, R.id.rl_get_goods, R.id.rl_wait_evaluate, R.id.rl_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The four order rows open the same activity with currentPage 1 to 4 to pick its
            // starting page. tv_order_all passes no extra, so the activity's own default applies.
            case R.id.rl_wait_payment:
                Intent wait_payment = new Intent(getActivity(), OrderManagementActivity.class);
                wait_payment.putExtra("currentPage", 1);
                startActivity(wait_payment);
                break;
            case R.id.rl_send_goods: {
                Intent send_goods = new Intent(getActivity(), OrderManagementActivity.class);
                send_goods.putExtra("currentPage", 2);
                startActivity(send_goods);
                break;
            }
            case R.id.rl_get_goods: {
                Intent get_goods = new Intent(getActivity(), OrderManagementActivity.class);
                get_goods.putExtra("currentPage", 3);
                startActivity(get_goods);
                break;
            }
            case R.id.rl_wait_evaluate: {
                Intent wait_evaluate = new Intent(getActivity(), OrderManagementActivity.class);
                wait_evaluate.putExtra("currentPage", 4);
                startActivity(wait_evaluate);
                break;
            }
            case R.id.rl_refund:
                Intent refund = new Intent(getActivity(), RefundListActivity.class);
                startActivity(refund);
                break;
            case R.id.tv_order_all:
                Intent lookOrderAll = new Intent(getActivity(), OrderManagementActivity.class);
                startActivity(lookOrderAll);
                break;
            case R.id.setting_linear:
                // Navigation happens only when isClickAllowed() returns true; the same gate is
                // used on the other fragment-stack entries below.
                if (StringUtils.isClickAllowed()) {
                    // SettingFragment is built from the loaded profile data; if no profile has
                    // loaded yet, the tap is dropped with no feedback.
                    if (bean != null) {
                        ((MainFragment) getParentFragment()).start(SettingFragment.newInstance(bean.getData()));
                    }
                }
                break;
            // Tapping the header opens the same settings screen under the same checks.
            case R.id.rl_head_to_set:

                if (StringUtils.isClickAllowed()) {
                    if (bean != null) {
                        ((MainFragment) getParentFragment()).start(SettingFragment.newInstance(bean.getData()));
                    }
                }
                break;
            // These entries push onto the parent's fragment stack, so this fragment must be a
            // child of MainFragment. A null or different parent makes the cast or call fail.
            case R.id.yhq_linear:
                if (StringUtils.isClickAllowed()) {
                    ((MainFragment) getParentFragment()).start(MineYouhuiquanFragment.newInstance());
                }
                break;
            case R.id.wtfk_linear:
                if (StringUtils.isClickAllowed()) {
                    ((MainFragment) getParentFragment()).start(QuestionFeedbackFragment.newInstance());
                }
                break;
            case R.id.message_linear:
                if (StringUtils.isClickAllowed()) {
                    ((MainFragment) getParentFragment()).start(MessageFragment.newInstance());
                }
                break;
            case R.id.invit_friends_linear://点击进入邀请好友页面
                if (StringUtils.isClickAllowed()) {
                    // Offline, the invite page opens at once with idcode=0 and no profile is
                    // needed.
                    if (!NetWorkUtils.isNetworkConnected(AppContext.getContext())) {

                        ((MainFragment) getParentFragment()).start(InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS, "?idcode=0&platform=1&fplatform=1"));
                    } else {
                        // Online, the real idcode is required. If bean, its data or its id is
                        // missing, the tap only starts getUserMessage and the user must tap again
                        // after it returns. With idcode 123 the query becomes
                        // ?idcode=123&platform=1&fplatform=1.
                        if (null == bean || null == bean.getData() || TextUtils.isEmpty(bean.getData().getId())) {
                            getUserMessage();
                        } else {

                            ((MainFragment) getParentFragment()).start(InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS, "?idcode=" + bean.getData().getIdcode() + "&platform=1&fplatform=1"));
                        }
                    }
                }
                break;
            case R.id.common_linear://点击进入帮助中心
                if (StringUtils.isClickAllowed()) {
                    ((MainFragment) getParentFragment()).start(HelpFragment.newInstance());
                }
                break;
            case R.id.mine_linear:
                if (StringUtils.isClickAllowed()) {
                    ((MainFragment) getParentFragment()).start(MineGuanyuFragment.newInstance());
                }
                break;
            case R.id.qrcode_linear://跳转到关注公众号界面
                // Activity destinations use plain Intents and skip the isClickAllowed gate used
                // for the fragment-stack entries.
                Intent qrIntent = new Intent(getActivity(), FollowPublicAccountActivity.class);
                startActivity(qrIntent);
                break;
            case R.id.back_text://点击返回键--返回
                // Delegates to the host activity's back handling, the same path as the system back
                // key.
                _mActivity.onBackPressed();
                break;
            case R.id.goods_collect_linear:
                Intent collectIntent = new Intent(getActivity(), GoodsCollectionListActivity.class);
                startActivity(collectIntent);
                break;
        }
    }

    /***获取个人信息***/
    private void getUserMessage() {
        // Offline, it returns before showing the dialog, so there is nothing to dismiss.
        if (!NetWorkUtils.isNetworkConnected(mContext))
            return;
        // The saved login is re-read on each call, so a new login is picked up. Its id and uuid
        // identify the member in the request.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        LogUtils.i("tag_user", "  --- mine "+StringUtils.getAppVersionName(mContext));
        // getSign receives the map after id, uuid and version are added. A new parameter must be
        // put before this line to be passed to it.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取会员信息接口", mHashMap.toString());
        // Both callbacks dismiss the dialog opened above before any other check, so it closes even
        // if the view is already gone.
        HttpUtils.post(mContext, UrlAddress.GET_USERINFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_获取会员信息接口", content.toString());
                // The response can arrive after onDestroyView has unbound the views. Returning
                // here keeps the callback from touching them, and bean is left unchanged in that
                // case.
                if (getView() == null) return;
                bean = new Gson().fromJson(content.toString(), UserInfoBean.class);
                // Success means status equal to SUCCESS_CODE and result 1. Any other response
                // toasts the server's msg and leaves the views with their previous text.
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {

                    // The nickname is also persisted under the key nickname through HelpUtils.
                    HelpUtils.saveString(mContext, "nickname", bean.getData().getNickname());
                    // If the image fails to load, the mine_head_back drawable is shown instead.
                    Glide.with((Context) mContext).load(bean.getData().getPic()).apply(new RequestOptions().error(R.mipmap.mine_head_back)).into(myImgHead);
                    nameText.setText(bean.getData().getNickname());
                    phoneText.setText(bean.getData().getMobile());
                    //优惠券tip
                    if (bean.getData().getCouponsum() > 0) {
                        tvYhqTip.setVisibility(View.VISIBLE);
                        // The count is inserted into the tip text; for example, couponsum 3 shows
                        // a tip containing 3, while 0 or less hides the tip.
                        tvYhqTip.setText("您有" + bean.getData().getCouponsum() + "张未使用优惠券");
                    } else {
                        tvYhqTip.setVisibility(View.GONE);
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

    /**
     * 查询订单状态
     */
    private void getOrderNum() {
        // Unlike getUserMessage, there is no network check and mLoginBean is not re-read. It uses
        // the value that setLogin, or the getUserMessage call made just before it, has set.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("uid", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        // The signature is computed from uid, uuid and platform as they stand at this point.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        HttpUtils.post(mContext, UrlAddress.SHOPPING_ORDER_COUNT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                // Same guard as the profile request: no view means no badge updates.
                if (getView() == null) return;
                // This local bean shadows the profile field, so the order counts never overwrite
                // the stored profile.
                OrderCountBean bean = GsonUtils.getInstance().parseJson(content, OrderCountBean.class);
                // A response that is not successful is ignored silently, with no toast, and every
                // badge keeps its last state.
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    // getTotal_price drives the wait-payment badge. From 1 to 99 the badge shows
                    // the number; above 99 it shows the number with a plus appended; at 0 or below
                    // it is hidden. For example, 7 shows 7, 150 shows 150+, and 0 hides the badge.
                    if (bean.getData().getData().getTotal_price() > 0 && bean.getData().getData().getTotal_price() < 100) {
                        tv_wait_payment_count.setVisibility(View.VISIBLE);
                        tv_wait_payment_count.setText(String.valueOf(bean.getData().getData().getTotal_price()));
                    } else if (bean.getData().getData().getTotal_price() > 99) {
                        tv_wait_payment_count.setVisibility(View.VISIBLE);
                        tv_wait_payment_count.setText(bean.getData().getData().getTotal_price() + "+");
                    } else {
                        tv_wait_payment_count.setVisibility(View.GONE);
                    }
                    // The same rule applies to the other counts: getTotal_goods, getTotal_get,
                    // getTotal_evaluate and getTotal_refund drive the send, get, evaluate and
                    // refund badges.
                    if (bean.getData().getData().getTotal_goods() > 0 && bean.getData().getData().getTotal_goods() < 100) {
                        tv_send_goods_count.setVisibility(View.VISIBLE);
                        tv_send_goods_count.setText(String.valueOf(bean.getData().getData().getTotal_goods()));
                    } else if (bean.getData().getData().getTotal_goods() > 99) {
                        tv_send_goods_count.setVisibility(View.VISIBLE);
                        tv_send_goods_count.setText(bean.getData().getData().getTotal_goods() + "+");
                    } else {
                        tv_send_goods_count.setVisibility(View.GONE);
                    }
                    if (bean.getData().getData().getTotal_get() > 0 && bean.getData().getData().getTotal_get() < 100) {
                        tv_get_goods_count.setVisibility(View.VISIBLE);
                        tv_get_goods_count.setText(String.valueOf(bean.getData().getData().getTotal_get()));
                    } else if (bean.getData().getData().getTotal_get() > 99) {
                        tv_get_goods_count.setVisibility(View.VISIBLE);
                        tv_get_goods_count.setText(bean.getData().getData().getTotal_get() + "+");
                    } else {
                        tv_get_goods_count.setVisibility(View.GONE);
                    }
                    if (bean.getData().getData().getTotal_evaluate() > 0 && bean.getData().getData().getTotal_evaluate() < 100) {
                        tv_wait_evaluate_count.setVisibility(View.VISIBLE);
                        tv_wait_evaluate_count.setText(String.valueOf(bean.getData().getData().getTotal_evaluate()));
                    } else if (bean.getData().getData().getTotal_evaluate() > 99) {
                        tv_wait_evaluate_count.setVisibility(View.VISIBLE);
                        tv_wait_evaluate_count.setText(bean.getData().getData().getTotal_evaluate() + "+");
                    } else {
                        tv_wait_evaluate_count.setVisibility(View.GONE);
                    }
                    if (bean.getData().getData().getTotal_refund() > 0 && bean.getData().getData().getTotal_refund() < 100) {
                        t_refund_count.setVisibility(View.VISIBLE);
                        t_refund_count.setText(String.valueOf(bean.getData().getData().getTotal_refund()));
                    } else if (bean.getData().getData().getTotal_refund() > 99) {
                        t_refund_count.setVisibility(View.VISIBLE);
                        t_refund_count.setText(bean.getData().getData().getTotal_refund() + "+");
                    } else {
                        t_refund_count.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // A failure only closes the dialog; the badges keep whatever they last showed.
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    /*** 登录广播通知更新页面数据 ***/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLogin(LoginBean loginbean) {
        // Runs on the main thread for each posted LoginBean. The event object itself is not read;
        // the saved login in AppConfig is. Both requests fire only when that login has a non-empty
        // id.
        mLoginBean = AppConfig.getAppConfig(mContext).getUser();

        LogUtils.e("mLoginBean", mLoginBean + "--");
        if (null != mLoginBean && null != mLoginBean.getData() && !TextUtils.isEmpty(mLoginBean.getData().getId())) {
            getUserMessage();
            getOrderNum();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes each time the base class reports the fragment visible while the isLogin
        // preference is true (default false), so returning to this screen reloads the profile and
        // the counts.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            // getUserMessage runs first because it reloads mLoginBean, which getOrderNum then
            // reads. The two requests are not chained, so their responses can arrive in either
            // order.
            getUserMessage();
            getOrderNum();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here; the request callbacks check getView() for responses that arrive
        // after this point.
        unbinder.unbind();
        //反注册eventBus
        EventBus.getDefault().unregister(this);
    }
}
