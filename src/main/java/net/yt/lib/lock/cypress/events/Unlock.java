/*
 * Handles non-ack command 0x03 that carries key 19, and posts an UnLockBean. Key 18 gives the
 * unlock method and key 19 gives the id. The loop does not stop early, so later duplicate entries
 * overwrite earlier ones.
 */
package net.yt.lib.lock.cypress.events;

import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.beans.UnLockBean;
import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.log.L;

@EVENT(name = "unlock")
public class Unlock extends Event {

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command == 0x03) {
            if (cmd.l2cmd.hasKVByKey(19)) {
                L.d("赛普拉斯 EVENT Unlock 收到有效数据 <<<<<<<<<< ");
                UnLockBean bean = new UnLockBean();
                // This default applies only when key 18 is entirely absent. A key 18 with a value
                // outside 1 to 8 leaves type as UnLockBean sets it.
                if (!cmd.l2cmd.hasKVByKey(18)) {
                    bean.type = LockType.FINGER; // 没有开锁方式时默认为指纹
                }
                for (L2CMDKv item : cmd.l2cmd.kvs) {
                    if (item.key == 18) {
                        int v = 0xff & item.value[0];
                        if (1 == v) { // 密码
                            bean.type = LockType.PASSWORD;
                        } else if (2 == v) { // 指纹
                            bean.type = LockType.FINGER;
                        } else if (3 == v) { // NFC
                            bean.type = LockType.NFC;
                        } else if (4 == v) { // KEY
                            bean.type = LockType.KEY;
                        } else if (5 == v) { // 脸
                            bean.type = LockType.FACE;
                        } else if (6 == v) { // BT
                            bean.type = LockType.BT;
                        } else if (7 == v) { // QR
                            bean.type = LockType.QR;
                        } else if (8 == v) { // 远程
                            bean.type = LockType.REMOTE;
                        }
                    } else if (item.key == 19) {
                        // Big-endian id from two unsigned bytes. For example, 01 02 gives 258.
                        bean.id = ((0xff & item.value[0]) << 8) + (0xff & item.value[1]);
                    }
                }
                postResult(bean);
                return true;
            }
        }
        return false;
    }
}
