/*
 * Sends the same 0x91 unlock frame as OpenDoorJustSerial: key 0x12 with value 0x05, and key 0x13
 * holding the converted 1. It ignores ACKs and waits for a 0x23 reply carrying key 0x2D. A status
 * of 1000 in any 0x2D entry posts true, and anything else posts FAIL.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 开锁，判断返回结果
 */
@ACTION(name = "openDoorJustSerialYt08")
public class OpenDoorJustSerialYt08 extends Action {


    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION OpenDoorJustSerialYt08 发起 >>>>>>>>>> ");


        ArrayList<L2CMDKv> l2list = new ArrayList<>();

        l2list.add(L2CMDKv.build(0x12,new byte[]{0x05}));

        byte[] bytes31=HexUtil.intLength2bytes(1);
        l2list.add(L2CMDKv.build(0x13,bytes31));

        L1CMD l1cmd = L1CMD.buildCmd(0x91, l2list);
        send(l1cmd);
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) return false; //判断是否为ACK包

        if (cmd.l2cmd.command != 0x23) return false; //判断命令字

        if (!cmd.l2cmd.hasKVByKey(0x2D)) return false;

        L.d("赛普拉斯 ACTION OpenDoorJustSerialYt08 收到有效数据 <<<<<<<<<< ");

        boolean flag = false;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x2D) {
                // The status is read from the first two value bytes. Every 0x2D entry is scanned,
                // and a single 1000 among them is enough.
                int t45 = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == t45) {
                    flag = true;
                }
            }
        }

        if (flag) {
            postSucess(true);
        } else {
            postFail(ErrorCode.FAIL);
        }
        return true;
    }


    @Override
    public void onStop() {
    }
}
