/*
 * Sets up a paid goods order through the shop endpoints, then opens LogisticsInformationActivity
 * on it. It checks the courier name, a tracking number made of SF plus the order id, and a
 * two-step timeline. It also checks that copying puts that number on the clipboard and that the
 * recommended-goods list fills.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.activity.shop.LogisticsInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** J30: logistics of a paid goods order. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsInformationActivityTest {

    @Test
    public void showsCourierAndTimeline() throws Exception {
        LoginBean user = AppRun.login("13800000030");
        String orderId = ShopRun.putOrder(user, "503", "80抽");
        AppRun.post("shopping_goods_order_pay", AppRun.shopForm(user, "id", orderId));
        // The pay call alone is not relied on: markPaid must also report success before the screen
        // is opened.
        assertTrue(AppRun.backend().markPaid(orderId));

        Intent start = new Intent().putExtra("orderId", orderId);
        start.setClassName("com.velnodex.employer", LogisticsInformationActivity.class.getName());
        LogisticsInformationActivity logistics = Robolectric.buildActivity(LogisticsInformationActivity.class, start).setup().get();
        RecyclerView timeline = logistics.findViewById(R.id.rv_goods_time_line);
        // Two timeline rows are expected, one for submitting the order and one for paying it.
        AppRun.until(() -> timeline.getChildCount() == 2);
        assertEquals("顺丰速运", ShopRun.text(logistics, R.id.tv_logistics_name));
        assertEquals("SF" + orderId, ShopRun.text(logistics, R.id.tv_order_no));
        // The newest status comes first, so 订单已支付 sits at row 0 above 订单已提交.
        assertEquals("订单已支付", ShopRun.text(timeline.getChildAt(0), R.id.tv_logistics_status));
        assertEquals("订单已提交", ShopRun.text(timeline.getChildAt(1), R.id.tv_logistics_status));
        // The last, oldest row shows its status icon.
        assertEquals(View.VISIBLE, timeline.getChildAt(1).findViewById(R.id.iv_goods_time_line_status).getVisibility());
        // The copy control is driven with a touch event, after which the clipboard must hold
        // exactly the shown tracking number.
        AppRun.touch(logistics.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF" + orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        RecyclerView like = logistics.findViewById(R.id.rv_goods_like);
        AppRun.until(() -> like.getChildCount() > 0);
    }
}
