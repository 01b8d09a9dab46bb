/*
 * Response for one user, giving the id, name and type plus a list of that user's unlock entries,
 * each with a type, id and name.
 */
package net.wt.gate.blelock.data.response;

import java.util.List;

public class BlelockGetUser2ListResp {
    public long user_id;
    public String user_name;
    public int user_type;
    public List<UnLockInfo> unlocks;

    public static class UnLockInfo {
        public int type;
        public int id;
        public String name;
    }
}
