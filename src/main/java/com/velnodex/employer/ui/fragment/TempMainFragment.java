/*
 * Home screen of the employer app. On view creation it binds widgets, wires the adapters and the
 * scroll listener, and sends a batch of signed HTTP posts: categories, home banner, ad blocks,
 * recommended-worker categories and workers, news marquee, weather and the update check. Each
 * response callback fills its own section. Most requests read one shared city state:
 * selectCityCode, cityname, cityCode, lng and lat. That state is set by a location fix, the
 * server's user record, saved preferences, the two city dialogs or a SelectCityEvent, and each of
 * those paths then reloads content through getCityListBySelectWithFlag. Navigation goes through
 * the parent MainFragment's start(), using one type/cateid dispatch that is repeated for banners,
 * ad tiles, popups and push messages. EventBus registration lasts from onViewCreated until
 * onDestroyView.
 */
package com.velnodex.employer.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseMainFragment;
import com.velnodex.employer.bean.AdBean;
import com.velnodex.employer.bean.CateBean;
import com.velnodex.employer.bean.CityBean;
import com.velnodex.employer.bean.CouponBean;
import com.velnodex.employer.bean.DataAdHomeBean;
import com.velnodex.employer.bean.DataHomeBean;
import com.velnodex.employer.bean.GetListDataBean;
import com.velnodex.employer.bean.GetRecomAuntCateBean;
import com.velnodex.employer.bean.GetWeatherBean;
import com.velnodex.employer.bean.JpushBean;
import com.velnodex.employer.bean.LogoutBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.MessageRedDotBean;
import com.velnodex.employer.bean.OrderlistMainBean;
import com.velnodex.employer.bean.PopupDataBean;
import com.velnodex.employer.bean.ProvinceBean;
import com.velnodex.employer.bean.RecomAuntDataBean;
import com.velnodex.employer.bean.UpdataAppBean;
import com.velnodex.employer.bean.UserInfoBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.eventbus.LoginSeletCityEvent;
import com.velnodex.employer.eventbus.SelectCityEvent;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.activity.LoginActivity;
import com.velnodex.employer.ui.activity.NewsListActivity;
import com.velnodex.employer.ui.adapter.CateMainAdapter;
import com.velnodex.employer.ui.adapter.MarqueeViewAdapter;
import com.velnodex.employer.ui.main.adapter.CouponAdapter;
import com.velnodex.employer.ui.mine.fragment.MessageFragment;
import com.velnodex.employer.ui.mine.fragment.MineYouhuiquanFragment;
import com.velnodex.employer.utils.ActivitySkipUtils;
import com.velnodex.employer.utils.AppUtils;
import com.velnodex.employer.utils.DeviceUtils;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.GsonUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.NotificationUtil9;
import com.velnodex.employer.utils.SDCardUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.MaxHeightRecyclerView;
import com.velnodex.employer.view.RoundAngleImageView;
import com.velnodex.employer.view.XHAnim;
import com.gyf.immersionbar.ImmersionBar;
import com.pgyersdk.update.PgyUpdateManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.stx.xmarqueeview.XMarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields used here but not declared in this class, such as mContext, mActivity, _mActivity,
 * mLoginBean, showDialog and dismissDialog, come from BaseMainFragment's hierarchy. Many methods
 * read mLoginBean.getData() for the id/uuid pair, so those paths assume a logged-in user object
 * has been loaded, which onSupportVisible and the login handlers refresh.
 */
public class TempMainFragment extends BaseMainFragment {

