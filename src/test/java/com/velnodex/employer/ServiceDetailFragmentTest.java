package com.velnodex.employer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.ServiceDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: service order detail. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDetailFragmentTest {

    @Test
    public void auntOrderDetailShowsTheOrderFromTheBackend() {
        LoginBean user = AppRun.login("13800000911");
        String orderId = JobsServiceSupport.auntOrderInService(user, "201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> true);
        main.findFragment(MainFragment.class).start(ServiceDetailFragment.newInstance(orderId));
        AppRun.until(() -> main.getTopFragment() instanceof ServiceDetailFragment);
        View page = ((android.support.v4.app.Fragment) main.getTopFragment()).getView();
        AppRun.until(() -> "王阿姨".contentEquals(((TextView) page.findViewById(R.id.name_text)).getText()));
        assertEquals("服务中", text(page, R.id.status_text));
        assertEquals(JobsServiceSupport.orderDetail(user, orderId).get("number").getAsString(), text(page, R.id.number_text));
        assertEquals(JobsServiceSupport.orderDetail(user, orderId).get("catename").getAsString(), text(page, R.id.catename_text));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
