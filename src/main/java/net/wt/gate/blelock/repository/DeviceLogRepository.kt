/*
 * Turns lock operation records into display rows for a log screen, from two sources: records read
 * over Bluetooth from the device, and records fetched from the network, which can be paged or the
 * latest ones. Each public method is a thin wrapper that picks a source and a flag for whether the
 * device's second-level user list or its plain user list is used to name the person behind each
 * record. Both paths first fill the shared mUserData cache from DeviceRepository, then build one
 * ViewRecordBean per record and sort the rows newest first. Results come back as a Triple of
 * success flag, message and list, with exceptions caught and turned into a failure triple.
 */
package net.wt.gate.blelock.repository

import android.icu.util.Calendar
import net.wt.gate.blelock.R
import net.wt.gate.blelock.data.bean.ItemRecordBean
import net.wt.gate.blelock.data.bean.User2Bean
import net.wt.gate.blelock.data.bean.UserBean
import net.wt.gate.blelock.data.bean.ViewRecordBean
import net.wt.gate.common.extend.descriptionError
import net.yt.lib.lock.cypress.beans.LockType
import net.yt.lib.lock.cypress.beans.LogOperateType
import net.yt.lib.log.logE
import net.yt.lib.sdk.core.AppHelper

class DeviceLogRepository {

    /**
     * Cache of unlock credentials, each paired with a display prefix, used to match a log record
     * to a named user. It is filled only while empty and never cleared, so whichever of the user
     * or second-level user loads fills it first decides the entries and prefixes that later calls
     * on the same instance see. For second-level users the prefix is "【tag】 "; for plain users it
     * is an empty string.
     */
    private val mUserData = mutableListOf<Pair<String, UserBean>>()

    /**
     * 获取二级用户的本地日志
     */
    suspend fun getLocalUser2Log(
        deviceName: String,
        page: Int,
        pageSize: Int
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        // Passing true makes the shared builder load the second-level user list, so opening rows
        // use the formatted bl_log_content text with the owner tag.
        return getDevLocalUserLog(deviceName, page, pageSize, true)
    }

    /**
     * 获取用户的本地日志
     */
    suspend fun getLocalUserLog(
        deviceName: String,
        page: Int,
        pageSize: Int
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        // Passing false loads the plain user list, whose entries carry an empty prefix.
        return getDevLocalUserLog(deviceName, page, pageSize, false)
    }

