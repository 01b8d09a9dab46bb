/*
 * Cancels fingerprint enrollment by sending command 0x94 with key 0x28 set to 7. The action
 * finishes on a command 0x25 reply carrying key 0x6b: code 1000 gives success with true, and any
 * other code gives FAIL. ACK frames and other replies return false.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "addFingerCancel")
public class AddFingerCancel extends Action {
    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddFingerCancel 发起 >>>>>>>>>> ");
        send(L1CMD.buildCmdJust1kv(0x94, L2CMDKv.build(0x28, new byte[]{0x7})));
    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        if (l1CMD.isAck) {
            //确认帧不处理
            return false;
        } else {
            if (l1CMD.l2cmd.command != 0x25) {
                return false;
            } else {
                if (!l1CMD.l2cmd.hasKVByKey(0x6b)) {
                    return false;
                }
                L.d("赛普拉斯 ACTION AddFingerCancel 收到有效数据 <<<<<<<<<< ");
                for (L2CMDKv it : l1CMD.l2cmd.kvs) {
                    if (it.key == 0x6b) {
                        // This code is not inside a try block, so a value shorter than two bytes
                        // throws to the caller of onReceviceCmd.
                        int code = HexUtil.bytes2IntLength(it.value[0], it.value[1]);
                        if (1000 == code) {
                            postSucess(true);
                        } else {
                            postFail(ErrorCode.FAIL);
                        }
                        // Only the first 0x6b entry is used.
                        break;
                    }
                }
                return true;
            }
        }

    }

    @Override
    public void onStop() {

    }
}
