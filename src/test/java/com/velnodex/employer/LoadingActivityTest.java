/*
 * Covers launch and the main tabs with nobody logged in. On a first run, once the clock is
 * advanced, LoadingActivity starts the guide and then MainActivity. Accepting the terms dialog in
 * the guide clears the isFirst and isFirstxy preferences. On a later run it waits for the splash
 * ad from the backend, starts AdActivity and finishes itself. The tab test checks that home and
 * shop switch by hiding fragments, while service and mine open LoginActivity and record in
 * AppConfig.ISLOGIN which tab asked.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.velnodex.employer.bean.AdBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.AdActivity;
import com.velnodex.employer.ui.activity.GuidepageActivity;
import com.velnodex.employer.ui.activity.LoadingActivity;
import com.velnodex.employer.ui.activity.LoginActivity;
import com.velnodex.employer.ui.fragment.ShoppingMallFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;
import com.velnodex.employer.utils.HelpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** J1: launch, first-run guide and terms, splash ad on a later run, the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private ShadowApplication app;

    @Before
    public void setUp() {
        // AppRun.backend() is called before each test so the backend it returns is in place before
        // any activity is built.
        AppRun.backend();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstRunOpensGuideOverMainAndAgreeingSavesTheTerms() {
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // Advancing the clock by 1500 is what lets the launch screen's pending move to the next
        // screens run.
        AppRun.advance(1500);
        // Order matters: the guide is started first and MainActivity second.
        Intent first = app.getNextStartedActivity();
        Intent second = app.getNextStartedActivity();
        assertEquals(GuidepageActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());

        // The guide is built from the very intent the launch screen started, keeping any extras it
        // carried.
        Robolectric.buildActivity(GuidepageActivity.class, first).setup();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.support_dialog_ok).performClick();
        // Both reads pass true as the default, so a false result shows the OK click wrote both
        // flags.
        assertFalse(HelpUtils.getConfigBooleanPreference(RuntimeEnvironment.getApplication(), "isFirst", true));
        assertFalse(HelpUtils.getConfigBooleanPreference(RuntimeEnvironment.getApplication(), "isFirstxy", true));
    }

    @Test
    public void laterRunShowsTheSplashAdFromTheBackend() throws Exception {
        // With isFirst saved as false, the launch takes the splash-ad path instead of the guide.
        HelpUtils.saveConfigBooleanPreference(RuntimeEnvironment.getApplication(), "isFirst", false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // mAdBean is private, so it is read through reflection to tell when the ad request has
        // returned.
        Field ad = LoadingActivity.class.getDeclaredField("mAdBean");
        ad.setAccessible(true);
        AppRun.until(() -> get(ad, loading) != null);
        // The clock is advanced only after mAdBean is set, so the delayed move happens with the ad
        // already loaded.
        AppRun.advance(1500);
        Intent next = app.getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        // The ad reaches AdActivity as a Serializable AdBean.DataBean extra named data, and its
        // type must be the backend's 201.
        assertEquals("201", ((AdBean.DataBean) next.getSerializableExtra("data")).getType());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void tabsSwitchAndServiceAndMineAskForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> true);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        MainFragment mainFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().get();
        Fragment home = mainFragment.findChildFragment(TempMainFragment.class);
        Fragment shop = mainFragment.findChildFragment(ShoppingMallFragment.class);
        // Home is the visible tab when MainActivity first opens.
        assertFalse(home.isHidden());

        // Index 1 of the bottom bar selects the shop tab, and switching hides home rather than
        // removing it.
        bar.getChildAt(1).performClick();
        AppRun.until(() -> true);
        assertFalse(shop.isHidden());
        assertTrue(home.isHidden());

        bar.getChildAt(2).performClick();
        AppRun.until(() -> true);
        // With no login, the service tab starts LoginActivity instead of switching, and ISLOGIN is
        // set to THIRD.
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals("THIRD", AppConfig.ISLOGIN);
        // The refused switch leaves the shop tab as it was, still shown.
        assertFalse(shop.isHidden());

        bar.getChildAt(3).performClick();
        AppRun.until(() -> true);
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals("FOURTH", AppConfig.ISLOGIN);
        // The shop fragment still has its view after both login redirects.
        assertNotNull(shop.getView());
        assertFalse(shop.isHidden());
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, so the field can be read
     * inside the until lambda.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
