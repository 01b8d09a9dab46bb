/*
 * On each start command, the service briefly enters the foreground with an empty Notification,
 * then removes it and stops itself.
 */
package net.wt.gate.main.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class LancenRtcService extends Service {

    public LancenRtcService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(0, new Notification());
        //移除前台通知栏
        stopForeground(true);

        //停止当前的service
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
