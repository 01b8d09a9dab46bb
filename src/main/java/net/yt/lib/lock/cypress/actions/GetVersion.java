/*
 * Queries version details. onStart sends key 40 with value 3 in a 0x94 frame. onReceviceCmd
 * accepts only a non-ACK reply whose command is 0x23 and which carries key 0x05, then fills a
 * VersionBean from the keys present and posts it.
 */
package net.yt.lib.lock.cypress.actions;

import net.yt.lib.lock.cypress.beans.VersionBean;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.HexHelper;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 获取版本号
 */
@ACTION(name = "getVersion")
public class GetVersion extends Action {


    @Override
    public void onStart() {
        //在这里发指令
        L.d("赛普拉斯 ACTION GetVersion 发起 >>>>>>>>>> ");
        // 03 is an octal literal equal to 3.
        L2CMDKv kv = L2CMDKv.build(40, new byte[]{03});
        L1CMD l1cmd = L1CMD.buildCmdJust1kv(0x94, kv);
        send(l1cmd);
    }


    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) return false; //判断是否为ACK包

        // The reply is recognised by command 0x23 plus key 0x05, not by the 0x94 command that was
        // sent.
        if (cmd.l2cmd.command != 0x23) return false; //判断命令字

        if (!cmd.l2cmd.hasKVByKey(0x05)) return false;

        L.d("赛普拉斯 ACTION GetVersion 收到有效数据 <<<<<<<<<< ");

        VersionBean versionBean = new VersionBean();
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x02) {
                versionBean.sn = HexUtil.bytes2AscString(kv.value);
            } else if (kv.key == 0x01) {
                versionBean.model = HexUtil.bytes2AscString(kv.value);
            } else if (kv.key == 0x03) {
                versionBean.mac = HexHelper.bytesToHexString(kv.value);
            } else if (kv.key == 0x04) {
                versionBean.hardwareVersion = bytes2version(kv.value);
            } else if (kv.key == 0x05) {
                versionBean.softwareVersion = bytes2version(kv.value);
            } else if (kv.key == 0x7d) {
                // The 0x7d value passes through HexUtil.removeLineBreak before it becomes a dotted
                // version string.
                versionBean.faceVersion = bytes2version(HexUtil.removeLineBreak(kv.value));
            }
        }
        postSucess(versionBean);
        return true;
    }

    /**
     * This is the same dotted conversion as in GetUserInfo, so bytes {2, 0, 10} give "2.0.10".
     */
    private String bytes2version(byte[] ds) {
        String str = "";
        for (int i = 0; i < ds.length; i++) {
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
