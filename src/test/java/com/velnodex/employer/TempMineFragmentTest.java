/*
 * Drives a logged-in user through the mine tab of a freshly built MainActivity. The profile first
 * shows the default nickname and phone. The settings page then edits the nickname, and the phone
 * number with an SMS code read from the backend. Last, a confirmed logout ends the session. Every
 * step reuses the MainFragment and TempMineFragment found at the start, so the steps must run in
 * this order: each begins from the page the previous step left on top of MainFragment's stack.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.EditNicknameFragment;
import com.velnodex.employer.ui.fragment.TempMainFragment;
import com.velnodex.employer.ui.mine.fragment.ModifyPhoneFragment;
import com.velnodex.employer.ui.mine.fragment.SettingFragment;
import com.velnodex.employer.ui.mine.fragment.TempMineFragment;
import com.velnodex.employer.utils.HelpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J22: the mine tab, settings (nickname, phone) and logout. */
@RunWith(RobolectricTestRunner.class)
public class TempMineFragmentTest {

    /**
     * The expected name 用户0322 is 用户 followed by the last four digits of the login number, the
     * same rule Backend.login applies to a user it creates.
     */
    @Test
    public void profileEditsAreKeptByTheBackendAndLogoutEndsTheSession() {
        AppRun.login("13800000322");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // findFirst().get() throws NoSuchElementException when the activity holds no MainFragment,
        // so a missing main screen fails here rather than at a later lookup.
        MainFragment mainFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().get();
        // The home tab, shown again, takes a visit id for the user.
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        AppRun.advance(500);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(0).performClick();
        AppRun.advance(500);
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // Bottom-bar child 3 is the tab whose fragment is TempMineFragment; the lookup happens
        // only after that tab has been clicked.
        TempMineFragment mine = mainFragment.findChildFragment(TempMineFragment.class);
        // The profile can arrive after the view exists, so the wait requires both a view and the
        // login number in phone_text before the name is read.
        AppRun.until(() -> mine.getView() != null && "13800000322".equals(AppRun.text(mine, R.id.phone_text)));
        assertEquals("用户0322", AppRun.text(mine, R.id.name_text));

        AppRun.pause();
        mine.getView().findViewById(R.id.setting_linear).performClick();
        SettingFragment setting = AppRun.top(mainFragment, SettingFragment.class);
        assertEquals("用户0322", AppRun.text(setting, R.id.nickname_text));

        setting.getView().findViewById(R.id.nickname_linear).performClick();
        EditNicknameFragment nickname = AppRun.top(mainFragment, EditNicknameFragment.class);
        ((EditText) nickname.getView().findViewById(R.id.edit_nickname)).setText("小王");
        nickname.getView().findViewById(R.id.btn_save).performClick();
        // Saving returns to the same SettingFragment instance, whose nickname row must already
        // show the new value without the page being rebuilt.
        AppRun.until(() -> mainFragment.getTopFragment() == setting);
        assertEquals("小王", AppRun.text(setting, R.id.nickname_text));

        setting.getView().findViewById(R.id.phone_linear).performClick();
        ModifyPhoneFragment phone = AppRun.top(mainFragment, ModifyPhoneFragment.class);
        ((EditText) phone.getView().findViewById(R.id.phone_edit)).setText("13900000322");
        phone.getView().findViewById(R.id.code_get_text).performClick();
        // The code is read from the backend once one exists for the new number, so the test never
        // needs to know it in advance.
        AppRun.until(() -> AppRun.backend().smsCode("13900000322") != null);
        ((EditText) phone.getView().findViewById(R.id.phonecode_edit)).setText(AppRun.backend().smsCode("13900000322"));
        phone.getView().findViewById(R.id.btn_save).performClick();
        AppRun.until(() -> mainFragment.getTopFragment() == setting);
        // The settings row masks the middle four digits: 13900000322 keeps 139 and 0322 and reads
        // 139****0322, while the mine tab checked next shows the number in full.
        assertEquals("139****0322", AppRun.text(setting, R.id.phone_text));

        // Back on the mine tab, the profile is read again from the backend.
        setting.getView().findViewById(R.id.back_linear).performClick();
        AppRun.until(() -> "13900000322".equals(AppRun.text(mine, R.id.phone_text)));
        assertEquals("小王", AppRun.text(mine, R.id.name_text));

        AppRun.pause();
        mine.getView().findViewById(R.id.setting_linear).performClick();
        SettingFragment again = AppRun.top(mainFragment, SettingFragment.class);
        again.getView().findViewById(R.id.logout_text).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.support_dialog_ok).performClick();
        AppRun.until(() -> mainFragment.getTopFragment() == mainFragment);
        // The default true makes a missing isLogin key fail this check as well, so only an
        // explicit false written by the logout passes.
        assertFalse(HelpUtils.getConfigBooleanPreference(RuntimeEnvironment.getApplication(), "isLogin", true));
        // After logout the mine tab is hidden and the home tab is the one shown.
        assertTrue(mine.isHidden());
        assertFalse(mainFragment.findChildFragment(TempMainFragment.class).isHidden());

        // Leaving the home tab after the logout logs no visit for the user who left.
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        AppRun.advance(500);
        assertTrue(mainFragment.findChildFragment(TempMainFragment.class).isHidden());
    }
}
