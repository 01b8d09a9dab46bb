// Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves. No push
// server is reached: initialize registers this install locally (a client id kept in the app's
// preferences, handed to the app's GTIntentService). Pass-through messages come only from the cloud
// stand-in of the same JVM, which hands them to the consumer kept under CLIENT_KEY + client id.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/** Entry of the push SDK. */
public class PushManager {

    private static final String PREFS = "getui_standin";
    private static final String KEY_CID = "cid";
    /**
     * System property key (plus the client id) of this install's pass-through channel: a
     * java.util.function.Consumer of payload bytes (a JDK type, so any class loader can call it).
     */
    public static final String CLIENT_KEY = "com.igexin.sdk.standin.client.";

    private static final PushManager sInstance = new PushManager();

    private Context mContext;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return sInstance;
    }

    /**
     * Registers this install: its client id (made once, then kept) goes, on the main thread, to
     * the GTIntentService subclass the app declares in its manifest.
     */
    public synchronized void initialize(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences sp = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cid = sp.getString(KEY_CID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_CID, cid).apply();
        }
        final GTIntentService service = findIntentService(mContext);
        if (service != null) {
            final Context ctx = mContext;
            final String clientId = cid;
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> service.onReceiveClientId(ctx, clientId));
            java.util.function.Consumer<byte[]> channel = payload -> main.post(() -> service.onReceiveMessageData(ctx,
                    new GTTransmitMessage(UUID.randomUUID().toString(), UUID.randomUUID().toString(), null, payload)));
            System.getProperties().put(CLIENT_KEY + clientId, channel);
        }
    }

    private static GTIntentService findIntentService(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo s : info.services) {
                Class<?> c;
                try {
                    c = Class.forName(s.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (GTIntentService.class.isAssignableFrom(c)) {
                    return (GTIntentService) c.getDeclaredConstructor().newInstance();
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return null;
        }
        return null;
    }

    /** No server to tell: push stays as it is. */
    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }

    /** Accepted (true) after initialize with a non-empty alias; no server answers it. */
    public synchronized boolean bindAlias(Context context, String alias) {
        return mContext != null && alias != null && !alias.isEmpty();
    }

    /** 0 when the tags are accepted (after initialize, at least one tag), else 1. */
    public synchronized int setTag(Context context, Tag[] tags, String sn) {
        return mContext != null && tags != null && tags.length > 0 ? 0 : 1;
    }
}
