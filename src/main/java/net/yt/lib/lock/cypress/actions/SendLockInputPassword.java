/*
 * Sends command 0x99 with key 0x28 set to 0x0c and expects a reply with the same command 0x99 that
 * carries key 0x32. Its two-byte code 0x03E8 posts success with true, while any other code posts
 * ERROR_RETURN_DATA.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 锁端输入密码结果通知
 */
@ACTION(name = "sendLockInputPassword")
public class SendLockInputPassword extends Action {

    @Override
    public void onStart() {
        L.d( "赛普拉斯 ACTION SendLockInputPassword 发起 >>>>>>>>>> ");
        send(L1CMD.buildCmdJust1kv(0x99, L2CMDKv.build( 0x28, new byte[]{0x0c})));
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        // Acks are dropped before the command check; only a non-ack 0x99 message with key 0x32
        // counts as the reply.
        if(cmd.isAck) {
            return false;
        }
        if(cmd.l2cmd.command != 0x99) {
            return false;
        }
        if(!cmd.l2cmd.hasKVByKey(0x32)) {
            return false;
        }
        L.d( "赛普拉斯 ACTION SendLockInputPassword 收到有效数据 <<<<<<<<<< ");
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key != 0x32) {
                continue;
            }
            // Only the first 0x32 field is read; a value shorter than two bytes throws out of
            // onReceviceCmd, since this method has no catch.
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
