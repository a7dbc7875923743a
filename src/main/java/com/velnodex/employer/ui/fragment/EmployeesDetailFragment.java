/*
 * Shows the detail page for one aunt, identified by the hid and sid arguments, with a picture
 * banner, price and personal details, certification tags, certificate lists, impression tags and a
 * paged list of reviews filtered by grade. When the enter animation ends, initRecycle creates the
 * lists and adapters, and then getAuntDetail posts a signed request. On success it loads the first
 * page of good reviews, and setData fills every view and keeps the detail in dataBean for the
 * click handlers. The type argument decides whether the bottom button hires through selectAunt,
 * books through a confirmation dialog and bookAunt, is hidden, or is shown disabled. Review paging
 * shares pageNo, commentsType and listComment between the filter buttons, the load-more listener
 * and getAuntDiss, and two newbie guides (bottom button, then share button) run one after the
 * other.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.AuntDetailBean;
import com.velnodex.employer.bean.CommentsBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.SelectAuntBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.adapter.AyInfoTagAdapter;
import com.velnodex.employer.ui.adapter.CommentsAdapter;
import com.velnodex.employer.ui.adapter.CountryCertificateAdapter;
import com.velnodex.employer.ui.adapter.TraincertificateAdapter;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.SizeUtils;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.velnodex.employer.view.CircularImage;
import com.velnodex.employer.view.RoundAngleImageView;
import com.library.flowlayout.FlowLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.stx.xhb.xbanner.XBanner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优质阿姨详情
 */
public class EmployeesDetailFragment extends BaseFragment {

