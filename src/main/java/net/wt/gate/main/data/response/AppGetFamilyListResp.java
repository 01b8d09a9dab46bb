package net.wt.gate.main.data.response;

import java.util.List;

public class AppGetFamilyListResp {

    /**
     * Null rather than empty when never set; check before iterating.
     */
    public List<Item> families;

    public static class Item {
        public long home_id;
        public String name;
        public String nick;
        public int role;
        public String address;
        public String lon;
        public String lat;
    }

}
