/*
 * Registers the Bluetooth lock actions. init builds five arrays (records, remote unlock, temporary
 * unlock, users and the User2 user set) and passes each bean, group by group in array order, to
 * addAction on the object returned by ActionsHelper.instance(). That is the same registry
 * AppActionList fills. Every entry passes true as its flag and nulls for the last three arguments.
 * Every name starts with Blelock, so none repeats a name AppActionList registers.
 */
package net.wt.gate.common.net;

import net.wt.gate.common.libs.okhttpplus.ActionBean;
import net.wt.gate.common.libs.okhttpplus.ActionsHelper;

public class AppBlelockActionList {
    public static void init() {
        // The record group covers fetching the latest N records, paged records, and a request for
        // the doorbell to take a new photo.
        ActionBean[] recordArray = {
                new ActionBean("BlelockGetRecordLast", "获取最近N条记录", true, null, null, null),
                new ActionBean("BlelockGetRecordByPage", "分页获取记录", true, null, null, null),
                new ActionBean("BlelockRephotograph", "门铃重新拍照", true, null, null, null)
        };
        for (int i = 0; i < recordArray.length; i++) {
            ActionsHelper.instance().addAction(recordArray[i]);
        }

        ActionBean[] remoteUnlockArray = {
                new ActionBean("BlelockGetRemoteUnlockList", "远程开锁列表", true, null, null, null),
                new ActionBean("BlelockAddRemoteUnlock", "添加远程开锁", true, null, null, null),
                new ActionBean("BlelockDelRemoteUnlock", "删除远程开锁", true, null, null, null)
        };
        for (int i = 0; i < remoteUnlockArray.length; i++) {
            ActionsHelper.instance().addAction(remoteUnlockArray[i]);
        }

        // The temporary unlock group deletes entries in batches, whereas remote unlock entries
        // above are deleted one action at a time.
        ActionBean[] temporaryUnlockArray = {
                new ActionBean("BlelockGetTemporaryUnlockList", "获取临时开锁方式列表", true, null, null, null),
                new ActionBean("BlelockAddTemporaryUnlock", "添加临时开锁方式", true, null, null, null),
                new ActionBean("BlelockBatchDelTemporaryUnlock", "批量删除临时开锁方式", true, null, null, null)
        };
        for (int i = 0; i < temporaryUnlockArray.length; i++) {
            ActionsHelper.instance().addAction(temporaryUnlockArray[i]);
        }

        // This user group and the User2 group below use distinct names, so both sets are
        // registered side by side.
        ActionBean[] userArray = {
                new ActionBean("BlelockGetAllUser", "获取所有用户列表", true, null, null, null),
                new ActionBean("BlelockSyncUser", "同步用户（添加或更新", true, null, null, null),
                new ActionBean("BlelockBatchDelUser", "批量删除用户", true, null, null, null)
        };
        for (int i = 0; i < userArray.length; i++) {
            ActionsHelper.instance().addAction(userArray[i]);
        }

        // The User2 group has five entries: list, add-or-update and delete lock users, plus
        // add-or-update and delete their unlock methods.
        ActionBean[] user2Array = {
                new ActionBean("BlelockGetUser2List", "蓝牙锁用户列表", true, null, null, null),
                new ActionBean("BlelockAddOrUpdateUser2", "添加或更新蓝牙锁用户", true, null, null, null),
                new ActionBean("BlelockDeleteUser2", "删除蓝牙锁用户成员", true, null, null, null),
                new ActionBean("BlelockAddOrUpdateUser2Unlocks", "添加或更新蓝牙锁用户的开锁方式", true, null, null, null),
                new ActionBean("BlelockDeleteUser2Unlocks", "删除蓝牙锁用户的开锁方式", true, null, null, null)
        };
        // This is the last group, so init returns once all 17 beans have been passed on.
        for (int i = 0; i < user2Array.length; i++) {
            ActionsHelper.instance().addAction(user2Array[i]);
        }
    }
}
