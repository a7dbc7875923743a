/*
 * Sends the app's backend calls over HTTP: post() builds a form body and upload() builds a
 * multipart body, and both pass it to enqueue(), which runs the request on OkHttp's threads. Each
 * result goes through deliverSuccess or deliverFailure, which post it to the main looper, so the
 * handler's callbacks always run on the UI thread. A form post can also be answered from an
 * ACache: the lookup happens before any network use, and the cache is only written after a
 * successful response whose JSON envelope reports success. One OkHttpClient, created on first use,
 * is shared by every request.
 */
package com.velnodex.employer.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnodex.employer.AppContext;
import com.velnodex.employer.bean.PicBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.data.Constants;
import com.velnodex.employer.utils.ACache;
import com.velnodex.employer.utils.LogUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form POSTs and multipart uploads to the backend (OkHttp); callbacks run on the main thread.
 */
public class HttpUtils {

    /**
     * Created lazily by client() and then reused, so all requests share one connection pool and
     * one set of timeouts.
     */
    private static OkHttpClient sClient;
    /**
     * Bound to the main looper, so a Runnable posted here runs on the UI thread whatever thread
     * posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads making their first call at the same time still build only
     * one client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    /**
     * POSTs params as application/x-www-form-urlencoded. If params holds AppConfig.CACHE_ENABLE_KEY
     * the key is not sent, and while AppConfig.APP_CACHE_ENABLE is set a cached successful body is
     * answered instead of a request, and a fresh successful body is cached.
     */
    public static void post(Context context, String url, HashMap<String, String> params, JsonResponseHandler handler) {
        // A TreeMap keeps the keys sorted, so the same parameters always give the same cache key
        // whatever the HashMap's order: {b=2, a=1} prints as "{a=1, b=2}". A TreeMap with natural
        // ordering also rejects a null key, which is why null keys are skipped below.
        Map<String, String> send = new TreeMap<>();
        boolean cacheable = false;
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (AppConfig.CACHE_ENABLE_KEY.equals(e.getKey())) {
                    // Only the exact string "true" turns caching on. "TRUE", "1" or null leave it
                    // off, and the flag itself is never sent to the server.
                    cacheable = "true".equals(e.getValue());
                } else if (e.getKey() != null) {
                    // A null value is sent as the four-letter text "null", because String.valueOf
                    // turns null into that string.
                    send.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        ACache cache = null;
        String cacheKey = null;
        if (cacheable && AppConfig.APP_CACHE_ENABLE) {
            // Falls back to the application context when the caller passes none. If neither
            // exists, the request goes out without any caching.
            Context ctx = context != null ? context : AppContext.getContext();
            if (ctx != null) {
                cache = ACache.get(ctx, AppConfig.APP_CACHE_NAME);
                // For example, url ".../get_cate" with params {cityid=5} gives the key
                // ".../get_cate?{cityid=5}", so a different value or an extra parameter is stored
                // as a separate entry.
                cacheKey = url + "?" + send.toString();
                String cached = cache.getAsString(cacheKey);
                if (cached != null) {
                    LogUtils.i("HttpUtils", "cache " + url);
                    // A cache hit is reported as HTTP 200 and no request is made, so the handler
                    // cannot tell a cached answer from a fresh one.
                    deliverSuccess(handler, 200, cached);
                    return;
                }
            }
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : send.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        // cache and cacheKey stay null unless caching was on and a context was found, and enqueue
        // writes nothing when cache is null.
        enqueue(request(url, form.build()), handler, cache, cacheKey);
    }

    /** The images were already sent with uploadFile (their URLs are in params), so imgs adds nothing. */
    public static void post(Context context, String url, HashMap<String, String> params, ArrayList<PicBean> imgs,
                            JsonResponseHandler handler) {
        // The imgs list is dropped here. Only params reach the server.
        post(context, url, params, handler);
    }

    /** multipart/form-data: the file under fileField plus the text params. */
    public static void uploadFile(String url, String fileField, File file, HashMap<String, String> params,
                                  JsonResponseHandler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The cache flag is removed from the upload as well. Uploads are never cached,
                // because enqueue gets a null cache below.
                if (e.getKey() != null && !AppConfig.CACHE_ENABLE_KEY.equals(e.getKey())) {
                    body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        if (file != null) {
            // The part's filename is the file's own name, and its content type comes from mimeOf.
            // For example "a.PNG" is sent as image/png.
            body.addFormDataPart(fileField, file.getName(),
                    RequestBody.create(MediaType.parse(mimeOf(file.getName())), file));
        }
        enqueue(request(url, body.build()), handler, null, null);
    }

    private static String mimeOf(String name) {
        // Lower-casing first makes the extension check case-insensitive. Any extension other than
        // png, jpg or jpeg becomes the generic binary type.
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static Request request(String url, RequestBody body) {
        Request.Builder b = new Request.Builder().url(url).post(body);
        try {
            // If building the agent string throws a RuntimeException, no User-Agent header is set
            // and OkHttp uses its own default.
            b.header("User-Agent", Constants.INSTANCE.getUSER_AGENT_TAG());
        } catch (RuntimeException ignored) {
            // no version name yet: keep OkHttp's agent
        }
        return b.build();
    }

    private static void enqueue(Request request, final JsonResponseHandler handler, final ACache cache,
                                final String cacheKey) {
        LogUtils.i("HttpUtils", "POST " + request.url());
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(handler, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status is checked. body().string() can be read
                    // only once, so this value is the one that gets cached and delivered.
                    String body = response.body() == null ? "" : response.body().string();
                    // A non-2xx reply, for example 500, becomes an IOException with the text "HTTP
                    // 500". The body that was read is discarded and nothing is cached.
                    if (!response.isSuccessful()) {
                        deliverFailure(handler, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Only an envelope that isOk accepts is cached, so error answers are fetched
                    // fresh on the next call.
                    if (cache != null && isOk(body)) {
                        cache.put(cacheKey, body);
                    }
                    deliverSuccess(handler, response.code(), body);
                } catch (IOException e) {
                    deliverFailure(handler, e);
                } finally {
                    // The response is closed in finally on every path, including early returns and
                    // read errors, which frees the connection for reuse.
                    response.close();
                }
            }
        });
    }

    private static boolean isOk(String body) {
        try {
            JSONObject o = new JSONObject(body);
            // optInt returns 0 for a missing or non-numeric field. The check passes only when
            // status is exactly SUCCESS_CODE and result is 1, for example
            // {"status":200,"result":1}. Text that is not JSON throws and counts as not OK.
            return o.optInt("status") == UrlAddress.SUCCESS_CODE && o.optInt("result") == 1;
        } catch (Exception e) {
            return false;
        }
    }

    private static void deliverSuccess(final JsonResponseHandler handler, final int code, final String body) {
        // With a null handler the result is dropped, but the request itself still ran and may
        // still have been cached.
        if (handler == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(code, body);
            }
        });
    }

    private static void deliverFailure(final JsonResponseHandler handler, final Throwable error) {
        // Network errors, non-2xx answers and body read errors all arrive here, and each calls
        // onFailure once on the main thread.
        if (handler == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(error);
            }
        });
    }
}
