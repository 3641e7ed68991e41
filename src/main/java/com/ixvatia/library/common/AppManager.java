/*
 * Tracks the app's live activities in one shared list so any code can reach the foreground
 * activity or finish activities by class or all at once. init registers Application lifecycle
 * callbacks that append an activity when it is created, move it to the end when it resumes and
 * drop it when it is destroyed, so the last entry is the one most recently created or resumed. The
 * singleton exists from class load, but the list stays empty until init has run.
 */
package com.ixvatia.library.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities in the order they were created, through the application's lifecycle
 * callbacks.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instance.activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity is the current one
                instance.activities.remove(activity);
                // Example: with [A, B], resuming A gives [B, A], so currentActivity returns A.
                instance.activities.add(activity);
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
                instance.activities.remove(activity);
            }
        });
    }

    public Activity currentActivity() {
        // Null when nothing is tracked, for example before init or after every activity is
        // destroyed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy, so changes to the live list while activities finish cannot disturb
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: an instance of a subclass of cls is not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
