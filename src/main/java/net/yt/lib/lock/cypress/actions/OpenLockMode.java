/*
 * Sets a lock behaviour mode from the "mode" param. onStart sends key 0x28 with value 0x32 and key
 * 0xA1 holding the mode in a 0x94 frame. onReceviceCmd waits for a non-ACK 0x23 reply with key
 * 0xA2.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 控制锁行为
 */
@ACTION(name = "openLockMode")
public class OpenLockMode extends Action {


    @Override
    public void onStart() {
        //在这里发指令
        L.d("赛普拉斯 ACTION openLockMode 发起 >>>>>>>>>> ");
        HashMap<String,Object> map=getParams();
        ArrayList<L2CMDKv> l2list = new ArrayList<>();

        l2list.add(L2CMDKv.build(0x28, new byte[]{0x32}));
        // The mode is unboxed to int and only its low byte is sent, so 258 goes out as 0x02.
        l2list.add(L2CMDKv.build(0xA1, new byte[]{(byte) (((int)map.get("mode")) & 0xFF)}));

        L1CMD l1cmd = L1CMD.buildCmd(0x94, l2list);
        send(l1cmd);
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) return false; //判断是否为ACK包

        if (cmd.l2cmd.command != 0x23) return false; //判断命令字

        if (!cmd.l2cmd.hasKVByKey(0xA2)) return false;

        L.d("赛普拉斯 ACTION openLockMode 收到有效数据 <<<<<<<<<< ");

        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0xA2) {
                // Only the first 0xA2 entry is read. Status 1000 posts true, and any other value
                // posts ERROR_RETURN_DATA.
                int t45 = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == t45) {
                    postSucess(true);
                } else {
                    postFail(ErrorCode.ERROR_RETURN_DATA);
                }
                break;
            }
        }
        return true;
    }

    @Override
    public void onStop() {
    }
}
