/*
 * Response holder grouping a product id, a device name and a device secret.
 */
package net.wt.gate.common.data.response;

public class DeviceDynamicRegisterProductResp {
    /**
     * 产品ID
     */
    public String product_id;
    /**
     * 密钥
     */
    public String device_secret;
    /**
     * 设备ID
     */
    public String device_name;
}
