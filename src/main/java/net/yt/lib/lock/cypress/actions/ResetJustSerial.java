/*
 * Requests a factory reset with command 0x95, carrying key 0x5b set to two zero bytes, and waits
 * for a 0x23 response that contains key 0x62. The first 0x62 value is read as a two-byte code:
 * 0x03E8 posts success with true, and any other code posts ERROR_RETURN_DATA.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 恢复出厂设置-串口升级专用
 */
@ACTION(name = "resetJustSerial")
public class ResetJustSerial extends Action {

    @Override
    public void onStart() {
        L.d( "赛普拉斯 ACTION ResetJustSerial 发起 >>>>>>>>>> ");
        L2CMDKv kv = L2CMDKv.build( 0x5b, new byte[]{0x00, 0x00});
        send(L1CMD.buildCmdJust1kv(0x95, kv));
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if(cmd.isAck) {
            return false;
        }
        if(cmd.l2cmd.command == 0x23) {
            // A 0x23 response without key 0x62 returns false, so the action keeps waiting for the
            // right one.
            if(!cmd.l2cmd.hasKVByKey(0x62)) {
                return false;
            }

            L.d( "赛普拉斯 ACTION ResetJustSerial 收到有效数据 <<<<<<<<<< ");
            for (L2CMDKv kv : cmd.l2cmd.kvs) {
                if (kv.key != 0x62) {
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

        return false;
    }

    @Override
    public void onStop() { }
}
