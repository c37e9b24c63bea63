package com.ixtalio.yptauction.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities that are alive, so the app can close them all at once (double back on
 * the main screen).
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束指定的Activity, and forget it (BaseActivity calls this from onDestroy, where the
     * activity is already finishing).
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Works on a copy: each finished activity later calls finishActivity from onDestroy,
        // which then has nothing left to remove.
        Activity[] activities = activityStack.toArray(new Activity[0]);
        activityStack.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
