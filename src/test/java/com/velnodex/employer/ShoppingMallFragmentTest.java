/*
 * Opens MainActivity's second bottom-bar tab and waits for four sections to load: the
 * guess-you-like title and goods, the goods groups and the categories. The test checks that the
 * first group lays out both of its goods. It then taps a liked goods, a category and two ads in
 * the first group row. For each tap it reads the next started activity's class and its goodsId,
 * cateId or url extra. Each tap's intent is consumed before the next tap, so every check sees only
 * its own start.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.backend.Backend;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.activity.WebDetailActivity;
import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity;
import com.velnodex.employer.ui.activity.shop.SearchGoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J24: shop home tab (categories, groups, guess-you-like, ads) opening search, goods detail and ad pages. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingMallFragmentTest {

    @Test
    public void shopTabShowsTheBackendCatalogueAndOpensGoodsAndCategory() {
        Backend backend = AppRun.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> true);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        // All four sections load separately, so the test waits until each shows a known entry
        // before touching any of them.
        AppRun.until(() -> "精选好物".equals(((TextView) main.findViewById(R.id.tv_guess_you_like_title)).getText().toString())
                && ShopRun.shown(main.findViewById(R.id.rv_goods_like), "多功能清洁剂") != null
                && ShopRun.shown(main.findViewById(R.id.rv_shopping_goods_group), "热销好物") != null
                && ShopRun.shown(main.findViewById(R.id.rv_shopping_category), "母婴用品") != null);
        // Group row 0 (热销好物) shows both its goods side by side.
        ViewGroup hotGoods = ((View) ShopRun.shown(main.findViewById(R.id.rv_shopping_goods_group), "热销好物").getParent()).findViewById(R.id.rv_goods_group_list);
        // until returns whether the condition became true within 10 000 ms, so a timeout fails the
        // assertion here.
        assertTrue(AppRun.until(() -> hotGoods.getChildCount() == 2, 10_000));

        // tap climbs from the matching TextView to the nearest ancestor with a click listener,
        // which is what the row's adapter sets.
        ShopRun.tap(main.findViewById(R.id.rv_goods_like), "多功能清洁剂").performClick();
        Intent goods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("501", goods.getStringExtra("goodsId"));

        ShopRun.tap(main.findViewById(R.id.rv_shopping_category), "母婴用品").performClick();
        Intent cate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchGoodsDetailActivity.class.getName(), cate.getComponent().getClassName());
        assertEquals("2", cate.getStringExtra("cateId"));

        // Ads in the first group row: advertwo[1] names goods 503 (type 2), discount.info[2] a web page (type 1).
        View groups = main.findViewById(R.id.rv_shopping_goods_group);
        // The ad images get their click listeners only after binding, so the test waits for both
        // before clicking.
        AppRun.until(() -> groups.findViewById(R.id.iv_new_ad_two).hasOnClickListeners() && groups.findViewById(R.id.ad_three_image).hasOnClickListeners());
        groups.findViewById(R.id.iv_new_ad_two).performClick();
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("503", ad.getStringExtra("goodsId"));
        groups.findViewById(R.id.ad_three_image).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), web.getComponent().getClassName());
        // The page address is built from the backend's base url.
        assertEquals(backend.url() + "/invite_employers", web.getStringExtra("url"));
    }
}
