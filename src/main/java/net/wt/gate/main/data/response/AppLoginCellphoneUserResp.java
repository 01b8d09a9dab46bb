package net.wt.gate.main.data.response;

public class AppLoginCellphoneUserResp {

    public long user_id;
    public String token;
    public String avatar;
    public String phone;
    public String name;
    public String email;
    public int gender;

    /**
     * Logs only the token; the other fields are left out.
     */
    @Override
    public String toString() {
        return "AppLoginCellphoneUserResponse: token[" + token + "]";
    }

}
