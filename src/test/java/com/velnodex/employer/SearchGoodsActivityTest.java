/*
 * Searches goods by keyword, checks the filtered results and the goods page they open, then
 * reopens the search screen and finds the keyword in its history. next() takes each started intent
 * off the application's queue, and each intent is built into the next activity where the test goes
 * on.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velnodex.employer.ui.activity.shop.GoodsDetailActivity;
import com.velnodex.employer.ui.activity.shop.SearchGoodsActivity;
import com.velnodex.employer.ui.activity.shop.SearchGoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J25: search goods by keyword, results grid, search history kept for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    @Test
    public void keywordSearchShowsMatchingGoodsAndIsKeptInHistory() {
        AppRun.login("13800000025");
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        // Waiting for a hot item shows the page has loaded. At this point no search has been made,
        // so the history block is GONE.
        AppRun.until(() -> ShopRun.shown(search.findViewById(R.id.rv_search_goods_hot), "保温杯") != null);
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_history).getVisibility());
        EditText key = search.findViewById(R.id.et_search_goods);
        key.setText("抹布");
        // The search action is fired on the edit text, as the keyboard's search key would fire it.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = next();
        assertEquals(SearchGoodsDetailActivity.class.getName(), results.getComponent().getClassName());

        SearchGoodsDetailActivity detail = Robolectric.buildActivity(SearchGoodsDetailActivity.class, results).setup().get();
        View grid = detail.findViewById(R.id.rv_search_goods);
        AppRun.until(() -> ShopRun.shown(grid, "超细纤维抹布") != null);
        // A goods item that does not match the keyword must be absent from the results.
        assertNull(ShopRun.shown(grid, "多功能清洁剂"));
        ShopRun.tap(grid, "超细纤维抹布").performClick();
        Intent goods = next();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id travels as a string extra; 502 is the id expected for the matched item.
        assertEquals("502", goods.getStringExtra("goodsId"));

        // A fresh search screen must show the history saved by the earlier search of the same
        // logged-in user.
        SearchGoodsActivity again = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        AppRun.until(() -> true);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_search_history).getVisibility());
        ShopRun.tap(again.findViewById(R.id.tfl_search_goods_history), "抹布").performClick();
        Intent fromHistory = next();
        assertEquals(SearchGoodsDetailActivity.class.getName(), fromHistory.getComponent().getClassName());
        // Tapping a history entry repeats the search, passing the keyword as sokey.
        assertEquals("抹布", fromHistory.getStringExtra("sokey"));
    }

    private static Intent next() {
        // Returns null when nothing is queued, which makes the caller's next call on the intent
        // fail.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
