/*
 * Confirms a cleaning order through the backend, opens its detail page and taps 评价 to reach the
 * evaluation form. The test gives five stars in each row, checks the satisfaction option, writes a
 * comment and submits. It accepts the dialog that follows, which returns to MainFragment. It then
 * reads the order's button codes back from the backend: code "6" must be gone and "8" must come
 * first.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.ServiceEvaluationFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J16: evaluate a finished service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceEvaluationFragmentTest {

    @Test
    public void evaluationIsSavedAndLeadsBackToTheTabs() {
        LoginBean user = AppRun.login("13800000916");
        String orderId = JobsServiceSupport.cleaningOrderInService(user);
        AppRun.postForm("SET_ORDER", AppRun.serviceForm(user, "orderid", orderId, "type", "7")); // service confirmed (J12)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> true);
        // The detail fragment is started directly on MainFragment, so no list has to be scrolled
        // to reach the order.
        main.findFragment(MainFragment.class).start(ServiceProcterDetailFragment.newInstance(orderId));
        AppRun.until(() -> main.getTopFragment() instanceof ServiceProcterDetailFragment);
        RecyclerView buttons = ((Fragment) main.getTopFragment()).getView().findViewById(R.id.btn_recycleview);
        // The action buttons are rows of a RecyclerView, so the row whose btn_text reads 评价 is
        // found and touched.
        JobsServiceSupport.touchRow(buttons, R.id.btn_text, "评价");
        AppRun.until(() -> main.getTopFragment() instanceof ServiceEvaluationFragment);

        View page = ((Fragment) main.getTopFragment()).getView();
        // The fifth star of each of the three rating rows, then the satisfaction radio button,
        // each clicked in turn.
        for (int id : new int[]{R.id.attitude_star_five_image, R.id.consciousness_star_five_image, R.id.habit_star_five_image, R.id.satisfaction_radiobutton}) {
            page.findViewById(id).performClick();
            AppRun.until(() -> true);
        }
        ((EditText) page.findViewById(R.id.evaluation_edittext)).setText("阿姨很细心");
        page.findViewById(R.id.submit_text).performClick();
        // The condition also requires the OK button to exist, so the click on the next line cannot
        // land on a dialog without one.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof MainFragment);

        // The button codes are searched as a JSON string, so "6" is looked for in its quoted form.
        assertFalse(JobsServiceSupport.orderDetail(user, orderId).getAsJsonArray("btn").toString().contains("\"6\""));
        assertEquals("8", JobsServiceSupport.orderDetail(user, orderId).getAsJsonArray("btn").get(0).getAsString());
    }
}
