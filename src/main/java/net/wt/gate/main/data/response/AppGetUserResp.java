package net.wt.gate.main.data.response;

public class AppGetUserResp {

    public long user_id;
    public String avatar;     //用户头像
    public String phone;
    public String email;
    public String name;       //用户名字
    /**
     * Gender is a bare int; its values are not named here.
     */
    public int gender;

}
