// Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves. No push
// server is reached and no message is ever delivered.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's background service; binds to nothing. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
