/*
 * Shows the launch screen, sends two requests and starts a 1.5-second timer that decides where to
 * go next. One request asks the app-init endpoint whether the local data cache may be used and
 * whether its version changed. It sets AppConfig.APP_CACHE_ENABLE and clears the named cache when
 * needed. The other request fetches launch ad data into mAdBean. When the timer fires, a first
 * launch opens MainActivity with GuidepageActivity on top; otherwise an ad with both a type and a
 * picture opens AdActivity, and anything else opens MainActivity.
 */
package com.velnodex.employer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseLoadingActivity;
import com.velnodex.employer.bean.AdBean;
import com.velnodex.employer.bean.AppInitBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.utils.ACache;
import com.velnodex.employer.utils.GsonUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class LoadingActivity extends BaseLoadingActivity {
    /**
     * Delay in milliseconds before the runnable posted in skip decides where to go.
     */
    Integer time = 1500;
    /**
     * Created in skip; onDestroy dereferences it, so skip must have run in onCreate before the
     * activity is destroyed.
     */
    Handler handler;
    /**
     * Stays null until the ad request succeeds; if the timer fires first, skip treats it as no ad.
     */
    private AdBean mAdBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        getCacheVersion();
        getAdData();
        skip();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.WHITE)
                .init();
        // Cache use starts disabled; the init success callback turns it on for a status of
        // SUCCESS_CODE with result 1.
        AppConfig.APP_CACHE_ENABLE = false;

    }


    void skip() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // isFirst defaults to true when absent, so a fresh install takes this branch;
                // nothing in this class writes it.
                if (HelpUtils.getConfigBooleanPreference(LoadingActivity.this, "isFirst", true)) {
                    // startActivities stacks the intents in order, so GuidepageActivity is shown
                    // on top and backing out of it lands on MainActivity.
                    Intent[] intents = {new Intent(LoadingActivity.this, MainActivity.class), new Intent(LoadingActivity.this, GuidepageActivity.class)};
                    startActivities(intents);
                    finish();
                } else {
                    // An ad needs data, a non-empty type and a non-empty picture; missing any of
                    // them falls back to MainActivity. Example: a type with an empty pic opens
                    // MainActivity.
                    if (mAdBean != null && mAdBean.getData() != null) {
                        if (!TextUtils.isEmpty(mAdBean.getData().getType())) {
                            if (!TextUtils.isEmpty(mAdBean.getData().getPic())) {
                                Intent intent = new Intent(LoadingActivity.this, AdActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("data", mAdBean.getData());
                                intent.putExtras(mBundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    // Finishing removes the launch screen so back does not return to it.
                    finish();
                }
            }
        }, time);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending skip runnable; without this it could start activities after this
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getCacheVersion() {
        HashMap<String, String> mHashMap = new HashMap<>();
        ACache cache = ACache.get(this);
        String cacheVersion = cache.getAsString("cacheVersion");
        // With no stored version the request goes out without cacheVersion.
        if (!TextUtils.isEmpty(cacheVersion)) {
            mHashMap.put("cacheVersion", cacheVersion);
        }
       mHashMap.put("platform", "1");
       // sign is added last, so the map passed to getSign holds every other parameter.
       mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.i("app缓存版本", mHashMap.toString());
        HttpUtils.post(this, UrlAddress.APP_INIT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.i("app缓存版本", response);
                AppInitBean mBean = GsonUtils.getInstance().parseJson(response,AppInitBean.class);
                // On success with result 1, the stored version is replaced and the named cache
                // cleared only when the server sets updateCache. Any other status or result, or a
                // network failure, disables the cache and clears it.
                if (mBean.getStatus() == UrlAddress.SUCCESS_CODE && mBean.getResult() == 1) {
                    AppConfig.APP_CACHE_ENABLE = true;
                    if (mBean.getData().isUpdateCache()) {
                        ACache.get(getApplication()).put("cacheVersion", mBean.getData().getCacheVersion());
                        clearData();
                    }
                } else {

                    AppConfig.APP_CACHE_ENABLE = false;
                    clearData();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                AppConfig.APP_CACHE_ENABLE = false;
                clearData();
            }
        });
    }
    private void clearData() {
        // Clears the cache opened under AppConfig.APP_CACHE_NAME, while cacheVersion is read and
        // written through ACache.get without a name.
        ACache cache = ACache.get(getApplicationContext(), AppConfig.APP_CACHE_NAME);
        cache.clear();
    }

    private void getAdData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("platform", "1");
        // Uses the saved cityadid when present, otherwise city 1.
        if (!TextUtils.isEmpty(HelpUtils.getString(this, "cityadid"))) {
            mHashMap.put("cityid", HelpUtils.getString(this, "cityadid"));
        } else {
            mHashMap.put("cityid", "1");
        }
        //获取屏幕宽高
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = mWindowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes the system bar areas, giving the full display resolution.
        mDisplay.getRealMetrics(dm);
        double x = dm.widthPixels;
        double y = dm.heightPixels;

        //屏幕宽高比
        DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        // Example: 1080 by 2340 gives 0.4615..., formatted to three decimals as 0.462; the US
        // symbols keep a dot as the separator whatever the device locale.
        String ratio = df.format(x / y);
        mHashMap.put("ratio", ratio);

        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_获取APP启动广告数据", mHashMap.toString());
        HttpUtils.post(this, UrlAddress.GET_STARTDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                LogUtils.e("content_获取APP启动广告数据接口", response.toString());
                // Set only on success; a failure leaves mAdBean null, and skip then opens
                // MainActivity.
                mAdBean = new Gson().fromJson(response.toString(), AdBean.class);
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

}
