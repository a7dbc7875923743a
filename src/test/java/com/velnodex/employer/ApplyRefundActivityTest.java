/*
 * An end-to-end after-sales test. An order of two goods lines is placed and paid through the
 * backend. The first line's 申请售后 opens ApplyRefundActivity from the intent the shadow captured,
 * where the service type and reason are picked from lists read by reflection and the request is
 * submitted. RefundListActivity and RefundDetailActivity then show it, and AddLogisticsActivity
 * saves a courier and tracking number. Undoing from a fresh order detail restores 申请售后 and updates
 * the list that is already open. The helpers find buttons, options and labels by their exact text.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.activity.shop.AddLogisticsActivity;
import com.velnodex.employer.ui.activity.shop.ApplyRefundActivity;
import com.velnodex.employer.ui.activity.shop.OrderDetailActivity;
import com.velnodex.employer.ui.activity.shop.RefundDetailActivity;
import com.velnodex.employer.ui.activity.shop.RefundListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J31: after-sales - apply for a refund from the order, see it in the list and detail, add return logistics, undo. */
@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest {

    @Test
    public void applyListDetailLogisticsAndUndo() throws Exception {
        LoginBean user = AppRun.login("13800000031");
        // Two goods/spec pairs make two lines. Every later step works on the first line.
        String orderId = ShopRun.putOrder(user, "502", "蓝-5条装", "501", "500ml");
        AppRun.post("shopping_goods_order_pay", AppRun.shopForm(user, "id", orderId));
        assertTrue(AppRun.backend().markPaid(orderId));

        // Order detail: the goods line's "申请售后" opens the refund form.
        OrderDetailActivity detail = orderDetail(orderId);
        goodsButton(detail, "申请售后").performClick();
        Intent applyIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), applyIntent.getComponent().getClassName());
        ApplyRefundActivity apply = Robolectric.buildActivity(ApplyRefundActivity.class, applyIntent).setup().get();
        AppRun.until(() -> ShopRun.text(apply, R.id.price_text).equals("19.90")); // this line's amount, not the order's 59.80
        assertEquals("申请退款", ShopRun.text(apply, R.id.tv_title_middle));

        // Service type, then a reason from the backend, a remark, submit.
        apply.findViewById(R.id.tv_choose_refund_type).performClick();
        // The service-type list is a private field of the activity, read with AppRun.field.
        pick((RecyclerView) AppRun.field(apply, "rv_service_type"), "仅退款");
        assertEquals("仅退款", ShopRun.text(apply, R.id.tv_choose_refund_type));
        apply.findViewById(R.id.tv_refund_reason).performClick();
        RecyclerView reasons = (RecyclerView) AppRun.field(apply, "rv_goods_refund_reason");
        // Reasons arrive from the backend after the tap, so rows are awaited before picking.
        AppRun.until(() -> !ShopRun.rows(reasons).isEmpty());
        pick(reasons, "不想要了");
        ((EditText) apply.findViewById(R.id.et_refund)).setText("买多了");
        apply.findViewById(R.id.submit_text).performClick();
        AppRun.until(apply::isFinishing);

        // The after-sales list shows it; its row opens the refund detail.
        RefundListActivity list = Robolectric.buildActivity(RefundListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_refund);
        AppRun.until(() -> ShopRun.rows(rv).size() == 1);
        View row = ShopRun.rows(rv).get(0);
        assertEquals("超细纤维抹布", ShopRun.text(row, R.id.tv_order_goods_name));
        assertEquals("退款申请中", ShopRun.text(row, R.id.tv_dispose_idea));
        row.performClick();
        // The row click started the refund detail. getNextStartedActivity takes that intent so it
        // can be built here.
        Intent refundIntent = shadowOf(list).getNextStartedActivity();
        RefundDetailActivity refund = Robolectric.buildActivity(RefundDetailActivity.class, refundIntent).setup().get();
        AppRun.until(() -> ShopRun.text(refund, R.id.tv_refund_status).equals("退款申请中"));
        assertEquals("19.90", ShopRun.text(refund, R.id.tv_total_amount));
        assertEquals("不想要了", ShopRun.text(refund, R.id.tv_refund_content));

        // "填写物流": courier picked from the backend's list and a tracking number.
        button(refund.findViewById(R.id.rv_order_btn), "填写物流").performClick();
        Intent logisticsIntent = shadowOf(refund).getNextStartedActivity();
        assertEquals(AddLogisticsActivity.class.getName(), logisticsIntent.getComponent().getClassName());
        AddLogisticsActivity logistics = Robolectric.buildActivity(AddLogisticsActivity.class, logisticsIntent).setup().get();
        // The courier list loads from the backend and must be non-empty before the picker can
        // open.
        AppRun.until(() -> !logistics.getList().isEmpty());
        AppRun.touch(logistics.findViewById(R.id.tv_logistics_name));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is confirmed with its default choice, which the next assertion expects to be
        // 顺丰速运.
        textView(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("顺丰速运", ShopRun.text(logistics, R.id.tv_logistics_name));
        ((EditText) logistics.findViewById(R.id.et_order_no)).setText("SF0031");
        logistics.findViewById(R.id.btn_upload).performClick();
        AppRun.until(logistics::isFinishing);
        // A new activity built from the same intent reloads the refund, so the saved logistics
        // show in tv_reason.
        RefundDetailActivity again = Robolectric.buildActivity(RefundDetailActivity.class, refundIntent).setup().get();
        AppRun.until(() -> ShopRun.text(again, R.id.tv_reason).equals("已填写物流：顺丰速运 SF0031"));

        // "撤销申请" in the order detail, confirmed: the line offers "申请售后" again and the open list reloads it as undone.
        OrderDetailActivity detail2 = orderDetail(orderId);
        goodsButton(detail2, "撤销申请").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> {
            List<View> goods = ShopRun.rows(detail2.findViewById(R.id.rv_order_goods_list));
            return !goods.isEmpty() && hasButton(goods.get(0).findViewById(R.id.rv_order_detail_button), "申请售后");
        });
        // rv belongs to the list activity built earlier, which must reload on its own without
        // being rebuilt.
        AppRun.until(() -> ShopRun.text(ShopRun.rows(rv).get(0), R.id.tv_dispose_idea).equals("退款已撤销"));
    }

    private static OrderDetailActivity orderDetail(String orderId) {
        // orderType 2 and the explicit class name are what the detail is opened with here. The
        // wait ensures the buttons exist before use.
        Intent i = new Intent().putExtra("orderId", orderId).putExtra("orderType", 2);
        i.setClassName("com.velnodex.employer", OrderDetailActivity.class.getName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        AppRun.until(() -> detail.getOrderInfoBean() != null);
        return detail;
    }

    private static View goodsButton(OrderDetailActivity detail, String name) {
        List<View> goods = ShopRun.rows(detail.findViewById(R.id.rv_order_goods_list));
        // Only the first goods line is searched.
        return button(goods.get(0).findViewById(R.id.rv_order_detail_button), name);
    }

    /**
     * Unlike button, this returns false instead of failing when no row shows the name.
     */
    private static boolean hasButton(RecyclerView buttons, String name) {
        for (View b : ShopRun.rows(buttons)) if (name.equals(ShopRun.text(b, R.id.btn_text))) return true;
        return false;
    }

    private static View button(RecyclerView buttons, String name) {
        for (View b : ShopRun.rows(buttons)) if (name.equals(ShopRun.text(b, R.id.btn_text))) return b;
        throw new AssertionError("no button " + name);
    }

    /**
     * Clicks the first row whose tv_distribution_value equals value and fails if none does.
     */
    private static void pick(RecyclerView rv, String value) {
        for (View r : ShopRun.rows(rv)) {
            if (value.equals(ShopRun.text(r, R.id.tv_distribution_value))) {
                r.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + value);
    }

    private static TextView textView(View root, String text) {
        // Compares the full text as a String, so partial matches never count. Returns null when
        // nothing under root matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
