/*
 * Handles non-ack command 0x24 that carries key 31. It reads a two-byte value from that entry and
 * posts true only when the value is 1004.
 */
package net.yt.lib.lock.cypress.events;

import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 门内开门事件，回调到 app
 */
@EVENT(name = "indoorOpen")
public class IndoorOpen extends Event {
    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command == 0x24) {
            // The key-31 entry needs at least two value bytes.
            if (cmd.l2cmd.hasKVByKey(31)) {
                L.d("赛普拉斯 EVENT IndoorOpen 收到有效数据 <<<<<<<<<< ");
                for (L2CMDKv item : cmd.l2cmd.kvs) {
                    if (item.key == 31) {
                        int value = HexUtil.bytes2IntLength(item.value[0], item.value[1]);
                        // Other values post nothing, but the command is still reported as handled.
                        if (1004 == value) {
                            postResult(true);
                        }
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
