/*
 * Shows the matching screen for one posted need. It loads the list of aunts for the need id, and
 * while that list is empty or the countdown runs it shows a countdown, rotating waiting prompts
 * and a climbing four-digit ticker. From here the user can open an aunt, view the need, cancel the
 * order or rework it. getAuntList is the hub: it runs on entry, on retry, each time the fragment
 * becomes visible and on matching push events, and each successful reply replaces the list and
 * either starts a fresh TimeCount or switches the header to its finished state. TimeCount.onTick
 * drives the prompt text, the ticker and the prompt animators from shared counters, while
 * cancelling and reworking both go through setOrder, which returns to MainFragment after a
 * confirmed reply.
 */
package com.velnodex.employer.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.AuntBean;
import com.velnodex.employer.bean.CurremtItemEvent;
import com.velnodex.employer.bean.JpushBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.NeedDetailBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.adapter.SelectPersonAdapter;
import com.velnodex.employer.ui.cate.adapter.NeedContentAdapter;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.NotificationUtil9;
import com.velnodex.employer.utils.RandomUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.ticker.TickerUtils;
import com.velnodex.employer.view.ticker.TickerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound in onCreateView and unbound in onDestroyView; EventBus registration starts in
 * onEnterAnimationEnd, so push events reach getJpush only after the enter animation has ended.
 */
