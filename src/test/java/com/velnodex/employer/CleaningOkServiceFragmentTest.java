/*
 * Books two cleaning orders through CleaningOkServiceFragment. The hourly order answers
 * LocationFragment with a result bundle and picks the second listed day at 10:00. It then fills
 * the contact fields, agrees to the terms and submits. After the backend marks that order paid and
 * the activity pauses and resumes, the success page leads to the order detail, whose time text
 * must show the same day and the slot range. The area order reuses the same day and checks that
 * the area field is refused until a time is picked. It then checks the total for 85 m². The
 * private open helper logs in first, then sets the activity up and waits for the form's title.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.CleaningOkServiceFragment;
import com.velnodex.employer.ui.fragment.CleaningServiceTimeSelectFragment;
import com.velnodex.employer.ui.fragment.LocationFragment;
import com.velnodex.employer.ui.pay.PayprocterFragment;
import com.velnodex.employer.ui.service.fragment.PayFollowBaoJieSucceedFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J9: book and pay a cleaning service. */
@RunWith(RobolectricTestRunner.class)
public class CleaningOkServiceFragmentTest {

    @Test
    public void hourlyCleaningOrderIsPlacedAndPaid() {
        // Only built here; open logs in before calling setup, so the session exists when the
        // activity starts.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        CleaningOkServiceFragment form = open(c, "1", "钟点保洁");
        MainActivity main = c.get();
        // The hourly form shows its time list; the area form below must not.
        assertTrue(form.getView().findViewById(R.id.service_time_rv).isShown());

        // Address: the map picker (Amap stand-in finds nothing) answers as its confirm button does.
        AppRun.touch(ShopRun.shown(form.getView(), "选择服务地址"));
        AppRun.until(() -> main.getTopFragment() instanceof LocationFragment);
        LocationFragment loc = (LocationFragment) main.getTopFragment();
        Bundle place = new Bundle();
        place.putDouble("lat", 39.9);
        place.putDouble("lon", 116.4);
        place.putString("address", "朝阳区望京街道");
        // -1 equals Activity.RESULT_OK, so the form receives the bundle as a confirmed choice with
        // lat, lon and address.
        loc.setFragmentResult(-1, place);
        // Popping after setting the result hands it back to the form as the form returns to the
        // top.
        loc.pop();
        AppRun.until(() -> main.getTopFragment() == form);

        AppRun.touch(ShopRun.shown(form.getView(), "选择服务时间"));
        AppRun.until(() -> main.getTopFragment() instanceof CleaningServiceTimeSelectFragment);
        CleaningServiceTimeSelectFragment times = (CleaningServiceTimeSelectFragment) main.getTopFragment();
        RecyclerView days = times.getView().findViewById(R.id.parent_rv);
        RecyclerView slots = times.getView().findViewById(R.id.child_rv);
        AppRun.until(() -> days.getChildCount() > 0);
        // The second day row, index 1, is chosen; its label is read back below to build both
        // expected strings.
        days.getChildAt(1).findViewById(R.id.item_linear).performClick();
        // The slot list fills only after a day has been clicked.
        AppRun.until(() -> slots.getChildCount() > 0);
        JobsServiceSupport.clickRow(slots, R.id.tv_txt_1, "10:00", R.id.item_linear);
        String day = ((TextView) days.getChildAt(1).findViewById(R.id.tv_txt_1)).getText().toString(); // e.g. 12月18日
        times.getView().findViewById(R.id.tv_ok_service_time).performClick();
        AppRun.until(() -> main.getTopFragment() == form);
        // Day label and slot are joined by one space, e.g. 12月18日 10:00.
        assertEquals(day + " 10:00", ((TextView) form.getView().findViewById(R.id.tv_start_service_time)).getText().toString());

        TextView total = form.getView().findViewById(R.id.tv_total_money);
        // The regex drops a trailing dot and zeros, so 100, 100.0 and 100.00 all compare as 100.
        assertEquals("100", total.getText().toString().replaceAll("\\.0+$", ""));
        ((EditText) form.getView().findViewById(R.id.et_xx_address)).setText("3号楼201");
        ((EditText) form.getView().findViewById(R.id.et_nickname)).setText("王先生");
        ((EditText) form.getView().findViewById(R.id.et_phone)).setText("13800000909");
        AppRun.touch(ShopRun.shown(form.getView(), "同意服务协议"));
        AppRun.until(() -> true); // ButterKnife takes the next click once the looper ran
        form.getView().findViewById(R.id.tv_submit).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof PayprocterFragment);

