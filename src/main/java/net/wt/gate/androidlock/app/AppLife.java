/*
 * Module lifecycle hook. When the application is created it logs a startup line and initializes
 * the AndroidLockWork singleton with the Application. The other callbacks do nothing, and
 * getPriority reports 10.
 */
package net.wt.gate.androidlock.app;

import android.app.Application;
import android.content.Context;

import net.wt.gate.androidlock.work.AndroidLockWork;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.IAppLife;

public class AppLife implements IAppLife {
    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application app) {
        L.d("androidlock模块AppLife启动...");

        AndroidLockWork.get().init(app);
    }

    @Override
    public void onTerminate(Application app) {
    }

    @Override
    public int getPriority() {
        return 10;
    }
}
