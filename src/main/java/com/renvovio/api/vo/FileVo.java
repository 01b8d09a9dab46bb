package com.renvovio.api.vo;

import java.io.Serializable;

/**
 * One piece of a recording the device sends while it is downloaded (command 127): the
 * recording's time span, its total size, where this piece starts, the container format and the
 * piece's bytes.
 */
public class FileVo implements Serializable {
    /** Container formats of a downloaded recording; anything else is kept as mp4. */
    public static final byte FLAG_MKV = 1;
    public static final byte FLAG_MOV = 2;
    public static final byte FLAG_AVI = 3;

    private byte result;
    private long startTime;
    private long endTime;
    private int totalSize;
    private int offset;
    private int length;
    private byte flag;
    private byte[] current;

    public FileVo(byte result, long startTime, long endTime, int totalSize, int offset, int length, byte flag, byte[] current) {
        this.result = result;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalSize = totalSize;
        this.offset = offset;
        this.length = length;
        this.flag = flag;
        this.current = current;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /** The bytes of the recording already stored. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte getFlag() {
        return flag;
    }

    public byte[] getCurrent() {
        return current;
    }
}
