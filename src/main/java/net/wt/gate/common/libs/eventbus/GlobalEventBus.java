/*
 * Process-wide bus built on its own lazily created EventBus rather than the library default, so
 * posters and subscribers must both go through this class.
 */
package net.wt.gate.common.libs.eventbus;

import net.yt.lib.log.L;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局事件总线
 */
public class GlobalEventBus {
    private static final String TAG = "GlobalEventBus";
    private static volatile EventBus sEventBus;

    private static EventBus get() {
        // Double-checked locking on the volatile field creates exactly one instance even when the
        // first calls come from several threads.
        if (sEventBus == null) {
            synchronized (GlobalEventBus.class) {
                if (sEventBus == null) {
                    sEventBus = new EventBus();
                }
            }
        }
        return sEventBus;
    }

    public static void post(BaseEvent baseEvent) {
        get().post(baseEvent);
    }

    public static void register(Object subscriber) {
        // Registering the same subscriber twice would make EventBus throw, so a repeat is only
        // logged as a warning.
        if (!get().isRegistered(subscriber)) {
            get().register(subscriber);
        } else {
            L.ww(TAG,"全局事件注册过程有异常，已经注册过了：" + subscriber.getClass().getName());
        }
    }

    public static void unregister(Object subscriber) {
        get().unregister(subscriber);
    }
}
