/*
 * Adds a one-time or periodic password to the lock and reports the outcome. onStart checks the
 * parameters and encodes each password field as its own key-value entry. It joins those entries in
 * list order into one value under key 35 and sends that inside an L1 command 149. onReceviceCmd
 * then waits for a non-ack reply with command 37 that carries status key 44. It maps the status
 * code to an ErrorCode and posts either success with the slot number from key 19 or a failure.
 */
package net.yt.lib.lock.cypress.actions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.LockStatus;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "addTemporaryPassword")
public class AddTemporaryPassword extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION AddTemporaryPassword 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = this.getParams();
        // Only these five keys are checked, and password must also be a non-empty String.
        if (params == null ||
                params.get("roleType") == null ||
                TextUtils.isEmpty((String) params.get("password")) ||
                params.get("lockStatus") == null ||
                params.get("useTimes") == null) {
            this.postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        RoleType r = (RoleType) params.get("roleType");
        String pas = (String) params.get("password");
        // useTimes and week are unboxed straight to int, so both must be present as Integer
        // values. week is not covered by the null check above, so a missing one throws here,
        // outside the try below.
        int t = (int) params.get("useTimes");
        int week = (int) params.get("week");

        LockStatus lockStatus = (LockStatus) params.get("lockStatus");
        // Any other status is rejected before anything is sent, so only ONTTIME or PERIODICITY
        // reaches the encoder.
        if (lockStatus != LockStatus.ONTTIME &&
                lockStatus != LockStatus.PERIODICITY) {
            L.e("赛普拉斯 ACTION AddTemporaryPassword 添加只支持一次性密码或者周期性密码 ");
            this.postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        // The same rule holds for the twelve time fields: each must be an Integer under exactly
        // these keys, including the hour keys spelled startYHour and endYHour.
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
            /*
            添加密码指令需要下发服务/功能 标识、密码编号、密码权限、密码有效次数、密码属性、密码类型 开始和结束时间 周期
             */
            List<L2CMDKv> cmds_add_pwd_service = new ArrayList<>();
            // Key 18 carries the fixed value 1 here.
            cmds_add_pwd_service.add(L2CMDKv.build(18, new byte[]{
                    1
            }));
            // 密码编号
            cmds_add_pwd_service.add(L2CMDKv.build(19, new byte[]{
                    (byte) 0x00,
                    (byte) 0x00
            }));
            // Each one-byte field keeps only the low 8 bits of its int, so a role value of 258
            // would be sent as 2.
            cmds_add_pwd_service.add(L2CMDKv.build(20, new byte[]{
                    (byte) (r.getValue() & 0xff)
            }));
            cmds_add_pwd_service.add(L2CMDKv.build(21, new byte[]{
                (byte) 0x01
            }));
            cmds_add_pwd_service.add(L2CMDKv.build(22, new byte[]{
                    (byte) (lockStatus.getValue() & 0xff)
            }));
            // Key 36 holds the password text converted by HexUtil.ascString2bytes.
            cmds_add_pwd_service.add(L2CMDKv.build(36, HexUtil.ascString2bytes(pas)));
            // 开始时间 结束时间
            cmds_add_pwd_service.add(L2CMDKv.build(23, new byte[]{
                    (byte) (startYear & 0xff),
                    (byte) (startMonth & 0xff),
                    (byte) (startDay & 0xff),
                    (byte) (startHour & 0xff),
                    (byte) (startMinute & 0xff),
                    (byte) (startSecond & 0xff)
            }));
            cmds_add_pwd_service.add(L2CMDKv.build(24, new byte[]{
                    (byte) (endYear & 0xff),
                    (byte) (endMonth & 0xff),
                    (byte) (endDay & 0xff),
                    (byte) (endHour & 0xff),
                    (byte) (endMinute & 0xff),
                    (byte) (endSecond & 0xff)
            }));
            //周期性密码，星期设置（每天一个字节）
            byte[] timeWeek = new byte[]{1,1,1,1,1,1,1};
            // For periodic passwords, bit i of week selects day i, so week = 5 (binary 101) gives
            // {1,0,1,0,0,0,0}. One-time passwords keep all seven days set to 1.
            if (lockStatus == LockStatus.PERIODICITY) {
                int index = 0x01;
                for (int i=0;i<7;i++) {
                    int _w = week & index;
                    timeWeek[i] = (byte) (_w > 0 ? 1 : 0);
                    index = index << 1;
                }
            }
            cmds_add_pwd_service.add(L2CMDKv.build(95, timeWeek));
            byte[] timeUse = new byte[]{0,0,0,0};
            // Periodic passwords also send a daily window of start hour, start minute, end hour
            // and end minute. One-time passwords send four zero bytes.
            if (lockStatus == LockStatus.PERIODICITY) {
                timeUse = new byte[]{
                    (byte) (startHour & 0xff),
                    (byte) (startMinute & 0xff),
                    (byte) (endHour & 0xff),
                    (byte) (endMinute & 0xff)
                };
            }
            cmds_add_pwd_service.add(L2CMDKv.build(96, timeUse));
            // The use count is one byte, so 300 would be sent as 44 (0x12C & 0xff).
            cmds_add_pwd_service.add(L2CMDKv.build(97, new byte[]{
                (byte) (t & 0xff)
            }));
            // Entries are appended in list order, so the order of the add calls above is the order
            // of fields in the packet. get(0) needs a non-empty list, and the list always holds
            // entries by this point.
            byte[] value = cmds_add_pwd_service.get(0).toBytes();
            for (int i=1;i<cmds_add_pwd_service.size();i++) {
                value = HexUtil.byteMerger(value, cmds_add_pwd_service.get(i).toBytes());
            }
            send(L1CMD.buildCmdJust1kv(149, L2CMDKv.build(35, value)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while encoding ends the action with ERROR_UNPACK_EXCEPTION instead of
            // sending.
            L.e("赛普拉斯 ACTION AddTemporaryPassword 解析参数发生异常： " + (e.getCause()==null?"":e.getCause().toString()));
            this.postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }

    }

    /**
     * No state is held between onStart and the reply, so there is nothing to release.
     */
    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        // Returns false for acks and for replies that are not this action's result, and true once
        // a result has been posted.
        if (cmd.isAck) {
            return false;
        }
        if (cmd.l2cmd.command != 37) {
            return false;
        }
        if (!cmd.l2cmd.hasKVByKey(44)) {
            return false;
        }
        L.d("赛普拉斯 ACTION AddTemporaryPassword 收到有效数据 <<<<<<<<<< ");
        boolean success = false;
        ErrorCode e = ErrorCode.FAIL;
        int id = -1;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 44) {
                // The status is read from the first two bytes of the value.
                int code = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == code) { // 成功
                    success = true;
                    e = ErrorCode.SUCCESS;
                } else if (1001 == code) { // 失败
                    e = ErrorCode.FAIL;
                } else if (1002 == code) {
                    e = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_SAME;
                } else if (1003 == code) {
                    e = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_EXIST;
                } else if (1004 == code) {
                    e = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_START_TIME;
                } else if (1005 == code) {
                    e = ErrorCode.ERROR_DEVICE_ADD_ROOM_FULL;
                } else if (1006 == code) {
                    e =  ErrorCode.ERROR_DEVICE_ADD_RESET;
                } else if (1022 == code) {
                    e = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_START_TIME;
                } else {
                    e = ErrorCode.ERROR_RETURN_DATA;
                }
            } else if (kv.key == 19) {
                // This is the slot number assigned by the lock. It stays -1 if the reply has no
                // key 19.
                id = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
            }
        }
        if (success) {
            this.postSucess(id);
        } else {
            this.postFail(e);
        }
        return true;
    }

}
