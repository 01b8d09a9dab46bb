/*
 * Queries the lock's current state. onStart sends command 148 with key 40 set to 1, and
 * onReceviceCmd accepts a non-ack command 35 reply that carries key 16. Each known key is copied
 * into a DeviceStateBean, with single-byte values read as unsigned 0 to 255, and the bean is
 * posted after the scan. Any exception during parsing is logged and posted as
 * ERROR_UNPACK_EXCEPTION instead.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.DeviceStateBean;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "getDeviceState")
public class GetDeviceState extends Action {

    /**
     * Bit masks tested against the two-byte feature word under key 115. Bit 0x0020 has no mask
     * here, so it is ignored.
     */
    public static final int PWD = 0x0001;
    public static final int FINGERPRINT = 0x0002;
    public static final int CARD = 0x0004;
    public static final int FACE = 0x0008;
    public static final int QR = 0x0010;
    public static final int PALM_TEXTURE = 0x0040;

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION GetDeviceState 发起 >>>>>>>>>> ");
        send(L1CMD.buildCmdJust1kv(
                148,
                L2CMDKv.build(
                        40,
                        new byte[]{1}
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
        if (!l1CMD.l2cmd.hasKVByKey(16)) {
            return false;
        }
        L.d("赛普拉斯 ACTION GetDeviceState 收到有效数据 <<<<<<<<<< ");
        try {
            DeviceStateBean deviceState = new DeviceStateBean();
            // Keys not handled below are skipped, and fields whose key is missing keep the bean's
            // defaults.
            for (L2CMDKv kv : l1CMD.l2cmd.kvs) {
                if (kv.key == 16) {
                    int battery = kv.value[0] & 0xff;
                    deviceState.battery = battery;
                    continue;
                }
                if (kv.key == 34) {
                    int volume = kv.value[0] & 0xff;
                    deviceState.volume = volume;
                    continue;
                }
                if (kv.key == 92) {
                    int direct = kv.value[0] & 0xff;
                    deviceState.direct = direct;
                    continue;
                }
                if(kv.key == 108){
                    int pir = kv.value[0] & 0xff;
                    // Any non-zero byte maps to 2 and zero maps to 1, the same 2/1 encoding the
                    // feature flags use.
                    deviceState.pirEnable = pir>0?2:1;
                    continue;
                }
                if (kv.key == 115) {
                    // feature bit set -> 2 (enabled), otherwise 1
                    int feature = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                    // For example, a feature word of 0x0009 sets passwordEnable and faceEnable to
                    // 2 and the other four flags to 1.
                    deviceState.passwordEnable = (feature & PWD)>0?2:1;
                    deviceState.fingerEnable = (feature & FINGERPRINT)>0?2:1;
                    deviceState.nfcEnable = (feature & CARD)>0?2:1;
                    deviceState.faceEnable = (feature & FACE)>0?2:1;
                    deviceState.qrEnable = (feature & QR)>0?2:1;
                    deviceState.palmTextureEnable = (feature & PALM_TEXTURE)>0?2:1;
                    continue;
                }
                if (kv.key == 159) {
                    int wifiOnlineOnOff = kv.value[0] & 0xff;
                    deviceState.wifiOnlineOnOff = wifiOnlineOnOff;
                    continue;
                }
                if (kv.key == 161) {
                    int openMode = kv.value[0] & 0xff;
                    deviceState.openDoorMode = openMode;
                    continue;
                }
                if (kv.key == 169) {
                    int language = kv.value[0] & 0xff;
                    deviceState.currentLanguage = language;
                    continue;
                }
                if (kv.key == 171) {
                    // Every byte is appended as a language code, so repeated bytes or a second key
                    // 171 add duplicates to the list.
                    for (byte b:kv.value){
                        int language = b & 0xff;
                        deviceState.supportedLanguage.add(language);
                    }
                    continue;
                }
            }
            postSucess(deviceState);
        }catch (Exception e){
            e.printStackTrace();
            // The cause is logged only when it is present; otherwise the message ends empty.
            L.e("赛普拉斯 ACTION GetDeviceState 返回数据解析发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
        return true;
    }

}
