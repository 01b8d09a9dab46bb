/*
 * Base class for device events. The dispatcher hands each received L1CMD to onReceviceCmdInter.
 * The subclass decides from the command whether it applies, and sends a result to every registered
 * Listen through postResult. Registering, unregistering, sending and posting all go through the
 * dispatcher set by setDispatcher. Until one is set, these calls do nothing, including adding a
 * listener. The listener list is changed and read only inside blocks synchronized on the Event
 * instance.
 */
package net.yt.lib.lock.cypress.events;

import java.util.ArrayList;

import net.yt.lib.lock.cypress.Listen;
import net.yt.lib.lock.cypress.core.CmdDispatcher;
import net.yt.lib.lock.cypress.core.bean.L1CMD;

/**
 * CmdDispatcher 分发的事件，接收到硬件消息后进行解析，并回调给注册的监听
 */
public abstract class Event {

    private Listen mCB;
    // 子类预设事件名称
    private String mName = "event";
    private CmdDispatcher mDispatcher;
    /**
     * Listeners that receive each posted result, in the order they registered. The same listener
     * can be added more than once.
     */
    private final ArrayList<Listen> mCbs = new ArrayList<>();

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * 注册事件监听
     */
    public void register(Listen cb) {
        post(() -> {
            synchronized (Event.this) {
                mCbs.add(cb);
            }
        });
    }

    /**
     * 注销事件监听
     */
    public void unregister(Listen cb) {
        post(() -> {
            synchronized (Event.this) {
                if (cb != null) {
                    mCbs.remove(cb);
                }
            }
        });
    }

    /**
     * 为 Event 设置一个分发器，用于发送指令和回调通知
     */
    public void setDispatcher(CmdDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    /**
     * With no dispatcher, the command is silently not sent.
     */
    protected void send(L1CMD cmd) {
        if (mDispatcher != null) {
            mDispatcher.sendCmdForEvent(this, cmd);
        }
    }

    protected void post(Runnable run) {
        if (mDispatcher != null) {
            mDispatcher.post(run);
        }
    }

    protected void postCallback(Runnable run) {
        if (mDispatcher != null) {
            mDispatcher.postCallback(run);
        }
    }

    /**
     * Every listener gets the same data object, on whatever thread the dispatcher uses for
     * callbacks. The lock is held for the whole loop, so register and unregister wait until it
     * finishes.
     */
    protected void postResult(Object data) {
        postCallback(() -> {
            synchronized (Event.this) {
                for (Listen item : mCbs) {
                    item.onEvent(data);
                }
            }
        });
    }

    /**
     * Returns true when this event handled the command. Returns false so that the command can be
     * offered elsewhere.
     */
    public abstract boolean onReceviceCmd(L1CMD l1CMD);

    /**
     * 框架内部接收指令的入口
     */
    public boolean onReceviceCmdInter(L1CMD cmd) {
        return onReceviceCmd(cmd);
    }

    /**
     * 是否为升级动作
     */
    public boolean isOtaAction() {
        // Default is false. A subclass overrides this when it represents an upgrade action.
        return false;
    }

}
