/*
 * Files a termination from the complaint page of an order in service, then checks the backend
 * record and the order detail. The 申诉 button opens one ComplaintsFragment, whose 终止 entry opens a
 * second. On the second page the test picks a reason, types a note, submits and confirms the
 * dialog, which returns to the original detail page. The order's first appeal entry must hold the
 * reason, the note and appeal_type 2. The detail's status must come to contain 解约中, and no 解约
 * button may be listed.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.fragment.ComplaintsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J15: complain about a service order, or end it early from the complaint page. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsFragmentTest {

    @Test
    public void terminationFromTheComplaintPageIsFiledAndTheDetailShowsIt() {
        LoginBean user = AppRun.login("13800000915");
        String orderId = JobsServiceSupport.auntOrderInService(user, "201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView buttons = JobsServiceSupport.openDetail(main, orderId).findViewById(R.id.btn_recycleview);
        // Kept so the test can wait for this same fragment to return to the top and then read its
        // status text.
        Fragment detail = (Fragment) main.getTopFragment();
        JobsServiceSupport.touchRow(buttons, R.id.btn_text, "申诉");
        AppRun.until(() -> main.getTopFragment() instanceof ComplaintsFragment);

        // No confirmation is due in mid-service, so the complaint page's 终止 entry leads on to termination.
        Object complaint = main.getTopFragment();
        AppRun.touch(((Fragment) complaint).getView().findViewById(R.id.tv_termination));
        // The second condition tells the new ComplaintsFragment apart from the one that opened it.
        AppRun.until(() -> main.getTopFragment() instanceof ComplaintsFragment && main.getTopFragment() != complaint);
        View page = ((Fragment) main.getTopFragment()).getView();
        RecyclerView reasons = page.findViewById(R.id.recycleview);
        // At least two items are needed, since the chosen reason is reached by scrolling to
        // position 1.
        AppRun.until(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 1);
        reasons.scrollToPosition(1); // the list is one row high on the test's small screen
        JobsServiceSupport.touchRow(reasons, R.id.select_text, "阿姨不合适");
        ((EditText) page.findViewById(R.id.reason_edit)).setText("家里老人住院");
        page.findViewById(R.id.submit_text).performClick();
        // Requiring the ok button picks out the confirmation dialog, whichever other dialog may
        // also be showing.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> main.getTopFragment() == detail);

        // get(0) reads the first appeal entry, which for this freshly made order is the one just
        // filed.
        JsonObject appeal = JobsServiceSupport.orderDetail(user, orderId).getAsJsonArray("appealdata").get(0).getAsJsonObject();
        assertEquals("阿姨不合适", appeal.get("reason").getAsString());
        assertEquals("家里老人住院", appeal.get("con").getAsString());
        assertEquals("2", appeal.get("appeal_type").getAsString());
        TextView status = detail.getView().findViewById(R.id.status_text);
        // Waited for, because the detail page shows the new status only after it has reloaded.
        AppRun.until(() -> status.getText().toString().contains("解约中"));
        assertNull(JobsServiceSupport.row(buttons, R.id.btn_text, "解约")); // no 解约 button: ending goes through 终止 here
    }
}
