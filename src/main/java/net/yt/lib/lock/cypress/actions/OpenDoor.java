/*
 * Unlocks with a challenge and a master key taken from the params. onStart builds a 0x91 frame of
 * four key-values, the last being a 16-byte block XOR-ed with a key derived from both inputs.
 * onReceviceCmd waits for a non-ACK 0x23 reply with key 0x2D. Missing params post ERROR_PARAMETER,
 * and any exception while building posts ERROR_UNPACK_EXCEPTION; in both cases nothing is sent.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CodecUtil;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 开锁
 */
@ACTION(name = "openDoor")
public class OpenDoor extends Action {


    @Override
    public void onStart() {
        //在这里发指令
        L.d("赛普拉斯 ACTION OpenDoor 发起 >>>>>>>>>> ");
        HashMap<String, Object> map = getParams();
        if (map == null || map.get("challenge") == null || map.get("masterKey") == null) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        byte[] challenge = (byte[]) map.get("challenge");
        String masterKey = (String) map.get("masterKey");
        try {

            ArrayList<L2CMDKv> l2list = new ArrayList<>();

            l2list.add(L2CMDKv.build(0x12,new byte[]{0x06}));

            // Only the first two bytes of the converted 1000 are placed under key 0x13.
            byte[] bytes31=HexUtil.intLength2bytes(1000);
            l2list.add(L2CMDKv.build(0x13,new byte[]{bytes31[0],bytes31[1]}));


            // The current Unix time in seconds is written as four bytes, high byte first. For time
            // 0x65000000 the bytes are 65 00 00 00, and any bits above 32 are dropped.
            long time = System.currentTimeMillis() / 1000;
            l2list.add(L2CMDKv.build(0x58, new byte[]{((byte) ((time >> 24) & 0xFF)), ((byte) ((time >> 16) & 0xFF)), ((byte) ((time >> 8) & 0xFF)), ((byte) (time & 0xFF))}));

            byte[] m_Key = challenge;
            // 取masterKey的后16位
            byte[] p_Key = masterKey.substring(masterKey.length() - 16).getBytes("utf-8");
            byte[] aesKey = CodecUtil.generateAesKey(m_Key, p_Key);
            if (aesKey == null) {
                L.e("赛普拉斯 ACTION OpenDoor 生成AES加密器发生错误");
                postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
                return;
            }
            byte[] data = new byte[]{0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x6F, 0x70, 0x65, 0x6E, 0x6C, 0x6F, 0x63, 0x6B};
            byte[] out_Key = new byte[16];
            // Only the first 16 bytes of the derived key are used, to match the 16-byte data
            // block. A shorter key makes arraycopy throw into the catch.
            System.arraycopy(aesKey, 0, out_Key, 0, 16);
            l2list.add(L2CMDKv.build(0x59, CodecUtil.xor(data, out_Key)));

            L1CMD l1cmd = L1CMD.buildCmd(0x91, l2list);
            send(l1cmd);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION OpenDoor 解析参数发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }

    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck) return false; //判断是否为ACK包

        if (cmd.l2cmd.command != 0x23) return false; //判断命令字

        if (!cmd.l2cmd.hasKVByKey(0x2D)) return false;

        L.d("赛普拉斯 ACTION OpenDoor 收到有效数据 <<<<<<<<<< ");

        boolean flag = false;
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x2D) {
                // Any 0x2D entry whose two-byte status is 1000 marks success; otherwise FAIL is
                // posted.
                int t45 = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                if (1000 == t45) {
                    flag = true;
                }
            }
        }

        if (flag) {
            postSucess(true);
        } else {
            postFail(ErrorCode.FAIL);
        }
        return true;
    }


    @Override
    public void onStop() {
    }
}
