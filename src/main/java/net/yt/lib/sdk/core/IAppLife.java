package net.yt.lib.sdk.core;

import android.app.Application;
import android.content.Context;

/**
 * A module's hook into the application's lifecycle. BaseApplication creates every module's
 * implementation and calls it in ascending {@link #getPriority()} order.
 */
public interface IAppLife {

    /** Called from Application.attachBaseContext, before any onCreate. */
    void attachBaseContext(Context base);

    /** Called from Application.onCreate. */
    void onCreate(Application application);

    /** Called from Application.onTerminate. */
    void onTerminate(Application application);

    /** Smaller values run first. */
    int getPriority();
}
