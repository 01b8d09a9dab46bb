/*
 * Lists entries of one kind and status from the lock. onStart reads a LockType and a LockStatus
 * from the params map and sends them, with key 40 set to 33, in one command 148 frame.
 * onReceviceCmd waits for a non-ack command 35 reply that carries any of the status keys 56, 57,
 * 85, 100 or 168. The reply's key 58 holds the list as two-byte entries, which are posted as an
 * int array when a status value is 1000.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.LockStatus;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "getLockList")
public class GetLockList extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION GetLockList 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = getParams();
        // The map keys are case-sensitive: the type is read from "lockType" and the status from
        // "LockStatus". A missing map or either missing value fails with ERROR_PARAMETER before
        // anything is sent.
        if (params == null || params.get("lockType") == null || params.get("LockStatus") == null) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        LockType lockType = (LockType) params.get("lockType");
        LockStatus lockStatus = (LockStatus) params.get("LockStatus");
        try {
            ArrayList<L2CMDKv> kvs = new ArrayList<>();
            kvs.add(L2CMDKv.build(
                    40,
                    new byte[]{33}
            ));
            // Both getValue() results are narrowed to one byte, so only their low 8 bits reach the
            // lock.
            kvs.add(L2CMDKv.build(
                    18,
                    new byte[]{(byte) lockType.getValue()}
            ));
            kvs.add(L2CMDKv.build(
                    22,
                    new byte[]{(byte) lockStatus.getValue()}
            ));
            L1CMD cmd = L1CMD.buildCmd(
                    148,
                    kvs
            );
            send(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION GetLockList 解析参数发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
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
        if (!l1CMD.l2cmd.hasKVByKey(56) &&
                !l1CMD.l2cmd.hasKVByKey(57) &&
                !l1CMD.l2cmd.hasKVByKey(85) &&
                !l1CMD.l2cmd.hasKVByKey(100) &&
                !l1CMD.l2cmd.hasKVByKey(168)) {
            return false;
        }
        L.d("赛普拉斯 ACTION GetLockList 收到有效数据 <<<<<<<<<< ");
        try {
            boolean success = false;
            int[] datas = null;
            for (L2CMDKv kv : l1CMD.l2cmd.kvs) {
                if (kv.key == 56
                        || kv.key == 57
                        || kv.key == 85
                        || kv.key == 100
                        || kv.key == 168) {
                    // Success is sticky: one status entry equal to 1000 is enough, even if another
                    // status entry in the same reply differs.
                    int l = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                    if (1000 == l) {
                        success = true;
                    }
                    continue;
                }
                if (kv.key == 58) {
                    // An odd trailing byte is dropped, e.g. a 7-byte value gives 3 entries taken
                    // from bytes 0 to 5.
                    int count = kv.value.length / 2;
                    datas = new int[count];
                    for (int i = 0; i < datas.length; i++) {
                        datas[i] = HexUtil.bytes2IntLength(kv.value[i * 2], kv.value[i * 2 + 1]);
                    }
                    continue;
                }
            }
            // A successful reply without key 58 posts a null array rather than an empty one.
            if (success) {
                postSucess(datas);
            } else {
                postFail(ErrorCode.ERROR_RETURN_DATA);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION GetLockList 返回数据解析发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
        return true;
    }

}
