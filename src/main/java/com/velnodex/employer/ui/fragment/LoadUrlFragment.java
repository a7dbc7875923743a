/*
 * Shows a web page in an X5 WebView and adds controls for the screen mode named by the integer
 * "comefrom" in the arguments. These controls can be a share or download action in the title bar,
 * a booking button, a publish-need button, a price label and a first-use guide. newInstance nests
 * the caller's Bundle, onCreate unwraps it, and onViewCreated configures the WebView before
 * getIntentData picks the mode and starts the load. Mode-specific requests (share data, price,
 * publish check) are signed with SignUtil and posted through HttpUtils. Their callbacks fill
 * fields that the click handlers read later. For some category ids, becoming visible fetches a
 * statistics message id and becoming invisible logs with it.
 */
package com.velnodex.employer.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.base.BaseX5WebView;
import com.velnodex.employer.bean.GetCheckMatchNeedsBean;
import com.velnodex.employer.bean.ShareDataBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.GsonUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.velnodex.employer.view.LoginTipDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe  点击跳转页面
 */
public class LoadUrlFragment extends BaseFragment {
    @BindView(R.id.liner)
    LinearLayout liner;
    private Bundle bundle;
    @BindView(R.id.btn_linear)
    LinearLayout btnLinear;
    @BindView(R.id.all_linear)
    LinearLayout allLinear;
    /**
     * Screen mode read from the bundle; getIntentData handles -1 and 1 to 6. It stays 0 when the
     * key is absent, and then no page is loaded and the mode branches in onClick and
     * onPageFinished do nothing.
     */
    private int comefrom;

