/*
 * Asks the lock for its manager password state. onStart sends key 40 with value 0x02 in a 0x99
 * frame. onReceviceCmd waits for a non-ACK 0x99 reply that carries key 0x31, maps its status to
 * true, false or a data error, and returns true once a result is posted.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 获取管理员密码
 */
@ACTION(name = "getManagerPassword")
public class GetManagerPassword extends Action {


    @Override
    public void onStart() {
        //在这里发指令
        L.d("赛普拉斯 ACTION GetManagerPassword 发起 >>>>>>>>>> ");
        L2CMDKv kv = L2CMDKv.build(40, new byte[]{0x02});
        L1CMD l1cmd = L1CMD.buildCmdJust1kv(0x99, kv);
        send(l1cmd);
    }


    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) return false; //判断是否为ACK包

        if (cmd.l2cmd.command != 0x99) return false; //判断命令字

        if (!cmd.l2cmd.hasKVByKey(0x31)) return false;

        L.d("赛普拉斯 ACTION GetManagerPassword 收到有效数据 <<<<<<<<<< ");

        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x31) {
                // The first two value bytes are read as one number. Status 1000 posts true, 1001
                // posts false, and any other number posts ERROR_RETURN_DATA.
                int r31 = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == r31) {
                    postSucess(true);
                } else if (1001 == r31) {
                    postSucess(false);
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
