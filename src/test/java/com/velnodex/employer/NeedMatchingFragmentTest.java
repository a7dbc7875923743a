/*
 * Publishes an escort need through AddNeedsFragmentTest's helper, then books the first matched
 * aunt from her detail page. It checks that the matching list then marks her booked. Control
 * passes from the matching list to AuntDetailWebPageFragment, then through a confirm dialog and a
 * success dialog, and back to the same matching fragment instance.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.ui.fragment.AuntDetailWebPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J7: match and pick (book) an aunt. */
@RunWith(RobolectricTestRunner.class)
public class NeedMatchingFragmentTest {

    @Test
    public void bookingAMatchedAuntMarksHerBookedOnTheList() {
        AppRun.login("13800000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NeedMatchingFragment matching = AddNeedsFragmentTest.publishEscortNeed(main);
        RecyclerView aunts = matching.getView().findViewById(R.id.rv_matching_aunt);
        // Matches load after publishing, so the list is awaited before row 0 is read.
        AppRun.until(() -> aunts.getChildCount() > 0);
        View row = aunts.getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_matching_title)).getText().toString().contains("赵阿姨"));
        // Before booking, the row's action still offers to book now; after booking, the check
        // moves to a different view on the row.
        assertEquals("立即预约", ((TextView) row.findViewById(R.id.tv_skip)).getText().toString());

        row.performClick();
        AppRun.until(() -> main.getTopFragment() instanceof AuntDetailWebPageFragment);
        AuntDetailWebPageFragment detail = (AuntDetailWebPageFragment) main.getTopFragment();
        TextView book = detail.getView().findViewById(R.id.makesure_text);
        // The booking button must show the escort label and the aunt's detail bean, read
        // reflectively, must be loaded before the click is made.
        AppRun.until(() -> "预约陪护".contentEquals(book.getText()) && AppRun.field(detail, "mAuntDetailBean") != null);
        detail.getView().findViewById(R.id.makesure_linear).performClick();
        // The first dialog asks for confirmation, and its OK sends the booking.
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        // The success dialog becomes the latest one. Its title view is null-checked first, because
        // a dialog without that id may still be the latest while the request runs.
        AppRun.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_title) != null
                && "预约成功".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_title)).getText()));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.support_dialog_ok).performClick();

        // This is an identity check: booking returns to the very fragment the publish step
        // produced, not a new one.
        AppRun.until(() -> main.getTopFragment() == matching);
        // The list reloads, so the first row is read again by position instead of reusing the old
        // row view.
        AppRun.until(() -> aunts.getChildCount() > 0
                && "预约成功，平台将会尽快与您联系".contentEquals(((TextView) aunts.getChildAt(0).findViewById(R.id.tv_appointment_success)).getText()));
    }
}
