package com.velnodex.employer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnodex.employer.backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test support: the backend stand-in (on the port surefire's employer.backend gives), and the main looper run while requests answer. */
public final class AppRun {
    private AppRun() {
    }

    public static Backend backend() {
        return Backend.start();
    }

    /** Runs the main looper (no clock change) until done holds; fails after 10 s. */
    public static void until(BooleanSupplier done) {
        if (!until(done, 10_000)) throw new AssertionError("timed out waiting");
    }

    /** Runs the main looper (no clock change) until done holds or ms of real time pass. */
    public static boolean until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock by ms, running what falls due. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
