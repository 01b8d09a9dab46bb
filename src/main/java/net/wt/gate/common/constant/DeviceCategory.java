/*
 * Each constant carries three fixed values: a two-letter key, a display text and a mipmap icon
 * resource id. The getters only return these values.
 */
package net.wt.gate.common.constant;

import net.wt.gate.common.R;

/**
 * Device categories; a device name starts with the two-letter key of its category.
 */
public enum DeviceCategory {
    /**
     * In every entry the key string equals the constant's name, so name() and getKey() give the
     * same text.
     */
    AN("AN", "智能门", R.mipmap.common_ic_android_lock),
    DL("DL", "蓝牙锁", R.mipmap.common_ic_bl_lock),
    CA("CA", "猫眼锁", R.mipmap.common_ic_cat_eye_lock),
    YT("YT", "图片锁", R.mipmap.common_ic_image_lock),
    WB("WB", "无线锁", R.mipmap.common_ic_wireless_lock),
    AC("AC", "室内屏", R.mipmap.common_ic_indoorscreen),
    YK("YK", "门锁", R.mipmap.common_lock);

    private final String key;
    private final String describe;
    private final int iconId;

    DeviceCategory(String key, String describe, int iconId) {
        this.key = key;
        this.describe = describe;
        this.iconId = iconId;
    }

    public String getKey() {
        return key;
    }

    public String getDescribe() {
        return describe;
    }

    public int getIconId() {
        return iconId;
    }
}
