/*
 * Contract for adding or updating a user's unlock entry by id and modify time, with the outcome
 * delivered to a callback.
 */
package net.wt.gate.blelock.ui.activity.detail;

import net.wt.gate.blelock.data.bean.UserBean;

public interface IUserUnlockVM {
    void addUserUnlock(String unlockId, long modifyTime, UserBean info, IOperationCB<Boolean> cb);

    void updateUserUnlock(String unlockId, long modifyTime, UserBean info, IOperationCB<Boolean> cb);

    interface IOperationCB<T> {
        void onReslut(T r);
    }
}
