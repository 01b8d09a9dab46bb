/*
 * Adds a password for a role using the same nested item sent as key 35 of command 149, but expects
 * the lock's answer under command 35 instead of 37. onReceviceCmd claims the non-ack command-35
 * reply carrying key 44 and turns its result code into an ErrorCode. On success it posts the slot
 * index taken from key 19.
 */
package net.yt.lib.lock.cypress.actions;

import android.text.TextUtils;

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
 * 下发 密钥设置 命令
 *
 */
@ACTION(name = "setPasswordJustSerial")
public class SetPasswordJustSerial extends Action {
	@Override
	public void onStart() {
		L.d("赛普拉斯 ACTION SetPasswordJustSerial 发起 >>>>>>>>>> ");
		HashMap<String, Object> params = getParams();
		// Fails with ERROR_PARAMETER if params, the role or a non-empty password is missing;
		// nothing is sent in that case.
		if (params == null
				|| params.get("roleType") == null
				|| TextUtils.isEmpty((String) params.get("password"))) {
			postFail(ErrorCode.ERROR_PARAMETER);
			return;
		}
		RoleType roleType = (RoleType) params.get("roleType");
		String password = (String) params.get("password");

		try {
			ArrayList<L2CMDKv> l2cmdkvs = new ArrayList<L2CMDKv>();
			l2cmdkvs.add(L2CMDKv.build(18, new byte[]{(byte) 0x01}));
			l2cmdkvs.add(L2CMDKv.build(19, new byte[]{0x00, 0x00}));
			// The role travels as the low byte of RoleType.getValue().
			l2cmdkvs.add(L2CMDKv.build(20, new byte[]{(byte) (roleType.getValue() & 0xFF)}));
			l2cmdkvs.add(L2CMDKv.build(21, new byte[]{0x01}));
			l2cmdkvs.add(L2CMDKv.build(22, new byte[]{0x01}));
			l2cmdkvs.add(L2CMDKv.build(36, HexUtil.ascString2bytes(password)));
			l2cmdkvs.add(L2CMDKv.build(23, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
			l2cmdkvs.add(L2CMDKv.build(24, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));

			// 将所有子项合并为一个配置项
			byte[] bytes = l2cmdkvs.get(0).toBytes();
			for (int i = 1; i < l2cmdkvs.size(); i++) {
				bytes = HexUtil.byteMerger(bytes, l2cmdkvs.get(i).toBytes());
			}
			send(L1CMD.buildCmdJust1kv(149, L2CMDKv.build(35, bytes)));
		} catch (Exception e) {
			e.printStackTrace();
			L.e("赛普拉斯 ACTION SetPasswordJustSerial 解析参数发生异常： " + (e.getCause() != null ? e.getCause().toString() : ""));
			postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
		}
	}

	/**
	 * 如果收到命令并且需要处理, 请返回 true
	 */
	@Override
	public boolean onReceviceCmd(L1CMD recvedCmd) {
		if (recvedCmd.isAck) return false;

		if (recvedCmd.l2cmd.command != 35) {
			return false;
		}

		// Requiring key 44 keeps this action from claiming command-35 replies meant for the
		// setting actions.
		if (!recvedCmd.l2cmd.hasKVByKey(44)) return false;

		L.d("赛普拉斯 ACTION SetPasswordJustSerial 收到有效数据 <<<<<<<<<< ");
		ErrorCode errorCode = ErrorCode.FAIL;
		// The index stays -1 unless key 19 arrives, so a success reply without it posts -1.
		Integer index = -1;
		boolean isSuccess = false;
		for (L2CMDKv key : recvedCmd.l2cmd.kvs) {
			if (key.key == 44) {
				// For example, a code of 1002 sets ERROR_DEVICE_ADD_PASSWORD_SAME and leaves
				// isSuccess false, so postFail reports it; 1000 is the only code that posts
				// success.
				Integer result = HexUtil.bytes2IntLength(key.value[0], key.value[1]);

				if (1001 == result) { // 设置密码未知异常
					errorCode = ErrorCode.FAIL;
				} else if (1000 == result) { // 设置密码成功
					errorCode = ErrorCode.SUCCESS;
					isSuccess = true;
				} else if (1002 == result) { // 密码重复
					errorCode = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_SAME;
				} else if (1003 == result) { // 设置密码时密码已经存在
					errorCode = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_EXIST;
				} else if (1004 == result) { // 设置密码时校时未完成
					errorCode = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_START_TIME;
				} else if (1005 == result) { // 设置密码时密码位置已满
					errorCode = ErrorCode.ERROR_DEVICE_ADD_ROOM_FULL;
				} else if (1006 == result) { // 设置密码时锁未初始化
					errorCode = ErrorCode.ERROR_DEVICE_ADD_RESET;
				}else if (1022 == result) {
					errorCode = ErrorCode.ERROR_DEVICE_ADD_PASSWORD_START_TIME;
				}else {
					errorCode = ErrorCode.ERROR_RETURN_DATA;
				}

			} else if (key.key == 19) {
				index = HexUtil.bytes2IntLength(key.value[0], key.value[1]);
			}
		}

		if (isSuccess) {
			postSucess(index);
		} else {
			postFail(errorCode);
		}
		return true;
	}

	/**
	 * The class holds no fields, so there is nothing to clean up.
	 */
	@Override
	public void onStop() {

	}
}
