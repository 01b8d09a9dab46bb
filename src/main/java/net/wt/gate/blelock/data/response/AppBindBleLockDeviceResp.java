/*
 * Response body naming the bound device by product ID and device name.
 */
package net.wt.gate.blelock.data.response;

public class AppBindBleLockDeviceResp {
    public String product_id;
    public String device_name;

}
