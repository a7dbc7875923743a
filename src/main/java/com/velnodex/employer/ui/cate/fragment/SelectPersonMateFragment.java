/*
 * Shows the candidate workers recommended for one order (the "nid" argument) in a list, reloading
 * it each time the page becomes visible and whenever an EventBus push event names this order. A
 * successful load feeds SelectPersonAdapter; an empty result shows a tips dialog at most once and
 * starts a repeating TimeCount that animates dots on the empty view's prompt text. Tapping an
 * item's select button opens AuntDetailWebPageFragment through the parent NeedMatchingFragment,
 * which also owns the dialogs. Views built in initRecycle must exist before getAuntList or the
 * timer touch them, and onDestroyView stops the timer and EventBus delivery.
 */
package com.velnodex.employer.ui.cate.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.AuntBean;
import com.velnodex.employer.bean.JpushBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.SelectPersonAdapter;
import com.velnodex.employer.ui.fragment.AuntDetailWebPageFragment;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.RandomUtils;
import com.velnodex.employer.utils.SPUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPersonMateFragment extends BaseFragment {
    /**
     * Static, so each newInstance call overwrites it for every instance; showTipsDialog reads it
     * to build the preference key.
     */
    private static String sCateId;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    Unbinder unbinder;
    private ObjectAnimator mFadeInObjectAnimator;
    private ObjectAnimator mFadeOutObjectAnimator;
    private AnimatorSet mAnimatorSet;
    /**
     * Lives in the adapter's empty view, so the timer and animations write to it only while the
     * list is empty.
     */
    private TextView list_prompt_text;
    private List<String> listPrompt;
    private String promptStr;
    private int secondsten = 0;
    private List<AuntBean.DataBeanX.DataBean> auntList;
    private String nidStr;
    private SelectPersonAdapter mAdapter;
    private TextView wait_text;
    /**
     * Kept so a newer load or onDestroyView can cancel the running countdown before a new one is
     * created.
     */
    private TimeCount timeOrder;
    /**
     * Tick counter cycling 1, 2, 3 and back to 0, picking how many dots the waiting text shows.
     */
    private int secondsthree = 0;
    private String catenameStr;
    private ImageView list_prompt_image;
    /**
     * Last parsed response; the click listener and showTipsDialog read its needstatus and tips
     * fields.
     */
    private AuntBean auntBeanMain;

    /**
     * The category id goes into the static field, not the Bundle, so it is not in the fragment's
     * arguments.
     */
    public static SelectPersonMateFragment newInstance(String cateid, String nid, String catename) {
        sCateId = cateid;
        Bundle args = new Bundle();
        SelectPersonMateFragment fragment = new SelectPersonMateFragment();
        args.putString("nid", nid);
        args.putString("catename", catename);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // catenameStr must be read here, before onViewCreated, because addPromptList splices it
        // into every prompt.
        if (getArguments() != null) {
            nidStr = getArguments().getString("nid");
            catenameStr = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycleview_only, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is balanced by the unregister in onDestroyView; registering twice for one
        // view would throw in EventBus.
        EventBus.getDefault().register(this);
        initRecycle();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on every visible transition, so returning from the detail page refreshes the
        // list.
        getAuntList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getJpush(JpushBean jpushBean) {
        LogUtils.e("极光", "极光推送处理");
        LogUtils.e("极光", jpushBean.toString());
        // Both push types handled here act the same way: reload only when the pushed id matches
        // this order.
        if ("14".equals(jpushBean.getType())) {
            if (jpushBean.getId().equals(nidStr)) {
                getAuntList();
            }
        } else if (("1").equals(jpushBean.getType())) {
            if (jpushBean.getId().equals(nidStr)) {

                getAuntList();
            }
        }
    }

    /**
     * 数据列表
     */
    private void initRecycle() {
        // Builds the prompt strings before the list so the animations always find them filled.
        addPromptList();
        auntList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectPersonAdapter(R.layout.item_selectperson);
        recycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // Inflated without a parent; the adapter shows it only while its data is empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_person_list, null);
        list_prompt_text = view.findViewById(R.id.list_prompt_text);
        wait_text = view.findViewById(R.id.wait_text);
        list_prompt_image = view.findViewById(R.id.list_prompt_image);
        mAdapter.setEmptyView(view);

    }

    /**
     * 点击事件
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Items only exist after a successful getAuntList, so auntBeanMain is already set when
            // this runs.
            AuntBean.DataBeanX.DataBean dataBean = (AuntBean.DataBeanX.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.select_text:
                    // Needstatus "1" or "2" sends mode "1" to the detail page; any other value
                    // sends mode "2".
                    if (auntBeanMain.getData().getNeedstatus().equals("1")|| auntBeanMain.getData().getNeedstatus().equals("2")) {
                        ((NeedMatchingFragment) getParentFragment()).start(AuntDetailWebPageFragment.Companion.newInstance("1", dataBean.getId(), dataBean.getSid(), nidStr, catenameStr));
                    } else {
                        ((NeedMatchingFragment) getParentFragment()).start(AuntDetailWebPageFragment.Companion.newInstance("2", dataBean.getId(), dataBean.getSid(), nidStr, catenameStr));
                    }
                    break;
            }
        }
    };

    /**
     * 加载多条提示语
     */
    private void addPromptList() {
        listPrompt = new ArrayList<>();
        // All 18 entries end with "...", which the fade-out listener strips before display.
        listPrompt.add("千山万水总是情，来个" + catenameStr + "行不行...");
        listPrompt.add("世界上最远的距离，不是异地，而是到现在还没有等到" + catenameStr + "...");
        listPrompt.add("你失去了金钱，可以再挣；你失去了" + catenameStr + "，便再也不能回头...");
        listPrompt.add("失去的时候才后悔莫及的事，就是一个合适的" + catenameStr + "我没有珍惜...");
        listPrompt.add("人世间最痛苦的事就是，等待" + catenameStr + "的时候...");
        listPrompt.add("如果上天能够给我一个再来一次的机会，我会选择等待" + catenameStr + "...");
        listPrompt.add(" 我会对那个" + catenameStr + "说三个字，你终于来啦...");
        listPrompt.add(" 如果非要在这份等待加上一个期限，我希望是立刻，马上！...");
        listPrompt.add("有一天你会遇到一个彩虹般绚丽的人，就是马上到来的" + catenameStr + "...");
        listPrompt.add("我的愿望是想立刻见到你，我的" + catenameStr + "...");
        listPrompt.add(" 自己选择的" + catenameStr + "，哭着也要等到...");
        listPrompt.add("我早就决定，就这样等着你...");
        listPrompt.add(" 山重水复疑无路，匹配的" + catenameStr + "不难处...");
        listPrompt.add(" 萝卜茄子一筐菜，谁的" + catenameStr + "谁不爱...");
        listPrompt.add("没有永恒的承诺，只有永恒的" + catenameStr + "...");
        listPrompt.add("咱说好，不算好，一看匹配才知晓...");
        listPrompt.add("又不是买冰箱买冰柜，请个" + catenameStr + "不算贵...");
        listPrompt.add("山外青山楼外楼，立即匹配不用愁...");
    }

    /**
     * 提示语渐变动画
     */
    private void setTextOutAnimation() {
        //设为平移动画（方向为从左到右退）
        mFadeOutObjectAnimator = ObjectAnimator.ofFloat(list_prompt_text, "translationX", 0, 150);
        //设置动画的持续时间
        mFadeOutObjectAnimator.setDuration(500);
        //设置动画更新监听器。监听动画从开始到结束，value的改变
        mFadeOutObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs 0 to 150 over 500 ms, so alpha falls from 1 to 0; at 75 the alpha is 0.5.
                float value = (float) animation.getAnimatedValue();
                //设置渐变
                list_prompt_text.setAlpha(1 - value / 150);
            }
        });
        //设置动画监听，监听退动画的结束
        mFadeOutObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //生成随机数，并赋值到list_prompt_text显示
                promptStr = listPrompt.get(RandomUtils.getNum(18));
                // Drops the last three characters, the trailing "...", from the chosen prompt.
                list_prompt_text.setText((promptStr).substring(0, promptStr.length() - 3));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mFadeOutObjectAnimator.start();
    }

    /**
     * 提示语进入动画
     */
    private void setTextIntAnimation() {
        //设为平移动画（方向为从左到右进）
        mFadeInObjectAnimator = ObjectAnimator.ofFloat(list_prompt_text, "translationX", -150, 0);
        mFadeInObjectAnimator.setDuration(500);
        //设置启动延时
        mFadeInObjectAnimator.setStartDelay(100);
        //设置动画更新监听器。监听动画从开始到结束，value的改变
        mFadeInObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Runs -150 to 0, so value / 150 + 1 rises from 0 to 1; at -75 the alpha is 0.5.
                float value = (float) animation.getAnimatedValue();
                //设置渐变
                list_prompt_text.setAlpha((value / 150) + 1);
            }
        });
        mFadeInObjectAnimator.start();
    }

    /**
     * 获取待筛选阿姨接口
     */
    private void getAuntList() {
        // Shown before the request and dismissed in both onSuccess and onFailure.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", nidStr);
        // The signature covers id, uuid and nid only; "sign" is added afterwards so it is not part
        // of its own input.
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap_获取待筛选阿姨接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_RECOMAUNT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                super.onSuccess(code, content);
                dismissDialog();
                LogUtils.e("content_获取待筛选阿姨接口", content.toString());
                // The raw body is parsed before checking status, so a body that is not JSON would
                // fail here.
                auntBeanMain = new Gson().fromJson(content.toString(), AuntBean.class);
                // Both the status code and result 1 must match; otherwise the server message is
                // toasted and the list is left unchanged.
                if (auntBeanMain.getStatus() == UrlAddress.SUCCESS_CODE && auntBeanMain.getResult() == 1) {
                    auntList = auntBeanMain.getData().getData();
                    mAdapter.setNeedstatus(auntBeanMain.getData().getNeedstatus());
                    mAdapter.setNewData(auntList);
                    // A non-empty list stops the waiting animation because the empty view, and its
                    // text, is no longer shown.
                    if (auntList.size() > 0) {
                        if (timeOrder != null) {
                            timeOrder.cancel();
                        }
                    } else {
                        // Called before the timer restarts; its own guards keep it from showing
                        // more than once.
                        showTipsDialog();
                        if (timeOrder != null) {
                            timeOrder.cancel();
                        }
                        // Ticks once per second for 86,400,000 ms (one day); onFinish chains a new
                        // timer, so it runs until cancelled.
                        timeOrder = new TimeCount(86400000, 1000);
                        timeOrder.start();
                    }
                } else {
                    ToastUtils.show(mContext, auntBeanMain.getMsg());
                }

            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Only the loading dialog is cleared; the list and timer keep their previous
                // state.
                dismissDialog();
            }
        });
    }

    /**
     * Cleared only after all skip checks pass, so a blocked attempt leaves a later call free to
     * show the tips.
     */
    private boolean isFirst = true;

    public void showTipsDialog() {
        if (!isFirst) {
            return;
        }
        if (auntList != null && auntList.size() > 0) {
            return;
        }
        // Yields to the parent's other dialog so two dialogs never stack.
        if (((NeedMatchingFragment) getParentFragment()).getDialogUtils() != null && ((NeedMatchingFragment) getParentFragment()).getDialogUtils().isShowing()) {
            return;
        }
        Boolean isCheck = false;
        // With no category id the check stays false and the tips may show; with an id, a missing
        // preference defaults to true, which skips them.
        if (!TextUtils.isEmpty(sCateId)) {
            isCheck = (Boolean) SPUtils.get(getActivity(), "_" + sCateId, true);
        }
        if (isCheck) {
            return;
        }
        isFirst = false;
        String tipsTitle = "";
        String tipsContent = "";
        // If the response carries no tips content, nothing is shown even though isFirst is already
        // false.
        if (auntBeanMain != null && auntBeanMain.getData() != null) {
            tipsTitle = auntBeanMain.getData().getTipstitle();
            tipsContent = auntBeanMain.getData().getTipscon();
        }
        // Reuses the parent's single-button dialog slot so only one such dialog exists across this
        // fragment and its parent.
        if (!TextUtils.isEmpty(tipsContent))
            if (((NeedMatchingFragment) getParentFragment()).getDialogUtilsSingle() == null || !((NeedMatchingFragment) getParentFragment()).getDialogUtilsSingle().isShowing()) {
                ((NeedMatchingFragment) getParentFragment()).setDialogUtilsSingle(new DialogUtilsSingle(mContext).builder()
                        .setTitle(tipsTitle)
                        .setMsg(tipsContent)
                        .setCancelable(true)
                        .setMakesureButton("知道了", v -> {
                        }));
                ((NeedMatchingFragment) getParentFragment()).getDialogUtilsSingle().show();
            }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the countdown here keeps onTick from writing to a detached view.
        if (timeOrder != null) {
            timeOrder.cancel();
        }
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 倒计时计数器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一参数是总时长,第二个参数是间隔时间
        }

        /**
         * With a 1000 ms interval the text cycles one, two, three dots, e.g. ticks 1, 2, 3 show
         * ".", "..", "..." and the counter resets to 0.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            secondsthree++;
            if (secondsthree == 1) {
                list_prompt_text.setText("正在为您持续匹配中.");
            } else if (secondsthree == 2) {
                list_prompt_text.setText("正在为您持续匹配中..");
            } else {
                list_prompt_text.setText("正在为您持续匹配中...");
                secondsthree = 0;
            }
        }

        @Override
        public void onFinish() {
            // Replaces the finished timer with a fresh one-day countdown and stores it in
            // timeOrder so later cancels reach it.
            timeOrder = new TimeCount(86400000, 1000);
            timeOrder.start();
        }
    }
}
