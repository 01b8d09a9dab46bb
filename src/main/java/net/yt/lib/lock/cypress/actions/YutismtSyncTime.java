/*
 * Synchronises the lock clock by sending command 0x31 with the current Unix time in seconds, a
 * fixed marker masked with a session key, and the time zone. The key comes from
 * CodecUtil.generateAesKey over the caller's challenge and the last 16 characters of masterKey. If
 * that call yields null, the action fails with FAIL and nothing is sent. Replies are accepted only
 * as command 0x23 carrying key 0x65, and success is posted when any 0x65 entry has status 1000.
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
 * 向门锁同步时间
 */

@ACTION(name = "yutismtSyncTime")
public class YutismtSyncTime extends Action {
    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION YutismtSyncTime 发起 >>>>>>>>>> ");

        HashMap<String, Object> paramssMap = getParams();
        // Only challenge and masterKey are checked. currentTimeZone must also be present as a
        // Double and is encoded the same way as in the sub-lock UUID action; for example, -3.5
        // becomes -14 and then 242.
        if (paramssMap != null
                && paramssMap.get("challenge") != null
                && paramssMap.get("masterKey") != null
        ){
            byte[] challenge = (byte[])paramssMap.get("challenge");
            String masterKey = (String)paramssMap.get("masterKey");
            double  currentTimeZone = (Double)paramssMap.get("currentTimeZone");//当前时区

            //转换为byte类型
            int currentTimeZoneBt = 0;
            if(currentTimeZone<0){
                currentTimeZone = currentTimeZone*4;
                currentTimeZoneBt= (int)currentTimeZone+256;
            }else{
                currentTimeZone = currentTimeZone*4;
                currentTimeZoneBt = (int)currentTimeZone;
            }

            try {
                ArrayList<L2CMDKv> kvlist = new ArrayList<L2CMDKv>();

                kvlist.add(L2CMDKv.build((byte) 18, new byte[]{(byte) 6}));

                byte[] dateBt = HexUtil.intLength2bytes(1000);
                kvlist.add(L2CMDKv.build((byte) 19, new byte[]{dateBt[0],dateBt[1]}));

                long date = System.currentTimeMillis() / 1000;
                // The seconds value is written big-endian into four bytes, and only its low 32
                // bits are kept. For example, 0x12345678 becomes 12 34 56 78.
                kvlist.add(L2CMDKv.build((byte) 88, new byte[]{(byte)((date >> 24) & 0xFF),(byte)((date >> 16) & 0xFF),(byte)((date >> 8) & 0xFF),(byte)(date & 0xFF)})); //时间戳，相当于同步时间

                // A masterKey shorter than 16 characters makes substring throw, which ends up in
                // the catch below as ERROR_UNPACK_EXCEPTION.
                byte[] newCodecKey = masterKey.substring(masterKey.length() - 16).getBytes("utf-8");
                byte[] aesKey = CodecUtil.generateAesKey(challenge, newCodecKey);

                if (aesKey == null) {
                    L.e("赛普拉斯 ACTION YutismtSyncTime 生成AES加密器发生错误");
                    postFail(ErrorCode.FAIL);
                    return;
                }
                // The marker is 0x02, then seven zero bytes, then the ASCII text synctime: 16
                // bytes in all, the same length as the key bytes passed with it to CodecUtil.xor.
                byte[] syncTime = new byte[]{0x02, 0, 0, 0, 0, 0, 0, 0, 's', 'y', 'n', 'c', 't', 'i', 'm', 'e'};
                byte[] aesKeyTemp = new byte[16];
                // Only the first 16 bytes of the derived key are used. A shorter key would make
                // arraycopy throw into the catch.
                System.arraycopy(aesKey, 0, aesKeyTemp, 0, 16);
                byte[] encodeSyncTime = CodecUtil.xor(syncTime, aesKeyTemp);

                kvlist.add(L2CMDKv.build((byte) 89, encodeSyncTime)); //加密后的同步时间标识
                kvlist.add(L2CMDKv.build(172, new byte[]{(byte) (currentTimeZoneBt&0xFF)}));

                send(L1CMD.buildCmd((byte) 0x31, kvlist));
            }
            catch(Exception e){
                e.printStackTrace();
                L.e("赛普拉斯 ACTION YutismtSyncTime 解析参数发生异常： " + (e.getCause() != null?e.getCause().toString():""));
                postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
            }
        }
        else {
            postFail(ErrorCode.ERROR_PARAMETER);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {

        if(cmd.isAck == true){
            return false;
        }

        if (cmd.l2cmd.command != 0x23) {
            return false;
        }


        if (cmd.l2cmd.hasKVByKey((byte) 0x65) == false) {
            return false;
        }

        L.d("赛普拉斯 ACTION YutismtSyncTime 收到有效数据 <<<<<<<<<< ");


        boolean yutismtSyncTime = false;
        // Every entry is scanned without stopping, so a single 0x65 entry with status 1000 is
        // enough for success. If no 0x65 entry has status 1000, the action posts FAIL rather than
        // ERROR_RETURN_DATA.
        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            if (kv.key == 0x65) {
                int state = HexUtil.bytes2IntLength(kv.value[0],kv.value[1]);
                if(1000 == state) {
                    yutismtSyncTime = true;
                }
            }

        }

        if (yutismtSyncTime == true) {
            postSucess(yutismtSyncTime);
        }
        else {
            postFail(ErrorCode.FAIL);
        }

        return true;
    }
}
