package com.velnodex.employer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velnodex.employer.bean.CateBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.adapter.CateMainAdapter;
import com.velnodex.employer.ui.fragment.LoadUrlFragment;
import com.velnodex.employer.ui.fragment.ServiceCateFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: home and service categories to the category's H5 page (hire or booking by the category's action). */
@RunWith(RobolectricTestRunner.class)
public class ServiceCateFragmentTest {

    @Test
    public void hireCategoryOpensItsHirePage() {
        String base = AppRun.backend().url();
        AppContext.isAllOpendCity = false; // a fresh process
        AppRun.login("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user's city (from the backend) is an open one.
        AppRun.until(() -> AppContext.isAllOpendCity);
        TempMainFragment home = main.findFragment(MainFragment.class).findChildFragment(TempMainFragment.class);
        // Touching each home category's name opens that category's page.
        RecyclerView cates = home.getView().findViewById(R.id.cate_recycleview);
        AppRun.until(() -> cates.getChildCount() == 6);
        for (CateBean.DataBean c : ((CateMainAdapter) cates.getAdapter()).getData()) {
            JobsServiceSupport.touchRow(cates, R.id.cate_text, c.getName());
            AppRun.until(() -> main.getTopFragment() instanceof LoadUrlFragment);
            LoadUrlFragment page = (LoadUrlFragment) main.getTopFragment();
            assertEquals(base + "/select_cate?cateid=" + c.getId(), ((WebView) page.getView().findViewById(R.id.webviews)).getUrl());
            // A cleaning page's share data and price requests are answered before it is left.
            AppRun.until(() -> !Integer.valueOf(1).equals(AppRun.field(page, "comefrom"))
                    || AppRun.field(page, "sharedataBean") != null && AppRun.text(page, R.id.price_text).length() > 0);
            AppRun.tapAwayGuides(main);
            page.pop();
            AppRun.until(() -> main.getTopFragment() instanceof MainFragment);
        }
        home.getView().findViewById(R.id.ll_start_add_need).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof ServiceCateFragment);

        RecyclerView grid = ((ServiceCateFragment) main.getTopFragment()).getView().findViewById(R.id.rv_service_cate);
        AppRun.until(() -> grid.getAdapter().getItemCount() == 6 && grid.findViewHolderForAdapterPosition(2) != null);
        RecyclerView.ViewHolder care = grid.findViewHolderForAdapterPosition(2);
        assertEquals("陪护", ((TextView) care.itemView.findViewById(R.id.tv_service_catename)).getText().toString());
        care.itemView.performClick();

        // A hire category opens its hire page (comefrom 3, whose button publishes a need), not the cleaning booking (comefrom 1).
        AppRun.until(() -> main.getTopFragment() instanceof LoadUrlFragment);
        LoadUrlFragment page = (LoadUrlFragment) main.getTopFragment();
        assertEquals(3, AppRun.field(page, "comefrom"));
        assertEquals("7", AppRun.field(page, "cateidStr"));
        assertEquals(base + "/select_cate?cateid=7", ((WebView) page.getView().findViewById(R.id.webviews)).getUrl());
    }
}
