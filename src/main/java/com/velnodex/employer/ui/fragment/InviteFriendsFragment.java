/*
 * Hosts a web page given by URL and lets that page ask the app to share a link. newInstance stores
 * the URL and a query string in the arguments. onCreate reads them and, when the query string is
 * empty, fetches member info to build one. onViewCreated configures the WebView, loads the URL and
 * exposes a JavaScript bridge named AndroidWebView, whose shareNative call opens a share popup.
 * Each share target appends paramStr to the link the page supplied, the face-to-face option shows
 * that URL as a QR code, and onDestroyView tears down the WebView, the static handler and the view
 * bindings.
 */
package com.velnodex.employer.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.base.BaseX5WebView;
import com.velnodex.employer.bean.UserInfoBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.utils.Code2dUtill;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

public class InviteFriendsFragment extends BaseFragment {
    @BindView(R.id.liner)
    LinearLayout liner;
    @BindView(R.id.webviews)
    BaseX5WebView webviews;
    @BindView(R.id.wifynull_linear)
    LinearLayout wifynullLinear;
    /**
     * Static, so it can be reached without a fragment reference. It is assigned only after the
     * network check in onViewCreated passes and is cleared in onDestroyView, so it may be null.
     */
    public static Handler hideHomeBarHanlder;
    Unbinder unbinder;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * The first page that initview loads, and the reference host that isPageFromStartHost compares
     * against.
     */
    private String urlStr;
    /**
     * Query string appended to every shared link. It comes from the arguments or, when that
     * argument is the empty string, from getUserMessage's response.
     */
    private String paramStr;


    /**
     * The keys "url" and "param" must match the ones onCreate reads back.
     */
    public static InviteFriendsFragment newInstance(String urlStr, String param){
        Bundle bundle = new Bundle();
        InviteFriendsFragment fragment = new InviteFriendsFragment();
        bundle.putString("url", urlStr);
        bundle.putString("param", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            urlStr = getArguments().getString("url");
            paramStr = getArguments().getString("param");
            // Only the exact empty string triggers the fetch; a null or absent param skips it and
            // leaves paramStr null.
            if("".equals(paramStr)){
                // The request is asynchronous, so paramStr stays empty until the response arrives,
                // and a share made before then appends nothing to the link.
                getUserMessage();
            }

        }
    }

