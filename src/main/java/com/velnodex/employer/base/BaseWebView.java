package com.velnodex.employer.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The system WebView as used from layouts; callers set its settings and clients. */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
