/*
 * Registers a palm print for a role and reports either the stored id or a failure. The request
 * matches AddNfc field for field, except that key 0x12 carries 11 instead of 0x03. As there, the
 * fields are serialised in list order, concatenated and sent inside a key 0x23 entry of command
 * 0x95. The reply is a command 0x25 frame whose result sits under key 0xa5. It is decoded with the
 * same code-to-ErrorCode table that AddNfc applies to key 0x52.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "addPalmPrint")
public class AddPalmPrint extends Action {

    public AddPalmPrint() {
    }

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddPalmPrint 发起 >>>>>>>>>> ");
        final HashMap<String, Object> params = this.getParams();
        // Without a roleType entry, the action fails at once with ERROR_PARAMETER and nothing is
        // sent.
        if (params != null && params.get("roleType") != null) {
            RoleType roleType = (RoleType) params.get("roleType");
            ArrayList<L2CMDKv> kvs = new ArrayList<>();
            try {
                kvs.add(L2CMDKv.build(0x12, new byte[]{11}));
                kvs.add(L2CMDKv.build(0x13, new byte[]{0x00, 0x00}));
                kvs.add(L2CMDKv.build(0x14, new byte[]{(byte) (roleType.getValue() & 0xff)}));
                kvs.add(L2CMDKv.build(0x15, new byte[]{0x01}));
                kvs.add(L2CMDKv.build(0x16, new byte[]{0x01}));
                kvs.add(L2CMDKv.build(0x24, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
                kvs.add(L2CMDKv.build(0x17, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
                kvs.add(L2CMDKv.build(0x18, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
                // Each later field is appended to result with byteMerger, so moving an add above
                // changes where its bytes sit in the payload.
                byte[] result = kvs.get(0).toBytes();
                byte[] temp;
                for (int i = 1; i < kvs.size(); i++) {
                    temp = kvs.get(i).toBytes();
                    result = HexUtil.byteMerger(result, temp);
                }
                this.send(L1CMD.buildCmdJust1kv(0x95, L2CMDKv.build(0x23, result)));
            } catch (Exception ex) {
                ex.printStackTrace();
                L.e("赛普拉斯 ACTION AddPalmTexture 解析参数发生异常： "
                        + (ex.getCause() != null ? ex.getCause().toString() : ""));
                this.postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
            }
        } else {
            this.postFail(ErrorCode.ERROR_PARAMETER);
        }
    }

    @Override
    public boolean onReceviceCmd(net.yt.lib.lock.cypress.core.bean.L1CMD cmd) {
        if (cmd.isAck) return false;
        if (cmd.l2cmd.command != (byte) (0x25)) return false;
        if (!cmd.l2cmd.hasKVByKey(0xa5)) return false;
        L.d("赛普拉斯 ACTION AddPalmPrint 收到有效数据 <<<<<<<<<< ");
        ErrorCode errorCode = ErrorCode.FAIL;
        boolean isSuccess = false;
        int id = -1;
        // The last 0xa5 code sets errorCode, but isSuccess stays true once any 1000 has been seen.
        // The id comes from the last 0x13 entry, or stays -1 if there is none.
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0xa5) {
                int vkey = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (vkey == 1001) {
                    errorCode = ErrorCode.FAIL;
                } else if (vkey == 1000) {
                    isSuccess = true;
                    errorCode = ErrorCode.SUCCESS;
                } else if (vkey == 1002) {
                    errorCode = ErrorCode.ERROR_DEVICE_ADD_NFC_SAME;
                } else if (vkey == 1003) {
                    errorCode = ErrorCode.ERROR_DEVICE_ADD_NFC_EXIST;
                } else if (vkey == 1004) {
                    errorCode = ErrorCode.ERROR_DEVICE_ADD_NFC_START_TIME;
                } else if (vkey == 1005) {
                    errorCode = ErrorCode.ERROR_DEVICE_ADD_ROOM_FULL;
                } else if (vkey == 1006) {
                    errorCode = ErrorCode.ERROR_DEVICE_ADD_RESET;
                } else {
                    errorCode = ErrorCode.ERROR_RETURN_DATA;
                }
            } else if (kv.key == 0x13) {
                id = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
            }
        }
        // Success posts the id as its result and failure posts the mapped ErrorCode; in both cases
        // the frame is reported as handled.
        if (isSuccess) this.postSucess(id);
        else {
            this.postFail(errorCode);
        }
        return true;
    }

    @Override
    public void onStop() {
    }
}
