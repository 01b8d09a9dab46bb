/*
 * Sends a uuid, a master key and a timestamp to the lock and reports the lock's answer. onStart
 * requires all three parameters and sends them as keys 38, 39 and 10 of command 33. onReceviceCmd
 * settles the action from the non-ack command-33 reply carrying key 52, where code 1000 means
 * success and any other code gives ERROR_RETURN_DATA.
 */
package net.yt.lib.lock.cypress.actions;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 发送UUID和主蓝牙密钥
 *
 */
@ACTION(name = "sendUuidAndBlekey")
public class SendUuidAndBlekey extends Action {
	@Override
	public void onStart() {
		L.d("赛普拉斯 ACTION SendUuidAndBlekey 发起 >>>>>>>>>> ");
		HashMap<String, Object> params = getParams();
		// If any of the three strings is missing or empty, the action fails with ERROR_PARAMETER
		// before anything is sent.
		if (params == null
				|| TextUtils.isEmpty((String) params.get("masterBlekey"))
				|| TextUtils.isEmpty((String) params.get("timeStamp"))
				|| TextUtils.isEmpty((String) params.get("uuid"))) {
			postFail(ErrorCode.ERROR_PARAMETER);
			return;
		}
		String masterBlekey = (String) params.get("masterBlekey");
		String timeStamp = (String) params.get("timeStamp");
		String uuid = (String) params.get("uuid");

		try {
			ArrayList<L2CMDKv> l2cmdkvs = new ArrayList<L2CMDKv>();
			l2cmdkvs.add(L2CMDKv.build(38, HexUtil.ascString2bytes(uuid)));
			l2cmdkvs.add(L2CMDKv.build(39, HexUtil.ascString2bytes(masterBlekey)));
			// The timestamp is converted as a hex string, while the other two values use the
			// ascString2bytes conversion. An exception from any conversion lands in the catch and
			// is reported as ERROR_UNPACK_EXCEPTION.
			l2cmdkvs.add(L2CMDKv.build(10, HexUtil.hexString2Bytes(timeStamp)));
			send(L1CMD.buildCmd(33, l2cmdkvs));
		} catch (Exception e) {
			e.printStackTrace();
			L.e("赛普拉斯 ACTION SendUuidAndBlekey 解析参数发生异常： " + (e.getCause() != null ? e.getCause().toString() : ""));
			postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
		}
	}

	/**
	 * 如果收到命令并且需要处理, 请返回 true
	 */
	@Override
	public boolean onReceviceCmd(L1CMD recvedCmd) {
		if (recvedCmd.isAck) return false;

		if (recvedCmd.l2cmd.command == 33) {
			// A command-33 reply without key 52 is not claimed and returns false.
			if (!recvedCmd.l2cmd.hasKVByKey(52)) return false;

			L.d("赛普拉斯 ACTION SendUuidAndBlekey 收到有效数据 <<<<<<<<<< ");
			for (L2CMDKv kv : recvedCmd.l2cmd.kvs) {
				if (kv.key != 52) continue;
				Integer result = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
				if (1000 == result) {
					postSucess(true);
				} else {
					postFail(ErrorCode.ERROR_RETURN_DATA);
				}
				break;
			}
			return true;
		}
		return false;
	}

	@Override
	public void onStop() {

	}
}
