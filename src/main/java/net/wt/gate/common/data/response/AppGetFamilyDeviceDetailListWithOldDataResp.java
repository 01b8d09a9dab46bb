/*
 * Response holder that splits devices into two lists: new_devices of NewItem and old_devices of
 * OldItem. NewItem repeats the device fields of the device-detail response. OldItem keeps only a
 * few naming fields and a single detail string. The other nested types, AnItem, DlItem, CaItem and
 * YtItem, are standalone field sets that describe lock hardware by MAC, model and version strings;
 * three of them also carry master and slave BLE keys.
 */
package net.wt.gate.common.data.response;

import java.util.List;

public class AppGetFamilyDeviceDetailListWithOldDataResp {
    /**
     * Each element has the same fields as AppGetDeviceDetailResp.Item, including create_time,
     * declared in a different order.
     */
    public List<NewItem> new_devices;
    /**
     * Elements hold only identity and display fields; anything more is carried inside
     * OldItem.detail as one string.
     */
    public List<OldItem> old_devices;

    public static class NewItem {
        public String product_name;
        public String product_id;
        public String product_icon;
        public String device_name;
        public String device_nick;
        public int status;
        public int active;
        public String model;
        public List<String> lock_function;
        public String category_key;
        public String lock_type;
        public String lock_series;
        public String lock_series_code;
        public String category_icon;
        public long create_time;
    }

    public static class OldItem {
        /**
         * Kept as a raw String; nothing in this class interprets its contents.
         */
        public String detail;
        public String product_name;
        public String product_id;
        public String device_name;
        public String icon;
        public String device_nick;
    }

    /**
     * Has a plain password field and an int type instead of BLE keys, plus a second group of
     * cypress-prefixed MAC, model and version fields.
     */
    public static class AnItem {
        public String deviceMac;
        public String deviceModel;
        public String deviceAppVersion;
        public String platformVersion;
        public String devicePlatform;
        public String devicePlatformVersion;
        public String sensetimeVersion;
        public String cypressMac;
        public String cypressModel;
        public String cypressHardwareVersion;
        public String cypressSoftwareVersion;
        public String password;
        public String deviceSeries;
        public int type;
        /**
         * A single String, unlike NewItem.lock_function, which is a list.
         */
        public String functionList;
    }

    /**
     * Describes a lock by BLE UUID, master and slave BLE keys, a password id and a remark.
     */
    public static class DlItem {
        public String bleDeviceUuid;
        public String deviceMac;
        public String deviceModel;
        public String functionList;
        public String hardwareVersion;
        public String softwareVersion;
        public String masterBlekey;
        public String slaveBlekey;
        public String passwordId;
        public String remark;
        /**
         * Boolean wrapper rather than boolean, so it stays null when no value is set instead of
         * defaulting to false.
         */
        public Boolean isKeyboard;
    }

    /**
     * Same fields as DlItem plus remoteUnlockPassword.
     */
    public static class CaItem {
        public String bleDeviceUuid;
        public String deviceMac;
        public String deviceModel;
        public String functionList;
        public String hardwareVersion;
        public String softwareVersion;
        public String masterBlekey;
        public String slaveBlekey;
        public String passwordId;
        public String remark;
        public String remoteUnlockPassword;
        public Boolean isKeyboard;
    }

    /**
     * Subset of DlItem's fields, without passwordId, remark or isKeyboard.
     */
    public static class YtItem {
        public String deviceMac;
        public String deviceModel;
        public String hardwareVersion;
        public String softwareVersion;
        public String masterBlekey;
        public String slaveBlekey;
        public String bleDeviceUuid;
        public String functionList;
    }
}
