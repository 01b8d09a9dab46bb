/*
 * Cancels a palm-print enrolment. onStart sends command 0x94 with key 0x28 = 0x36, and
 * onReceviceCmd accepts only a non-ack command 0x25 reply that carries key 0xa7. Apart from the
 * 0x28 value and the result key, it has the same shape as AddNfcCancel.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "addPalmPrintCancel")
public class AddPalmPrintCancel extends Action {

    public AddPalmPrintCancel() {
    }

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddPalmPrintCancel 发起 >>>>>>>>>> ");
        this.send(L1CMD.buildCmdJust1kv(0x94, L2CMDKv.build(0x28, new byte[]{0x36})));
    }

    @Override
    public boolean onReceviceCmd(net.yt.lib.lock.cypress.core.bean.L1CMD cmd) {
        // Acks, other commands and 0x25 frames without an 0xa7 entry return false and post
        // nothing; a matching frame always returns true.
        if (cmd.isAck) return false;
        if (cmd.l2cmd.command != (byte) (0x25)) return false;
        if (!cmd.l2cmd.hasKVByKey(0xa7)) return false;
        L.d("赛普拉斯 ACTION AddPalmPrintCancel 收到有效数据 <<<<<<<<<< ");
        // Only the first 0xa7 entry decides. 1000 posts success with that code (the Integer the
        // call is declared with), and any other code posts FAIL.
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0xa7) {
                int vkey = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (vkey == 1000) {
                    this.postSucess(vkey);
                } else {
                    this.postFail(ErrorCode.FAIL);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onStop() {
    }

}
