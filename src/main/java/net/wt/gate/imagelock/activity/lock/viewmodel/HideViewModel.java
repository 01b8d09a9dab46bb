/*
 * Sends motor open and close times to the lock through LockClient and reports each outcome on its
 * own SingleLiveEvent. On success the lock's Boolean result is posted, and on failure false is
 * posted. Observers therefore cannot tell a failed call from a false result. Progress callbacks
 * are ignored.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel;

import androidx.lifecycle.ViewModel;

import net.wt.gate.common.utils.SingleLiveEvent;
import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.IActionCB;
import net.yt.lib.lock.cypress.LockClient;

public class HideViewModel extends ViewModel {
    private SingleLiveEvent<Boolean> motorOpenTimeResult = new SingleLiveEvent<>();
    private SingleLiveEvent<Boolean> motorCloseTimeResult = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> getMotorOpenTimeResult() {
        return motorOpenTimeResult;
    }

    public SingleLiveEvent<Boolean> getMotorCloseTimeResult() {
        return motorCloseTimeResult;
    }

    /**
     * The seconds value is passed on unchanged, with no range check in this method.
     */
    public void setMotorOpenTime(int second) {
        LockClient.I().getApi().setMotorOpenTime(second).execute(new IActionCB<Boolean>() {
            @Override
            public void sucess(Boolean result) {
                motorOpenTimeResult.postValue(result);
            }

            @Override
            public void fail(ErrorCode code) {
                motorOpenTimeResult.postValue(false);
            }

            @Override
            public void process(Boolean progress) {

            }
        });
    }

    /**
     * Works like setMotorOpenTime but reports on motorCloseTimeResult, so the two settings never
     * mix results.
     */
    public void setMotorCloseTime(int second) {
        LockClient.I().getApi().setMotorCloseTime(second).execute(new IActionCB<Boolean>() {
            @Override
            public void sucess(Boolean result) {
                motorCloseTimeResult.postValue(result);
            }

            @Override
            public void fail(ErrorCode code) {
                motorCloseTimeResult.postValue(false);
            }

            @Override
            public void process(Boolean progress) {

            }
        });
    }
}
