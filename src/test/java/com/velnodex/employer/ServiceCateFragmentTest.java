package com.velnodex.employer;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.LoadUrlFragment;
import com.velnodex.employer.ui.fragment.ServiceCateFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: service categories to the category's H5 page. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCateFragmentTest {

    @Test
    public void categoryGridOpensTheCategoryPageWithItsPrice() {
        String base = AppRun.backend().url();
        AppContext.isAllOpendCity = false; // a fresh process
        AppRun.login("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user's city (from the backend) is an open one.
        AppRun.until(() -> AppContext.isAllOpendCity);
        TempMainFragment home = main.findFragment(MainFragment.class).findChildFragment(TempMainFragment.class);
        home.getView().findViewById(R.id.ll_start_add_need).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof ServiceCateFragment);

        RecyclerView grid = ((ServiceCateFragment) main.getTopFragment()).getView().findViewById(R.id.rv_service_cate);
        AppRun.until(() -> grid.getAdapter().getItemCount() == 4 && grid.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder nanny = grid.findViewHolderForAdapterPosition(1);
        assertEquals("保姆", ((TextView) nanny.itemView.findViewById(R.id.tv_service_catename)).getText().toString());
        nanny.itemView.performClick();

        AppRun.until(() -> main.getTopFragment() instanceof LoadUrlFragment);
        LoadUrlFragment page = (LoadUrlFragment) main.getTopFragment();
        TextView price = page.getView().findViewById(R.id.price_text);
        AppRun.until(() -> "5500".equals(price.getText().toString()));
        assertEquals(base + "/select_cate?cateid=8", ((WebView) page.getView().findViewById(R.id.webviews)).getUrl());
    }
}
