/*
 * Walks the mine tab of MainActivity as a logged-in user through three child pages, each opened
 * from a TempMineFragment row and returned from to MainFragment. The about page's agreement link
 * must start LoadUrlActivity with the backend's agreement URL. The feedback page must show a
 * success dialog whose OK pops it off. The help page's web view must load the backend help URL,
 * and its contact button must start a tel: intent after a dialog. lastStarted empties
 * Robolectric's queue of started activities, so each check sees only the newest intent.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.ui.fragment.QuestionFeedbackFragment;
import com.velnodex.employer.ui.mine.fragment.HelpFragment;
import com.velnodex.employer.ui.mine.fragment.MineGuanyuFragment;
import com.velnodex.employer.ui.mine.fragment.TempMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J23: help page, about page with the agreement, and sending feedback from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {

    @Test
    public void helpAboutAndFeedbackFromTheMineTab() {
        AppRun.login("13800000323");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainFragment is looked up by type among the activity's fragments; get() throws if none
        // is attached.
        MainFragment mainFragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).map(f -> (MainFragment) f).findFirst().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // Child 3 of the bottom bar, clicked just above, is the tab that holds TempMineFragment.
        TempMineFragment mine = mainFragment.findChildFragment(TempMineFragment.class);
        // A non-empty phone text shows the mine page has bound its data, so its rows can be
        // clicked.
        AppRun.until(() -> mine.getView() != null && !AppRun.text(mine, R.id.phone_text).isEmpty());

        AppRun.pause();
        mine.getView().findViewById(R.id.mine_linear).performClick();
        MineGuanyuFragment about = AppRun.top(mainFragment, MineGuanyuFragment.class);
        // Drains the intents started so far, so the next lastStarted returns only what the
        // agreement click starts.
        lastStarted();
        about.getView().findViewById(R.id.tv_xieyi).performClick();
        Intent agreement = lastStarted();
        assertEquals(LoadUrlActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(AppRun.backend().url() + "/agreement", agreement.getStringExtra("loadurl"));
        AppRun.until(() -> true); // ButterKnife drops a second click before the main looper runs
        about.getView().findViewById(R.id.title_back).performClick();
        // When getTopFragment is mainFragment again, the about page has been popped off the stack.
        AppRun.until(() -> mainFragment.getTopFragment() == mainFragment);

        AppRun.pause();
        mine.getView().findViewById(R.id.wtfk_linear).performClick();
        QuestionFeedbackFragment feedback = AppRun.top(mainFragment, QuestionFeedbackFragment.class);
        ((EditText) feedback.getView().findViewById(R.id.reason_edit)).setText("阿姨很准时");
        feedback.getView().findViewById(R.id.submit_text).performClick();
        // The latest dialog counts only once its title reads 反馈成功, so some other dialog that is
        // showing does not end the wait.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_title) != null
                && "反馈成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_title)).getText().toString()));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.support_dialog_ok).performClick();
        // This overload of until returns a boolean, so the assert fails if the feedback page has
        // not popped within the given limit.
        assertTrue(AppRun.until(() -> mainFragment.getTopFragment() == mainFragment, 10_000));

        AppRun.pause();
        mine.getView().findViewById(R.id.common_linear).performClick();
        HelpFragment help = AppRun.top(mainFragment, HelpFragment.class);
        WebView page = help.getView().findViewById(R.id.webviews);
        // The web view's URL is set when the help page is created: the backend's help path with
        // platform=1 added.
        assertEquals(AppRun.backend().url() + "/helps?platform=1", page.getUrl());
        lastStarted();
        help.getView().findViewById(R.id.contact_customer_text).performClick();
        // The contact button first asks for confirmation, and the call intent is started only
        // after OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.support_dialog_ok).performClick();
        Intent call = lastStarted();
        assertEquals("tel:4001234567", call.getDataString());
    }

    /**
     * Returns the last intent in Robolectric's queue of started activities and empties the queue
     * on the way. Returns null if nothing was started.
     */
    private static Intent lastStarted() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}
