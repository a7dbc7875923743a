package com.velnodex.employer.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velnodex.employer.bean.LoginBean;

/**
 * App-wide settings and the logged-in user (kept as Gson JSON in SharedPreferences).
 */
public class AppConfig {
    /** Posted on EventBus after a login; MainFragment sets the tab that asked for the login. */
    public static String ISLOGIN = "FIRST";
    /** Set by APP_INIT: answers of cacheable requests may come from the response cache. */
    public static boolean APP_CACHE_ENABLE = false;
    /** ACache name of the response cache. */
    public static final String APP_CACHE_NAME = "app_http_cache";
    /** Request-map key ("true") that marks a request as cacheable; HttpUtils does not send it. */
    public static final String CACHE_ENABLE_KEY = "app_cache_enable";
    /** Page size ("limit") of list requests. */
    public static String pageSize = "10";
    /** Show the NewbieGuide pages every time (debugging). */
    public static boolean guideDubug = false;

    private static final String PREFS = "app_config";
    private static final String KEY_USER = "user";
    private static AppConfig sInstance;

    private final SharedPreferences prefs;

    private AppConfig(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppConfig getAppConfig(Context context) {
        if (sInstance == null) {
            sInstance = new AppConfig(context);
        }
        return sInstance;
    }

    /** The stored user, or null when nobody is logged in. */
    public LoginBean getUser() {
        String json = prefs.getString(KEY_USER, null);
        try {
            return json == null ? null : new Gson().fromJson(json, LoginBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Stores the user; null clears it. */
    public void setUser(LoginBean bean) {
        if (bean == null) {
            prefs.edit().remove(KEY_USER).apply();
        } else {
            prefs.edit().putString(KEY_USER, new Gson().toJson(bean)).apply();
        }
    }
}
