/*
 * Opens InviteFriendsFragment over MainActivity with the employer invite URL. The test then acts
 * as the web page by calling shareNative on the object registered as the AndroidWebView JavaScript
 * interface. Choosing face-to-face in the share sheet shows a second popup with a QR code image.
 * The image's pixels are decoded with ZXing, and the link must be the invite URL with the user's
 * invite code and platform parameters.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.smtt.sdk.WebView;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.InviteFriendsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Method;

/** J21: invite friends (share the invite page with the user's invite code as a QR code). */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsFragmentTest {

    @Test
    public void faceToFaceShareShowsTheInviteLinkWithTheUsersCode() throws Exception {
        LoginBean user = AppRun.login("13800000021");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets pending main-thread work run so MainFragment is attached before start() is called
        // on it.
        AppRun.until(() -> true);
        main.findFragment(MainFragment.class).start(InviteFriendsFragment.newInstance(UrlAddress.INVITE_EMPLOYERS, ""));
        AppRun.until(() -> main.getTopFragment() instanceof InviteFriendsFragment);
        InviteFriendsFragment invite = (InviteFriendsFragment) main.getTopFragment();
        WebView page = invite.getView().findViewById(R.id.webviews);
        assertEquals(UrlAddress.INVITE_EMPLOYERS, page.getUrl());

        // The page calls its JS bridge to share.
        Object bridge = shadowOf((android.webkit.WebView) page.getView()).getJavascriptInterface("AndroidWebView");
        // shareNative is found by its four String parameters and made accessible, so it can be
        // called through reflection the way the page's script would call it.
        Method share = bridge.getClass().getDeclaredMethod("shareNative", String.class, String.class, String.class, String.class);
        share.setAccessible(true);
        // Sharing waits until the fragment's private paramStr is no longer empty, because the
        // expected link below carries parameters beyond the bare URL.
        AppRun.until(() -> !"".equals(AppRun.field(invite, "paramStr")));
        share.invoke(bridge, "邀请好友", "注册领券", UrlAddress.INVITE_EMPLOYERS, "");
        AppRun.until(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()
                && app.getLatestPopupWindow().getContentView().findViewById(R.id.ll_facetoface) != null);
        PopupWindow sheet = app.getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.ll_facetoface).performClick();
        // The face-to-face popup replaces the sheet, so the wait is for a different latest popup
        // rather than for the sheet to close.
        AppRun.until(() -> app.getLatestPopupWindow() != sheet);

        ImageView code = app.getLatestPopupWindow().getContentView().findViewById(R.id.code_image);
        // The code image holds a RoundedBitmapDrawable, and the bitmap inside it is what gets
        // decoded.
        Bitmap qr = ((RoundedBitmapDrawable) code.getDrawable()).getBitmap();
        // getPixels writes one ARGB int per pixel, row by row with a stride of the width, which is
        // the layout RGBLuminanceSource reads.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // The invite code is IV followed by the user's id, so for an id of 42 the link would end
        // with ?idcode=IV42&platform=1&fplatform=1.
        assertEquals(UrlAddress.INVITE_EMPLOYERS + "?idcode=IV" + user.getData().getId() + "&platform=1&fplatform=1", link);
    }
}
