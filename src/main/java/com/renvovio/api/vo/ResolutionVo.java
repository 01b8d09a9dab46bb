package com.renvovio.api.vo;

import java.io.Serializable;

/**
 * A video resolution choice as the device's set-resolution command (134) takes it: the
 * resolution code and a reserved byte.
 */
public class ResolutionVo implements Serializable {
    private byte resolution;
    private byte reserved;

    public ResolutionVo(byte resolution, byte reserved) {
        this.resolution = resolution;
        this.reserved = reserved;
    }

    public byte getResolution() {
        return resolution;
    }

    public byte getReserved() {
        return reserved;
    }
}
