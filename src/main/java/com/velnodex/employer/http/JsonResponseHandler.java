package com.velnodex.employer.http;

import com.velnodex.employer.utils.LogUtils;

/**
 * Callbacks of HttpUtils, always called on the main thread. Subclasses override both and call
 * super first.
 */
public class JsonResponseHandler {

    /** The response body (never null) of an HTTP 2xx answer. */
    public void onSuccess(int statusCode, String content) {
        LogUtils.i("JsonResponseHandler", statusCode + " " + content);
    }

    /** Network error or a non-2xx answer. */
    public void onFailure(Throwable error) {
        LogUtils.e("JsonResponseHandler", error == null ? "failure" : String.valueOf(error.getMessage()));
    }
}
