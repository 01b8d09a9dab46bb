/*
 * Drives a chunked firmware upgrade over command 0x97. onStart checks the softVersion and fileData
 * parameters, then sends a start frame with the version, a CRC16 of the file and its total length.
 * onReceviceCmd reacts to acks and to lock responses. A response with command id 0x03F2 or 0x03F3
 * sets the frame size, start address and frame budget. sendData then walks mFileData with mOffset
 * and mCount until the budget runs out or the file end is reached, where sendFinish is issued.
 * Progress is posted on every ack, and success only on command id 0x03F4.
 */
package net.yt.lib.lock.cypress.actions;

import java.util.ArrayList;
import java.util.HashMap;

import net.yt.lib.lock.cypress.ErrorCode;
import net.yt.lib.lock.cypress.beans.OtaBean;
import net.yt.lib.lock.cypress.core.annotation.ACTION;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CRC16Util;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

/**
 * 赛普拉斯 升级开始
 */
@ACTION(name = "otaStart")
public class OtaStart extends Action {
    /**
     * Set in onStart and reused as key 0x40 in every data frame.
     */
    private String mSoftVersion = null;
    private byte[] mFileData = null;
    /**
     * Next byte of mFileData to send; starts at 0 and is overwritten by the start address in each
     * accepted response.
     */
    private int mOffset =0;
    private int mLength = 0;
    /**
     * Frames still allowed before the lock replies again; sendData sends nothing while this is
     * zero or below.
     */
    private int mCount = 0;

    /**
     * Sequence of the last data frame sent; here it is only compared for logging, so an ack with
     * any sequence still advances the transfer.
     */
    private long mSequenceId = -1;

    @Override
    public void onStart() {
        L.d( "赛普拉斯 ACTION OtaStart 发起 >>>>>>>>>> ");
        HashMap<String, Object> params = getParams();
        // Both keys must be present; a missing one ends the action before anything is sent,
        // leaving mFileData null.
        if (params == null || params.get("softVersion")==null || params.get("fileData")==null) {
            postFail( ErrorCode.ERROR_PARAMETER);
            return;
        }
        mSoftVersion = (String) params.get("softVersion");
        mFileData = (byte[]) params.get("fileData");

        int len = mFileData.length;
        int crc = CRC16Util.CRC16(mFileData);
        ArrayList<L2CMDKv> kvs = new ArrayList<L2CMDKv>();
        kvs.add(L2CMDKv.build( 0x28, new byte[]{0x11}));
        kvs.add(L2CMDKv.build( 0x46, new byte[]{0x01}));  // 升级类型
        kvs.add(L2CMDKv.build( 0x40, HexUtil.ascString2bytes(mSoftVersion)));  // 软件版本号
        kvs.add(L2CMDKv.build( 0x41, HexUtil.intLength2bytes(crc)));  // CRC校验
        // The length is split into high and low 16-bit halves, so 70000 bytes travel as halves 1
        // and 4464.
        kvs.add(L2CMDKv.build( 0x43, HexUtil.byteMerger(HexUtil.intLength2bytes((len >> 16)&0xFFFF), HexUtil.intLength2bytes(len&0xFFFF))));  // 文件总长度
        send(L1CMD.buildCmd(0x97, kvs));
    }

