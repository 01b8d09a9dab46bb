/*
 * Fetches device details. onStart sends key 40 with value 0x0D in a 0x99 frame. onReceviceCmd
 * takes the first non-ACK 0x99 reply that has key 0x69, fills a UserInfoBean from whichever keys
 * are present and posts it. Keys missing from the reply leave their bean fields unset, and unknown
 * keys are skipped.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.beans.UserInfoBean;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexHelper;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 获取用户信息
 */
@ACTION(name = "getUserInfo")
public class GetUserInfo extends Action {


    @Override
    public void onStart() {
        //在这里发指令
        L.d("赛普拉斯 ACTION GetUserInfo 发起 >>>>>>>>>> ");
        L2CMDKv kv = L2CMDKv.build(40, new byte[]{0x0D});
        L1CMD l1cmd = L1CMD.buildCmdJust1kv(0x99, kv);
        send(l1cmd);
    }


    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) return false; //判断是否为ACK包

        if (cmd.l2cmd.command != 0x99) return false; //判断命令字

        if (!cmd.l2cmd.hasKVByKey(0x69)) return false;

        L.d("赛普拉斯 ACTION GetUserInfo 收到有效数据 <<<<<<<<<< ");

        UserInfoBean infoBean = new UserInfoBean();
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x02) {
                infoBean.sn = HexUtil.bytes2AscString(kv.value);
            } else if (kv.key == 0x01) {
                infoBean.model = HexUtil.bytes2AscString(kv.value);
            } else if (kv.key == 0x03) {
                infoBean.mac = HexHelper.bytesToHexString(kv.value);
            } else if (kv.key == 0x04) {
                infoBean.hardwareVersion = bytes2version(kv.value);
            } else if (kv.key == 0x05) {
                infoBean.softwareVersion = bytes2version(kv.value);
            } else if (kv.key == 0x69) {
                // Only the first byte of the 0x69 value is kept as the state.
                infoBean.state = kv.value[0];
            }
        }
        postSucess(infoBean);
        return true;
    }

    /**
     * Joins the bytes as unsigned decimals with a dot between each pair, so {0x01, 0x02, 0xFF}
     * gives "1.2.255" and an empty array gives no digits at all.
     */
    private String bytes2version(byte[] ds) {
        String str = "";
        for (int i = 0; i < ds.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 before it is appended.
            int d0 = ds[i] & 0xFF;
            str += d0;
            if (i != ds.length - 1) {
                str += ".";
            }
        }
        return str;
    }

    @Override
    public void onStop() {
    }
}