public class SelectPersonFragment extends BaseFragment {
    @BindView(R.id.prompt_two_text)
    TextView promptTwoText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.time_cound_image)
    ImageView timeCoundImage;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.time_hasaunt_text)
    TextView timeHasauntText;
    @BindView(R.id.time_linear)
    LinearLayout timeLinear;
    @BindView(R.id.time_down_text)
    TextView timeDownText;
    @BindView(R.id.time_down_finish_text)
    TextView timeDownFinishText;
    @BindView(R.id.time_no_linear)
    LinearLayout timeNoLinear;
    @BindView(R.id.time_cound_finish_image)
    ImageView timeCoundFinishImage;
    @BindView(R.id.num_linear)
    LinearLayout numLinear;
    @BindView(R.id.demand_two_linear)
    LinearLayout demandTwoLinear;
    @BindView(R.id.reselect_text)
    TextView reselectText;
    private SelectPersonAdapter mAdapter;
    Unbinder unbinder;
    /**
     * Null until initRecycle creates it, then replaced wholesale by each successful getAuntList
     * reply; its size decides which finished state TimeCount.onFinish and getAuntList show.
     */
    private List<AuntBean.DataBeanX.DataBean> auntList;
    /**
     * Need id from the "id" argument; it is sent with every request and compared with the id of
     * incoming push events.
     */
    private String nid;
    private List<String> listPrompt;
    /**
     * Tick counters shared with TimeCount.onTick: secondsthree cycles 1 to 3 to grow the trailing
     * dots, secondsfive counts to 5 before the ticker steps, and secondsten counts those steps so
     * the prompt animators replay every second step.
     */
    private int secondsfive = 0;
    private int secondsten = 0;
    private int secondsthree = 0;
    private TextView list_prompt_text;
    private ImageView list_prompt_image;
    /**
     * Holds only the popup built in showPromptDialog, which getAuntList closes when aunts arrive;
     * showNeedDialog uses a local popup of the same name that this field never refers to.
     */
    private PopupWindow mPopupWindow;
    private String cateId;
    private String catename;
    @BindView(R.id.demand_one_linear)
    LinearLayout demandOneLinear;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.prompt_text)
    TextView promptText;
    @BindView(R.id.prompt_title_text)
    TextView promptTitleText;

    /**
     * The current countdown; it is created only in getAuntList and cancelled there and in
     * onDestroyView.
     */
    private TimeCount timeOrder;
    private String promptStr;
    private NeedContentAdapter needContentAdapter;

    @BindView(R.id.explain_ten_text)
    TickerView explainOneText;
    @BindView(R.id.explain_hundred_text)
    TickerView explainTwoText;
    @BindView(R.id.explain_thousand_text)
    TickerView explainThreeText;
    @BindView(R.id.explain_tenmillion_text)
    TickerView explainFourText;
    /**
     * Prompt slide-out and slide-in animators, built and started once from initRecycle, then
     * replayed in sequence by onTick through mAnimatorSet.
     */
    private ObjectAnimator mFadeInObjectAnimator;
    private ObjectAnimator mFadeOutObjectAnimator;

    private AnimatorSet mAnimatorSet;
    /**
     * Value spread across the four tickers; seeded in onEnterAnimationEnd and raised every fifth
     * tick by onTick, with no reset anywhere in this class.
     */
    private int randomNum = 0;
    private String randomNumStr;
    /**
     * Set only by a type "1" push for this need; once true, onTick does nothing and getAuntList
     * stops after refreshing the list, so no new countdown starts.
     */
    private boolean isFinishTime = false;

    //实例化
    public static SelectPersonFragment newInstance(String cateid,String id,String name) {
        // The keys written here are read back in onCreate: the need id goes under "id" and the
        // category id under "cateid", so argument order and key names must stay matched.
        Bundle bundle = new Bundle();
        SelectPersonFragment mFragment = new SelectPersonFragment();
        bundle.putString("id", id);
        bundle.putString("cateid", cateid);
        bundle.putString("name", name);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, nid, cateId and catename stay null, and string concatenation then
        // puts the text "null" into the header texts.
        if (getArguments() != null) {
            nid = getArguments().getString("id");
            cateId = getArguments().getString("cateid");
            catename = getArguments().getString("name");
        }
    }

    //布局
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectperson, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        MobclickAgent.onEvent(mContext, "pipei_ye");
        // Registered here rather than in onCreate and unregistered in onDestroyView, so getJpush
        // only receives events from this point on.
        EventBus.getDefault().register(this);
        titleText.setText("匹配" + catename);
        promptText.setText("位" + catename);
        promptTwoText.setText("请重新选择" + catename);
        promptTitleText.setText("选择" + catename);
        // Order matters: initRecycle reads listPrompt, and the network check below uses mAdapter,
        // which initRecycle creates.
        addPromptList();
        initRecycle();
        if (!NotificationUtil9.isNotificationEnabled(mContext))
            showNotificationsDialog();
        //网络出现问题点击
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            // When offline, viewNowifi replaces the prompt empty view and its retry text reloads
            // on tap; getAuntList still runs once right below regardless.
            mAdapter.setEmptyView(viewNowifi);
            ((TextView) viewNowifi.findViewById(R.id.retry_text)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getAuntList();
                }
            });
        }
        getAuntList();
        //随机给提示数字
        randomNum = RandomUtils.getNum(10, 21);
        randomNumStr = String.valueOf(randomNum);
        explainOneText.setText("0");
        explainTwoText.setText("0");
        explainThreeText.setText(randomNumStr.substring(0, 1));
        explainFourText.setText(randomNumStr.substring(1, 2));
    }

    @OnClick({R.id.title_back, R.id.reselect_text, R.id.demand_two_linear, R.id.demand_one_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Each dialog opens only when StringUtils.isClickAllowed() returns true.
                if (StringUtils.isClickAllowed()) {
                    showCancleDialog();
                }
                break;
            case R.id.reselect_text:
                MobclickAgent.onEvent(mContext, "cxpipei_1");
                if (StringUtils.isClickAllowed()) {
                    //选择订单，如果想重新匹配，则要重新填写需求单
                    showReGetAuntDialog();
                }
                break;
            case R.id.demand_two_linear:
            case R.id.demand_one_linear:
                if (StringUtils.isClickAllowed()) {
                    showNeedDialog();
                }
                break;
        }
    }

    private void addPromptList() {
        listPrompt = new ArrayList<>();
        listPrompt.add("千山万水总是情，来个" + catename + "行不行...");
        listPrompt.add("世界上最远的距离，不是异地，而是到现在还没有等到" + catename + "...");
        listPrompt.add("你失去了金钱，可以再挣；你失去了" + catename + "，便再也不能回头...");
        listPrompt.add("失去的时候才后悔莫及的事，就是一个合适的" + catename + "我没有珍惜...");
        listPrompt.add("人世间最痛苦的事就是，等待" + catename + "的时候...");
        listPrompt.add("如果上天能够给我一个再来一次的机会，我会选择等待" + catename + "...");
        listPrompt.add(" 我会对那个" + catename + "说三个字，你终于来啦...");
        listPrompt.add(" 如果非要在这份等待加上一个期限，我希望是立刻，马上！...");
        listPrompt.add("有一天你会遇到一个彩虹般绚丽的人，就是马上到来的" + catename + "...");
        listPrompt.add("我的愿望是想立刻见到你，我的" + catename + "...");
        listPrompt.add(" 自己选择的" + catename + "，哭着也要等到...");
        listPrompt.add("我早就决定，就这样等着你...");
        listPrompt.add(" 山重水复疑无路，匹配的" + catename + "不难处...");
        listPrompt.add(" 萝卜茄子一箩菜，谁的" + catename + "谁不爱...");
        listPrompt.add("没有永恒的承诺，只有永恒的" + catename + "...");
        listPrompt.add("咱说好，不算好，一看匹配才知晓...");
        listPrompt.add("又不是买冰箱买冰柜，请个" + catename + "不算贵...");
        listPrompt.add("山外青山楼外楼，立即匹配不用愁...");

    }

    /**
     * Has the same effect as the update button in showPromptDialog: both hand setOrder a new
     * AddNeedsFragment for this need, while the "再想想" button's listener does nothing.
     */
    private void showReGetAuntDialog() {
        new DialogUtils(mContext).builder().setCancelable(false).setTitle("重新匹配")
                .setMsg("温馨提示：更换匹配条件可提高阿姨的匹配率哦")
                .setCancleButton("再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).setMakesureButton("前去修改", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("清空栈", "执行了这个操作");
                // The need form opens once setOrder has cancelled matching and popped to MainFragment.
                setOrder(nid, AddNeedsFragment.newInstance(cateId, catename, "1", nid));
            }
        }).show();
    }
    //重写动画
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // DefaultNoAnimator turns off the Fragmentation transition for this fragment.
        return new DefaultNoAnimator();
    }

    /**
     * Builds a full-screen popup over the activity's decor view and fills its list asynchronously:
     * getNeedsDetail writes into needContentAdapter, so the adapter must exist before that call.
     */
    private void showNeedDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_need_detail, null);
        RecyclerView needRecycleview = (RecyclerView) view.findViewById(R.id.need_recycleview);
        TextView closeText = (TextView) view.findViewById(R.id.close_text);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        needRecycleview.setHasFixedSize(true);
        needRecycleview.setNestedScrollingEnabled(false);
        needRecycleview.setLayoutManager(linearLayoutManager);
        needContentAdapter = new NeedContentAdapter(R.layout.item_service_content);
        needRecycleview.setAdapter(needContentAdapter);
        getNeedsDetail();

        final PopupWindow mPopupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        // Only this second background takes effect, replacing the transparent one set just above,
        // and it dims everything behind the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(SelectPersonFragment.this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

    }

    /**
     * Shown from onEnterAnimationEnd when notifications are off; its only button opens the system
     * setting through NotificationUtil9 with the application context.
     */
    private void showNotificationsDialog() {
        new DialogUtilsSingle(mContext).builder().setCancelable(false).setTitle("通知权限")
                .setMsg("开启通知权限才可收到阿姨消息")
                .setMakesureButton("去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NotificationUtil9.gotoSet(AppContext.sAppContext);
                    }
                }).show();
    }

    //当在此Fragment中返回
    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so back never pops this fragment directly; it
        // only opens the cancel dialog.
        showCancleDialog();
        return true;
    }

    /**
     * Confirming calls setOrder with no follow-up form, so a confirmed cancel just returns to
     * MainFragment.
     */
    private void showCancleDialog() {
        new DialogUtils(mContext).builder().setTitle("取消订单")
                .setMsg("取消" + catename + "匹配，确定取消？")
                .setMakesureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setOrder(nid, null);
                    }
                }).setCancleButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    private void initRecycle() {
        //添加旋转动画
        Animation rotateAnim = AnimationUtils.loadAnimation(mContext, R.anim.anin_time_cound);
        rotateAnim.setRepeatMode(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // The header icon keeps spinning until a finished state calls clearAnimation on it.
        timeCoundImage.setAnimation(rotateAnim);
        rotateAnim.start();
        auntList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectPersonAdapter(R.layout.item_selectperson);
        recycleview.setAdapter(mAdapter);
        // Only child clicks are handled; see onItemChildClickListener below.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_person_list, null);
        list_prompt_text = (TextView) view.findViewById(R.id.list_prompt_text);
        list_prompt_image = (ImageView) view.findViewById(R.id.list_prompt_image);
        // The bound 18 equals the number of prompts added in addPromptList, and the same bound is
        // used again in setTextOutAnimation, so both places must change if prompts are added or
        // removed.
        promptStr = listPrompt.get(RandomUtils.getNum(18));
        // Every prompt ends in "...", so dropping the last two characters shows one dot; onTick
        // then cycles through one, two and three dots. Each prompt needs at least two characters.
        list_prompt_text.setText(promptStr.substring(0, promptStr.length() - 2));
        // This prompt view is what shows while the list is empty; getAuntList and
        // TimeCount.onFinish may swap it for the no-aunt layout.
        mAdapter.setEmptyView(view);
        // Both animators start right away here, the slide-in after its 100 ms delay; later runs
        // are chained by onTick.
        setTextOutAnimation();
        setTextIntAnimation();
        //数字初始化动画
        explainOneText.setCharacterLists(TickerUtils.provideNumberList());
        explainOneText.setAnimationInterpolator(new DecelerateInterpolator());
        explainTwoText.setCharacterLists(TickerUtils.provideNumberList());
        explainTwoText.setAnimationInterpolator(new DecelerateInterpolator());
        explainThreeText.setCharacterLists(TickerUtils.provideNumberList());
        explainThreeText.setAnimationInterpolator(new DecelerateInterpolator());
        explainFourText.setCharacterLists(TickerUtils.provideNumberList());
        explainFourText.setAnimationInterpolator(new DecelerateInterpolator());
    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
            // The row is read from the adapter's current data, so the position refers to whatever
            // list was last passed to setNewData.
            AuntBean.DataBeanX.DataBean dataBean = (AuntBean.DataBeanX.DataBean) adapter.getData().get(i);
            switch (view.getId()) {
                case R.id.select_text:
                    // Opens the detail page for the tapped row with "1", the row's id and sid,
                    // plus this need's id and category name.
                    start(AuntDetailWebPageFragment.Companion.newInstance("1", dataBean.getId(), dataBean.getSid(), nid, catename));
                    break;
            }
        }
    };

    /**
     * "sign" is computed over the map after every other key is in, and then added. Any new
     * parameter must be put before the sign line. A non-null form is started from MainFragment
     * once the order is cancelled.
     */
    private void setOrder(String nid, final AddNeedsFragment form) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", nid);
        mHashMap.put("type", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单操作接口", mHashMap.toString());

        // The failure callback only calls the base handler: no toast is shown and no navigation
        // happens.
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int i, String content) {
                        super.onSuccess(i, content);
                        LogUtils.e("content_订单操作接口", content.toString());
                        MessageBean messageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                        // On success the main screen is told to select tab 0, and everything above
                        // MainFragment is popped. A refusal only shows the server message.
                        if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                            EventBus.getDefault().post(new CurremtItemEvent(0));
                            popTo(MainFragment.class, false);
                            // The form is started through the activity, which does not depend on
                            // this fragment that popTo has just removed.
                            if (form != null)
                                ((SupportActivity) _mActivity).start(form);
                        } else {
                            ToastUtils.show(mContext, messageBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                    }
                });
    }

    private void getAuntList() {
        // showDialog here is balanced by dismissDialog in both the success and the failure
        // callbacks.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", nid);
        // Signed the same way as setOrder: sign is computed over id, uuid and nid and added last.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取待筛选阿姨接口", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_RECOMAUNT, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int i, String content) {
                        super.onSuccess(i, content);
                        dismissDialog();
                        LogUtils.e("content_获取待筛选阿姨接口", content.toString());
                        AuntBean auntBean = new Gson().fromJson(content.toString(), AuntBean.class);
                        if (auntBean.getStatus() == UrlAddress.SUCCESS_CODE && auntBean.getResult() == 1) {
                            // Any running countdown is cancelled first, so repeated reloads (on
                            // visibility, pushes or retries) never leave two timers advancing the
                            // shared tick counters.
                            if (timeOrder != null)
                                timeOrder.cancel();
                            auntList = auntBean.getData().getData();
                            mAdapter.setNewData(auntList);
                            // A popup from showPromptDialog is closed as soon as at least one aunt
                            // is listed.
                            if (auntList.size() > 0 && mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                            }
                            // After a type "1" push the list still refreshes, but the countdown
                            // and header stay in the finished state that getJpush set.
                            if (isFinishTime) {
                                return;
                            }
                            //总的剩余时间
                            long mTotalTime = auntBean.getData().getAdddate() + 3000L - auntBean.getData().getCurdate();
                            // A data status of 2 also forces the finished branch, even when time
                            // is left.
                            if (mTotalTime > 0 && auntBean.getData().getStatus() != 2) {
                                timeLinear.setVisibility(View.VISIBLE);
                                timeNoLinear.setVisibility(View.GONE);
                                //加载倒计时
                                timeOrder = new TimeCount(mTotalTime * 1000, 1000);// 构造CountDownTimer对象
                                timeOrder.start();
                            } else {
                                // Time is up: with aunts listed the header shows its finished
                                // state; with none, the header is hidden and the empty view
                                // becomes the no-aunt layout carrying the category name.
                                if (auntList.size() > 0) {
                                    timeLinear.setVisibility(View.VISIBLE);
                                    timeHasauntText.setText("请选择合适阿姨");
                                    numLinear.setVisibility(View.GONE);
                                    timeNoLinear.setVisibility(View.GONE);
                                    timeCoundImage.clearAnimation();
                                    timeText.setText("已结束");
                                    timeCoundImage.setBackgroundResource(R.mipmap.time_count_down_finish);
                                } else {
                                    timeLinear.setVisibility(View.GONE);
                                    timeNoLinear.setVisibility(View.VISIBLE);
                                    View viewSelect = LayoutInflater.from(mContext).inflate(R.layout.select_person_isnull, null);
                                    TextView promtText = (TextView) viewSelect.findViewById(R.id.prompt_text);
                                    promtText.setText("雇吧的" + catename + "正在辛勤劳作中");
                                    mAdapter.setEmptyView(viewSelect);
                                }
                            }
                        } else {
                            // A refused reply leaves the list and any running countdown as they
                            // were.
                            ToastUtils.show(mContext, auntBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed request only closes the progress dialog; the previous list
                        // stays on screen.
                        super.onFailure(error);
                        dismissDialog();
                    }
                });
    }


    /**
     * Called from showNeedDialog after needContentAdapter is created; a successful reply fills
     * that adapter in place.
     */
    private void getNeedsDetail() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", nid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_需求详情信息接口", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_NEEDINFO, mHashMap,
                new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int i, String content) {
                        super.onSuccess(i, content);
                        dismissDialog();
                        LogUtils.e("content_需求详情信息接口", content.toString());
                        NeedDetailBean needsDetailBean = new Gson().fromJson(content.toString(), NeedDetailBean.class);
                        if (needsDetailBean.getStatus() == UrlAddress.SUCCESS_CODE && needsDetailBean.getResult() == 1) {
                            needContentAdapter.setNewData(needsDetailBean.getData());
                        } else {
                            ToastUtils.show(mContext, needsDetailBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        dismissDialog();
                    }
                });
    }

    //文字向右消失动画
    private void setTextOutAnimation() {
        // Slides the prompt 150 px right while fading it, with alpha = 1 - x/150: x = 75 gives 0.5
        // and x = 150 gives 0.
        mFadeOutObjectAnimator = ObjectAnimator.ofFloat(list_prompt_text, "translationX", 0, 150);
        mFadeOutObjectAnimator.setDuration(500);
        mFadeOutObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();  // 获取实时值
                float mAlpha = 1 - value / 150;
                list_prompt_text.setAlpha(mAlpha);  // 将属性值应用到目标对象上
            }
        });
        mFadeOutObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A new prompt is picked while the text is invisible, so the slide-in reveals it;
                // the next tick also reads promptStr, so the dot cycle continues with the new
                // text.
                promptStr = listPrompt.get(RandomUtils.getNum(18));
                list_prompt_text.setText(promptStr.substring(0, promptStr.length() - 2));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mFadeOutObjectAnimator.start();
    }

    //文字向右进入动画
    private void setTextIntAnimation() {
        // Enters from 150 px left, with alpha = 1 + x/150: x = -150 gives 0, -75 gives 0.5 and 0
        // gives 1.
        mFadeInObjectAnimator = ObjectAnimator.ofFloat(list_prompt_text, "translationX", -150, 0);
        mFadeInObjectAnimator.setDuration(500);
        mFadeInObjectAnimator.setStartDelay(100);
        mFadeInObjectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();  // 获取实时值
                float mAlpha = 1 + value / 150;
                list_prompt_text.setAlpha(mAlpha);  // 将属性值应用到目标对象上
            }
        });
        mFadeInObjectAnimator.start();
    }

    //弹起匹配的dialog
    private void showPromptDialog() {
        // Returns early while the field popup is showing, so at most one prompt popup is open at a
        // time.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_selectperson_prompt, null);
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        TextView descText = (TextView) view.findViewById(R.id.desc_text);
        TextView waitText = (TextView) view.findViewById(R.id.wait_text);
        TextView updateText = (TextView) view.findViewById(R.id.update_text);
        titleText.setText("暂无" + catename + "接单");
        descText.setText("您的需求暂无" + catename + "接单");
        // Stored in the field so getAuntList can close it once aunts arrive.
        mPopupWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAtLocation(SelectPersonFragment.this.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        waitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        updateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("清空栈", "执行了这个操作");
                mPopupWindow.dismiss();
                // Same path as the confirm button of showReGetAuntDialog: cancel the order through
                // setOrder, then open the need form.
                setOrder(nid, AddNeedsFragment.newInstance(cateId, catename, "1", nid));
            }
        });
    }

    /**
     * Inner class, so its callbacks update the fragment's views and shared counters directly;
     * instances are created only in getAuntList.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时器结束
            // When time runs out it shows the same two states as the finished branch of
            // getAuntList, except that the no-aunt layout keeps its own text unchanged.
            if (auntList.size() > 0) {
                timeLinear.setVisibility(View.VISIBLE);
                timeHasauntText.setText("请选择合适阿姨");
                timeNoLinear.setVisibility(View.GONE);
                numLinear.setVisibility(View.GONE);
                timeCoundImage.clearAnimation();
                timeText.setText("已结束");
                timeCoundImage.setBackgroundResource(R.mipmap.time_count_down_finish);
            } else {
                timeLinear.setVisibility(View.GONE);
                timeNoLinear.setVisibility(View.VISIBLE);
                View view = LayoutInflater.from(mContext).inflate(R.layout.select_person_isnull, null);
                mAdapter.setEmptyView(view);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // A type "1" push ends the display even while the timer is still running; after that,
            // ticks change nothing.
            if (isFinishTime) {
                return;
            }
            timeText.setText(TimeUtils.formatTime(millisUntilFinished));
            secondsfive = secondsfive + 1;
            secondsthree = secondsthree + 1;
            // For a prompt ending in "...", ticks 1, 2 and 3 show one, two and three dots;
            // secondsthree then resets to 0 and the cycle repeats.
            if (secondsthree == 1) {
                list_prompt_text.setText(promptStr.substring(0, promptStr.length() - 2));
            } else if (secondsthree == 2) {
                list_prompt_text.setText(promptStr.substring(0, promptStr.length() - 1));
            } else {
                list_prompt_text.setText(promptStr);
                secondsthree = 0;
            }
            if (secondsfive == 5) {
                // Every fifth tick the counter rises by the value RandomUtils.getNum(1, 6) returns
                // and is then redrawn.
                randomNum = RandomUtils.getNum(1, 6) + randomNum;
                randomNumStr = String.valueOf(randomNum);
                // Digits are right-aligned over the four tickers with leading zeros: 137 shows 0,
                // 1, 3, 7, 1234 shows 1, 2, 3, 4, and 42 shows 0, 0, 4, 2.
                if (randomNum >= 1000) {
                    explainOneText.setText(randomNumStr.substring(0, 1));
                    explainTwoText.setText(randomNumStr.substring(1, 2));
                    explainThreeText.setText(randomNumStr.substring(2, 3));
                    explainFourText.setText(randomNumStr.substring(3, 4));
                } else if (randomNum >= 100) {
                    explainOneText.setText("0");
                    explainTwoText.setText(randomNumStr.substring(0, 1));
                    explainThreeText.setText(randomNumStr.substring(1, 2));
                    explainFourText.setText(randomNumStr.substring(2, 3));
                } else {
                    explainOneText.setText("0");
                    explainTwoText.setText("0");
                    explainThreeText.setText(randomNumStr.substring(0, 1));
                    explainFourText.setText(randomNumStr.substring(1, 2));
                }
                secondsfive = 0;
                secondsten = secondsten + 1;
                // On every second ticker step, that is every 10 ticks, the prompt slides out, a
                // new one is picked when the slide-out ends, and it slides back in; each time a
                // new AnimatorSet reuses the same two animators.
                if (secondsten == 2) {
                    secondsten = 0;
                    mAnimatorSet = new AnimatorSet();
                    mAnimatorSet.play(mFadeOutObjectAnimator).before(mFadeInObjectAnimator);
                    mAnimatorSet.start();
                }
            }

            final ViewTreeObserver vto = list_prompt_text.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The icon is picked by how many lines the prompt wraps to after layout.
                    // Returning true lets the draw go ahead. Each listener runs once, so the ones
                    // added on later ticks don't pile up.
                    list_prompt_text.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (list_prompt_text.getLineCount() == 1) {
                        list_prompt_image.setImageResource(R.mipmap.select_person_edit_single);
                    } else {
                        list_prompt_image.setImageResource(R.mipmap.select_person_edit);
                    }
                    return true;
                }
            });

        }
    }

    /**
     * Runs on the main thread, so it may touch views directly. Type "14" reloads the list, and
     * type "1" forces the finished header and sets isFinishTime before reloading, so the reload
     * won't restart the countdown; both act only when the push id equals nid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getJpush(JpushBean jpushBean) {
        LogUtils.e("极光", "极光推送处理");
        LogUtils.e("极光", jpushBean.toString());
        if ("14".equals(jpushBean.getType())) {
            if (jpushBean.getId().equals(nid))
                getAuntList();
        } else if ("18".equals(jpushBean.getType())) {
            if (auntList.size() == 0) {
                jpushBean.getId().equals(nid);
            }
        } else if ("1".equals(jpushBean.getType())) {
            if (jpushBean.getId().equals(nid)) {
                timeCoundImage.clearAnimation();
                timeLinear.setVisibility(View.VISIBLE);
                timeHasauntText.setText("请选择合适阿姨");
                timeNoLinear.setVisibility(View.GONE);
                numLinear.setVisibility(View.GONE);
                timeText.setText("已结束");
                timeCoundImage.setBackgroundResource(R.mipmap.time_count_down_finish);
                isFinishTime = true;
                getAuntList();
            }
        }
    }

    @Override
    public void onSupportVisible() {
        // Reloads every time the fragment becomes visible again, such as after a fragment started
        // from here is popped.
        super.onSupportVisible();
        LogUtils.e("极光", "是否出现了-----");
        getAuntList();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer here keeps onTick and onFinish from touching views after
        // ButterKnife has unbound them.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (timeOrder != null)
            timeOrder.cancel();
    }
}
