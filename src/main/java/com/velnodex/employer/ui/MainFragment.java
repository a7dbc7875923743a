/*
 * Hosts the app's four-tab home screen: a BottomBar switches among four child fragments by showing
 * one and hiding another. The fragments are kept in mFragments, indexed FIRST to FOURTH in the
 * same order that initView adds the tabs. onCreateView binds the views and builds the bar.
 * onActivityCreated then registers on EventBus and either creates and loads the children or finds
 * them again after a restore. The third and fourth tabs require the "isLogin" preference, and
 * EventBus subscribers let other screens switch tabs, return to the first tab on logout, or open
 * screens from push notifications.
 */
package com.velnodex.employer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CurremtItemEvent;
import com.velnodex.employer.bean.JpushBean;
import com.velnodex.employer.bean.LogoutBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoginActivity;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.ui.fragment.ServiceDetailFragment;
import com.velnodex.employer.ui.fragment.ShoppingMallFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;
import com.velnodex.employer.ui.mine.fragment.MessageFragment;
import com.velnodex.employer.ui.mine.fragment.TempMineFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;
import com.velnodex.employer.ui.service.fragment.TempServiceFragment;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.view.BottomBar;
import com.velnodex.employer.view.BottomBarTab;

import java.util.HashMap;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;
    private static BottomBarTab fourBottomBarTab;
    @BindView(R.id.bottomBar)
    public BottomBar mBottomBar;
    /**
     * Child fragments by tab index. They are filled in onActivityCreated, so tab switching and
     * setMyNeedPage must not run before it.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];
    public TempMainFragment mTempMainFragment;
    Unbinder unbinder;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        // Binding has to come before initView, which reads mBottomBar.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // A TempMainFragment already in the child manager means the children were restored with
        // saved state, so the existing instances are looked up instead of adding duplicates.
        SupportFragment firstFragment = findChildFragment(TempMainFragment.class);
        if (firstFragment == null) {
            mTempMainFragment = TempMainFragment.newInstance();
            mFragments[FIRST] = mTempMainFragment;
            mFragments[SECOND] = ShoppingMallFragment.Companion.newInstance();
            mFragments[THIRD] = TempServiceFragment.newInstance();
            mFragments[FOURTH] = TempMineFragment.newInstance();

            // Adds all four children to fl_container but shows only FIRST; the others stay hidden
            // until their tab is selected.
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOURTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题

            // 这里我们需要拿到mFragments的引用,也可以通过getChildFragmentManager.getFragments()自行进行判断查找(效率更高些),用下面的方法查找更方便些
            mFragments[FIRST] = firstFragment;
            // The cast holds because findChildFragment was asked for TempMainFragment.class.
            mTempMainFragment = (TempMainFragment) firstFragment;
            mFragments[SECOND] = findChildFragment(ShoppingMallFragment.class);
            mFragments[THIRD] = findChildFragment(TempServiceFragment.class);
            mFragments[FOURTH] = findChildFragment(TempMineFragment.class);
        }
        // Installs the Fragmentation configuration with the bubble stack view and with debug mode
        // taken from UrlAddress.isDeug.
        Fragmentation.builder()
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(UrlAddress.isDeug)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                    }
                })
                .install();
        // A cancel request goes out only when "userid", "useruuid" and "select_aunt_orderid" are
        // all stored and non-empty; if any one is empty, nothing is sent.
        if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "userid")) && !TextUtils.isEmpty(HelpUtils.getString(mContext, "useruuid"))&& !TextUtils.isEmpty(HelpUtils.getString(mContext, "select_aunt_orderid"))){
            cancelAunt();
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LogoutBean Event) {
        setLogout();
    }
    /**
     * 取消选择
     */
    private void cancelAunt() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", HelpUtils.getString(mContext, "userid"));
        mHashMap.put("uuid", HelpUtils.getString(mContext, "useruuid"));
        mHashMap.put("orderid", HelpUtils.getString(mContext, "select_aunt_orderid"));
        // The sign is computed over the map after the three fields are in, so it must be the last
        // entry added.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_取消阿姨选择支付", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.CANCEL_AUNT, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int responseCode, String responseString) {
                super.onSuccess(responseCode, responseString);
                LogUtils.e("content_取消阿姨选择接口", responseString.toString());
                MessageBean mMessageBean = new Gson().fromJson(responseString.toString(), MessageBean.class);
                // Only SUCCESS_CODE status with result 1 clears the three stored values. On any
                // other answer, or on a network failure, they stay, and the cancel is sent again
                // the next time onActivityCreated runs.
                if (mMessageBean.getStatus() == UrlAddress.SUCCESS_CODE) {
                    if (mMessageBean.getResult() == 1){
                        HelpUtils.saveString(mContext, "userid", "");
                        HelpUtils.saveString(mContext, "useruuid", "");
                        HelpUtils.saveString(mContext, "select_aunt_orderid", "");
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
            }
        });
    }
    /**
     * Moves the bar to the third tab and resets that fragment's inner pager to page 0. It casts
     * mFragments[THIRD], so onActivityCreated must already have run.
     */
    public void setMyNeedPage(){
        mBottomBar.setCurrentItem(THIRD);
        TempServiceFragment tempServiceFragment= (TempServiceFragment) mFragments[THIRD];
        tempServiceFragment.viewpager.setCurrentItem(0);
    }
    private void initView() {
        mBottomBar.addItem(new BottomBarTab(mContext, "雇吧"))
                .addItem(new BottomBarTab(mContext, "商城"))
                .addItem(new BottomBarTab(mContext, " 服务订单"))
                .addItem(new BottomBarTab(mContext, "我的"));

        // Each branch records the selected tab's name in AppContext.mainPositonStr before
        // switching.
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                if (position == FIRST) {
                    AppContext.mainPositonStr = "FIRST";
                    showHideFragment(mFragments[position], mFragments[FIRST]);
                }
                if (position == SECOND) {
                    AppContext.mainPositonStr = "SECOND";
                    showHideFragment(mFragments[position], mFragments[SECOND]);
                }
                if (position == THIRD) {
                    AppContext.mainPositonStr = "THIRD";
                    // The "isLogin" preference defaults to false when unset. Without a login, the
                    // wanted tab name goes into AppConfig.ISLOGIN, LoginActivity opens, and the
                    // bar is put back on prePosition.
                    if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                        showHideFragment(mFragments[position], mFragments[THIRD]);
                    } else {
                        AppConfig.ISLOGIN = "THIRD";
                        startActivity(new Intent(mContext, LoginActivity.class));
                        mBottomBar.setCurrentItem(prePosition);
                    }
                }
                if (position == FOURTH) {
                    AppContext.mainPositonStr = "FOURTH";
                    if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                        showHideFragment(mFragments[position], mFragments[FOURTH]);
                    } else {
                        AppConfig.ISLOGIN = "FOURTH";
                        startActivity(new Intent(mContext, LoginActivity.class));
                        mBottomBar.setCurrentItem(prePosition);
                    }
                }
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }


            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onTowClick() {
                // Forwards a double click on the bar to the static TempMainFragment.onScroll,
                // whichever tab is showing.
                TempMainFragment.onScroll();
            }
        });
    }

    /**
     * 退出登录跳转到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLogout(LogoutBean logoutBean) {
        LogUtils.e("是否进入","运行了");
        // Any LogoutBean posted on the bus puts the bar back on the first tab.
        mBottomBar.setCurrentItem(FIRST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLoginCallPagerPosition(String naviType) {

        LogUtils.i("zml", "1111111111");

    }

    /**
     * 通过事件总线设置底部导航栏的当前项
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCurrentItem(CurremtItemEvent currentItemEvent) {

        // The event's type is used directly as the tab index, so it has to be one of FIRST to
        // FOURTH.
        mBottomBar.setCurrentItem(currentItemEvent.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getJpush(JpushBean jpushBean) {
        // Push events are ignored unless the user is logged in, and only clicked pushes (isClick)
        // open a screen.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            // Reloads mLoginBean from the stored user before any screen is opened.
            mLoginBean= AppConfig.getAppConfig(mContext).getUser();
            if (!jpushBean.isClick()) {
                return;
            }

            // Routes by push type. "14" or "18" opens NeedMatchingFragment with nid, catename and
            // cateid; "19", "20" or "23" opens an order detail; "201" opens MessageFragment; any
            // other type opens nothing.
            if ("14".equals(jpushBean.getType()) || "18".equals(jpushBean.getType())) {
                Bundle mBundle = new Bundle();
                mBundle.putString("nid", jpushBean.getId());
                mBundle.putString("catename", jpushBean.getCatename());
                mBundle.putString("cateid", jpushBean.getCateid());
                start(NeedMatchingFragment.Companion.newInstance(mBundle));
            } else if ("19".equals(jpushBean.getType()) || "20".equals(jpushBean.getType()) || "23".equals(jpushBean.getType())) {
                // Order type "1" picks ServiceProcterDetailFragment, and any other value, null
                // included, picks ServiceDetailFragment.
                if ("1".equals(jpushBean.getOrdertype())) {
                    start(ServiceProcterDetailFragment.newInstance(jpushBean.getOrderid()));
                } else {
                    start(ServiceDetailFragment.newInstance(jpushBean.getOrderid()));
                }
            } else if ("201".equals(jpushBean.getType())) {
                start(MessageFragment.newInstance());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onActivityCreated; a later view recreation registers again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
