/*
 * Application class whose startup adds nothing to BaseApplication's.
 */
package net.wt.gate.app;

import net.yt.lib.sdk.base.BaseApplication;

public class HuskyApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
