/*
 * Handles non-ack command 0x03 that carries key 48. It posts the int that HexUtil.bytes2IntLength
 * builds from the entry's first two value bytes.
 */
package net.yt.lib.lock.cypress.events;

import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@EVENT(name = "sound")
public class Sound extends Event {

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command == 0x03) {
            if (cmd.l2cmd.hasKVByKey(48)) {
                L.d("赛普拉斯 EVENT Sound 收到有效数据 <<<<<<<<<< ");
                for (L2CMDKv item : cmd.l2cmd.kvs) {
                    // Only the first key-48 entry is posted. It needs at least two value bytes.
                    if (item.key == 48) {
                        int value = HexUtil.bytes2IntLength(item.value[0], item.value[1]);
                        postResult(value);
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
