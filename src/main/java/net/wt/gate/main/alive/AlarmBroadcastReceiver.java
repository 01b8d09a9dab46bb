/*
 * Handles the repeating alarm's broadcast by logging its action and asking KeepAliveHelper to
 * relaunch the keep-alive service.
 */
package net.wt.gate.main.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.yt.lib.log.L;

public class AlarmBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        L.ddd("alive", "======AlarmBroadcastReceiver收到通知======" +intent.getAction());
        KeepAliveHelper.get().startService();
    }
}
