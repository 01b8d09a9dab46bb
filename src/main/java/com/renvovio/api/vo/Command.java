/*
 * Frames a device command as a 4-byte cmd, a 4-byte len and an optional payload, with both
 * integers stored low byte first. getSendData builds that frame and the byte[] constructor parses
 * one. len is never computed from data, so the caller keeps the two consistent.
 */
package com.renvovio.api.vo;

import java.util.Arrays;

public class Command {
    public int cmd;
    public int len;
    public byte [] data;

    public Command(int cmd, int len, byte[] data) {
        this.cmd = cmd;
        this.len = len;
        this.data = data;
    }

    public Command(int cmd) {
        this.cmd = cmd;
        this.len = 0;
        this.data = null;
    }

    /**
     * Input shorter than 8 bytes leaves cmd and len at 0 and data null. Exactly 8 bytes gives a
     * header with null data.
     */
    public Command(byte[] data){
        if (data != null && data.length >= 8){
            this.cmd = byteArrayToInt(Arrays.copyOfRange(data, 0, 4));
            this.len = byteArrayToInt(Arrays.copyOfRange(data, 4, 8));
            if (data.length > 8) this.data = Arrays.copyOfRange(data, 8, data.length);
        }
    }

    public byte [] getSendData(){
        byte[] cmdByte = intToByteArray(cmd);
        byte[] lenByte = intToByteArray(len);
        byte[] dataSendByte = null;

        // A null payload sends only the 8 header bytes.
        if (data == null) {
            dataSendByte = new byte[cmdByte.length + lenByte.length];
            System.arraycopy(cmdByte, 0, dataSendByte, 0, cmdByte.length);
            System.arraycopy(lenByte, 0, dataSendByte, cmdByte.length, lenByte.length);
        }else{
            dataSendByte = new byte[cmdByte.length + lenByte.length + data.length];
            System.arraycopy(cmdByte, 0, dataSendByte, 0, cmdByte.length);
            System.arraycopy(lenByte, 0, dataSendByte, cmdByte.length, lenByte.length);
            System.arraycopy(data, 0, dataSendByte, cmdByte.length + lenByte.length, data.length);
        }

        return dataSendByte;
    }


    /**
     * Writes the low byte first, e.g. 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}.
     */
    public static byte[] intToByteArray(int a) {
        return new byte[] {
                (byte) (a & 0xFF),
                (byte) ((a >> 8) & 0xFF),
                (byte) ((a >> 16) & 0xFF),
                (byte) ((a >> 24) & 0xFF)
        };
    }

    /**
     * 将指定byte数组以 低字节开头 顺序转化为int
     */
    public static int byteArrayToInt(byte[] b) {
        // Masking with 0xFF stops sign extension, so {0xFF, 0, 0, 0} gives 255, not -1. Needs at
        // least 4 bytes.
        return b[0] & 0xFF |
                (b[1] & 0xFF) << 8 |
                (b[2] & 0xFF) << 16 |
                (b[3] & 0xFF) << 24;
    }
}
