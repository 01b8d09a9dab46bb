/*
 * Handles non-ack command 0x03 that carries key 124, and posts whether someone is near. Unlock and
 * Sound also take command 0x03, and each of them tells its command apart by a different key.
 */
package net.yt.lib.lock.cypress.events;

import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.log.L;

// 监控到有人接近会回调到这里
@EVENT(name = "pir")
public class Pir extends Event {

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command == 0x03) {
            if (cmd.l2cmd.hasKVByKey(124)) {
                L.d("赛普拉斯 EVENT Pir 收到有效数据 <<<<<<<<<< ");
                boolean near = false;
                for (L2CMDKv item : cmd.l2cmd.kvs) {
                    if (item.key == 124) {
                        // The byte is read unsigned. 0 posts false, and any value from 1 to 255
                        // posts true. Only the first key-124 entry is read.
                        int v = 0xff & item.value[0];
                        if (v > 0) {
                            near = true;
                        }
                        break;
                    }
                }
                postResult(near);
                return true;
            }
        }
        return false;
    }
}
