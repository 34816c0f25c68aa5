/*
 * Eagerly created singleton that keeps the set of activities passed to addActivity until
 * removeActivity drops them; BaseActivity adds itself in onCreate and removes itself in onDestroy.
 * The set holds strong references, so a registered activity stays reachable until it is removed.
 */
package com.altatia.video.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * 管理 activity
 */
public class AppActivityManager {
    private static AppActivityManager instance = new AppActivityManager();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return instance;
    }

    private Set<Activity> activities = new HashSet<>();

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            try {
                activities.remove(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void toWeakReference(Activity activity){
        WeakReference<Activity> activityWeakReference=new WeakReference<Activity>(activity);
        }
}