    @BindView(R.id.head_image)
    CircularImage headImage;
    /**
     * Made visible in setData only when the auth tag list from the detail response is non-null and
     * non-empty; otherwise it is hidden.
     */
    @BindView(R.id.iv_head_renzheng_flag)
    ImageView ivHeadRenzhengFlag;
    @BindView(R.id.name_text)
    TextView nameText;
    /**
     * Set together with iv_dj_level_ct by the level switch at the end of setData; a level outside
     * 1 to 5 leaves both images as they are in the layout.
     */
    @BindView(R.id.iv_dj_level)
    ImageView iv_dj_level;
    @BindView(R.id.priceText)
    TextView priceText;
    @BindView(R.id.sex_text)
    TextView sexText;
    @BindView(R.id.sex_line)
    View sexLine;
    @BindView(R.id.age_text)
    TextView ageText;
    @BindView(R.id.age_line)
    View ageLine;
    @BindView(R.id.province_text)
    TextView provinceText;
    @BindView(R.id.province_line)
    View provinceLine;
    @BindView(R.id.experience_text)
    TextView experienceText;
    /**
     * Types "3" and "4" replace its text with "预约" plus the category name; the guide callbacks
     * recolour it while the bottom-button guide is showing.
     */
    @BindView(R.id.makesure_text)
    TextView makesureText;
    @BindView(R.id.context_text)
    TextView contextText;
    @BindView(R.id.country_left_image)
    ImageView countryLeftImage;
    @BindView(R.id.country_right_image)
    ImageView countryRightImage;
    @BindView(R.id.train_certificate_recycleview)
    RecyclerView trainCertificateRecycleview;
    @BindView(R.id.train_left_image)
    ImageView trainLeftImage;
    @BindView(R.id.train_right_image)
    ImageView trainRightImage;
    @BindView(R.id.comments_high_text)
    TextView commentsHighText;
    @BindView(R.id.comments_centre_text)
    TextView commentsCentreText;
    @BindView(R.id.comments_low_text)
    TextView commentsLowText;
    @BindView(R.id.train_num_text)
    TextView trainNumText;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.title_text2)
    TextView titleText2;
    /**
     * Compact header toggled by the scroll listener in onEnterAnimationEnd; the impression tab
     * also hides it.
     */
    @BindView(R.id.view_head)
    View view_head;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_back_2)
    ImageView titleBack2;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    /**
     * Second share button, shown in the header; it is the highlight target of the share guide,
     * which changes its background and the iv_share icon.
     */
    @BindView(R.id.title_right_linear2)
    LinearLayout titleRightLinear2;
    /**
     * Wraps the review list and is used only for load-more; refresh is turned off in initRecycle,
     * and load-more is switched on and off by the two tabs.
     */
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Whole certificate section; setData hides it only when both the national and the training
     * certificate lists are empty.
     */
    @BindView(R.id.certificate_linear)
    LinearLayout certificateLinear;
    @BindView(R.id.country_list_linear)
    LinearLayout countryListLinear;
    @BindView(R.id.country_linear)
    LinearLayout countryLinear;
    @BindView(R.id.train_list_linear)
    LinearLayout trainListLinear;
    @BindView(R.id.train_linear)
    LinearLayout trainLinear;

    @BindView(R.id.comments_linear)
    LinearLayout commentsLinear;
    @BindView(R.id.dengji_text)
    TextView dengjiText;
    @BindView(R.id.dengji_image)
    ImageView dengjiImage;
    @BindView(R.id.country_recycleview)
    RecyclerView countryRecycleview;
    @BindView(R.id.iv_dj_level_ct)
    ImageView iv_dj_level_ct;
    @BindView(R.id.renzheng_tag_recycleview)
    RecyclerView renzhengTagRecycleview;
    @BindView(R.id.country_num_text)
    TextView countryNumText;

    /**
     * Bottom action button; its visibility, text and enabled state depend on typeStr, and both
     * guide callbacks restyle it.
     */
    @BindView(R.id.make_sure_linear)
    LinearLayout makesureLinear;
    @BindView(R.id.mentality_text)
    TextView mentalityText;
    @BindView(R.id.health_text)
    TextView healthText;
    @BindView(R.id.attitude_text)
    TextView attitudeText;
    @BindView(R.id.title_right_linear)
    LinearLayout titleRightLinear;
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Released in onDestroyView, after which ButterKnife sets the bound view fields to null; the
     * scroll listener and the detail callback check scrollView for null because of this.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rl_head_see_big_img)
    RelativeLayout rlHeadSeeBigImg;


    /**
     * Detail last passed to setData; it stays null until the detail request succeeds, so the video
     * and bottom-button handlers check it before use.
     */
    private AuntDetailBean.DataBean dataBean;

    /**
     * Avatar URL stored by setData and opened as a one-item gallery by the avatar click.
     */
    private String headImgUrl;

    private List<AuntDetailBean.DataBean.AuthtagBean> tagList = new ArrayList<>();
    private TraincertificateAdapter traincertificateAdapter;
    private CountryCertificateAdapter countryCertificateAdapter;
    private CommentsAdapter commentsAdapter;
    private AyInfoTagAdapter ayTagAdapter;

    /**
     * All reviews loaded so far for the current grade; pages are appended here, and it is cleared
     * whenever a grade is selected.
     */
    private List<CommentsBean.DataBean> listComment;                                        //评论数据
    /**
     * Holds the latest page from getAuntDiss; after each success it is replaced by the list from
     * the response.
     */
    private List<CommentsBean.DataBean> listTempComment;
    /**
     * Review page to request next, starting at 1; load-more increments it, and getAuntDiss steps
     * it back after an empty page or a failure.
     */
    private int pageNo = 1;
    /**
     * Review grade sent as "type": "1" good, "2" medium, "3" bad, set by the three select methods.
     */
    private String commentsType = "1";

    /**
     * Banner picture URLs in banner order, used for the big-image viewer and for counting
     * indicator segments.
     */
    private List<String> stringList;
    /**
     * Certificate picture URLs in the same order as the country adapter data, so a tapped position
     * indexes the matching picture.
     */
    private List<String> countryImageList;
    private List<String> trainImageList;

    /**
     * Cleared by setData when there are no national certificates, so the training branch can hide
     * the whole certificate section when both lists are empty.
     */
    private boolean isCountryVisite = true;

    /**
     * Screen mode from the arguments, defaulting to "1" when no arguments are set: "1" hire, "2"
     * no button, "3" book, "4" book shown disabled.
     */
    private String typeStr = "1";
    /**
     * Share title and description start empty and are filled by setData, so sharing before the
     * detail loads sends empty strings.
     */
    private String shareTitle = "";
    private String shareDesc = "";

    /**
     * hid and sid pick the aunt in the detail, review and share requests; nid is sent with the
     * hire and book requests and passed on to the contract screen.
     */
    private String auntHidStr;
    private String auntSidStr;
    private String auntNidStr;

    // 阿姨详情
    AuntDetailBean mAuntDetailBean;

    private String catenameStr;

    /**
     * Id returned by StatisticalUtils.getMsgId when the page becomes visible; onSupportInvisible
     * sends it back with the log call.
     */
    private String msgidStr;

    /**
     * Arguments are stored under the keys read back in onCreate; type takes the values "1" to "4"
     * handled in onEnterAnimationEnd.
     */
    public static EmployeesDetailFragment newInstance(String type, String hid, String sid, String nid, String catename) {
        Bundle bundle = new Bundle();
        EmployeesDetailFragment fragment = new EmployeesDetailFragment();
        bundle.putString("hid", hid);
        bundle.putString("sid", sid);
        bundle.putString("nid", nid);
        bundle.putString("type", type);
        bundle.putString("catename", catename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all ids stay null and typeStr keeps its default of "1".
        if (getArguments() != null) {
            auntHidStr = getArguments().getString("hid");
            auntSidStr = getArguments().getString("sid");
            auntNidStr = getArguments().getString("nid");
            typeStr = getArguments().getString("type");
            catenameStr = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employeesdetail, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout; unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * View.setOnScrollChangeListener, used below, needs API 23, hence the M requirement on this
     * method.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // Each known type sets the bottom button; types "1", "3" and "4" also start the guide
        // labelled for hiring or booking, and any other type leaves the layout default.
        if ("1".equals(typeStr)) {
            makesureLinear.setVisibility(View.VISIBLE);

            showGuide("雇佣");
        } else if ("2".equals(typeStr)) {
            makesureLinear.setVisibility(View.GONE);
        } else if ("3".equals(typeStr)) {
            makesureLinear.setVisibility(View.VISIBLE);
            makesureText.setText("预约" + catenameStr);

            showGuide("预约");
        } else if ("4".equals(typeStr)) {
            makesureLinear.setVisibility(View.VISIBLE);
            makesureText.setText("预约" + catenameStr);
            // Type "4" shows the booking text but greys the button and disables it, so no click
            // reaches onViewClicked.
            makesureLinear.setBackgroundResource(R.color.gray_button_back);
            makesureLinear.setEnabled(false);

            showGuide("预约");
        }

        titleRightLinear.setVisibility(View.VISIBLE);
        titleRightLinear2.setVisibility(View.VISIBLE);
        // initRecycle must run first: it creates the lists and adapters that the detail and review
        // callbacks write into.
        initRecycle();
        getAuntDetail();

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The listener can fire after the views were unbound, when scrollView is already
                // null.
                if (scrollView == null) return;
                // Two thresholds give hysteresis: at 60 or less the header hides, above 200 it
                // shows, and between them (for example at 150) it keeps its current state, so it
                // does not flicker near one boundary.
                if (scrollView.getScrollY() <= 60) {
                    view_head.setVisibility(View.GONE);
                } else if (scrollView.getScrollY() > 200) {
                    view_head.setVisibility(View.VISIBLE);
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Single ButterKnife handler for all clickable views of the page; it branches on the view id.
     */
    @OnClick({R.id.title_back_2, R.id.comments_low_text, R.id.comments_centre_text
            , R.id.comments_high_text, R.id.make_sure_linear, R.id.impression_text, R.id.evaluation_text, R.id.title_back
            , R.id.dengji_text, R.id.dengji_image, R.id.title_right_linear, R.id.title_right_linear2
            , R.id.rl_head_see_big_img,R.id.video_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_image:
                // The video opens only after the detail has loaded and only when a video URL is
                // present.
                if (dataBean != null){
                    if (!TextUtils.isEmpty(dataBean.getVideo_url())){
                        start(VideoPlayerFragment.newInstance(dataBean.getVideo_url()));
                    }
                }
                break;
            case R.id.rl_head_see_big_img:
                //查看头像大图
                List<String> headUrlList = new ArrayList<>();
                // headImgUrl is filled in setData; the big-image viewer gets a one-item list
                // starting at index 0.
                headUrlList.add(headImgUrl);
                HelpUtils.seeBigImg(mContext, headUrlList, 0);
                break;
            case R.id.title_right_linear2:
            case R.id.title_right_linear:
                //分享
                String shareLink = UrlAddress.AUNT_SHOW + "?hid=" + auntHidStr + "&sid=" + auntSidStr;
                showShareDialog(shareTitle, shareDesc, shareLink, "");
                break;
            case R.id.dengji_text:
            case R.id.dengji_image:
                // Opens the agreement page in LoadUrlActivity, with comefrom set to 9 and the URL
                // under "loadurl".
                Intent intentGradeHelp = new Intent(mContext, LoadUrlActivity.class);
                Bundle bundle=new Bundle();
                bundle.putInt("comefrom",9);
                bundle.putString("loadurl",UrlAddress.AGREEMENT);
                intentGradeHelp.putExtras(bundle);
                startActivity(intentGradeHelp);
                break;
            case R.id.title_back:
            case R.id.title_back_2:
                _mActivity.onBackPressed();
                break;
            case R.id.comments_high_text:
                selectCommentsHigh();
                break;
            case R.id.comments_centre_text:
                selectCommentsCenter();
                break;
            case R.id.comments_low_text:
                selectCommentsLow();
                break;
            case R.id.evaluation_text:
                // The reviews tab turns load-more back on, shows the review list, hides both
                // impression views, and then restarts from page 1 of good reviews.
                smartrefreshlayout.setEnableLoadMore(true);
                commentsLinear.setVisibility(View.VISIBLE);
                recycleview.setVisibility(View.VISIBLE);
                impressionYagflowlayout.setVisibility(View.GONE);
                impressionLinear.setVisibility(View.GONE);
                evaluationView.setVisibility(View.VISIBLE);
                impressionView.setVisibility(View.INVISIBLE);
                evaluationText.setTextColor(getResources().getColor(R.color.new_year_red));
                evaluationText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                impressionText.setTextColor(getResources().getColor(R.color.black));
                impressionText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                //默认选择好评数据
                selectCommentsHigh();
                break;
            case R.id.impression_text:
                // The impression tab hides the review list and turns off load-more, so scrolling
                // to the end no longer requests review pages.
                view_head.setVisibility(View.GONE);
                commentsLinear.setVisibility(View.GONE);
                recycleview.setVisibility(View.GONE);
                smartrefreshlayout.setEnableLoadMore(false);
                evaluationView.setVisibility(View.INVISIBLE);
                impressionView.setVisibility(View.VISIBLE);
                // Shows the tag flow when there is at least one impression, otherwise the
                // empty-state layout.
                if (userimpreBeanList.size() > 0) {
                    impressionYagflowlayout.setVisibility(View.VISIBLE);
                } else {
                    impressionLinear.setVisibility(View.VISIBLE);
                }
                evaluationText.setTextColor(getResources().getColor(R.color.black));
                evaluationText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                impressionText.setTextColor(getResources().getColor(R.color.new_year_red));
                impressionText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case R.id.make_sure_linear:
                // Proceeds only when StringUtils.isClickAllowed returns true; type "3" books
                // through a dialog, type "1" hires directly, and the other types do nothing here.
                if (StringUtils.isClickAllowed()) {
                    if ("3".equals(typeStr)) {
                        if (dataBean != null) {
                            showBookAuntDialog(dataBean.getId());
                        }
                    } else if ("1".equals(typeStr)) {
                        if (dataBean != null) {
                            selectAunt(dataBean.getId());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Fills every section from one detail response and keeps it in dataBean; it appends to the
     * image lists created in initRecycle, so it expects a single call per load.
     */
    private void setData(final AuntDetailBean.DataBean data) {
        dataBean = data;
        //轮播图
        if (data.getPicdata() != null && data.getPicdata().size() > 0) {
            for (int i = 0; i < data.getPicdata().size(); i++) {
                stringList.add(data.getPicdata().get(i).getPic_url());
            }
        } else {
            myIntroducePictureLinear.setVisibility(View.GONE);
        }

        // The count of pictures sets how many segments the red indicator track is split into.
        redTotal = stringList.size();

        // The indicator is hidden when there is exactly one picture.
        if (stringList.size() == 1) {
            pictureRelative.setVisibility(View.GONE);
        } else {
            pictureRelative.setVisibility(View.VISIBLE);
        }


        pictureBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Opens the viewer at the tapped banner position over all picture URLs.
                HelpUtils.seeBigImg(mContext, stringList, position);
            }
        });
        pictureBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Reads the URL from getPicdata by position, which matches the list given to
                // setBannerData below.
                Glide.with((Context) mContext).load(data.getPicdata().get(position).getPic_url()).into((RoundAngleImageView) view);
            }
        });
        pictureBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (lineRed != null) {
                    RelativeLayout.LayoutParams redParams = (RelativeLayout.LayoutParams) lineRed.getLayoutParams();
                    if (redParams != null) {
                        // The 80 dp track is split by integer division; with 4 pictures each
                        // segment is 80/4 = 20 dp wide, and page 2 gets a left margin of 2*20+1 =
                        // 41 dp.
                        redParams.width = SizeUtils.dp2px(80 / redTotal);
                        redParams.height = SizeUtils.dp2px(6);
                        redParams.leftMargin = SizeUtils.dp2px(position * (80 / redTotal) + 1);
                        lineRed.setLayoutParams(redParams);
                    }
                }
            }
        });
        pictureBanner.setIsClipChildrenMode(true);
        // Auto-play is on only when there is more than one picture.
        pictureBanner.setAutoPlayAble(stringList.size() > 1);
        pictureBanner.setBannerData(R.layout.image_only, data.getPicdata());
        //印象标签
        userimpreBeanList = data.getUserimpre();
        impressionYagflowlayout.setAdapter(new TagAdapter<AuntDetailBean.DataBean.UserimpreBean>(userimpreBeanList) {

            @Override
            public View getView(FlowLayout parent, int position, AuntDetailBean.DataBean.UserimpreBean tagBean) {

                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_impression_detail, impressionYagflowlayout, false);
                // Each tag shows the name with its count in full-width brackets, for example
                // "Tidy" with sum 3 becomes "Tidy（3）".
                textView.setText(tagBean.getName() + "（" + tagBean.getSum() + "）");
                return textView;
            }
        });

        headImgUrl = data.getPic();

        Glide.with(mContext).load(data.getPic()).into(headImage);
        nameText.setText(data.getName());

        titleText.setText(data.getCatename() + "详情");
        titleText2.setText(data.getCatename() + "详情");

        // These strings feed the share dialog opened from either share button.
        shareTitle = "雇吧精选" + data.getCatename() + "推荐";
        shareDesc = "好友为您推荐优秀" + data.getCatename() + "，去看看吧";

        // The unit code picks the price suffix: "1" per day, "2" per week, "3" per month, and any
        // other value, null included, per time.
        if ("1".equals(data.getUnits())) {
            priceText.setText(data.getPrice() + "元/天");
        } else if ("2".equals(data.getUnits())) {
            priceText.setText(data.getPrice() + "元/周");
        } else if ("3".equals(data.getUnits())) {
            priceText.setText(data.getPrice() + "元/月");
        } else {
            priceText.setText(data.getPrice() + "元/次");
        }


        // Sex is hidden together with its divider when it is empty or equals "未设置"; age and
        // province below follow the same pattern without the extra value.
        if (TextUtils.isEmpty(data.getSex()) || "未设置".equals(data.getSex())) {
            sexText.setVisibility(View.GONE);
            sexLine.setVisibility(View.GONE);
        } else {
            sexText.setText(data.getSex());
        }

        if (TextUtils.isEmpty(data.getAge())) {
            ageText.setVisibility(View.GONE);
            ageLine.setVisibility(View.GONE);
        } else {
            ageText.setText(data.getAge());
        }

        if (TextUtils.isEmpty(data.getProvname())) {
            provinceText.setVisibility(View.GONE);
            provinceLine.setVisibility(View.GONE);
        } else {
            provinceText.setText(data.getProvname());
        }
        experienceText.setText("好评率:" + data.getFeedback());

        attitudeText.setText(data.getSertude());        //服务态度
        mentalityText.setText(data.getSerness());       //服务心态
        healthText.setText(data.getHealbit());          //健康习惯


        // Joins the service names with a comma after each one, for example "A" and "B" give
        // "A,B,", and the trailing comma is cut off before display.
        String strs = "";
        for (int i = 0; i < data.getServes().size(); i++) {
            strs += data.getServes().get(i).getName() + ",";
        }

        // The intro section is hidden when both the text and the video cover are empty; otherwise
        // each part is hidden on its own when it is empty.
        if (TextUtils.isEmpty(data.selfintro) && TextUtils.isEmpty(data.getPic_url())) {
            myIntroduceLinear.setVisibility(View.GONE);
        } else {
            myIntroduceLinear.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.getPic_url())) {
                videoRelative.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(data.getPic_url()).into(videoImage);
            }

            if (!TextUtils.isEmpty(data.selfintro)) {
                myIntroduceTxt.setText(data.selfintro);
            } else {
                myIntroduceTxt.setVisibility(View.GONE);
            }
        }

        // Auth tags feed the tag flow list, and any non-empty list also shows the certification
        // flag on the avatar.
        tagList = data.getAuthtag();
        ayTagAdapter.setNewData(tagList);
        if (tagList != null && tagList.size() > 0) {
            ivHeadRenzhengFlag.setVisibility(View.VISIBLE);
        } else {
            ivHeadRenzhengFlag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(strs)) {
            // Runs only when at least one service name was added, so the substring never gets a
            // negative length.
            contextText.setText(strs.substring(0, strs.length() - 1));
        }

        // With no national certificates, both of its layouts hide and isCountryVisite is cleared
        // for the training check below.
        if (data.getNationqua() == null || data.getNationqua().size() <= 0) {
            countryListLinear.setVisibility(View.GONE);
            countryLinear.setVisibility(View.GONE);
            isCountryVisite = false;
        } else {
            countryNumText.setText("国家职业资格证书（" + data.getNationqua().size() + "）");
            for (int i = 0; i < data.getNationqua().size(); i++) {
                countryImageList.add(data.getNationqua().get(i).getPic());
            }

            // With one certificate the left and right arrows are hidden.
            if (data.getNationqua().size() == 1) {
                countryLeftImage.setVisibility(View.GONE);
                countryRightImage.setVisibility(View.GONE);
            }
            countryCertificateAdapter.setNewData(data.getNationqua());
        }

        if (data.getOrgqua() == null || data.getOrgqua().size() <= 0) {
            trainListLinear.setVisibility(View.GONE);
            trainLinear.setVisibility(View.GONE);
            // The whole certificate section hides only when the national list was empty as well.
            if (!isCountryVisite) {
                certificateLinear.setVisibility(View.GONE);
            }
        } else {
            trainNumText.setText("培训机构证书（" + data.getOrgqua().size() + "）");
            for (int i = 0; i < data.getOrgqua().size(); i++) {
                trainImageList.add(data.getOrgqua().get(i).getPic());
            }
            if (data.getOrgqua().size() == 1) {
                trainLeftImage.setVisibility(View.GONE);
                trainRightImage.setVisibility(View.GONE);
            }

            traincertificateAdapter.setNewData(data.getOrgqua());
        }

        // Review totals for each grade come from the detail, not from the paged review list.
        commentsHighText.setText("好评(" + data.getGoodrepsum() + ")");
        commentsCentreText.setText("中评(" + data.getMedrevsum() + ")");
        commentsLowText.setText("差评(" + data.getNegcomsum() + ")");

        // An empty level counts as "1"; levels 1 to 5 each choose a matching pair of badge images.
        switch (Integer.valueOf(TextUtils.isEmpty(data.getLevel()) ? "1" : data.getLevel())) {
            case 1:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_1);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_chuji_2);
                break;
            case 2:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_2);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_zhongji_2);
                break;
            case 3:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_3);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_gaoji_2);
                break;
            case 4:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_4);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_jinpai_2);
                break;
            case 5:
                iv_dj_level.setImageResource(R.mipmap.icon_dj_level_5);
                iv_dj_level_ct.setImageResource(R.mipmap.icon_dj_zhuanjia_2);
                break;
        }
    }

    /**
     * Highlights the good-review button, greys the other two, and then restarts paging at page 1
     * with type "1" on a cleared list; the medium and low methods differ only in which button is
     * highlighted and in the type.
     */
    private void selectCommentsHigh() {
        commentsHighText.setBackgroundResource(R.drawable.background_light_yellow_line_yellow);
        commentsHighText.setTextColor(Color.parseColor("#FF953F"));
        commentsCentreText.setBackgroundResource(R.drawable.background_white_line_gray_round);
        commentsCentreText.setTextColor(Color.parseColor("#666666"));
        commentsLowText.setBackgroundResource(R.drawable.background_white_line_gray_round);
        commentsLowText.setTextColor(Color.parseColor("#666666"));
        pageNo = 1;
        listComment.clear();
        commentsType = "1";
        getAuntDiss();
    }

    private void selectCommentsCenter() {
        commentsHighText.setBackgroundResource(R.drawable.background_white_line_gray_round);
        commentsHighText.setTextColor(Color.parseColor("#666666"));
        commentsCentreText.setBackgroundResource(R.drawable.background_light_yellow_line_yellow);
        commentsCentreText.setTextColor(Color.parseColor("#FF953F"));
        commentsLowText.setBackgroundResource(R.drawable.background_white_line_gray_round);
        commentsLowText.setTextColor(Color.parseColor("#666666"));
        listComment.clear();
        pageNo = 1;
        commentsType = "2";
        getAuntDiss();
    }

    private void selectCommentsLow() {
        commentsHighText.setBackgroundResource(R.drawable.background_white_line_gray_round);
        commentsHighText.setTextColor(Color.parseColor("#666666"));
        commentsCentreText.setBackgroundResource(R.drawable.background_white_line_gray_round);
        commentsCentreText.setTextColor(Color.parseColor("#666666"));
        commentsLowText.setBackgroundResource(R.drawable.background_light_yellow_line_yellow);
        commentsLowText.setTextColor(Color.parseColor("#FF953F"));
        listComment.clear();
        pageNo = 1;
        commentsType = "3";
        getAuntDiss();
    }


    /**
     * Creates the data lists and the three RecyclerView setups; it must run before any request
     * callback adds data.
     */
    private void initRecycle() {

        stringList = new ArrayList<>();

        // The grey track is allTotal*10 dp wide, 8*10 = 80 dp, which is the same 80 dp the red
        // segments are divided from.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineGray.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(allTotal * 10);
        layoutParams.height = SizeUtils.dp2px(6);
        lineGray.setLayoutParams(layoutParams);

        scrollView.setEnabled(false);


        listComment = new ArrayList<>();
        listTempComment = new ArrayList<>();
        userimpreBeanList = new ArrayList<>();
        countryImageList = new ArrayList<>();
        trainImageList = new ArrayList<>();

        initTag();

        //国家证书
        LinearLayoutManager countryManager = new LinearLayoutManager(mContext);
        countryManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        countryManager.setSmoothScrollbarEnabled(true);
        countryManager.setAutoMeasureEnabled(true);
        // Each list turns off its own nested scrolling so it moves with the outer NestedScrollView
        // instead of scrolling separately.
        countryRecycleview.setHasFixedSize(true);
        countryRecycleview.setNestedScrollingEnabled(false);
        countryRecycleview.setLayoutManager(countryManager);
        countryCertificateAdapter = new CountryCertificateAdapter(R.layout.item_certificate_image);
        countryRecycleview.setAdapter(countryCertificateAdapter);
        // Taps on item children open the certificate pictures in the big-image viewer.
        countryCertificateAdapter.setOnItemChildClickListener(countryOnItemClick);


        //机构证书
        LinearLayoutManager trainManager = new LinearLayoutManager(mContext);
        trainManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        trainManager.setSmoothScrollbarEnabled(true);
        trainManager.setAutoMeasureEnabled(true);
        trainCertificateRecycleview.setHasFixedSize(true);
        trainCertificateRecycleview.setNestedScrollingEnabled(false);
        trainCertificateRecycleview.setLayoutManager(trainManager);
        traincertificateAdapter = new TraincertificateAdapter(R.layout.item_certificate_image);
        trainCertificateRecycleview.setAdapter(traincertificateAdapter);
        traincertificateAdapter.setOnItemChildClickListener(trainOnItemClick);

        //评论
        LinearLayoutManager commentsManager = new LinearLayoutManager(mContext);
        commentsManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsManager.setSmoothScrollbarEnabled(true);
        commentsManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setFocusable(false);
        recycleview.setLayoutManager(commentsManager);
        commentsAdapter = new CommentsAdapter(R.layout.item_comments);
        recycleview.setAdapter(commentsAdapter);

        // Only load-more is used: each pull to the end requests the next review page.
        smartrefreshlayout.setEnableRefresh(false);
        smartrefreshlayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; getAuntDiss steps it back if that page
                // comes back empty or fails.
                pageNo++;
                getAuntDiss();
                // Ends the load-more animation after 1000 ms, whatever the request returns.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }
        });
    }

    /**
     * The position indexes countryImageList, filled in setData in the same order as the adapter
     * data; trainOnItemClick works the same way for training certificates.
     */
    BaseQuickAdapter.OnItemChildClickListener countryOnItemClick = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            HelpUtils.seeBigImg(mContext, countryImageList, position);
        }
    };

    BaseQuickAdapter.OnItemChildClickListener trainOnItemClick = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            HelpUtils.seeBigImg(mContext, trainImageList, position);
        }
    };

    //红线位置动画计算相关
    private int allTotal = 8;
    /**
     * Number of banner pictures, set in setData; the red segment width is 80 divided by this
     * count.
     */
    private int redTotal = 1;

    @BindView(R.id.pictureRelative)
    RelativeLayout pictureRelative;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.video_relative)
    RelativeLayout videoRelative;
    @BindView(R.id.picture_banner)
    XBanner pictureBanner;
    @BindView(R.id.evaluation_text)
    TextView evaluationText;
    @BindView(R.id.impression_text)
    TextView impressionText;
    @BindView(R.id.line_red)
    View lineRed;
    @BindView(R.id.evaluation_view)
    View evaluationView;
    @BindView(R.id.impression_view)
    View impressionView;
    @BindView(R.id.line_gray)
    View lineGray;
    @BindView(R.id.impression_linear)
    LinearLayout impressionLinear;
    @BindView(R.id.impression_yagflowlayout)
    TagFlowLayout impressionYagflowlayout;
    @BindView(R.id.my_introduce_picture_linear)
    LinearLayout myIntroducePictureLinear;
    @BindView(R.id.my_introduce_linear)
    LinearLayout myIntroduceLinear;
    @BindView(R.id.my_introduce_txt)
    TextView myIntroduceTxt;

    //获取阿姨详情
    private void getAuntDetail() {
        // Shows the progress dialog, posts the signed detail request, and hides the dialog in both
        // the success and the failure callbacks.
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("hid", auntHidStr);
        mHashMap.put("sid", auntSidStr);
        // The sign is computed over the map as filled so far, so it is put last and any new
        // parameter must be added before this line.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_AUNT_DETAIL, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_获取阿姨详情数据接口", response.toString());

                mAuntDetailBean = new Gson().fromJson(response.toString(), AuntDetailBean.class);

                // Success needs both the status code and a result of 1; otherwise the server
                // message is shown.
                if (mAuntDetailBean.getStatus() == UrlAddress.SUCCESS_CODE && mAuntDetailBean.getResult() == 1) {
                    // Bound fields are null after unbind in onDestroyView.
                    if (scrollView == null) return;
                    // Loads the first page of good reviews, then fills the views; the review
                    // request only reads fields set before this point.
                    selectCommentsHigh();
                    setData(mAuntDetailBean.getData());
                } else {
                    ToastUtils.show(mContext, mAuntDetailBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
            }
        });
    }

    /**
     * Requests one page of reviews for commentsType at pageNo, with AppConfig.pageSize as the
     * limit, and appends the results to listComment.
     */
    private void getAuntDiss() {
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("sid", auntSidStr);
        mHashMap.put("hid", auntHidStr);
        mHashMap.put("page", String.valueOf(pageNo));
        mHashMap.put("limit", AppConfig.pageSize);
        mHashMap.put("type", commentsType);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap_评论", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_AUNT_DISS, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_获取阿姨详情评论数据接口", response.toString());

                CommentsBean commentsBean = new Gson().fromJson(response.toString(), CommentsBean.class);

                if (commentsBean.getStatus() == UrlAddress.SUCCESS_CODE && commentsBean.getResult() == 1) {
                    // A non-empty page is appended, and the adapter is given the whole accumulated
                    // list.
                    if (commentsBean.getData() != null && commentsBean.getData().size() > 0) {
                        listTempComment.clear();
                        listTempComment = commentsBean.getData();
                        listComment.addAll(listTempComment);
                        commentsAdapter.setNewData(listComment);
                    } else {
                        // An empty first page shows the "comments_null" empty view instead of
                        // rows.
                        if (pageNo == 1) {
                            commentsAdapter.setNewData(listComment);
                            View employeesView = LayoutInflater.from(mContext).inflate(R.layout.comments_null, null);
                            commentsAdapter.setEmptyView(employeesView);
                        }

                        // An empty later page returns pageNo to the last page that had data, so
                        // the next load-more asks for the same page again; for example, if page 3
                        // is empty, pageNo goes back to 2.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                } else {
                    ToastUtils.show(mContext, commentsBean.getMsg());
                    // A rejected response or a network failure also undoes the increment from
                    // load-more; page 1 is never stepped below 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    /**
     * Hires the aunt identified by hid together with auntNidStr; on success it opens the contract
     * screen with the returned data.
     */
    private void selectAunt(String hid) {
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", auntNidStr);
        mHashMap.put("hid", hid);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.CHOICE_AUNT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_选择阿姨接口", response.toString());

                SelectAuntBean selectAuntBean = new Gson().fromJson(response.toString(), SelectAuntBean.class);

                if (selectAuntBean.getStatus() == UrlAddress.SUCCESS_CODE && selectAuntBean.getResult() == 1) {
                    // The contract fragment is started with the SINGLETASK launch mode, and
                    // receives the nid and the category name.
                    start(EmploymentContractFragment.newInstance(selectAuntBean.getData(), auntNidStr, catenameStr, ""), SINGLETASK);
                } else {
                    ToastUtils.show(mContext, selectAuntBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
            }
        });
    }

    /**
     * Booking needs the detail response, whose holiday message is shown in the confirmation
     * dialog; only "预约" goes on to bookAunt, and cancel does nothing.
     */
    private void showBookAuntDialog(final String hid) {

        if (mAuntDetailBean == null) {
            ToastUtils.showToast(mActivity, "数据未获取成功");
            return;
        }

        new DialogUtils(mContext).builder().setTitle("预约" + catenameStr).setMsg(mAuntDetailBean.getData().getHolidaymsg()).setCancelable(false).setMakesureButton("预约", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookAunt(hid);
            }
        }).setCancleButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * Like selectAunt, but the signed request also sends sid; a success shows the server message
     * in a one-button dialog.
     */
    private void bookAunt(String hid) {
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nid", auntNidStr);
        mHashMap.put("hid", hid);
        mHashMap.put("sid", auntSidStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));

        LogUtils.e("mHashMap_预约优质阿姨接口", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.BOOK_AUNT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_预约优质阿姨接口", response.toString());

                MessageBean messageBean = new Gson().fromJson(response.toString(), MessageBean.class);

                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    showBookAuntSuccessDialog(messageBean.getMsg());
                } else {
                    ToastUtils.show(mContext, messageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
            }
        });
    }

    private void showBookAuntSuccessDialog(String msg) {
        // The dialog cannot be cancelled; its only button leaves this screen through the
        // activity's back handling.
        new DialogUtilsSingle(mContext).builder().setTitle("预约成功").setMsg(msg).setCancelable(false).setMakesureButton("好的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }

        }).show();
    }

    /**
     * Impression tags from the detail; it is created empty in initRecycle, so the impression tab
     * can check its size before any data arrives.
     */
    private List<AuntDetailBean.DataBean.UserimpreBean> userimpreBeanList;

    /**
     * FlowLayoutManager wraps the auth tags onto several lines instead of one scrolling row.
     */
    private void initTag() {
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        renzhengTagRecycleview.setLayoutManager(flowLayoutManager);
        ayTagAdapter = new AyInfoTagAdapter(R.layout.item_ay_sx_info_tag);
        renzhengTagRecycleview.setAdapter(ayTagAdapter);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fetches a statistics id each time the page becomes visible; onSupportInvisible reports
        // it with the same event string.
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79add25328d0203900002e");

    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The log is sent only when a message id was obtained while the page was visible.
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79add25328d0203900002e", msgidStr);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null; the request callbacks that check scrollView rely on
        // this.
        unbinder.unbind();
    }


    /**
     * 分享工具
     */
    private void showShareDialog(String title, String description, String link, String imageUrl) {
        // Builds a full-screen popup with one row per share target and a backdrop layout.
        View share_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null);
        LinearLayout weixinfriendsLinear = share_view.findViewById(R.id.weixinfriends_linear);
        LinearLayout weixinquanLinear = share_view.findViewById(R.id.weixinquan_linear);
        LinearLayout copyLinear = share_view.findViewById(R.id.copy_linear);
        LinearLayout messageLinear = share_view.findViewById(R.id.message_linear);
        LinearLayout dialogLinear = share_view.findViewById(R.id.dialog_linear);
        // Focusable and touchable outside, with clipping disabled so the popup can cover the full
        // window.
        PopupWindow popupWindow = new PopupWindow(share_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        weixinfriendsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share row passes the same title, description, link and image URL to
                // UMShareUtils and then closes the popup.
                UMShareUtils.shareWeixinFriends(mActivity, title, description, link, imageUrl);
                popupWindow.dismiss();
            }
        });

        weixinquanLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareUtils.shareWeixinQuan(mActivity, title, description, link, imageUrl);
                popupWindow.dismiss();
            }
        });

        copyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying passes only the link.
                UMShareUtils.copyMessage(mActivity, link);
                popupWindow.dismiss();
            }
        });

        messageLinear.setOnClickListener(v -> {
            // The message share sends the description and link without the title.
            UMShareUtils.shareMessage(mActivity, description, link);
            popupWindow.dismiss();

        });
        // Tapping the backdrop layout closes the popup without sharing.
        dialogLinear.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

    }

    /**
     * Highlights the bottom button with a hint layout picked by label ("预约" or "雇佣"); any other
     * label passes a null hint.
     */
    private void showGuide(String label) {
        RelativeGuide guide;
        if (label.equals("预约")) {
            guide = new RelativeGuide(R.layout.guide_detail_precise_hint, Gravity.TOP);

        } else if (label.equals("雇佣")) {
            guide = new RelativeGuide(R.layout.guide_sign_the_contract_hint, Gravity.TOP);

        } else {
            guide = null;
        }

        // NewbieGuide uses the label to track whether this guide was shown; alwaysShow follows
        // AppConfig.guideDubug.
        NewbieGuide.with(this)
                .setLabel(label)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(makesureLinear, HighLight.Shape.RECTANGLE, guide)
                        .setOnLayoutInflatedListener((view, controller) -> {
                            // Tapping anywhere on the base layout removes the guide, which fires
                            // onRemoved.
                            view.findViewById(R.id.rl_guide_base).setOnClickListener(v -> {
                                controller.remove();
                            });
                        })
                        .setLayoutRes(R.layout.guide_base_layout))
                .addGuidePage(GuidePage.newInstance())
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // While the guide shows, the button turns white with orange text so it
                        // stands out inside the highlight.
                        makesureLinear.setBackgroundColor(Color.WHITE);
                        makesureText.setTextColor(Color.parseColor("#FF7400"));
                    }

                    // Activity.getDrawable(int) needs API 21, hence the LOLLIPOP requirement on
                    // this callback.
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    public void onRemoved(Controller controller) {
                        // Restores the red gradient button and white text, then starts the share
                        // guide, so the two guides always appear one after the other.
                        makesureLinear.setBackground(mActivity.getDrawable(R.drawable.background_button_gradient_red));
                        makesureText.setTextColor(Color.WHITE);

                        showShareGuide();
                    }
                })
                .alwaysShow(AppConfig.guideDubug)
                .show();
    }

    /**
     * Highlights the header share button with a rounded rectangle and a hint placed below it;
     * alwaysShow(true) shows it every time it is started.
     */
    private void showShareGuide() {
        RelativeGuide shareGuide = new RelativeGuide(R.layout.guide_detail_share_hint,
                Gravity.BOTTOM, 0) {
            @Override
            protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View targetView) {
                // Moves the hint left by half the screen width; on a 1080 px wide screen the left
                // margin drops by 540 px.
                marginInfo.leftMargin = marginInfo.leftMargin - (ScreenUtils
                        .getScreenWidth(getActivity()) / 2);
            }
        };


        NewbieGuide.with(this)
                .setLabel("guide-share")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(titleRightLinear2, HighLight.Shape.ROUND_RECTANGLE, 20, 0, shareGuide)
                        .setOnLayoutInflatedListener((view, controller) -> {
                            view.findViewById(R.id.rl_guide_base).setOnClickListener(v -> {
                                controller.remove();
                            });
                        })
                        .setLayoutRes(R.layout.guide_base_layout))


                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        // While highlighted, the share button gets a white background and the dark
                        // icon; onRemoved restores a transparent background and the white icon.
                        titleRightLinear2.setBackgroundColor(Color.WHITE);
                        iv_share.setImageResource(R.mipmap.icon_share);
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        titleRightLinear2.setBackgroundColor(Color.TRANSPARENT);
                        iv_share.setImageResource(R.mipmap.icon_share_white);
                    }
                })
                .alwaysShow(true)
                .show();
    }


}
