package net.yt.lib.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Push facade: {@link #init} picks the push platform client by its {@link Target} name (the
 * clients live in their own libraries, so each is created by class name) and the program talks
 * to that client through this one object.
 */
public class Push {

    private static final Push sInstance = new Push();

    private Context mContext;
    private IPushClient mClient;

    private Push() {
    }

    public static Push I() {
        return sInstance;
    }

    /**
     * Creates and starts the client of {@code target} (a {@link Target} value).
     *
     * @throws IllegalArgumentException for a platform with no client in the build
     */
    public synchronized void init(Context context, String target, boolean debug, IPushReceiver receiver) {
        String className;
        if (Target.GETUI.equals(target)) {
            className = "net.yt.lib.pushgetui.GetuiPushClient";
        } else if (Target.JPUSH.equals(target)) {
            className = "net.yt.lib.jpush.JPushClient";
        } else {
            throw new IllegalArgumentException("no push client for " + target);
        }
        IPushClient client;
        try {
            client = (IPushClient) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("push client " + className + " unavailable", e);
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mClient = client;
        client.init(mContext, debug, receiver);
    }

    /** The client id given by the push platform; null before init or while it has none. */
    public String getRegistrationID() {
        IPushClient client = mClient;
        return client != null ? client.getRegistrationID(mContext) : null;
    }

    /** Hands a notification-open Intent to the client; does nothing before init. */
    public void handleNoticationOpenClickFromActivity(Activity activity, Intent intent) {
        IPushClient client = mClient;
        if (client != null) {
            client.handleNoticationOpenClickFromActivity(activity, intent);
        }
    }
}
