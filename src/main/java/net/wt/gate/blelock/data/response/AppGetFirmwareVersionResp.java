/*
 * Response listing firmware versions, each item a pair of module name and version.
 */
package net.wt.gate.blelock.data.response;

import java.util.List;

public class AppGetFirmwareVersionResp {
    public List<Item> modules;

    public static class Item {
        public String module;
        public String version;
    }
}