    /**
     * 获取设备本地操作日志
     */
    private suspend fun getDevLocalUserLog(
        deviceName: String,
        page: Int,
        pageSize: Int,
        userType: Boolean
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        try {
            // Converts the 1-based page into a record offset, for example page 3 with pageSize 20
            // reads 20 records starting at offset 40.
            val logList = DeviceBleRepository().getLog(pageSize, (page - 1) * pageSize)
            if (logList.isNullOrEmpty()) {
                // An empty or null read counts as success with an empty list, so callers can tell
                // "no records" apart from a failure, which has a null list.
                return Triple(true, "", arrayListOf())
            }
            // The user list is fetched only on the first call that finds the cache empty; later
            // calls reuse it without another request.
            if (mUserData.isEmpty()) {
                if (userType) {
                    DeviceRepository().getUser2(deviceName).apply {
                        if (!this.first) {
                            // apply is inline, so this return leaves getDevLocalUserLog itself and
                            // passes the user-load error message to the caller.
                            return Triple(false, this.second, null)
                        }
                        this.third?.forEach {
                            // Entries with userType 0 get the bl_manage label as their tag; any
                            // other entry is tagged with its own userName. Every unlock of that
                            // entry is then cached with the same tag.
                            val typeTag =
                                if (it.userType == 0) getString(R.string.bl_manage) else it.userName
                            it.unlocks?.forEach { utom -> mUserData.add("【${typeTag}】 " to utom) }
                        }
                    }
                } else {
                    DeviceRepository().getUser(deviceName).apply {
                        if (!this.first) {
                            return Triple(false, this.second, null)
                        }
                        this.third?.let {
                            mUserData.addAll(it.map {
                                "" to it
                            })
                        }
                    }
                }
            }
            // One Calendar is reused for every record; each set call overwrites year through
            // second before timeInMillis is read.
            val calendar = Calendar.getInstance()
            return logList.map { item ->
                calendar.set(item.year, item.month - 1, item.day, item.hour, item.minute, item.second)
                // Local rows use type 0, carry the lock type's value as the unlock type and have
                // no picture URL; content is filled in below.
                val viewBean = ViewRecordBean(0, calendar.timeInMillis, item.type.value, "", null)
                // A record matches a cached credential only when both the user id and the unlock
                // kind agree, so the same id under password and under fingerprint resolves to
                // different entries.
                val user = mUserData.find { p ->
                    p.second.id == item.userId && equalUnlockType(p.second.type, item.type)
                }
                when (item.operate) {
                    LogOperateType.OPEN -> {
                        // The order of these branches sets priority: Bluetooth and remote openings
                        // get fixed labels even when a user matches, then a matched user, then id
                        // 0 as the administrator password, and finally a generic "type ID n"
                        // label.
                        when{
                            LockType.BT == item.type -> {
                                viewBean.content = "【${getString(R.string.bl_bluetooth)}】${getString(R.string.bl_open_the_door_success)}"
                            }
                            LockType.REMOTE == item.type -> {
                                viewBean.content = "【${getString(R.string.bl_remote_unlocking)}】${getString(R.string.bl_open_the_door_success)}"
                            }
                            user != null -> {
                                if(userType){
                                    // In second-level mode the resource string is formatted with
                                    // the cached prefix and the credential name; in plain mode the
                                    // name is inlined with the success text.
                                    viewBean.content = AppHelper.I().app.getString(R.string.bl_log_content, user.first, user.second.name)
                                }else{
                                    viewBean.content = "【${user.second.name}】 ${getString(R.string.bl_open_the_door_success)}"
                                }
                            }
                            item.userId == 0 -> {
                                viewBean.content = "【${getString(R.string.bl_administrator_password)}】 ${getString(R.string.bl_open_the_door_success)}"
                            }
                            else -> {
                                viewBean.content = "【 ${item.type.des} ID ${item.userId} 】 ${getString(R.string.bl_open_the_door_success)}"
                            }
                        }
                    }
                    LogOperateType.ADD -> {
                        // Add, delete and unknown operations share one pattern: a matched user
                        // gives "prefix + verb + 【name】", otherwise the verb is followed by the
                        // lock type description and raw id.
                        if(user != null){
                            viewBean.content = "${user.first}${getString(R.string.bl_add)}【${user.second.name}】"
                        }else{
                            viewBean.content = getString(R.string.bl_add) + " " + "【${item.type.des} ID ${item.userId}】"
                        }
                    }
                    LogOperateType.DEL -> {
                        if(user != null){
                            viewBean.content = "${user.first}${getString(R.string.bl_delete)}【${user.second.name}】"
                        }else{
                            viewBean.content = getString(R.string.bl_delete) + " " + "【${item.type.des} ID ${item.userId}】"
                        }
                    }
                    else -> {
                        if(user != null){
                            viewBean.content = "${user.first}${getString(R.string.bl_unknown_operation)}【${user.second.name}】"
                        }else{
                            viewBean.content = getString(R.string.bl_unknown_operation) + " " + "【${item.type.des} ID ${item.userId}】"
                        }
                    }
                }
                viewBean
            }.sortedByDescending { it.time }.let {
                Triple(true, "", it)
            }
        }catch (e: Exception) {
            // Any exception in the Bluetooth read, the user load or the mapping ends up here and
            // is reported as failure with a null list.
            e.printStackTrace()
            logE("DeviceLogResponse>>获取二级用户日志:错误>> ${e.descriptionError()}")
            return Triple(false, e.descriptionError(), null)
        }
    }

    /**
     * 获取二级用户启闭锁日志
     */
    suspend fun getUser2NetworkLog(
        deviceName: String,
        type: Int,
        page: Int,
        pageSize: Int
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        // Delegates to the paged network builder with the second-level user list; type is passed
        // through unchanged to DeviceRepository.
        return getNetworkUserLog(deviceName, type, page, pageSize, true)
    }

    /**
     * 获取用户启闭锁日志
     */
    suspend fun getUserNetworkLog(
        deviceName: String,
        type: Int,
        page: Int,
        pageSize: Int
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        return getNetworkUserLog(deviceName, type, page, pageSize, false)
    }

