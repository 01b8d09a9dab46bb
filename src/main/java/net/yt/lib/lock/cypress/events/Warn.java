/*
 * Handles non-ack command 0x2b that carries key 29. That entry holds nested key-value entries, and
 * the first byte of nested key 30 is posted, read unsigned, as an int.
 */
package net.yt.lib.lock.cypress.events;

import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CodecUtil;
import net.yt.lib.log.L;

@EVENT(name = "warn")
public class Warn extends Event {

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command == 0x2b) {
            if (cmd.l2cmd.hasKVByKey(29)) {
                L.d("赛普拉斯 EVENT Warn 收到有效数据 <<<<<<<<<< ");
                for (L2CMDKv item : cmd.l2cmd.kvs) {
                    if (item.key == 29) {
                        // If there is no nested key 30, nothing is posted, but the command is
                        // still reported as handled. Only the first key-30 entry is posted.
                        for (L2CMDKv it : CodecUtil.parserL2KV(item.value)) {
                            if (it.key == 30) {
                                int s = 0xff & it.value[0];
                                postResult(s);
                                break;
                            }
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
