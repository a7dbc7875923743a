/*
 * Hosts the app's single-activity fragment stack, rooted at MainFragment, and turns push and ad
 * clicks into page navigation. Clicks arrive as intent extras that are read in both onNewIntent
 * and onResume, and each flag is reset after it is read. Push messages posted on EventBus are
 * queued in mJpushBeans and shown as a dialog by showNoAuntDialog. That method declines to show
 * while a matching, needs-entry, payment or similar screen is on top, or while another popup is
 * up. The need-list popup built by showPopNeeds and the prompt popup share this queue and clear it
 * when the user acts.
 */
package com.velnodex.employer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseActivity;
import com.velnodex.employer.bean.GetPopupNeedsBean;
import com.velnodex.employer.bean.JpushBean;
import com.velnodex.employer.bean.LogoutBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.ui.fragment.AddNeedsFragment;
import com.velnodex.employer.ui.fragment.AddNeedsTwoFragment;
import com.velnodex.employer.ui.fragment.AuntDetailWebPageFragment;
import com.velnodex.employer.ui.fragment.CleaningOkServiceFragment;
import com.velnodex.employer.ui.fragment.CouponSelectFragment;
import com.velnodex.employer.ui.fragment.EmploymentContractFragment;
import com.velnodex.employer.ui.pay.GoodsPayActivity;
import com.velnodex.employer.ui.pay.PayBujiaoFragment;
import com.velnodex.employer.ui.pay.PayFollowFragment;
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.ui.pay.PaySelectAuntfragment;
import com.velnodex.employer.ui.pay.PayprocterFragment;
import com.velnodex.employer.utils.ActivitySkipUtils;
import com.velnodex.employer.utils.AtyContainer;
import com.velnodex.employer.utils.DialogNeedListUtils;
import com.velnodex.employer.utils.DialogSigningAuntUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Pending push messages for the current user; showNoAuntDialog reads from it, and the dialog,
     * prompt popup and need-list handlers empty it.
     */
    private List<JpushBean> mJpushBeans = new ArrayList<>();
    /**
     * Cleared together with mJpushBeans by the need-list popup; clickDetail uses its size to
     * choose between the need list page and a single matching page.
     */
    private List<JpushBean> mAddNeedJpushBeans = new ArrayList<>();

    private DialogSigningAuntUtils dialogUtils;

    private PopupWindow mPopupWindow;
    private DialogNeedListUtils dialogNeedListUtils;

    /**
     * Static so the dialog handlers can reach the root fragment; onCreate points it at either a
     * new or a restored instance, and showNoAuntDialog reads mTempMainFragment through it.
     */
    public static MainFragment mMainFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_fragment);
        // Pairs with the unregister in onDestroy; without it getJpush and setLogout receive no
        // events.
        EventBus.getDefault().register(this);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // After a restore the fragment is already in the stack, and loading it again would add a
        // second root. In that case mMainFragment is pointed at the restored instance.
        if (findFragment(MainFragment.class) == null) {
            mMainFragment = MainFragment.newInstance();

            loadRootFragment(R.id.index_container, mMainFragment);
        } else {
            mMainFragment = findFragment(MainFragment.class);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles intents delivered to an already running activity, while onResume handles the
        // intent returned by getIntent(). Each flag is set back to false after it is read so the
        // same intent object does not trigger the click again.
        if (intent != null) {
            if (intent.getBooleanExtra("notifyClick", false)) {
                intent.putExtra("notifyClick", false);
                JpushBean bean = (JpushBean)intent.getSerializableExtra("jpushBean");
                clickType(bean);
            } else if (intent.getBooleanExtra("adClick", false)) {
                intent.putExtra("adClick", false);
                String json = intent.getStringExtra("json");
                if (!TextUtils.isEmpty(json)) {
                    // The ad payload is a JSON string passed unchanged to ActivitySkipUtils, which
                    // picks the page to open; an empty or missing string opens nothing.
                    ActivitySkipUtils.Companion.getInstance().startPage(this, json);
                }
            }
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applied on every resume, so the bar style is set again each time this activity returns
        // to the foreground.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColorInt(Color.WHITE).init();
        // Reads the launching intent; the flag is reset before handling, so later resumes with the
        // same intent do nothing.
        if (getIntent().getBooleanExtra("notifyClick", false)) {
            getIntent().putExtra("notifyClick", false);
            JpushBean bean = (JpushBean)getIntent().getSerializableExtra("jpushBean");
            clickType(bean);
        } else if (getIntent().getBooleanExtra("adClick", false)) {
            getIntent().putExtra("adClick", false);
            String json = getIntent().getStringExtra("json");
            if (!TextUtils.isEmpty(json)) {
                ActivitySkipUtils.Companion.getInstance().startPage(this, json);
            }
        }
    }

    /**
     * Only push types 100 and 200 lead anywhere: their JSON payload is passed to
     * ActivitySkipUtils, and any other type is ignored.
     */
    private void clickType(JpushBean bean) {
        switch (bean.getType()) {
            case "100":
            case "200":
                ActivitySkipUtils.Companion.getInstance().startPage(this, bean.getJson());
                break;
        }
    }

    /**
     * 获取极光推送消息时，发出去的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getJpush(JpushBean bean) {
        // A message is acted on only when the user is logged in, the message is not a click, and
        // its user id equals the stored login id; the stored user is reloaded into mLoginBean on
        // each event.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            mLoginBean = AppConfig.getAppConfig(mContext).getUser();
            if (!bean.isClick() && bean.getUserid().equals(mLoginBean.getData().getId())) {
                // Type 14 is queued only if its notification id is non-zero and no queued bean has
                // the same id, so a repeated push for one need adds a single entry. The dialog is
                // attempted even when nothing new was queued.
                if ("14".equals(bean.getType())) {
                    if (bean.getNotifactionId() != 0) {
                        boolean b = false;
                        for (JpushBean jpushBean : mJpushBeans) {
                            if (bean.getId().equals(jpushBean.getId())) {
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            mJpushBeans.add(bean);
                        }
                    }


                    // showNoAuntDialog declares Exception, so the call is wrapped and any failure
                    // is only printed.
                    try {
                        showNoAuntDialog("14");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("26".equals(bean.getType())) {
                    // Type 26 is queued on a non-zero notification id without the duplicate-id
                    // check used for type 14.
                    if (bean.getNotifactionId() != 0) {
                        mJpushBeans.add(bean);
                    }
                    try {
                        showNoAuntDialog("26");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Position in mJpushBeans of the message the dialog shows; nothing in this class changes it
     * from 0, so the first queued message is used.
     */
    private int index = 0;

    /**
     * Shows the pending-aunt dialog, with title, text and image chosen by type 26 or 14; any other
     * type leaves title and text empty. It returns without showing when the queue is empty, when a
     * dialog or popup is already up, or when the top fragment or current activity is one of the
     * listed screens. In those cases the message stays queued for a later push.
     */
    public void showNoAuntDialog(String type) throws Exception {
        if (mJpushBeans.size() > 0) {
            // The dialog is built on AppContext's current context, so that context is set to this
            // activity when none has been recorded yet.
            if (AppContext.sAppContext.getCurrentContext() == null) {
                AppContext.sAppContext.setCurrentContext(this);
            }
            // A dialog that is already showing is left as is, and the new message simply stays in
            // the queue.
            if (dialogUtils != null && dialogUtils.isShow())
                return;
            // Read before the screen checks; because size is above 0 and index is 0, this stays in
            // range.
            JpushBean bean = mJpushBeans.get(index);
            if (getTopFragment() instanceof NeedMatchingFragment) {
                return;
            }
            if (getTopFragment() instanceof AddNeedsFragment || getTopFragment() instanceof AddNeedsTwoFragment) {
                return;
            }
            if (getTopFragment() instanceof CleaningOkServiceFragment) {
                return;
            }
            if (getTopFragment() instanceof EmploymentContractFragment) {
                return;
            }
            if (getTopFragment() instanceof CouponSelectFragment) {
                return;
            }
            if (getTopFragment() instanceof AuntDetailWebPageFragment) {
                return;
            }
            if (getTopFragment() instanceof PayFollowFragment
                    || getTopFragment() instanceof PayprocterFragment
                    || getTopFragment() instanceof PayFragment
                    || getTopFragment() instanceof PayBujiaoFragment
                    || getTopFragment() instanceof PaySelectAuntfragment
                    || AppContext.sAppContext.getCurrentContext() instanceof GoodsPayActivity) {
                return;
            }
            // Popups owned by the main fragment's inner page also block the dialog; they are
            // checked only when that page exists.
            if (mMainFragment.mTempMainFragment != null) {
                if (mMainFragment.mTempMainFragment.mPopupWindow != null) {
                    if (mMainFragment.mTempMainFragment.mPopupWindow.isShowing()) {
                        return;
                    }
                }
            }

            if (mMainFragment.mTempMainFragment != null) {
                if (mMainFragment.mTempMainFragment.notificationsUtils != null) {
                    if (mMainFragment.mTempMainFragment.notificationsUtils.isShow()) {
                        return;
                    }
                }
            }
            // This activity's own prompt popup and need-list popup block the dialog as well.
            if ((mPopupWindow != null && mPopupWindow.isShowing()) || (dialogNeedListUtils != null && dialogNeedListUtils.isShowing())) {
                return;
            }
            String title = "";
            String content = "";
            int icon = 0;
            if (type.equals("26")) {
                title = "您有待签约阿姨\n请尽快签约";
                content = "您的" + bean.getCatename() + "需求订单有待签约阿姨,阿姨很抢手,请尽快签约";
                icon = R.mipmap.ic_signing_aunt;
            } else if (type.equals("14")) {
                title = "您有待挑选阿姨\n快去看看吧";
                content = "通过阿尔法算法，已为您挑选出符合您需求的阿姨，快去看看吧";
                icon = R.mipmap.ic_subscribe_aunt_dialog;
            }
            // Built on the current context rather than on this activity, so the dialog appears
            // over whichever activity is recorded there.
            dialogUtils = new DialogSigningAuntUtils(AppContext.sAppContext.getCurrentContext())
                    .builder()
                    .setTitle(title)
                    .setMsg(content)
                    .setBg(icon)
                    .setMakesureButton("去看看", v -> {
                        // Closes the other activities so this activity's fragment stack is in
                        // front before navigating.
                        AtyContainer.getInstance().finishAllActivityFilterMain();
                        if (!(getTopFragment() instanceof NeedMatchingFragment)) {
                            // More than one queued message opens the need list on the main page.
                            // Exactly one opens the matching page for that need, using the id,
                            // category name and category id from the message. Either way the queue
                            // is emptied.
                            if (mJpushBeans.size() > 1) {
                                popTo(MainFragment.class, false);
                                mMainFragment.setMyNeedPage();
                                mJpushBeans.clear();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("nid", bean.getId());
                                bundle.putString("catename", bean.getCatename());
                                bundle.putString("cateid", bean.getCateid());
                                start(NeedMatchingFragment.Companion.newInstance(bundle));
                                mJpushBeans.clear();
                            }
                        }
                    });
            dialogUtils.show();
        }
    }

    /**
     * Shows a full-screen popup saying nothing suitable was found in the message's category,
     * anchored to the current activity's window; it returns at once if it is already showing.
     */
    private void showPromptDialog(JpushBean bean) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_selectperson_prompt, null);

        TextView titleTv = view.findViewById(R.id.title_text);
        TextView dataTv = view.findViewById(R.id.desc_two_text);

        TextView waitTv = view.findViewById(R.id.wait_text);
        TextView updateTv = view.findViewById(R.id.update_text);

        titleTv.setText("暂无合适" + bean.getCatename());
        dataTv.setText("暂无符合您需求的" + bean.getCatename() + ",您可尝试修改需求后重新筛选,平台会为您持续匹配并尽快与您联系，请耐心等待~");

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /*设置点击窗口外边窗口消失*/
        mPopupWindow.setOutsideTouchable(true);
        /*设置此参数获得焦点，否则无法点击*/
        mPopupWindow.setFocusable(true);
        /*设置不遮盖状态栏导航栏*/
        mPopupWindow.setClippingEnabled(false);

        // Replaces the transparent background set above with a semi-transparent black one that
        // dims the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAtLocation(((BaseActivity) AppContext.sAppContext.getCurrentContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // The wait button empties the message queue, while the update button only closes the popup
        // and keeps the queue.
        waitTv.setOnClickListener(v -> {
            mJpushBeans.clear();
            mPopupWindow.dismiss();
        });

        updateTv.setOnClickListener(v -> {
            LogUtils.e("清空栈", "执行了这个操作");
            mPopupWindow.dismiss();
        });

    }

    /**
     * 保姆科目匹配的需求列表
     */
    private void getPopNeeds(String cateid) {
        // Sends the logged-in user's id and uuid with the category id; the sign is computed from
        // the map as filled so far, so it has to be the last entry put.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mLoginBean.getData().getId());
        map.put("uuid", mLoginBean.getData().getUuid());
        map.put("cateid", cateid);
        map.put("sign", SignUtil.getInstance().getSign(map));
        HttpUtils.post(mContext, UrlAddress.GET_POPUP_NEEDS, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                GetPopupNeedsBean getPopupNeedsBean = new Gson().fromJson(response, GetPopupNeedsBean.class);
                // The popup opens only when the status equals SUCCESS_CODE and the result is 1;
                // any other response shows nothing.
                if (getPopupNeedsBean.getStatus() == UrlAddress.SUCCESS_CODE && getPopupNeedsBean.getResult() == 1) {
                    showPopNeeds(getPopupNeedsBean, cateid);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }


    /**
     * 弹出需求列表Popwindow
     */
    private void showPopNeeds(GetPopupNeedsBean getPopupNeedsBean, String cateid) {
        // Only the first need in the response is used. Nothing happens when the list is empty or
        // that need has no getGrapaunt entries, and on a matching or needs-entry screen the
        // secondary queue is cleared without a popup.
        if (getPopupNeedsBean.getData().size() > 0) {
            if (getPopupNeedsBean.getData().get(0).getGrapaunt().size() == 0) {
                return;
            }
            if (getTopFragment() instanceof NeedMatchingFragment) {
                mAddNeedJpushBeans.clear();
                return;
            }
            if (getTopFragment() instanceof AddNeedsFragment || getTopFragment() instanceof AddNeedsTwoFragment) {
                mAddNeedJpushBeans.clear();
                return;
            }
            // From here this popup takes priority over the pending-aunt dialog: the main queue is
            // emptied and an open dialog or prompt popup is dismissed, but a need list that is
            // already open stops the call.
            mJpushBeans.clear();

            if(dialogUtils != null && dialogUtils.isShow())
                dialogUtils.dismiss();
            else if (mPopupWindow != null && mPopupWindow.isShowing())
                mPopupWindow.dismiss();
            else if (dialogNeedListUtils != null && dialogNeedListUtils.isShowing())
                return;

            dialogNeedListUtils = new DialogNeedListUtils(AppContext.sAppContext.getCurrentContext());
            dialogNeedListUtils.setViewClick(new DialogNeedListUtils.OnClickListener() {
                @Override
                public void closeDialog() {
                    mJpushBeans.clear();
                    mAddNeedJpushBeans.clear();
                    dialogNeedListUtils.dismiss();
                }

                @Override
                public void clickDetail() {
                    // As in the pending-aunt dialog, more than one queued message opens the need
                    // list page and otherwise the first need's matching page opens. The category
                    // id comes from the request, not the response.
                    if (mAddNeedJpushBeans.size() > 1) {
                        AtyContainer.getInstance().finishAllActivityFilterMain();
                        popTo(MainFragment.class, false);
                        mMainFragment.setMyNeedPage();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("nid", getPopupNeedsBean.getData().get(0).getId());
                        bundle.putString("catename", getPopupNeedsBean.getData().get(0).getCatename());
                        bundle.putString("cateid", cateid);
                        start(NeedMatchingFragment.Companion.newInstance(bundle));
                    }
                    dialogNeedListUtils.dismiss();
                    mJpushBeans.clear();
                    mAddNeedJpushBeans.clear();
                }
            });
            // The first need's data and the click listener are supplied before builder() and
            // show() are called.
            dialogNeedListUtils.setData(getPopupNeedsBean.getData().get(0));
            dialogNeedListUtils.builder();
            dialogNeedListUtils.show();

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLogout(LogoutBean bean) {
        try {
            AtyContainer.getInstance().finishAllActivityFilterMain();
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a destroyed activity is no longer delivered push or
        // logout events.
        EventBus.getDefault().unregister(this);
        AppContext.isFirstIn = true;
    }


}