    /**
     * 获取二级用户最新的启闭锁日志
     */
    suspend fun getUser2LastNetworkLog(
        deviceName: String,
        type: Int,
        number: Int
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        // Fetches only the most recent number records rather than a page.
        return getLastNetworkUserLog(deviceName, type, number, true)
    }

    /**
     * 获取用户最新启闭锁日志
     */
    suspend fun getUserLastNetworkLog(
        deviceName: String,
        type: Int,
        number: Int
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        return getLastNetworkUserLog(deviceName, type, number, false)
    }

    /**
     * 获取设备网络用户操作日志
     */
    private suspend fun getNetworkUserLog(
        deviceName: String,
        type: Int,
        page: Int,
        pageSize: Int,
        userType: Boolean
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        try {
            // A failed request returns its message. A response whose records are null or empty is
            // reported as success with an empty list. Only otherwise does control reach the shared
            // row builder.
            DeviceRepository().getDevNetworkLog(deviceName, type, page, pageSize).apply {
                if (!this.first) {
                    return Triple(false, this.second, null)
                }
                if (this.third?.records.isNullOrEmpty()) {
                    return Triple(true, "", arrayListOf())
                }
                // The double-bang operators cannot throw here because the check just above has
                // already returned for a null or empty records list.
                return getNetworkUserLog(deviceName, this.third!!.records!!, userType)
            }

        }catch (e: Exception){
            e.printStackTrace()
            logE("DeviceLogResponse>>getAlarm:错误>> ${e.descriptionError()}")
            return Triple(false, e.descriptionError(), null)
        }
    }

    /**
     * 获取设备最新网络用户操作日志
     */
    private suspend fun getLastNetworkUserLog(
        deviceName: String,
        type: Int,
        number: Int,
        userType: Boolean
    ) : Triple<Boolean, String?, List<ViewRecordBean>?>{
        try {
            // The argument order here is deviceName, number, type, unlike the paged call, which
            // takes type before page and pageSize.
            DeviceRepository().getLastDevNetworkLog(deviceName, number, type).apply {
                if (!this.first) {
                    return Triple(false, this.second, null)
                }
                if (this.third?.records.isNullOrEmpty()) {
                    return Triple(true, "", arrayListOf())
                }
                return getNetworkUserLog(deviceName, this.third!!.records!!, userType)
            }

        }catch (e: Exception){
            e.printStackTrace()
            logE("DeviceLogResponse>>getLastAlarm:错误>> ${e.descriptionError()}")
            return Triple(false, e.descriptionError(), null)
        }
    }

