/*
 * Takes a monthly aunt order for aunt 201, with one month paid outside the app, to the end of that
 * month and works from its detail page. The next-month payment page must show the 30 days after
 * the backend's lastdate. Confirming the service with two rest days marked must give 28 worked
 * days and an extra ¥423.08. Paying that leads to PayFragment with the same amount, and the
 * backend then reports the order as 已完成.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.fragment.MakesureServiceFragment;
import com.velnodex.employer.ui.fragment.ServiceDetailFragment;
import com.velnodex.employer.ui.pay.PayFollowFragment;
import com.velnodex.employer.ui.pay.PayFragment;
import com.velnodex.employer.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J12: confirm a service (a monthly aunt order with rest days) and pay what it still owes. */
@RunWith(RobolectricTestRunner.class)
public class MakesureServiceProcterFragmentTest {

    @Test
    public void monthlyOrderConfirmedWithRestDaysReachesItsPayment() {
        LoginBean user = AppRun.login("13800000912");
        String orderId = JobsServiceSupport.auntOrderInService(user, "201"); // ¥5500 a month, one month paid
        AppRun.backend().passDays(29); // the last day of the month: a confirmation is due
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The detail page's button list is captured once here and reused after coming back from
        // the payment page.
        RecyclerView buttons = JobsServiceSupport.openDetail(main, orderId).findViewById(R.id.btn_recycleview);
        // 支付下月服务费 shows the month after the paid one.
        JobsServiceSupport.touchRow(buttons, R.id.btn_text, "支付下月服务费");
        AppRun.until(() -> main.getTopFragment() instanceof PayFollowFragment);
        TextView period = ((Fragment) main.getTopFragment()).getView().findViewById(R.id.tv_service_time);
        AppRun.until(() -> period.getText().length() > 0);
        long end = JobsServiceSupport.orderDetail(user, orderId).get("lastdate").getAsLong();
        // lastdate is in seconds, so the period runs from it to 30 × 86400 seconds later, with
        // both ends formatted by TimeUtils.formatYMD1.
        assertEquals(TimeUtils.formatYMD1(end) + "-" + TimeUtils.formatYMD1(end + 30 * 86400L), period.getText().toString());
        // Back returns to ServiceDetailFragment, so the buttons list captured above is expected to
        // still be on screen.
        main.onBackPressed();
        AppRun.until(() -> main.getTopFragment() instanceof ServiceDetailFragment);
        JobsServiceSupport.touchRow(buttons, R.id.btn_text, "确认服务");
        AppRun.until(() -> main.getTopFragment() instanceof MakesureServiceFragment);

        // Two rest days of 30: 28 days worked, 2 over the 26 a month's wage covers.
        View page = ((Fragment) main.getTopFragment()).getView();
        RecyclerView days = page.findViewById(R.id.calendar_recycleview);
        // At least three laid-out day cells are awaited so that cells 0 and 1 exist to be touched.
        AppRun.until(() -> days.getAdapter().getItemCount() == 31 && days.getChildCount() > 2);
        for (int i = 0; i < 2; i++) {
            // Each touch marks one day as a rest day, and pending work runs before the next touch.
            AppRun.touch(days.getChildAt(i).findViewById(R.id.day_text));
            AppRun.until(() -> true);
        }
        TextView workday = page.findViewById(R.id.workday_text);
        // 30 days less the two rest days gives 28天.
        AppRun.until(() -> "28天".contentEquals(workday.getText()));
        // Two extra days at 5500 / 26 ≈ 211.54 a day: 11000 / 26 = 423.0769, shown rounded as
        // ¥423.08.
        assertEquals("¥423.08", ((TextView) page.findViewById(R.id.price_type_text)).getText().toString());
        AppRun.touch(page.findViewById(R.id.pay_text));
        // Paying first asks for confirmation in a dialog, and OK is what moves on to PayFragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof PayFragment);
        TextView amount = ((Fragment) main.getTopFragment()).getView().findViewById(R.id.priceText);
        AppRun.until(() -> "423.08".contentEquals(amount.getText()));
        // The status is read from status.text in the backend's ORDER_DETAIL, and it already reads
        // 已完成 once the charge has reached PayFragment.
        assertEquals("已完成", JobsServiceSupport.orderDetail(user, orderId).getAsJsonObject("status").get("text").getAsString());
    }
}
