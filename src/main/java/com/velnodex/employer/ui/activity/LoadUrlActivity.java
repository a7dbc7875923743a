/*
 * Shows a web page in a BaseX5WebView whose address and header text depend on the "loadurl" and
 * "comefrom" intent extras. onCreate binds the views and configures the web view in initview.
 * getIntentData then uses comefrom to pick which type query to append and which title to show. The
 * title field, shared by getIntentData, onViewClicked and onPageFinished, decides whether the
 * page's own title may replace the header. Pressing the back image finishes the activity, and
 * onDestroy destroys the web view.
 */
package com.velnodex.employer.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseActivity;
import com.velnodex.employer.base.BaseX5WebView;
import com.velnodex.employer.utils.LogUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LoadUrlActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(2131231726)
    ImageView titleBack;
    @BindView(2131231734)
    TextView titleText;
    @BindView(R.id.webviews)
    BaseX5WebView webviews;
    @BindView(R.id.btn_text)
    TextView btnText;
    @BindView(R.id.liner)
    LinearLayout liner;
    @BindView(R.id.all_linear)
    LinearLayout allLinear;
    private String loadUrl;
    private String title;
    /**
     * Read only when the extras contain "comefrom". Otherwise it stays 0 and no page is loaded.
     */
    private int comefrom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadurl);
        ButterKnife.bind(this);
        initview();
        getIntentData();
    }

    @OnClick({2131231726, R.id.btn_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131231726:
                // Finishes without starting another screen, so the user returns to the activity
                // underneath.
                finish();
                break;
            case R.id.btn_text:
                break;
            default:
                break;
        }

        // Runs after every click, even after finish. It re-reads the "title" extra, replacing any
        // value getIntentData stored, and a non-empty value also becomes the header text.
        title = getIntent().getExtras().getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without this key nothing is loaded, even if "loadurl" is present.
            if (bundle.containsKey("comefrom")) {
                comefrom = bundle.getInt("comefrom");
                loadUrl = bundle.getString("loadurl");
                LogUtils.e("loadUrl", loadUrl);
                // Each case either passes the URL through unchanged or appends a fixed query. For
                // example, comefrom 2 with loadurl "a/page" loads "a/page?type=7". The appended
                // text starts with "?", so loadurl is expected to have no query of its own.
                switch (comefrom) {
                    case 1:
                        // Cases 1 and 20 store a fixed title in the field, which stops
                        // onPageFinished from replacing the header with the page's title.
                        title = "用户注册协议";
                        titleText.setText(title);
                        webviews.loadUrl(loadUrl + "?type=1");
                        break;
                    case 2:
                        webviews.loadUrl(loadUrl + "?type=7");
                        break;
                    case 3:
                        webviews.loadUrl(loadUrl + "?type=9");
                        break;
                    case 4:
                        webviews.loadUrl(loadUrl);
                        break;
                    case 5:
                        // Cases 5 and 6 set the header to this fixed text without storing a title.
                        // onPageFinished also leaves that text in place.
                        titleText.setText("雇吧");
                        webviews.loadUrl(loadUrl);
                        break;
                    case 6:
                        titleText.setText("雇吧");
                        webviews.loadUrl(loadUrl);
                        break;
                    case 7:
                        webviews.loadUrl(loadUrl + "?type=5");
                        break;
                    case 8:
                        webviews.loadUrl(loadUrl);
                        break;
                    case 9:
                        webviews.loadUrl(loadUrl + "?type=5");
                        break;
                    case 12:
                        webviews.loadUrl(loadUrl + "?type=12");
                        break;
                    case 13:
                        webviews.loadUrl(loadUrl);
                        break;
                    case 14:
                        webviews.loadUrl(loadUrl + "?type=13");
                        break;
                    case 15:
                        webviews.loadUrl(loadUrl + "?type=14");
                        break;
                    case 16:
                        webviews.loadUrl(loadUrl + "?type=15");
                        break;
                    case 20:
                        title = "隐私政策";
                        titleText.setText(title);
                        webviews.loadUrl(loadUrl + "?type=3");
                        break;
                    // Codes not listed, such as 0, 10, 11 or 17, load nothing and leave the page
                    // blank.
                    default:
                        break;
                }
            }
        }

    }

    private void initview() {
        webviews.getSettings().setDefaultTextEncodingName("utf-8");
        webviews.getSettings().setJavaScriptEnabled(true);
        webviews.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviews.getSettings().setDomStorageEnabled(false);
        webviews.getSettings().setDatabaseEnabled(false);
        webviews.getSettings().setAppCacheEnabled(false);
        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (webView != null) {
                    // The page title is used only when the title field is empty and the header is
                    // not the fixed text from cases 5 and 6. For example, comefrom 2 takes the
                    // page's title, while comefrom 1 keeps its fixed one.
                    if (!TextUtils.isEmpty(webView.getTitle()) && titleText != null)
                        if ((TextUtils.isEmpty(titleText.getText().toString()) || !titleText.getText().toString().equals("雇吧"))
                                && (TextUtils.isEmpty(title))
                                ) {
                            titleText.setText(webView.getTitle());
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

            public void onProgressChanged(WebView webView, int i) {
                Log.i("", "onProgressChanged:----------->" + i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

                Log.i("", "onReceivedTitle:title ------>" + s);

                // Any received title containing "404" is treated as a server error and shows a
                // centred toast.
                if (s.contains("404")) {
                    Toast toast = Toast.makeText(LoadUrlActivity.this, "服务器错误", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view after super.onDestroy, without stopping it or detaching it from
        // its parent first.
        super.onDestroy();
        if (webviews != null) {
            webviews.destroy();
        }
    }
}
