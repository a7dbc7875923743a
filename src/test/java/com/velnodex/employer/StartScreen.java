/*
 * Starts LoadingActivity and follows each activity it, and the screens after it, start, printing
 * every screen's visible texts. When a dialog with support_dialog_ok is showing, the test presses
 * it. Implicit intents are printed and skipped. The loop stops when no screen is waiting to start,
 * so the last activity built is the one drawn. That activity is laid out at 1080 by 1920 and
 * written as a PNG. The native graphics mode is what gives the drawing real pixels.
 */
package com.velnodex.employer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the backend stand-in, then the manifest's launcher under Robolectric, past
 * the splash, the guide and its terms (agreed) to MainActivity's home tab; prints what each screen
 * shows and saves the last one as app/target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + AppRun.backend().url());
        Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        show(activity);
        // AppRun's clock is moved 1500 ms before the first started screen is read.
        AppRun.advance(1500);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component names an action rather than a screen, so only the action
            // is printed and the loop moves on.
            if (next.getComponent() == null) {
                System.out.println("  asks the system: " + next.getAction());
                continue;
            }
            // The next screen is built from the class named in the intent, with that intent as its
            // start intent.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // The condition is never true, so this always waits the full 1500 ms before reading
            // the screen.
            AppRun.until(() -> false, 1500);
            show(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
                View agree = dialog.findViewById(R.id.support_dialog_ok);
                if (agree != null) {
                    agree.performClick();
                    System.out.println("  (agreed)");
                }
            }
            // A screen that finished itself already started its successor, so the loop goes
            // straight to the next recorded intent.
            if (activity.isFinishing()) continue;
            if (!activity.getClass().getSimpleName().equals("MainActivity")) {
                // Screens other than MainActivity get 3500 ms more on the clock, so their timed
                // steps can start the next screen.
                AppRun.advance(3500);
            }
        }
        View root = activity.getWindow().getDecorView();
        // Exact measure specs force the decor view to 1080 by 1920, which matches the bitmap size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as app/target/start.png");
    }

    private static void show(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
    }

    /**
     * Collects non-empty texts in depth-first order, trimmed. An invisible view is skipped along
     * with everything under it.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
