/*
 * Places goods orders for a fresh user, opens OrderManagementActivity on a chosen tab and drives
 * the action buttons on the order rows. The first test pays an order and confirms receipt,
 * following it from the to-ship tab to the to-evaluate tab. It then opens the order in
 * OrderDetailActivity and copies the order number. The second test cancels an unpaid order through
 * the reasons popup and checks the result with a direct order-list request. list() waits for a
 * tab's fragment and its adapter, and button() finds a row's action by its label.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.activity.shop.OrderDetailActivity;
import com.velnodex.employer.ui.activity.shop.OrderManagementActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** J29: goods orders by status - the tabs' lists, confirm receipt, cancel, the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagementActivityTest {

    @Test
    public void paidOrderIsReceivedThenWaitsForEvaluationAndShowsItsDetail() throws Exception {
        LoginBean user = AppRun.login("13800000029");
        // Two goods lines, each with its spec; the detail page later lists both.
        String orderId = ShopRun.putOrder(user, "501", "500ml", "503", "80抽");
        AppRun.post("shopping_goods_order_pay", AppRun.shopForm(user, "id", orderId));
        // After the pay request, markPaid must report success before the order is expected in the
        // to-ship tab.
        assertTrue(AppRun.backend().markPaid(orderId));

        // currentPage picks the opening tab; page 2 is the to-ship tab, as the status text checked
        // below confirms.
        Intent start = new Intent().putExtra("currentPage", 2);
        // The intent gets an explicit component in the app's package so that it is a complete
        // launch intent for the activity.
        start.setClassName("com.velnodex.employer", OrderManagementActivity.class.getName());
        OrderManagementActivity orders = Robolectric.buildActivity(OrderManagementActivity.class, start).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // The pager must honour the extra and open on page 2.
        assertEquals(2, pager.getCurrentItem());
        RecyclerView toShip = list(pager, 2);
        AppRun.until(() -> ShopRun.rows(toShip).size() == 1);
        View row = ShopRun.rows(toShip).get(0);
        assertEquals("待发货", ShopRun.text(row, R.id.tv_order_have_done));
        // The list shows the total with two decimals, while the detail page below shows 68.9 for
        // the same amount.
        assertEquals("68.90", ShopRun.text(row, R.id.tv_order_godos_sum_price));
        assertEquals("多功能清洁剂", ShopRun.text(ShopRun.rows(row.findViewById(R.id.rv_order_goods_list)).get(0), R.id.tv_goods_title));

        // "确认收货": the order leaves "待发货" and shows under "待评价".
        button(row, "确认收货").performClick();
        AppRun.until(() -> ShopRun.rows(toShip).isEmpty());
        // Page 4 is the to-evaluate tab; its fragment is taken from the adapter even though it is
        // not the current page.
        RecyclerView toEvaluate = list(pager, 4);
        AppRun.until(() -> ShopRun.rows(toEvaluate).size() == 1);
        View evaluated = ShopRun.rows(toEvaluate).get(0);
        assertEquals("待评价", ShopRun.text(evaluated, R.id.tv_order_have_done));

        // The row opens the order detail, which shows the order from the backend.
        evaluated.performClick();
        // Clicking the row only records an intent; the detail activity is then built from it.
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // The detail bean arrives from the network, so the fields are read only after it is set.
        AppRun.until(() -> detail.getOrderInfoBean() != null);
        assertEquals("待评价", ShopRun.text(detail, R.id.tv_order_status));
        assertEquals("68.9", ShopRun.text(detail, R.id.tv_need_money));
        assertEquals("张三", ShopRun.text(detail, R.id.tv_contacts));
        assertTrue(ShopRun.text(detail, R.id.tv_address_detail).endsWith("幸福路1号"));
        // Each goods line is listed, and 复制 below them copies the order number.
        RecyclerView goods = detail.findViewById(R.id.rv_order_goods_list);
        // Both goods lines must be laid out before they are read. The second line's first button
        // is the evaluate action.
        AppRun.until(() -> goods.getChildCount() == 2);
        assertEquals("多功能清洁剂", ShopRun.text(goods.getChildAt(0), R.id.tv_search_goods_name));
        assertEquals("婴儿湿巾", ShopRun.text(goods.getChildAt(1), R.id.tv_search_goods_name));
        assertEquals("评价", ShopRun.text(((RecyclerView) goods.getChildAt(1).findViewById(R.id.rv_order_detail_button)).getChildAt(0), R.id.btn_text));
        AppRun.touch(detail.findViewById(R.id.tv_copy_order_no));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must match the shown order number exactly.
        assertEquals(ShopRun.text(detail, R.id.tv_order_no), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unpaidOrderIsCancelledWithAReason() throws Exception {
        LoginBean user = AppRun.login("13800000129");
        // A single goods line, left unpaid, so the order sits in the to-pay tab, page 1.
        String orderId = ShopRun.putOrder(user, "503", "80抽");

        Intent start = new Intent().putExtra("currentPage", 1);
        start.setClassName("com.velnodex.employer", OrderManagementActivity.class.getName());
        OrderManagementActivity orders = Robolectric.buildActivity(OrderManagementActivity.class, start).setup().get();
        RecyclerView unpaid = list(orders.findViewById(R.id.viewpager), 1);
        AppRun.until(() -> ShopRun.rows(unpaid).size() == 1);
        assertEquals("待付款", ShopRun.text(ShopRun.rows(unpaid).get(0), R.id.tv_order_have_done));

        // "取消订单": the sheet lists the backend's reasons; one picked and confirmed cancels the order.
        button(ShopRun.rows(unpaid).get(0), "取消订单").performClick();
        // The cancel sheet is a popup window, taken as the latest one the application has shown.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView reasons = sheet.findViewById(R.id.recycleview);
        // Reasons load from the backend; three are expected and the first one is picked.
        AppRun.until(() -> ShopRun.rows(reasons).size() == 3);
        View reason = ShopRun.rows(reasons).get(0);
        assertEquals("不想要了", ShopRun.text(reason, R.id.select_text));
        AppRun.touch(reason.findViewById(R.id.select_text));
        sheet.findViewById(R.id.btn_ok).performClick();
        AppRun.until(() -> ShopRun.rows(unpaid).isEmpty());
        // type 0 asks for all orders. The first entry must be this user's only order, and its
        // button title must read as cancelled.
        JSONObject all = AppRun.post("shopping_goods_order_list", AppRun.shopForm(user, "type", "0")).getJSONArray("data").getJSONObject(0);
        assertEquals(orderId, all.getString("id"));
        assertEquals("已取消", all.getJSONObject("button").getString("title"));
    }

    private static RecyclerView list(ViewPager pager, int page) {
        // The tab fragments come from the adapter, so getItem must return the same fragment on
        // each call. The wait covers both the fragment's view and the list's adapter.
        OrderManagementActivity.ContentPagerAdapter adapter = (OrderManagementActivity.ContentPagerAdapter) pager.getAdapter();
        AppRun.until(() -> adapter.getItem(page).getView() != null && ((RecyclerView) adapter.getItem(page).getView().findViewById(R.id.rv_order)).getAdapter() != null);
        return adapter.getItem(page).getView().findViewById(R.id.rv_order);
    }

    private static View button(View orderRow, String name) {
        // Buttons are matched by label, not by position; a missing label fails with its name.
        for (View b : ShopRun.rows(orderRow.findViewById(R.id.rv_order_btn))) if (name.equals(ShopRun.text(b, R.id.btn_text))) return b;
        throw new AssertionError("no button " + name);
    }
}
