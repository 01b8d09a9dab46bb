/*
 * Response wrapping one firmware update status: the module, the target version, a status code and
 * an extra status value.
 */
package net.wt.gate.blelock.data.response;

public class AppDescribeFirmwareUpdateStatusResp {
    public Item status;

    public static class Item {
        public int status_extra;
        public int status;
        public String module;
        public String update_version;
    }
}
