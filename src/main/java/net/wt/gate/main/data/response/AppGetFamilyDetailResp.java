package net.wt.gate.main.data.response;

import java.util.List;

public class AppGetFamilyDetailResp {

    public long home_id;
    public String name;
    public String address;
    /**
     * Longitude and latitude are strings and need parsing before any numeric use.
     */
    public String lon;
    public String lat;
    public List<Member> members;

    public static class Member {
        public long member_id;
        public long user_id;
        public int role;
        public String phone;
        public String country_code;
        public String nickname;
    }

}
