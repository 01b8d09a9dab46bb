/*
 * Response listing temporary unlock entries. Under snake_case names, each item holds the same
 * values TemppwdBean keeps, except originalPwd, which the item lacks.
 */
package net.wt.gate.blelock.data.response;

import java.util.List;

public class BlelockGetTemporaryUnlockListResp {
    public List<Item> results;

    public static class Item {
        public long id;
        public String name;
        public int unlock_type;
        public int unlock_id;
        public long start_time;
        public long stop_time;
        /**
         * The repeat window is stored as separate hour and minute fields for its start and its
         * stop.
         */
        public int repeated;
        public int repeat_start_hour;
        public int repeat_start_minute;
        public int repeat_stop_hour;
        public int repeat_stop_minute;
        public int repeat_week;
        public int times;
        public long create_time;
    }
}
