/*
 * Fetches the fingerprint list without parameters. onStart sends command 148 with only key 40 set
 * to 11, and onReceviceCmd waits for a non-ack command 35 reply carrying key 57. When key 57's
 * two-byte value is 1000, the two-byte entries under key 58 are posted as an int array; otherwise
 * ERROR_RETURN_DATA is posted. An exception while parsing is posted as ERROR_UNPACK_EXCEPTION.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "getLockListFingersJustSerial")
public class GetLockListFingersJustSerial extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION GetLockListFingersJustSerial 发起 >>>>>>>>>> ");
        // Any exception while building or sending the frame is logged and reported as
        // ERROR_UNPACK_EXCEPTION, so the caller still receives a result.
        try{
            L1CMD cmd = L1CMD.buildCmdJust1kv(
                    148,
                    L2CMDKv.build(
                            40,
                            new byte[]{11}
                    )
            );
            send(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION GetLockListFingersJustSerial 解析参数发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        if (l1CMD.isAck) {
            return false;
        }
        if (l1CMD.l2cmd.command != 35) {
            return false;
        }
        if (   !l1CMD.l2cmd.hasKVByKey(57)  ) {
            return false;
        }
        L.d("赛普拉斯 ACTION GetLockListFingersJustSerial 收到有效数据 <<<<<<<<<< ");
        try {
            boolean success = false;
            int[] datas = null;
            for (L2CMDKv kv : l1CMD.l2cmd.kvs) {
                if (kv.key == 57) {
                    int l = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                    if (1000 == l) {
                        success = true;
                    }
                    continue;
                }
                if (kv.key == 58) {
                    // Entries are read as consecutive byte pairs: a 6-byte value yields 3 ints,
                    // and a trailing odd byte is ignored.
                    int count = kv.value.length / 2;
                    datas = new int[count];
                    for (int i = 0; i < datas.length; i++) {
                        datas[i] = HexUtil.bytes2IntLength(kv.value[i * 2], kv.value[i * 2 + 1]);
                    }
                    continue;
                }
            }
            // If key 58 is absent, a successful reply still posts null as the list.
            if (success) {
                postSucess(datas);
            } else {
                postFail(ErrorCode.ERROR_RETURN_DATA);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION GetLockListFingersJustSerial 返回数据解析发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
        return true;
    }

}
