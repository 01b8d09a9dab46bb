/*
 * Handles non-ack command 0x23 that carries key 51. The entry's value is itself a list of
 * key-value entries, which CodecUtil.parserL2KV splits. Model and face version are read as ASCII,
 * MAC as hex, and hardware and software versions as dotted numbers. One DeviceInfo is posted per
 * command, and nested keys not listed here are ignored.
 */
package net.yt.lib.lock.cypress.events;

import net.yt.lib.lock.cypress.beans.DeviceInfo;
import net.yt.lib.lock.cypress.core.annotation.EVENT;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CodecUtil;
import net.yt.lib.lock.cypress.utils.HexHelper;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 设备重启后上报设备信息的事件
 */
@EVENT(name = "restartJustSerial")
public class RestartJustSerial extends Event {

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command == 0x23) {
            if (cmd.l2cmd.hasKVByKey(51)) {
                L.d("赛普拉斯 EVENT RestartJustSerial 收到有效数据 <<<<<<<<<< ");
                for (L2CMDKv item : cmd.l2cmd.kvs) {
                    // Only the first key-51 entry is used, because of the break after posting.
                    if (item.key == 51) {
                        DeviceInfo info = new DeviceInfo();
                        // If a nested key appears more than once, the later entry overwrites the
                        // earlier one in info.
                        for (L2CMDKv it : CodecUtil.parserL2KV(item.value)) {
                            if (it.key == 1) {
                                info.model = HexUtil.bytes2AscString(it.value);
                            } else if (it.key == 3) {
                                info.mac = HexHelper.bytesToHexString(it.value);
                            } else if (it.key == 4) {
                                info.hardwate = bytes2version(it.value);
                            } else if (it.key == 5) {
                                info.software = bytes2version(it.value);
                            } else if (it.key == 125) {
                                info.faceVersion = HexUtil.bytes2AscString(it.value);
                            }
                        }
                        postResult(info);
                        break;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each byte is turned into an unsigned decimal and the results are joined with dots. For
     * example, bytes 01 02 0A give "1.2.10" and FF gives "255". An empty array gives "".
     */
    private String bytes2version(byte[] value) {
        String version = "";
        for (int j = 0; j < value.length; j++) {
            int v = 0xff & value[j];
            version += v;
            if (j != value.length - 1) {
                version += ".";
            }
        }
        return version;
    }

}
