/*
 * Drives the shipping address screens in picking mode (started with "from" =
 * MakeSureOrderActivity) for a user who has no addresses yet. The test adds an address, choosing
 * four region levels in the cascade selector, then renames it on the edit screen. It taps the row
 * to hand the address back as the activity result, and finally deletes it through the edit
 * screen's confirm dialog. Each add or edit screen is built by hand from the intent the list
 * recorded. The list is paused and resumed to show the change. The final check asks the backend
 * directly that no address is left.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.ShoppingAddressCollectBean;
import com.velnodex.employer.ui.activity.shop.AddShippingAddressActivity;
import com.velnodex.employer.ui.activity.shop.EditShippingAddressActivity;
import com.velnodex.employer.ui.activity.shop.ShippingAddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


/** J28: shipping addresses - add with the region cascade, edit, pick one for the order, delete. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressListActivityTest {

    @Test
    public void addEditAndPickAnAddress() throws Exception {
        LoginBean user = AppRun.login("13800000028");
        // The "from" extra puts the list in picking mode, which is what makes the row tap at the
        // end finish with a result instead of opening something else.
        Intent start = new Intent().putExtra("from", "MakeSureOrderActivity");
        start.setClassName("com.velnodex.employer", ShippingAddressListActivity.class.getName());
        ActivityController<ShippingAddressListActivity> listCtl = Robolectric.buildActivity(ShippingAddressListActivity.class, start).setup();
        ShippingAddressListActivity list = listCtl.get();
        RecyclerView rv = list.findViewById(R.id.rv_shipping_address);
        // A new user starts with no addresses, so the empty-state layout must be visible before
        // anything is added.
        AppRun.until(() -> list.findViewById(R.id.addressnull_linear).getVisibility() == View.VISIBLE);

        // Add: name, phone, the four-level region picked in the selector, detail, save.
        list.findViewById(R.id.bt_add_address).performClick();
        // Robolectric only records started activities, so the add screen is built here from the
        // recorded intent.
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddShippingAddressActivity.class.getName(), addIntent.getComponent().getClassName());
        AddShippingAddressActivity add = Robolectric.buildActivity(AddShippingAddressActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_address_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_address_phone)).setText("13912340028");
        ((EditText) add.findViewById(R.id.et_address_detail)).setText("体育西路8号");
        add.findViewById(R.id.ll_select_address).performClick();
        // The region selector is the first ListView found inside the fl_address_root frame. The
        // same ListView shows each level in turn.
        ListView levels = ShopRun.find((FrameLayout) AppRun.field(add, "fl_address_root"), ListView.class);
        for (String name : new String[]{"广东省", "广州市", "天河区", "石牌街道"}) {
            // The list is refilled after each pick, so each level waits until its name is present
            // before looking up its position.
            AppRun.until(() -> levels.getAdapter().getCount() > 0 && indexOf(levels, name) >= 0);
            int pos = indexOf(levels, name);
            // Passes no view and uses the position as the id. The picked text is taken from the
            // adapter item.
            levels.performItemClick(null, pos, pos);
        }
        // The selector joins the four levels with "-". The list row and the edit screen below show
        // them joined without a separator.
        assertEquals("广东省-广州市-天河区-石牌街道", ShopRun.text(add, R.id.tv_select_address));
        add.findViewById(R.id.bt_save_address).performClick();
        AppRun.until(add::isFinishing);

        // Back on the list: the new address with its region names.
        listCtl.pause().resume();
        AppRun.until(() -> ShopRun.rows(rv).size() == 1);
        View row = ShopRun.rows(rv).get(0);
        assertEquals("李四", ShopRun.text(row, R.id.tv_address_name));
        assertEquals("广东省广州市天河区石牌街道体育西路8号", ShopRun.text(row, R.id.tv_address_location));
        // The only address is shown with the default marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_address_default).getVisibility());

        // Edit: the form shows the stored address; a new name is saved.
        row.findViewById(R.id.iv_edit_address).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(EditShippingAddressActivity.class.getName(), editIntent.getComponent().getClassName());
        EditShippingAddressActivity edit = Robolectric.buildActivity(EditShippingAddressActivity.class, editIntent).setup().get();
        AppRun.until(() -> ShopRun.text(edit, R.id.et_address_name).equals("李四"));
        // The edit form shows the stored region names, joined without separators.
        assertEquals("广东省广州市天河区石牌街道", ShopRun.text(edit, R.id.tv_select_address));
        ((EditText) edit.findViewById(R.id.et_address_name)).setText("王五");
        edit.findViewById(R.id.bt_save_address).performClick();
        AppRun.until(edit::isFinishing);

        listCtl.pause().resume();
        AppRun.until(() -> ShopRun.rows(rv).size() == 1 && ShopRun.text(ShopRun.rows(rv).get(0), R.id.tv_address_name).equals("王五"));

        // Tapping the row hands the address back to the order screen.
        ShopRun.rows(rv).get(0).performClick();
        // Tapping the row finishes the list with RESULT_OK and puts the chosen address into the
        // result intent under "addressBean".
        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ShoppingAddressCollectBean.DataBean picked = (ShoppingAddressCollectBean.DataBean) shadow.getResultIntent().getSerializableExtra("addressBean");
        assertEquals("王五", picked.getFullname());
        // The region comes back as a code in the area field, not as the names shown on screen.
        assertEquals("440106001", picked.getArea());

        // Delete, from the edit screen's title button and its confirm dialog: the backend keeps no address.
        EditShippingAddressActivity again = Robolectric.buildActivity(EditShippingAddressActivity.class, editIntent).setup().get();
        AppRun.until(() -> ShopRun.text(again, R.id.et_address_name).equals("王五"));
        AppRun.touch(again.findViewById(R.id.tv_title_right));
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(again::isFinishing);
        // Asks the backend for the address list directly, so the check does not depend on any
        // screen refreshing.
        assertEquals(0, AppRun.post("shopping_address_collect", AppRun.shopForm(user)).getJSONArray("data").length());
    }

    /**
     * Compares each adapter item to the name with String.equals and returns the first match, or -1
     * when none matches or the list is empty.
     */
    private static int indexOf(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) if (name.equals(lv.getAdapter().getItem(i))) return i;
        return -1;
    }
}
