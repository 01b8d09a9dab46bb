/*
 * Module startup hook that sets up the video and image doorbell singletons when the application is
 * created. The terminate and attach callbacks do nothing, and the hook reports priority 11.
 */
package net.wt.gate.blelock.app;

import android.app.Application;
import android.content.Context;

import net.wt.gate.blelock.work.ImageDoorbellWork;
import net.wt.gate.blelock.work.VideoDoorbellWork;
import net.yt.lib.log.L;
import net.yt.lib.sdk.core.IAppLife;

public class AppLife implements IAppLife {
    @Override
    public void onCreate(Application application) {
        L.d("blelock模块AppLife启动...");

        VideoDoorbellWork.get().init(application);
        ImageDoorbellWork.get().init(application);
    }

    @Override
    public void onTerminate(Application application) {
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public int getPriority() {
        return 11;
    }
}