        // Paid outside the app; back in the app the pay page finds the order paid.
        String orderId = (String) AppRun.field(main.getTopFragment(), "orderId");
        assertTrue(AppRun.backend().markPaid(orderId));
        c.pause().resume();
        AppRun.until(() -> main.getTopFragment() instanceof PayFollowBaoJieSucceedFragment);
        // The order's detail: the day and hour picked.
        ((PayFollowBaoJieSucceedFragment) main.getTopFragment()).getView().findViewById(R.id.btn_to_order_info).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof ServiceProcterDetailFragment);
        TextView period = ((ServiceProcterDetailFragment) main.getTopFragment()).getView().findViewById(R.id.time_text);
        AppRun.until(() -> period.getText().length() > 0);
        // Worked example: 12月18日 becomes 12-18, so the text must contain 12-18 10:00至12:00. The
        // message argument prints the actual text if the check fails.
        assertTrue(period.getText().toString(), period.getText().toString().contains(day.replace("月", "-").replace("日", "") + " 10:00至12:00"));

        // An area cleaning of 85 m²: 原价 at the area's own original price per m².
        main.findFragment(MainFragment.class).start(CleaningOkServiceFragment.newInstance("2", ""));
        // The identity check keeps the wait from matching the hourly form, which is also a
        // CleaningOkServiceFragment.
        AppRun.until(() -> main.getTopFragment() instanceof CleaningOkServiceFragment && main.getTopFragment() != form);
        CleaningOkServiceFragment area = (CleaningOkServiceFragment) main.getTopFragment();
        AppRun.until(() -> "面积保洁".contentEquals(((TextView) area.getView().findViewById(R.id.tv_page_title)).getText()));
        // No time list on the area form; its time comes from the picker page.
        assertFalse(area.getView().findViewById(R.id.service_time_rv).isShown());
        // The area is asked for once a time is picked.
        AppRun.touch(area.getView().findViewById(R.id.ll_input_area_parent));
        // Tapping the area entry before a time is chosen only raises this toast.
        assertEquals("请先选择服务时间", ShadowToast.getTextOfLatestToast());
        area.getView().findViewById(R.id.ll_service_time_select_to).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof CleaningServiceTimeSelectFragment);
        View areaTimes = ((CleaningServiceTimeSelectFragment) main.getTopFragment()).getView();
        // The same day label as the hourly order is looked up by text rather than by position.
        JobsServiceSupport.clickRow(areaTimes.findViewById(R.id.parent_rv), R.id.tv_txt_1, day, R.id.item_linear);
        JobsServiceSupport.clickRow(areaTimes.findViewById(R.id.child_rv), R.id.tv_txt_1, "10:00", R.id.item_linear);
        areaTimes.findViewById(R.id.tv_ok_service_time).performClick();
        AppRun.until(() -> main.getTopFragment() == area);
        assertTrue(area.getView().findViewById(R.id.et_input_area).isShown());
        ((EditText) area.getView().findViewById(R.id.et_input_area)).setText("85");
        // Worked number: 510 for 85 m² is 6 per m².
        assertEquals("510元", ((TextView) area.getView().findViewById(R.id.tv_all_money)).getText().toString());
    }

    /**
     * Returns the form only once its title reads the expected text, which shows the type's data
     * has loaded.
     */
    private static CleaningOkServiceFragment open(ActivityController<MainActivity> c, String type, String title) {
        AppRun.login("13800000909");
        MainActivity main = c.setup().get();
        // Lets pending looper work run so MainFragment can be found.
        AppRun.until(() -> true);
        main.findFragment(MainFragment.class).start(CleaningOkServiceFragment.newInstance(type, ""));
        AppRun.until(() -> main.getTopFragment() instanceof CleaningOkServiceFragment);
        CleaningOkServiceFragment form = (CleaningOkServiceFragment) main.getTopFragment();
        TextView shown = form.getView().findViewById(R.id.tv_page_title);
        AppRun.until(() -> title.contentEquals(shown.getText()));
        return form;
    }
}
