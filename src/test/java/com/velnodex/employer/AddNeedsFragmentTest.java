/*
 * Drives the need-publishing form inside MainActivity. publishNeed opens AddNeedsFragment from
 * MainFragment, then fillAndPublish runs the caller's attribute callback. It then fills the
 * duration, date, map address, address detail and price, confirms, and waits for
 * NeedMatchingFragment titled 匹配 plus the category. The test publishes a 育儿嫂 need with 白班 chosen
 * and checks the stored attribute and the details popup. It then cancels through the backend and
 * restarts from CancelOrderDetailFragment, reusing the last choices, and checks the attribute
 * again. publishEscortNeed and texts are package-visible for other tests.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.cate.fragment.NeedMatchingFragment;
import com.velnodex.employer.ui.fragment.AddNeedsFragment;
import com.velnodex.employer.ui.fragment.CancelOrderDetailFragment;
import com.velnodex.employer.ui.fragment.LocationFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

/** J6: publish a need (its address, and a live-in type kept). */
@RunWith(RobolectricTestRunner.class)
public class AddNeedsFragmentTest {

    @Test
    public void publishedNeedOpensMatchingAndKeepsTheAddressAndLiveInType() {
        LoginBean user = AppRun.login("13800000006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NeedMatchingFragment matching = publishNeed(main, "9", "育儿嫂", v -> {
            RecyclerView types = v.findViewById(R.id.rv_type_one);
            // Two type rows are expected before one is picked.
            AppRun.until(() -> types.getChildCount() == 2);
            // row returns a view inside the row, so the loop climbs until the parent is the list
            // itself and the click lands on the row view the RecyclerView holds.
            View white = JobsServiceSupport.row(types, R.id.rb_qty, "白班"); // the second row; 住家 is the first
            while (white.getParent() != types) white = (View) white.getParent();
            white.performClick();
            pickFirstOption(v.findViewById(R.id.rv_type_two), R.id.rv_check_option);
        });
        JSONObject need = AppRun.post("GET_VIEW_NEED", AppRun.serviceForm(user));
        // The whole reply is the failure message, so a mismatch shows what the backend stored.
        assertTrue(need.toString(), need.toString().contains("\"attr_value\":[\"302\"]"));

