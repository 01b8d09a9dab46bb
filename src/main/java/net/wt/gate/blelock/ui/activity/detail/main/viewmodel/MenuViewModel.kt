/*
 * Builds the menu entries for a device detail screen from a device bean and publishes them through
 * menuList. updateMenu chooses entries from the first two characters of the device name, adds
 * optional entries when lockFunction contains certain function keys, and then pads an odd count to
 * an even one.
 */
package net.wt.gate.blelock.ui.activity.detail.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.wt.gate.blelock.constant.MenuType
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.constant.LockFunction
import net.wt.gate.common.data.bean.NewDeviceBean

class MenuViewModel : ViewModel() {

    private val TAG = "MenuViewModel"

    private var _menuList = MutableLiveData<List<MenuType>>()
    val menuList: LiveData<List<MenuType>> get() = _menuList

    /**
     * Example: a DL device whose lockFunction has the ASR key but not CATEYE gets USER_MANAGEMENT,
     * TEMP_PASSWORD, REMOTE_UNLOCKING and LINKAGE_DOOR_LOCK. That is four entries, so no
     * DEVICE_INFO is added.
     */
    fun updateMenu(deviceBean: NewDeviceBean) {
        val menuList = mutableListOf<MenuType>()
        // substring throws StringIndexOutOfBoundsException for a device name shorter than two
        // characters; the order of the adds below is the display order.
        val deviceType = deviceBean.deviceName.substring(0, 2)
        if (deviceType == DeviceCategory.WB.key) {
            menuList.add(MenuType.UNLOCKING_MANAGEMENT)
            if (deviceBean.lockFunction.contains(LockFunction.ASR.key)) {
                menuList.add(MenuType.LINKAGE_DOOR_LOCK)
            }
            menuList.add(MenuType.REMOTE_UNLOCKING)
            menuList.add(MenuType.TEMP_PASSWORD)
        } else if (deviceType == DeviceCategory.DL.key) {
            menuList.add(MenuType.USER_MANAGEMENT)
            menuList.add(MenuType.TEMP_PASSWORD)
            menuList.add(MenuType.REMOTE_UNLOCKING)
            if (deviceBean.lockFunction.contains(LockFunction.ASR.key)) {
                menuList.add(MenuType.LINKAGE_DOOR_LOCK)
            }
            if (deviceBean.lockFunction.contains(LockFunction.CATEYE.key)) {
                menuList.add(MenuType.INDOOR_SCREEN)
            }
        } else if (deviceType == DeviceCategory.YK.key) {
            menuList.add(MenuType.UNLOCKING_MANAGEMENT)
            menuList.add(MenuType.TEMP_PASSWORD)
        } else {
            menuList.add(MenuType.UNLOCKING_MANAGEMENT)
        }
        // Example: a WB device without ASR has three entries, so DEVICE_INFO makes four. An
        // unmatched prefix has one entry and gets two.
        if (menuList.size % 2 != 0) {
            // 菜单项为奇数个时，补一个设备信息项
            menuList.add(MenuType.DEVICE_INFO)
        }
        // postValue lets this run off the main thread; observers receive the list on the main
        // thread, and if several posts happen before delivery, only the last list arrives.
        _menuList.postValue(menuList)
    }
}
