/*
 * Sets the speaker volume level on the lock using the same request and reply pattern. onStart
 * requires a "volume" parameter and sends a 0x94 command holding the sub-command entry and one
 * level byte. onReceviceCmd finishes the action when a non-ack 0x23 reply carries key 0x53.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "setVolume")
public class SetVolume extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION SetVolume 发起 >>>>>>>>>> ");
        // 控制蓝牙功放扬声器音量大小
        HashMap<String, Object> params = getParams();
        if (null == params || null == params.get("volume")) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }

        ArrayList<L2CMDKv> kvs = new ArrayList<>();

        kvs.add(L2CMDKv.build(0x28, new byte[]{0x1B})); // 子命令类型
        // The level is cut to its low byte, so 3 goes out as 0x03 while 300 would go out as 0x2C.
        // The caller must pass an Integer for the unboxing cast to work.
        kvs.add(L2CMDKv.build(0x22, new byte[]{(byte) ((int) params.get("volume") & 0xff)})); // 蓝牙音箱音量档位

        L1CMD l1CMD = L1CMD.buildCmd(0x94, kvs);
        send(l1CMD);
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck)
            return false;

        if (cmd.l2cmd.command == 0x23) {
            if (!cmd.l2cmd.hasKVByKey(0x53))
                return false;

            L.d("赛普拉斯 ACTION SetVolume 收到有效数据 <<<<<<<<<< ");

            for (L2CMDKv kv : cmd.l2cmd.kvs) {
                if (kv.key != 0x53) {
                    continue;
                }

                // The two-byte result is compared against 1000 for success, and the loop stops
                // after the first 0x53 entry.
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
