/*
 * Plain response holder for a product_id and device_name pair.
 */
package net.wt.gate.common.data.response;

public class AppBindLockDeviceForOldPlatformResp {
    public String product_id;
    public String device_name;
}
