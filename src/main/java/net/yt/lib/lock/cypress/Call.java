/*
 * Carries one command from an ActionApi method to the dispatcher and back to the caller. execute
 * looks up an action by the builder's name, copies the builder's parameters and timeout onto it,
 * links it to this Call and launches it. The action later reports through postProcess, which
 * forwards to IActionCB.process, and through postResult, which forwards to sucess or fail.
 */
package net.yt.lib.lock.cypress;

import net.yt.lib.lock.cypress.actions.Action;
import net.yt.lib.lock.cypress.core.CmdDispatcher;
import net.yt.lib.log.L;

public class Call<T> {

    private CmdDispatcher mDispatcher;
    private LockClient.Builder mBuilder;
    private String mCBType;
    private IActionCB mIActionCB;

    public Call(CmdDispatcher dispatcher, LockClient.Builder builder) {
        this.mDispatcher = dispatcher;
        this.mBuilder = builder;
    }

    public void execute(IActionCB cb, long timeout) {
        if (mDispatcher == null) {
            throw new RuntimeException("Call execute dispather is null or action is null !");
        }
        Action action = mDispatcher.buildAction(mBuilder.getName());
        if (action == null) {
            throw new RuntimeException("LockClient getApi can not find action from function " + mBuilder.getName());
        }
        action.setParams(mBuilder.getParams());
        // Timeouts are layered: the builder's value applies unless it is -1, then any caller value
        // other than -1 overrides it. For example, builder 30000 with caller 5000 gives 5000, and
        // both -1 leave the action's own default.
        if (mBuilder.getTimeout() != -1) {
            action.setTimeout(mBuilder.getTimeout());
        }
        if (timeout != -1) {
            action.setTimeout(timeout);
        }
        action.setCall(this);
        mCBType = mBuilder.getReturnType();
        // Stored before launch, so a result reported during or after launch finds the callback.
        mIActionCB = cb;
        mDispatcher.launch(action);
    }


    public void execute(IActionCB cb) {
        this.execute(cb, -1);
    }

    public void cancel() {
        if (mDispatcher == null) {
            throw new RuntimeException("Call cancel dispather is null or action is null !");
        }
        mDispatcher.cancel(this);
    }


    public void postProcess(T t) {
        if (mIActionCB == null) {
            L.e("Call execute action process " + mBuilder.getName() + " cb is null !");
            return;
        }
        mIActionCB.process(t);
    }

    public void postResult(boolean sucess, T t, ErrorCode code) {
        if (mIActionCB == null) {
            L.e("Call execute action " + mBuilder.getName() + " cb is null !");
            return;
        }
        if (sucess) {
            mIActionCB.sucess(t);
        } else {
            mIActionCB.fail(code);
        }
    }
}
