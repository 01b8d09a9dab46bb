/*
 * Response listing remote unlock entries, each with an id, name and password, start, stop and
 * create times, and effective and used counts.
 */
package net.wt.gate.blelock.data.response;

import java.util.List;

public class BlelockGetRemoteUnlockListResp {
    public List<Item> results;

    public static class Item {
        public long id;
        public String name;
        public String pwd;
        public long start_time;
        public long create_time;
        public int use_times;
        public int effective_times;
        public long stop_time;
    }
}
