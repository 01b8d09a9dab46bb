/*
 * Outermost frame of the hardware link. buildL0AllData writes the complete byte frame: two magic
 * bytes, a zero byte, a fixed 1, destination BD BF, a two-byte big-endian payload length, the
 * payload and a closing check byte. buildCmd fills the same fixed values into a field object, and
 * toString prints it together with any attached L1CMD. For a 3-byte payload, the frame is 12 bytes
 * and bytes 6 and 7 are 00 03.
 */
package net.yt.lib.lock.cypress.core.bean;

import net.yt.lib.lock.cypress.utils.CRC16Util;
import net.yt.lib.lock.cypress.utils.HexUtil;

/**
 * 硬件收发信息的基本单位
 */
public class L0CMD {

    public static final byte MAGIC0 = (byte) 0xAB;
    public static final byte MAGIC1 = (byte) 0xAB;

    /**
     * The next id to hand out. volatile plus the synchronized generator keep concurrent callers
     * from getting the same value.
     */
    private static volatile int sSequenceId = 1;

    /**
     * Returns 1, 2, 3 and so on, because of the post-increment. Unlike L1CMD's generator it never
     * resets, so it follows Java int overflow.
     */
    public static synchronized int generateSequenceId() {
        return sSequenceId++;
    }

    public int rssi; // 信号强度
    public int sequence; // 序列号
    public byte[] destAddr; // 目标地址 2 字节
    public byte[] reserve; // 空余位
    public int payloadLen; // 有效载荷长度 2 字节
    public byte[] payload; // 有效载荷 n 字节
    public int xor; // 异或

    public L1CMD l1cmd;

    /**
     * Mirrors the fixed header values of buildL0AllData: sequence 1 and destination BD BF. The xor
     * and l1cmd fields keep their defaults. A null payload throws on payload.length.
     */
    public static L0CMD buildCmd(byte[] payload) {
        L0CMD l0cmd = new L0CMD();
        l0cmd.rssi = 0;
        l0cmd.sequence = 1;
        l0cmd.destAddr = new byte[2];
        l0cmd.destAddr[0] = (byte) 0xbd;
        l0cmd.destAddr[1] = (byte) 0xbf;
        l0cmd.reserve = null;
        l0cmd.payloadLen = payload.length;
        l0cmd.payload = payload;
        return l0cmd;
    }

    public static byte[] buildL0AllData(byte[] payload) {
        // The 9 extra bytes are 8 header bytes plus 1 trailing check byte.
        byte[] data = new byte[9 + payload.length];
        data[0] = MAGIC0;
        data[1] = MAGIC1;
        data[2] = 0;
        data[3] = (byte) 1;
        data[4] = (byte) 0xbd;
        data[5] = (byte) 0xbf;
        // Big-endian length that keeps only the low 16 bits, so only payloads up to 65535 bytes
        // are stated exactly.
        data[6] = (byte) ((payload.length >> 8) & 0xff);
        data[7] = (byte) (payload.length & 0xff);
        System.arraycopy(payload, 0, data, 8, payload.length);
        // Runs while the last slot is still zero, so that slot adds nothing to the result. Only
        // the low byte is stored.
        int xor = CRC16Util.XOR(data, 0, data.length - 1);
        data[data.length - 1] = (byte) xor;
        return data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        sb.append("rssi : ");
        sb.append(this.rssi);
        sb.append(" sequence : ");
        sb.append(this.sequence);
        sb.append(" destAddr : ");
        sb.append(HexUtil.formatHexString(this.destAddr, true));
        sb.append(" reserve : ");
        sb.append(this.reserve != null ? HexUtil.formatHexString(this.reserve, true) : "null");
        sb.append(" payloadLen : ");
        sb.append(this.payloadLen);
        sb.append(" payload : ");
        sb.append(HexUtil.formatHexString(this.payload, true));
        sb.append(" xor : ");
        sb.append(this.xor);
        sb.append(" l1cmd : ");
        sb.append(l1cmd != null ? l1cmd.toString() : "null");
        sb.append(" ");
        sb.append("}");
        return sb.toString();
    }
}
