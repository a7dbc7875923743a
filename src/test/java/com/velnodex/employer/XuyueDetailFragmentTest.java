/*
 * Two tests of the renewal (续约) page, both reached from an order's detail through renewalPage. The
 * first renews a monthly order for 3 months at 5200. It checks on the backend that a new unpaid
 * order with that duration and price exists, and that leaving the page logged its statistics
 * visit. The second, on a day-paid order, picks days from a popup wheel and checks how the wage
 * field treats dots.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.SelectAuntBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.fragment.EmploymentContractFragment;
import com.velnodex.employer.ui.fragment.XuyueDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J14: renew a contract (续约). */
@RunWith(RobolectricTestRunner.class)
public class XuyueDetailFragmentTest {

    @Test
    public void renewalForThreeMonthsOpensTheNewContract() {
        LoginBean user = AppRun.login("13800000914");
        String orderId = JobsServiceSupport.auntOrderInService(user, "201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // renewalPage returns only once the aunt's name is shown, so the month list and fields
        // below are read from a loaded page.
        View page = renewalPage(main, orderId, "王阿姨");

        RecyclerView months = page.findViewById(R.id.rv_renewal_month);
        AppRun.until(() -> JobsServiceSupport.row(months, R.id.tv_month_count, "3个月") != null);
        assertFalse(page.findViewById(R.id.ll_time_select).isShown()); // a monthly order has no day choice
        JobsServiceSupport.touchRow(months, R.id.tv_month_count, "3个月");
        ((EditText) page.findViewById(R.id.et_money)).setText("5200");
        AppRun.touch(page.findViewById(R.id.tv_submit));
        AppRun.until(() -> main.getTopFragment() instanceof EmploymentContractFragment);

        SelectAuntBean.DataBean renewal = (SelectAuntBean.DataBean) AppRun.field(main.getTopFragment(), "auntDataBean");
        // The renewal is a separate order, so its id must differ from the renewed one.
        assertNotEquals(orderId, renewal.getId());
        assertEquals("待支付", JobsServiceSupport.orderDetail(user, String.valueOf(renewal.getId())).getAsJsonObject("status").get("text").getAsString());
        assertEquals(3, JobsServiceSupport.orderDetail(user, String.valueOf(renewal.getId())).get("duration").getAsInt());
        // A delta of 0 requires exactly 5200, the amount typed into et_money.
        assertEquals(5200, JobsServiceSupport.orderDetail(user, String.valueOf(renewal.getId())).get("price").getAsDouble(), 0);
        // Leaving the page closes its statistics visit with the msgid its own opening got.
        assertTrue(ShadowLog.getLogsForTag("mHashMap_页面访问统计接口成功").stream().map(l -> l.msg)
                .anyMatch(m -> m.contains("pageid=5d79af995328d02039000034") && m.contains("msgid=5d79af995328d02039000034-")));
    }

    @Test
    public void dailyOrderPicksItsDaysOnTheWheel() {
        LoginBean user = AppRun.login("13800001914");
        String orderId = JobsServiceSupport.auntOrderInService(user, "202"); // paid by the day
        View page = renewalPage(Robolectric.buildActivity(MainActivity.class).setup().get(), orderId, "刘阿姨");

        // The wheel shows 5 of its 12 days, so 确定 stays on screen below it.
        AppRun.touch(page, "选择时长");
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppRun.touch(pop, "2");
        AppRun.advance(200);
        View sure = pop.findViewById(R.id.sure_text);
        int[] at = new int[2];
        sure.getLocationOnScreen(at);
        // getLocationOnScreen writes x and then y into at, so at[1] plus the button's height is
        // its bottom edge, which must not pass the root view's height.
        assertTrue(at[1] + sure.getHeight() <= pop.getRootView().getHeight());
        AppRun.touch(sure);
        // Choosing 2 on the wheel and confirming writes 2天 into the duration field.
        assertEquals("2天", ((TextView) page.findViewById(R.id.tv_select_time)).getText().toString());

        // A second dot in the wage is cut, and a dot after the decimals is no number the box chokes on.
        EditText wage = page.findViewById(R.id.et_money);
        wage.setText("5..");
        // The filter acts on the text as set: 5.. becomes 5., while 1.2. is kept unchanged.
        assertEquals("5.", wage.getText().toString());
        wage.setText("1.2.");
        assertEquals("1.2.", wage.getText().toString());
    }

    /** The order detail's 续约 touched: the renewal page, once it shows the aunt. */
    private static View renewalPage(MainActivity main, String orderId, String aunt) {
        // Opens the order's detail by id, touches 续约 in its button list and waits for the renewal
        // page; the last wait, on tv_name, hands callers a page whose order has loaded.
        JobsServiceSupport.touchRow(JobsServiceSupport.openDetail(main, orderId).findViewById(R.id.btn_recycleview), R.id.btn_text, "续约");
        AppRun.until(() -> main.getTopFragment() instanceof XuyueDetailFragment);
        View page = ((Fragment) main.getTopFragment()).getView();
        AppRun.until(() -> aunt.contentEquals(((TextView) page.findViewById(R.id.tv_name)).getText()));
        return page;
    }
}
