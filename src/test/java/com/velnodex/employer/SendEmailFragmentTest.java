/*
 * Creates an order for an aunt with a direct form POST, then opens SendEmailFragment for that
 * order on MainFragment. It submits an address and checks that the page closes with a toast naming
 * the address. chooseAunt must run before the fragment is started, because the fragment is given
 * the order id it returns.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonParser;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.SendEmailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J23 group: send an order's contract to an e-mail address (SendEmailFragment, opened from the contract page). */
@RunWith(RobolectricTestRunner.class)
public class SendEmailFragmentTest {

    @Test
    public void contractIsSentToTheGivenAddress() throws Exception {
        LoginBean user = AppRun.login("13800000324");
        // The returned order id is the order whose contract the page sends.
        String orderId = chooseAunt(user, "201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment mainFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().get();
        AppRun.until(() -> true);
        mainFragment.start(SendEmailFragment.newInstance(orderId)); // as LoadUrlFragment (comefrom 2) does
        AppRun.until(() -> mainFragment.getTopFragment() instanceof SendEmailFragment);
        SendEmailFragment send = (SendEmailFragment) mainFragment.getTopFragment();
        ((EditText) send.getView().findViewById(R.id.email_edit)).setText("wang@example.com");
        send.getView().findViewById(R.id.summit_text).performClick();
        // On success the send page pops, leaving MainFragment as its own top; 10 000 ms are
        // allowed for the request.
        assertTrue(AppRun.until(() -> mainFragment.getTopFragment() == mainFragment, 10_000));
        // The toast must end with exactly the address typed into the field.
        assertEquals("合同已发送至 wang@example.com", ShadowToast.getTextOfLatestToast());
    }

    /** An order for the aunt, made through the backend stand-in's CHOICE_AUNT as the matching page would. */
    private static String chooseAunt(LoginBean user, String auntId) throws Exception {
        // The request goes straight to the backend's choice_aunt path, not through the app's own
        // network code.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.backend().url() + "/choice_aunt").openConnection();
        c.setDoOutput(true);
        // The body is written as name=value pairs joined with &, and the values are not
        // URL-encoded.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The user's id and uuid come from the login; hid takes the aunt id and nid is sent as
            // 0.
            out.write(("id=" + user.getData().getId() + "&uuid=" + user.getData().getUuid() + "&hid=" + auntId + "&nid=0")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request; an error status makes getInputStream throw,
        // which fails the test.
        try (InputStream in = c.getInputStream()) {
            // The reply is parsed as JSON and the new order's id is taken from data.id; if the key
            // is missing the call chain throws.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        }
    }
}
