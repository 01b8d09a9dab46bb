/*
 * Fetches a challenge token. onStart sends command 153 with key 40 set to 30. onReceviceCmd
 * accepts a non-ack reply whose command is also 153, not 35, and that carries key 42, then posts
 * that key's raw bytes as the result.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.log.L;

@ACTION(name = "getChallenge")
public class GetChallenge extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION GetChallenge 发起 >>>>>>>>>> ");
        send(L1CMD.buildCmdJust1kv(
                153,
                L2CMDKv.build(
                        40,
                        new byte[]{30}
                )
        ));
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        if (l1CMD.isAck) {
            return false;
        }
        if (l1CMD.l2cmd.command != 153) {
            return false;
        }
        if (!l1CMD.l2cmd.hasKVByKey(42)) {
            return false;
        }
        L.d("赛普拉斯 ACTION GetChallenge 收到有效数据 <<<<<<<<<< ");
        byte[] mToken = null;
        // If key 42 appears more than once, the last occurrence wins. The value array is passed on
        // by reference here.
        for (L2CMDKv kv : l1CMD.l2cmd.kvs) {
            if (kv.key == 42) {
                mToken = kv.value;
            }
        }
        postSucess(mToken);
        return true;
    }


}
