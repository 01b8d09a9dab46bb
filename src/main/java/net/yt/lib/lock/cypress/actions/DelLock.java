/*
 * Deletes one stored credential of a given lock type by its id. onStart puts the type under key 18
 * and the id under key 19, joins them under key 37 and sends them as L1 command 149. onReceviceCmd
 * accepts a non-ack command-37 reply carrying any of the status keys 43, 46, 81 or 166. It then
 * posts success with the echoed id or a failure code.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "delLock")
public class DelLock extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION DelLock 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = this.getParams();
        // lockType must be a LockType and id an Integer. The casts below sit outside the try, so a
        // wrong type throws from onStart.
        if (params == null ||
                params.get("lockType") == null ||
                params.get("id") == null) {
            this.postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        LockType t = (LockType) params.get("lockType");
        int lockID = (int) params.get("id");

        try {
            // 指令封装
            L2CMDKv cmd_delLockByID_service = L2CMDKv.build(18, new byte[]{
                    (byte) (t.getValue() & 0xff)
            });
            // The id's byte width is set by HexUtil.intLength2bytes.
            L2CMDKv cmd_delLockByID = L2CMDKv.build(19, HexUtil.intLength2bytes(lockID));
            byte[] value = HexUtil.byteMerger(cmd_delLockByID_service.toBytes(), cmd_delLockByID.toBytes());
            L2CMDKv sendL2 = L2CMDKv.build(37, value);
            send(L1CMD.buildCmdJust1kv(149, sendL2));
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION DelLock 解析参数发生异常： " + (e.getCause()==null?"":e.getCause().toString()));
            this.postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command != 37) {
            return false;
        }
        // Any one of these five status keys is enough to treat the reply as this action's result.
        if (!cmd.l2cmd.hasKVByKey(43) &&
            !cmd.l2cmd.hasKVByKey(46) &&
            !cmd.l2cmd.hasKVByKey(81) &&
            !cmd.l2cmd.hasKVByKey(87) &&
            !cmd.l2cmd.hasKVByKey(166)) {
            return false;
        }
        L.d("赛普拉斯 ACTION DelLock 收到有效数据 <<<<<<<<<< ");
        boolean success = false;
        ErrorCode e = ErrorCode.FAIL;
        int id = 0;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 43
                    || kv.key == 46
                    || kv.key == 81
                    || kv.key == 87
                    || kv.key == 166) {
                // A 1000 on any status key counts as success. 1024 and 1025 set specific errors,
                // and every other code leaves the default FAIL. If several status keys fail, the
                // last recognised error is the one posted.
                int code = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == code) { // 成功
                    success = true;
                } else if (1024 == code) {
                    e = ErrorCode.ERROR_DEVICE_POWER_LOW;
                } else if (1025 == code) {
                    e = ErrorCode.ERROR_DEVICE_FACE_BUSY;
                }
            } else if (kv.key == 19) {
                // This is the echoed id. It stays 0 if the reply has no key 19.
                id = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
            }
        }
        if (success) {
            this.postSucess(id);
        } else {
            this.postFail(e);
        }
        return true;
    }

}
