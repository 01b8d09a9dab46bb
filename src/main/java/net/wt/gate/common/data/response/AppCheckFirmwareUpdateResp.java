/*
 * Response holder listing modules; each Item gives a module's current and update versions, an
 * ota_id and two status codes.
 */
package net.wt.gate.common.data.response;

import java.util.List;

public class AppCheckFirmwareUpdateResp {
    public static class Item {
        public String module;
        public String tip;
        public String current_version;
        public String update_version;
        public long ota_id;
        public int status;
        public int status_extra;
    }

    public List<Item> modules;
}
