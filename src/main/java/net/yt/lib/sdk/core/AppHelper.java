package net.yt.lib.sdk.core;

import android.app.Application;

/**
 * Gives every part of the program the running Application. BaseApplication sets it as soon as
 * the application's base context is attached.
 */
public class AppHelper {

    private static final AppHelper sInstance = new AppHelper();

    private volatile Application mApp;

    private AppHelper() {
    }

    public static AppHelper I() {
        return sInstance;
    }

    /** Set by BaseApplication. */
    public void setApp(Application app) {
        mApp = app;
    }

    public Application getApp() {
        return mApp;
    }
}
