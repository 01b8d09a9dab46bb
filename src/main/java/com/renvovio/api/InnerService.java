/*
 * On every start request, the service enters the foreground with an empty Notification, leaves it
 * again removing the notification, and stops itself; binding returns null.
 */
package com.renvovio.api;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 内部Service，启动前台service后立即撤销并停止自身。
 */
public class InnerService extends Service {

    public InnerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground( 0 , new Notification() );
        //without notifying a user on the status bar
        stopForeground( true );
        stopSelf( );
        return super.onStartCommand(intent, flags, startId);
    }
}