    /**
     * Set in every mode; modes 4 to 6 also use it as the share link, and the booking button passes
     * it on.
     */
    private String loadUrl;
    /**
     * Filled only in mode 2 and handed to SendEmailFragment from the title-bar action.
     */
    private String orderidStr;
    /**
     * Filled from the "id" key in mode 1; it is sent as "cateid" to the share-data and price
     * requests and passed to the booking screen.
     */
    private String idProcterStr;
    /**
     * Filled only in mode 3; it is appended to the page URL, sent in the publish check, and
     * chooses the statistics id in the visibility callbacks.
     */
    private String cateidStr;
    private String catenameStr;
    /**
     * 分享相关字段
     */
    private String sharetitle;
    /**
     * sharetitle, sharecon and shareimg are filled only in modes 4 to 6 and read when the
     * title-bar action is tapped.
     */
    private String sharecon;
    private String shareimg;
    /**
     * Besides labelling modes 4 and 5, it is the first fallback onPageFinished uses when the
     * header text is empty.
     */
    private String title;
    //分享弹窗数据
    private ShareDataBean.DataBean sharedataBean;


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.wifynull_linear)
    LinearLayout wifynullLinear;
    @BindView(R.id.btn_cate_text)
    TextView btnCateText;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.btn_text)
    TextView btnText;
    @BindView(R.id.webviews)
    BaseX5WebView webviews;
    @BindView(R.id.retry_text)
    TextView retryText;
    /**
     * Shown by either onReceivedError callback and hidden again in onPageFinished once the device
     * is back online.
     */
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;
    @BindView(R.id.tv_retry_notwork)
    TextView tv_retry_notwork;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_linear)
    LinearLayout titleRightLinear;
    //统计来源
    private String msgidStr;
    private Handler mHandler = new Handler();

    /**
     * The caller's bundle is stored under the key "bundle", and onCreate reads that same key back.
     */
    public static LoadUrlFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        LoadUrlFragment fragment = new LoadUrlFragment();
        args.putBundle("bundle", bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field stays null, getIntentData then does nothing and the WebView
        // stays empty.
        if (getArguments() != null) {
            bundle = getArguments().getBundle("bundle");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loadurl, container, false);
        // Binds every @BindView field and @OnClick handler to the inflated layout, so no bound
        // view may be touched before this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化布局
        initview();
        // Must follow initview so the WebViewClient, JavaScript and cache settings are in place
        // before getIntentData calls loadUrl.
        getIntentData();
    }

    @OnClick({R.id.title_right_linear, R.id.title_back, R.id.btn_cate_text, R.id.btn_text, R.id.tv_retry_notwork})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_linear:
                // Mode 1 shares the server-supplied data, mode 2 opens the e-mail screen, modes 4
                // and 5 share the bundle fields with loadUrl as link, and mode 6 does the same
                // without an image. getIntentData makes this button visible only in those five
                // modes.
                if (comefrom == 1) {

                    //分享
                    if (sharedataBean != null) {
                        // sharedataBean is set only after getCateShareData succeeds, so a tap
                        // before the reply arrives, or after a failed reply, does nothing.
                        showShareDialog(sharedataBean.getTitle(),
                                sharedataBean.getDesc(), sharedataBean.getLink()
                                , sharedataBean.getPic());
                    }

                } else if (comefrom == 2) {
                    start(SendEmailFragment.newInstance(orderidStr));
                } else if (comefrom == 4) {
                    showShareDialog(sharetitle, sharecon, loadUrl, shareimg);
                } else if (comefrom == 5) {
                    //分享
                    showShareDialog(sharetitle, sharecon, loadUrl, shareimg);
                } else if (comefrom == 6) {
                    //分享
                    showShareDialog(sharetitle, sharecon, loadUrl, "");
                }
                break;
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.btn_cate_text:
                // The analytics event is sent before the click throttle, so blocked repeat taps
                // are still counted.
                MobclickAgent.onEvent(mContext, "qugubei_1");
                // The action runs only when isClickAllowed returns true, so repeated quick taps
                // do not start the same page twice.
                if (StringUtils.isClickAllowed()) {
                    // The login flag comes from preferences; without it a login dialog is shown
                    // and the same action resumes in its callback.
                    if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                        //检查是否可以发布
                        getIsCanAddNeed();
                    } else {
                        LoginTipDialog loginTipDialog = new LoginTipDialog(getActivity());
                        loginTipDialog.show();
                        loginTipDialog.setmItemsOnClick(v -> {
                            // Reloaded from AppConfig because getIsCanAddNeed reads the user id
                            // and uuid from mLoginBean right after login.
                            mLoginBean = AppConfig.getAppConfig(mContext).getUser();
                            //检查是否可以发布
                            getIsCanAddNeed();

                        });
                    }

                }

                break;
            case R.id.btn_text:
                MobclickAgent.onEvent(mContext, "qugubei_1");
                if (StringUtils.isClickAllowed()) {
                    if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
                        // Opens the booking screen with the mode-1 id and the page URL; the
                        // not-logged-in branch does the same after the login callback.
                        start(CleaningOkServiceFragment.newInstance(idProcterStr, loadUrl));
                    } else {
                        LoginTipDialog loginTipDialog = new LoginTipDialog(getActivity());
                        loginTipDialog.show();
                        loginTipDialog.setmItemsOnClick(v -> {
                            mLoginBean = AppConfig.getAppConfig(mContext).getUser();
                            start(CleaningOkServiceFragment.newInstance(idProcterStr, loadUrl));
                        });

                    }

                }
                break;
            case R.id.tv_retry_notwork:
                // While offline the tap is ignored and the no-network panel stays visible.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    return;
                }
                // The page is resumed and reloaded; in mode 1 the price label is filled by a
                // separate request, so that request is repeated too.
                webviews.onResume();
                webviews.reload();
                if (comefrom == 1) {
                    getCity();
                }
                break;
        }
    }


    /**
     * 检测发布需求是否可以
     */
    private void getIsCanAddNeed() {
        // The flag is checked again because this method is also reached from the login-dialog
        // callback.
        if (!HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {//如果未登录则跳转到发布页面让其输入信息
            start(AddNeedsFragment.newInstance(cateidStr, catenameStr, "0", ""));
            return;
        }
        // The sign is computed over id, uuid and cateid before "sign" is added, so the signature
        // does not cover itself.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("cateid", cateidStr);
        SignUtil signUtil = SignUtil.getInstance();
        String sign = signUtil.getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.CHECK_MATCH_NEEDS, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取雇吧阿姨", content.toString());
                GetCheckMatchNeedsBean needsBean = GsonUtils.getInstance().parseJson(content,
                        GetCheckMatchNeedsBean.class);
                // Both the status code and result 1 are required; any other reply shows the
                // server's message as a toast.
                if (needsBean.getStatus() == UrlAddress.SUCCESS_CODE && needsBean.getResult() == 1) {
                    // An id of "0" opens the publish form with "0" and an empty string. Any other
                    // id, such as "123", is an existing need in this category and is offered in
                    // showAddNeedDialog.
                    if (needsBean.getData().getId().equals("0")) {//可以发布下一步
                        start(AddNeedsFragment.newInstance(cateidStr, catenameStr, "0", ""));
                    } else {//已经有正在匹配的需求
                        showAddNeedDialog(needsBean.getData().getId());
                    }
                } else {
                    ToastUtils.showToast(mContext, needsBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // A transport failure shows the throwable's message.
                ToastUtils.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * The confirm button opens NeedMatchingFragment with the existing need id under "nid" plus the
     * category name and id. The cancel button's listener does nothing further.
     */
    private void showAddNeedDialog(String id) {
        new DialogUtils(mContext).builder()
                .setTitle("温馨提示")
                .setMsg("同一分类下不能发布多个需求,请查看正在匹配的需求")
                .setMakesureButton("去看看", view -> {
                    //需求匹配页面
                    Bundle bundle = new Bundle();
                    bundle.putString("nid", id);
                    bundle.putString("catename", catenameStr);
                    bundle.putString("cateid", cateidStr);
                    start(NeedMatchingFragment.Companion.newInstance(bundle));
                })
                .setCancleButton("取消", view -> {

                }).show();
    }

    private void getIntentData() {
        if (bundle != null) {
            // Nothing is set up unless "comefrom" is present; loadUrl is read for every mode and
            // used as given.
            if (bundle.containsKey("comefrom")) {
                comefrom = bundle.getInt("comefrom");
                loadUrl = bundle.getString("loadurl");
                LogUtils.e("loadUrl", loadUrl);
                // Each case loads the page and shows only the controls that its mode uses. For
                // example, mode 3 with loadUrl "page" and cateid "9" loads "page?cateid=9".
                switch (comefrom) {
                    case -1:
                        webviews.loadUrl(loadUrl);
                        break;
                    // Mode 1 starts the page load, the share-data request and the price request
                    // together; their replies arrive in any order.
                    case 1:
                        titleRightLinear.setVisibility(View.VISIBLE);
                        idProcterStr = bundle.getString("id");
                        btnLinear.setVisibility(View.VISIBLE);
                        webviews.loadUrl(loadUrl);
                        getCateShareData();
                        //获取价格
                        getCity();
                        break;
                    // The title-bar icon is swapped to the download image, and tapping it opens
                    // the e-mail screen with the order id.
                    case 2:
                        orderidStr = bundle.getString("orderid");
                        titleRightLinear.setVisibility(View.VISIBLE);
                        titleRightImage.setImageResource(R.mipmap.icon_download);
                        webviews.loadUrl(loadUrl);
                        break;
                    // Mode 3 shows the publish-need button, titles the header with the category
                    // name and shows the guide.
                    case 3:
                        //具体需求匹配页面
                        cateidStr = bundle.getString("cateid");
                        catenameStr = bundle.getString("catename");
                        btnCateText.setVisibility(View.VISIBLE);
                        webviews.loadUrl(loadUrl + "?cateid=" + cateidStr);
                        titleText.setText(catenameStr);
                        //显示引导
                        showGuide();
                        break;
                    // Modes 4 and 5 read the same keys and differ only in whether the page load
                    // starts before or after the title is set.
                    case 4:
                        //首页公告列表
                        titleRightLinear.setVisibility(View.VISIBLE);
                        sharetitle = bundle.getString("sharetitle");
                        sharecon = bundle.getString("sharecon");
                        shareimg = bundle.getString("shareimg");
                        title = bundle.getString("title");
                        titleText.setText(title);
                        webviews.loadUrl(loadUrl);
                        break;
                    case 5:
                        webviews.loadUrl(loadUrl);
                        titleRightLinear.setVisibility(View.VISIBLE);
                        sharetitle = bundle.getString("sharetitle");
                        sharecon = bundle.getString("sharecon");
                        shareimg = bundle.getString("shareimg");
                        title = bundle.getString("title");
                        titleText.setText(title);
                        break;
                    // The fixed title is applied again in onPageFinished, so the page's own title
                    // never replaces it in this mode.
                    case 6:
                        titleText.setText("企业服务");
                        webviews.loadUrl(loadUrl);
                        titleRightLinear.setVisibility(View.VISIBLE);
                        sharetitle = bundle.getString("sharetitle");
                        sharecon = bundle.getString("sharecon");
                        shareimg = bundle.getString("shareimg");
                        break;
                }
            }
        }
    }

    /**
     * 显示分享弹窗
     *
     * @param url  分享的标题
     * @param desc
     * @param link
     * @param pic  分享的图片
     */
    private void showShareDialog(String url, String desc, String link, String pic) {
        // Builds a full-window share popup. The first parameter is what callers pass as the share
        // title, and only the first share row uses it. The message row sends desc and link, the
        // copy row sends link only, and the second Weixin row passes empty title and text with
        // link and pic.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null);
        LinearLayout weixin_linear = (LinearLayout) view.findViewById(R.id.weixinfriends_linear);
        LinearLayout weixinquan_linear = (LinearLayout) view.findViewById(R.id.weixinquan_linear);
        LinearLayout copylinear = (LinearLayout) view.findViewById(R.id.copy_linear);
        LinearLayout message_linear = (LinearLayout) view.findViewById(R.id.message_linear);
        LinearLayout dialog_linear = (LinearLayout) view.findViewById(R.id.dialog_linear);
        //判断微信是否可用
        if (!UMShareUtils.isWeixinAvilible(mActivity)) {
            weixin_linear.setVisibility(View.GONE);
            weixinquan_linear.setVisibility(View.GONE);
        }
        //dialog背景颜色
        view.setBackgroundColor(Color.parseColor("#10FFFFFF"));
        // MATCH_PARENT in both directions makes the popup cover the window, so the dialog_linear
        // area can act as a tap-to-close backdrop.
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable let the back key and outside taps dismiss the popup.
        // Disabling clipping lets it extend past the screen bounds.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);

        //显示位置
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        // Each row runs its share or copy action and then dismisses the popup, so one tap is one
        // action.
        weixin_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信好友
                UMShareUtils.shareWeixinFriends(mActivity, url, desc, link, pic);
                popupWindow.dismiss();
            }
        });
        weixinquan_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信朋友圈
                UMShareUtils.shareWeixinQuan(mActivity, "", "", link, pic);
                popupWindow.dismiss();
            }
        });
        copylinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareUtils.copyMessage(mActivity, link);
                popupWindow.dismiss();
            }
        });
        message_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareUtils.shareMessage(mActivity, desc, link);
                popupWindow.dismiss();
            }
        });
        dialog_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 获取保洁分类所对应的分享数据接口
     */
    private void getCateShareData() {
        // Only "cateid" is signed here, using the mode-1 id rather than cateidStr.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cateid", idProcterStr);
        SignUtil signUtil = SignUtil.getInstance();
        String sign = signUtil.getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e( "mHashMap_获取保洁分类分享数据接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_SHARE_DATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e( "content获取保洁分类分享数据接口", content.toString());
                // The reply is parsed with a plain Gson instance, not the GsonUtils singleton used
                // by the publish check.
                ShareDataBean shareDataBean = new Gson().fromJson(content.toString(), ShareDataBean.class);
                if (shareDataBean.getStatus() == UrlAddress.SUCCESS_CODE && shareDataBean.getResult() == 1) {
                    // Kept for the mode-1 share action in onClick; a later call overwrites it.
                    sharedataBean = shareDataBean.getData();
                } else {
                    ToastUtils.show(mContext, shareDataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Failures are silent, so sharedataBean stays null and the mode-1 share action
                // does nothing.
                super.onFailure(throwable);

            }
        });
    }

    /**
     * 获取价格
     * 获取保洁分类价格接口
     */
    private void getCity() {

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("cateid", idProcterStr);
        // The city comes from the "cityadid" preference; when it is empty the request uses "1", so
        // a first launch with no city saved asks for city 1.
        if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "cityadid"))) {
            mHashMap.put("cityid", HelpUtils.getString(mContext, "cityadid"));
        } else {
            mHashMap.put("cityid", "1");
        }
        SignUtil signUtil = SignUtil.getInstance();
        String sign = signUtil.getSign(mHashMap);
        mHashMap.put("sign", sign);

        LogUtils.e( "mHashMap_获取保洁分类价格接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_PRICE, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e( "content获取保洁分类价格接口", content.toString());
                try {
                    JSONObject mJSONObject = new JSONObject(content.toString());
                    // The price is shown only when status is the success code and result is 1; a
                    // missing key throws JSONException, which is only printed, and the label keeps
                    // its old text.
                    if (mJSONObject.getInt("status") == UrlAddress.SUCCESS_CODE) {
                        if (mJSONObject.getInt("result") == 1) {
                            JSONObject data = mJSONObject.getJSONObject("data");
                            // The reply may arrive after onDestroyView has unbound the views,
                            // which leaves priceText null.
                            if (priceText != null) {
                                priceText.setText(data.getString("price"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
            }
        });
    }

    private void initview() {

        // Configures the WebView once per view creation; getIntentData relies on this being done
        // before any load.
        webviews.getSettings().setDefaultTextEncodingName("utf-8");
        //支持现实JavaScript脚本语言
        webviews.getSettings().setJavaScriptEnabled(true);
        // 设置背景颜色 透明
        webviews.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // 设置Web视图
        webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviews.getSettings().setDomStorageEnabled(true);
        webviews.getSettings().setDatabaseEnabled(false);
        webviews.getSettings().setAppCacheEnabled(false);
        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system dialer through ACTION_VIEW, and every other URL is
                // loaded in this same WebView. Returning true tells the WebView the load was
                // handled here.
                if (url.startsWith("tel:")) {//如果是打电话，则跳转到拨号盘
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Null checks guard against a callback arriving after onDestroyView has unbound
                // the views.
                if (ll_no_network != null) {
                    //网络恢复后隐藏无网络提示
                    if (ll_no_network.getVisibility() == View.VISIBLE) {
                        // The panel is hidden only when it is showing and the device reports a
                        // connection, so a page that finishes while still offline keeps it.
                        if (NetWorkUtils.isNetworkConnected(getActivity())) {
                            ll_no_network.setVisibility(View.GONE);
                        }
                    }

                }
                if (titleText == null) {
                    return;
                }
                // Outside mode 6 the header is filled only while it is empty, so titles set by
                // modes 3 to 5 stay. Next comes the fallback: the page's own title, or the fixed
                // text when that title is empty or contains "http".
                if (comefrom == 6) {
                    titleText.setText("企业服务");
                } else {
                    //当没有title时
                    if (TextUtils.isEmpty(titleText.getText().toString())) {
                        if (!TextUtils.isEmpty(title)) {
                            titleText.setText(title);
                        } else if (TextUtils.isEmpty(view.getTitle()) || view.getTitle().contains("http")) {
                            titleText.setText("雇吧");
                        } else {
                            titleText.setText(view.getTitle());
                        }
                    }


                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // This older error callback logs the error code and description; both overloads
                // show the no-network panel.
                Log.i("qqq", "onReceivedError: ------->errorCode" + i + ":" + s);
                ll_no_network.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                ll_no_network.setVisibility(View.VISIBLE);
            }
        });
        webviews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress is only logged; no progress bar is driven.
                Log.i("", "onProgressChanged:----------->" + i);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                Log.i("", "onReceivedTitle:title ------>" + s);
                // A page title containing "404" triggers a long, centred toast, while the page
                // itself is still displayed.
                if (s.contains("404")) {
                    Toast toast = Toast.makeText(mContext,"服务器错误",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbind, because unbind clears the webviews field.
        if (webviews != null) {
            webviews.destroy();
        }
        // unbinder is set only in onCreateView, so this runs on a view created there.
        unbinder.unbind();
    }

    /**
     * Only category ids "9", "7", "8", "10" and "11" get a message id, each with its own fixed id
     * string and the user id and uuid from mLoginBean. Other ids leave msgidStr unchanged.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if(!TextUtils.isEmpty(cateidStr)) {
            if(cateidStr.equals("9")){
                msgidStr = StatisticalUtils.getMsgId(mContext,mLoginBean.getData().getId(),mLoginBean.getData().getUuid(),"5d7ef3ae5328d0e43e000029");
            }else if(cateidStr.equals("7")){
                msgidStr = StatisticalUtils.getMsgId(mContext,mLoginBean.getData().getId(),mLoginBean.getData().getUuid(),"5d7ef54a5328d0e43e00002c");
            }else if(cateidStr.equals("8")){
                msgidStr = StatisticalUtils.getMsgId(mContext,mLoginBean.getData().getId(),mLoginBean.getData().getUuid(),"5d7ef6085328d0d03700002a");
            }else if(cateidStr.equals("10")){
                msgidStr = StatisticalUtils.getMsgId(mContext,mLoginBean.getData().getId(),mLoginBean.getData().getUuid(),"5d7ef66d5328d0d03700002d");
            }else if(cateidStr.equals("11")){
                msgidStr = StatisticalUtils.getMsgId(mContext,mLoginBean.getData().getId(),mLoginBean.getData().getUuid(),"5d7ef6d05328d0d037000030");
            }
        }
    }

    /**
     * Logs with the same fixed string per category and the message id fetched on the last visible
     * call. msgidStr is not reset here, so it keeps its last value.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if(!TextUtils.isEmpty(msgidStr)) {
            if(cateidStr.equals("9")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(),
                        mLoginBean.getData().getUuid(), "5d7ef3ae5328d0e43e000029",msgidStr);
            } else if (cateidStr.equals("7")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(),
                        mLoginBean.getData().getUuid(), "5d7ef54a5328d0e43e00002c",msgidStr);
            }else if (cateidStr.equals("8")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(),
                        mLoginBean.getData().getUuid(), "5d7ef6085328d0d03700002a",msgidStr);
            }else if (cateidStr.equals("10")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(),
                        mLoginBean.getData().getUuid(), "5d7ef66d5328d0d03700002d",msgidStr);
            }else if (cateidStr.equals("11")) {
                StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(),
                        mLoginBean.getData().getUuid(), "5d7ef6d05328d0d037000030",msgidStr);
            }
        }
    }

    /**
     * The guide layout is shown under a fixed label. alwaysShow follows AppConfig.guideDubug, and
     * otherwise the guide library decides from that label whether to show it again.
     */
    private void showGuide(){
            NewbieGuide.with(this)
                    .setLabel("guide-需求介绍")
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.guide_add_need))
                    .alwaysShow(AppConfig.guideDubug)
                    .show();
    }
}
