/*
 * Sends a sub-lock its UUID together with a master Blekey, a timestamp and the current time zone
 * as a single command 0x21, then waits for the matching reply. onStart checks the parameter map,
 * encodes each value as a key-value entry and sends the command; if a required value is missing it
 * posts ERROR_PARAMETER and sends nothing. onReceviceCmd skips acks and unrelated frames. For a
 * 0x21 reply carrying key 0x34, it posts success when the two-byte status equals 1000 and
 * ERROR_RETURN_DATA otherwise.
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
 * UUID和该子锁所属蓝牙锁的填充蓝牙锁KEY到该子锁的指令
 */

@ACTION(name = "yutismtSendUuidAndBlekey")
public class YutismtSendUuidAndBlekey extends Action {
    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION YutismtSendUuidAndBlekey 发起 >>>>>>>>>> ");

        HashMap<String, Object> paramssMap = getParams();
        // The three strings must be present and non-empty. currentTimeZone is not part of this
        // check, so the map must already hold it as a Double.
        if (paramssMap != null
                && !TextUtils.isEmpty((String)paramssMap.get("masterBlekey"))
                && !TextUtils.isEmpty((String)paramssMap.get("timeStamp"))
                && !TextUtils.isEmpty((String)paramssMap.get("uuid"))
        ){

            String masterBlekey = (String)paramssMap.get("masterBlekey");
            String timeStamp = (String)paramssMap.get("timeStamp");
            String uuid = (String)paramssMap.get("uuid");
            double  currentTimeZone = (Double)paramssMap.get("currentTimeZone");//当前时区
            //转换为byte类型
            int currentTimeZoneBt = 0;
            // Hours are multiplied by 4 and truncated to an int, and a negative result is shifted
            // by 256 so that it fits one unsigned byte. For example, +8.0 gives 32 (0x20), and
            // -5.0 gives -20 and then 236 (0xEC).
            if(currentTimeZone<0){
                currentTimeZone = currentTimeZone*4;
                currentTimeZoneBt= (int)currentTimeZone+256;
            }else{
                currentTimeZone = currentTimeZone*4;
                currentTimeZoneBt = (int)currentTimeZone;
            }

            try {
                ArrayList<L2CMDKv> kvlist = new ArrayList<L2CMDKv>();

                kvlist.add(L2CMDKv.build((byte) 38, HexUtil.ascString2bytes(uuid))); //子锁UUID
                kvlist.add(L2CMDKv.build((byte) 39, HexUtil.ascString2bytes(masterBlekey)));
                // timeStamp is converted with hexString2Bytes, a different helper from the one
                // used for the two ID strings above.
                kvlist.add(L2CMDKv.build((byte) 10, HexUtil.hexString2Bytes(timeStamp)));
                kvlist.add(L2CMDKv.build(172, new byte[]{(byte) (currentTimeZoneBt&0xFF)}));

                send(L1CMD.buildCmd((byte) 0x21, kvlist));
            }
            catch(Exception e){
                e.printStackTrace();
                L.e("赛普拉斯 ACTION YutismtSendUuidAndBlekey 解析参数发生异常： " + (e.getCause() != null?e.getCause().toString():""));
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

        if (cmd.l2cmd.command != 0x21) {
            return false;
        }


        // Only a reply with command 0x21 and a key 0x34 entry is handled. Anything else returns
        // false and posts no outcome.
        if (cmd.l2cmd.hasKVByKey((byte) 0x34) == false) {
            return false;
        }

        L.d("赛普拉斯 ACTION YutismtSendUuidAndBlekey 收到有效数据 <<<<<<<<<< ");


        for (L2CMDKv kv : cmd.l2cmd.kvs) {
            boolean yutismt_sendUuidAndBlekey = false;
            if (kv.key == 0x34) {
                // The status is built from the first two bytes of the value, so the entry must
                // carry at least two bytes. The loop stops at the first 0x34 entry.
                int state = HexUtil.bytes2IntLength(kv.value[0],kv.value[1]);
                if(1000 == state) {
                    //设置子锁和锁的填充蓝牙锁KEY成功
                    yutismt_sendUuidAndBlekey = true;
                    postSucess(yutismt_sendUuidAndBlekey);
                }else{
                    postFail(ErrorCode.ERROR_RETURN_DATA);
                }
                break;
            }

        }

        return true;
    }
}
