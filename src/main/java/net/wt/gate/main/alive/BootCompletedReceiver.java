/*
 * Logs each received broadcast's action and asks KeepAliveHelper to start the keep-alive service,
 * which only warns if the helper was never initialised.
 */
package net.wt.gate.main.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.yt.lib.log.L;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        L.ddd("alive", "======BootCompleteReceiver收到通知======" +intent.getAction());
        KeepAliveHelper.get().startService();
    }
}
