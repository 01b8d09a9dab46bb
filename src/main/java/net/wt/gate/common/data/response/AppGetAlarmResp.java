/*
 * Response holder with a list of alarm Items, each with an id, times and data, plus a service_time
 * value.
 */
package net.wt.gate.common.data.response;

import java.util.List;

public class AppGetAlarmResp {
    public static class Item {
        public long id;
        public long create_time;
        public String data;
        public int expired_time;
    }

    public List<Item> alarms;
    public long service_time;
}