        // The need's details, as the backend stored them.
        AppRun.until(() -> false, 900); // a tap within 800 ms (real time) of another counts as a double click
        matching.getView().findViewById(R.id.demand_one_linear).performClick();
        // The popup is searched for the address joined from the map answer 朝阳区望京街道 and the detail
        // 3号楼201 typed in fillAndPublish.
        AppRun.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .stream().anyMatch(t -> t.contains("朝阳区望京街道3号楼201")));
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("育儿嫂"));

        // Cancelled, then 重新发布 with the last choices (使用): the need goes out with 白班 again.
        AppRun.post("SET_ORDER", AppRun.serviceForm(user, "nid", matching.getNid(), "type", "1", "reason", "暂时不需要了"));
        Bundle cancelled = new Bundle();
        cancelled.putString("nid", matching.getNid());
        cancelled.putString("cateid", "9");
        cancelled.putString("catename", "育儿嫂");
        main.findFragment(MainFragment.class).start(CancelOrderDetailFragment.Companion.newInstance(cancelled));
        AppRun.until(() -> main.getTopFragment() instanceof CancelOrderDetailFragment);
        ((CancelOrderDetailFragment) main.getTopFragment()).getView().findViewById(R.id.tv_restart).performClick();
        // Here the attribute callback picks nothing. It waits for the dialog asking to reuse the
        // last choices and taps 使用, so 白班 must come from that reuse.
        fillAndPublish(main, "育儿嫂", v -> {
            AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用上次所选的需求?") != null);
            find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用").performClick();
        });
        need = AppRun.post("GET_VIEW_NEED", AppRun.serviceForm(user));
        // After reuse, both attr_value and natple must carry the same value as the first publish.
        assertTrue(need.toString(), need.toString().contains("\"attr_value\":[\"302\"]") && need.toString().contains("\"natple\":\"302\""));
    }

    /** Fills and publishes an escort (陪护, cate 7) need from the form, as the home "publish" entry opens it; returns the matching page. */
    static NeedMatchingFragment publishEscortNeed(MainActivity main) {
        return publishNeed(main, "7", "陪护", v -> {
            pickFirstOption(v.findViewById(R.id.rv_type_one), R.id.rv_content);
            pickFirstOption(v.findViewById(R.id.rv_type_two), R.id.rv_content);
        });
    }

    private static NeedMatchingFragment publishNeed(MainActivity main, String cateId, String cateName, Consumer<View> attrs) {
        // until with an always-true condition idles the main looper once, so pending work runs
        // before the form is started.
        AppRun.until(() -> true);
        main.findFragment(MainFragment.class).start(AddNeedsFragment.newInstance(cateId, cateName, "0", ""));
        return fillAndPublish(main, cateName, attrs);
    }

    /** Fills the need form now opening and publishes it; returns the matching page. */
    private static NeedMatchingFragment fillAndPublish(MainActivity main, String cateName, Consumer<View> attrs) {
        AppRun.until(() -> main.getTopFragment() instanceof AddNeedsFragment);
        AddNeedsFragment form = (AddNeedsFragment) main.getTopFragment();
        View v = form.getView();

        attrs.accept(v);
        // The attribute callback runs before rb_short_time is clicked and the pickers are opened.
        v.findViewById(R.id.rb_short_time).performClick();
        AppRun.touch(find(v, "选择用工时长"));
        // Each picker sheet is confirmed with whatever it selects by default.
        confirmPicker();
        AppRun.touch(find(v, "选择日期"));
        confirmPicker();

        // Address: the map picker (Amap stand-in finds nothing) answers as its confirm button does.
        AppRun.touch(find(v, "选择服务地址"));
        AppRun.until(() -> main.getTopFragment() instanceof LocationFragment);
        LocationFragment loc = (LocationFragment) main.getTopFragment();
        Bundle place = new Bundle();
        place.putDouble("lat", 39.99);
        place.putDouble("lon", 116.47);
        place.putString("address", "朝阳区望京街道");
        // Result code -1 equals Activity.RESULT_OK. The bundle carries lat, lon and address as the
        // picker's confirm would.
        loc.setFragmentResult(-1, place);
        // Popping LocationFragment returns to the form, which then receives the bundle. The wait
        // below checks that the form is on top again.
        loc.pop();
        AppRun.until(() -> main.getTopFragment() == form);
        ((EditText) v.findViewById(R.id.et_address_detail)).setText("3号楼201");
        EditText price = v.findViewById(R.id.et_need_price);
        // A price the form already shows is kept, and 260 is filled only when the field is empty.
        if (price.getText().length() == 0) price.setText("260");

        v.findViewById(R.id.startgubei_text).performClick();
        // The latest dialog after the publish tap is the confirmation. Its ok button sends the
        // need.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> main.getTopFragment() instanceof NeedMatchingFragment);
        NeedMatchingFragment matching = (NeedMatchingFragment) main.getTopFragment();
        TextView title = matching.getView().findViewById(R.id.tv_title_middle);
        // The title is set once the matching page loads, so it is polled. contentEquals compares
        // it without copying it to a String.
        AppRun.until(() -> ("匹配" + cateName).contentEquals(title.getText()));
        return matching;
    }

    /**
     * Waits for the first group and then its options, clicks the first option, and idles once so
     * the click's effects run.
     */
    private static void pickFirstOption(RecyclerView groups, int optionsId) {
        AppRun.until(() -> groups.getChildCount() > 0);
        RecyclerView options = groups.getChildAt(0).findViewById(optionsId);
        AppRun.until(() -> options.getChildCount() > 0);
        options.getChildAt(0).performClick();
        AppRun.until(() -> true);
    }

    /** Taps 确定 on the picker sheet now showing. */
    private static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        View ok = find(picker.getWindow().getDecorView(), "确定");
        ok.performClick();
        AppRun.until(() -> true);
    }

    /**
     * Depth-first, this collects the text of every TextView, including subclasses such as EditText
     * and Button, in child order.
     */
    static java.util.List<String> texts(View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Returns the first view in pre-order whose text equals text exactly, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
