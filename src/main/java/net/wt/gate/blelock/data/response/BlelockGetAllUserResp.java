/*
 * Response listing users, each with an id, a type and a name.
 */
package net.wt.gate.blelock.data.response;

import java.util.List;

public class BlelockGetAllUserResp {
    public List<Item> users;

    public static class Item {
        public int id;
        public int type;
        public String name;
    }
}
