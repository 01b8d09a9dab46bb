/*
 * Reads device identity. onStart sends command 148 with key 40 set to 31, and onReceviceCmd
 * accepts a non-ack command 35 reply only if it carries key 5. Each recognised key fills one
 * VersionBean field: text keys are decoded as ASCII, the MAC as hex, and version keys through
 * bytes2version. The bean is posted after every entry has been scanned.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.beans.VersionBean;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexHelper;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "getDeviceInfoJustSerial")
public class GetDeviceInfoJustSerial extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION GetDeviceInfoJustSerial 发起 >>>>>>>>>> ");
        send(L1CMD.buildCmdJust1kv(
                148,
                L2CMDKv.build(
                        40,
                        new byte[]{31}
                )));
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        if (l1CMD.isAck) {
            return false;
        }
        if (l1CMD.l2cmd.command != 35) {
            return false;
        }
        if (!l1CMD.l2cmd.hasKVByKey(5)) {
            return false;
        }
        L.d("赛普拉斯 ACTION GetDeviceInfoJustSerial 收到有效数据 <<<<<<<<<< ");
        VersionBean deviceInfo = new VersionBean();
        // Unknown keys are skipped, and a missing key leaves that field at the bean's default.
        // Only the software version (key 5) is sure to be present, because the check above
        // requires it.
        for (L2CMDKv kv : l1CMD.l2cmd.kvs) {
            if (kv.key == 2) {
                deviceInfo.sn = HexUtil.bytes2AscString(kv.value);
                continue;
            }
            if (kv.key == 1) {
                deviceInfo.model = HexUtil.bytes2AscString(kv.value);
                continue;
            }
            if (kv.key == 3) {
                deviceInfo.mac = HexHelper.bytesToHexString(kv.value);
                continue;
            }
            if (kv.key == 4) {
                deviceInfo.hardwareVersion = bytes2version(kv.value);
                continue;
            }
            if (kv.key == 5) {
                deviceInfo.softwareVersion = bytes2version(kv.value);
                continue;
            }
            if (kv.key == 125) {
                deviceInfo.faceVersion = HexUtil.bytes2AscString(HexUtil.removeLineBreak(kv.value));
                continue;
            }
        }
        postSucess(deviceInfo);
        return true;
    }

    /**
     * Joins each byte as an unsigned decimal separated by dots, e.g. {1, 2, (byte)0xC8} gives
     * "1.2.200". An empty array gives an empty string.
     */
    private String bytes2version(byte[] version) {
        String result = "";
        for (int i = 0; i < version.length; i++) {
            result += (version[i] & 0xff);
            if (i != version.length - 1) {
                result += ".";
            }
        }
        return result;
    }

}
