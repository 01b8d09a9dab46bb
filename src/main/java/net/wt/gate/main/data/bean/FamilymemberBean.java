/*
 * Holds one family member's fields as public values; toString prints each field in brackets,
 * showing null for unset strings and 0 for unset numbers.
 */
package net.wt.gate.main.data.bean;

public class FamilymemberBean {

    public String nickname;
    public long userId;
    public int role;
    public long memberId;
    public String phone;
    public String countryCode;

    @Override
    public String toString() {
        return "FamilymemberBean: nickname[" + nickname
                + "] userId[" + userId
                + "] role[" + role
                + "] memberId[" + memberId
                + "] phone[" + phone
                + "] countryCode[" + countryCode
                + "]";
    }
}
