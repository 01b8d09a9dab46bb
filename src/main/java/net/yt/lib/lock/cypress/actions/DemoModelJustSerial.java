/*
 * Turns the lock's demo mode on or off. onStart sends L1 command 148 with two entries.
 * onReceviceCmd waits for a non-ack command-35 reply carrying key 106. It posts true on code 1000
 * and ERROR_RETURN_DATA otherwise.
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
 * 演示模式开关
 *
 * 参数<br/>
 * open 必选
 *
 */
@ACTION(name = "demoModelJustSerial")
public class DemoModelJustSerial extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION DemoModel 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = this.getParams();
        if (params == null ||
                params.get("open") == null) {
            this.postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        // open must be a Boolean. There is no try in this method, so a wrong type throws straight
        // out of onStart.
        boolean open = (boolean) params.get("open");
        // 设备端 0 表示开启，1 表示关闭
        int _p = 1;
        if (open) {
            _p = 0;
        }

        // 指令封装
        ArrayList<L2CMDKv> kvs = new ArrayList<>();
        // Key 40 carries the fixed value 36, sent alongside the mode byte under key 105.
        kvs.add(L2CMDKv.build(40, new byte[]{
                (byte) (36 & 0xff)
        }));
        kvs.add(L2CMDKv.build(105, new byte[]{
                (byte) (_p & 0xff)
        }));
        L1CMD sendCmd = L1CMD.buildCmd(148, kvs);
        send(sendCmd);

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command != 35) {
            return false;
        }
        if (!cmd.l2cmd.hasKVByKey(106)) {
            return false;
        }
        L.d("赛普拉斯 ACTION DemoModel 收到有效数据 <<<<<<<<<< ");
        // Only the first key-106 entry is used, and break stops the loop once one result is
        // posted.
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 106) {
                // The status is read from the first two bytes of the value.
                int code = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == code) { // 成功
                    this.postSucess(true);
                } else {
                    this.postFail(ErrorCode.ERROR_RETURN_DATA);
                }
                break;
            }
        }

        return true;
    }

}
