/*
 * Drives the message centre and push-notification handling with Robolectric against the app's
 * backend. The first test places an in-service order, opens the message page from the home screen,
 * checks three rows, marks all read, then taps the order's message to reach its service detail.
 * The second test feeds a push payload into MyreceiveActivity and follows the started intents into
 * MainActivity and then the web page the payload names. After a login, it replays a cleaning-order
 * push into the running main screen. Both tests take intents off the application's
 * started-activity queue in the order they were started.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.MyreceiveActivity;
import com.velnodex.employer.ui.activity.WebDetailActivity;
import com.velnodex.employer.ui.fragment.ServiceDetailFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;
import com.velnodex.employer.ui.mine.fragment.MessageFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J18: the message centre (list, read all) and a tapped push notification. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void messagesFromTheBackendAreMarkedReadForGood() {
        // The order is created before MainActivity starts so that its service message is among
        // those the message page loads. Its id is kept to check the detail page reached at the
        // end.
        String orderId = JobsServiceSupport.auntOrderInService(AppRun.login("13800000318"), "201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainFragment is found among the activity's top-level fragments; get() throws if none was
        // added, which fails the test at once.
        MainFragment mainFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().get();
        TempMainFragment home = mainFragment.findChildFragment(TempMainFragment.class);
        // Right after setup the home child fragment may have no view yet, so the test polls for it
        // before clicking.
        AppRun.until(() -> home.getView() != null);
        home.getView().findViewById(R.id.message_image).performClick();
        AppRun.until(() -> mainFragment.getTopFragment() instanceof MessageFragment);
        // The wait above guarantees the top fragment is a MessageFragment; the cast to the support
        // Fragment only gives access to its view.
        Fragment messages = (Fragment) mainFragment.getTopFragment();
        RecyclerView list = messages.getView().findViewById(R.id.recycleview);
        // Rows load after the page opens, so the count of three is awaited before any child is
        // read. Row 0 is the order's message and row 1 the welcome message.
        AppRun.until(() -> ShopRun.rows(list).size() == 3);
        assertEquals("服务已开始", text(list.getChildAt(0), R.id.message_title));
        assertEquals("欢迎使用", text(list.getChildAt(1), R.id.message_title));
        // Row 1 starts unread, so its marker must be VISIBLE here; this gives the INVISIBLE check
        // after "read all" its meaning.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.message_unread_text).getVisibility());

        messages.getView().findViewById(R.id.red_allmessage_text).performClick();
        // Row count and both markers are checked in one condition, so a list that is only half
        // refreshed does not pass. Up to 10 000 ms are allowed.
        assertTrue(AppRun.until(() -> ShopRun.rows(list).size() == 3
                && list.getChildAt(1).findViewById(R.id.message_unread_text).getVisibility() == View.INVISIBLE
                && list.getChildAt(2).findViewById(R.id.message_unread_text).getVisibility() == View.INVISIBLE, 10_000));

        // The order's message opens that order.
        AppRun.touch(list.getChildAt(0).findViewById(R.id.message_title));
        AppRun.until(() -> mainFragment.getTopFragment() instanceof ServiceDetailFragment);
        // orderIdStr is read reflectively from the detail fragment and must equal the id created
        // at the start, which ties the message to its order.
        assertEquals(orderId, AppRun.field(mainFragment.getTopFragment(), "orderIdStr"));
    }

    @Test
    public void tappedPushOpensMainThenThePageItCarries() {
        // The backend is obtained before any activity is built, because its URL is embedded in the
        // payload.
        AppRun.backend();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MyreceiveActivity.class);
        // The outer type 100 wraps parameters of type 201 with a url and a title; the assertions
        // below expect these to reach WebDetailActivity unchanged.
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"100\",\"parameters\":{\"type\":\"201\","
                + "\"url\":\"" + AppRun.backend().url() + "/helps\",\"title\":\"帮助中心\"}}");
        Robolectric.buildActivity(MyreceiveActivity.class, push).setup();
        Intent toMain = null;
        // Every started intent is drained and the last one flagged notifyClick is kept, so other
        // intents MyreceiveActivity starts do not disturb the check. If none is flagged, toMain
        // stays null and the next line fails.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getBooleanExtra("notifyClick", false)) toMain = i;
        }
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        // MainActivity is built from the forwarded intent, and it starts the page the push names;
        // that page is the next queued intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), page.getComponent().getClassName());
        // The URL must be the backend base plus /helps, exactly as it was put into the payload.
        assertEquals(AppRun.backend().url() + "/helps", page.getStringExtra("url"));
        assertEquals("帮助中心", page.getStringExtra("title"));

        // Logged in, a cleaning order's push (type 19, ordertype 1) opens the cleaning order's page.
        LoginBean user = AppRun.login("13800000319");
        // The same main instance is reused, so the second push has to reach an already running
        // main screen.
        MainFragment mainFragment = main.findFragment(MainFragment.class);
        // Putting the extra again on the same intent replaces the earlier payload. Type 19 with
        // ordertype 1 is the cleaning-order case.
        push.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"19\",\"parameters\":{\"orderid\":\""
                + JobsServiceSupport.cleaningOrderInService(user) + "\",\"ordertype\":\"1\"}}");
        Robolectric.buildActivity(MyreceiveActivity.class, push).setup();
        // Up to 10 000 ms are allowed for ServiceProcterDetailFragment to come to the top.
        assertTrue(AppRun.until(() -> mainFragment.getTopFragment() instanceof ServiceProcterDetailFragment, 10_000));
    }

    private static String text(View row, int id) {
        // Casts the found view to TextView; a wrong id fails the test with a null pointer or
        // class-cast error.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
