/*
 * Sets the door's opening direction. onStart sends the "direction" value as key 92 of command 148.
 * onReceviceCmd claims the non-ack command-35 reply containing key 93, posting success for code
 * 1000 and ERROR_RETURN_DATA otherwise.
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
 * 设置开门方向
 *
 */
@ACTION(name = "setDirection")
public class SetDirection extends Action {
	@Override
	public void onStart() {
		L.d("赛普拉斯 ACTION SetDirection 发起 >>>>>>>>>> ");
		HashMap<String, Object> params = getParams();
		if (params == null || params.get("direction") == null) {
			postFail(ErrorCode.ERROR_PARAMETER);
			return;
		}
		// Only the low byte of the Integer is sent, so 258 goes out as 258 & 0xFF = 2.
		send(L1CMD.buildCmdJust1kv(148, L2CMDKv.build(92, new byte[] { (byte) (((Integer) params.get("direction")) & 0xFF) })));
	}


	/**
	 * 如果收到命令并且需要处理, 请返回 true
	 */
	@Override
	public boolean onReceviceCmd(L1CMD recvedCmd) {
		if (recvedCmd.isAck) return false;

		if (recvedCmd.l2cmd.command == 35) {
			// Several setting actions share reply command 35, so replies without key 93 are left
			// unclaimed.
			if (!recvedCmd.l2cmd.hasKVByKey(93)) return false;

			L.d("赛普拉斯 ACTION SetDirection 收到有效数据 <<<<<<<<<< ");
			for (L2CMDKv kv : recvedCmd.l2cmd.kvs) {
				if (kv.key != 93) continue;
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
