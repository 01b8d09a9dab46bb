/*
 * Asks the lock to enrol a fingerprint for a given role and interprets the lock's replies, using
 * the L1CMD/L2CMD key-value protocol. onStart sends command 0x94 with key 0x28 = 0x06 and key 0x14
 * = the role byte; if roleType is missing, it fails at once with ERROR_PARAMETER instead.
 * onReceviceCmd may run several times for one enrolment. Codes 1401 and 1402 under key 0x2f post
 * progress, while 1000 ends the action with the enrolled id.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "addFingerJustSerialYt08")
public class AddFingerJustSerialYt08 extends Action {
    public AddFingerJustSerialYt08() {
    }

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddFingerJustSerialYt08 发起 >>>>>>>>>> ");
        final HashMap<String, Object> params = this.getParams();
        if (params != null && params.get("roleType") != null) {
            RoleType roleType = (RoleType) params.get("roleType");
            ArrayList<L2CMDKv> kvs = new ArrayList<>();
            kvs.add(L2CMDKv.build(0x28, new byte[]{0x06}));
            // Only the low 8 bits of the role value are sent, and params must map roleType to a
            // RoleType for the cast above to succeed.
            kvs.add(L2CMDKv.build(0x14, new byte[]{(byte) (roleType.getValue() & 0xff)}));
            this.send(L1CMD.buildCmd(0x94, kvs));
        } else {
            this.postFail(ErrorCode.ERROR_PARAMETER);
        }
    }

    @Override
    public boolean onReceviceCmd(net.yt.lib.lock.cypress.core.bean.L1CMD cmd) {
        // Acks and any frame that isn't a 0x23 reply carrying a 0x2f entry return false and post
        // nothing.
        if (cmd.isAck) return false;
        if (cmd.l2cmd.command == (byte) (0x23)) {
            if (!cmd.l2cmd.hasKVByKey((byte) (0x2f))) return false;
            L.d("赛普拉斯 ACTION AddFingerJustSerialYt08 收到有效数据 <<<<<<<<<< ");
            try {
                ErrorCode errorCode = ErrorCode.FAIL;
                int id = -1;
                // 1: failed, 2: succeeded, 3: still collecting; the last result entry wins
                int state = 0;
                // Each 0x2f code is read from the first two bytes of its value. A 0x13 entry
                // carries the id; the last one seen wins, and id stays -1 if none arrives.
                for (L2CMDKv kv : cmd.l2cmd.kvs) {
                    if (kv.key == (byte) (0x2f)) {
                        int vkey = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                        if (vkey == 1000) {
                            state = 2;
                            errorCode = ErrorCode.SUCCESS;
                        } else if (vkey == 1001) {
                            errorCode = ErrorCode.FAIL;
                            state = 1;
                        } else if (vkey == 1401) {
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FINGER_AGAIN;
                            state = 3;
                        } else if (vkey == 1402) {
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FINGER_AGAIN_IN_OTHER_ANGLE;
                            state = 3;
                        } else if (vkey == 1403) {
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FINGER_FULL;
                            state = 1;
                        } else {
                            errorCode = ErrorCode.ERROR_RETURN_DATA;
                            state = 1;
                        }
                    } else if (kv.key == 0x13) {
                        id = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                    }
                }
                // If no entry set state, nothing is posted, but true is still returned.
                if (state == 2) this.postSucess(id);
                else if (state == 1) {
                    this.postFail(errorCode);
                } else if (state == 3) {
                    this.postProcess(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                L.e("赛普拉斯 ACTION AddFingerJustSerialYt08 返回数据解析发生异常： "
                        + (ex.getCause() != null ? ex.getCause().toString() : ""));
                this.postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
    }
}
