/*
 * Base class for one command task sent to the lock. A subclass builds and sends its frame in
 * onStart, and each incoming frame reaches it through onReceviceCmdInter and then onReceviceCmd.
 * The subclass ends the task with postSucess or postFail, or reports intermediate steps with
 * postProcess. Result work is queued with post on the dispatcher, the Call is notified through
 * postCallback, and onStop is queued after that. The shared mIsDead flag makes the first queued
 * result final, and any later frame, progress or result is dropped. send, post and postCallback do
 * nothing until setDispatcher has been called.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.HashMap;

import net.yt.lib.lock.cypress.Call;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.CmdDispatcher;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.log.L;

/**
 * 每个不同的命令任务，动作对象
 */

public abstract class Action {

    private String mName = "action";
    /**
     * Default timeout value, read through getTimout, unless setTimeout replaces it.
     */
    private long mTimout = 3000;
    private HashMap<String, Object> mParams;
    private Call mCall;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public long getTimout() {
        return mTimout;
    }

    /**
     * Returns this so that setTimeout, setParams and setCall can be chained when an action is
     * built.
     */
    public Action setTimeout(long timeout) {
        this.mTimout = timeout;
        return this;
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public Action setParams(HashMap<String, Object> params) {
        this.mParams = params;
        return this;
    }

    public Call getCall() {
        return mCall;
    }

    public Action setCall(Call call) {
        this.mCall = call;
        return this;
    }

    private CmdDispatcher mDispatcher;

    public void setDispatcher(CmdDispatcher dispatcher) {
        this.mDispatcher = dispatcher;
    }

    /**
     * The dispatcher receives this action together with the frame, so it knows which action sent
     * it.
     */
    protected void send(L1CMD cmd) {
        if (mDispatcher != null) {
            mDispatcher.sendCmdForAction(this, cmd);
        }

    }

    protected void post(Runnable task) {
        if (mDispatcher != null) {
            mDispatcher.post(task);
        }

    }

    protected void postCallback(Runnable task) {
        if (mDispatcher != null) {
            mDispatcher.postCallback(task);
        }
    }

    public void postSucess(Object respont) {
        postResult(true, respont, ErrorCode.SUCCESS);
    }

    public void postFail(ErrorCode error) {
        postResult(false, null, error);
    }


    /**
     * The mIsDead check runs inside the queued task, not on the caller's thread. The action is not
     * marked dead, so an action may report progress many times before its final result.
     */
    public void postProcess(Object respont) {
        post(() -> {
            L.d(getName() + " action postProcess respont = " + (respont != null ? respont.toString() : "null"));
            if (mIsDead) {
                L.e(getName() + " action postProcess fail beacase action is dead");
            } else {
                postCallback(() -> {
                    if (getCall() != null) {
                        getCall().postProcess(respont);
                    }
                });
            }
        });

    }

    /**
     * The dead check, the setting of mIsDead and killAction all run in the same queued task. If
     * two results are posted, only the first one to run is delivered, and the rest are dropped. A
     * late ERROR_TIMEOUT is dropped without an error log. onStop is posted as a separate task, so
     * it runs after this task finishes.
     */
    private void postResult(boolean isSuccess, Object respont, ErrorCode error) {

        post(() -> {
            if (mIsDead) {
                if (ErrorCode.ERROR_TIMEOUT != error) {
                    L.e(getName() + " action post result fail beacase action is dead");
                }

            } else {
                L.d(getName() + " action postResult " + isSuccess + " respont = " + (respont != null ? respont.toString() : "null") + " error = " + (error != null ? error.getDescription() : "null"));
                mIsDead = true;
                mDispatcher.killAction(this);
                postCallback(() -> {
                    if (getCall() != null) {
                        getCall().postResult(isSuccess, respont, error);
                    }
                });
                post(() -> {
                    onStop();
                });
            }
        });
    }

    /**
     * volatile because the flag is written in tasks on the dispatcher queue and read by whichever
     * thread calls onReceviceCmdInter.
     */
    private volatile boolean mIsDead = false;

    /**
     * 这个方法是内部调用的，外层不允许使用
     */
    public boolean onReceviceCmdInter(L1CMD l1CMD) {
        // Returns false, the same value subclasses return for frames they ignore.
        if (mIsDead) {
            L.e("action recevice Cmd result fial beacase action is dead");
            return false;
        } else {
            return onReceviceCmd(l1CMD);
        }
    }

    public boolean isOtaAction() {
        return false;
    }

    public abstract boolean onReceviceCmd(L1CMD l1CMD);

    public abstract void onStart();

    public abstract void onStop();

}
