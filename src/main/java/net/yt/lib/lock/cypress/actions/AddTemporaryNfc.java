/*
 * Adds a time-limited NFC card for a role, either one-time (ONTTIME) or weekly periodic
 * (PERIODICITY). onStart checks the parameters and builds eleven key-value fields: 0x12 to 0x18,
 * 0x24, 0x5f, 0x60 and 0x61. It concatenates them in list order and sends them as key 0x23 of
 * command 0x95. A missing roleType, lockStatus or useTimes, or any other lock status, fails with
 * ERROR_PARAMETER before anything is sent. Replies are read as in AddNfc: command 0x25, result key
 * 0x52 and id key 0x13.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.LockStatus;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 添加临时NFC
 */
@ACTION(name = "addTemporaryNfc")
public class AddTemporaryNfc extends Action {

    public AddTemporaryNfc() {
    }

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddTemporaryNfc 发起 >>>>>>>>>> ");
        final HashMap<String, Object> params = this.getParams();
        if (params != null && params.get("roleType") != null && params.get("lockStatus") != null && params.get("useTimes") != null) {
            RoleType roleType = (RoleType) params.get("roleType");
            // These casts unbox, so useTimes, week and every start and end key read below must map
            // to Integer values. week is read even for ONTTIME, where the weekday flags ignore it.
            int useTimes = (int) params.get("useTimes");
            int week = (int) params.get("week");
            LockStatus status = (LockStatus) params.get("lockStatus");
            // The status is checked before any time field is read, so a rejected status never
            // touches the date keys.
            if (status != LockStatus.ONTTIME && status != LockStatus.PERIODICITY) {
                L.e("赛普拉斯 ACTION AddTemporaryNfc 添加只支持一次性密码或者周期门卡 ");
                this.postFail(ErrorCode.ERROR_PARAMETER);
            } else {
                int startYear = (int) params.get("startYear");
                int startMonth = (int) params.get("startMonth");
                int startDay = (int) params.get("startDay");
                int startHour = (int) params.get("startYHour");
                int startMinute = (int) params.get("startMinute");
                int startSecond = (int) params.get("startSecond");
                int endYear = (int) params.get("endYear");
                int endMonth = (int) params.get("endMonth");
                int endDay = (int) params.get("endDay");
                int endHour = (int) params.get("endYHour");
                int endMinute = (int) params.get("endMinute");
                int endSecond = (int) params.get("endSecond");
                try {
                    ArrayList<L2CMDKv> kvs = new ArrayList<>();
                    kvs.add(L2CMDKv.build(0x12, new byte[]{0x03}));
                    kvs.add(L2CMDKv.build(0x13, new byte[]{0x00, 0x00}));
                    kvs.add(L2CMDKv.build(0x14, new byte[]{(byte) (roleType.getValue() & 0xff)}));
                    kvs.add(L2CMDKv.build(0x15, new byte[]{0x01}));
                    kvs.add(L2CMDKv.build(0x16, new byte[]{(byte) (status.getValue() & 0xff)}));
                    kvs.add(L2CMDKv.build(0x24, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
                    // Each time field keeps only its low 8 bits, so values must fit in a byte. For
                    // example, a minute of 30 goes out as 30, while 300 would go out as 44.
                    byte b1 = (byte) (startYear & 0xff);
                    byte b2 = (byte) (startMonth & 0xff);
                    byte b3 = (byte) (startDay & 0xff);
                    byte b4 = (byte) (startHour & 0xff);
                    byte b5 = (byte) (startMinute & 0xff);
                    byte b6 = (byte) (startSecond & 0xff);
                    kvs.add(L2CMDKv.build(0x17, new byte[]{b1, b2, b3, b4, b5, b6}));
                    // b1 to b6 are reused for the end time, so after this block b4 and b5 hold
                    // endHour and endMinute, and the 0x60 field below relies on that. Moving this
                    // block below the 0x60 add would change what is sent.
                    b1 = (byte) (endYear & 0xff);
                    b2 = (byte) (endMonth & 0xff);
                    b3 = (byte) (endDay & 0xff);
                    b4 = (byte) (endHour & 0xff);
                    b5 = (byte) (endMinute & 0xff);
                    b6 = (byte) (endSecond & 0xff);
                    kvs.add(L2CMDKv.build(0x18, new byte[]{b1, b2, b3, b4, b5, b6}));
                    // All seven flags default to 1, and that is what ONTTIME sends.
                    byte[] f = new byte[]{0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01};
                    if (status == LockStatus.PERIODICITY) {
                        int a = 1;
                        // Shift binds tighter than &, so this tests bit i of week, and bits above
                        // 6 are ignored. For example, week = 5 (binary 101) gives f =
                        // {1,0,1,0,0,0,0}.
                        for (int i = 0; i < 7; i++) {
                            if ((week & a << i) > 0) {
                                f[i] = 1;
                            } else {
                                f[i] = 0;
                            }
                        }
                    }
                    kvs.add(L2CMDKv.build(0x5f, f));
                    // For ONTTIME, the 0x60 field is sent as these four zero bytes.
                    byte[] periodTime = new byte[]{0x00, 0x00, 0x00, 0x00};
                    // daily window: start hour, start minute, end hour, end minute
                    kvs.add(L2CMDKv.build(0x60, status == LockStatus.PERIODICITY
                            ? new byte[]{(byte) (startHour & 0xff), (byte) (startMinute & 0xff), b4, b5} : periodTime));
                    // Only the low byte of useTimes is sent, so a value of 256 would go out as 0.
                    kvs.add(L2CMDKv.build(0x61, new byte[]{(byte) (useTimes & 0xff)}));
                    byte[] result = kvs.get(0).toBytes();
                    byte[] temp;
                    // The concatenation works as in AddNfc: the payload's byte order follows the
                    // add order above.
                    for (int i = 1; i < kvs.size(); i++) {
                        temp = kvs.get(i).toBytes();
                        result = HexUtil.byteMerger(result, temp);
                    }
                    this.send(L1CMD.buildCmdJust1kv(0x95, L2CMDKv.build(0x23, result)));
                } catch (Exception ex) {
                    // Any exception while building or sending the request ends the action with
                    // ERROR_UNPACK_EXCEPTION.
                    ex.printStackTrace();
                    L.e("赛普拉斯 ACTION AddTemporaryNfc 解析参数发生异常： "
                            + (ex.getCause() != null ? ex.getCause().toString() : ""));
                    this.postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
                }
            }
        } else {
            this.postFail(ErrorCode.ERROR_PARAMETER);
        }
    }

    @Override
    public boolean onReceviceCmd(net.yt.lib.lock.cypress.core.bean.L1CMD cmd) {
        if (cmd.isAck) return false;
        if (cmd.l2cmd.command != (byte) (0x25)) return false;
        if (!cmd.l2cmd.hasKVByKey((byte) (0x52))) return false;
        L.d("赛普拉斯 ACTION AddTemporaryNfc 收到有效数据 <<<<<<<<<< ");
        ErrorCode errorCode = ErrorCode.FAIL;
        int id = -1;
        boolean isSuccess = false;
        // As in AddNfc, only code 1000 sets isSuccess, and it is never cleared. The last 0x52 code
        // picks errorCode, and the id is the last 0x13 value, or -1 if there is none.
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == (byte) (0x52)) {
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
        if (isSuccess) this.postSucess(id);
        else {
            this.postFail(errorCode);
        }
        // Every non-ack 0x25 frame with a 0x52 entry returns true, whether it posted success or
        // failure.
        return true;
    }

    @Override
    public void onStop() {
    }
}
