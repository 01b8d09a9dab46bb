package net.wt.gate.main.data.response;

/**
 * Same fields as AppGetUserResp. The numbers default to 0 when never set.
 */
public class AppUpdateUserResp {

    public long user_id;
    public String avatar;
    public String phone;
    public String email;
    public String name;
    public int gender;

}
