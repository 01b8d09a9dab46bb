package net.wt.gate.main.data.response;

/**
 * Both ids default to 0 when never set.
 */
public class AppInviteMemberByCellPhoneResp {

    public long user_id;
    public long member_id;

}
