/*
 * Deletes several stored credentials of one lock type in a single request. onStart joins every id
 * into one key-58 entry, pairs it with the type under key 18, wraps both under key 99 and sends L1
 * command 149. onReceviceCmd accepts a non-ack command-37 reply with status key 43, 46, 81 or 87.
 * It then posts true or FAIL.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 批量删除锁
 *
 * 参数<br/>
 * lockType 必选<br/>
 * ids 数组 必选<br/>
 *
 * 接受：<br/>
 * success
 *
 * 返回：<br/>
 * success
 *
 */
@ACTION(name = "delLockList")
public class DelLockList extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION DelLockList 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = this.getParams();
        if (params == null ||
                params.get("lockType") == null ||
                params.get("ids") == null) {
            this.postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        LockType t = (LockType) params.get("lockType");
        // ids must be an int[]. Any other array or collection fails this cast, which sits outside
        // the try.
        int[] lockIDs = (int[]) params.get("ids");

        try {
            // 指令封装
            L2CMDKv cmd_delLockByID_service = L2CMDKv.build(18, new byte[]{
                    (byte) (t.getValue() & 0xff)
            });
            // An empty ids array throws here, inside the try, and ends the action with
            // ERROR_UNPACK_EXCEPTION. Ids are placed back to back in array order, so {3, 7}
            // encodes 3 then 7 with no separator or count.
            byte[] id1 = HexUtil.intLength2bytes(lockIDs[0]);
            for (int i=1;i<lockIDs.length;i++) {
                id1 = HexUtil.byteMerger(id1, HexUtil.intLength2bytes(lockIDs[i]));
            }
            L2CMDKv l2_id1 = L2CMDKv.build(58, id1);
            byte[] value = HexUtil.byteMerger(cmd_delLockByID_service.toBytes(), l2_id1.toBytes());
            // Key 99 wraps the batch request, where the single deletes use key 37.
            L2CMDKv sendL2 = L2CMDKv.build(99, value);
            send(L1CMD.buildCmdJust1kv(149, sendL2));
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION DelLock 解析参数发生异常： " + (e.getCause()==null?"":e.getCause().toString()));
            this.postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command != 37) {
            return false;
        }
        // Unlike DelLock, key 166 is not accepted here.
        if (!cmd.l2cmd.hasKVByKey(43) &&
            !cmd.l2cmd.hasKVByKey(46) &&
            !cmd.l2cmd.hasKVByKey(81) &&
            !cmd.l2cmd.hasKVByKey(87)) {
            return false;
        }
        L.d("赛普拉斯 ACTION DelLock 收到有效数据 <<<<<<<<<< ");
        boolean success = false;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 43
                    || kv.key == 46
                    || kv.key == 81
                    || kv.key == 87) {
                // Any status key that reports 1000 makes the whole batch a success. No other code
                // is mapped, so every failure is reported as plain FAIL, and no ids are read back.
                int code = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == code) { // 成功
                    success = true;
                }
            }
        }
        if (success) {
            this.postSucess(success);
        } else {
            this.postFail(ErrorCode.FAIL);
        }
        return true;
    }

}
