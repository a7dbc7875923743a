/*
 * Builds two aunt orders for one user, one paid by the month and one by the day, and moves the
 * backend clock 29 days. The monthly period is confirmed through SET_ORDER before the service
 * tab's 全部 list opens. The checks then cover four cases: a period still in service refuses its
 * wage page; the monthly wage page shows worked days, overtime, total and rest days; evaluating
 * the period marks its row 已评价; and the daily period has its own wage. openDetail waits for
 * MainFragment on top, so each section can start right after a back press.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.fragment.ServiceAllFragment;
import com.velnodex.employer.ui.fragment.ServiceDetailFragment;
import com.velnodex.employer.ui.fragment.ServiceEvaluationFragment;
import com.velnodex.employer.ui.fragment.WageFragment;
import com.velnodex.employer.ui.fragment.WageTimeFragment;
import com.velnodex.employer.ui.service.fragment.TempServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: an aunt order's salary row, the wage of its confirmed period (WageFragment, WageTimeFragment) and its 评价. */
@RunWith(RobolectricTestRunner.class)
public class WageFragmentTest {

    @Test
    public void confirmedPeriodOpensItsWageAndIsEvaluated() {
        LoginBean user = AppRun.login("13800000924");
        String monthly = JobsServiceSupport.auntOrderInService(user, "201"); // 保姆, ¥5500 a month
        String daily = JobsServiceSupport.auntOrderInService(user, "202", "scene", "6", "monsum", "3"); // 月嫂, ¥380 a day, 3 days
        // passDays adds 29 × 86400 seconds to the offset that Backend.now() adds to the system
        // clock.
        AppRun.backend().passDays(29);
        // The month confirmed with its first 2 days at rest (J12): 28 days worked, 2 over the 26 its wage covers.
        long start = JobsServiceSupport.orderDetail(user, monthly).get("startdate").getAsLong();
        AppRun.postForm("SET_ORDER", AppRun.serviceForm(user, "orderid", monthly, "type", "7", "workday", "0",
                "restdate", "[\"" + start + "\",\"" + (start + 86400) + "\"]"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> true);
        AppRun.touch(((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2));
        AppRun.until(() -> true);
        TempServiceFragment tab = main.findFragment(MainFragment.class).findChildFragment(TempServiceFragment.class);
        AppRun.touch(tab.getView().findViewById(R.id.tablayout), "全部");
        AppRun.settle(main.getWindow().getDecorView());
        RecyclerView list = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ServiceAllFragment).findFirst().get().getView().findViewById(R.id.recycleview);

        // In service, the period's wage is not open yet.
        RecyclerView salary = openDetail(main, list, "月嫂").findViewById(R.id.recycleview);
        // The daily order is not confirmed yet at this point, so its paid period must refuse to
        // open and raise this toast.
        JobsServiceSupport.touchRow(salary, R.id.status_text, "已支付");
        assertEquals("已完成订单才可进入工资详情", ShadowToast.getTextOfLatestToast());
        // Confirming the daily order with 2 worked days and no rest dates prepares the last
        // section, which opens its wage.
        AppRun.postForm("SET_ORDER", AppRun.serviceForm(user, "orderid", daily, "type", "7", "workday", "2", "restdate", "[]"));
        main.onBackPressed();

        View page = openDetail(main, list, "保姆");
        RecyclerView periods = page.findViewById(R.id.recycleview);
        AppRun.until(() -> JobsServiceSupport.row(periods, R.id.status_text, "已支付") != null);
        View row = periods.getChildAt(0);
        // The period row shows the order's serperd text exactly as the backend's order detail
        // returns it.
        assertEquals(JobsServiceSupport.orderDetail(user, monthly).get("serperd").getAsString(), text(row, R.id.date_text));
        AppRun.touch(page, "工资规则");
        // The default 0 makes the check fail when the intent carries no comefrom extra.
        assertEquals(2, ShopRun.nextStarted(LoadUrlActivity.class).getIntExtra("comefrom", 0));
        AppRun.touch(row.findViewById(R.id.date_text));
        AppRun.until(() -> main.getTopFragment() instanceof WageFragment);
        View wage = ((Fragment) main.getTopFragment()).getView();
        AppRun.until(() -> "28".contentEquals(((TextView) wage.findViewById(R.id.workday_text)).getText()));
        // The month's wage is spread over 26 covered days: 5500 × 28 / 26 = 5923.0769, shown as
        // ¥5923.08, with 28 − 26 = 2 overtime days.
        assertEquals("26 2 ¥5923.08", text(wage, R.id.fullday_text) + " " + text(wage, R.id.ordyovertime_text) + " " + text(wage, R.id.totalprice_text));
        RecyclerView days = wage.findViewById(R.id.calendar_recycleview);
        // All 31 day cells must be present before the rest markers are counted, or cells not yet
        // bound would be missed.
        AppRun.until(() -> days.getChildCount() == 31);
        AppRun.settle(wage);
        int rest = 0;
        for (int i = 0; i < days.getChildCount(); i++) if (days.getChildAt(i).findViewById(R.id.rest_text).isShown()) rest++;
        // The two shown rest markers match the two restdate values posted at the start.
        assertEquals(2, rest);
        main.onBackPressed();

        // 评价 on the row: submitted, the row reads 已评价.
        AppRun.until(() -> main.getTopFragment() instanceof ServiceDetailFragment);
        AppRun.touch(row.findViewById(R.id.salay_btn_text));
        AppRun.until(() -> main.getTopFragment() instanceof ServiceEvaluationFragment);
        View evaluation = ((Fragment) main.getTopFragment()).getView();
        // Touches the fifth star of each of the three ratings, then the satisfaction choice, then
        // submit, so every rating is set before the form is sent.
        for (int id : new int[] {R.id.attitude_star_five_image, R.id.consciousness_star_five_image, R.id.habit_star_five_image, R.id.satisfaction_radiobutton, R.id.submit_text})
            AppRun.touch(evaluation.findViewById(id));
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok) != null);
        AppRun.touch(ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok));
        AppRun.until(() -> main.getTopFragment() instanceof MainFragment);
        RecyclerView evaluated = openDetail(main, list, "保姆").findViewById(R.id.recycleview);
        AppRun.until(() -> JobsServiceSupport.row(evaluated, R.id.status_text, "已评价") != null);
        // Once evaluated, the row no longer shows its evaluation button.
        assertFalse(evaluated.getChildAt(0).findViewById(R.id.salay_btn_text).isShown());
        main.onBackPressed();

        // A day-paid order's confirmed period: 2 days worked of 3.
        JobsServiceSupport.touchRow(openDetail(main, list, "月嫂").findViewById(R.id.recycleview), R.id.status_text, "已支付");
        AppRun.until(() -> main.getTopFragment() instanceof WageTimeFragment);
        View time = ((Fragment) main.getTopFragment()).getView();
        AppRun.until(() -> "2".contentEquals(((TextView) time.findViewById(R.id.workday_text)).getText()));
        // Three ordered days at ¥380 with 2 worked give 2 × 380 = ¥760.00; fullday_text holds the
        // ordered count 3.
        assertEquals("3 ¥760.00", text(time, R.id.fullday_text) + " " + text(time, R.id.totalprice_text));
    }

    /** Touches the order of this category in the list; returns its detail page. */
    private static View openDetail(MainActivity main, RecyclerView list, String catename) {
        // Waiting for MainFragment on top first lets a caller use this right after a back press;
        // the second wait also requires the view, because it is returned and searched at once.
        AppRun.until(() -> main.getTopFragment() instanceof MainFragment);
        JobsServiceSupport.touchRow(list, R.id.catename_text, catename);
        AppRun.until(() -> main.getTopFragment() instanceof ServiceDetailFragment && ((Fragment) main.getTopFragment()).getView() != null);
        return ((Fragment) main.getTopFragment()).getView();
    }

    /**
     * Throws ClassCastException if the view with this id is no TextView, and NullPointerException
     * if root does not contain it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
