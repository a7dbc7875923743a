/*
 * Logs in, opens the coupon page inside MainActivity, and redeems a code through the page's input
 * dialog. It then waits for the redeemed coupon to appear in the unused-coupons tab.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.CouponUnUseFragment;
import com.velnodex.employer.ui.mine.fragment.MineYouhuiquanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17: my coupons, redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class MineYouhuiquanFragmentTest {

    @Test
    public void redeemedCodeCouponShowsInTheUnusedList() {
        AppRun.login("13800000917");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition already holds, so this call serves only as a pause point after setup,
        // before the coupon page is started.
        AppRun.until(() -> true);
        main.findFragment(MainFragment.class).start(MineYouhuiquanFragment.newInstance());
        AppRun.until(() -> main.getTopFragment() instanceof MineYouhuiquanFragment);
        MineYouhuiquanFragment page = (MineYouhuiquanFragment) main.getTopFragment();
        AppRun.touch(page.getView().findViewById(R.id.tv_duihuan_code));
        // The touch above opens the redeem dialog, which Robolectric then records as the latest
        // dialog; the code is typed into its field and confirmed.
        Dialog redeem = ShadowDialog.getLatestDialog();
        ((EditText) redeem.findViewById(R.id.et_input)).setText("WELCOME50");
        AppRun.touch(redeem.findViewById(R.id.btn_ok));
        // The dialog closing marks the redeem request as handled before the list is looked at.
        AppRun.until(() -> !redeem.isShowing());

        // The unused-coupons tab is a child fragment of the coupon page, and its list refreshes
        // after the redeem, hence the wait by title.
        Fragment unused = page.findChildFragment(CouponUnUseFragment.class);
        RecyclerView list = unused.getView().findViewById(R.id.recycleview);
        AppRun.until(() -> JobsServiceSupport.row(list, R.id.tv_title, "兑换码专享券") != null);
        // until does not fail on timeout here, so this assertion is what fails if the coupon never
        // shows.
        assertNotNull(JobsServiceSupport.row(list, R.id.tv_title, "兑换码专享券"));
    }
}
