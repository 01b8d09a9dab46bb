package net.wt.gate.common.work.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import net.wt.gate.common.data.events.NetworkEvent;
import net.wt.gate.common.libs.eventbus.GlobalEventBus;
import net.yt.lib.sdk.core.AppHelper;

/**
 * Watches the connectivity of the phone: answers whether a network (or Wi-Fi) is up and posts a
 * NetworkEvent, carrying the broadcast's action, whenever connectivity changes. It starts watching
 * when first asked for (CommonAppLife asks at the program's start).
 */
public class NetworkCheckWork {

    private static NetworkCheckWork sInstance;

    private final Application mApp;
    private final ConnectivityManager mConnectivityManager;

    private NetworkCheckWork(Application app) {
        mApp = app;
        mConnectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                GlobalEventBus.post(new NetworkEvent(intent.getAction()));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The work of the running application (a new one when the application was replaced, as
     * between tests).
     */
    public static synchronized NetworkCheckWork get() {
        Application app = AppHelper.I().getApp();
        if (sInstance == null || sInstance.mApp != app) {
            sInstance = new NetworkCheckWork(app);
        }
        return sInstance;
    }

    public boolean isAvailable() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isWIfiAvailable() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
