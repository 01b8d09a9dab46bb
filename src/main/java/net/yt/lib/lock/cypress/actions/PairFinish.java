/*
 * Sends a one-field pairing-result notice (key 0x28, value 0x0f) under command 0x94, then waits
 * for a 0x23 response that carries key 0x36. That field's two-byte code decides the outcome:
 * 0x03E8 posts success with true, and any other value posts ERROR_RETURN_DATA.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 配对结果通知
 */
@ACTION(name = "pairFinish")
public class PairFinish extends Action {

    @Override
    public void onStart() {
        L.d( "赛普拉斯 ACTION PairFinish 发起 >>>>>>>>>> ");
        L2CMDKv kv = L2CMDKv.build( 0x28, new byte[]{0x0f});
        send(L1CMD.buildCmdJust1kv(0x94, kv));
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        // Acks and unrelated messages return false, leaving the action waiting; true is returned
        // only after the 0x36 result is read.
        if(cmd.isAck) {
            return false;
        }
        if(cmd.l2cmd.command != 0x23) {
            return false;
        }
        if(!cmd.l2cmd.hasKVByKey(0x36)) {
            return false;
        }
        L.d( "赛普拉斯 ACTION PairFinish 收到有效数据 <<<<<<<<<< ");
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key != 0x36) {
                continue;
            }
            int error = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
            if(0x03E8 == error) {
                this.postSucess(true);
            } else {
                this.postFail(ErrorCode.ERROR_RETURN_DATA);
            }
            break;
        }
        return true;
    }

    @Override
    public void onStop() { }

}
