/*
 * Picks a city from the home location bar and checks three things: home shows it, its id is stored
 * locally, and a new MainActivity reads it back. home() finds the home fragment and cityText()
 * reads its city label. Pauses of 900 ms keep each click clear of the app's double-click guard.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.SelectCityFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;
import com.velnodex.employer.utils.HelpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J3: pick a city from the home location bar; home and the user's server city follow it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityFragmentTest {

    @Test
    public void pickedCityIsShownOnHomeAndKeptForTheUser() {
        AppRun.login("13800000303");
        TempMainFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The user's starting city comes from the backend and must be Beijing before the pick, so
        // that the change can be seen.
        AppRun.until(() -> "北京".equals(cityText(home)));
        AppRun.until(() -> false, 900); // taps within 800 ms (real time) of the last one count as double clicks
        home.getView().findViewById(R.id.location_linear).performClick();
        // The select page is pushed onto MainFragment, the home fragment's parent, so that
        // fragment's top is checked.
        AppRun.until(() -> ((MainFragment) home.getParentFragment()).getTopFragment() instanceof SelectCityFragment);
        SelectCityFragment select = (SelectCityFragment) ((MainFragment) home.getParentFragment()).getTopFragment();
        RecyclerView cities = select.getView().findViewById(R.id.recycleview);
        // Three cities load, with Shanghai in the second row.
        AppRun.until(() -> cities.getChildCount() == 3);
        View shanghai = cities.getChildAt(1).findViewById(R.id.city_text);
        assertEquals("上海", ((TextView) shanghai).getText().toString());
        // A second pause, so this click is not taken for a double click of the location-bar click
        // above.
        AppRun.until(() -> false, 900);
        shanghai.performClick();
        // After the pick the city page pops itself, leaving MainFragment as the top of its own
        // stack.
        AppRun.until(() -> ((MainFragment) home.getParentFragment()).getTopFragment() == home.getParentFragment());
        assertEquals("上海", cityText(home));
        // The picked city's id is stored under cityadid; the expected value is 2.
        assertEquals("2", HelpUtils.getString(RuntimeEnvironment.getApplication(), "cityadid"));

        // A later start reads the city back from the user's record on the backend.
        TempMainFragment again = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Up to 10 000 ms are allowed for the new home screen to load the user's city.
        assertTrue(AppRun.until(() -> "上海".equals(cityText(again)), 10_000));
    }

    private static TempMainFragment home(MainActivity main) {
        // get() fails at once if the layout added no MainFragment.
        MainFragment mainFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().get();
        return mainFragment.findChildFragment(TempMainFragment.class);
    }

    private static String cityText(TempMainFragment home) {
        return ((TextView) home.getView().findViewById(R.id.city_text)).getText().toString();
    }
}
