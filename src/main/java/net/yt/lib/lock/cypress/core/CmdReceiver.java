/*
 * Runs a background thread that reads bytes from the configured transfer, frames them into L1
 * commands, decodes their L2 payload and passes each result to the dispatcher. The constructor
 * starts the thread at once, so the config, dispatcher and codec bean must be ready before
 * construction. exit() stops the thread. For the serial-port agreement type, each L1 frame arrives
 * wrapped in an L0 frame: two 0xAB bytes, the length in header bytes 6–7, and a trailing XOR byte.
 * readL0Data strips that frame before calling parseL1data. Other agreement types go through the
 * phase machine in readL1Data. Both paths share the buffered byte source in readOneByte and end in
 * unpackL2.
 */
package net.yt.lib.lock.cypress.core;

import java.io.IOException;
import java.util.ArrayList;

import net.yt.lib.lock.cypress.Config;
import net.yt.lib.lock.cypress.core.bean.CodecBean;
import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMD;
import net.yt.lib.lock.cypress.utils.CRC16Util;
import net.yt.lib.lock.cypress.utils.CodecUtil;
import net.yt.lib.lock.cypress.utils.HexUtil;
import net.yt.lib.log.L;

// 启动一个读数线程
public class CmdReceiver implements Runnable {
    final private String TAG = "CmdReceiver";

    /**
     * Volatile so that exit() on another thread is seen by the loops in run, readL0Data and
     * readL1Data, which check it between bytes.
     */
    private volatile boolean mStopFlag = false;

    private Config mConfig = null;
    private Thread mThread;
    private IDispatcher mIDispatcher;

    private CodecBean mCodecBean = null;

    /**
     * Holds the last chunk returned by the transfer, with mReadDataIndex as the next unread
     * position. Only the receiver thread touches these.
     */
    private byte[] mReadData = null;
    private int mReadDataIndex = 0;

    public CmdReceiver(Config config, IDispatcher dispatcher, CodecBean bean) {
        mStopFlag = false;
        mConfig = config;
        mIDispatcher = dispatcher;
        mCodecBean = bean;
        // Reading starts here, before the constructor returns.
        mThread = new Thread(this);
        mThread.start();
    }

    /**
     * The interrupt ends the sleep in run. Whether a pending recevice call returns early depends
     * on the transfer.
     */
    public void exit() {
        mStopFlag = true;
        if (mThread != null) {
            mThread.interrupt();
        }
    }

    /**
     * Called on the receiver thread once per decoded command.
     */
    public interface IDispatcher {
        void dispatcher(L1CMD cmd);
    }

    @Override
    public void run() {
        L.dd(TAG,"Cypress接受线程 " + Thread.currentThread().getId() +" 启动 ...");
        mReadData = null;
        mReadDataIndex = 0;

        // Both read methods loop internally. They return true only after the stop flag is set, and
        // false on a read failure, which also ends this loop.
        while (!mStopFlag) {
            try {
                //L0层通信协议使用 为了判断L1的开始、长度、结束标记
                if (mConfig.getAgreementType() == Config.AGREEMENT_TYPE_SERIAL_PORT) {
                    boolean success = readL0Data();
                    if (!success) { //读数有错误，中断线程
                        mStopFlag = true;
                    }
                } else {
                    boolean success = readL1Data();
                    if (!success) { //读数有错误，中断线程
                        mStopFlag = true;
                    }
                }
                //预防万一,要当心耗cpu
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
                mStopFlag = true;
                break;
            }
        }

        L.ww(TAG,"Cypress接受线程 " + Thread.currentThread().getId() + " 退出");
    }

    /**
     * Returns 1 with the next byte in datas[0], or -1 when the config or transfer is missing or
     * recevice returns null. An empty chunk makes it fetch again by recursion, so it only returns
     * 1 or -1.
     */
    private int readOneByte(byte[] datas) {
        if (mConfig == null || mConfig.getTransfer() == null) {
            L.ww(TAG,"Cypress接受线程 readOneByte 参数为空，退出 ");
            return -1;
        }

        // Buffered bytes are used up first. For example, a 3-byte chunk satisfies three calls
        // before the next recevice.
        if (mReadData != null && mReadData.length > mReadDataIndex) {
            datas[0] = mReadData[mReadDataIndex];
            mReadDataIndex += 1;
            return 1;
        } else { //需要取新数据了
            mReadData = mConfig.getTransfer().recevice();
            mReadDataIndex = 0;

            if (mReadData == null) {//管道异常
                L.ww(TAG,"Cypress接受线程 readOneByte 输入管道异常，退出 ");
                return -1;
            } else if (mReadData.length > 0) { //取出数据
                datas[0] = mReadData[0];
                mReadDataIndex = 1;
                return 1;
            } else { //从新开始
                return readOneByte(datas);
            }
        }
    }

