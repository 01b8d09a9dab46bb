/*
 * Pushes the phone's current time to the lock without any key exchange. onStart wraps the Unix
 * time in seconds as a single four-byte big-endian 0x58 entry of a 0x31 command. onReceviceCmd
 * posts true or ERROR_RETURN_DATA from the first 0x65 result in a non-ack 0x23 reply.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "syncTimeJustSerial")
public class SyncTimeJustSerial extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION SyncTimeJustSerial 发起 >>>>>>>>>> ");
        // 同步时间
        long l = System.currentTimeMillis() / 1000;

        // No parameters are read, so onStart never posts a failure before sending. For example, l
        // = 0x0000FFFF goes out as 0x00, 0x00, 0xFF, 0xFF.
        L1CMD l1CMD = L1CMD.buildCmdJust1kv(0x31, L2CMDKv.build(0x58, new byte[]{(byte) ((l >> 24) & 0xFF), (byte) ((l >> 16) & 0xFF), (byte) ((l >> 8) & 0xFF), (byte) (l & 0xFF)}));
        send(l1CMD);
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck)
            return false;

        if (cmd.l2cmd.command == 0x23) {
            if (!cmd.l2cmd.hasKVByKey(0x65))
                return false;

            L.d("赛普拉斯 ACTION SyncTimeJustSerial 收到有效数据 <<<<<<<<<< ");

            for (L2CMDKv kv : cmd.l2cmd.kvs) {
                if (kv.key != 0x65) {
                    continue;
                }

                int code = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == code) {
                    postSucess(true);
                } else {
                    postFail(ErrorCode.ERROR_RETURN_DATA);
                }
                break;
            }

            return true;
        }

        return false;
    }

    @Override
    public void onStop() {

    }
}
