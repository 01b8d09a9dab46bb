/*
 * Plugs the cateye lock module into the IAppLife startup hooks: onCreate logs a debug line and
 * initializes the CateyeLockWork singleton with the Application, while attachBaseContext and
 * onTerminate do nothing and getPriority reports 12.
 */
package net.wt.gate.cateyelock.app;

import android.app.Application;
import android.content.Context;

import net.wt.gate.cateyelock.work.CateyeLockWork;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.IAppLife;

public class AppLife implements IAppLife {
    @Override
    public void onCreate(Application application) {
        L.d("cateyelock模块AppLife启动...");
        CateyeLockWork.get().init(application);
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public int getPriority() {
        return 12;
    }
}