    // 读数L0层数据
    private boolean readL0Data() {
        // headBuf collects the 8-byte L0 header, and bodyBuf is the one-byte scratch filled by
        // readOneByte.
        byte[] headBuf = new byte[8];
        byte[] bodyBuf = new byte[1];
        try {
            while (!mStopFlag) {
                int headIndex = 0;
                int type = 0;
                int secondType = 0;
                // type and secondType record the first and second 0xAB. Once both are set, every
                // byte, including further 0xAB bytes, is stored until headBuf holds 8. For
                // example, 0x12 0xAB 0xAB followed by six bytes gives headBuf = AB AB plus those
                // six.
                while (!mStopFlag && headIndex < 8) //先读取8个字节的头,以两个0xAB开始
                {
                    int readNum = readOneByte(bodyBuf);
                    if (-1 == readNum) //数据异常,返回
                    {
                        L.ee(TAG,"Cypress接收线程 readL0Data 读取数据出错：返回-1 ");
                        throw new IOException("Cypress接收线程 readL0Data 读取数据出错：返回-1 ");
                    }

                    // The markers hold (byte) 0xAB, which is -85 as an int, so they compare equal
                    // to the cast constant.
                    if ((byte) 0xAB == type && (byte) 0xAB == secondType) {
                        headBuf[headIndex++] = bodyBuf[0];
                        continue;
                    }

                    if (bodyBuf[0] == (byte) 0xAB) {
                        if (type == 0 && secondType == 0) //刚初始化,找到第一个0xAB
                        {
                            type = (byte) 0xAB;
                            continue;
                        } else if (type == (byte) 0xAB && secondType == 0) {
                            headBuf[0] = (byte) 0xAB;
                            headBuf[1] = (byte) 0xAB;
                            headIndex = 2;
                            secondType = (byte) 0xAB;
                            continue;
                        }
                    } //if (bodyBuf[0] == (byte)0xAB)
                    // A non-0xAB byte before both markers are found clears type, so sync restarts
                    // at the next 0xAB.
                    type = 0;
                } //while
                //第7、8个字节是数据长度
                int leng = ((headBuf[6] & 0xff) << 8) + (headBuf[7] & 0xff);

                // The length is big-endian from header bytes 6 and 7. For example, 0x00 0x0C gives
                // 12, so 13 bytes follow: the 12-byte L1 frame plus the XOR byte.
                int arrLen = leng + 1; //需要读取的数据数量 数据域 + 帧校验(1字节)

                byte[] headData;
                if (arrLen > 0) {
                    headData = new byte[arrLen];
                    for (int i = 0; !mStopFlag && i < arrLen; i++) {
                        int readNum = readOneByte(bodyBuf);
                        if (-1 == readNum) //数据异常,返回
                        {
                            L.ee(TAG,"Cypress接收线程 readL0Data 读取数据出错2：返回-1");
                            throw new IOException("Cypress接收线程 readL0Data 读取数据出错2：返回-1");
                        }
                        headData[i] = bodyBuf[0];
                    }
                } else {
                    headData = null;
                }
                //头 + 数据域 + 帧校验
                byte[] l1Data = new byte[leng + 8 + 1];
                // headTmpBody receives only the L1 frame, without the check byte; this is what
                // parseL1data gets.
                byte[] headTmpBody = new byte[leng];
                System.arraycopy(headBuf, 0, l1Data, 0, 8);
                System.arraycopy(headData, 0, l1Data, 8, arrLen);
                System.arraycopy(headData, 0, headTmpBody, 0, leng);
                //L0 通过XOR计算校验码，校验值在最后一个字节
                int checkIndex = leng + 8;
                // The XOR runs over the 8 header bytes and the L1 frame, indexes 0 to leng+7, and
                // is compared with the unsigned last byte. On a mismatch the frame is dropped and
                // the outer loop hunts for the next 0xAB pair.
                int crc = CRC16Util.XOR(l1Data, 0, checkIndex);
                if (crc != (l1Data[checkIndex] & 0xff)) { //XOR校验不成功 不是预期想要的数据，抛弃
                    L.ee(TAG, "Cypress接收线程 readL0Data 读取数据XOR校验失败，数据不做处理");
                    continue;
                }
                if (mIDispatcher != null) {//解析出来数据 到L1层级
                    L1CMD l1Cmd = parseL1data(headTmpBody);
                    if (l1Cmd != null) {
                        mIDispatcher.dispatcher(l1Cmd);
                    }
                }
            } //while

        } catch (IOException e) {
            e.printStackTrace();
            L.ee(TAG,"readL0Data解析错误");
            return false;
        }

        // Reached only when the stop flag ended the loop.
        return true;
    }

