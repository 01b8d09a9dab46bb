package net.wt.gate.common.app;

import android.app.Application;
import android.content.Context;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.facebook.drawee.backends.pipeline.Fresco;

import net.selsavex.lib.okhttpplus.OkhttpPlus;
import net.selsavex.lib.okhttpplus.OkhttpPlusConfig;
import net.wt.gate.common.data.sp.UserDataSP;
import net.wt.gate.common.libs.blelock.BleLockManager;
import net.wt.gate.common.libs.http.Http;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;
import net.wt.gate.common.net.AppActionList;
import net.wt.gate.common.net.AppBlelockActionList;
import net.wt.gate.common.net.DeviceActionList;
import net.wt.gate.common.work.network.NetworkCheckWork;
import net.yt.lib.log.YtLog;
import net.yt.lib.sdk.core.IAppLife;

import java.io.File;

/**
 * Life hook of the common module; runs before every other module (priority 0). It sets up the log
 * (XLog, to logcat and to files in externalCacheDir/log, the folder the developer page uploads),
 * keeps the application, feeds ActivityStacks, sets up Fresco for the image views of every
 * module's layouts, starts NetworkCheckWork (source of NetworkEvent) and joins
 * the HTTP layer: the OkhttpPlus clients, the action tables and the token/app-key signing of
 * ActionsHelper and Http; and starts the Bluetooth lock link (BleLockManager, which starts LockClient).
 */
public class CommonAppLife implements IAppLife {

    public static Application app;
    private static boolean sBleLockStarted;

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        XLog.init(new LogConfiguration.Builder().tag(YtLog.Companion.getTag()).build(), new AndroidPrinter(),
                new FilePrinter.Builder(new File(application.getExternalCacheDir(), "log").getPath()).build());
        YtLog.Companion.setHasInit(true);
        app = application;
        application.registerActivityLifecycleCallbacks(ActivityStacks.getInstance());
        Fresco.initialize(application);
        NetworkCheckWork.get();
        OkhttpPlus.instance().setConfig(OkhttpPlusConfig.newBuilder().build());
        AppActionList.init();
        AppBlelockActionList.init();
        DeviceActionList.init();
        ActionsHelper.instance().setGetTokenCallback(() -> UserDataSP.INSTANCE.getToken());
        ActionsHelper.instance().setAppkey("YOUR_APP_KEY");
        ActionsHelper.instance().setAppSecret("YOUR_APP_SECRET");
        Http.getInstance().setToken(() -> UserDataSP.INSTANCE.getToken());
        // one lock link a process: a host that makes the Application again in the same process
        // (Robolectric, test after test) must not start a second reader on the same queue
        if (!sBleLockStarted) {
            sBleLockStarted = true;
            BleLockManager.get().init(application);
        }
    }

    @Override
    public void onTerminate(Application application) {
        application.unregisterActivityLifecycleCallbacks(ActivityStacks.getInstance());
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