    /**
     * 获取设备用户操作日志
     */
    private suspend fun getNetworkUserLog(
        deviceName: String,
        logList: List<ItemRecordBean>,
        userType: Boolean
    ) : Triple<Boolean, String?, List<ViewRecordBean>?> {
        try {
            // Same lazy cache fill as the local path, sharing the same mUserData, so a cache
            // filled by either path serves both.
            if (mUserData.isEmpty()) {
                if (userType) {
                    DeviceRepository().getUser2(deviceName).apply {
                        if (!this.first) {
                            return Triple(false, this.second, null)
                        }
                        this.third?.forEach {
                            val typeTag =
                                if (it.userType == 0) getString(R.string.bl_manage) else it.userName
                            it.unlocks?.forEach { utom -> mUserData.add("【${typeTag}】 " to utom) }
                        }
                    }
                } else {
                    DeviceRepository().getUser(deviceName).apply {
                        if (!this.first) {
                            return Triple(false, this.second, null)
                        }
                        this.third?.let {
                            mUserData.addAll(it.map {
                                "" to it
                            })
                        }
                    }
                }
            }
            return logList.map { item ->
                val viewBean = ViewRecordBean(item.type, item.time, item.unlockType, "", item.alarmPicUrl)
                when (item.type) {
                    // Records of type 1 are alarms and get their text from getAlarmDescription;
                    // every other type is treated as an operation record.
                    1 -> {
                        viewBean.content = getAlarmDescription(item)
                    }
                    else -> {
                        val user = mUserData.find {
                            it.second.id == item.unlockId && equalNetworkLogUnlockType(
                                it.second.type,
                                item.unlockType
                            )
                        }
                        // unlockOperation 0 is an opening, 2 an add and 3 a delete; any other
                        // value, including 1, falls to the unknown-operation text.
                        when (item.unlockOperation) {
                            0 -> {
                                when {
                                    // Here a matched user is checked before the remote branch, so
                                    // a remote record that matches a cached credential shows the
                                    // user's name. Bluetooth still wins over both.
                                    LockType.BT.value == item.unlockType -> {
                                        viewBean.content = "【${getString(R.string.bl_bluetooth)}】${getString(R.string.bl_open_the_door_success)}"
                                    }
                                    user != null -> {
                                        if(userType){
                                            viewBean.content = AppHelper.I().app.getString(R.string.bl_log_content, user.first, user.second.name)
                                        }else{
                                            viewBean.content = "【 ${user.second.name} 】 ${getString(R.string.bl_open_the_door_success)}"
                                        }
                                    }
                                    LockType.REMOTE.value == item.unlockType -> {
                                        viewBean.content = "【${getString(R.string.bl_remote_unlocking)}】 ${getString(R.string.bl_open_the_door_success)}"
                                    }
                                    item.unlockId == 0 -> {
                                        viewBean.content = "【${getString(R.string.bl_administrator_password)}】 ${getString(R.string.bl_open_the_door_success)}"
                                    }
                                    else -> {
                                        // The raw unlock code is turned into a label by
                                        // getDescirptByUnlockType, for example code 9 with id 4
                                        // gives the vein label followed by "ID4".
                                        viewBean.content = "【 ${getDescirptByUnlockType(item.unlockType)} ID${item.unlockId} 】 ${getString(R.string.bl_open_the_door_success)}"
                                    }
                                }
                            }
                            2 -> {
                                if (user != null) {
                                    viewBean.content = "${user.first}${getString(R.string.bl_add)} 【 ${user.second.name} 】"
                                } else {
                                    viewBean.content = getString(R.string.bl_add) + " 【 ${getDescirptByUnlockType(item.unlockType)} ID${item.unlockId} 】"
                                }
                            }
                            3 -> {
                                if (user != null) {
                                    viewBean.content = "${user.first}${getString(R.string.bl_delete)} 【 ${user.second.name} 】"
                                } else {
                                    viewBean.content = getString(R.string.bl_delete) + " 【 ${getDescirptByUnlockType(item.unlockType)} ID${item.unlockId} 】"
                                }
                            }
                            else -> {
                                if (user != null) {
                                    viewBean.content = "${user.first}${getString(R.string.bl_unknown_operation)} 【 ${user.second.name} 】"
                                } else {
                                    viewBean.content = getString(R.string.bl_unknown_operation) + " 【 ${getDescirptByUnlockType(item.unlockType)} ID${item.unlockId} 】"
                                }
                            }
                        }
                    }
                }
                viewBean
            }.sortedByDescending { it.time }.let {
                // On success the network builder returns a null message, whereas the local builder
                // returns an empty string.
                Triple(true, null, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            logE("DeviceLogResponse>>用户数据:错误>> ${e.descriptionError()}")
            return Triple(false, e.descriptionError(), null)
        }

    }

    /**
     * 用户开锁方式与本地日志开锁类型是否一致
     */
    private fun equalUnlockType(userUnlockType: Int, lockType: LockType): Boolean {
        // Maps the user's unlock kind 0–4 onto the local LockType values PASSWORD, FINGER, NFC,
        // FACE and PALM_PRINT. Every other combination, including Bluetooth and remote, never
        // matches a user.
        if (userUnlockType == 0 && LockType.PASSWORD == lockType) {
            return true
        }
        if (1 == userUnlockType && LockType.FINGER == lockType) {
            return true
        }
        if (2 == userUnlockType && LockType.NFC == lockType) {
            return true
        }
        if (3 == userUnlockType && LockType.FACE == lockType) {
            return true
        }
        return 4 == userUnlockType && LockType.PALM_PRINT == lockType
    }

    /**
     * Translates a network unlock code from 1 to 11 into its localized label, following the
     * numbering listed on equalNetworkLogUnlockType. Codes outside that range get the unknown-type
     * label.
     */
    private fun getDescirptByUnlockType(type: Int): String {
        return when (type) {
            1 -> getString(R.string.bl_password)
            2 -> getString(R.string.bl_finger)
            3 -> getString(R.string.bl_pwd_item_nfc)
            4 -> getString(R.string.bl_mechanical_key)
            5 -> getString(R.string.bl_pwd_item_face)
            6 -> getString(R.string.bl_bluetooth)
            7 -> getString(R.string.bl_qr_code)
            8 -> getString(R.string.bl_remote_unlocking)
            9 -> getString(R.string.bl_vena_digitalis)
            10 -> getString(R.string.bl_unlock_door_inside)
            11 -> getString(R.string.bl_palm_print)
            else -> getString(R.string.bl_unknown_type)
        }
    }

    private fun getString(id: Int): String{
        // Resolves resources through the application context held by AppHelper, so no Activity is
        // needed.
        return AppHelper.I().app.getString(id)
    }

    /**
     * [lockType] 1密码 2指纹 3 ic卡 4机械锁 5人脸 6蓝牙开门 7二维码开锁 8远程开锁 9静脉 10室内开门 11掌纹
     */
    private fun equalNetworkLogUnlockType(userUnlockType: Int, lockType: Int): Boolean {
        // Maps user unlock types 0, 1, 2, 3 and 4 to network codes 1, 2, 3, 5 and 11. Any other
        // pairing does not match.
        if (userUnlockType == 0 && 1 == lockType) {
            return true
        }
        if (1 == userUnlockType && 2 == lockType) {
            return true
        }
        if (2 == userUnlockType && 3 == lockType) {
            return true
        }
        if (3 == userUnlockType && 5 == lockType) {
            return true
        }
        return 4 == userUnlockType && 11 == lockType
    }

    /**
     * 获取告警描述
     */
    private fun getAlarmDescription(item: ItemRecordBean): String {
        // alarmType 0 is a device alarm whose detail comes from alarmCode. For example, code 7
        // gives the low-battery text. Code 13 is returned as the literal "SOS" rather than from
        // resources.
        if (item.alarmType == 0) {
            val description = when (item.alarmCode) {
                0 -> getString(R.string.bl_lock_pried)
                1 -> getString(R.string.bl_forcefully_unlocking)
                2 -> getString(R.string.bl_fingerprint_unlock_freeze)
                3 -> getString(R.string.bl_password_unlock_freeze)
                4 -> getString(R.string.bl_card_unlock_freeze)
                5 -> getString(R.string.bl_key_unlock_freeze)
                6 -> getString(R.string.bl_remote_unlock_freeze)
                7 -> getString(R.string.bl_lock_battery_low)
                8 -> getString(R.string.bl_window_magnetic_alarm)
                9 -> getString(R.string.bl_master_key)
                10 -> getString(R.string.bl_someone_is_lingering)
                11 -> getString(R.string.bl_smoke_detector_alarm)
                12 -> getString(R.string.bl_gas_leakage)
                13 -> "SOS"
                14 -> getString(R.string.bl_activity_alarm)
                15 -> getString(R.string.bl_forgot_to_remove_the_key)
                16 -> getString(R.string.bl_the_door_is_not_locked)
                17 -> getString(R.string.bl_someone_knocked_on_the_door)
                18 -> getString(R.string.bl_the_door_is_not_locked_properly)
                19 -> getString(R.string.bl_the_door_is_locked_back)
                20 -> getString(R.string.bl_lock_up)
                21 -> getString(R.string.bl_unlock_the_door)
                22 -> getString(R.string.bl_lock_malfunction)
                23 -> getString(R.string.bl_face_unlock_freeze)
                24 -> getString(R.string.bl_palmprint_unlock_freeze)
                25 -> getString(R.string.bl_dismantle_the_alarm)
                26 -> getString(R.string.bl_hijacking_alarm)
                27 -> getString(R.string.bl_lock_information_changed)
                else -> {
                    // An out-of-range code is logged and returns the unknown-code label directly,
                    // skipping the description return below.
                    logE("网络获取的告警码不正确，${item.alarmCode}")
                    return getString(R.string.bl_unknown_alarm_code)
                }
            }
            return description
        }
        // alarmType 1 is the coerced-opening alarm and 2 the doorbell; both ignore alarmCode.
        if (1 == item.alarmType) {
            return getString(R.string.bl_family_members_have_been_coerced_into_opening_doors)
        }
        if (2 == item.alarmType) {
            return getString(R.string.bl_someone_rang_the_doorbell)
        }
        // Any other alarmType is logged and shown with the unknown-type label.
        logE("网络获取的告警信息类型不正确，${item.alarmType}")
        return getString(R.string.bl_unknown_alarm_type)
    }
}
