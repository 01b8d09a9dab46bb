/*
 * Deletes one password by its id, sending the DelLock packet layout with the type fixed to
 * PASSWORD. The request goes out as L1 command 149 with key 37. The reply it waits for has command
 * 35 and status key 43. On success it posts the echoed id from key 19.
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

/**
 * 删除指定锁
 *
 * 参数<br/>
 * id 必选
 *
 */
@ACTION(name = "delLockPasswordJustSerial")
public class DelLockPasswordJustSerial extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION DelLockPasswordJustSerial 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = this.getParams();
        if (params == null ||
                params.get("id") == null) {
            this.postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        // id must be an Integer. The cast sits outside the try.
        int lockID = (int) params.get("id");

        try {
            // 指令封装
            L2CMDKv cmd_delLockByID_service = L2CMDKv.build(18, new byte[]{
                    (byte) (LockType.PASSWORD.getValue() & 0xff)
            });
            L2CMDKv cmd_delLockByID = L2CMDKv.build(19, HexUtil.intLength2bytes(lockID));
            byte[] value = HexUtil.byteMerger(cmd_delLockByID_service.toBytes(), cmd_delLockByID.toBytes());
            L2CMDKv sendL2 = L2CMDKv.build(37, value);
            send(L1CMD.buildCmdJust1kv(149, sendL2));
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION DelLockPasswordJustSerial 解析参数发生异常： " + (e.getCause()==null?"":e.getCause().toString()));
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
        // The matching reply uses command 35, not the 37 used by DelLock.
        if (cmd.l2cmd.command != 35) {
            return false;
        }
        if (!cmd.l2cmd.hasKVByKey(43)) {
            return false;
        }
        L.d("赛普拉斯 ACTION DelLockPasswordJustSerial 收到有效数据 <<<<<<<<<< ");
        boolean success = false;
        ErrorCode e = ErrorCode.FAIL;
        int id = 0;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 43) {
                // 1000 means success, 1024 low power and 1025 face busy. Anything else posts the
                // default FAIL.
                int code = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == code) { // 成功
                    success = true;
                } else if (1024 == code) {
                    e = ErrorCode.ERROR_DEVICE_POWER_LOW;
                } else if (1025 == code) {
                    e = ErrorCode.ERROR_DEVICE_FACE_BUSY;
                }
            } else if (kv.key == 19) {
                // This is the echoed id. It stays 0 if the reply lacks key 19.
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
