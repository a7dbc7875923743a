package com.velnodex.employer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.velnodex.employer.backend.Backend;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.ui.activity.LoginActivity;
import com.velnodex.employer.utils.HelpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
        // The login button ignores a tap within 800 ms of the last one (StringUtils.isFastDoubleClick).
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
}