    // 解析L1层数据
    private L1CMD parseL1data(byte[] datas) {
        if (datas == null || datas.length < 8) { //数据不足L1头长度，全部数据丢弃
            L.ee(TAG,"parseL1data解析错误，数据长度不足：" + (datas == null ? 0 : datas.length));
            return null;
        }
        if (datas[0] != L1CMD.MAGIC) { //没有找到魔术头，全部数据丢弃
            L.ee(TAG,"parseL1data解析错误，没找到魔术头");
            return null;
        }
        L1CMD cmd = new L1CMD();
        int index = 1;
        cmd.version = (datas[index] & 0xFF) >> 4;//l1的版本号；
        cmd.isAck = (datas[index] & 0x08) > 0; //1b是是否是ack
        cmd.errCode = datas[index] & 0x07;
        index += 1;
        cmd.transport = (datas[index] & 0x80) >> 7;
        // Example: bytes 0x81 0x02 give transport 1 and sequence 0x0102 = 258.
        cmd.sequence = (datas[index] & 0x7F) << 8; //0-7
        index += 1; //第三个字节
        cmd.sequence += (datas[index] & 0xFF); //
        index += 1; //第四个字节
        cmd.dataLen = HexUtil.bytes2IntLength(datas[index], datas[index + 1]);//默认长度写两个字节
        index += 2;
        cmd.crc16 = (datas[index] & 0xFF) << 8;
        index += 1;
        cmd.crc16 += (datas[index] & 0xFF);
        index += 1; //header 结束

        // The declared length must cover exactly the bytes after the 8-byte header. For example, a
        // 20-byte frame needs dataLen 12, and anything else drops the frame.
        if (cmd.dataLen + index != datas.length) {
            L.ee(TAG,"parseL1data解析错误，数据长度不对：" + datas.length + " " +cmd.dataLen);
            return null;
        }

        byte[] l2Data = new byte[(int) cmd.dataLen];
        System.arraycopy(datas, index, l2Data, 0, (int) cmd.dataLen);

        return unpackL2(cmd, l2Data, (int) cmd.dataLen);
    }

    // 读数L1层数据
    private boolean readL1Data() {
        byte[] dat = new byte[1];

        int phase = 0;

        int headIndex = 0;
        byte[] l1Head = null;

        boolean isAck = false;
        int bodyLen = 0;
        int bodyIndex = 0;
        byte[] l1Body = null;
        L1CMD l1cmd = null;

        try {
            while (!mStopFlag) {
                int num = readOneByte(dat);
                if (-1 == num) { //数据异常,返回
                    L.ee(TAG,"Cypress接收线程 readL1Data 读取数据出错：返回-1 ");
                    throw new IOException("Cypress接收线程 readL1Data 读取数据出错：返回-1 ");
                } else if (0 == num) //没读到数据，等等看
                {
                    continue;
                }

                if (phase == 0) //寻找包头
                {
                    // Only phase 0 reacts to the magic byte. In phases 1 and 2 a magic byte is
                    // stored as ordinary data, and each new frame starts with fresh command state.
                    if (dat[0] == L1CMD.MAGIC) { //找到了头
                        headIndex = 0;
                        l1Head = new byte[8];
                        l1Head[headIndex++] = dat[0];

                        isAck = false;
                        bodyLen = 0;
                        bodyIndex = 0;
                        l1Body = null;
                        l1cmd = new L1CMD();

                        phase = 1; //读取头
                    }
                } else if (phase == 1) //读取8字节的头
                {
                    if (headIndex < 8) {
                        l1Head[headIndex++] = dat[0];
                        if (headIndex == 8) //读取完毕，准备读取内容
                        {
                            // The header is decoded with the same bit layout as parseL1data,
                            // except the length is taken from bytes 4–5 of the header itself.
                            bodyLen = HexUtil.bytes2IntLength(l1Head[4], l1Head[5]); //获取包体长度。
                            l1Body = new byte[bodyLen];


                            byte ackbit = l1Head[1];
                            if ((ackbit & 0x08) > 0) {
                                isAck = true;
                            } else {
                                isAck = false;
                            }

                            l1cmd.version = (l1Head[1] & 0xFF) >> 4;//l1的版本号
                            l1cmd.isAck = isAck; //1b是是否是ack
                            l1cmd.errCode = l1Head[1] & 0x07;
                            l1cmd.transport = (l1Head[2] & 0x80) >> 7;

                            l1cmd.sequence = (l1Head[2] & 0x7F) << 8; //0-7
                            l1cmd.sequence += (l1Head[3] & 0xFF); //
                            l1cmd.dataLen = bodyLen;//默认长度写两个字节
                            l1cmd.crc16 = (l1Head[6] & 0xFF) << 8;
                            l1cmd.crc16 += (l1Head[7] & 0xFF);

                            //包太大,跳过
                            if (bodyLen > 1000) {
                                // A frame that declares more than 1000 body bytes is abandoned.
                                // Its body bytes are then scanned in phase 0, so the next frame
                                // may start inside them.
                                phase = 0;
                                headIndex = 0;
                            } else {
                                bodyIndex = 0;
                                // An ACK is dispatched as soon as its header is complete. Any body
                                // bytes that follow are scanned in phase 0 for a new magic byte.
                                if (isAck) //ACK 已经完毕
                                {
                                    phase = 0; //又重新找包头
                                    headIndex = 0;

                                    l1cmd = unpackL2(l1cmd, l1Body, bodyLen);
                                    if (mIDispatcher != null) {
                                        mIDispatcher.dispatcher(l1cmd);
                                    }
                                } else {
                                    if (bodyLen == 0) //出现了，空的包
                                    {
                                        // A non-ACK frame with an empty body is logged and dropped
                                        // without being dispatched.
                                        phase = 0; //又重新找包头
                                        headIndex = 0;
                                        L.ee(TAG,"Cypress接收线程 readL1Data 注意，数据包出现空数据");
                                        continue;
                                    }

                                    phase = 2; //读取后面的内容
                                }
                            }
                        }
                    }
                } else if (phase == 2) //读取有效数据
                {
                    // isAck is always false here, because phase 2 is entered only for non-ACK
                    // frames.
                    if (!isAck && bodyIndex < bodyLen) //如果是ACK 后面的内容不要
                    {
                        l1Body[bodyIndex++] = dat[0];
                        if (bodyIndex == bodyLen) {
                            phase = 0;

                            isAck = false;
                            // The complete body goes to unpackL2, then to the dispatcher. Phase is
                            // already 0, so the next byte starts a new search.
                            l1cmd = unpackL2(l1cmd, l1Body, bodyLen);
                            if (mIDispatcher != null) {
                                mIDispatcher.dispatcher(l1cmd);
                            }
                        }
                    }
                }
            } //while (!mStopFlag) {
        } catch (IOException e) {
            e.printStackTrace();
            L.ee(TAG,"Cypress接收线程读取L1层数据出错：" + e.toString());
            return false;
        }

        // Reached only when the stop flag ended the loop.
        return true;
    }

