/*
 * Shows the help pages in an X5 WebView loaded from UrlAddress.HELPS with platform=1, with back,
 * retry and call-support controls. Back presses are negotiated with the page: while online and
 * while onback is 1, onBackPressedSupport consumes the press and posts message 1 to the static
 * handler, which runs the page's helps.back(). The page answers through the AndroidWebView bridge,
 * where backNative with a code above 1 posts that message again, and any other code sets onback to
 * 2 and repeats the back press so it closes normally. Links on the help host open in place; all
 * others open in LoadUrlActivity.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velnodex.employer.AppContext;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.base.BaseX5WebView;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.PhoneUtils;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class HelpFragment extends BaseFragment {

    @BindView(R.id.webviews)
    BaseX5WebView webviews;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.contact_customer_text)
    TextView contactCustomerText;
    @BindView(R.id.retry_text)
    TextView retryText;
    @BindView(R.id.network_isnull_linear)
    LinearLayout networkIsnullLinear;
    Unbinder unbinder;
    /**
     * Static so the bridge can reach it by class name. It is created in onViewCreated on the main
     * thread, so helps.back() always runs on the UI thread, and it stays null until a view has
     * been created.
     */
    public static Handler hideHomeBarHanlder;
    /**
     * A value of 1 routes back presses to the page script. backNative sets 2 once the page reports
     * it cannot go further back, after which presses close normally. Nothing sets it back to 1.
     */
    private int onback = 1;
    private String msgidStr;

    public static HelpFragment newInstance() {
        Bundle args = new Bundle();
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholder view is sized to the real status bar height so the title bar sits below
        // it.
        View statusBarView = getView().findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        initview();
        initJs();
        hideHomeBarHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Messages may arrive after unbind has nulled webviews, hence the check.
                        if (webviews != null) {
                            webviews.loadUrl("javascript:helps.back()");
                        }
                        break;
                }
            }
        };
    }

    @OnClick({R.id.title_back, R.id.contact_customer_text, R.id.retry_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.retry_text:
                // Retry reloads the same address as initview; onPageFinished then chooses between
                // showing the page and showing the offline panel.
                webviews.loadUrl(UrlAddress.HELPS + "?platform=1");
                LogUtils.e("urls", UrlAddress.HELPS + "?platform=1");
                break;
            case R.id.contact_customer_text:
                MobclickAgent.onEvent(mContext, "lxkefu_1");
                showPhoneDialog();
                break;
        }
    }

    /**
     * 打电话
     */
    private void showPhoneDialog() {
        // The confirm button dials the same number that is shown as the message.
        new DialogUtils(mContext).builder()
                .setTitle("拨打电话")
                .setMsg("4001234567")
                .setMakesureButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhoneUtils.callPhone(mContext, "4001234567");
                    }
                }).setCancleButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    @SuppressLint("JavascriptInterface")
    private void initJs() {
        // Pages reach the bridge under the name AndroidWebView.
        webviews.addJavascriptInterface(new HelpFragment.JavascriptInterface(mContext), "AndroidWebView");
    }

    private class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void openUrlNative(String name, String url) {
            Intent intent = new Intent(mContext, LoadUrlActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("comefrom", 4);
            bundle.putString("loadurl", url);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @android.webkit.JavascriptInterface
        public void backNative(int code) {
            LogUtils.e("回退", code + "");
            // A code above 1 asks the page to step back again through the handler, which moves the
            // call to the main thread; a code of 1 or less means the page is done, and the
            // fragment itself goes back.
            if (code > 1) {
                HelpFragment.hideHomeBarHanlder.sendEmptyMessage(1);
            } else {
                // The bridge calls in on a background thread; the back press runs on the UI thread.
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Setting onback first makes the nested onBackPressedSupport call fall
                        // through to the default handling instead of asking the page again.
                        onback = 2;
                        _mActivity.onBackPressed();
                    }
                });
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Offline, the page is not asked and the press gets the default handling; online, presses
        // are consumed and sent to the page until onback becomes 2.
        if (!NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
            return super.onBackPressedSupport();
        } else if (onback == 1) {
            hideHomeBarHanlder.sendEmptyMessage(1);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    private void initview() {
        webviews.getSettings().setDefaultTextEncodingName("utf-8");
        webviews.getSettings().setJavaScriptEnabled(true);
        webviews.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // no cache
        webviews.getSettings().setCacheMode(2);
        webviews.getSettings().setDomStorageEnabled(false);
        webviews.getSettings().setDatabaseEnabled(false);
        webviews.getSettings().setAppCacheEnabled(false);
        webviews.loadUrl(UrlAddress.HELPS + "?platform=1");
        LogUtils.e("urls", UrlAddress.HELPS + "?platform=1");
        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isHelpPage(url)) {
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(mContext, LoadUrlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("comefrom", 4);
                    bundle.putString("loadurl", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Both fields are checked because this callback can fire after unbind has nulled
                // them; an empty page title leaves the current title in place.
                if (titleText != null) {
                    if (!TextUtils.isEmpty(view.getTitle())) {
                        titleText.setText(view.getTitle());
                    }
                }
                if (webviews != null && networkIsnullLinear != null) {
                    // Connectivity is checked when the load ends: offline, the web view is
                    // replaced by the network_isnull_linear panel, whose retry text reloads the
                    // page.
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        webviews.setVisibility(View.GONE);
                        networkIsnullLinear.setVisibility(View.VISIBLE);
                    } else {
                        webviews.setVisibility(View.VISIBLE);
                        networkIsnullLinear.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                Log.i("qqq", "onReceivedError: ------->errorCode" + i + ":" + s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);

            }

        });
        webviews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("", "onProgressChanged:----------->" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.i("", "onReceivedTitle:title ------>" + s);
                // Any title containing 404, for example "Error 404", shows a server-error toast;
                // the page itself stays loaded.
                if (s.contains("404")) {
                    ToastUtils.show(mContext, "服务器错误");
                }
            }
        });
    }

    private boolean isHelpPage(String url) {
        // Only the hosts are compared, ignoring case. A URL with the same host and any path,
        // scheme or port counts as a help page; an empty url, or a HELPS address without a host,
        // never does.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(UrlAddress.HELPS).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // destroy runs before unbind because unbind nulls webviews.
        webviews.destroy();
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The id fetched on becoming visible is handed back on becoming invisible, so the two
        // calls are paired under the same fixed key; an empty id skips the log.
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79aff75328d02039000037");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79aff75328d02039000037", msgidStr);
        }
    }

}
