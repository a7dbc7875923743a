package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.fragment.LoadUrlFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J2: the home tab shows the backend's categories, recommended aunts and news; logged in, 我的服务 shows the order in service. */
@RunWith(RobolectricTestRunner.class)
public class TempMainFragmentTest {

    @Test
    public void homeShowsTheBackendsDataOpensTheFirstAdAndMyService() {
        AppRun.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment mainFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().get();
        TempMainFragment home = mainFragment.findChildFragment(TempMainFragment.class);
        assertTrue(AppRun.until(() -> {
            List<String> t = texts(home.getView());
            return t.contains("陪护") && t.contains("王阿姨") && t.contains("家政服务新规发布");
        }, 10_000));

        // Logged out, no 我的服务 card. All three aunt tabs fit on screen; touching each lists only its aunts.
        assertFalse(home.getView().findViewById(R.id.service_viewpager).isShown());
        android.support.v7.widget.RecyclerView tabs = home.getView().findViewById(R.id.rv_main_aunt_category);
        android.support.v7.widget.RecyclerView aunts = home.getView().findViewById(R.id.rv_main_aunt);
        String[][] tabAunt = {{"月嫂", "刘阿姨"}, {"陪护", "赵阿姨"}, {"保姆", "王阿姨"}};
        AppRun.until(() -> Arrays.stream(tabAunt).allMatch(ta -> JobsServiceSupport.row(tabs, R.id.tv_category_title, ta[0]) != null));
        for (String[] ta : tabAunt) {
            JobsServiceSupport.touchRow(tabs, R.id.tv_category_title, ta[0]);
            assertTrue(ta[0], AppRun.until(() -> Arrays.stream(tabAunt).allMatch(o -> texts(aunts).contains(o[1]) == (o == ta)), 10_000));
        }

        // Logged out, the first ad (a category) opens its page.
        View ad = home.getView().findViewById(R.id.ad_one_image);
        AppRun.until(ad::hasOnClickListeners);
        AppRun.touch(ad);
        AppRun.until(() -> mainFragment.getTopFragment() instanceof LoadUrlFragment);

        // Logged in with an order in service, back home: 我的服务 shows it and its card opens it.
        LoginBean user = AppRun.login("13800000202");
        JobsServiceSupport.cleaningOrderInService(user);
        ((LoadUrlFragment) mainFragment.getTopFragment()).pop();
        ViewPager cards = home.getView().findViewById(R.id.service_viewpager);
        AppRun.until(() -> cards.getChildCount() > 0);
        assertEquals("我的服务", ((TextView) home.getView().findViewById(R.id.button_one_text)).getText().toString());
        assertFalse(cards.getChildAt(0).findViewById(R.id.serperd_text).isShown()); // a cleaning card hides the aunt section
        // The guide the ad's page put up is tapped away; then 快速雇吧 hides the card and 我的服务 brings it back.
        AppRun.tapAwayGuides(main);
        AppRun.touch(home.getView().findViewById(R.id.button_two_text));
        assertFalse(cards.isShown());
        AppRun.touch(home.getView().findViewById(R.id.button_one_text));
        AppRun.settle(main.getWindow().getDecorView());
        AppRun.touch(cards.getChildAt(0).findViewById(R.id.all_linear));
        assertTrue(AppRun.until(() -> mainFragment.getTopFragment() instanceof ServiceProcterDetailFragment, 10_000));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
