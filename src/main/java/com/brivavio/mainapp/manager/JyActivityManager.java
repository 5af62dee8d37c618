/*
 * Keeps a process-wide list of open activities in the order they were added. The last one added
 * counts as the current activity, and getCurrentActivity returns null when the list is empty.
 */
package com.brivavio.mainapp.manager;

import android.app.Activity;

import com.brivavio.mainapp.activity.register.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first.
 */
public class JyActivityManager {
    private static final JyActivityManager INSTANCE = new JyActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static JyActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every open activity but MainActivity.
     */
    public void closeActivityBesideMainAc() {
        // Walks a copy, so removeActivity calls made during the loop do not change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }
}
