/*
 * Sets how long the lock body stays extended. onStart sends the "time" parameter as key 126 of
 * command 148. onReceviceCmd claims the non-ack command-35 reply containing key 127, posting
 * success for code 1000 and ERROR_RETURN_DATA for any other code.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 开启多功能门锁锁体伸出时间
 *
 */
@ACTION(name = "setMotorOpenTime")
public class SetMotorOpenTime extends Action {
	@Override
	public void onStart() {
		L.d("赛普拉斯 ACTION SetMotorOpenTime 发起 >>>>>>>>>> ");
		HashMap<String, Object> params = getParams();
		if (params == null || params.get("time") == null) {
			postFail(ErrorCode.ERROR_PARAMETER);
			return;
		}
		// The time travels as key 126 after HexUtil.intLength2bytes, wrapped as the single item of
		// command 148.
		send(L1CMD.buildCmdJust1kv(148, L2CMDKv.build(126, HexUtil.intLength2bytes((Integer) params.get("time")))));
	}


	/**
	 * 如果收到命令并且需要处理, 请返回 true
	 */
	@Override
	public boolean onReceviceCmd(L1CMD recvedCmd) {
		if (recvedCmd.isAck) return false;

		if (recvedCmd.l2cmd.command == 35) {
			if (!recvedCmd.l2cmd.hasKVByKey(127)) return false;

			L.d("赛普拉斯 ACTION SetMotorOpenTime 收到有效数据 <<<<<<<<<< ");
			for (L2CMDKv kv : recvedCmd.l2cmd.kvs) {
				if (kv.key != 127) continue;
				// The code reads indexes 0 and 1, so a value with fewer than two bytes cannot be
				// read here.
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
