/*
 * Gives each menu entry its label string, icon image and label color as resource IDs. All seven
 * entries use the same gray color from the common module.
 */
package net.wt.gate.blelock.constant

import net.wt.gate.blelock.R

/**
 * All three fields hold Android resource IDs from generated R classes, not the text, images or
 * colors themselves.
 */
enum class MenuType(val strResId: Int, val imgResId: Int, val strColorId: Int) {

    /**
     * This entry has the same icon as USER_MANAGEMENT, so only the label tells the two items
     * apart.
     */
    UNLOCKING_MANAGEMENT(
        R.string.bl_unlocking_management,
        R.mipmap.bl_menu_user,
        net.wt.gate.common.R.color.color_AAAAAA
    ),
    USER_MANAGEMENT(
        R.string.bl_user_manage,
        R.mipmap.bl_menu_user, net.wt.gate.common.R.color.color_AAAAAA
    ),
    LINKAGE_DOOR_LOCK(
        R.string.bl_linkage_door_lock,
        R.mipmap.bl_menu_lockbody, net.wt.gate.common.R.color.color_AAAAAA
    ),
    INDOOR_SCREEN(
        R.string.bl_indoor_screen,
        R.mipmap.bl_menu_indoorscreen, net.wt.gate.common.R.color.color_AAAAAA
    ),
    REMOTE_UNLOCKING(
        R.string.bl_remote_unlocking,
        R.mipmap.bl_menu_remoteunlock, net.wt.gate.common.R.color.color_AAAAAA
    ),
    TEMP_PASSWORD(
        R.string.bl_temp_pwd,
        R.mipmap.bl_menu_temppwd, net.wt.gate.common.R.color.color_AAAAAA
    ),
    /**
     * This is the only entry whose icon is a drawable resource rather than a mipmap.
     */
    DEVICE_INFO(
        R.string.bl_device_info,
        R.drawable.bl_device_info, net.wt.gate.common.R.color.color_AAAAAA
    )
}
