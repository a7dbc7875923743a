/*
 * Sets up one user with a cleaning order in service and a cancelled need, then opens the 全部 page
 * of the service tab. Three checks run on its list: the cancelled need is deleted both on screen
 * and on the backend; a row's running time keeps counting across a rebind; touching the remaining
 * order opens its detail for the right id. The list, row and activity found early are reused by
 * the later checks.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.ServiceAllFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;
import com.velnodex.employer.ui.service.fragment.TempServiceFragment;

import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J10: the service-order lists of tab 2. */
@RunWith(RobolectricTestRunner.class)
public class TempServiceFragmentTest {

    @Test
    public void allOrdersListDeletesACancelledNeedAndOpensAnOrder() throws Exception {
        LoginBean user = AppRun.login("13800000910");
        // The id is kept to compare with the detail page opened at the end.
        String orderId = JobsServiceSupport.cleaningOrderInService(user);
        // A need published, then cancelled.
        JobsServiceSupport.cancelledNeed(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> true);
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        AppRun.touch(bar.getChildAt(2));
        AppRun.until(() -> true);
        MainFragment mainFragment = main.findFragment(MainFragment.class);
        TempServiceFragment tab = mainFragment.findChildFragment(TempServiceFragment.class);
        AppRun.touch(tab.getView().findViewById(R.id.tablayout), "全部");
        AppRun.settle(main.getWindow().getDecorView());
        // 全部 is page 1 of the tab's ViewPager.
        assertEquals(1, ((android.support.v4.view.ViewPager) tab.getView().findViewById(R.id.viewpager)).getCurrentItem());
        ServiceAllFragment all = (ServiceAllFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceAllFragment).findFirst().get();
        RecyclerView list = all.getView().findViewById(R.id.recycleview);
        // The cancelled need offers 删除, and deleting removes it.
        AppRun.until(() -> JobsServiceSupport.row(list, R.id.tv_catename, "保姆需求") != null);
        // The matched view is a text inside the row; climbing parents until the RecyclerView is
        // the parent yields the row itself, in which the action button is then found.
        View need = JobsServiceSupport.row(list, R.id.tv_catename, "保姆需求");
        while (need.getParent() != list) need = (View) need.getParent();
        JobsServiceSupport.touchRow(need.findViewById(R.id.button_recycle_match), R.id.btn_text, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> ShopRun.rows(list).size() == 1 && JobsServiceSupport.row(list, R.id.catename_text, "钟点保洁") != null);
        // An empty data array from ORDER_LIST for scene 2 and type 6 shows that the deletion
        // reached the backend, not only the adapter.
        assertEquals("[]", AppRun.post("ORDER_LIST", AppRun.serviceForm(user, "scene", "2", "type", "6")).getJSONObject("data").getJSONArray("data").toString());
        View row = list.getChildAt(0);
        assertEquals("服务中", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
        // A row bound again a minute later counts on; it doesn't start over from the list's figures.
        AppRun.advance(60_000);
        // LocalTime.parse needs an ISO time such as 00:59:00 and throws on any other text; that
        // example gives 3540 seconds.
        int shown = LocalTime.parse(((TextView) row.findViewById(R.id.time_makesure_text)).getText()).toSecondOfDay();
        list.getAdapter().notifyDataSetChanged();
        AppRun.until(() -> true);
        row = list.getChildAt(0);
        // The delta of 1 second lets a shown 3540 read as 3539 to 3541 after the rebind, allowing
        // a tick between the two reads.
        assertEquals(shown, LocalTime.parse(((TextView) row.findViewById(R.id.time_makesure_text)).getText()).toSecondOfDay(), 1);

        assertFalse(row.findViewById(R.id.date_text).isShown()); // a cleaning order hides the aunt section
        AppRun.touch(row.findViewById(R.id.catename_text));
        AppRun.until(() -> main.getTopFragment() instanceof ServiceProcterDetailFragment);
        assertEquals(orderId, AppRun.field(main.getTopFragment(), "orderIdStr"));
    }
}
