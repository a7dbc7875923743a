/*
 * Opens older pages on top of MainActivity's home fragment and checks that each shows data. The
 * first test adds a need for category 10, then opens three matching pages, two category pages and
 * a pay-success page built from a hand-made payment bean. The second test covers leaving a
 * matching page. When the need was already cancelled, a refusal toast appears and the page stays.
 * When 重新匹配 is confirmed on a fresh need, AddNeedsFragment comes on top and the matching page is
 * gone. The third test moves the guide activity's pager and loads a URL into the ad activity's
 * WebView. The open and showsRow helpers only wait; they assert nothing.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.PaySyncnotifyBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.AnimsYinDaoActivity;
import com.velnodex.employer.ui.activity.LoadAdUrlActivity;
import com.velnodex.employer.ui.cate.fragment.CateProcterFragment;
import com.velnodex.employer.ui.cate.fragment.SelectPersonMateFragment;
import com.velnodex.employer.ui.cate.fragment.SelectPersonRecommendedFragment;
import com.velnodex.employer.ui.cate.fragment.TempCateFragment;
import com.velnodex.employer.ui.fragment.AddNeedsFragment;
import com.velnodex.employer.ui.fragment.PaySucceedTwoFragment;
import com.velnodex.employer.ui.fragment.SelectPersonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.yokeyword.fragmentation.ISupportFragment;

/** The earlier matching, category, success, guide and ad pages open as their own code starts them. */
@RunWith(RobolectricTestRunner.class)
public class EarlierPagesTest {

    @Test
    public void earlierFragmentsShowTheirData() {
        LoginBean user = AppRun.login("13800000014");
        // The new need's id, read from data.id of the response, is passed to each matching page.
        String nid = AppRun.post("ADD_NEED", AppRun.serviceForm(user, "cateid", "10", "adres", "朝阳区望京街道"))
                .optJSONObject("data").optString("id");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        View match = open(main, SelectPersonFragment.newInstance("10", nid, "月嫂"));
        assertEquals("匹配月嫂", ((TextView) match.findViewById(R.id.title_text)).getText().toString());
        showsRow(match, R.id.name_text, "刘阿姨");
        showsRow(open(main, SelectPersonMateFragment.newInstance("10", nid, "月嫂")), R.id.name_text, "刘阿姨");
        showsRow(open(main, SelectPersonRecommendedFragment.newInstance(nid, "月嫂")), R.id.name_text, "刘阿姨");
        View cates = open(main, TempCateFragment.newInstance());
        // The category page has no fixed row to look for, so it only has to list something.
        AppRun.until(() -> ((RecyclerView) cates.findViewById(R.id.recycleview)).getChildCount() > 0);
        showsRow(open(main, CateProcterFragment.newInstance()), R.id.cate_text, "钟点保洁");
        // Only orderprice is set in the bean; the success page shows it with a ¥ prefix.
        PaySyncnotifyBean.DataBean paid = new Gson().fromJson("{\"orderprice\":\"260\"}", PaySyncnotifyBean.DataBean.class);
        View done = open(main, PaySucceedTwoFragment.newInstance("2", paid));
        assertEquals("¥260", ((TextView) done.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void matchingPageLeavesOnlyOnceTheServerCancels() {
        LoginBean user = AppRun.login("13800000015");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A need deleted meanwhile: the refusal shows, and the page stays.
        String gone = AppRun.post("ADD_NEED", AppRun.serviceForm(user, "cateid", "10", "adres", "朝阳区望京街道")).optJSONObject("data").optString("id");
        SelectPersonFragment page = SelectPersonFragment.newInstance("10", gone, "月嫂");
        open(main, page);
        // Done behind the page's back, so the page's own request on leaving finds the need already
        // gone.
        AppRun.post("SET_ORDER", AppRun.serviceForm(user, "nid", gone, "type", "8"));
        AppRun.touch(page.getView().findViewById(R.id.title_back));
        // The back tap first asks for confirmation; the ok click is what sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> "需求不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // assertSame proves the very same instance is still on top, not a reopened page.
        assertSame(page, main.getTopFragment());

        // 重新匹配, then 前去修改: the need form opens over the main screen once matching is cancelled.
        String nid = AppRun.post("ADD_NEED", AppRun.serviceForm(user, "cateid", "10", "adres", "朝阳区望京街道")).optJSONObject("data").optString("id");
        View again = open(main, SelectPersonFragment.newInstance("10", nid, "月嫂"));
        AppRun.touch(again.findViewById(R.id.reselect_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof AddNeedsFragment);
        // Two seconds of scheduled time pass to show that no delayed step later replaces the need
        // form.
        AppRun.advance(2000);
        assertTrue(main.getTopFragment() instanceof AddNeedsFragment);
        // Null means the matching page was removed from the stack, not just covered.
        assertNull(main.findFragment(SelectPersonFragment.class));
    }

    @Test
    public void earlierGuideAndAdPagesOpen() {
        AnimsYinDaoActivity guide = Robolectric.buildActivity(AnimsYinDaoActivity.class).setup().get();
        // Scheduled time runs on so the guide's timed work finishes before its views are read.
        AppRun.advance(2500);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(guide.findViewById(R.id.ll_move_8)); // only the first page has eight rows
        pager.setCurrentItem(2);
        AppRun.advance(2500);
        // On the third page, the dot view's drawable is compared by the resource it was created
        // from.
        assertEquals(R.drawable.icon_l_yd_dot_2, shadowOf(((ImageView) guide.findViewById(R.id.iv_dot_3)).getDrawable()).getCreatedFromResId());

        String url = AppRun.backend().url() + "/agreement";
        LoadAdUrlActivity ad = Robolectric.buildActivity(LoadAdUrlActivity.class, new Intent().putExtra("loadurl", url)).setup().get();
        // The ad activity loads the loadurl extra as it was given.
        assertEquals(url, ((WebView) ad.findViewById(R.id.webviews)).getUrl());
    }

    /**
     * Starts the page from the home fragment and returns its view once that same instance is on
     * top and inflated, so callers can look up views at once.
     */
    private static View open(MainActivity main, ISupportFragment page) {
        main.findFragment(MainFragment.class).start(page);
        AppRun.until(() -> main.getTopFragment() == page && ((Fragment) page).getView() != null);
        return ((Fragment) page).getView();
    }

    /**
     * Waits until the page's recycleview holds a row whose view with this id shows the text.
     */
    private static void showsRow(View page, int id, String text) {
        AppRun.until(() -> JobsServiceSupport.row(page.findViewById(R.id.recycleview), id, text) != null);
    }
}
