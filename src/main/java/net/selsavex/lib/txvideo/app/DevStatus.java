package net.selsavex.lib.txvideo.app;

/**
 * One entry of the device's get_device_st answer, a JSON array such as [{"status":0}]. Status 0
 * means the device is ready; other values are the error codes TxVideoManager logs.
 */
public class DevStatus {
    public int status = -1;
}
