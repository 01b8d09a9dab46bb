/*
 * Drives the courier box with the "operateType" param. onStart sends it as a single byte under key
 * 0x8F in a 0x94 frame. onReceviceCmd waits for a non-ACK 0x23 reply with key 0x90; a two-byte
 * status of 1000 posts true, and anything else posts FAIL.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 派/取件箱
 */
@ACTION(name = "operateCourierBoxJustSerial")
public class OperateCourierBoxJustSerial extends Action {


    @Override
    public void onStart() {
        //在这里发指令
        L.d("赛普拉斯 ACTION OperateCourierBoxJustSerial 发起 >>>>>>>>>> ");
        HashMap<String, Object> map = getParams();
        // A null params map or a missing operateType posts ERROR_PARAMETER and sends nothing.
        if (map == null || map.get("operateType") == null) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        // Only the low byte of the int is kept, so an operateType of 257 is sent as 0x01.
        L1CMD l1cmd = L1CMD.buildCmdJust1kv(0x94, L2CMDKv.build(0x8F, new byte[]{((byte) (((int) map.get("operateType")) & 0xFF))}));
        send(l1cmd);
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) return false; //判断是否为ACK包

        if (cmd.l2cmd.command != 0x23) return false; //判断命令字

        if (!cmd.l2cmd.hasKVByKey(0x90)) return false;

        L.d("赛普拉斯 ACTION OperateCourierBoxJustSerial 收到有效数据 <<<<<<<<<< ");

        boolean flag = false;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x90) {
                int t45 = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == t45) {
                    flag = true;
                }
            }
        }

        if (flag) {
            postSucess(flag);
        } else {
            postFail(ErrorCode.FAIL);
        }
        return true;
    }


    @Override
    public void onStop() {
    }
}
