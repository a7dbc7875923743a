package com.velnodex.employer.base;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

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
}
