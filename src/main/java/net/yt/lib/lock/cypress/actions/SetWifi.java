/*
 * Sends Wi-Fi credentials to the lock and reports whether it joined the network. onStart validates
 * the SSID and security type, encodes the SSID, password and optional key as ASCII bytes into a
 * 0x94 command, and sends it. onReceviceCmd reads the status in key 0x8c of each non-ack 0x23
 * reply, along with the SSID echoed in key 0x8d. Status 8 posts success with that SSID and the
 * listed error statuses post their error code, while status 0 only logs.
 */
package net.yt.lib.lock.cypress.actions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "setWifi")
public class SetWifi extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION SetWifi 发起 >>>>>>>>>> ");
        // 向门锁发送WIFI SSID和密码

        HashMap<String, Object> params = getParams();
        if (null == params || null == params.get("ssid") || null == params.get("secretType")) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }

        String ssid = (String) params.get("ssid");
        String password = (String) params.get("password");
        int secretType = (int) params.get("secretType");

        // Only security types 0, 1, 2 and 4 are accepted. A type of 3, or any other value, fails
        // with ERROR_PARAMETER before anything is sent.
        if (!(0 == secretType || 1 == secretType || 2 == secretType || 4 == secretType)) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }

        String key = (String) params.get("secretKey");

        try {

            ArrayList<L2CMDKv> kvs = new ArrayList<>();

            kvs.add(L2CMDKv.build(0x28, new byte[]{0x29})); // 子命令类型

            kvs.add(L2CMDKv.build(0x82, HexUtil.ascString2bytes(ssid))); // wifi名称
            kvs.add(L2CMDKv.build(0x8b, new byte[]{(byte) (secretType & 0xff)})); // wifi加密类型

            // Type 0 sends no password entry, so the password is only encoded for the secured
            // types.
            if (0 != secretType) {// 开放WiFi无需密码
                kvs.add(L2CMDKv.build(0x83, HexUtil.ascString2bytes(password))); // 密码
            }

            // The extra key entry is added only when secretKey is neither null nor empty.
            if (!TextUtils.isEmpty(key)) {
                kvs.add(L2CMDKv.build(0x77, HexUtil.ascString2bytes(key))); // PEAP  DHCP KEY
            }

            L1CMD l1CMD = L1CMD.buildCmd(0x94, kvs);
            send(l1CMD);

        } catch (Exception ex) {
            ex.printStackTrace();

            L.e("赛普拉斯 ACTION SetWifi 解析参数发生异常： " + (ex.getCause() != null ? ex.getCause().toString() : ""));
            // Any exception while building the entries ends the action with
            // ERROR_UNPACK_EXCEPTION, and no command is sent.
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck)
            return false;

        if (cmd.l2cmd.command != 0x23)
            return false;

        if (!cmd.l2cmd.hasKVByKey(0x8c))
            return false;

        L.d("赛普拉斯 ACTION SetWifi 收到有效数据 <<<<<<<<<< ");

        // errorCode starts as FAIL, so an unlisted status such as 3 still posts FAIL. nState stays
        // 0 for failure, becomes 1 for status 8, and becomes 2 for status 0.
        ErrorCode errorCode = ErrorCode.FAIL;
        String ssidBack = null;
        int nState = 0;

        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x8c) {

                int status = kv.value[0] & 0xFF;
                if (status == 0) {
                    nState = 2;
                    L.d("赛普拉斯 ACTION SetWifi 执行正常");

                } else if (1 == status) {
                    errorCode = ErrorCode.ERROR_DEVICE_WIFI_DATA_CHECK_FAIL;// 校验数据失败

                } else if (2 == status) {
                    errorCode = ErrorCode.ERROR_DEVICE_WIFI_DEVICE_BUSY;// 设备忙


                } else if (8 == status) {
                    nState = 1;

                } else if (9 == status) {
                    errorCode = ErrorCode.ERROR_DEVICE_WIFI_SETTING_TIMEOUT;// 设置超时, 请复位设备重试
                }

            } else if (kv.key == 0x8d) {// 连接的WIFI SSID
                ssidBack = HexUtil.bytes2AscString(kv.value);
            }
        }

        // With nState 2 neither branch runs, so the reply is consumed without posting any result.
        if (nState == 1) {
            postSucess(ssidBack);
        } else if (nState == 0) {
            postFail(errorCode);
        }

        return true;
    }

    @Override
    public void onStop() {

    }
}
