/*
 * Follows a splash ad from LoadingActivity to AdActivity, a tap on the ad on to MainActivity, and
 * MainActivity on to WebDetailActivity, checking each started intent's target class in turn. Each
 * activity is built from the intent the previous one started, so the steps follow the order of the
 * screens. The last page must show the agreement title and load the backend's /agreement URL.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.activity.AdActivity;
import com.velnodex.employer.ui.activity.LoadingActivity;
import com.velnodex.employer.ui.activity.WebDetailActivity;
import com.velnodex.employer.utils.HelpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** J20: web pages and deep links (a splash-ad tap opens its H5 page). */
@RunWith(RobolectricTestRunner.class)
public class WebDetailActivityTest {

    @Test
    public void tappingTheSplashAdOpensItsPage() {
        String base = AppRun.backend().url();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        HelpUtils.saveConfigBooleanPreference(RuntimeEnvironment.getApplication(), "isFirst", false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The wait for mAdBean comes before the 1500 ms advance, so the ad's data is present
        // before the next started activity is read.
        AppRun.until(() -> AppRun.field(loading, "mAdBean") != null);
        AppRun.advance(1500);
        Intent ad = app.getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());

        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        AppRun.until(() -> false, 900); // a tap within 800 ms (real time) of another counts as a double click
        adActivity.findViewById(R.id.iv_ad).performClick();
        Intent main = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, main).setup();
        // getNextStartedActivity returns null once no intent is left, so if MainActivity starts no
        // page the loop below ends in a NullPointerException.
        Intent page = app.getNextStartedActivity();
        while (page.getComponent() == null) page = app.getNextStartedActivity(); // the home tab's permission request
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());

        WebDetailActivity web = Robolectric.buildActivity(WebDetailActivity.class, page).setup().get();
        assertEquals("用户服务协议", ((TextView) web.findViewById(R.id.tv_title_middle)).getText().toString());
        assertEquals(base + "/agreement", ((WebView) web.findViewById(R.id.forum_context)).getUrl());
    }
}
