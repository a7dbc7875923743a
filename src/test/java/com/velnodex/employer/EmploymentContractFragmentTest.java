/*
 * Hires the recommended nanny. From her web-page detail, the confirm control opens the contract
 * page, where the identity dialog is filled and confirmed and 签署合同 is tapped. On the pay page the
 * test checks the price, chooses Alipay and sees the page stay while no payment is reported. It
 * then marks the order paid on the backend and pauses and resumes the activity, which must lead to
 * PaySucceedFragment with the aunt's name and price. Real-time waits of 900 ms keep taps apart, so
 * no tap falls within 800 ms of the previous one.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.AuntDetailWebPageFragment;
import com.velnodex.employer.ui.fragment.EmploymentContractFragment;
import com.velnodex.employer.ui.fragment.PaySucceedFragment;
import com.velnodex.employer.ui.pay.PaySelectAuntfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J8: sign the contract and pay to hire. */
@RunWith(RobolectricTestRunner.class)
public class EmploymentContractFragmentTest {

    @Test
    public void signedContractIsPaidAndShowsTheSuccessPage() {
        AppRun.login("13800000008");
        // Set up only after logging in, so the activity starts with a session.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        AppRun.until(() -> true);
        // The recommended nanny's page, as the matching list opens it for a recommended aunt (type 1: choose her).
        main.findFragment(MainFragment.class).start(AuntDetailWebPageFragment.Companion.newInstance("1", "201", "301", "", "保姆"));
        AppRun.until(() -> main.getTopFragment() instanceof AuntDetailWebPageFragment);
        AuntDetailWebPageFragment detail = (AuntDetailWebPageFragment) main.getTopFragment();
        // The confirm control is clicked only once the page's aunt bean has loaded.
        AppRun.until(() -> detail.getMAuntDetailBean() != null);
        detail.getView().findViewById(R.id.makesure_linear).performClick();

        AppRun.until(() -> main.getTopFragment() instanceof EmploymentContractFragment);
        // Requiring the idcard field picks out the identity dialog, whichever other dialog may
        // also be showing.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_idcard) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.support_dialog_name)).setText("张三");
        ((EditText) form.findViewById(R.id.support_dialog_idcard)).setText("11010519491231002X");
        form.findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> !form.isShowing());
        // Scheduled time moves 10 s on after the dialog closes, before the sign button's text is
        // awaited.
        AppRun.advance(10_000);
        EmploymentContractFragment contract = (EmploymentContractFragment) main.getTopFragment();
        TextView sign = contract.getView().findViewById(R.id.sign_text);
        AppRun.until(() -> "签署合同".contentEquals(sign.getText()));
        AppRun.until(() -> false, 900); // a tap within 800 ms (real time) of another counts as a double click
        sign.performClick();

        AppRun.until(() -> main.getTopFragment() instanceof PaySelectAuntfragment);
        PaySelectAuntfragment pay = (PaySelectAuntfragment) main.getTopFragment();
        TextView price = pay.getView().findViewById(R.id.price_text);
        // The pay page shows the monthly price with two decimals.
        AppRun.until(() -> "¥5500.00".contentEquals(price.getText()));
        AppRun.touch(ShopRun.shown(pay.getView(), "更多支付方式"));
        AppRun.touch(ShopRun.shown(pay.getView(), "支付宝支付"));
        // The same 900 ms spacing as before the sign tap, since the two Alipay taps came just
        // before.
        AppRun.until(() -> false, 900);
        pay.getView().findViewById(R.id.pay_text).performClick();
        // Alipay answers "not paid": the page stays.
        AppRun.until(() -> false, 2_000);
        assertTrue(main.getTopFragment() instanceof PaySelectAuntfragment);

        // The billing service reports the payment; back from the pay app, the page asks the backend.
        String orderId = ((com.velnodex.employer.bean.SelectAuntBean.DataBean) pay.getArguments().getSerializable("data")).getId();
        assertTrue(AppRun.backend().markPaid(orderId));
        c.pause().resume();
        // The resume is the trip back from the pay app; only then does the page ask the backend
        // and move on.
        AppRun.until(() -> main.getTopFragment() instanceof PaySucceedFragment);
        PaySucceedFragment done = (PaySucceedFragment) main.getTopFragment();
        TextView name = done.getView().findViewById(R.id.name_text);
        AppRun.until(() -> "王阿姨".contentEquals(name.getText()));
        // Removing .00 lets ¥5500.00 and ¥5500 both pass.
        assertEquals("¥5500", ((TextView) done.getView().findViewById(R.id.price_text)).getText().toString().replace(".00", ""));
    }
}