    /**
     * In the L2 layout, byte 0 is the command, byte 1 holds the version (high nibble) and
     * direction (low nibble), and the rest is KV data. ACKs and payloads under 2 bytes are
     * returned without assigning l2cmd.
     */
    private L1CMD unpackL2(L1CMD cmd, byte[] data, int dataLen) {
        if (cmd.isAck) {
            return cmd;
        }
        if (dataLen < 2) {
            return cmd;
        }

        cmd.l2cmd = new L2CMD();
        cmd.l2cmd.command = data[0] & 0xFF;
        cmd.l2cmd.version = (data[1] & 0xFF) >> 4;
        cmd.l2cmd.direction = data[1] & 0x0F;
        // Starts as an empty list, so rejected or unknown commands are returned with no KVs.
        cmd.l2cmd.kvs = new ArrayList<>();

        byte[] l2Datas = new byte[dataLen - 2];
        System.arraycopy(data, 2, l2Datas, 0, dataLen - 2); //不要 CMD 和VERSION

        //解密数据，注意统一使用除去cmd和version之后的L2数据
        switch (cmd.l2cmd.command) {
            //不需要解密
            case 153:
            case 151:
                break;
            //时间戳加密
            case 148:
            case 149:
            case 35:
            case 37:
                // When encoding is enabled, this group is timestamp-decrypted with the codec
                // bean's uuid and master key. Otherwise the bytes pass through unchanged.
                if (mConfig.isSetEncode()) {
                    l2Datas = CodecUtil.timestampDecrypt(l2Datas, mCodecBean.uuid, mCodecBean.masterKey);
                }
                break;
            //SN异或
            case 33:
                if (mConfig.isSetEncode()) {
                    // When encoding is enabled, the KV bytes are XORed with the codec bean's
                    // serial number.
                    l2Datas = CodecUtil.xorL2KVWithSN(l2Datas, mCodecBean.sn);
                }
                break;
            //不需要解密
            case 3:
            case 43:
            case 152:
            case 36:
                break;
            //错误的接收
            case 145:
            case 49:
                // These codes, and any code not listed, are logged and returned before KV parsing.
                L.ee(TAG, "Cypress接收线程读取L1层数据出错：遇到不应该出现的命令" + cmd.l2cmd.command);
                return cmd;
            default:
                L.ee(TAG, "Cypress接收线程读取L1层数据出错：遇到未知的命令" + cmd.l2cmd.command);
                return cmd;
        }

        // Parses the KV bytes after decryption, never the raw ones.
        cmd.l2cmd.kvs = CodecUtil.parserL2KV(l2Datas);
        L.dd(TAG, "Cypress接收到命令：" + cmd.toString());
        return cmd;
    }
}
