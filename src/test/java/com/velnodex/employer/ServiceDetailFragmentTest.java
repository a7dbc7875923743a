/*
 * Walks two service orders through their detail pages and checks each screen against the test
 * backend. An aunt order is put into service, then opened from MainActivity. Its name, status,
 * number, category and publish date are checked against the backend's order detail. Its rules link
 * and contract link are followed. An hourly cleaning order is then started directly on
 * MainFragment, and its per-hour price, duration label and time span are checked. The same
 * MainActivity is reused throughout, so every step depends on the one before it.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.fragment.LoadUrlFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: service order detail (an aunt order, an hourly cleaning). */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailFragmentTest {

    @Test
    public void auntOrderDetailShowsTheOrderFromTheBackend() {
        LoginBean user = AppRun.login("13800000911");
        String orderId = JobsServiceSupport.auntOrderInService(user, "201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = JobsServiceSupport.openDetail(main, orderId);
        // The later assertions read fields that are filled from the backend response, so the test
        // waits until the name shows before reading any of them.
        AppRun.until(() -> "王阿姨".contentEquals(((TextView) page.findViewById(R.id.name_text)).getText()));
        assertEquals("服务中", text(page, R.id.status_text));
        // Number and category are compared with the backend's own order detail rather than fixed
        // strings, so they follow whatever the backend holds for this order.
        assertEquals(JobsServiceSupport.orderDetail(user, orderId).get("number").getAsString(), text(page, R.id.number_text));
        assertEquals(JobsServiceSupport.orderDetail(user, orderId).get("catename").getAsString(), text(page, R.id.catename_text));
        assertTrue(text(page, R.id.service_time_release_text).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")); // the publish date, as a date
        // Below the screen: 投诉规则 opens the rules, 查看合同 the contract.
        AppRun.touch(page, "投诉规则");
        // 投诉规则 starts a separate LoadUrlActivity, while 查看合同 below pushes a LoadUrlFragment inside
        // MainActivity. getNextStartedActivity consumes the recorded intent.
        assertEquals(LoadUrlActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.touch(page, "查看合同");
        AppRun.until(() -> main.getTopFragment() instanceof LoadUrlFragment);
        assertTrue(((String) AppRun.field(main.getTopFragment(), "loadUrl")).contains("orderid=" + orderId));

        // An hourly cleaning (2 hours): priced per hour, one day from its start hour to its end hour.
        String cleaningId = JobsServiceSupport.cleaningOrderInService(user);
        main.findFragment(MainFragment.class).start(ServiceProcterDetailFragment.newInstance(cleaningId));
        AppRun.until(() -> main.getTopFragment() instanceof ServiceProcterDetailFragment);
        View cleaning = ((android.support.v4.app.Fragment) main.getTopFragment()).getView();
        AppRun.until(() -> text(cleaning, R.id.price_text).endsWith("元/小时"));
        assertEquals("服务时长", text(cleaning, R.id.unit_text));
        String period = text(cleaning, R.id.time_text);
        assertTrue(period, period.matches("\\d{4}-\\d\\d-\\d\\d (\\d\\d):(\\d\\d)至\\d\\d:\\d\\d"));
        // The period has the form "yyyy-MM-dd HH:mm至HH:mm". The start hour sits at characters 11
        // to 12 and the end hour at 17 to 18.
        int from = Integer.parseInt(period.substring(11, 13)), to = Integer.parseInt(period.substring(17, 19));
        // The modulo wraps a span past midnight. For example, from 22 gives (22 + 2) % 24 = 0.
        assertEquals((from + 2) % 24, to);
        AppRun.touch(cleaning, "更多");
        AppRun.until(() -> main.getTopFragment() instanceof LoadUrlFragment);
    }

    /**
     * Throws if the id is missing or the view is not a TextView, so a layout change shows up as an
     * exception instead of a failed assertion.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
