/*
 * Response listing lock records. Each item has a time and a type, with the unlock fields and the
 * alarm fields held side by side.
 */
package net.wt.gate.blelock.data.response;

import java.util.List;

public class BlelockGetRecordResp {
    public List<Item> records;

    public static class Item {
        public long time;
        public int type;
        public int unlock_type;
        public int unlock_id;
        public int unlock_operation;

        public int alarm_type;
        public int alarm_code;
        public String alarm_pic_url;
    }
}
