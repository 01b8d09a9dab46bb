/*
 * Sends motor open and close times to the lock through LockClient's API and reports each outcome
 * on its own single-delivery event. A successful call posts the Boolean it received, and a failed
 * call posts null. The two setters are independent of each other, so a screen observes the open
 * and close results separately. Progress callbacks from the lock are ignored.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel;

import androidx.lifecycle.ViewModel;

import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;

public class CatEyeHideViewModel extends ViewModel {

    /**
     * Holds the Boolean reported by the lock call, or null when the call failed.
     */
    private SingleLiveEvent<Boolean> motorOpenTimeResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> motorCloseTimeResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> getMotorOpenTimeResult() {
        return motorOpenTimeResult;
    }

    public SingleLiveEvent<Boolean> getMotorCloseTimeResult() {
        return motorCloseTimeResult;
    }

    /**
     * The request runs asynchronously through execute, and the method returns before any result is
     * posted.
     */
    public void setMotorOpenTime(int time) {
        LockClient.I().getApi().setMotorOpenTime(time).execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {
                motorOpenTimeResult.postValue(aBoolean);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // A failure is posted as null rather than false, so observers must tell a failed
                // call apart from a device reply of false.
                motorOpenTimeResult.postValue(null);
            }
        });
    }

    public void setMotorCloseTime(int time) {
        LockClient.I().getApi().setMotorCloseTime(time).execute(new IActionCB<Boolean>() {
            @Override
            public void process(Boolean aBoolean) {

            }

            @Override
            public void sucess(Boolean aBoolean) {
                motorCloseTimeResult.postValue(aBoolean);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                motorCloseTimeResult.postValue(null);
            }
        });
    }

}
