/*
 * Enrolls a fingerprint for the role given in the params, sending command 0x94 with key 0x28 set
 * to 6 and key 0x14 set to the role byte. Replies on command 0x25 that carry key 0x2f decide the
 * outcome. Code 1000 ends the action with the finger id from key 0x13. Codes 1401 and 1402 ask for
 * another press, posted as progress, and the action stays alive. Every other code ends the action
 * with an error.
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

/**
 * 添加指纹
 */

@ACTION(name = "addFinger")
public class AddFinger extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddFinger 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = getParams();
        // If roleType is missing, the action fails without sending anything. postFail still kills
        // the action and queues onStop.
        if (params == null || params.get("roleType") == null) {
            postFail(ErrorCode.ERROR_PARAMETER);
        } else {
            RoleType role = (RoleType) params.get("roleType");
            ArrayList<L2CMDKv> l2CMDKvs = new ArrayList<>();
            L2CMDKv l2CMDKv = L2CMDKv.build(0x28, new byte[]{0x6});
            l2CMDKvs.add(l2CMDKv);
            // Only the low byte of the role value is sent.
            l2CMDKv = L2CMDKv.build(0x14, new byte[]{(byte) (role.getValue() & 0xFF)});
            l2CMDKvs.add(l2CMDKv);
            send(L1CMD.buildCmd(0x94, l2CMDKvs));
        }
    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        if (l1CMD.isAck) {
            //确认帧不处理
            return false;
        } else if (l1CMD.l2cmd.command == 0x25) {
            if (!l1CMD.l2cmd.hasKVByKey(0x2f)) {
                return false;
            }
            L.d("赛普拉斯 ACTION AddFinger 收到有效数据 <<<<<<<<<< ");
            try {
                // -1 is the id posted on success when no key 0x13 entry is present.
                int finger_id = -1;
                boolean isSuccess = false;
                boolean isChangeAngel = false;
                boolean isFail = false;
                ErrorCode errorCode = ErrorCode.FAIL;
                for (L2CMDKv it : l1CMD.l2cmd.kvs) {
                    if (it.key == 0x2f) {
                        // Each branch sets all three flags, so the last 0x2f entry in the frame
                        // alone decides the outcome.
                        int code = HexUtil.bytes2IntLength(it.value[0], it.value[1]);
                        if (code == 1000) {
                            isSuccess = true;
                            isChangeAngel = false;
                            isFail = false;
                            errorCode = ErrorCode.SUCCESS;
                        } else if (code == 1001) {
                            isSuccess = false;
                            isChangeAngel = false;
                            isFail = true;
                            errorCode = ErrorCode.FAIL;
                        } else if (code == 1401) {
                            isSuccess = false;
                            isChangeAngel = true;
                            isFail = false;
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FINGER_AGAIN;
                        } else if (code == 1402) {
                            isSuccess = false;
                            isChangeAngel = true;
                            isFail = false;
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FINGER_AGAIN_IN_OTHER_ANGLE;
                        } else if (code == 1403) {
                            //指纹已满
                            isSuccess = false;
                            isChangeAngel = false;
                            isFail = true;
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FINGER_FULL;
                        } else {
                            //未定义错误
                            isSuccess = false;
                            isChangeAngel = false;
                            isFail = true;
                            errorCode = ErrorCode.ERROR_RETURN_DATA;
                        }
                    } else if (it.key == 0x13) {
                        finger_id = HexUtil.bytes2IntLength(it.value[0], it.value[1]);
                    }
                }
                // Success is checked first, then failure, then a retry press. A retry posts null
                // progress and leaves the action waiting for the next frame.
                if (isSuccess) {
                    postSucess(finger_id);
                } else if (isFail) {
                    postFail(errorCode);
                } else if (isChangeAngel) {
                    //换个角度按压指纹
                    postProcess(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                L.e("赛普拉斯 ACTION AddFinger 返回数据解析发生异常： " + (e.getCause() != null ? e.getCause().toString() : ""));
                postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
            }
            // Returns true for both final and progress frames once key 0x2f is present.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStop() {
    }
}
