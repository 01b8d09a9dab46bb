/*
 * Starts face enrollment by sending command 0x95, whose single key 35 wraps a nested key 18 entry
 * with value 5. Command 0x23 frames that carry key 0x5e report progress: a state code and a
 * direction flag, passed on through postProcess. A command 0x25 frame with key 0x56 carries the
 * final result code, and key 0x13 carries the face id; this frame ends the action with success or
 * a mapped error. ACK frames, other commands, and frames without the expected key return false.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.AddFaceBean;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 添加人脸
 */

@ACTION(name = "addFace")
public class AddFace extends Action {
    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddFace 发起 >>>>>>>>>> ");
        // The inner entry is serialized with toBytes and becomes the value of outer key 35.
        L2CMDKv l2CMDKv = L2CMDKv.build(18, new byte[]{5});
        send(L1CMD.buildCmdJust1kv(0x95, L2CMDKv.build(35, l2CMDKv.toBytes())));
    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        if (l1CMD.isAck) {
            //确认帧不处理
            return false;
        } else if (l1CMD.l2cmd.command == 0x25) {
            if (!l1CMD.l2cmd.hasKVByKey(0x56)) {
                return false;
            }
            L.d("赛普拉斯 ACTION AddFace 收到有效数据 <<<<<<<<<< ");
            try {
                // face_id is only copied into the bean, so the bean keeps its default id when no
                // key 0x13 entry arrives.
                int face_id = 0;
                AddFaceBean addFaceBean = new AddFaceBean();
                boolean isSuccess = false;
                ErrorCode errorCode = ErrorCode.FAIL;
                for (L2CMDKv it : l1CMD.l2cmd.kvs) {
                    if (it.key == 0x56) {
                        // The first two value bytes are combined by HexUtil.bytes2IntLength. A
                        // value shorter than two bytes throws, and the catch below turns that into
                        // ERROR_UNPACK_EXCEPTION.
                        int code = HexUtil.bytes2IntLength(it.value[0], it.value[1]);
                        // Only code 1000 counts as success. 1001 and 1022 to 1025 map to specific
                        // errors, and any other code maps to ERROR_RETURN_DATA.
                        if (code == 1000) {
                            isSuccess = true;
                            errorCode = ErrorCode.SUCCESS;
                        } else if (code == 1001) {
                            errorCode = ErrorCode.FAIL;
                        } else if (code == 1022) {
                            //人脸已满
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FACE_FULL;
                        } else if (code == 1023) {
                            //人脸保存失败
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FACE_SAVE;
                        } else if (code == 1024) {
                            //人脸电量不足
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FACE_POWER_LOW;
                        } else if (code == 1025) {
                            //正在添加录入人脸
                            errorCode = ErrorCode.ERROR_DEVICE_ADD_FACE_BUSY;
                        } else {
                            //未定义错误
                            errorCode = ErrorCode.ERROR_RETURN_DATA;
                        }
                    } else if (it.key == 0x13) {
                        face_id = HexUtil.bytes2IntLength(it.value[0], it.value[1]);
                        addFaceBean.id = face_id;
                    }
                }
                // If several 0x56 entries are present, the loop keeps the last code it read.
                if (isSuccess) {
                    postSucess(addFaceBean);
                } else {
                    postFail(errorCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // getCause is often null, and in that case the log gets an empty string instead of
                // the exception text.
                L.e("赛普拉斯 ACTION AddFace 返回数据解析发生异常： " + (e.getCause() != null ? e.getCause().toString() : ""));
                postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
            }
            return true;
        } else if (l1CMD.l2cmd.command == 0x23) {
            if (!l1CMD.l2cmd.hasKVByKey(0x5e)) {
                return false;
            }
            L.d("赛普拉斯 ACTION AddFace 收到有效数据 <<<<<<<<<< ");
            try {
                AddFaceBean addFaceBean = new AddFaceBean();
                for (L2CMDKv it : l1CMD.l2cmd.kvs) {
                    if (it.key == 0x5e) {
                        // Only 17-byte values are parsed. A value of any other length still posts
                        // progress, with a bean that has its default fields.
                        if (it.len == 17) {
                            int code = HexUtil.bytes2IntLength(it.value[0], it.value[1]);
                            addFaceBean.state = code;
                            // Byte 16 is read unsigned as a single-bit flag: 1, 2, 4, 8 and 16 map
                            // to direct values 1 to 5, so flag 8 gives 4. Any other value leaves
                            // direct unchanged.
                            int direct = it.value[16] & 0xFF;
                            if (1 == direct) {
                                addFaceBean.direct = 1;
                            } else if (2 == direct) {
                                addFaceBean.direct = 2;
                            } else if (4 == direct) {
                                addFaceBean.direct = 3;
                            } else if (8 == direct) {
                                addFaceBean.direct = 4;
                            } else if (16 == direct) {
                                addFaceBean.direct = 5;
                            }
                        }
                    }
                }
                // Progress does not end the action, so it stays alive for the final command 0x25
                // frame.
                postProcess(addFaceBean);
            } catch (Exception e) {
                e.printStackTrace();
                L.e("赛普拉斯 ACTION AddFace 返回数据解析发生异常： " + (e.getCause() != null ? e.getCause().toString() : ""));
                // A parse failure in a progress frame ends the whole enrollment with
                // ERROR_UNPACK_EXCEPTION.
                postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStop() {

    }
}
