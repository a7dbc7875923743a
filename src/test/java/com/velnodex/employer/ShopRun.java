package com.velnodex.employer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Test support for the shop order jobs: orders put through the backend stand-in as the app puts them, and list rows. */
final class ShopRun {
    private ShopRun() {
    }

    /** Adds an address and puts a "buy now" order of one goods line (as MakeSureOrderActivity does); returns the order id. */
    static String putOrder(LoginBean user, String goodsId, String specs) throws Exception {
        Map<String, String> p = base(user);
        p.put("fullname", "张三");
        p.put("phone", "13912345678");
        p.put("address", "幸福路1号");
        p.put("province", "110000");
        p.put("city", "110100");
        p.put("county", "110105");
        p.put("area", "110105001");
        p.put("is_default", "1");
        post("shopping_manage", p);
        String addressId = post("shopping_address_collect", base(user)).getJSONArray("data").getJSONObject(0).getString("id");
        p = base(user);
        p.put("goods", "[{\"goods_id\":\"" + goodsId + "\",\"sum\":\"1\",\"goods_specs\":\"" + specs + "\"}]");
        p.put("logistics_price", "0.0");
        p.put("address_id", addressId);
        return post("shopping_goods_put_order", p).getJSONObject("data").getString("id");
    }

    static Map<String, String> base(LoginBean user) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("uid", user.getData().getId());
        p.put("uuid", user.getData().getUuid());
        p.put("platform", "1");
        return p;
    }

    /** Posts a form to the backend stand-in; returns the envelope (fails unless result is 1). */
    static JSONObject post(String path, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.backend().url() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bo);
        }
        JSONObject env = new JSONObject(new String(bo.toByteArray(), StandardCharsets.UTF_8));
        if (env.getInt("result") != 1) throw new AssertionError(path + ": " + env);
        return env;
    }

    /** The bound rows of a RecyclerView (laid out here, as a frame would). */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1));
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first descendant (or root) of the given type. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
