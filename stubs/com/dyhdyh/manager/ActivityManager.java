/* Stand-in for the unserved library ActivityManager (com.dyhdyh.manager): written from the app's calls.
   MainApplication registers it as the lifecycle callbacks that feed it. */
package com.dyhdyh.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the activities from their creation to their destruction, and finishes them on demand. */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public void finishAllActivityByWhitelist(Class<?>... whitelist) {
        List<Class<?>> kept = Arrays.asList(whitelist);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
