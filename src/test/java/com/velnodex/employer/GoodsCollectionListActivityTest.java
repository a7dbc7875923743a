/*
 * Checks the favourites list end to end under Robolectric. Two goods are favourited through the
 * shop endpoints, then GoodsCollectionListActivity loads them from the backend. A long press plus
 * the dialog's OK removes one, and the backend's own favourites list must agree. Tapping the
 * remaining row must start GoodsDetailActivity with that goods id.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.activity.shop.GoodsCollectionListActivity;
import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J33: favourites list, removing a favourite, opening one. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCollectionListActivityTest {

    @Test
    public void favouritesShowRemoveAndOpenTheGoods() throws Exception {
        LoginBean user = AppRun.login("13800000033");
        // Favourites are added through the backend rather than the UI, so the list screen built
        // next has to load both from the server.
        AppRun.post("shopping_goods_addfavorites", AppRun.shopForm(user, "id", "501"));
        AppRun.post("shopping_goods_addfavorites", AppRun.shopForm(user, "id", "503"));

        GoodsCollectionListActivity favourites = Robolectric.buildActivity(GoodsCollectionListActivity.class).setup().get();
        View list = favourites.findViewById(R.id.rv_goods_collection);
        // The list fills only after its request returns, so both titles are awaited before any row
        // is touched.
        AppRun.until(() -> ShopRun.shown(list, "多功能清洁剂") != null && ShopRun.shown(list, "婴儿湿巾") != null);

        // A long press on a row brings up a confirmation dialog, and only its OK button performs
        // the removal.
        ShopRun.tap(list, "婴儿湿巾").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> ShopRun.shown(list, "婴儿湿巾") == null && ShopRun.shown(list, "多功能清洁剂") != null);
        // The server's list is read as well, so the removal has to reach the backend and not just
        // drop the row on screen.
        JSONArray kept = AppRun.post("shopping_list_favorites", AppRun.shopForm(user)).getJSONArray("data");
        assertEquals(1, kept.length());
        assertEquals("501", kept.getJSONObject(0).getString("id"));

        ShopRun.tap(list, "多功能清洁剂").performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may be started before the detail screen, so started intents are drained
        // until one targets GoodsDetailActivity. If none does, detail ends null and the assert
        // below throws.
        while (detail != null && !GoodsDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("501", detail.getStringExtra("goodsId"));
    }
}
