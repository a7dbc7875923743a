/*
 * Drives both aunt detail fragments from the home fragment of a live MainActivity under
 * Robolectric, starting each with the same arguments. For each, the test waits until the seeded
 * name has loaded, runs tapAwayGuides, taps the video control and waits for VideoPlayerFragment to
 * come on top. For the first screen only, it also reads the player's data source by reflection and
 * checks it against the backend's static video URL.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velnodex.employer.ui.MainActivity;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.ui.fragment.AuntDetailFragment;
import com.velnodex.employer.ui.fragment.EmployeesDetailFragment;
import com.velnodex.employer.ui.fragment.VideoPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older native aunt pages: both detail screens show a seeded aunt, and her video opens in the player page. */
@RunWith(RobolectricTestRunner.class)
public class AuntDetailScreensTest {

    @Test
    public void detailScreensShowTheAuntAndHerVideoPlays() {
        AppRun.login("13800000131");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The condition holds at once, so the call only lets queued looper work run; the home
        // fragment must exist before findFragment looks it up.
        AppRun.until(() -> true);
        MainFragment home = main.findFragment(MainFragment.class);

        home.start(EmployeesDetailFragment.newInstance("1", "201", "301", "", "保姆"));
        AppRun.until(() -> main.getTopFragment() instanceof EmployeesDetailFragment);
        EmployeesDetailFragment older = (EmployeesDetailFragment) main.getTopFragment();
        TextView name = older.getView().findViewById(R.id.name_text);
        // Waiting for the name means the aunt's data has arrived, so the video control below
        // belongs to a loaded page.
        AppRun.until(() -> "王阿姨".contentEquals(name.getText()));
        AppRun.tapAwayGuides(main);
        AppRun.touch(older.getView().findViewById(R.id.video_image));
        AppRun.until(() -> main.getTopFragment() instanceof VideoPlayerFragment);
        VideoPlayerFragment video = (VideoPlayerFragment) main.getTopFragment();
        // The expected URL is built from the backend's own base URL, so the check holds whatever
        // address the test backend reports.
        assertEquals(AppRun.backend().url() + "/static/aunt201.mp4",
                ((cn.jzvd.Jzvd) AppRun.field(video, "videoplayerJiaozi")).jzDataSource.getCurrentUrl().toString());

        // Same arguments as the older screen, so both pages load the same seeded aunt and expect
        // the same name.
        home.start(AuntDetailFragment.Companion.newInstance("1", "201", "301", "", "保姆"));
        AppRun.until(() -> main.getTopFragment() instanceof AuntDetailFragment);
        AuntDetailFragment newer = (AuntDetailFragment) main.getTopFragment();
        // The newer layout names its views differently, tv_name and iv_video instead of name_text
        // and video_image.
        TextView auntName = newer.getView().findViewById(R.id.tv_name);
        AppRun.until(() -> "王阿姨".contentEquals(auntName.getText()));
        AppRun.tapAwayGuides(main);
        AppRun.touch(newer.getView().findViewById(R.id.iv_video));
        AppRun.until(() -> main.getTopFragment() instanceof VideoPlayerFragment);
    }
}
