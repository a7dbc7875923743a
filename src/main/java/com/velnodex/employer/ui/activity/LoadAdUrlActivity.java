/*
 * Shows the page whose address arrives in the "loadurl" intent extra inside a BaseX5WebView, and
 * returns to MainActivity when the user leaves. onCreate binds the views, configures the web view
 * in initview, and then loads the URL in getIntentData, so the settings and clients are in place
 * before the first request. Once a page finishes loading, its title replaces the header text. A
 * title containing "404" raises a centred toast. onDestroy stops, detaches and destroys the web
 * view.
 */
package com.velnodex.employer.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.velnodex.employer.ui.MainActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class LoadAdUrlActivity extends BaseActivity {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Bound by a literal id rather than an R constant. The same number appears in onViewClicked
     * and in the binding class, so all three must stay in sync.
     */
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


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadurl);
        ButterKnife.bind(this);
        initview();
        // Must run after initview so the URL loads with the client and settings already applied.
        getIntentData();
    }

    @OnClick({2131231726, R.id.btn_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Starts MainActivity before finishing, so the user lands on the main screen whatever
            // launched this one.
            case 2131231726:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            // The button click is received but does nothing.
            case R.id.btn_text:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not only back. Returning false reports the event as not handled.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops loading and removes the web view from its parent before destroying it.
        if (webviews != null) {
            webviews.stopLoading();
            if (webviews.getParent() instanceof ViewGroup) {
                ((ViewGroup) webviews.getParent()).removeView(webviews);
            }
            webviews.destroy();
        }
        super.onDestroy();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        loadUrl = bundle.getString("loadurl");
        // Loads the URL exactly as given, with no query appended.
        webviews.loadUrl(loadUrl);
    }

    private void initview() {
        webviews.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript is on, while DOM storage, database and app cache are off and the cache mode
        // is LOAD_NO_CACHE. Each visit therefore fetches fresh content and keeps no web storage.
        webviews.getSettings().setJavaScriptEnabled(true);
        // Fully transparent, so the layout behind shows through until the page paints.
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
                    // Only a non-empty page title replaces the header. titleText is null-checked
                    // because unbind sets it to null.
                    if (!TextUtils.isEmpty(webView.getTitle()) && titleText != null) {
                        titleText.setText(webView.getTitle());
                    }

                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // Logs the error code and description from the older error callback; the
                // request-based overload below only calls the superclass.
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

                // Detects a server error from the title text alone: any title containing "404",
                // such as "404 Not Found", shows the toast.
                if (s.contains("404")) {
                    Toast toast = Toast.makeText(LoadAdUrlActivity.this, "服务器错误", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        });
    }
}
