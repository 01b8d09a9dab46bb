package net.yt.lib.lock.cypress.beans;

/**
 * Role of a lock user, sent as one byte (key 20 / 0x14). The values follow the app's user data,
 * where type 0 is the manager.
 */
public enum RoleType {
    MANAGER(0, "管理员"),
    NORMAL(1, "普通用户");

    private final int value;
    private final String des;

    RoleType(int value, String des) {
        this.value = value;
        this.des = des;
    }

    public int getValue() {
        return value;
    }

    public String getDes() {
        return des;
    }
}
