/*
 * Response holder for a list of device Items. Each Item describes one device by its product, name,
 * nickname, status, active flag, model and icons, along with category and lock fields. Function
 * entries arrive as a list of strings.
 */
package net.wt.gate.common.data.response;

import java.util.List;

public class AppGetDeviceDetailResp {
    public static class Item {
        public long create_time;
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
    }

    public List<Item> devices;
}
