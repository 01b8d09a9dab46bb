/*
 * Runs one request and reply with the lock. onStart sends command 152 with the single key 40 set
 * to 20. onReceviceCmd waits for a non-ack command 35 frame that holds key 8, and reports success
 * when that key's two-byte value is 1000 and ERROR_RETURN_DATA otherwise.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "fingerLightTest")
public class FingerLightTest extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION FingerLightTest 发起 >>>>>>>>>> ");
        send(L1CMD.buildCmdJust1kv(
                152,
                L2CMDKv.build(
                        40,
                        new byte[]{20}
                )
        ));
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        // Acknowledgements and frames that fail any check below return false without posting a
        // result.
        if (l1CMD.isAck) {
            return false;
        }
        if (l1CMD.l2cmd.command != 35) {
            return false;
        }
        if (!l1CMD.l2cmd.hasKVByKey(8)) {
            return false;
        }
        L.d("赛普拉斯 ACTION FingerLightTest 收到有效数据 <<<<<<<<<< ");
        for (L2CMDKv kv : l1CMD.l2cmd.kvs) {
            if (kv.key != 8) {
                continue;
            }
            // Only the first key-8 entry is read, and its value needs at least two bytes.
            int l = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
            if (1000 == l) {
                postSucess(true);
            } else {
                postFail(ErrorCode.ERROR_RETURN_DATA);
            }
            return true;
        }
        return true;
    }

}
