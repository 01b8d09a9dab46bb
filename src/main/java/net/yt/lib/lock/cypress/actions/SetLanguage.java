/*
 * Sets the lock's language. onStart sends command 148 with a fixed key 40 and the "type" parameter
 * as key 169. onReceviceCmd accepts the non-ack command-35 reply carrying key 170, where code 1000
 * means success.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 设置语言
 *
 */
@ACTION(name = "setLanguage")
public class SetLanguage extends Action {
	@Override
	public void onStart() {
		L.d("赛普拉斯 ACTION openLockMode 发起 >>>>>>>>>> ");
		HashMap<String, Object> params = getParams();

		ArrayList<L2CMDKv> l2cmdkvs = new ArrayList<L2CMDKv>();
		l2cmdkvs.add(L2CMDKv.build(40, new byte[] {0x37}));
		// Requires an Integer under "type"; only its low byte is sent, so 300 goes out as 300 &
		// 0xFF = 44.
		l2cmdkvs.add(L2CMDKv.build(169, new byte[] { (byte) (((Integer) params.get("type")) & 0xFF) }));

		send(L1CMD.buildCmd(148, l2cmdkvs));
	}


	/**
	 * 如果收到命令并且需要处理, 请返回 true
	 */
	@Override
	public boolean onReceviceCmd(L1CMD recvedCmd) {
		if (recvedCmd.isAck) return false;

		if (recvedCmd.l2cmd.command == 35) {
			if (!recvedCmd.l2cmd.hasKVByKey(170)) return false;

			L.d("赛普拉斯 ACTION openLockMode 收到有效数据 <<<<<<<<<< ");
			for (L2CMDKv kv : recvedCmd.l2cmd.kvs) {
				if (kv.key != 170) continue;
				// Reads the result code from the first two bytes of key 170's value, so that value
				// must hold at least two bytes.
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
