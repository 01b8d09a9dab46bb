/*
 * Turns outgoing L1 commands into bytes and writes them to the configured transfer on a single
 * background thread, so send never blocks the caller and sends go out in call order. The L2 KV
 * list is packed and encrypted according to its command code when encoding is enabled. It is then
 * prefixed with the L2 header, then the L1 header. For the serial-port agreement type, the result
 * is also wrapped in an L0 frame. The codec bean supplies the uuid, master key and serial number
 * used by the cipher steps.
 */
package net.yt.lib.lock.cypress.core;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.yt.lib.lock.cypress.Config;
import net.yt.lib.lock.cypress.core.bean.CodecBean;
import net.yt.lib.lock.cypress.core.bean.L0CMD;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CodecUtil;
import net.yt.lib.lock.cypress.utils.HexHelper;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

public class CmdSender {
    final private String TAG = "CmdSender";

    private Config mConfig = null;

    private ExecutorService mThreadExecutor = null;
    private CodecBean mCodecBean = null;

    public CmdSender(Config config,CodecBean mCodecBean) {
        mConfig = config;
        // A single worker thread keeps queued commands in submission order.
        mThreadExecutor = Executors.newSingleThreadExecutor();
        this.mCodecBean = mCodecBean;
    }

    public void exit() {
        if (mThreadExecutor != null) {
            // Queued sends still run, but execute rejects any send made after this call.
            mThreadExecutor.shutdown(); //不等待线程完毕
        }
    }

    public void send(final L1CMD cmd) {
        L.dd(TAG,"赛普拉斯发送的命令: " + cmd.toString());
        mThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // This exception is thrown on the executor thread, so the caller of send never
                // sees it.
                if (mConfig == null || mConfig.getTransfer() == null){
                    throw new IllegalArgumentException("赛普拉斯发送命令异常，配置为空");
                }

                byte[] sendData = transferCmd2Bytes(cmd);

                //对数据再封装L0协议
                if(mConfig.getAgreementType() == Config.AGREEMENT_TYPE_SERIAL_PORT){
                    sendData = L0CMD.buildL0AllData(sendData);
                }

                // The data is null when packing failed or the command code is unknown; nothing is
                // sent then.
                if (sendData != null){
                    mConfig.getTransfer().send(sendData);
                }
            }
        });
    }

    //将命令转成字节流
    private byte[] transferCmd2Bytes(L1CMD l1CMD) {
        // Returns the L1 header followed by the L2 header and the KV bytes, or null when l2cmd is
        // missing or the command code is not listed below.
        if (l1CMD.l2cmd == null) {
            L.ee(TAG,"赛普拉斯打包命令 L2层为空 " + l1CMD.toString());
            return null;
        }

        byte[] kv = packageKvs(l1CMD.l2cmd.kvs);
        if (153 == l1CMD.l2cmd.command) {
            //不用加密
        } else if (148 == l1CMD.l2cmd.command
                || 149 == l1CMD.l2cmd.command
                || 151 == l1CMD.l2cmd.command
                || 35 == l1CMD.l2cmd.command
                || 37 == l1CMD.l2cmd.command) {
            if (mConfig.isSetEncode()) {
                //时间戳加密
                kv = CodecUtil.timestampEncrypt(kv, mCodecBean.uuid, mCodecBean.masterKey);
            }
        } else if (33 == l1CMD.l2cmd.command) {
	    //这里写SN码异或
            if (mConfig.isSetEncode()) {
                kv = CodecUtil.xorL2KVWithSN(kv, mCodecBean.sn);
            }
        } else if (152 == l1CMD.l2cmd.command
                || 145 == l1CMD.l2cmd.command
                || 49 == l1CMD.l2cmd.command) {
	    //只有KV,不用加密
        } else {
            L.ee(TAG,"赛普拉斯打包命令 遇到未知的命令 " + l1CMD.l2cmd.command + " 退出 ");
            return null;
        }

        // The L2 bytes are assembled first, because the L1 header is built from them.
        byte[] l2End = HexUtil.byteMerger(l1CMD.l2cmd.buildHead(), kv);
        byte[] l1End = HexUtil.byteMerger(l1CMD.buildHead(l2End),l2End);

        L.dd(TAG,"赛普拉斯发送数据： " + HexHelper.bytesToHexString(l1End));
        return l1End;
    }

    /**
     * Each entry becomes a key byte, a big-endian 2-byte length, then the value. For example, key
     * 5 with a 3-byte value gives 05 00 03 v0 v1 v2, six bytes. If a value is shorter than its
     * len, arraycopy throws and the method returns null.
     */
    private byte[] packageKvs(ArrayList<L2CMDKv> kvs) {
        int dataLen = 0;
        for (L2CMDKv item : kvs) {
            dataLen += 3 + item.len; //1 + 2 + len
        }

        byte[] ret = new byte[dataLen];
        int index = 0;
        try {
            for (L2CMDKv item : kvs) {
                ret[index++] = (byte) (item.key & 0xFF);
                ret[index++] = (byte) ((item.len >> 8) & 0xFF); //高位放在前面
                ret[index++] = (byte) (item.len & 0xFF);

                System.arraycopy(item.value, 0, ret, index, item.len);
                index += item.len;
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.ee(TAG,"赛普拉斯打包命令 packageKvs 出现异常： " + (e.getCause() != null ? e.getCause().toString() : ""));
            return null;
        }
        return ret;
    }
}
