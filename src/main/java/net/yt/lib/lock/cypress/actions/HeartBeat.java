/*
 * Sends a keep-alive frame, command 0x99 with a single key 40 and value 0x22. onReceviceCmd
 * returns false for every packet, so this action posts no success or failure of its own.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.log.L;

@ACTION(name = "heartBeat")
public class HeartBeat extends Action {


    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION HeartBeat 发起 >>>>>>>>>> ");
        L2CMDKv kv = L2CMDKv.build(40, new byte[]{0x22});
        L1CMD l1cmd = L1CMD.buildCmdJust1kv(0x99, kv);
        send(l1cmd);
    }


    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        // 心跳不处理任何返回
        return false;
    }


    @Override
    public void onStop() {
    }
}
