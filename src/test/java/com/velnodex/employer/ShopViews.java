package com.velnodex.employer;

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

/** Test support for the shop screens: a shown text found in a view tree, as the user would tap it; state put in the backend stand-in beforehand. */
final class ShopViews {
    private ShopViews() {
    }

    /** The nearest clickable view holding a TextView showing this text (or the TextView), or null. */
    static View tap(View root, String text) {
        View t = shown(root, text);
        View v = t;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v == null ? t : v;
    }

    /** The first TextView under root whose text is exactly this, or null. */
    static TextView shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView hit = shown(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Posts a form as this user (uid, uuid, platform plus key/value pairs) to the backend stand-in; fails unless result is 1. */
    static JSONObject post(LoginBean user, String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder("uid=" + user.getData().getId() + "&uuid=" + user.getData().getUuid() + "&platform=1");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append('&').append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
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
}