    /**
     * Static so the static onScroll() can reach it. It points at the view of the most recently
     * created instance while that view exists.
     */
    static NestedScrollView allScroll;
    /**
     * Floating "add need" bar that the scroll listener in initRecycle expands and collapses around
     * the startAddNeedTop threshold; once its close icon is tapped, isCloseAddNeed stops the
     * listener from touching it again.
     */
    @BindView(R.id.ll_add_need_hint)
    LinearLayout ll_add_need_hint;
    /**
     * Greeting line written by AppUtils.getDate with the saved nickname when logged in, or an
     * empty name for guests; initView pads it so it starts below the status bar and the 30dp top
     * bar.
     */
    @BindView(R.id.tv_top_data)
    TextView tvTopData;
    /**
     * Three slots for the second ad block; refreshAdList fills them by list index 0..2, so items
     * at index 3 or higher are not shown.
     */
    @BindView(R.id.iv_bottom_ad_one)
    RoundAngleImageView iv_bottom_ad_one;
    @BindView(R.id.iv_bottom_ad_three)
    RoundAngleImageView iv_bottom_ad_three;
    @BindView(R.id.iv_bottom_ad_two)
    RoundAngleImageView iv_bottom_ad_two;
    @BindView(R.id.tv_ad_one_title)
    TextView tv_ad_one_title;
    @BindView(R.id.tv_ad_two_title)
    TextView tv_ad_two_title;
    /**
     * Four slots for the first ad block, filled by index 0..3 in refreshAdList; any further items
     * in the list are not shown.
     */
    @BindView(R.id.ad_one_image)
    ImageView adOneImage;
    @BindView(R.id.ad_two_image)
    ImageView adTwoImage;
    @BindView(R.id.ad_three_image)
    ImageView adThreeImage;
    @BindView(R.id.ad_four_image)
    ImageView adFourImage;
    /**
     * Top bar whose background follows the scroll position: transparent at the top, red with
     * growing alpha over the banner, then a gradient drawable once scrolled past the banner
     * height.
     */
    @BindView(R.id.lLay_top)
    LinearLayout lLayTop;
    @BindView(R.id.lLay_s_bg)
    LinearLayout lLaySBg;
    /**
     * rl_root holds the normal content and ll_no_net the offline page; getAdData switches between
     * them depending on connectivity.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.ll_no_net)
    LinearLayout ll_no_net;
    @BindView(R.id.tv_retry_notwork)
    TextView tv_retry_notwork;
    /**
     * True while a collapse animation of ll_add_need_hint is running, so repeated scroll callbacks
     * above the threshold do not start a second collapse on top of it.
     */
    boolean isStratCloseAnim;
    MarqueeViewAdapter mMarqueeViewAdapter;
    /**
     * Anchor view whose top offset becomes startAddNeedTop once categories are laid out; scrolling
     * past it expands the add-need bar.
     */
    @BindView(R.id.v_start_add_need)
    View v_start_add_need;
    @BindView(R.id.location_linear)
    LinearLayout locationLinear;
    @BindView(R.id.city_text)
    TextView cityText;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    /**
     * The bj, sh and tj buttons pick one of three fixed cities through setMyLocation instead of
     * using a location fix.
     */
    @BindView(R.id.bj)
    Button bj;
    @BindView(R.id.sh)
    Button sh;
    @BindView(R.id.tj)
    Button tj;
    @BindView(R.id.message_image)
    ImageView messageImage;
    @BindView(R.id.login_linear)
    LinearLayout loginLinear;
    @BindView(R.id.login_not_linear)
    LinearLayout loginNotLinear;
    @BindView(R.id.message_dot)
    ImageView messageDot;
    @BindView(R.id.fl_message_dot)
    FrameLayout fl_message_dot;
    /**
     * News marquee: onStart starts its flipping and onStop stops it, so it animates only while the
     * fragment is started.
     */
    @BindView(R.id.upview2)
    XMarqueeView upview2;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.cate_recycleview)
    RecyclerView cateRecycleview;
    @BindView(R.id.tv_city_weather)
    TextView tv_city_weather;
    @BindView(R.id.button_one_linear)
    LinearLayout buttonOneLinear;
    @BindView(R.id.button_one_text)
    TextView buttonOneText;
    @BindView(R.id.button_two_linear)
    LinearLayout buttonTwoLinear;
    @BindView(R.id.button_two_text)
    TextView buttonTwoText;
    @BindView(R.id.start_text)
    TextView startText;
    @BindView(R.id.ll_main_ad_two)
    LinearLayout ll_main_ad_two;
    @BindView(R.id.ll_main_ad_one)
    LinearLayout ll_main_ad_one;
    @BindView(R.id.ll_look_more_aunt)
    LinearLayout ll_look_more_aunt;
    @BindView(R.id.ll_main_aunt)
    LinearLayout ll_main_aunt;
    @BindView(R.id.ll_main_service)
    RelativeLayout ll_main_service;
    @BindView(R.id.tv_main_service_title)
    TextView tv_main_service_title;
    @BindView(R.id.rv_main_aunt)
    RecyclerView rv_main_aunt;
    @BindView(R.id.rv_main_aunt_category)
    RecyclerView rv_main_aunt_category;
    @BindView(R.id.rv_main_service)
    RecyclerView rv_main_service;
    @BindView(R.id.quick_hire_bai_linear)
    LinearLayout quickHireBaiLinear;
    @BindView(R.id.service_isnull_linear)
    LinearLayout serviceIsnullLinear;
    @BindView(R.id.service_linear)
    LinearLayout serviceLinear;
    @BindView(R.id.service_tablayout)
    TabLayout serviceTablayout;
    /**
     * Pager of the user's orders, one ServiceItmeFragment per order, rebuilt by getServiceList;
     * serviceTablayout is attached to it in initRecycle.
     */
    @BindView(R.id.service_viewpager)
    ViewPager serviceViewpager;
    Unbinder unbinder;
    /**
     * Runs delayed work: the refresh reload, the coupon retry and posted layout reads.
     * onDestroyView clears it so none of that work touches unbound views, and the forced-update
     * dismiss path also clears it before finishing.
     */
    private Handler mHandler = new Handler();
    /**
     * Recreated on each getLocation call, which first destroys the previous client so only one
     * request is in flight.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LocationManager mLocationManager;
    private String provincename;
    /**
     * serviceIsnu is true while the user has no order list, which makes selectQuickService show an
     * empty or login state. isfirst records that the marquee was filled once. isCloseAddNeed
     * records that the user closed the add-need bar. isServiceButton means the left button shows
     * "my service" because orders exist.
     */
    private boolean serviceIsnu = true, isfirst = false, isCloseAddNeed = false, isServiceButton = false;
    /**
     * isUpdata is set when the user starts an update from the update dialog; the forced-update
     * dismiss listener reads it to decide whether to finish the activity.
     */
    private boolean isUpdata = false, isRefreshBanner = true;
    /**
     * cityname is the name from the latest location fix or fixed-city pick. cityCode is the server
     * id resolved for that name by getCityIdByLocationCityName, starting as "1" until a lookup
     * succeeds.
     */
    private String cityname, cityCode = "1";
    private String lng, lat;
    private String mcityid, ayNum = "";
    /**
     * City id actually used for content requests. While it is empty or null, getData and getAdData
     * send "1" and the worker and coupon requests send "0".
     */
    private String selectCityCode;
    /**
     * newsList holds the last raw news page; newsMarquee holds the paired entries the marquee
     * adapter displays.
     */
    private ArrayList<GetListDataBean.DataBean> newsList = new ArrayList<>();
    ArrayList<GetListDataBean.DataBean> newsMarquee = new ArrayList<>();
    public DialogUtils notificationsUtils;

    /**
     * Request code for the location permission request made in showContacts; the storage request
     * in verifyStoragePermissions uses the literal 10, and onRequestPermissionsResult switches on
     * both.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    private static String[] PERMISSIONS_STORAGE = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Scroll offset at which the add-need bar expands. It stays 0 until v_start_add_need is laid
     * out after categories load, so until then any scroll position at or past 0 meets the
     * threshold.
     */
    int startAddNeedTop = 0;

    /**
     * Kept so getPopupData can skip its popup while either city dialog is showing, and so each
     * dialog method can refuse to open a second copy of itself.
     */
    DialogUtils myCityDialog1;
    DialogUtils myCityDialog2;
    /**
     * Last open-city list response from getCityListBySelectWithFlag, passed into
     * SelectCityFragment; it is null until that request succeeds once.
     */
    private CityBean mCityBean;

    /**
     * Attaches an empty arguments bundle; this fragment reads no arguments and gets its data from
     * preferences, the login object and network calls.
     */
    public static TempMainFragment newInstance() {
        Bundle args = new Bundle();
        TempMainFragment fragment = new TempMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When the fragment is shown again the login state may have changed while it was hidden, so
     * the greeting is rebuilt from the isLogin preference and the stored nickname.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                AppUtils.getDate(tvTopData, HelpUtils.getString(mContext, "nickname"));
            } else {
                AppUtils.getDate(tvTopData, "");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Stores this view's scroll container in the static field so the static onScroll() can
        // scroll it back to the top; onDestroyView clears it only if it still points at this view.
        allScroll = inflate.findViewById(R.id.allScroll);
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            AppUtils.getDate(tvTopData, HelpUtils.getString(mContext, "nickname"));
        } else {
            AppUtils.getDate(tvTopData, "");
        }
        return inflate;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The call order below matters. initRecycle creates cateList and cateMainAdapter before
        // getCate reads them, and setAdapter attaches the worker and service adapters before
        // getAuntCategory and getAdData callbacks call getAdapter().notifyDataSetChanged() on
        // those RecyclerViews. EventBus is registered first so events posted while these requests
        // run reach this instance.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(mContext, "shou_ye");
        initRecycle();
        initView();
        initData();
        setAdapter();
        setListener();
        // selectCityCode is still unset here, so these first requests use their fallbacks:
        // getAuntCategory sends cityid "0" and getAdData sends "1".
        getCate();

        getAuntCategory();
        getAdData(selectCityCode);
        getNewsList();
        // Without a connection the banner gets a single bundled placeholder image instead of
        // waiting for server banners.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            setNullNetData();
        }
        LogUtils.i("zml", "isLogin:" + HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false));
        // A logged-in user's city comes from the server record in getUserMessage, which then loads
        // city-specific home and ad data. Guests get the default city "1" directly.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            getUserMessage(false);
        } else {
            getData("1");
            getAdData("1");
        }
        // Refresh handling and the update check run last. The update callback starts the popup
        // chain of location, notifications, gift pack and coupons.
        serRefresh();
        updata();

        // When the activity was started from an ad tap, the ad bean stored in the intent is
        // dispatched as if tapped here.
        if (mActivity.getIntent().getBooleanExtra("isAdClick", false)) {
            adClick((AdBean.DataBean) mActivity.getIntent().getSerializableExtra("adBean"));
        }
    }

    /**
     * All three adapters wrap the field lists anutCategoryList, auntList and serviceList directly.
     * Other methods change those lists in place with clear/add and then notify, so replacing the
     * list objects would leave the adapters showing the old ones.
     */
    private void setAdapter() {
        rv_main_aunt_category.setAdapter(new BaseQuickAdapter<GetRecomAuntCateBean.DataBean,
                BaseViewHolder>(R.layout.item_aunt_category_title, anutCategoryList) {
            @Override
            protected void convert(BaseViewHolder helper, GetRecomAuntCateBean.DataBean item) {
                helper.setText(R.id.tv_category_title, item.getName());
                LinearLayout linearLayout = helper.getView(R.id.ll_item_category_title);

                // The underline under a category tab is red for the checked item and white for the
                // others.
                linearLayout.findViewById(R.id.v_category_title_line)
                        .setBackgroundResource(item.isCheck() ? R.color.red_bar : R.color.white);
                // Tapping an unchecked tab makes it the single checked item and loads its workers.
                // Tapping the checked tab does nothing, so no duplicate request is sent. Example:
                // with three tabs and index 2 tapped, the flags become false, false, true, then
                // getAuntList runs with that tab's id.
                helper.getView(R.id.ll_item_category_title).setOnClickListener(v -> {
                    if (!item.isCheck()) {
                        for (int i = 0; i < anutCategoryList.size(); i++) {
                            anutCategoryList.get(i).setCheck(i == helper.getLayoutPosition());
                        }
                        notifyDataSetChanged();
                        getAuntList(item.getId());
                    }

                });
            }
        });
        rv_main_aunt.setAdapter(new BaseQuickAdapter<RecomAuntDataBean.DataBean, BaseViewHolder>(R.layout.item_main_aunt,
                auntList) {
            @Override
            protected void convert(BaseViewHolder helper, RecomAuntDataBean.DataBean item) {
                helper.setText(R.id.tv_main_aunt_name, item.getNickname());
                helper.setText(R.id.tv_main_aunt_address, item.getCityname());
                // Only the served-user count is coloured, using an HTML font tag passed through
                // Html.fromHtml.
                String temp = "累计服务用户: <font color='#fd646a'>" + item.getOrdernum() + "</font>";
                helper.setText(R.id.tv_main_aunt_employees_num, Html.fromHtml(temp));
                helper.setText(R.id.tv_main_aunt_item_age, item.getAge() + "岁");
                helper.setText(R.id.tv_main_aunt_skill, "技能: " + item.getSkill());
                // Sex "1" selects the man icon; any other value, including null, selects the woman
                // icon.
                helper.setImageResource(R.id.iv_main_aunt_item_sex, "1".equals(item.getSex()) ?
                        R.mipmap.ic_aunt_man : R.mipmap.ic_aunt_woman);
                Glide.with(mContext).load(item.getHeadpic()).into((ImageView) helper.getView(R.id.iv_main_aunt_item_photo));
            }
        });
        rv_main_service.setAdapter(new BaseQuickAdapter<DataAdHomeBean.DataBeanXXX.AdverOneBean.DataBean,
                BaseViewHolder>(R.layout.item_main_service, serviceList) {
            @Override
            protected void convert(BaseViewHolder helper, DataAdHomeBean.DataBeanXXX.AdverOneBean.DataBean item) {
                Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.item_service_photo));
                helper.setText(R.id.item_service_name, item.getTitle());
                // Service tiles use the same type dispatch as the ad images, through skip().
                helper.getView(R.id.item_root).setOnClickListener(v -> skip(item));
            }
        });
        // The marquee adapter holds newsMarquee itself; getNewsList appends to that list and then
        // calls notifyDataChanged.
        mMarqueeViewAdapter = new MarqueeViewAdapter(newsMarquee, getContext());
        upview2.setAdapter(mMarqueeViewAdapter);
    }

    private void adClick(AdBean.DataBean bean) {
        // A null bean (no extra) or a bean without a type opens nothing, and an unknown type falls
        // through the switch.
        if (bean == null || bean.getType() == null) return;
        // Type codes: "1" opens the URL in LoadUrlActivity (comefrom 13) when it is non-empty. "2"
        // opens the add-need form for the bean's category. "3" dispatches on cateid. "4" opens
        // LoadUrlFragment with comefrom 1 and the cateid as id.
        switch (bean.getType()) {
            case "1":
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    Intent intent1 = new Intent(mContext, LoadUrlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("comefrom", 13);
                    bundle.putString("loadurl", bean.getUrl());
                    bundle.putString("title", bean.getTitle());
                    intent1.putExtras(bundle);
                    mContext.startActivity(intent1);
                }
                break;
            case "2":
                ((MainFragment) getParentFragment())
                        .start(AddNeedsFragment.newInstance(bean.getCateid(), bean.getCatename(), "0", ""));
                break;
            case "3":
                // The cateid rule under type "3" recurs in skip, the banner click and the popup.
                // "1" opens the service category list. "100" opens the invite page for logged-in
                // users and the login screen otherwise. Any other cateid opens the category web
                // page with comefrom 3.
                if ("1".equals(bean.getCateid())) {
                    ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                } else if ("100".equals(bean.getCateid())) {
                    if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                        ((MainFragment) getParentFragment())
                                .start(InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS, ""));
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("comefrom", 3);
                    bundle.putString("loadurl", UrlAddress.SELECT_CATE);
                    bundle.putString("cateid", bean.getCateid());
                    bundle.putString("catename", bean.getCatename());
                    ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                }
                break;
            case "4":
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 1);
                bundle.putString("loadurl", bean.getUrl());
                bundle.putString("id", bean.getCateid());
                ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.location_linear, R.id.bj, R.id.tj, R.id.login_linear,
            R.id.message_image, R.id.sh, R.id.ll_start_add_need, R.id.lLay_dt, R.id.button_one_linear,
            R.id.button_two_linear, R.id.start_text, R.id.tv_retry_notwork, R.id.iv_quick_add_need,
            R.id.iv_close_add_need_hint, R.id.ll_look_more_aunt})
    public void onViewClicked(View view) {
        // Clicks for every id listed in the @OnClick annotation arrive here. Ids with no case
        // below fall through without action.
        switch (view.getId()) {
            case R.id.bj:
                setMyLocation("北京");
                break;
            case R.id.start_text:
                MobclickAgent.onEvent(mContext, "ksgubei_1");
                // AppContext.isAllOpendCity is the global result of the last
                // getCityListBySelectWithFlag check. When the current city is not open, the user
                // gets a toast and the check is run again.
                if (AppContext.isAllOpendCity) {
                    ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                } else {
                    ToastUtils.show(mContext, "你选择的城市未开通服务，请重新选择城市");
                    getCityListBySelectWithFlag();
                }
                break;
            case R.id.button_one_linear:
                // The two buttons swap meaning with isServiceButton. When the user has orders,
                // button one is "my service" and button two is "quick hire", so the same tap opens
                // a different panel.
                if (isServiceButton) {
                    selectQuickService();
                } else {
                    selectQuickHireBar();
                }
                // Selected-button styling: 18sp bold red text on the white background image; the
                // other button gets 14sp normal grey text on the grey image. Button two uses the
                // mirrored assignment.
                buttonOneText.setTextSize(18);
                buttonTwoText.setTextSize(14);
                buttonOneText.setTextColor(getResources().getColor(R.color.new_year_red));
                buttonOneText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                buttonTwoText.setTextColor(getResources().getColor(R.color.gray_text_six));
                buttonTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                buttonOneText.setBackgroundResource(R.mipmap.ic_start_left_white);
                buttonTwoText.setBackgroundResource(R.mipmap.ic_start_right_gery);
                break;
            case R.id.button_two_linear:
                if (isServiceButton) {
                    selectQuickHireBar();
                } else {
                    selectQuickService();
                }
                buttonTwoText.setTextSize(18);
                buttonOneText.setTextSize(14);
                buttonOneText.setTextColor(getResources().getColor(R.color.gray_text_six));
                buttonOneText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                buttonTwoText.setTextColor(getResources().getColor(R.color.new_year_red));
                buttonTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                buttonOneText.setBackgroundResource(R.mipmap.ic_start_left_gery);
                buttonTwoText.setBackgroundResource(R.mipmap.ic_start_right_white);
                break;
            case R.id.sh:
                setMyLocation("上海");
                break;
            case R.id.tj:
                setMyLocation("天津");
                break;
            case R.id.location_linear:
                // The city picker opens only when StringUtils.isClickAllowed() returns true.
                if (StringUtils.isClickAllowed()) {
                    ((MainFragment) getParentFragment())
                            .start(SelectCityFragment.newInstance(cityname, cityCode, mCityBean, lng, lat));
                }
                break;
            case R.id.login_linear:
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.message_image:
                if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                    ((MainFragment) getParentFragment()).start(MessageFragment.newInstance());
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.tv_retry_notwork:
                // Retry does nothing while still offline. Otherwise autoRefresh triggers the
                // onRefresh handler registered in serRefresh, which reloads every section.
                if (!NetWorkUtils.isNetworkConnected(mActivity)) {
                    return;
                } else {
                    smartrefreshlayout.autoRefresh();
                }
                break;
            case R.id.iv_quick_add_need:
            case R.id.ll_start_add_need:
                ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                break;
            case R.id.iv_close_add_need_hint:
                // Setting isCloseAddNeed first keeps the scroll listener from expanding the bar
                // again. The same width animation the listener uses to collapse the bar runs here,
                // and the bar is set to GONE when it ends.
                isCloseAddNeed = true;
                XHAnim anim = new XHAnim(getActivity());
                anim.setView(ll_add_need_hint);
                anim.setChangeWidthAnim(255, 10, 500, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ll_add_need_hint.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                anim.start();
                break;
            case R.id.lLay_dt:
                startActivity(new Intent(getActivity(), NewsListActivity.class));
                break;
            case R.id.ll_look_more_aunt:
                // Each "more" tap moves up to five further workers from tempAuntList into the
                // visible list.
                loadMoreAutn(5);
                break;
        }
    }

    /**
     * Moves the first `size` items of tempAuntList into auntList, removing them from the head so
     * order is kept. Example: 7 pending and size 5 moves five, leaves two and keeps the button
     * visible. The next tap takes the else branch, moves the remaining two, clears the list and
     * hides the button.
     */
    private void loadMoreAutn(int size) {
        if (tempAuntList.size() >= size) {
            for (int i = 0; i < size; i++) {
                auntList.add(tempAuntList.get(i));
            }
            for (int i = 0; i < size; i++) {
                tempAuntList.remove(0);
            }
        } else {
            for (int i = 0; i < tempAuntList.size(); i++) {
                auntList.add(tempAuntList.get(i));
            }
            tempAuntList.clear();
        }
        if (tempAuntList.isEmpty()) ll_look_more_aunt.setVisibility(View.GONE);
        else ll_look_more_aunt.setVisibility(View.VISIBLE);
        rv_main_aunt.getAdapter().notifyDataSetChanged();
    }

    /**
     * Dispatch for ad tiles and service tiles by item type. "1" opens the URL with share fields
     * (comefrom 5) and returns early on an empty URL. "3" applies the cateid rule described in
     * adClick. "4" and "2" open the URL page and the add-need form. "100" and "200" pass
     * item.getData() to ActivitySkipUtils. Any other type opens the URL with a cateid query
     * appended.
     */
    final void skip(DataAdHomeBean.DataBeanXXX.AdverOneBean.DataBean item) {
        if ("1".equals(item.getType())) {
            if (TextUtils.isEmpty(item.getUrl())) return;
            Bundle bundle = new Bundle();
            bundle.putInt("comefrom", 5);
            bundle.putString("loadurl", item.getUrl());
            bundle.putString("sharetitle", item.getSharetitle());
            bundle.putString("sharecon", item.getSharecon());
            bundle.putString("shareimg", item.getPic());
            bundle.putString("title", item.getTitle());
            ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
        } else if ("3".equals(item.getType())) {
            if ("1".equals(item.getCateid())) {
                ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
            } else if ("100".equals(item.getCateid())) {
                if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                    ((MainFragment) getParentFragment())
                            .start(InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS, ""));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 3);
                bundle.putString("loadurl", UrlAddress.SELECT_CATE);
                bundle.putString("cateid", item.getCateid());
                bundle.putString("catename", item.getCatename());
                ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
            }
        } else if ("4".equals(item.getType())) {
            Bundle bundle = new Bundle();
            bundle.putInt("comefrom", 1);
            bundle.putString("loadurl", item.getUrl());
            bundle.putString("id", item.getCateid());
            ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
        } else if ("2".equals(item.getType())) {
            ((MainFragment) getParentFragment())
                    .start(AddNeedsFragment.newInstance(item.getCateid(), item.getCatename(), "0", ""));
        } else if ("100".equals(item.getType())) {
            ActivitySkipUtils.Companion.getInstance().startPage(_mActivity, item.getData());
        } else if ("200".equals(item.getType())) {
            ActivitySkipUtils.Companion.getInstance().startPage(_mActivity, item.getData());
        } else {
            // The query is appended even before the emptiness check, but nothing opens when the
            // URL is empty. Example: URL "A" with cateid "7" loads "A?cateid=7".
            String url = item.getUrl() + "?cateid=" + item.getCateid();
            if (!TextUtils.isEmpty(item.getUrl())) {
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 4);
                bundle.putString("loadurl", url);
                bundle.putString("sharetitle", item.getSharetitle());
                bundle.putString("sharecon", item.getSharecon());
                bundle.putString("shareimg", item.getPic());
                ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
            }
        }
    }

    /**
     * Only the three names below are recognised; any other string changes nothing. Each maps to a
     * fixed province, city and coordinate pair passed on as strings.
     */
    void setMyLocation(String location) {
        if ("北京".equals(location)) {
            setChanger("北京市", "北京市", "116.40", "39.90");
        } else if ("天津".equals(location)) {
            setChanger("天津市", "天津市", "117.20", "39.12");
        } else if ("上海".equals(location)) {
            setChanger("上海市", "上海市", "121.47", "31.23");
        }
    }


    /**
     * Sets the city fields and the label, then hasLoactionSetCity resolves the server id for the
     * new name asynchronously. Weather is requested right away with the new coordinates and does
     * not wait for that lookup.
     */
    void setChanger(String provincename, String cityname, String lng, String lat) {
        this.provincename = provincename;
        this.cityname = cityname;
        this.lng = lng;
        this.lat = lat;
        cityText.setText(this.cityname);
        hasLoactionSetCity();
        getWeather(this.lat, this.lng, this.cityname);
    }

    /**
     * Replaces bannerBeanList with the server banners. The image loader and the click listener
     * both index that field by position when they run, so they always use the latest list.
     */
    private void setData(DataHomeBean.DataBean data, String s) {

        bannerBeanList = data.getBanner();
        banner.setBannerData(R.layout.image_only, bannerBeanList);
        banner.setAutoPlayAble(true);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(mContext).load(bannerBeanList.get(position).getPic()).into((ImageView) view);
            }
        });
        banner.setPageTransformer(Transformer.Default);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Banner dispatch mirrors skip(), except that type "1" uses comefrom 4 and also
                // passes the banner title.
                DataHomeBean.DataBean.BannerBean data = bannerBeanList.get(position);
                LogUtils.i("zml", "type:" + data.getType());
                if ("1".equals(data.getType())) {
                    String on_bannerUrl = data.getUrl();
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("comefrom", 4);
                        bundle.putString("loadurl", on_bannerUrl);
                        bundle.putString("title", data.getTitle());
                        bundle.putString("sharetitle", data.getSharetitle());
                        bundle.putString("sharecon", data.getSharecon());
                        bundle.putString("shareimg", data.getPic());
                        ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                    }
                } else if ("2".equals(data.getType())) {
                    ((MainFragment) getParentFragment())
                            .start(AddNeedsFragment.newInstance(data.getCateid(), data.getCatename(), "0", ""));
                } else if ("3".equals(data.getType())) {
                    if ("1".equals(data.getCateid())) {
                        ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                    } else if ("100".equals(data.getCateid())) {
                        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                            ((MainFragment) getParentFragment())
                                    .start(InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS, ""));
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("comefrom", 3);
                        bundle.putString("loadurl", UrlAddress.SELECT_CATE);
                        bundle.putString("cateid", data.getCateid());
                        bundle.putString("catename", data.getCatename());
                        ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                    }
                } else if ("4".equals(data.getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("comefrom", 1);
                    bundle.putString("loadurl", data.getUrl());
                    bundle.putString("id", data.getCateid());
                    ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                } else if ("100".equals(data.getType())) {
                    ActivitySkipUtils.Companion.getInstance().startPage(_mActivity, data.getData());
                } else if ("200".equals(data.getType())) {
                    ActivitySkipUtils.Companion.getInstance().startPage(_mActivity, data.getData());
                } else {
                    String url = data.getUrl() + "?cateid=" + data.getCateid();
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("comefrom", 4);
                        bundle.putString("loadurl", url);
                        bundle.putString("sharetitle", data.getSharetitle());
                        bundle.putString("sharecon", data.getSharecon());
                        bundle.putString("shareimg", data.getPic());
                        ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                    }
                }
            }
        });
    }

    /**
     * Builds a list holding one empty banner bean so XBanner has exactly one page. The loader
     * ignores the model and loads the bundled default image for position 0.
     */
    private void setNullNetData() {

        List<DataHomeBean.DataBean.BannerBean> data1 = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            data1.add(new DataHomeBean.DataBean.BannerBean());
        }
        bannerBeanList = data1;
        banner.setData(bannerBeanList, null);
        banner.setAutoPlayAble(true);
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (position == 0) {
                    Glide.with(mContext)
                            .load(R.mipmap.bg_temp_main_banner_default_0)
                            .into((ImageView) view);

                }
            }
        });
        banner.setPageTransformer(Transformer.Default);

    }

    /**
     * 初始化列表与滚动监听
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initRecycle() {
        // These lists must exist before getCate runs, because its offline branch appends to
        // cateList and its network branch checks cateList for emptiness.
        orderList = new ArrayList<>();
        cateList = new ArrayList<>();
        adBeanList = new ArrayList<>();
        bannerBeanList = new ArrayList<>();
        serviceTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewCompat.setElevation(serviceTablayout, 10);
        serviceTablayout.setupWithViewPager(serviceViewpager);

        // Five-column category grid. Nested scrolling is turned off so the outer NestedScrollView
        // handles all scrolling.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        cateRecycleview.setHasFixedSize(true);
        cateRecycleview.setNestedScrollingEnabled(false);
        cateRecycleview.setLayoutManager(manager);
        cateMainAdapter = new CateMainAdapter(R.layout.item_cate_main);
        cateRecycleview.setAdapter(cateMainAdapter);
        cateMainAdapter.setOnItemChildClickListener(onItemclickListener);
        // The banner height in pixels is the scroll range over which the top bar fades in; it is
        // computed once outside the listener.
        final int bannerHeight = DensityUtil.dp2px(180);
        allScroll.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LogUtils.i("zml", "--  " + scrollY);
            // Top bar alpha over the banner is scrollY / barHeight * 25 + 100, cast to int.
            // Example: bar height 120 px and scrollY 60 give 0.5 * 25 + 100 = 112.5, so alpha 112.
            // At scrollY 0 or above the top the bar is fully transparent; past bannerHeight the
            // gradient drawable replaces the flat colour.
            if (scrollY <= 0) {
                lLayTop.setBackgroundColor(Color.argb(0, 255, 0, 0));
            } else if (scrollY > 0 && scrollY <= bannerHeight) {//滑动距离小于banner图的高度时，背景透明度渐变
                float ll = (float) scrollY / lLayTop.getHeight() * 25 + 100;
                lLayTop.setBackgroundColor(Color.argb((int) ll, 255, 0, 0));
            } else {    //滑动到banner下面设置普通颜色
                lLayTop.setBackgroundResource(R.drawable.background_button_gradient_red_bar);
            }

            // Crossing the threshold downward expands the bar once, because of the visibility
            // check. Crossing back upward collapses it once, because of the GONE check and
            // isStratCloseAnim. Both animations use the same 10/255 endpoints in opposite order.
            if (!isCloseAddNeed) {
                if (scrollY >= startAddNeedTop) {
                    if (ll_add_need_hint.getVisibility() != View.VISIBLE) {
                        ll_add_need_hint.setVisibility(View.VISIBLE);
                        ll_add_need_hint.clearAnimation();
                        XHAnim anim = new XHAnim(getActivity());
                        anim.setView(ll_add_need_hint);
                        anim.setChangeWidthAnim(10, 255, 500, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ll_add_need_hint.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        anim.start();
                    }
                } else {
                    if (ll_add_need_hint.getVisibility() != View.GONE) {
                        // A collapse is already running; starting another would restart the width
                        // animation.
                        if (isStratCloseAnim) return;
                        ll_add_need_hint.clearAnimation();
                        XHAnim anim = new XHAnim(getActivity());
                        anim.setView(ll_add_need_hint);
                        anim.setChangeWidthAnim(255, 10, 500, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                isStratCloseAnim = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                ll_add_need_hint.setVisibility(View.GONE);
                                isStratCloseAnim = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                isStratCloseAnim = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        anim.start();
                    }
                }
            }
        });
    }


    /**
     * 快速雇吧
     */
    private void selectQuickHireBar() {
        // Shows only the quick-hire panel and hides the order pager, the empty-orders panel and
        // the login prompt.
        quickHireBaiLinear.setVisibility(View.VISIBLE);
        serviceLinear.setVisibility(View.GONE);
        serviceIsnullLinear.setVisibility(View.GONE);
        loginNotLinear.setVisibility(View.GONE);
    }

    /**
     * With no orders, logged-in users see the empty-orders panel and guests see the login prompt.
     * With orders, only the order pager is shown.
     */
    private void selectQuickService() {
        if (serviceIsnu) {
            quickHireBaiLinear.setVisibility(View.GONE);
            serviceLinear.setVisibility(View.GONE);
            if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                serviceIsnullLinear.setVisibility(View.VISIBLE);
                loginNotLinear.setVisibility(View.GONE);
            } else {
                serviceIsnullLinear.setVisibility(View.GONE);
                loginNotLinear.setVisibility(View.VISIBLE);
            }
        } else {
            quickHireBaiLinear.setVisibility(View.GONE);
            serviceIsnullLinear.setVisibility(View.GONE);
            loginNotLinear.setVisibility(View.GONE);
            serviceLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分类数据
     */

    private void getCate() {
        // Requests server categories when online, or when categories were already loaded. Offline
        // with nothing loaded, ten built-in categories with action "-1" are shown, and
        // onItemclickListener ignores taps on those.
        if (NetWorkUtils.isNetworkConnected(getContext()) || (cateList != null && !cateList.isEmpty())) {
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("platform", "1");
            mHashMap.put("firstpage", "1");
            // The signature covers platform and firstpage only. The cache flag is added after
            // signing, so it is not part of the signed parameters; getData, getAuntCategory and
            // getAdData follow the same order.
            mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
            LogUtils.e("mHashMap", mHashMap.toString());
            mHashMap.put(AppConfig.CACHE_ENABLE_KEY, "true");
            HttpUtils.post(mContext, UrlAddress.GET_CATE, mHashMap, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    LogUtils.e("content_获取雇吧阿姨", content.toString());
                    CateBean cateBean = new Gson().fromJson(content.toString(), CateBean.class);
                    // Success requires both the status code and result 1. Otherwise the grid is
                    // hidden and the server message is shown as a toast.
                    if (cateBean.getStatus() == UrlAddress.SUCCESS_CODE && cateBean.getResult() == 1) {
                        refreshCateList(cateBean);
                    } else {
                        cateRecycleview.setVisibility(View.GONE);
                        ToastUtils.show(mContext, cateBean.getMsg());
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                }
            });
        } else {
            cateList.add(new CateBean.DataBean("保姆", "-1", R.mipmap.ic_cate_baomu,
                    true));
            cateList.add(new CateBean.DataBean("育儿嫂", "-1", R.mipmap.ic_cate_yuersao,
                    true));
            cateList.add(new CateBean.DataBean("月嫂", "-1", R.mipmap.ic_cate_yuesao,
                    true));
            cateList.add(new CateBean.DataBean("催乳师", "-1", R.mipmap.ic_cate_cuirushi,
                    true));
            cateList.add(new CateBean.DataBean("企业服务", "-1", R.mipmap.ic_cate_qiye,
                    true));
            cateList.add(new CateBean.DataBean("日常保洁", "-1", R.mipmap.ic_cate_baojie,
                    true));
            cateList.add(new CateBean.DataBean("深度保洁", "-1", R.mipmap.ic_cate_shendu,
                    true));
            cateList.add(new CateBean.DataBean("新居开荒", "-1", R.mipmap.ic_cate_xinju,
                    true));
            cateList.add(new CateBean.DataBean("消毒保洁", "-1", R.mipmap.ic_cate_xiaodu,
                    true));
            cateList.add(new CateBean.DataBean("专业保洁", "-1", R.mipmap.ic_cate_zhuanye,
                    true));
            cateRecycleview.setVisibility(View.VISIBLE);
            cateMainAdapter.setNewData(cateList);
            // post() reads the anchor's top after the grid has been laid out with the new items,
            // so startAddNeedTop reflects the real position.
            v_start_add_need.post(() -> startAddNeedTop = v_start_add_need.getTop());
        }
    }

    private void refreshCateList(CateBean cateBean) {
        cateRecycleview.setVisibility(View.VISIBLE);
        cateList = cateBean.getData();
        cateMainAdapter.setNewData(cateList);
        // The anchor can be null here if the view was unbound before the posted action ran, so its
        // top is read only when it still exists.
        v_start_add_need.post(() -> {
            if (v_start_add_need != null)
                startAddNeedTop = v_start_add_need.getTop();
        });
    }

    /**
     * With both location permissions granted, locating starts at once. Otherwise both are
     * requested and the answer arrives in onRequestPermissionsResult under BAIDU_READ_PHONE_STATE.
     * Exceptions from these calls are swallowed.
     */
    public void showContacts() {
        try {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_READ_PHONE_STATE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10 is the storage request from verifyStoragePermissions: if it is not fully
        // granted, a toast appears and the app details settings page opens. Code 100 is the
        // location request, and getLocation runs in either outcome of that check.
        switch (requestCode) {
            case 10:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        //已授予读写权限
                    } else {

                        Toast.makeText(getActivity(), "请开启系统读写权限，开启后才可更新", Toast.LENGTH_SHORT).show();
                        Intent localIntent = new Intent();
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                        startActivity(localIntent);
                    }
                } catch (Exception ex) {
                }
                break;
            case BAIDU_READ_PHONE_STATE:    //定位权限
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                        getLocation();
                    } else {//没有开启定位权限
                        getLocation();
                    }
                } catch (Exception ex) {
                }
                break;
        }
    }

    /**
     * 获取位置
     */
    private void getLocation() {

        // Destroys any earlier client before creating a new one, so repeated calls leave one
        // active client.
        if (mLocationClient != null) mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // Options for a single fix: one-shot and latest-result mode, address lookup on (the
        // listener needs province and city names), cache off, a 30-second HTTP timeout and
        // battery-saving mode without GPS priority.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setGpsFirst(false);
        mLocationOption.setHttpTimeOut(30000);
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);

        // setLocationProtocol is a static call, so it applies to all location clients in the
        // process, not just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否开启定位缓存机制
        mLocationOption.setLocationCacheEnable(false);

        mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
        //启动定位
        mLocationClient.startLocation();

    }

    // 获取地址
    AMapLocationListener locationListener = new AMapLocationListener() {
        // A fix with error code 0 stores the names, coordinates and city code, then resolves the
        // server city id. On errors, API 23+ shows the locating label and falls back to a saved or
        // server city; older releases use the fixed Beijing values. The two label texts matter,
        // because onRefresh compares cityText against them to retry locating.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    provincename = location.getProvince();
                    cityname = location.getCity();
                    lng = String.valueOf(location.getLongitude());
                    lat = String.valueOf(location.getLatitude());
                    mcityid = location.getCityCode();
                    hasLoactionSetCity();
                } else {
                    // 定位失败
                    if (Build.VERSION.SDK_INT >= 23) {
                        cityText.setText("定位中");
                        noHasLoactionSetCity();
                    } else {
                        ToastUtils.show(mContext, "已禁止\"雇吧\"读取位置信息的权限，可在手机管家权限隐私中允许");
                        provincename = "北京市";
                        cityname = "北京市";
                        lng = "116.40";
                        lat = "39.90";
                        cityText.setText(cityname);
                        getWeather(lat, lng, cityname);
                        hasLoactionSetCity();
                    }
                }
            } else {
                cityText.setText("定位失败");
                noHasLoactionSetCity();
            }
        }
    };

    /**
     * Runs on the main thread when another screen posts a chosen city. The choice is stored as
     * selectCityCode and in preferences, popup and open-city checks run, weather is refetched and,
     * when the id is non-empty, sent to the server with mySetCityId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCityName(SelectCityEvent event) {
        cityText.setText(event.getCityname());
        selectCityCode = event.getCityid();
        setOtherCityData(selectCityCode, event.getCityname());
        getPopupData();
        getCityListBySelectWithFlag();
        getWeather(lat, lng, event.getCityname());
        if (!TextUtils.isEmpty(selectCityCode)) mySetCityId(selectCityCode);
    }

    /**
     * Refresh waits 1000 ms and then sends every section's request again. The header closes as
     * soon as the requests are sent, not when they finish. Locating is retried only when the city
     * label still shows the failed or locating text. Load-more finishes after one second without
     * loading anything.
     */
    private void serRefresh() {
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCate();
                        isRefreshBanner = true;
                        getData(selectCityCode);
                        getAdData(selectCityCode);
                        getAuntCategory();
                        getNewsList();
                        getWeather(lat, lng, cityname);
                        if (cityText.getText().toString().equals("定位失败") || cityText.getText().toString().equals("定位中")) {
                            showContacts();
                        }
                        refreshlayout.finishRefresh();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(1000);
            }
        });

    }

    /**
     * 获取订单列表
     */
    private void getServiceList() {
        // Needs a connection and the login id/uuid. The loading dialog opened here is dismissed in
        // both the success and failure callbacks.
        if (!NetWorkUtils.isNetworkConnected(mContext)) {
            ToastUtils.show(mContext, "网络连接出现问题，请重试");
            return;
        }
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("scene", "1");
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单列表首页", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.ORDER_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_获取订单列表接口", content.toString());
                OrderlistMainBean orderlistMainBean = new Gson().fromJson(content.toString(), OrderlistMainBean.class);
                if (orderlistMainBean.getStatus() == UrlAddress.SUCCESS_CODE &&
                        orderlistMainBean.getResult() == 1) {
                    // Clears the pager's child views before a new adapter may be set, so pages
                    // from an earlier order list do not remain.
                    serviceViewpager.removeAllViewsInLayout();
                    // An empty or missing order list resets to the guest-style layout: button one
                    // "quick hire" selected and the quick-hire panel shown. A non-empty list swaps
                    // the labels so button one is "my service" and builds the order pager.
                    if (orderlistMainBean.getData() == null || orderlistMainBean.getData() == null || orderlistMainBean.getData().size() <= 0) {
                        isServiceButton = false;
                        serviceIsnu = true;
                        if (isServiceButton) {
                            selectQuickService();
                        } else {
                            selectQuickHireBar();
                        }
                        buttonOneText.setText("快速雇吧");
                        buttonTwoText.setText("我的服务");
                        buttonOneText.setTextSize(18);
                        buttonTwoText.setTextSize(14);
                        buttonOneText.setTextColor(getResources().getColor(R.color.new_year_red));
                        buttonOneText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        buttonTwoText.setTextColor(getResources().getColor(R.color.gray_text_six));
                        buttonTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        buttonOneText.setBackgroundResource(R.mipmap.ic_start_left_white);
                        buttonTwoText.setBackgroundResource(R.mipmap.ic_start_right_gery);

                    } else {
                        serviceIsnu = false;
                        orderList = orderlistMainBean.getData();
                        isServiceButton = true;
                        buttonOneText.setText("我的服务");
                        buttonTwoText.setText("快速雇吧");
                        buttonOneText.setTextSize(18);
                        buttonTwoText.setTextSize(14);
                        buttonOneText.setTextColor(getResources().getColor(R.color.new_year_red));
                        buttonOneText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        buttonTwoText.setTextColor(getResources().getColor(R.color.gray_text_six));
                        buttonTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        buttonOneText.setBackgroundResource(R.mipmap.ic_start_left_white);
                        buttonTwoText.setBackgroundResource(R.mipmap.ic_start_right_gery);
                        //添加订单列表
                        selectQuickService();
                        // One page fragment per order. ContentPagerAdapter reads tabFragments for
                        // pages and orderList for the count, so both are assigned from this
                        // response before the adapter is created.
                        tabFragments = new ArrayList<>();
                        for (OrderlistMainBean.DataBean item : orderList) {
                            tabFragments.add(ServiceItmeFragment.newInstance(item));
                        }

                        contentAdapter = new ContentPagerAdapter(getChildFragmentManager());
                        serviceViewpager.setAdapter(contentAdapter);
                    }
                } else {
                    // A failed status shows the server message and selects button two's styling
                    // while showing the quick-hire panel.
                    ToastUtils.show(mContext, orderlistMainBean.getMsg());
                    isServiceButton = false;
                    serviceIsnu = true;
                    buttonOneText.setText("快速雇吧");
                    buttonTwoText.setText("我的服务");
                    buttonTwoText.setTextSize(18);
                    buttonOneText.setTextSize(14);
                    buttonOneText.setTextColor(getResources().getColor(R.color.gray_text_six));
                    buttonOneText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    buttonTwoText.setTextColor(getResources().getColor(R.color.new_year_red));
                    buttonTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    buttonTwoText.setBackgroundResource(R.mipmap.ic_start_right_white);
                    buttonOneText.setBackgroundResource(R.mipmap.ic_start_left_gery);
                    quickHireBaiLinear.setVisibility(View.VISIBLE);
                    serviceLinear.setVisibility(View.GONE);
                    serviceIsnullLinear.setVisibility(View.GONE);
                    loginNotLinear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
                LogUtils.e("content_获取订单列表接口", "失败" + error.toString());
            }
        });
    }

    /**
     * 获取会员信息
     */
    private void getUserMessage(boolean isjudge) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        LogUtils.i("zml", "--- main" + StringUtils.getAppVersionName(mContext));

        mHashMap.put("model", DeviceUtils.getModel());
        mHashMap.put("mversion", DeviceUtils.getSDKVersionName());
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取会员信息接口_首页", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_USERINFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取会员信息接口", content.toString());
                UserInfoBean userInfo = new Gson().fromJson(content.toString(), UserInfoBean.class);
                if (userInfo.getStatus() == UrlAddress.SUCCESS_CODE && userInfo.getResult() == 1) {
                    if (!TextUtils.isEmpty(userInfo.getData().getCityid())) {// 不为空
                        getData(userInfo.getData().getCityid());
                        getAdData(userInfo.getData().getCityid());
                        if (!TextUtils.isEmpty(userInfo.getData().getCityname()))
                            HelpUtils.saveString(mContext, "cityname", userInfo.getData().getCityname());
                        selectCityCode = userInfo.getData().getCityid();
                        setOtherCityData(selectCityCode, userInfo.getData().getCityname());
                        getCityListBySelectWithFlag();
                        cityText.setText(userInfo.getData().getCityname());
                        AppUtils.getDate(tvTopData, userInfo.getData().getNickname());
                    } else {
                        if (isjudge) {
                            mySetCityId(selectCityCode);
                            return;
                        } else {
                            getData("1");
                            getAdData("1");
                        }
                    }
                    showContacts();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * State shared across sections: category list, order list, ad block one, order pages, pager
     * adapter, banner list and category adapter, each replaced by its own loader.
     */
    private List<CateBean.DataBean> cateList;
    private List<OrderlistMainBean.DataBean> orderList;
    private List<DataAdHomeBean.DataBeanXXX.AdverOneBean.DataBean> adBeanList;
    private List<Fragment> tabFragments;
    private ContentPagerAdapter contentAdapter;
    private List<DataHomeBean.DataBean.BannerBean> bannerBeanList;
    private CateMainAdapter cateMainAdapter;
    /**
     * Category taps: action "-1" (offline placeholders) does nothing. When the city is not open, a
     * toast appears and the check reruns. Otherwise "1" opens the URL page with the category id,
     * "2" opens the service category list, "3" opens the URL with share data (comefrom 6), and any
     * other action opens the category web page.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemclickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            CateBean.DataBean data = (CateBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.cate_linear:
                    if ("-1".equals(data.getAction())) return;
                    if (AppContext.isAllOpendCity) {
                        if ("1".equals(data.getAction())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("comefrom", 1);
                            bundle.putString("loadurl", data.getUrl());
                            bundle.putString("id", data.getId());
                            ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                        } else if ("2".equals(data.getAction())) {
                            ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                        } else if ("3".equals(data.getAction())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("comefrom", 6);
                            bundle.putString("loadurl", data.getUrl());
                            bundle.putString("sharetitle", data.getSharetitle());
                            bundle.putString("sharecon", data.getSharecon());
                            bundle.putString("shareimg", data.getPic());
                            ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("comefrom", 3);
                            bundle.putString("loadurl", UrlAddress.SELECT_CATE);
                            bundle.putString("cateid", data.getId());
                            bundle.putString("catename", data.getName());
                            ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                        }
                    } else {
                        ToastUtils.show(mContext, "你选择的城市未开通服务，请重新选择城市");
                        getCityListBySelectWithFlag();
                    }
                    break;
            }
        }
    };
    /**
     * Budget for delayed coupon attempts, decremented in getUserCouponRetry each time a delayed
     * attempt runs.
     */
    private int retryCount = 3;


    /**
     * With a city already known or the budget used up, coupons load immediately. Otherwise a
     * single attempt runs after 1000 ms, whether or not a city has arrived by then. Example: no
     * city and retryCount 3 means one request after a second with cityid "0", leaving retryCount
     * at 2.
     */
    private void getUserCouponRetry() {
        if (!TextUtils.isEmpty(selectCityCode) || retryCount <= 0) {
            getUserCoupon();
            return;
        }
        mHandler.postDelayed(() -> {
            getUserCoupon();
            retryCount--;
            LogUtils.i("zhendeshiok", "数量=" + retryCount);
        }, 1000);
    }

    /**
     * Requests the first 100 coupons for the current city, or "0" when none is set. The popup
     * opens only when the list is non-empty.
     */
    private void getUserCoupon() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("cityid", TextUtils.isEmpty(selectCityCode) ? "0" : selectCityCode);
        mHashMap.put("page", "1");
        mHashMap.put("limit", "100");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.GET_COUPON, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                CouponBean couponBean = new Gson().fromJson(content.toString(), CouponBean.class);
                if (couponBean.getStatus() == UrlAddress.SUCCESS_CODE && couponBean.getResult() == 1) {
                    if (couponBean.getData() != null && couponBean.getData().size() > 0) showUserCoupon(couponBean.getData());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    public PopupWindow mPopupWindow;
    private CouponAdapter couponAdapter;

    /**
     * Full-screen popup listing coupons. The mPopupWindow field is replaced on each call, so it
     * refers to the most recent coupon popup.
     */
    private void showUserCoupon(List<CouponBean.DataBean> data) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon, null);
        MaxHeightRecyclerView couponRecycle = contentView.findViewById(R.id.coupon_recycle);
        ImageView cancelImage = contentView.findViewById(R.id.cancel_image);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        couponRecycle.setHasFixedSize(true);
        couponRecycle.setNestedScrollingEnabled(false);
        couponRecycle.setLayoutManager(manager);
        couponAdapter = new CouponAdapter(R.layout.item_coupon);
        couponRecycle.setAdapter(couponAdapter);
        couponAdapter.setNewData(data);
        couponAdapter.setOnItemChildClickListener(onItemChildClickListener);
        // -0x50000000 is the int 0xB0000000: black at alpha 176 of 255, which dims everything
        // behind the popup. It replaces the transparent background set above.
        ColorDrawable dw = new ColorDrawable(-0x50000000);
// 设置弹出窗体的背景
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        cancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the coupon list moves on to the popup-ad check, so the ad appears after
                // the coupons rather than on top of them.
                mPopupWindow.dismiss();
                getPopupData();
            }
        });

    }

    /**
     * Only coupons marked "0" (not yet claimed) send a claim request; taps on claimed items are
     * ignored.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            CouponBean.DataBean item = (CouponBean.DataBean) adapter.getData().get(position);
            if ("0".equals(item.getIsdraw())) drawCoupon(item);
        }

    };

    /**
     * On success the item is marked "1" locally and the list is redrawn, which also stops later
     * taps from claiming it again. The request sends the current selectCityCode as cityid.
     */
    private void drawCoupon(CouponBean.DataBean item) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("couponid", item.getId());
        mHashMap.put("cityid", selectCityCode);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_优惠券领取接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.DRAW_COUPON, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_优惠券领取接口", content.toString());
                MessageBean coupon = new Gson().fromJson(content.toString(), MessageBean.class);
                if (coupon.getStatus() == UrlAddress.SUCCESS_CODE && coupon.getResult() == 1) {
                    item.setIsdraw("1");
                    couponAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(mContext, coupon.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }



    /**
     * Home banner request: an empty or null city id falls back to "1", and the cache flag is added
     * after signing as in getCate.
     */
    private void getData(String cityid) {
        HashMap<String, String> mHashMap = new HashMap<>();
        if (!TextUtils.isEmpty(cityid)) {
            mHashMap.put("cityid", cityid);
        } else {
            mHashMap.put("cityid", "1");
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        mHashMap.put(AppConfig.CACHE_ENABLE_KEY, "true");
        HttpUtils.post(mContext, UrlAddress.GET_HOME_DATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取首页数据接口", content);
                DataHomeBean dataHomeBean = new Gson().fromJson(content, DataHomeBean.class);
                if (dataHomeBean.getStatus() == UrlAddress.SUCCESS_CODE && dataHomeBean.getResult() == 1) {
                    setData(dataHomeBean.getData(), content);
                } else {
                    ToastUtils.show(mContext, dataHomeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 阿姨数据
     */

    ArrayList<RecomAuntDataBean.DataBean> auntList = new ArrayList<>();
    ArrayList<RecomAuntDataBean.DataBean> tempAuntList = new ArrayList<>();
    ArrayList<GetRecomAuntCateBean.DataBean> anutCategoryList = new ArrayList<>();

    /**
     * On success the category list is cleared. A non-empty result checks the first tab and loads
     * its workers right away, so a category is selected without a tap.
     */
    private void getAuntCategory() {
        String cityid = "0";
        if (!TextUtils.isEmpty(selectCityCode)) cityid = selectCityCode;
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cityid", cityid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        mHashMap.put(AppConfig.CACHE_ENABLE_KEY, "true");
        HttpUtils.post(mContext, UrlAddress.GET_RECOM_AUNT_CATE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                GetRecomAuntCateBean cateBean = GsonUtils.getInstance().parseJson(content, GetRecomAuntCateBean.class);
                if (cateBean.getStatus() == UrlAddress.SUCCESS_CODE && cateBean.getResult() == 1) {
                    anutCategoryList.clear();
                    if (cateBean.getData() != null && cateBean.getData().size() != 0) {
                        anutCategoryList.addAll(cateBean.getData());
                        anutCategoryList.get(0).setCheck(true);
                        getAuntList(anutCategoryList.get(0).getId());
                        rv_main_aunt_category.getAdapter().notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Both worker lists are reset before filling, so switching tabs replaces rather than appends.
     * A non-null result shows the section with its first three workers; a null result hides the
     * section.
     */
    final void getAuntList(String cateid) {
        String cityid = "0";
        if (!TextUtils.isEmpty(selectCityCode)) cityid = selectCityCode;
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cityid", cityid);
        mHashMap.put("cateid", cateid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.RECOM_AUNT_DATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                RecomAuntDataBean cateBean = GsonUtils.getInstance().parseJson(content, RecomAuntDataBean.class);
                if (cateBean.getStatus() == UrlAddress.SUCCESS_CODE && cateBean.getResult() == 1) {
                    tempAuntList.clear();
                    auntList.clear();
                    if (cateBean.getData() != null) {
                        ll_main_aunt.setVisibility(View.VISIBLE);
                        tempAuntList.addAll(cateBean.getData());
                        loadMoreAutn(3);
                    } else ll_main_aunt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }


    private ArrayList<DataAdHomeBean.DataBeanXXX.AdverOneBean.DataBean> serviceList = new ArrayList<>();

    /**
     * 首页广告数据接口
     */
    private void getAdData(String cityid) {

        if (!NetWorkUtils.isNetworkConnected(getActivity())) {//没网络
            if (ll_main_ad_one != null) {
                if (ll_main_ad_one.getVisibility() == View.GONE) {
                    ll_no_net.setVisibility(View.VISIBLE);
                    rl_root.setVisibility(View.GONE);
                }
            }
            return;
        }

        ll_no_net.setVisibility(View.GONE);
        rl_root.setVisibility(View.VISIBLE);
        HashMap<String, String> mHashMap = new HashMap<>();
        if (!TextUtils.isEmpty(cityid)) {
            mHashMap.put("cityid", cityid);
        } else {
            mHashMap.put("cityid", "1");
        }
        mHashMap.put("type", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        mHashMap.put(AppConfig.CACHE_ENABLE_KEY, "true");
        HttpUtils.post(mContext, UrlAddress.GET_AD_DATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取广告数据接口", content.toString());
                DataAdHomeBean dataHomeBean = new Gson().fromJson(content.toString(), DataAdHomeBean.class);
                if (dataHomeBean.getStatus() == UrlAddress.SUCCESS_CODE && dataHomeBean.getResult() == 1) {
                    refreshAdList(dataHomeBean);
                } else {
                    ToastUtils.show(mContext, dataHomeBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });

    }


    /**
     * Block one is shown whenever adverOne is present. Block two and the service grid need a
     * non-empty data list. Each block clears its slots' images and listeners before filling, so a
     * shorter list leaves no stale tiles.
     */
    private void refreshAdList(DataAdHomeBean data) {
        // 广告一
        if (data.getData().getAdverOne() != null) {
            adBeanList = data.getData().getAdverOne().getData();
            ll_main_ad_one.setVisibility(View.VISIBLE);
            tv_ad_one_title.setText(data.getData().getAdverOne().getName());
            for (ImageView adImage : new ImageView[]{adOneImage, adTwoImage, adThreeImage, adFourImage}) {
                adImage.setImageDrawable(null);
                adImage.setOnClickListener(null);
            }
            for (int i = 0; i < adBeanList.size(); i++) {
                // Each click listener keeps its own index and reads adBeanList when clicked, so it
                // resolves against the list stored by the latest response.
                final int position = i;
                switch (i) {
                    case 0:
                        Glide.with(mContext).load(adBeanList.get(i).getPic()).into(adOneImage);
                        adOneImage.setOnClickListener(view -> skip(adBeanList.get(position)));
                        break;
                    case 1:
                        Glide.with(mContext).load(adBeanList.get(i).getPic()).into(adTwoImage);
                        adTwoImage.setOnClickListener(view -> skip(adBeanList.get(position)));
                        break;
                    case 2:
                        Glide.with(mContext).load(adBeanList.get(i).getPic()).into(adThreeImage);
                        adThreeImage.setOnClickListener(view -> skip(adBeanList.get(position)));
                        break;
                    case 3:
                        Glide.with(mContext).load(adBeanList.get(i).getPic()).into(adFourImage);
                        adFourImage.setOnClickListener(view -> skip(adBeanList.get(position)));
                        break;
                }
            }
        } else {
            ll_main_ad_one.setVisibility(View.GONE);
        }


        if (data.getData().getAdverTwo() != null && data.getData().getAdverTwo().getData() != null && data.getData().getAdverTwo().getData().size() != 0) {
            ll_main_ad_two.setVisibility(View.VISIBLE);
            tv_ad_two_title.setText(data.getData().getAdverTwo().getName());
            for (ImageView adImage : new ImageView[]{iv_bottom_ad_one, iv_bottom_ad_two, iv_bottom_ad_three}) {
                adImage.setImageDrawable(null);
                adImage.setOnClickListener(null);
            }
            for (int i = 0; i < data.getData().getAdverTwo().getData().size(); i++) {
                final int position = i;
                switch (i) {
                    case 0:
                        Glide.with(mContext).load(data.getData().getAdverTwo().getData().get(i).getPic())
                                .into(iv_bottom_ad_one);
                        iv_bottom_ad_one.setOnClickListener(view1 -> skip(data.getData().getAdverTwo().getData().get(position)));
                        break;
                    case 1:
                        Glide.with(mContext).load(data.getData().getAdverTwo().getData().get(i).getPic())
                                .into(iv_bottom_ad_two);
                        iv_bottom_ad_two.setOnClickListener(view1 -> skip(data.getData().getAdverTwo().getData().get(position)));
                        break;
                    case 2:
                        Glide.with(mContext).load(data.getData().getAdverTwo().getData().get(i).getPic())
                                .into(iv_bottom_ad_three);
                        iv_bottom_ad_three.setOnClickListener(view1 -> skip(data.getData().getAdverTwo().getData().get(position)));
                        break;
                }
            }
        } else ll_main_ad_two.setVisibility(View.GONE);
        if (data.getData().getService() != null && data.getData().getService().getData() != null
                && data.getData().getService().getData().size() != 0) {
            ll_main_service.setVisibility(View.VISIBLE);
            tv_main_service_title.setText(data.getData().getService().getName());
            // serviceList is refilled in place because the rv_main_service adapter from setAdapter
            // holds this same list.
            serviceList.clear();
            serviceList.addAll(data.getData().getService().getData());
            rv_main_service.getAdapter().notifyDataSetChanged();
        } else ll_main_service.setVisibility(View.GONE);
    }

    /**
     * The top bar height is 30dp plus the status bar height, with the status bar height as top
     * padding. Example: a 72 px status bar at 3x density gives 90 + 72 = 162 px. The greeting is
     * padded by the same total so it sits below the bar.
     */
    private void initView() {
        rv_main_aunt.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_main_service.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        final int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        lLayTop.setPadding(0, statusBarHeight, 0, 0);
        lLayTop.getLayoutParams().height = DensityUtil.dp2px(30) + statusBarHeight;
        tvTopData.setPadding(0, statusBarHeight + DensityUtil.dp2px(30), 0, 0);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_main_aunt_category.setLayoutManager(manager);
    }

    private void initData() {
    }

    private void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending delayed reloads are dropped before the views are unbound. The static allScroll
        // is cleared only if it still points at this view, so a newer instance's reference is
        // kept.
        mHandler.removeCallbacksAndMessages(null);
        if (getView() != null && allScroll == getView().findViewById(R.id.allScroll)) allScroll = null;
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the "TowClickSuaxin" string that clickSuaxin turns into a reload, then scrolls the
     * current view to the top on a later turn of the message loop. The no-argument Handler uses
     * the calling thread's Looper, so this runs from a thread that has one, such as the main
     * thread.
     */
    public static void onScroll() {
        EventBus.getDefault().post("TowClickSuaxin");
        new Handler().postDelayed(() -> {
            if (allScroll != null) allScroll.scrollTo(0, 0);
        }, 0);

    }

    /**
     * Each time the screen becomes visible the login object is reloaded from AppConfig. For
     * logged-in users, the gift-pack dialog is shown once, only while AppContext.mainPositonStr is
     * "FIRST", and its flag is then saved as "0". The red dot and orders reload, and a statistics
     * id is opened here and logged when the screen is hidden.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        AppConfig appConfig = AppConfig.getAppConfig(mContext);
        mLoginBean = appConfig.getUser();
        msgidStr = null;
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            buttonOneText.setTextColor(getResources().getColor(R.color.new_year_red));
            buttonOneText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            buttonTwoText.setTextColor(getResources().getColor(R.color.gray_text_six));
            buttonTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (!TextUtils.isEmpty(mLoginBean.getData().getGiftpack())) {
                if (mLoginBean.getData().getGiftpack().equals("1") && AppContext.mainPositonStr.equals("FIRST")) {
                    showGiftpackDialog();
                    mLoginBean.getData().setGiftpack("0");
                    appConfig.setUser(mLoginBean);
                }
            }
            getRedDotData();
            getServiceList();
            msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79aacf5328d02039000029");
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // msgidStr is reset to null on each visible event and set only for logged-in users, so
        // guest visits log nothing here.
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79aacf5328d02039000029", msgidStr);
        }

    }

    /**
     * 检查更新
     */
    private void updata() {

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("platform", "1");
        mHashMap.put("source", "2");
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.APP_UPDATE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_APP更新接口", content);
                UpdataAppBean updataAppBean = new Gson().fromJson(content, UpdataAppBean.class);
                if (updataAppBean.getStatus() == UrlAddress.SUCCESS_CODE && updataAppBean.getResult() == 1) {
                    if (updataAppBean.getData().isIsupdate()) {
                        showUpdataDialog(updataAppBean.getData().getUpdata().getCon(), updataAppBean.getData().getUpdata().getIsforup());
                    } else {
                        firstStartLocation();
                        if (!NotificationUtil9.isNotificationEnabled(mContext)) {
                            showNotificationsDialog();
                        } else if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                            if ("1".equals(mLoginBean.getData().getGiftpack())) {
                                showGiftpackDialog();
                            } else {
                                getUserCouponRetry();
                            }
                        }
                    }
                } else {
                    ToastUtils.show(mContext, updataAppBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Runs once per process, guarded by AppContext.isFirstIn. API 23 and above go through the
     * permission check first.
     */
    private void firstStartLocation() {
        if (AppContext.isFirstIn) {
            if (Build.VERSION.SDK_INT >= 23) showContacts();
            else getLocation();
            AppContext.isFirstIn = false;
        }
    }

    /**
     * -1 is PackageManager.PERMISSION_DENIED, so this returns true when either the read or the
     * write storage permission is not denied.
     */
    private boolean showWhitePermission() {
        return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != -1
                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1;

    }

    /**
     * 更新弹窗
     */
    private void showUpdataDialog(String content, int isforup) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_updata, null);
        TextView contentText = contentView.findViewById(R.id.content_text);
        TextView cancelText = contentView.findViewById(R.id.cancle_text);
        TextView updataText = contentView.findViewById(R.id.updata_text);
        PopupWindow mPopupWindowUpdate = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowUpdate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindowUpdate.setOutsideTouchable(true);
        mPopupWindowUpdate.setFocusable(true);
        mPopupWindowUpdate.setClippingEnabled(false);
        mPopupWindowUpdate.setBackgroundDrawable(new ColorDrawable(-0x50000000));
        mPopupWindowUpdate.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        contentText.setText(content);
        if (isforup == 1) {
            cancelText.setVisibility(View.GONE);
        }

        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindowUpdate.dismiss();
                firstStartLocation();
                if (!NotificationUtil9.isNotificationEnabled(mContext)) {
                    showNotificationsDialog();
                } else if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                    if (!TextUtils.isEmpty(mLoginBean.getData().getGiftpack())
                            && mLoginBean.getData().getGiftpack().equals("1")) {
                        showGiftpackDialog();
                    } else {
                        getUserCoupon();
                    }
                }
            }
        });

        updataText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showWhitePermission()) {
                    // The download starts only when SDCardUtils reports more than 30 available;
                    // otherwise the user is told to free space.
                    if (SDCardUtils.getAvailableSize() > 30) {
                        LogUtils.i("zml", "isforup:" + isforup);
                        if (isforup == 1) {
                            new PgyUpdateManager.Builder().setForced(true).setUserCanRetry(true).setDeleteHistroyApk(true).register();
                        } else {
                            new PgyUpdateManager.Builder().setForced(false).setUserCanRetry(true).setDeleteHistroyApk(true).register();
                        }
                        // isUpdata is set before dismiss() because dismissing triggers the
                        // listener below, which would otherwise finish the activity for a forced
                        // update.
                        isUpdata = true;
                        mPopupWindowUpdate.dismiss();
                    } else
                        ToastUtils.show(mContext, "存储空间不足，无法更新，请清理后再次尝试");
                } else {
                    ToastUtils.show(mContext, "请开启系统读写权限，开启后才可更新");
                    verifyStoragePermissions();
                }
            }
        });
        mPopupWindowUpdate.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a forced update closed without starting the download ends the activity.
                // Pending handler work is dropped first.
                if (isforup == 1 && !isUpdata) {
                    mHandler.removeCallbacksAndMessages(null);
                    _mActivity.finish();
                }
            }
        });
    }

    /**
     * Requests both storage permissions with code 10 when write is not granted; the result is
     * handled in onRequestPermissionsResult.
     */
    public void verifyStoragePermissions() {
        try {// Check if we have write permission
            int write_permission = ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (write_permission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS_STORAGE, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新人有礼
     */
    private void showGiftpackDialog() {
        if (_mActivity.isFinishing()) return;
        View contentViewGiftpack = LayoutInflater.from(mContext).inflate(R.layout.dialog_giftpack, null);
        ImageView selectImage = contentViewGiftpack.findViewById(R.id.select_image);
        ImageView cancelImage = contentViewGiftpack.findViewById(R.id.cancel_image);
        PopupWindow mPopupWindow = new PopupWindow(contentViewGiftpack, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(-0x50000000));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        cancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getUserCoupon();
                mPopupWindow.dismiss();
            }
        });
        selectImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                ((MainFragment) getParentFragment()).start(MineYouhuiquanFragment.newInstance());
            }
        });
    }

    /**
     * Sends an order action of type "1" for the given order id; on a success status the response's
     * result is read.
     */
    private void setOrder(String nid) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", nid);
        mHashMap.put("type", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_订单操作", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_订单操作接口", content.toString());
                MessageBean messageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE) {
                    messageBean.getResult();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 推送通知开启提示
     */
    private void showNotificationsDialog() {
        notificationsUtils = new DialogUtils(mContext).builder().setTitle("开启推送通知")
                .setMsg("为您推送服务信息，请开启推送")
                .setCancleButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                            if (mLoginBean.getData().getGiftpack().equals("1")) {
                                showGiftpackDialog();
                            } else {
                                getUserCoupon();
                            }
                        }
                    }
                }).setMakesureButton("去开启", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                            if (mLoginBean.getData().getGiftpack().equals("1")) {
                                showGiftpackDialog();
                            } else {
                                getUserCoupon();
                            }
                        }
                        NotificationUtil9.gotoSet(AppContext.sAppContext);
                    }
                });
        notificationsUtils.show();
    }

    /**
     * 小红点接口
     */

    private String msgidStr;

    /**
     * Guests never see the red dot. For logged-in users it shows when the server reports an unread
     * sum above 0 and hides otherwise.
     */
    private void getRedDotData() {
        if (!HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            fl_message_dot.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("type", "1");
        mHashMap.put("platform", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.MESSAGE_LIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_小红点数据", content.toString());
                MessageRedDotBean messageBean = new Gson().fromJson(content.toString(), MessageRedDotBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    if (messageBean.getData() != null && messageBean.getData().getSum() > 0) {
                        fl_message_dot.setVisibility(View.VISIBLE);
                    } else
                        fl_message_dot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    //选择已开通城市供阿姨使用
    private void getCityListBySelectWithFlag() {
        getData(selectCityCode);
        getAdData(selectCityCode);
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("platform", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CITYLIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取已开通城市列表", content.toString());
                mCityBean = new Gson().fromJson(content.toString(), CityBean.class);
                if (mCityBean.getStatus() == UrlAddress.SUCCESS_CODE && mCityBean.getResult() == 1) {
                    for (int i = 0; i < mCityBean.getData().size(); i++) {
                        if (mCityBean.getData().get(i).getId().equals(selectCityCode)) {
                            AppContext.isAllOpendCity = true;
                            break;
                        } else {
                            AppContext.isAllOpendCity = false;
                        }
                    }
                } else {
                    ToastUtils.show(mContext, mCityBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }


    /**
     * Receives every String event, including "TowClickSuaxin", but acts only on "isLogin". It
     * reloads the login object, greeting, city, user record and orders, then starts locating after
     * 1500 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginCall(String event) {
        if (!TextUtils.isEmpty(event)) {
            if ("isLogin".equals(event)) {
                mLoginBean = AppConfig.getAppConfig(mContext).getUser();
                AppUtils.getDate(tvTopData, HelpUtils.getString(mContext, "nickname"));
                mySetCityId(selectCityCode);
                getCityListBySelectWithFlag();

                getUserMessage(false);
                getServiceList();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= 23) showContacts();
                        else getLocation();
                    }
                }, 1500);
            }
        }
    }

    /**
     * Only when a city is already selected: getUserMessage(true) sends that city to the server
     * when the user record has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCity(LoginSeletCityEvent event) {
        if (!TextUtils.isEmpty(selectCityCode)) {
            mLoginBean = AppConfig.getAppConfig(mContext).getUser();
            getUserMessage(true);
        }
    }

    /**
     * Returns the buttons and panels to the guest state and clears serviceIsnu's order state.
     * getRedDotData then hides the dot because the user is no longer logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLogout(LogoutBean event) {
        isServiceButton = false;
        buttonOneText.setText("快速雇吧");
        buttonTwoText.setText("我的服务");
        buttonOneText.setTextSize(18);
        buttonTwoText.setTextSize(14);
        buttonOneText.setTextColor(getResources().getColor(R.color.new_year_red));
        buttonOneText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        buttonTwoText.setTextColor(getResources().getColor(R.color.gray_text_six));
        buttonTwoText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        buttonOneText.setBackgroundResource(R.mipmap.ic_start_left_white);
        buttonTwoText.setBackgroundResource(R.mipmap.ic_start_right_gery);
        selectQuickHireBar();
        serviceIsnu = true;
        getRedDotData();
    }

    /**
     * 获取app弹窗广告数据
     */
    private void getPopupData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("platform", "1");
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_POPUPDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("获取APP弹窗广告数据接口", content.toString());
                PopupDataBean data = new Gson().fromJson(content.toString(), PopupDataBean.class);
                if (data.getStatus() == UrlAddress.SUCCESS_CODE && data.getResult() == 1) {
                    if (!TextUtils.isEmpty(data.getData().getPic())) {
                        if (myCityDialog1 != null && myCityDialog1.isShow()) return;
                        if (myCityDialog2 != null && myCityDialog2.isShow()) return;
                        Fragment topFragment = ((MainFragment) getParentFragment()).getTopFragment();
                        if (topFragment instanceof SelectCityFragment) {
                            return;
                        } else {
                            if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "ispopup"))) {
                                if (!TimeUtils.isSameData(HelpUtils.getString(mContext, "ispopup"), data.getData().getCurdate())) {
                                    showPopuDataDialog(data.getData());
                                    HelpUtils.saveString(mContext, "ispopup", data.getData().getCurdate());
                                }
                            } else {
                                showPopuDataDialog(data.getData());
                                HelpUtils.saveString(mContext, "ispopup", data.getData().getCurdate());
                            }
                        }
                    }
                } else {
                    ToastUtils.show(mContext, data.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * The activity window is dimmed to alpha 0.5 while the popup is shown, and the dismiss
     * listener restores alpha 1. Outside taps do not close it. Tapping the image applies adClick's
     * type rules and then dismisses; an unlisted type just dismisses.
     */
    private void showPopuDataDialog(PopupDataBean.DataBean dataBean) {
        View view = View.inflate(mContext, R.layout.dialog_poppudata, null);
        ImageView popImage = view.findViewById(R.id.pop_image);
        ImageView cancelImage = view.findViewById(R.id.cancle_image);
        Glide.with(mContext).load(dataBean.getPic()).into(popImage);
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();

        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        popImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (dataBean.getType()) {
                    case "1":
                        if (!TextUtils.isEmpty(dataBean.getUrl())) {
                            Intent intent1 = new Intent(mContext, LoadUrlActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("comefrom", 13);
                            bundle.putString("loadurl", dataBean.getUrl());
                            bundle.putString("title", dataBean.getTitle());
                            intent1.putExtras(bundle);
                            mContext.startActivity(intent1);
                        }
                        break;
                    case "2":
                        ((MainFragment) getParentFragment()).start(AddNeedsFragment.newInstance(dataBean.getCateid(), dataBean.getCatename(), "0", ""));
                        break;
                    case "3":
                        if ("1".equals(dataBean.getCateid())) {
                            ((MainFragment) getParentFragment()).start(ServiceCateFragment.Companion.newInstance());
                        } else if ("100".equals(dataBean.getCateid())) {
                            if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                                ((MainFragment) getParentFragment())
                                        .start(InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS, ""));
                            } else {
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("comefrom", 3);
                            bundle.putString("loadurl", UrlAddress.SELECT_CATE);
                            bundle.putString("cateid", dataBean.getCateid());
                            bundle.putString("catename", dataBean.getCatename());
                            ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                        }
                        break;
                    case "4":
                        Bundle bundle = new Bundle();
                        bundle.putInt("comefrom", 1);
                        bundle.putString("loadurl", dataBean.getUrl());
                        bundle.putString("id", dataBean.getCateid());
                        ((MainFragment) getParentFragment()).start(LoadUrlFragment.newInstance(bundle));
                        break;
                }
                mPopupWindow.dismiss();
            }
        });
        cancelImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 获取城市天气
     */
    private void getWeather(String lat, String lng, String areaname) {
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            areaname = "";
        } else {
            if (TextUtils.isEmpty(areaname)) return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        // The non-short-circuit & gives the same result here as &&, since both operands are plain
        // checks without side effects.
        if (!TextUtils.isEmpty(lat) & !TextUtils.isEmpty(lng)) {
            mHashMap.put("lat", lat);
            mHashMap.put("lng", lng);
        }
        if (!TextUtils.isEmpty(areaname)) mHashMap.put("areaname", areaname);
        Log.i("测试天气", mHashMap.toString());
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.post(mContext, UrlAddress.GET_WEATHER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                Log.i("测试天气结果", content);
                GetWeatherBean getWeatherBean = GsonUtils.getInstance().parseJson(content, GetWeatherBean.class);
                if (getWeatherBean.getStatus() == UrlAddress.SUCCESS_CODE && getWeatherBean.getResult() == 1) {
                    if (!TextUtils.isEmpty(getWeatherBean.getData().getTemp()) && !TextUtils.isEmpty(getWeatherBean.getData().getCondition())) {
                        // The label reads " ㅣ " (a separator character) followed by the
                        // temperature with °C and the condition text; it changes only when both
                        // values are present.
                        tv_city_weather.setText(" \u3163 " + getWeatherBean.getData().getTemp() + "°C " + getWeatherBean.getData().getCondition());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }


    /**
     * 点击切换位置以后的存储的地方
     */


    public void setOtherCityData(String cityCode, String cityname) {
        HelpUtils.saveString(mContext, "cityadid", cityCode + "");
        HelpUtils.saveString(mContext, "cityname", cityname);
    }

    /**
     * Double-tap reload of the home tab (posted by onScroll): categories, worker tabs, news,
     * banner and ads for the current city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickSuaxin(String mes) {
        if ("TowClickSuaxin".equals(mes)) {
            getCate();
            getAuntCategory();
            getNewsList();
            getData(selectCityCode);
            getAdData(selectCityCode);
        }
    }


// ---------------------------推送消息--------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getJpush(JpushBean event) {
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            mLoginBean = AppConfig.getAppConfig(mContext).getUser();
            if (event.isClick()) {
                if ("12".equals(event.getType())) {
                    AdBean.DataBean data = new AdBean.DataBean();
                    data.setUrl(event.getUrl());
                    data.setCateid(event.getCateid());
                    data.setCatename(event.getCatename());
                    data.setTitle(event.getTitle());
                    adClick(data);
                }
            }
        }
    }

    /**
     * Pages come from tabFragments and the count from orderList. Both are built from the same
     * response in getServiceList, so they have the same length. Tabs have empty titles.
     */
    class ContentPagerAdapter extends FragmentStatePagerAdapter {

        public ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

    //没有定位到设置城市
    void noHasLoactionSetCity() {
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false))
            getServiceSaveCityCodeNoLocation();
        else {
            String cityid = HelpUtils.getString(mContext, "save_cityid");
            if (!TextUtils.isEmpty(cityid)) {
                String cityname = HelpUtils.getString(mContext, "save_cityname");
                cityText.setText(cityname);
                selectCityCode = cityid;
                setOtherCityData(selectCityCode, cityname);
                getCityListBySelectWithFlag();
                getWeather(lat, lng, cityname);
                getPopupData();
            } else
                ((MainFragment) getParentFragment())
                        .start(SelectCityFragment.newInstance(cityname, cityCode, mCityBean, lng, lat));
        }
    }

    /**
     * The server's city name is saved as "save_cityname" in every success case. A server city id
     * is applied directly. Otherwise the guest-saved id is used, and with neither the city picker
     * opens with the located values.
     */
    private void getServiceSaveCityCodeNoLocation() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_USERINFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取会员信息接口", content.toString());
                UserInfoBean userInfo = new Gson().fromJson(content.toString(), UserInfoBean.class);
                if (userInfo.getStatus() == UrlAddress.SUCCESS_CODE && userInfo.getResult() == 1) {
                    String cityid = userInfo.getData().getCityid();
                    //存取城市名称和code用
                    String cityname = userInfo.getData().getCityname();
                    HelpUtils.saveString(mContext, "save_cityname", cityname);
                    if (!TextUtils.isEmpty(cityid)) {
                        //只要有城市id直接显示,如果阿姨未开通时显示在选择城市列表就行
                        cityText.setText(cityname);
                        selectCityCode = cityid;
                        setOtherCityData(selectCityCode, cityname);
                        getCityListBySelectWithFlag();
                        getPopupData();
                        getWeather(lat, lng, cityname);
                        // 无城市id显示service 用户选择未开通列表就保存自己选择的城市名称和code
                    } else {
                        String cityIdSaves = HelpUtils.getString(mContext, "save_cityid");
                        if (!TextUtils.isEmpty(cityIdSaves)) {
                            String save_cityname = HelpUtils.getString(mContext, "save_cityname");
                            cityText.setText(save_cityname);
                            selectCityCode = cityIdSaves;
                            setOtherCityData(selectCityCode, save_cityname);
                            getCityListBySelectWithFlag();
                            getPopupData();
                            getWeather(lat, lng, save_cityname);
                        } else
                            ((MainFragment) getParentFragment())
                                    .start(SelectCityFragment.newInstance(TempMainFragment.this.cityname, cityCode, mCityBean, lng, lat));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    //有位置的情况
    void hasLoactionSetCity() {
        getCityIdByLocationCityName();
    }

    /**
     * 获取城市ID
     */
    private void getCityIdByLocationCityName() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("provname", provincename);
        mHashMap.put("cityname", cityname);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_CITYID, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取城市ID", content.toString());
                ProvinceBean provinceBean = new Gson().fromJson(content.toString(), ProvinceBean.class);
                if (provinceBean.getStatus() == UrlAddress.SUCCESS_CODE && provinceBean.getResult() == 1) {
                    cityCode = provinceBean.getData().getCityid();

                    if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false))// 登录是不弹框的,判断是否显示城市
                        getServiceSaveCityCode();
                    else {
                        // 数据库中不存id 使用了保存的位置那么我就showDialog
                        String cityIdSaves = HelpUtils.getString(mContext, "save_cityid");
                        if (!TextUtils.isEmpty(cityIdSaves)) {
                            if (!cityIdSaves.equals(cityCode)) myCityDialog2();
                            else {
                                selectCityCode = cityCode;
                                setOtherCityData(selectCityCode, cityname);
                                getCityListBySelectWithFlag();
                                cityText.setText(cityname);
                                getWeather(lat, lng, cityname);
                                getPopupData();
                            }
                        } else {
                            myCityDialog1(cityname, cityCode);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    // 登录状态的位置
    private void getServiceSaveCityCode() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_USERINFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取会员信息接口", content.toString());
                UserInfoBean userInfo = new Gson().fromJson(content.toString(), UserInfoBean.class);
                if (userInfo.getStatus() == UrlAddress.SUCCESS_CODE && userInfo.getResult() == 1) {
                    String cityid = userInfo.getData().getCityid();
                    //存取城市名称和code用
                    String cityname = userInfo.getData().getCityname();
                    HelpUtils.saveString(mContext, "save_cityname", cityname);
                    if (!TextUtils.isEmpty(cityid)) {
                        if (cityid.equals(cityCode)) {
                            //只要有城市id直接显示,如果阿姨未开通时显示在选择城市列表就行
                            cityText.setText(cityname);
                            selectCityCode = cityCode;
                            setOtherCityData(selectCityCode, cityname);
                            getCityListBySelectWithFlag();
                            getPopupData();
                            getWeather(lat, lng, cityname);
                        } else myCityDialog2();
                        // 无城市id显示service 用户选择未开通列表就保存自己选择的城市名称和code
                    } else {
                        String cityIdSaves = HelpUtils.getString(mContext, "save_cityid");
                        if (!TextUtils.isEmpty(cityIdSaves)) {
                            if (!cityIdSaves.equals(cityCode)) myCityDialog2();
                            else {
                                // The local cityname (server value) shadows the field, so
                                // TempMainFragment.this.cityname refers to the located name used
                                // as the fallback.
                                if (TextUtils.isEmpty(cityname))
                                    myCityDialog1(TempMainFragment.this.cityname, cityCode);
                                else getPopupData();
                            }
                        } else {
                            if (TextUtils.isEmpty(cityname) && TextUtils.isEmpty(cityid))
                                myCityDialog1(TempMainFragment.this.cityname, cityCode);
                            else myCityDialog1(cityname, cityid);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Does nothing when both name and id are empty, or when this dialog is already showing. It
     * cannot be cancelled. "Choose city" opens the picker with the located fields, not these
     * parameters. Confirming saves the pair as the guest-saved city, applies it, refreshes content
     * and sends it to the server.
     */
    private void myCityDialog1(String cityName, String cityId) {
        if (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(cityId)) return;//如果两个都为空，不显示弹框
        if (myCityDialog1 != null && myCityDialog1.isShow()) return;
        myCityDialog1 = new DialogUtils(mContext);
        myCityDialog1.builder();
        myCityDialog1.setCancelable(false);
        myCityDialog1.setTitle("服务城市");
        myCityDialog1.setMsg("您当前定位城市为\"" + cityName + "\"确定在此城市选择阿姨？");
        myCityDialog1.setCancleButton("选择城市", new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainFragment) getParentFragment()).start(SelectCityFragment.newInstance(cityname, cityCode, mCityBean, lng, lat));
            }
        });
        myCityDialog1.setMakesureButton("确定", new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cityText != null) cityText.setText(cityName);
                HelpUtils.saveString(mContext, "save_cityid", cityId);
                HelpUtils.saveString(mContext, "save_cityname", cityName);
                selectCityCode = cityId;
                setOtherCityData(selectCityCode, cityName);
                getCityListBySelectWithFlag();
                getWeather(lat, lng, cityName);
                getPopupData();
                mySetCityId(cityId);
            }
        });
        myCityDialog1.show();
    }

    /**
     * Offers to switch to the located city. Cancel restores the saved city; for logged-in users
     * that changes only the label, while guests also apply it as selectCityCode. Switch applies
     * the located cityCode, sending it to the server when logged in or saving it to preferences as
     * a guest.
     */
    private void myCityDialog2() {
        if (myCityDialog2 != null && myCityDialog2.isShow()) return;
        myCityDialog2 = new DialogUtils(mContext).builder()
                .setTitle("服务城市").setMsg("您当前定位城市为\"" + cityname + "\"" + "，是否切换？")
                .setCancelable(false)
                .setCancleButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These locals shadow the cityname field; the buttons' texts were built
                        // earlier from the located field value.
                        String cityname = HelpUtils.getString(mContext, "save_cityname");
                        String cityCodes = HelpUtils.getString(mContext, "save_cityid");
                        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false))
                            cityText.setText(cityname);
                        else {
                            cityText.setText(cityname);
                            selectCityCode = cityCodes;
                            setOtherCityData(selectCityCode, cityname);
                            getCityListBySelectWithFlag();
                        }
                        getPopupData();
                        getWeather(lat, lng, cityname);
                    }
                }).setMakesureButton("切换" + cityname, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cityText.setText(cityname);
                        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                            mySetCityId(cityCode);
                            selectCityCode = cityCode;
                            setOtherCityData(selectCityCode, cityname);
                            getCityListBySelectWithFlag();
                        } else {
                            HelpUtils.saveString(mContext, "save_cityid", cityCode);
                            HelpUtils.saveString(mContext, "save_cityname", cityname);
                            selectCityCode = cityCode;
                            setOtherCityData(selectCityCode, cityname);
                            getCityListBySelectWithFlag();
                        }
                        getWeather(lat, lng, cityname);
                        getPopupData();
                    }

                });
        myCityDialog2.show();
    }

    /**
     * Sends the chosen city with the coordinates and, when known, the located id as curcityid to
     * the same endpoint used to read the user record; on a success status the response's result is
     * read.
     */
    private void mySetCityId(String cityid) {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("cityid", cityid);
        mHashMap.put("lng", lng);
        mHashMap.put("lat", lat);
        if (!TextUtils.isEmpty(cityCode)) mHashMap.put("curcityid", cityCode);
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_USERINFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取会员信息接口", content.toString());
                UserInfoBean userInfo = new Gson().fromJson(content.toString(), UserInfoBean.class);
                if (userInfo.getStatus() == UrlAddress.SUCCESS_CODE) {
                    userInfo.getResult();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Fetches the first eight news items of category 10. The marquee is filled only once
     * (isfirst), so later refreshes update newsList but not the marquee.
     */
    private void getNewsList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("platform", "1");
        hashMap.put("page", "1");
        hashMap.put("cateid", "10");
        hashMap.put("pagesize", "8");
        hashMap.put("sign", SignUtil.getInstance().getSign(hashMap));
        LogUtils.e("mHashMap_新闻", hashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_LIST_DATA, hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                GetListDataBean getListDataBean = GsonUtils.getInstance().parseJson(content, GetListDataBean.class);
                if (getListDataBean.getStatus() == UrlAddress.SUCCESS_CODE && getListDataBean.getResult() == 1) {
                    newsList.clear();
                    newsList.addAll(getListDataBean.getData());
                    if (!isfirst && newsList.size() != 0) {
                        // 每条跑马灯显示两条新闻标题
                        for (int i = 0; i < newsList.size(); i++) {
                            GetListDataBean.DataBean dataBean = new GetListDataBean.DataBean();
                            dataBean.setTitle(newsList.get(i).getTitle());
                            if (i < newsList.size() - 1) {
                                i++;
                                dataBean.setContent(newsList.get(i).getTitle());
                            }
                            newsMarquee.add(dataBean);
                        }
                        mMarqueeViewAdapter.notifyDataChanged();
                        isfirst = true;
                    }
                } else ToastUtils.showToast(mContext, getListDataBean.getMsg());
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping starts here and stops in onStop, so the marquee animates only while the
        // fragment is started.
        upview2.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        upview2.stopFlipping();
    }


}
