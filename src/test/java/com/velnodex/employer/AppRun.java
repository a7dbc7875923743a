package com.velnodex.employer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.velnodex.employer.backend.Backend;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.LoginActivity;
import com.velnodex.employer.utils.HelpUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Test support: the backend stand-in (on the port surefire's employer.backend gives), and the main looper run while requests answer. */
public final class AppRun {
    private AppRun() {
    }

    public static Backend backend() {
        return Backend.start();
    }

    /** Logs in through LoginActivity with the SMS code the backend stand-in made; returns the stored user. */
    public static LoginBean login(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        String earlier = backend().smsCode(phone);
        login.findViewById(R.id.code_get_text).performClick();
        until(() -> backend().smsCode(phone) != null && !backend().smsCode(phone).equals(earlier));
        ((EditText) login.findViewById(R.id.phonecode_edit)).setText(backend().smsCode(phone));
        // The login button ignores a tap within 800 ms of the last one (StringUtils.isClickAllowed).
        for (int i = 0; i < 10; i++) {
            login.findViewById(R.id.login_text).performClick();
            if (until(() -> HelpUtils.getConfigBooleanPreference(app, "isLogin", false), 1000)) break;
        }
        until(() -> HelpUtils.getConfigBooleanPreference(app, "isLogin", false));
        return AppConfig.getAppConfig(app).getUser();
    }

    /** Runs the main looper (no clock change) until done holds; fails after 10 s. */
    public static void until(BooleanSupplier done) {
        if (!until(done, 10_000)) throw new AssertionError("timed out waiting");
    }

    /** Runs the main looper (no clock change) until done holds or ms of real time pass. */
    public static boolean until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock by ms, running what falls due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The form a shop endpoint takes from this user: uid, uuid, platform=1, then the key/value pairs. */
    public static Map<String, String> shopForm(LoginBean user, String... kv) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("uid", user.getData().getId());
        form.put("uuid", user.getData().getUuid());
        form.put("platform", "1");
        return withPairs(form, kv);
    }

    /** The form a service endpoint takes from this user: id, uuid, then the key/value pairs. */
    public static Map<String, String> serviceForm(LoginBean user, String... kv) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("id", user.getData().getId());
        form.put("uuid", user.getData().getUuid());
        return withPairs(form, kv);
    }

    private static Map<String, String> withPairs(Map<String, String> form, String... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) form.put(kv[i], kv[i + 1]);
        return form;
    }

    /** Posts a form to the backend stand-in; returns the envelope (fails unless result is 1). */
    public static JSONObject post(String path, Map<String, String> form) {
        try {
            return new JSONObject(postForm(path, form));
        } catch (JSONException e) {
            throw new AssertionError(path + ": " + e);
        }
    }

    /** Posts a form to the backend stand-in; returns the envelope as sent (fails unless result is 1). */
    public static String postForm(String path, Map<String, String> form) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> e : form.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(backend().url() + "/" + path).openConnection();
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
            String reply = new String(bo.toByteArray(), StandardCharsets.UTF_8);
            if (new JSONObject(reply).getInt("result") != 1) throw new AssertionError(path + ": " + reply);
            return reply;
        } catch (IOException | JSONException e) {
            throw new AssertionError(path + ": " + e, e);
        }
    }

    /** A private field of target (declared on its class or a superclass), read by reflection. */
    public static Object field(Object target, String name) {
        try {
            for (Class<?> k = target.getClass(); k != null; k = k.getSuperclass()) {
                try {
                    Field f = k.getDeclaredField(name);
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

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(MainFragment mainFragment, Class<T> type) {
        AppRun.until(() -> type.isInstance(mainFragment.getTopFragment()) && ((Fragment) mainFragment.getTopFragment()).getView() != null);
        return (T) mainFragment.getTopFragment();
    }

    public static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps within 800 ms (real time) of the last one count as a double click and are dropped. */
    public static void pause() {
        AppRun.until(() -> false, 900);
    }

    /** Touches v as a finger would: scrolls it on screen, then a down and an up at its centre, dispatched from the window's root. */
    public static void touch(View v) {
        until(() -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches, as a finger would, the word or label under root that shows exactly this text. */
    public static void touch(View root, String text) {
        until(() -> ShopRun.shown(root, text) != null);
        touch(ShopRun.shown(root, text));
    }

    /** Lets animations and smooth scrolls under root come to rest: the clock moves in frame steps, the window drawn between them. */
    public static void settle(View root) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches away the guide overlays a page put over the activity's content. */
    public static void tapAwayGuides(android.app.Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        until(() -> true);
        while (content.getChildCount() > 1) touch(content.getChildAt(content.getChildCount() - 1));
    }
}
