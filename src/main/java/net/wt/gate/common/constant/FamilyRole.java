package net.wt.gate.common.constant;

/**
 * Roles of a family member, by the role code the cloud sends. A higher rank has the larger code
 * (FamilyMemberDetailsFragment compares them).
 */
public enum FamilyRole {
    OWNER(3, "拥有者"),
    MANAGER(2, "管理员"),
    NORMAL(1, "普通成员"),
    INVITEE(0, "被邀请者");

    private final int code;
    private final String name;

    FamilyRole(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
