package net.wt.gate.common.constant;

/**
 * Category keys of the devices of the new platform (NewDeviceBean.categoryKey).
 */
public enum DeviceCategoryNew {
    DL("DL"),
    WB("WB"),
    PB("PB"),
    AC("AC");

    private final String key;

    DeviceCategoryNew(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
