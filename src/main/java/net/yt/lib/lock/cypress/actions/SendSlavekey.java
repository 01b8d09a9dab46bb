/*
 * Sends a slave key to the lock and reports whether the lock accepted it. onStart checks the
 * "slaveKey" parameter, packs it with fixed sub-items into one nested item and sends it.
 * onReceviceCmd then claims the non-ack reply with command 37 and key 53, and posts success only
 * for result code 1000.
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
 * 下发从密钥
 *
 */
@ACTION(name = "sendSlavekey")
public class SendSlavekey extends Action {
	@Override
	public void onStart() {
		L.d("赛普拉斯 ACTION SendSlavekey 发起 >>>>>>>>>> ");
		HashMap<String, Object> params = getParams();
		// A null map, a missing key or an empty string fails at once with ERROR_PARAMETER, and
		// nothing is sent.
		if (params == null || TextUtils.isEmpty((String) params.get("slaveKey"))) {
			postFail(ErrorCode.ERROR_PARAMETER);
			return;
		}
		String slaveKey = (String) params.get("slaveKey");

		try {
			ArrayList<L2CMDKv> l2cmdkvs = new ArrayList<L2CMDKv>();
			l2cmdkvs.add(L2CMDKv.build(18, new byte[]{(byte) 0x06}));
			l2cmdkvs.add(L2CMDKv.build(19, new byte[]{0x00, 0x00}));
			l2cmdkvs.add(L2CMDKv.build(20, new byte[]{0x02}));
			l2cmdkvs.add(L2CMDKv.build(21, new byte[]{0x01}));
			l2cmdkvs.add(L2CMDKv.build(22, new byte[]{0x01}));
			l2cmdkvs.add(L2CMDKv.build(36, HexUtil.ascString2bytes(slaveKey)));
			l2cmdkvs.add(L2CMDKv.build(23, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
			l2cmdkvs.add(L2CMDKv.build(24, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00}));
			l2cmdkvs.add(L2CMDKv.build(95, new byte[] { 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01 }));

			// 将所有子项合并为一个配置项
			byte[] bytes = l2cmdkvs.get(0).toBytes();
			// Concatenates each sub-item's toBytes() in list order, so the list order is the
			// payload layout; the result becomes key 35 inside command 149.
			for (int i = 1; i < l2cmdkvs.size(); i++) {
				bytes = HexUtil.byteMerger(bytes, l2cmdkvs.get(i).toBytes());
			}
			send(L1CMD.buildCmdJust1kv(149, L2CMDKv.build(35, bytes)));
		} catch (Exception e) {
			e.printStackTrace();
			L.e("赛普拉斯 ACTION SendSlavekey 解析参数发生异常： " + (e.getCause() != null ? e.getCause().toString() : ""));
			postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
		}
	}

	/**
	 * 如果收到命令并且需要处理, 请返回 true
	 */
	@Override
	public boolean onReceviceCmd(L1CMD recvedCmd) {
		if (recvedCmd.isAck) return false;

		if (recvedCmd.l2cmd.command == 37) {
			if (!recvedCmd.l2cmd.hasKVByKey(53)) return false;

			L.d("赛普拉斯 ACTION SendSlavekey 收到有效数据 <<<<<<<<<< ");
			for (L2CMDKv kv : recvedCmd.l2cmd.kvs) {
				if (kv.key != 53) continue;
				// The first two value bytes form the result code, so the value must hold at least
				// two bytes.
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

	/**
	 * No fields are held, so nothing needs releasing.
	 */
	@Override
	public void onStop() {

	}
}
