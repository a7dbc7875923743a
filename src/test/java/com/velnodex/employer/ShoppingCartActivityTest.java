/*
 * Prepares one cart line (goods 501, spec 500ml, quantity 1) and a default address through the
 * backend. The test raises the quantity to 2, selects the line and settles. On the confirm screen
 * it submits the order and checks the cart is then empty. On the pay screen it picks the
 * zhifubao_linear option and pays. After resuming, the order must still be unpaid and no new
 * screen may start. Only after the backend marks the order paid does a resume lead to the success
 * screen, whose order link passes the same order id on.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.activity.shop.GoodsPaySuccessActivity;
import com.velnodex.employer.ui.activity.shop.MakeSureOrderActivity;
import com.velnodex.employer.ui.activity.shop.OrderDetailActivity;
import com.velnodex.employer.ui.activity.shop.ShoppingCartActivity;
import com.velnodex.employer.ui.pay.GoodsPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J27: cart, order and pay. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Test
    public void cartCheckoutPlacesAnOrderThatStaysUnpaidUntilPaid() throws Exception {
        LoginBean user = AppRun.login("13800000027");
        AppRun.post("shopping_goods_edit_cartdata", AppRun.shopForm(user, "goods_id", "501", "specs", "500ml", "sum", "1"));
        // A default address is stored in advance so the confirm screen can fill in the contact
        // without a visit to the address list.
        AppRun.post("shopping_manage", AppRun.shopForm(user, "fullname", "张三", "phone", "13912345678", "address", "幸福路1号",
                "province", "110000", "city", "110100", "county", "110105", "area", "110105001", "is_default", "1"));

        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        View rows = cart.findViewById(R.id.rv_shopping_cart);
        AppRun.until(() -> ShopRun.shown(rows, "多功能清洁剂") != null);
        // The cart has a single row, so row() is that line. One tap on add takes the quantity from
        // 1 to 2.
        row(rows).findViewById(R.id.tv_goods_sum_add).performClick();
        AppRun.until(() -> "2".equals(text(row(rows), R.id.tv_goods_sum)));
        CheckBox check = row(rows).findViewById(R.id.ck_cart_goods);
        // The click happens while the box reports itself pressed, as it would under a finger, and
        // it is released afterwards.
        check.setPressed(true);
        check.performClick();
        check.setPressed(false);
        // Two items of the same goods give 79.8, so one costs 39.9.
        assertEquals("79.8", text(cart, R.id.tv_goods_sum_price));
        cart.findViewById(R.id.bt_settle_accounts).performClick();

        // nextStarted passes over any screens started earlier and returns the first
        // MakeSureOrderActivity intent.
        MakeSureOrderActivity confirm = Robolectric.buildActivity(MakeSureOrderActivity.class, ShopRun.nextStarted(MakeSureOrderActivity.class)).setup().get();
        AppRun.until(() -> "张三".equals(text(confirm, R.id.tv_contacts_item)) && "包邮".equals(text(confirm, R.id.tv_distribution))
                && "79.8".equals(text(confirm, R.id.tv_real_payment_price)));
        confirm.findViewById(R.id.bt_submit_order).performClick();
        Intent toPay = ShopRun.nextStarted(GoodsPayActivity.class);
        String orderId = toPay.getStringExtra("orderId");
        // Submitting the order empties the cart on the backend.
        assertEquals(0, AppRun.post("shopping_goods_get_cart_data", AppRun.shopForm(user)).getJSONArray("data").length());

        ActivityController<GoodsPayActivity> payScreen = Robolectric.buildActivity(GoodsPayActivity.class, toPay).setup();
        GoodsPayActivity pay = payScreen.get();
        assertEquals("79.8", text(pay, R.id.price_text));
        pay.findViewById(R.id.ll_more_pay_way).performClick();
        pay.findViewById(R.id.zhifubao_linear).performClick();
        pay.findViewById(R.id.pay_text).performClick();
        // The pay button is disabled while the request runs and is enabled again when it ends.
        AppRun.until(() -> pay.findViewById(R.id.pay_text).isEnabled());
        // A condition that is never true makes until run for its full 500 ms.
        AppRun.until(() -> false, 500);
        payScreen.pause().resume();
        AppRun.until(() -> false, 1000);
        // The resume checks the payment, and since nothing has been paid no screen may start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals("0", AppRun.post("shopping_goods_sync_notify", AppRun.shopForm(user, "id", orderId)).getJSONObject("data").getString("pay_status"));

        // Only the backend's own flag changes the state, so the next resume is expected to open
        // the success screen.
        assertTrue(AppRun.backend().markPaid(orderId));
        payScreen.pause().resume();
        GoodsPaySuccessActivity done = Robolectric.buildActivity(GoodsPaySuccessActivity.class, ShopRun.nextStarted(GoodsPaySuccessActivity.class)).setup().get();
        AppRun.until(() -> "姓名：张三".equals(text(done, R.id.tv_name)));
        done.findViewById(R.id.bt_look_order).performClick();
        assertEquals(orderId, ShopRun.nextStarted(OrderDetailActivity.class).getStringExtra("orderId"));
    }

    /**
     * The first child of the cart RecyclerView, which is the only line in this cart.
     */
    private static View row(View rows) {
        return ((android.view.ViewGroup) rows).getChildAt(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
