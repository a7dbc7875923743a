/*
 * Drives GoodsDetailActivity for goods 501 through one long scenario. It waits for the title,
 * price and comment count from the backend, adds a 1L spec to the cart, favourites the goods, and
 * buys 500ml at quantity 2, checking the MakeSureGoodsBean handed on. It then checks how the 已选
 * row reopens the spec popup, and finally opens the comments screen and switches it to comments
 * with pictures. The popup helper finds each spec popup through Robolectric's record of the latest
 * popup.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnodex.employer.bean.MakeSureGoodsBean;
import com.velnodex.employer.ui.activity.shop.GoodsCommentActivity;
import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity;
import com.velnodex.employer.ui.activity.shop.MakeSureOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J26: goods detail with comments, specs popup, add to cart, favourite and buy now. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Test
    public void detailShowsTheGoodsAndAddsToCartFavouritesAndBuys() {
        AppRun.login("13800000026");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goodsId", "501")).setup().get();
        AppRun.until(() -> "多功能清洁剂".equals(text(detail, R.id.tv_goods_title))
                && ShopRun.shown(detail.findViewById(R.id.rv_goods_comment), "去污效果很好。") != null);
        // The comment count of 2 matches the two comments the comments screen lists at the end of
        // the test.
        assertEquals("¥39.90", text(detail, R.id.tv_goods_price));
        assertEquals("商品评价(2)", text(detail, R.id.tv_evaluation_count));

        detail.findViewById(R.id.bt_add_shopping_cart).performClick();
        // The cart button opens the spec popup instead of adding at once, so a spec must be picked
        // and confirmed before the cart badge becomes visible.
        View specs = popup();
        ShopRun.tap(specs.findViewById(R.id.rv_goods_specs), "1L").performClick();
        specs.findViewById(R.id.bt_confirm_specs).performClick();
        AppRun.until(() -> detail.findViewById(R.id.tv_cart_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(detail, R.id.tv_cart_count));

        detail.findViewById(R.id.tv_goods_collection).performClick();
        AppRun.until(() -> "已收藏".equals(text(detail, R.id.tv_goods_collection)));

        detail.findViewById(R.id.bt_buy_now).performClick();
        specs = popup();
        ShopRun.tap(specs.findViewById(R.id.rv_goods_specs), "500ml").performClick();
        // One tap on + raises the quantity from 1 to 2, which is the goodsSum checked in the bean
        // below.
        specs.findViewById(R.id.tv_goods_sum_specs_add).performClick();
        specs.findViewById(R.id.bt_confirm_specs).performClick();
        // Buy now creates no order here: it hands the chosen goods to MakeSureOrderActivity as a
        // serialized MakeSureGoodsBean, tagged with the screen it came from.
        Intent order = ShopRun.nextStarted(MakeSureOrderActivity.class);
        assertEquals("GoodsDetailActivity", order.getStringExtra("from"));
        MakeSureGoodsBean bean = (MakeSureGoodsBean) order.getSerializableExtra("makeSureGoodsBean");
        assertEquals("501", bean.getGoodsId());
        assertEquals("2", bean.getGoodsSum());
        assertEquals("500ml", bean.getGoodsSpecs());

        // 已选 reopens the popup at the count it shows, and + counts on from there.
        detail.findViewById(R.id.ll_select_specs).performClick();
        View chosen = popup();
        ShopRun.tap(chosen.findViewById(R.id.rv_goods_specs), "1L").performClick();
        AppRun.advance(500);
        chosen.findViewById(R.id.bt_confirm_specs).performClick();
        // The popup is awaited until it has closed, so the next 已选 click opens it again rather
        // than acting on one still showing.
        AppRun.until(() -> !latestPopup().isShowing());
        // From here the reopened popup is read through the earlier chosen view, so these steps
        // depend on the activity showing the same popup and content view again.
        detail.findViewById(R.id.ll_select_specs).performClick();
        chosen.findViewById(R.id.tv_goods_sum_specs_add).performClick();
        chosen.findViewById(R.id.tv_goods_sum_specs_add).performClick();
        // The confirmed count was 1 (the 1L pick), so two taps of + give 3.
        assertEquals("3", ((TextView) chosen.findViewById(R.id.tv_goods_specs_count)).getText().toString());
        chosen.findViewById(R.id.iv_close_pgs).performClick();
        detail.findViewById(R.id.ll_select_specs).performClick();
        chosen.findViewById(R.id.tv_goods_sum_specs_add).performClick();
        // Closing with the X drops the unconfirmed 3: reopening starts again from the confirmed 1,
        // and one + gives 2.
        assertEquals("2", ((TextView) chosen.findViewById(R.id.tv_goods_specs_count)).getText().toString());
        chosen.findViewById(R.id.iv_close_pgs).performClick();

        detail.findViewById(R.id.tv_look_all_evaluation).performClick();
        // The comments activity is built from the exact intent the detail screen started, so it
        // gets whatever extras the detail page passes.
        GoodsCommentActivity comments = Robolectric.buildActivity(GoodsCommentActivity.class, ShopRun.nextStarted(GoodsCommentActivity.class)).setup().get();
        View list = comments.findViewById(R.id.rv_goods_evaluation);
        AppRun.until(() -> ShopRun.shown(list, "去污效果很好。") != null && ShopRun.shown(list, "2023-11-15 06:13") != null // its time, as a date
                && "2".equals(text(comments, R.id.tv_comment_all_count))
                && "1".equals(text(comments, R.id.tv_comment_pic_count)));
        comments.findViewById(R.id.ll_comment_pic).performClick();
        // The picture tab keeps only comments with pictures: 一般。 shows and 去污效果很好。 goes, which
        // fits a picture count of 1.
        AppRun.until(() -> ShopRun.shown(list, "一般。") != null && ShopRun.shown(list, "去污效果很好。") == null);
    }

    /**
     * Waits for a showing popup and returns its content view after measuring and laying it out at
     * 1080×1920. This gives its RecyclerView laid-out rows that the tests can find and tap.
     */
    private static View popup() {
        AppRun.until(() -> latestPopup() != null && latestPopup().isShowing());
        PopupWindow pop = latestPopup();
        View v = pop.getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /**
     * Robolectric keeps the most recently shown PopupWindow on the application's shadow, and it
     * may be one already dismissed. That is why popup() also checks isShowing.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Casts the view to TextView. A missing id gives a NullPointerException and a view of another
     * type a ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
