package net.wt.gate.common.constant;

/**
 * Roles of a family member, by the role code the cloud sends.
 */
public enum FamilyRole {
    OWNER(0, "拥有者"),
    MANAGER(1, "管理员"),
    NORMAL(2, "普通成员"),
    INVITEE(3, "被邀请者");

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
