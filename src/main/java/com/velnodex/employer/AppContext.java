package com.velnodex.employer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

/**
 * The Application. Keeps the app context and the foreground activity for code that has no other.
 */
public class AppContext extends Application {
    public static AppContext sAppContext;
    public static Context mContext;
    /** Whether every city is open for service (set from the home data). */
    public static boolean isAllOpendCity;
    /** True until the home tab ran its first-start checks (update, notifications). */
    public static boolean isFirstIn = true;
    /** Name of the selected bottom tab: FIRST, SECOND, THIRD or FOURTH. */
    public static String mainPositonStr = "FIRST";

    private Context currentContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = this;
        mContext = this;
        JPushInterface.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentContext = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentContext == activity) {
                    currentContext = null;
                }
            }
        });
    }

    public static Context getContext() {
        return mContext;
    }

    /** The activity in the foreground (null before the first one resumes). */
    public Context getCurrentContext() {
        return currentContext;
    }

    public void setCurrentContext(Context context) {
        currentContext = context;
    }
}
