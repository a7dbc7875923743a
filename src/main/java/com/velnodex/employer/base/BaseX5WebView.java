package com.velnodex.employer.base;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The X5 WebView as used from layouts (it wraps the system WebView when no X5 core is
 * installed); callers set its settings and clients.
 */
public class BaseX5WebView extends WebView {

    public BaseX5WebView(Context context) {
        super(context);
    }

    public BaseX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the user logs in while this page is shown. */
    public interface LoginListener {
        void onLogin();
    }

    private LoginListener loginListener;

    /** The app posts "isLogin" on EventBus once a login is stored; the listener hears it here. */
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if ("isLogin".equals(event) && loginListener != null) {
            loginListener.onLogin();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
