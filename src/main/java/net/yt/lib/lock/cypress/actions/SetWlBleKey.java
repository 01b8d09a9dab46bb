/*
 * Sends a gateway identification code together with a MAC address to the lock and reports the
 * lock's answer. onStart nests two encoded entries inside a single 0x92 entry of a 0x95 command.
 * onReceviceCmd accepts a non-ack 0x25 reply with key 0x93 and, on success, posts the two-byte
 * value from key 0x13.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "setWlBleKey")
public class SetWlBleKey extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION SetWlBleKey 发起 >>>>>>>>>> ");
        // 设置网关识别码

        HashMap<String, Object> params = getParams();
        if (null == params || null == params.get("blekey") || null == params.get("mac")) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }

        try {

            String s2_blekey = (String) params.get("blekey");
            String s1_mac = (String) params.get("mac");

            // 首先打包网关识别码
            L2CMDKv kv_2 = L2CMDKv.build(0x27, HexUtil.ascString2bytes(s2_blekey));
            // The MAC is parsed as a hex string, while the identification code is sent as its
            // ASCII bytes.
            L2CMDKv kv_1 = L2CMDKv.build(0x03, HexUtil.hexStringToBytes(s1_mac));
            // The outer entry's value is the full encoded code entry followed by the full MAC
            // entry, so the lock receives both keys nested inside 0x92.
            L2CMDKv kv = L2CMDKv.build(0x92, HexUtil.byteMerger(kv_2.toBytes(), kv_1.toBytes()));

            L1CMD l1CMD = L1CMD.buildCmdJust1kv(0x95, kv);
            send(l1CMD);

        } catch (Exception ex) {
            ex.printStackTrace();

            L.e("赛普拉斯 ACTION SetWlBleKey 解析参数发生异常： " + (ex.getCause() != null ? ex.getCause().toString() : ""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck)
            return false;

        if (cmd.l2cmd.command != 0x25)
            return false;

        if (!cmd.l2cmd.hasKVByKey(0x93))
            return false;

        L.d("赛普拉斯 ACTION SetWlBleKey 收到有效数据 <<<<<<<<<< ");

        int nState = 0;
        ErrorCode errorCode = ErrorCode.FAIL;
        // value stays 0 when the reply has no 0x13 entry, so a success then posts 0.
        int value = 0;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x93) {
                // Once any 0x93 entry reports 1000, nState stays 1 and success wins even if
                // another 0x93 entry carries a different code.
                if (1000 == HexUtil.bytes2IntLength(kv.value[0], kv.value[1])) {
                    nState = 1;
                } else {
                    errorCode = ErrorCode.ERROR_RETURN_DATA;
                }
            } else if (kv.key == 0x13) {
                value = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
            }
        }

        if (nState != 0) {
            postSucess(value);
        } else {
            postFail(errorCode);
        }

        return true;
    }

    @Override
    public void onStop() {

    }
}
