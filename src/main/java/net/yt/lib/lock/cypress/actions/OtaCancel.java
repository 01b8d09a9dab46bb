/*
 * Cancels a firmware update. onStart sends key 40 with value 0x23 in a 0x97 frame. onReceviceCmd
 * takes a non-ACK 0x97 reply with key 0x1F. Success needs key 0x08 equal to 1000 and key 0x1F
 * equal to 1013. isOtaAction returns true to mark this as an OTA action.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 OTA取消
 */
@ACTION(name = "otaCancel")
public class OtaCancel extends Action {


    @Override
    public void onStart() {
        //在这里发指令
        L.d("赛普拉斯 ACTION OtaCancel 发起 >>>>>>>>>> ");
        L2CMDKv kv = L2CMDKv.build(40, new byte[]{0x23});
        L1CMD l1cmd = L1CMD.buildCmdJust1kv(0x97, kv);
        send(l1cmd);
    }


    @Override
    public boolean onReceviceCmd(L1CMD cmd1) {
        if (cmd1.isAck) return false; //判断是否为ACK包
        if (cmd1.l2cmd.command != 0x97) return false; //判断命令字
        if (!cmd1.l2cmd.hasKVByKey(0x1F)) return false;
        L.d("赛普拉斯 ACTION OtaCancel 收到有效数据 <<<<<<<<<< ");

        try {

            ErrorCode errorCode = ErrorCode.FAIL;
            // Both values stay -1 when their key is absent, so a reply without key 0x08 fails.
            int ret = -1;
            int flag = -1;
            for (L2CMDKv kv : cmd1.l2cmd.kvs) {
                if (kv.key == 0x08) {
                    ret = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                } else if (kv.key == 0x1F) {
                    flag = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                }
            }

            if (ret == 1000 && flag == 1013) {
                postSucess(true);
            } else {
                postFail(errorCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION OtaCancel 返回数据解析发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
        return true;
    }


    @Override
    public void onStop() {
    }

    @Override
    public boolean isOtaAction() {
        return true;
    }
}
