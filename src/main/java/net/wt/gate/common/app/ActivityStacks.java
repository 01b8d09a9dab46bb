/*
 * Keeps one process-wide stack of live activities, fed only by the create and destroy lifecycle
 * callbacks. Creation pushes the activity, and destruction removes it from wherever it sits. Every
 * method except getStack synchronizes on the same instance as those callbacks. Queries compare
 * class simple names, so classes with the same simple name in different packages match the same
 * query.
 */
package net.wt.gate.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import net.yt.lib.log.L;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The activities alive, in the order they were created (top = last). CommonAppLife registers it
 * for the application's activity lifecycle callbacks.
 */
public class ActivityStacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityStacks";

    /**
     * Created with the class; the private constructor keeps this the only instance.
     */
    private static final ActivityStacks sInstance = new ActivityStacks();

    private final Stack<Activity> mStack = new Stack<>();

    private ActivityStacks() {
    }

    public static ActivityStacks getInstance() {
        return sInstance;
    }

    public Stack<Activity> getStack() {
        return mStack;
    }

    /**
     * @return the activity on top, or null when none is alive
     */
    public synchronized Activity getCurrentActivity() {
        return mStack.isEmpty() ? null : mStack.peek();
    }

    /**
     * @param simpleName class simple name, e.g. "MainActivity"
     */
    public synchronized boolean isTopActivity(String simpleName) {
        Activity top = getCurrentActivity();
        return top != null && top.getClass().getSimpleName().equals(simpleName);
    }

    public synchronized boolean containActivity(String simpleName) {
        for (Activity activity : mStack) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every activity alive.
     */
    public synchronized void clearAllActivity() {
        // Iterates over a copy of the stack so that removals made while the loop runs cannot
        // disturb it; activities that are already finishing are skipped.
        for (Activity activity : new ArrayList<>(mStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clears the stack at once, so queries report no activities even before their destroy
        // callbacks arrive.
        mStack.clear();
    }

    public synchronized void printAllActivity() {
        for (Activity activity : mStack) {
            L.dd(TAG, activity.getClass().getName());
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing the activity first keeps it from appearing twice if it reports creation again;
        // it then moves to the top.
        mStack.remove(activity);
        mStack.push(activity);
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

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mStack.remove(activity);
    }
}
