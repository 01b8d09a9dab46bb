/*
 * Reads a page of the lock's log. onStart sends command 148 with key 40 set to 29, the requested
 * count under key 84 and the start offset under key 134. onReceviceCmd takes a non-ack command 35
 * reply that carries key 27 and splits that key's bytes into as many equal slices as key 84
 * announces. It decodes each slice as its own key-value list into a LogBean and posts the list; a
 * zero count posts an empty list.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.beans.LogBean;
import net.yt.lib.lock.cypress.beans.LogOperateType;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CodecUtil;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

@ACTION(name = "getLog")
public class GetLog extends Action {

    @Override
    public void onStart() {
        L.d("赛普拉斯 ACTION GetLog 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = getParams();
        // Both values must be present and must be Integer objects, because the (int) casts unbox
        // them. A missing map or value fails with ERROR_PARAMETER.
        if (params == null || params.get("number") == null || params.get("offset") == null) {
            postFail(ErrorCode.ERROR_PARAMETER);
            return;
        }
        int number = (int) params.get("number");
        int offset = (int) params.get("offset");
        ArrayList<L2CMDKv> kvs = new ArrayList<>();
        kvs.add(L2CMDKv.build(
                40,
                new byte[]{29}
        ));
        // Only the low byte of number is sent, so 300 goes out as 44.
        kvs.add(L2CMDKv.build(
                84,
                new byte[]{(byte) (number & 0xff)}
        ));
        kvs.add(L2CMDKv.build(
                134,
                HexUtil.intLength2bytes(offset)
        ));
        L1CMD cmd = L1CMD.buildCmd(
                148,
                kvs
        );
        send(cmd);
    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onReceviceCmd(L1CMD l1CMD) {
        if (l1CMD.isAck) {
            return false;
        }
        if (l1CMD.l2cmd.command != 35) {
            return false;
        }
        if (!l1CMD.l2cmd.hasKVByKey(27)) {
            return false;
        }
        L.d("赛普拉斯 ACTION GetLog 收到有效数据 <<<<<<<<<< ");
        try {
            ArrayList<LogBean> logs = new ArrayList<>();
            int logNumber = 0;
            byte[] logsInfo = null;
            for (L2CMDKv kv : l1CMD.l2cmd.kvs) {
                if (kv.key == 84) {
                    logNumber = kv.value[0] & 0xff;
                    continue;
                }
                if (kv.key == 27) {
                    logsInfo = kv.value;
                    continue;
                }
            }
            if (logNumber==0){
                logs.clear();
                postSucess(logs);
                return true;
            }
            // the log block is split into logNumber equal-sized entries
            int len = logsInfo.length/logNumber;
            // Bytes left over after the division are ignored, e.g. 62 bytes for 3 logs gives
            // 20-byte slices and drops the last 2.
            for(int i=0;i<logNumber;i++){
                byte[] item = new byte[len];
                System.arraycopy(logsInfo,i*len,item,0,len);
                LogBean log = new LogBean();
                // These defaults stay when a slice lacks key 135 or key 18.
                log.operate = LogOperateType.OPEN;
                log.type = LockType.PASSWORD;
                for (L2CMDKv kv : CodecUtil.parserL2KV(item)){
                    if (kv.key == 135){
                        // An operate code other than 0, 2 or 3 throws, and the catch below turns
                        // that into ERROR_UNPACK_EXCEPTION for the whole reply.
                        log.operate = switchOperateType(kv.value[0] & 0xff);
                        continue;
                    }
                    if (kv.key == 18){
                        log.type = CodecUtil.switchLockTypeByCode(kv.value[0] & 0xff);
                        continue;
                    }
                    if (kv.key == 19){
                        log.userId = HexUtil.bytes2IntLength(kv.value[0],kv.value[1]);
                        continue;
                    }
                    if (kv.key == 10){
                        // The year byte is stored as an offset from 2000. The other five bytes are
                        // month, day, hour, minute and second as unsigned values.
                        log.year = (kv.value[0] & 0xff) + 2000;
                        log.month = (kv.value[1] & 0xff);
                        log.day = (kv.value[2] & 0xff);
                        log.hour = (kv.value[3] & 0xff);
                        log.minute = (kv.value[4] & 0xff);
                        log.second = (kv.value[5] & 0xff);
                        continue;
                    }
                }
                logs.add(log);
            }
            postSucess(logs);
        } catch (Exception e) {
            e.printStackTrace();
            L.e("赛普拉斯 ACTION GetLog 解析参数发生异常： "+(e.getCause()!=null?e.getCause().toString():""));
            postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
        return true;
    }

    /**
     * Maps operate code 0 to OPEN, 2 to ADD and 3 to DEL. Every other code, 1 included, throws
     * IllegalArgumentException.
     */
    private LogOperateType switchOperateType(int type){
        if (type == 0){
            return LogOperateType.OPEN;
        }
        if (type == 2){
            return LogOperateType.ADD;
        }
        if (type == 3){
            return LogOperateType.DEL;
        }
        throw new IllegalArgumentException("赛普拉斯日志操作方式转换发生错误，输入非法 "+type);
    }

}
