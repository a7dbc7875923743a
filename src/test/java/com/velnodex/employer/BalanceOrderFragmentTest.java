/*
 * Runs a price-difference payment end to end. A user with an aunt order in service is moved 29
 * days on, and the order is confirmed with 28 workdays and left unpaid. The detail's 补交工资 button
 * then opens BalanceOrderFragment, where the owed sum and the aunt's name are checked. On the pay
 * page the test picks Alipay and waits for the pay button to come back after an unpaid return.
 * Then the backend marks the order paid, and a pause and resume must lead to the success page and
 * drop code "15" from the order's buttons.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.fragment.BalanceOrderFragment;
import com.velnodex.employer.ui.pay.PayBujiaoFragment;
import com.velnodex.employer.ui.service.fragment.FinishServiceSuccessBujiaoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J13: pay a price difference (补缴). */
@RunWith(RobolectricTestRunner.class)
public class BalanceOrderFragmentTest {

    @Test
    public void differenceIsShownAndPaid() {
        LoginBean user = AppRun.login("13800000913");
        String orderId = JobsServiceSupport.auntOrderInService(user, "201"); // ¥5500 a month, one month paid
        AppRun.backend().passDays(29);
        // Confirmed with 28 days worked (J12), left unpaid: ¥5500 / 26 × 2 days over is owed.
        AppRun.postForm("SET_ORDER", AppRun.serviceForm(user, "orderid", orderId, "type", "7", "workday", "28"));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        JobsServiceSupport.touchRow(JobsServiceSupport.openDetail(main, orderId).findViewById(R.id.btn_recycleview), R.id.btn_text, "补交工资");
        AppRun.until(() -> main.getTopFragment() instanceof BalanceOrderFragment);
        View page = ((Fragment) main.getTopFragment()).getView();
        TextView owed = page.findViewById(R.id.tv_bujiao_money);
        // Worked number: 5500 / 26 = 211.538…, times 2 days = 423.077, shown rounded to two places
        // as ¥423.08.
        AppRun.until(() -> "¥423.08".contentEquals(owed.getText()));
        assertEquals("王阿姨", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        page.findViewById(R.id.tv_pay_money).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof PayBujiaoFragment);
        View pay = ((Fragment) main.getTopFragment()).getView();
        Object payPage = main.getTopFragment();
        // The more-pay-ways click is made only after this reflected flag turns true, so the pay
        // types have already loaded when the list opens.
        AppRun.until(() -> (Boolean) AppRun.field(payPage, "ishasZfb")); // GET_PAY_TYPE answered
        pay.findViewById(R.id.ll_more_pay_way).performClick();
        AppRun.until(() -> true);
        // The Alipay row becomes visible only after the more-pay-ways click has been processed,
        // hence the looper pass above and this wait.
        AppRun.until(() -> pay.findViewById(R.id.zhifubao_linear).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.zhifubao_linear).performClick();
        AppRun.until(() -> true);
        View payText = pay.findViewById(R.id.pay_text);
        payText.performClick();
        // Checked before the looper runs: the button disables as soon as the click starts a
        // payment, which proves the click was taken.
        assertTrue(!payText.isEnabled());
        AppRun.until(() -> payText.isEnabled()); // Alipay came back unpaid

        // Paid outside the app; back in the app the pay page finds it paid.
        assertTrue(AppRun.backend().markPaid(orderId));
        // c.pause().resume() is the whole trip back from the payment app; no other activity is
        // started.
        c.pause().resume();
        AppRun.until(() -> main.getTopFragment() instanceof FinishServiceSuccessBujiaoFragment);
        // The quoted code "15" must be absent from the detail's btn array once the difference is
        // paid.
        assertTrue(!JobsServiceSupport.orderDetail(user, orderId).getAsJsonArray("btn").toString().contains("\"15\""));
    }
}
