package com.velnodex.employer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnodex.employer.bean.LoginBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Test support for the service-order jobs: service orders a user already has, made through the backend stand-in's own endpoints. */
final class JobsServiceSupport {
    private JobsServiceSupport() {
    }

    /** A cleaning order (CLEANING_PUTORDER, 2 hours) paid outside the app: in service. */
    static String cleaningOrderInService(LoginBean user) {
        long start = System.currentTimeMillis() / 1000 + 86400;
        JsonObject d = post("CLEANING_PUTORDER", user, "cateid", "1", "startdate", String.valueOf(start), "adres", "朝阳区望京街道",
                "deadres", "3号楼201", "duration", "2", "name", "王先生", "mobile", "13900000000");
        String id = d.get("id").getAsString();
        if (!AppRun.backend().markPaid(id)) throw new AssertionError("no payment for " + id);
        return id;
    }

    /** An aunt order (CHOICE_AUNT, then PAY_ORDER) paid outside the app: in service. */
    static String auntOrderInService(LoginBean user, String auntId) {
        JsonObject d = post("CHOICE_AUNT", user, "hid", auntId, "nid", "0");
        String id = d.get("id").getAsString();
        post("PAY_ORDER", user, "orderid", id, "paytype", "2", "scene", "1");
        if (!AppRun.backend().markPaid(id)) throw new AssertionError("no payment for " + id);
        return id;
    }

    static JsonObject post(String endpoint, LoginBean user, String... kv) {
        try {
            StringBuilder body = new StringBuilder("id=" + user.getData().getId() + "&uuid=" + user.getData().getUuid());
            for (int i = 0; i < kv.length; i += 2)
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.backend().url() + "/" + endpoint.toLowerCase()).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(buf);
            }
            JsonObject env = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
            if (env.get("result").getAsInt() != 1) throw new AssertionError(endpoint + ": " + env);
            return env.getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The order as the backend keeps it (ORDER_DETAIL). */
    static JsonObject orderDetail(LoginBean user, String orderId) {
        return post("ORDER_DETAIL", user, "orderid", orderId);
    }

    /** Clicks the row of a list (RecyclerView) whose view with this id shows this text. */
    static void clickRow(android.support.v7.widget.RecyclerView list, int id, String text) {
        AppRun.until(() -> row(list, id, text) != null);
        row(list, id, text).performClick();
        AppRun.until(() -> true);
    }

    /** Clicks the view clickId in the row of a list whose view textId shows this text. */
    static void clickRow(android.support.v7.widget.RecyclerView list, int textId, String text, int clickId) {
        AppRun.until(() -> row(list, textId, text) != null);
        android.view.View v = row(list, textId, text);
        while (v.getParent() != list) v = (android.view.View) v.getParent();
        v.findViewById(clickId).performClick();
        AppRun.until(() -> true);
    }

    static android.view.View row(android.support.v7.widget.RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View v = list.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        }
        return null;
    }

    /** A private field of a screen (ids it was given). */
    static Object field(Object target, String name) {
        try {
            for (Class<?> k = target.getClass(); k != null; k = k.getSuperclass()) {
                try {
                    java.lang.reflect.Field f = k.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(target);
                } catch (NoSuchFieldException ignored) {
                }
            }
            throw new AssertionError("no field " + name);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
