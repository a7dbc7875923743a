/*
 * A process-wide singleton list of live activities, so they can be closed together. Activities add
 * and remove themselves. finishAllActivityFilterMain closes every one whose class name differs
 * from MAIN.
 */
package com.velnodex.employer.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** The open activities (added and removed by the activities themselves). */
public class AtyContainer {
    private static final String MAIN = "com.velnodex.employer.ui.MainActivity";
    private static final AtyContainer INSTANCE = new AtyContainer();
    private final List<Activity> activities = new LinkedList<>();

    public static AtyContainer getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps each activity in the list at most once, so one removeActivity
        // call fully deregisters it.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity except MainActivity. */
    public void finishAllActivityFilterMain() {
        // Loops over a copy because entries are removed from the live LinkedList inside the loop,
        // which would otherwise throw ConcurrentModificationException.
        for (Activity a : new ArrayList<>(activities)) {
            if (!MAIN.equals(a.getClass().getName())) {
                activities.remove(a);
                if (!a.isFinishing()) a.finish();
            }
        }
    }
}
