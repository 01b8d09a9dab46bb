/*
 * Handles non-ack command 0x99 that carries key 41, and turns the first byte of that entry into an
 * ErrorCode for the listeners. Values 0 to 8 each map to one code. Any other value stays FAIL.
 */
package net.yt.lib.lock.cypress.events;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.log.L;

@EVENT(name = "error")
public class Error extends Event {

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        // Acks are skipped so that another handler can take them.
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command == 0x99) {
            if (cmd.l2cmd.hasKVByKey(41)) {
                L.d("赛普拉斯 EVENT Error 收到有效数据 <<<<<<<<<< ");
                // Stays FAIL unless the byte matches a listed value.
                ErrorCode code = ErrorCode.FAIL;
                for (L2CMDKv item : cmd.l2cmd.kvs) {
                    // Only the first key-41 entry is read, because of the break below. The entry
                    // needs at least one value byte.
                    if (item.key == 41) {
                        // Masked so that the byte is read as unsigned, 0 to 255.
                        int v = 0xff & item.value[0];
                        if (0 == v) {
                            code = ErrorCode.SUCCESS;
                        } else if (1 == v) {
                            code = ErrorCode.FAIL;
                        } else if (2 == v) {
                            code = ErrorCode.ERROR_DEVICE_POST_SYSTEM_TIME;
                        } else if (3 == v) {
                            code = ErrorCode.ERROR_DEVICE_POST_TIME_STAMP;
                        } else if (4 == v) {
                            code = ErrorCode.ERROR_DEVICE_POST_TOKEN;
                        } else if (5 == v) {
                            code = ErrorCode.ERROR_DEVICE_POST_NO_UUID;
                        } else if (6 == v) {
                            code = ErrorCode.ERROR_DEVICE_POST_DESCRYPT_SIGN;
                        } else if (7 == v) {
                            code = ErrorCode.ERROR_DEVICE_POST_DESCRYPT_TIEM;
                        } else if (8 == v) {
                            code = ErrorCode.ERROR_DEVICE_POST_DESCRYPT_AUTHORITY;
                        }
                        break;
                    }
                }
                // A result of FAIL, from value 1 or from an unlisted value, is not sent to
                // listeners. The command still counts as handled.
                if (ErrorCode.FAIL != code) {
                    postResult(code);
                }
                return true;
            }
        }
        return false;
    }
}