    @Override
    public boolean onReceviceCmd(L1CMD cmd) {
        // Any ack, including the one for the start frame, reports progress and tries the next
        // frame. Right after onStart mCount is 0, so sendData sends nothing until a response sets
        // a budget.
        if(cmd.isAck) {
            if(mSequenceId != cmd.sequence) {
                L.w( "赛普拉斯 ACTION OtaStart 收到ack序列号不对 mSequenceId = "+mSequenceId+" cmd.sequence =  "+cmd.sequence);
            }
            OtaBean otaBean = new OtaBean();
            otaBean.offset = mOffset;
            otaBean.length = mFileData.length;
            otaBean.finish = false;
            this.postProcess(otaBean);
            this.sendData();
            // Acks are never reported as handled; true is returned only after a 0x97 response with
            // key 0x1f has been processed.
            return false;
        }
        if(cmd.l2cmd.command != 0x97) {
            return false;
        }
        if(!cmd.l2cmd.hasKVByKey(0x1f)) { // 如果指令中包含命令码，则视为有效数据；
            return false;
        }
        L.d( "赛普拉斯 ACTION OtaStart 收到有效数据 <<<<<<<<<< ");
        try {
            // Fields the response omits stay -1, so a reply without key 0x08 falls to the final
            // FAIL branch.
            int error = -1;
            int cmdId = -1;
            int len = -1;       // 单次升级数据长度
            int startIndex = -1;    // 数据传输起始地址
            int packetNum = -1;     // 数据帧传输数量
            for (L2CMDKv kv : cmd.l2cmd.kvs) {
                if (kv.key == 0x46) {   // 升级类型字段，忽略
                }
                else if (kv.key == 0x08) { // 执行结果字段
                    error = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                }
                else if (kv.key == 0x1f) { // 命令码字段
                    cmdId = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                }
                else if (kv.key == 0x44) { // 数据长度字段
                    len = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                }
                else if (kv.key == 0x45) { // 数据传输起始地址字段
                    // The address is rebuilt from two 16-bit halves as (high << 16) + low; halves
                    // 1 and 4464 give offset 70000.
                    startIndex = (HexUtil.bytes2IntLength(kv.value[0], kv.value[1]) << 16) + HexUtil.bytes2IntLength(kv.value[2], kv.value[3]);
                }
                else if (kv.key == 0x47) { // 数据帧传输数量
                    packetNum = HexUtil.bytes2IntLength(kv.value[0], kv.value[1]);
                }
            }
            if((error == 0x03E8)) {  // 无错误
                // Both 0x03F2 and 0x03F3 adopt the lock's frame size, address and budget, and
                // resume sending from that address at once.
                if ((cmdId == 0x03F2)) {
                    mLength = len;
                    mOffset = startIndex;
                    mCount = packetNum;
                    L.d( "赛普拉斯 ACTION OtaStart 收到有效数据 cmd_id = 1010 mLength = "+mLength+" mOffset =  "+mOffset+" mCount = "+mCount);
                    this.sendData();
                } else if ((cmdId == 0x03F3)) {
                    mLength = len;
                    mOffset = startIndex;
                    mCount = packetNum;
                    L.d( "赛普拉斯 ACTION OtaStart 收到有效数据 cmd_id = 1011 mLength = "+mLength+" mOffset =  "+mOffset+" mCount = "+mCount);
                    this.sendData();
                } else if ((cmdId == 0x03F4)) {  // 升级完成
                    // The reported offset is mOffset as sendData advanced it, not an address read
                    // from this response.
                    OtaBean otaBean = new OtaBean();
                    otaBean.offset = mOffset;
                    otaBean.length = mFileData.length;
                    otaBean.finish = true;
                    this.postSucess(otaBean);
                } else {
                    this.postFail(ErrorCode.FAIL);
                }
            } else if((error == 0x0517) && (cmdId == 0x03F3)) { // 解析数据错误，按返回的地址重新发送
                mLength = len;
                mOffset = startIndex;
                mCount = packetNum;
                L.w( "赛普拉斯 ACTION OtaStart 解析数据错误 error = 1303 cmd_id = 1011 mLength = "+mLength+" mOffset =  "+mOffset+" mCount = "+mCount);
                this.sendData();
            } else {
                this.postFail(ErrorCode.FAIL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e( "赛普拉斯 ACTION OtaStart 返回数据解析发生异常： "+e.toString());
            this.postFail(ErrorCode.ERROR_UNPACK_EXCEPTION);
        }
        return true;
    }

    @Override
    public boolean isOtaAction() {
        return true;
    }

    @Override
    public void onStop() { }

    /**
     * Sends at most one frame per call, then decrements mCount and advances mOffset by the bytes
     * sent, so successive acks stream the file frame by frame.
     */
    private void sendData() {
        ArrayList<L2CMDKv> kvs = new ArrayList<L2CMDKv>();
        kvs.add(L2CMDKv.build( 0x28, new byte[]{0x12}));
        kvs.add(L2CMDKv.build( 0x40, HexUtil.ascString2bytes(mSoftVersion)));  // 软件版本号

        if(mCount <= 0) {
            L.w( "赛普拉斯 ACTION OtaStart sendData mCount <= 0 ");
            return;
        }

        // Reaching exactly the end of the file sends the finish frame; clearing mCount stops later
        // acks from sending it again.
        if(mOffset == mFileData.length) {
            this.sendFinish();
            mCount = 0;
            return;
        }

        // 最后一帧只发送剩余的数据
        int dataLength = mLength;
        // E.g. file 1000 bytes, mOffset 960, mLength 128: dataLength becomes 40.
        if(mOffset + dataLength > mFileData.length) {
            dataLength = mFileData.length - mOffset;
        }

        byte[] data = new byte[dataLength];
        System.arraycopy(mFileData, mOffset, data,0, dataLength);

        kvs.add(L2CMDKv.build( 0x44, HexUtil.intLength2bytes(dataLength)));  // 单次升级数据长度
        kvs.add(L2CMDKv.build( 0x45, HexUtil.byteMerger(HexUtil.intLength2bytes((mOffset >> 16)&0xFFFF), HexUtil.intLength2bytes(mOffset&0xFFFF))));  // 数据传输起始地址
        kvs.add(L2CMDKv.build( 0x47, HexUtil.intLength2bytes(mCount)));  // 数据帧传输数量
        kvs.add(L2CMDKv.build( 0x42, data));  // 数据内容
        L1CMD sendCmd = L1CMD.buildCmd(0x97, kvs);

        // Recorded before sending so the ack for this frame can be compared against it.
        mSequenceId = sendCmd.sequence;
        send(sendCmd);

        // The counters move only after the send, so the frame's address field holds the offset the
        // data was copied from.
        mCount --;
        mOffset += dataLength;
    }

    private void sendFinish() {
        L2CMDKv kv = L2CMDKv.build( 0x28, new byte[]{0x13});
        send(L1CMD.buildCmdJust1kv(0x97, kv));
    }

}