    /**
     * 获取会员信息
     */
    private void getUserMessage() {
        // Offline, no request is made and paramStr keeps its empty value.
        if (!NetWorkUtils.isNetworkConnected(mContext)) return;
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        // The sign is computed over the entries already in the map, so it must come after them,
        // and any new parameter has to be put in before this line.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取会员信息接口", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_USERINFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                super.onSuccess(code, content);
                dismissDialog();
                LogUtils.e("content_获取会员信息接口", content.toString());
                UserInfoBean bean = new Gson().fromJson(content.toString(), UserInfoBean.class);

                // With an idcode of 42 this yields "?idcode=42&platform=1&fplatform=1", which the
                // share handlers append to the page's link.
                paramStr ="?idcode="+bean.getData().getIdcode()+"&platform=1&fplatform=1";
                LogUtils.i("debug","  --  "+paramStr);

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A failure only closes the loading dialog; paramStr stays empty.
                dismissDialog();
            }
        });
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_loadurl,container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Offline, the placeholder layout replaces the WebView, and the early return skips page
        // loading, the JS bridge and the handler setup.
        if (!NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
            wifynullLinear.setVisibility(View.VISIBLE);
            webviews.setVisibility(View.GONE);
            return;
        }

        initview();
        initJs();

        try {
            // A message with what equal to 2 makes the current page run addNeeds.back(); any other
            // value is ignored. The null check covers messages that arrive after unbind has
            // cleared the view fields.
            hideHomeBarHanlder = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 2:
                            if (webviews != null) {
                                webviews.loadUrl("javascript:addNeeds.back()");
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.title_back})
    public void setViewOnclicked(View view){
        switch (view.getId()){
            case R.id.title_back:
                // Passes control to the host activity's back handling rather than stepping back
                // through the WebView's history.
                _mActivity.onBackPressed();
                break;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initJs() {
        // Page scripts reach the inner class below under the name AndroidWebView.
        webviews.addJavascriptInterface(new JavascriptInterface(mContext), "AndroidWebView");
    }

    private class JavascriptInterface {
        private Context context;
        public JavascriptInterface(Context context) {
            this.context = context;
        }
        @android.webkit.JavascriptInterface
        public void shareNative(String title, String desc, String link, String imgUrl) {
            new Thread() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (webviews != null && isPageFromStartHost(webviews.getUrl())) {
                                showShareDialog(title,desc,link,imgUrl);
                            }
                        }
                    });
                }
            }.start();
            LogUtils.e("分享","分享调起了");
        }
    }


    /**
     * Bound to the Looper of the thread that constructs the fragment; shareNative posts its popup
     * work here so the popup is built on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Compares hosts without regard to case, so a start host "Example" matches a page host
     * "example". Empty inputs, a start URL without a host, or a page URL without a host all give
     * false.
     */
    private boolean isPageFromStartHost(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(urlStr)) {
            return false;
        }
        String startHost = Uri.parse(urlStr).getHost();
        return startHost != null && startHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * 分享的dialog
     */
    private void showShareDialog(final String title, final String desc, final String link, final String imgUrl){
        View contentview = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        final LinearLayout wxFriends = (LinearLayout) contentview.findViewById(R.id.ll_weixinfriends);
        final LinearLayout wxQuan = (LinearLayout) contentview.findViewById(R.id.ll_weixinquan);
        final LinearLayout faceToFace = (LinearLayout)contentview.findViewById(R.id.ll_facetoface);
        final PopupWindow mPopupWindow = new PopupWindow(contentview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, so only the inflated layout is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Dims the activity window to half opacity while the popup is open. The dismiss listener
        // restores 1.0, so each button closes the popup through dismiss to undo the dimming.
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);

        // Without the Weixin client both Weixin rows are hidden, leaving only the face-to-face QR
        // option.
        if (!UMShareUtils.isWeixinAvilible(mActivity)){
            wxFriends.setVisibility(View.GONE);
            wxQuan.setVisibility(View.GONE);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        // Anchored to the bottom of the activity's decor view, spanning its full width.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        wxFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(mContext, imgUrl);
                // The shared URL is the page's link plus paramStr read at click time, so a
                // member-info response that arrives after the popup opens is still used.
                UMWeb web = new UMWeb(link+paramStr);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(desc);//描述
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                mPopupWindow.dismiss();
            }
        });
        wxQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMImage image = new UMImage(mContext, imgUrl);
                UMWeb web = new UMWeb(link+paramStr);
                web.setTitle(title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(desc);//描述
                // Same as the handler above except for the WEIXIN_CIRCLE target.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                mPopupWindow.dismiss();
            }
        });
        faceToFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The share popup is dismissed first, which restores the window alpha, and then
                // the QR popup opens with the same link plus paramStr.
                showCodeDialog(link+paramStr);
            }
        });
    }

    /**
     * 二维码dialog
     */
    private void showCodeDialog(String strict){
        View contentview = LayoutInflater.from(mContext).inflate(R.layout.dialog_code, null);
        ImageView codeImage = (ImageView) contentview.findViewById(R.id.code_image);
        ImageView cancleImage = (ImageView) contentview.findViewById(R.id.cancle_image);
        // Encodes the URL as an 800 by 800 bitmap, passing the launcher icon as the image
        // argument.
        Bitmap mBitmap = Code2dUtill.createQRCode(strict, 800, 800, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), mBitmap);
        circularBitmapDrawable.setAntiAlias(true);
        // Rounds the QR bitmap's corners with a radius of 25 pixels.
        circularBitmapDrawable.setCornerRadius(25);
        codeImage.setImageDrawable(circularBitmapDrawable);
        final PopupWindow mPopupWindow = new PopupWindow(contentview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // This second call replaces the transparent background set above, so the full-screen popup
        // shades whatever lies behind the QR code.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        cancleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the QR popup leaves the window alpha unchanged; only the share popup's
                // listener changes it.
                mPopupWindow.dismiss();
            }
        });
    }


    /**
     * 加载网页
     */
    private void initview() {
        showDialog();
        // Cache, DOM storage, database and app cache are all turned off below, so each load goes
        // to the network and pages keep no local data between visits.
        webviews.getSettings().setDefaultTextEncodingName("utf-8");//设置默认文本编码
        WebSettings localWebSettings = webviews.getSettings();
        localWebSettings.setJavaScriptEnabled(true);
        webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        localWebSettings.setDomStorageEnabled(false);
        localWebSettings.setDatabaseEnabled(false); // 禁用数据库
        localWebSettings.setAppCacheEnabled(false);
        webviews.loadUrl(urlStr);
        LogUtils.e("urls",urlStr);

        webviews.setWebViewClient(new WebViewClient() {
            /**
             * 加载网页的总控制
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Below API 26 the link is loaded into this same WebView and true reports it
                // handled; from 26 on, returning false lets the WebView load it itself. Either
                // way, navigation stays inside this WebView.
                if (Build.VERSION.SDK_INT < 26) {
                    webView.loadUrl(url);
                    return true;
                } else {
                    return false;
                }
            }

            /**
             * 开始加载页面
             */
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);


            }

            /**
             * 加载页面完成
             */
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //标题栏的标题按照网页显示
                if (titleText != null && webView != null) {
                    if (!TextUtils.isEmpty(webView.getTitle()))
                        titleText.setText(webView.getTitle());
                }
                // Closes the loading dialog opened at the start of initview.
                dismissDialog();

            }

            /**
             * 加载页面错误
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the user sees no message from this path.
                Log.i("qqq", "onReceivedError: ------->errorCode"+errorCode+":"+ description);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }
        });
        webviews.setWebChromeClient(new WebChromeClient(){

            /**
             * 获取网页加载的进度
             */
            @Override
            public void onProgressChanged(WebView webView, int i) {
                Log.i("", "onProgressChanged:----------->" + i);

            }

            /**
             * 获取网页的标题
             */
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.i("", "onReceivedTitle:title ------>" +s);
                // Only a title containing "404" produces a toast, so the page's title is the sole
                // signal for this error.
                if(s.contains("404")){
                    ToastUtils.show(mContext, "服务器错误");
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(webviews !=null){
            // Destroyed before unbind sets the field to null.
            webviews.destroy();
        }
        // Clearing the static handler stops later messages from reaching a page that has been
        // destroyed.
        hideHomeBarHanlder = null;
        // Also removes the back button's click listener; a second unbind would throw.
        unbinder.unbind();
    }
}
