package com.velnodex.employer;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.service.fragment.MakesureServiceProcterFragment;
import com.velnodex.employer.ui.service.fragment.MakesureServiceSuccessFragment;
import com.velnodex.employer.ui.service.fragment.ServiceProcterDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J12: confirm a service (cleaning order). */
@RunWith(RobolectricTestRunner.class)
public class MakesureServiceProcterFragmentTest {

    @Test
    public void confirmingTheCleaningFinishesTheOrder() {
        LoginBean user = AppRun.login("13800000912");
        String orderId = JobsServiceSupport.cleaningOrderInService(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.until(() -> true);
        main.findFragment(MainFragment.class).start(ServiceProcterDetailFragment.newInstance(orderId));
        AppRun.until(() -> main.getTopFragment() instanceof ServiceProcterDetailFragment);
        RecyclerView buttons = ((android.support.v4.app.Fragment) main.getTopFragment()).getView().findViewById(R.id.btn_recycleview);
        JobsServiceSupport.clickRow(buttons, R.id.btn_text, "确认服务");
        AppRun.until(() -> main.getTopFragment() instanceof MakesureServiceProcterFragment);
        ((android.support.v4.app.Fragment) main.getTopFragment()).getView().findViewById(R.id.makesure_sercive_text).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof MakesureServiceSuccessFragment);
        assertEquals("已完成", JobsServiceSupport.orderDetail(user, orderId).getAsJsonObject("status").get("text").getAsString());
    }
}
