/*
 * Requests a remote unlock, using the server challenge and master key as the clock sync does.
 * onStart sends a 0x91 command with an empty entry, result code 1000, the current Unix time, a
 * value derived from a CodecUtil AES key, and a one-byte time zone offset. onReceviceCmd posts
 * true when a non-ack 0x23 reply carries 1000 in key 0x2d, and FAIL otherwise.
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

@ACTION(name = "")
public class YutismtOpenDoor extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION YutismtOpenDoor 发起 >>>>>>>>>> ");
        // 远程开锁
        HashMap<String, Object> params = getParams();
        if (null == params || null == params.get("challenge") || null == params.get("masterKey")) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }

        byte[] serverRandom = (byte[]) params.get("challenge");
        String masterKey = (String) params.get("masterKey");

        // The time zone must be passed as a Double of hours, and it is encoded in quarter-hour
        // units.
        double timeZoneStr = (double) params.get("currentTimeZone");
        int timeZone = 0;

        // Negative offsets become their two's-complement byte: -5.5 gives -22, and adding 0x100
        // gives 234 (0xEA). A positive offset of 8.0 gives 32 (0x20). Fractions below a quarter
        // hour are truncated toward zero.
        if (timeZoneStr < 0) {
            // 负数 高位取反+1(字节单元)
            timeZone = (int) (timeZoneStr * 4) + 0x100;
        } else {
            // 正数 去小数点转化为整数
            timeZone = (int) (timeZoneStr * 4);
        }

        ArrayList<L2CMDKv> kvs = new ArrayList<>();

        try {
            // 子命令类型
            kvs.add(L2CMDKv.build(0x12, new byte[]{}));
            byte[] resultCode = HexUtil.intLength2bytes(1000);
            kvs.add(L2CMDKv.build(0x13, new byte[]{resultCode[0], resultCode[1]}));

            long l = System.currentTimeMillis() / 1000;
            kvs.add(L2CMDKv.build(0x58, new byte[]{(byte) ((l >> 24) & 0xFF), (byte) ((l >> 16) & 0xFF), (byte) ((l >> 8) & 0xFF), (byte) (l & 0xFF)}));

            byte[] encryptKey128;

            // Only the last 16 characters of the master key feed the key derivation, and a shorter
            // key throws into the catch below.
            byte[] key = masterKey.substring(masterKey.length() - 16).getBytes("utf-8");

            encryptKey128 = CodecUtil.generateAesKey(serverRandom, key);
            if (null == encryptKey128) {
                L.e("赛普拉斯 ACTION YutismtOpenDoor 生成AES加密器发生错误");
                postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
                return;
            }

            byte[] buff = new byte[]{};
            byte[] key16 = new byte[16];
            // The 0x59 entry is CodecUtil.xor of an empty buffer with the first 16 bytes of the
            // generated key.
            System.arraycopy(encryptKey128, 0, key16, 0, 16);
            kvs.add(L2CMDKv.build(0x59, CodecUtil.xor(buff, key16)));

            // & 0xFF keeps the low byte, which for the -22 example is 0xEA either way.
            kvs.add(L2CMDKv.build(0xAC, new byte[]{(byte) (timeZone & 0xFF)}));

            L1CMD l1CMD = L1CMD.buildCmd(0x91, kvs);
            send(l1CMD);

        } catch (Exception ex) {
            ex.printStackTrace();

            L.e("赛普拉斯 ACTION YutismtOpenDoor 解析参数发生异常： " + (ex.getCause() != null ? ex.getCause().toString() : ""));
            {
                postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
                return;
            }
        }
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        if (cmd.isAck)
            return false;

        if (cmd.l2cmd.command != 0x23)
            return false;

        if (!cmd.l2cmd.hasKVByKey(0x2d))
            return false;

        L.d("赛普拉斯 ACTION YutismtOpenDoor 收到有效数据 <<<<<<<<<< ");

        boolean nState = false;
        // A single 0x2d entry with code 1000, among all the entries, is enough for success.
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x2d) {
                if (1000 == HexUtil.bytes2IntLength(kv.value[0], kv.value[1])) {
                    nState = true;
                }
            }
        }

        if (nState) {
            postSucess(nState);
        } else {
            postFail(ErrorCode.FAIL);
        }

        return true;
    }

    @Override
    public void onStop() {

    }
}
