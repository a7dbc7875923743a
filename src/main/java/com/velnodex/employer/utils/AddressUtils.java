/*
 * Loads the region table and answers lookups from two maps built by parse: NAMES from id to name,
 * and CHILDREN from parent id to its child entries. load first tries the cached JSON in ACache,
 * and only if that does not parse does it post to the backend, queuing callers in WAITING and
 * using loading so that callers arriving during a request share it. After the response, a table
 * that parses is written back to the cache, and done runs every queued callback, which then reads
 * the maps or reports failure when loaded is still false.
 */
package com.velnodex.employer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velnodex.employer.AppContext;
import com.velnodex.employer.bean.AddressBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.listener.AddressCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The region table (province, city, county, street) from UrlAddress.GET_AREA_DATA, kept in memory
 * and in ACache: data = [{id, name, pid}], provinces have pid "0".
 */
public class AddressUtils {
    private static final String CACHE_KEY = "area_data";
    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Map<String, List<AddressBean.DataBean>> CHILDREN = new HashMap<>();
    /**
     * Set true only by a successful parse and never reset, so once the table is loaded, load and
     * getArea stop consulting the cache or the network.
     */
    private static boolean loaded;
    /**
     * Callbacks that arrived before the table was ready; done runs them and empties the list.
     */
    private static final List<Runnable> WAITING = new ArrayList<>();
    /**
     * True while a request is in flight, so a second load only queues its callback.
     */
    private static boolean loading;

    /** Loads the table (from the cache, else from the backend). */
    public static void initAddressJson() {
        load(null);
    }

    /**
     * level "2": the provinces (parentId unused); "1": the children of parentId. Answers on the
     * main thread.
     */
    public static void requestAddress(final String level, final String parentId, final AddressCallBack callBack) {
        load(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    callBack.faild("地区数据获取失败");
                    return;
                }
                // Level "2" maps to pid "0", the provinces; any other level looks up the children
                // of parentId, and String.valueOf turns a null parentId into the key "null".
                String pid = "2".equals(level) ? "0" : String.valueOf(parentId);
                List<AddressBean.DataBean> list = CHILDREN.get(pid);
                // A copy is handed out so the caller can change its list without touching
                // CHILDREN, and an unknown parent gives an empty list rather than null.
                callBack.success(list == null ? new ArrayList<AddressBean.DataBean>() : new ArrayList<>(list));
            }
        });
    }

    /** Names of the four region ids joined, e.g. "广东省深圳市南山区粤海街道" (unknown ids are skipped). */
    public static String getArea(String provinceId, String cityId, String countyId, String areaId) {
        // Unlike load, this never goes to the network: if the cache holds no valid table, every id
        // stays unknown and the result is "".
        if (!loaded) {
            Context ctx = AppContext.getContext();
            if (ctx != null) parse(ACache.get(ctx).getAsString(CACHE_KEY));
        }
        StringBuilder sb = new StringBuilder();
        // Each id is looked up on its own; for example, with only the province and city known, the
        // result is those two names joined with nothing between them.
        for (String id : new String[]{provinceId, cityId, countyId, areaId}) {
            String name = id == null ? null : NAMES.get(id);
            if (name != null) sb.append(name);
        }
        return sb.toString();
    }

    private static void load(final Runnable then) {
        if (!loaded) {
            Context ctx = AppContext.getContext();
            if (ctx != null) parse(ACache.get(ctx).getAsString(CACHE_KEY));
        }
        // When the table is available, the callback is posted to the main looper instead of being
        // run inline.
        if (loaded) {
            if (then != null) new Handler(Looper.getMainLooper()).post(then);
            return;
        }
        // Queued before the loading check, so a caller arriving during a request is answered when
        // that request ends.
        if (then != null) WAITING.add(then);
        if (loading) return;
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        // The sign is computed over the map after platform is added and before sign itself is put
        // in.
        params.put("platform", "1");
        params.put("sign", SignUtil.getInstance().getSign(params));
        HttpUtils.post(AppContext.getContext(), UrlAddress.GET_AREA_DATA, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // Only a response that parses is cached, so a failed or malformed answer does not
                // replace the stored table.
                if (parse(content)) {
                    Context ctx = AppContext.getContext();
                    if (ctx != null) ACache.get(ctx).put(CACHE_KEY, content);
                }
                done();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // On failure loaded stays false, so each queued requestAddress callback reports
                // failure, and a later load tries again because done resets loading.
                done();
            }
        });
    }

    private static void done() {
        loading = false;
        // Copy, then clear, before running, so a callback that calls load again queues into the
        // emptied WAITING rather than the list being iterated.
        List<Runnable> list = new ArrayList<>(WAITING);
        WAITING.clear();
        for (Runnable r : list) r.run();
    }

    private static boolean parse(String json) {
        if (json == null) return false;
        try {
            JSONObject o = new JSONObject(json);
            // status must equal UrlAddress.SUCCESS_CODE and result must be 1; otherwise the method
            // returns before the existing maps are cleared.
            if (o.optInt("status") != UrlAddress.SUCCESS_CODE || o.optInt("result") != 1) return false;
            JSONArray data = o.getJSONArray("data");
            // Old entries are dropped before refilling, so a reload replaces the whole table.
            NAMES.clear();
            CHILDREN.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String id = item.optString("id");
                String name = item.optString("name");
                // An item without pid is filed under "0" and therefore listed among the provinces.
                String pid = item.optString("pid", "0");
                // A repeated id overwrites its name, while its parent's children list gets a
                // second entry.
                NAMES.put(id, name);
                List<AddressBean.DataBean> children = CHILDREN.get(pid);
                if (children == null) {
                    children = new ArrayList<>();
                    CHILDREN.put(pid, children);
                }
                children.add(new AddressBean.DataBean(id, name));
            }
            loaded = true;
            return true;
        } catch (Exception e) {
            LogUtils.e("AddressUtils", e.getMessage());
            return false;
        }
    }
}
