/*
 * Tracks activities through Application lifecycle callbacks in one static list, which
 * getTopActivity reads and both startActivity methods act on. track must run first; until then the
 * list is empty and getTopActivity returns null. The callbacks reorder the list on create and
 * resume, and drop an entry on destroy.
 */
package com.garroren.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities (oldest first, the last resumed at the end) and starts screens from
 * places that have no activity at hand.
 */
public class ActivityUtils {

    /**
     * Holds each live activity at most once, in order of its last create or resume. It has no
     * locking of its own.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Registered once by ImageUrlUtils.init.
     */
    static void track(Application application) {
        // Activities of an earlier application object are gone.
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Removing first keeps a single entry per activity even if the callback repeats.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // A resumed activity moves to the end: resuming A in [A, B] gives [B, A], so the
                // last entry is always the last one resumed.
                activities.remove(activity);
                activities.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * The last resumed activity that is still alive, or null before the first one.
     */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Skips activities that are finishing but not yet destroyed, because they stay in the
            // list until onActivityDestroyed.
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Called right after the screen of cls was started: finishes every other activity, so only
     * that screen stays. Without animation the closing screens disappear at once.
     */
    public static void startActivity(Class<? extends Activity> cls, boolean animation) {
        // Loops over a copy, so callbacks that change the list during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            // The class is compared exactly. Every instance of cls stays open, while an instance
            // of a subclass of cls is finished.
            if (activity.getClass() != cls && !activity.isFinishing()) {
                activity.finish();
                if (!animation) {
                    // Called after finish, so this activity's closing transition is replaced by
                    // none.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    /**
     * Starts from the top activity with the given transition; with no activity alive it starts
     * from the application in a new task, without a transition.
     */
    public static void startActivity(Intent intent, int enterAnim, int exitAnim) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
            // Must follow startActivity on the same activity to apply to that transition.
            top.overridePendingTransition(enterAnim, exitAnim);
        } else {
            Context context = ImageUrlUtils.getContext();
            // Starting from a non-activity context needs a new task. The flag is added to the
            // caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
