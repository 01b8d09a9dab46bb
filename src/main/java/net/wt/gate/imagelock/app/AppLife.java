/*
 * Hooks the imagelock module into app startup. On application creation it logs a line and
 * initializes ImageLockWork with the application. The other lifecycle callbacks do nothing.
 */
package net.wt.gate.imagelock.app;

import android.app.Application;
import android.content.Context;

import net.wt.gate.imagelock.work.ImageLockWork;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.IAppLife;

public class AppLife implements IAppLife {
    @Override
    public int getPriority() {
        return 13;
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreate(Application application) {
        L.d("imagelock模块AppLife启动...");
        ImageLockWork.get().init(application);
    }

    @Override
    public void onTerminate(Application application) {

    }
}
