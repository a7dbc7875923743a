/*
 * An end-to-end Robolectric test that logs in, then places and pays an order through the backend.
 * It confirms receipt in the order detail and opens the comment screen from the captured
 * for-result intent. There it gives four stars and a text. Finally it checks the backend's comment
 * list for the goods and the order list's button. Every wait goes through AppRun.until, which runs
 * the main looper while the backend's answers arrive.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.activity.shop.AddGoodsCommentActivity;
import com.velnodex.employer.ui.activity.shop.OrderDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


/** J32: comment on received goods from the order detail. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsCommentActivityTest {

    @Test
    public void receivedGoodsGetAStarredComment() throws Exception {
        LoginBean user = AppRun.login("13800000032");
        String orderId = ShopRun.putOrder(user, "501", "1L");
        AppRun.post("shopping_goods_order_pay", AppRun.shopForm(user, "id", orderId));
        // The test stops here unless the backend reports that it recorded the order as paid.
        assertTrue(AppRun.backend().markPaid(orderId));

        // Order detail: "确认收货", then the goods line offers "评价".
        Intent i = new Intent().putExtra("orderId", orderId).putExtra("orderType", 2);
        i.setClassName("com.velnodex.employer", OrderDetailActivity.class.getName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        // The order buttons are built from the loaded order info, so touching before it arrives
        // would find nothing.
        AppRun.until(() -> detail.getOrderInfoBean() != null);
        AppRun.touch(detail.findViewById(R.id.rv_order_btn), "确认收货");
        RecyclerView goods = detail.findViewById(R.id.rv_order_goods_list);
        // After receipt is confirmed, the single goods row must show two buttons before 评价 can be
        // touched.
        AppRun.until(() -> goods.getChildCount() == 1 && ((RecyclerView) goods.getChildAt(0).findViewById(R.id.rv_order_detail_button)).getChildCount() == 2);
        AppRun.touch(goods.getChildAt(0).findViewById(R.id.rv_order_detail_button), "评价");
        // getNextStartedActivityForResult takes the intent the detail started with its request
        // code (1000 here). The same intent is replayed into the detail later.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1000, forResult.requestCode);
        assertEquals(AddGoodsCommentActivity.class.getName(), forResult.intent.getComponent().getClassName());

        AddGoodsCommentActivity comment = Robolectric.buildActivity(AddGoodsCommentActivity.class, forResult.intent).setup().get();
        assertEquals("多功能清洁剂", ShopRun.text(comment, R.id.tv_order_goods_title));
        ((ViewGroup) comment.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        assertEquals("很好", ShopRun.text(comment, R.id.tv_comment_status));
        ((EditText) comment.findViewById(R.id.et_comment)).setText("去污很快，味道淡");
        comment.findViewById(R.id.submit_text).performClick();
        AppRun.until(comment::isFinishing);
        // 10000 is the result code the comment screen finishes with. The detail is fed the same
        // code below.
        assertEquals(10000, shadowOf(comment).getResultCode());

        // The result closes the order detail; the goods' comments now hold it, and the order is done.
        shadowOf(detail).receiveResult(forResult.intent, 10000, null);
        assertTrue(detail.isFinishing());
        JSONObject first = AppRun.post("shopping_goods_comment", AppRun.shopForm(user, "id", "501"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("去污很快，味道淡", first.getString("content"));
        assertEquals("4", first.getString("star"));
        assertEquals("1L", first.getString("specs"));
        JSONObject done = AppRun.post("shopping_goods_order_list", AppRun.shopForm(user, "type", "0"))
                .getJSONArray("data").getJSONObject(0).getJSONObject("button");
        assertEquals("已完成", done.getString("title"));
    }
}
