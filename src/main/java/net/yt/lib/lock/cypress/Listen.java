/*
 * Binds one event name and its payload type name to a CmdDispatcher so that a caller's IEventCB
 * receives that event. start stores the callback and then registers this object with the
 * dispatcher, stop unregisters it, and onEvent hands each payload to the stored callback.
 */
package net.yt.lib.lock.cypress;

import android.text.TextUtils;

import net.yt.lib.lock.cypress.core.CmdDispatcher;
import net.yt.lib.log.L;

public class Listen<T>{

    private CmdDispatcher mDispatcher;
    private String mEventName;
    private String mDataClassName;
    /**
     * Null until start, and onEvent does nothing then; stop does not clear it.
     */
    private IEventCB mIEventCB;

    public Listen(CmdDispatcher dispatcher, String name, String dataType){
        mDispatcher = dispatcher;
        mEventName = name;
        mDataClassName = dataType;
    }

    public String getName() {
        return mEventName;
    }

    /**
     * 开始监听
     * @param cb 回调
     */
    public void start(IEventCB<T> cb) {

        // A null dispatcher only logs and returns, while an empty name throws.
        if (mDispatcher == null) {
            L.e("LockClient Listen start mDispatcher is null !");
            return;
        }

        if (TextUtils.isEmpty(mEventName)) {
            throw new IllegalArgumentException("LockClient Listen start name is empty !");
        }

        // Stored before registering, so an event delivered right after registerEvent is not
        // dropped by the null check in onEvent.
        mIEventCB = cb;
        mDispatcher.registerEvent(this);
    }

    /**
     * 停止监听
     */
    public void stop() {

        if (mDispatcher == null) {
            L.e("LockClient Listen stop mDispatcher is null !");
            return;
        }

        if (TextUtils.isEmpty(mEventName)) {
            throw new IllegalArgumentException("LockClient Listen stop name is empty !");
        }

        mDispatcher.unregisterEvent(this);
    }

    /**
     * 监听响应
     */
    public void onEvent(T data) {
        if (mIEventCB != null) {
            mIEventCB.onEvent(data);
        }
    }
}
