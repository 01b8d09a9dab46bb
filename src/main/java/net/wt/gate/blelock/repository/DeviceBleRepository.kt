/*
 * Turns the lock library's callback-style requests into suspend functions that return the result
 * or throw. Each method gets the API from LockClient.I(), starts one request and suspends until
 * its IActionCB calls sucess or fail. sucess resumes the coroutine with a value. fail resumes it
 * with a plain Exception whose message includes the ErrorCode description, and some methods also
 * log that message. The class keeps no state, so the methods do not depend on each other or on
 * call order.
 */
package net.wt.gate.blelock.repository

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.DeviceStateBean
import net.yt.lib.lock.cypress.beans.LogBean
import net.yt.lib.lock.cypress.beans.RoleType
import net.yt.lib.lock.cypress.beans.VersionBean
import net.yt.lib.log.logE

/**
 * The class has no fields and reaches the API only through LockClient.I() inside each call, so any
 * number of instances behave the same.
 */
class DeviceBleRepository {

    /**
     * Returns the Int passed to sucess unchanged, and the caller decides what it means. Because
     * this is suspendCoroutine, the library must call sucess or fail at most once in total, since
     * a second resume throws IllegalStateException.
     */
    suspend fun addPalmTexture(roleType: RoleType): Int {
        return suspendCoroutine { p ->
            LockClient.I().api.addPalmPrint(roleType)
                .execute(object : IActionCB<Int> {
                    override fun sucess(res: Int) {
                        p.resume(res)
                    }

                    override fun fail(err: ErrorCode) {
                        // Callers receive a generic Exception, not the ErrorCode, so they can only
                        // read err.description from the message text.
                        p.resumeWithException(Exception("DeviceBleResponse>>添加掌纹失败:${err.description}"))
                    }

                    // Progress callbacks are dropped, and the coroutine stays suspended until
                    // sucess or fail arrives.
                    override fun process(res: Int?) {}
                })
        }
    }

    /**
     * Works the same way as addPalmTexture, but sends the library's cancel request and returns its
     * Int result.
     */
    suspend fun addPalmTextureCancel(): Int {
        return suspendCoroutine { p ->
            LockClient.I().api.addPalmPrintCancel()
                .execute(object : IActionCB<Int> {
                    override fun sucess(res: Int) {
                        p.resume(res)
                    }

                    override fun fail(err: ErrorCode) {
                        p.resumeWithException(Exception("DeviceBleResponse>>取消掌纹失败:${err.description}"))
                    }

                    override fun process(res: Int?) {}
                })
        }
    }

    /**
     * number and offset go to the library unchanged. Because sucess accepts a null list and passes
     * it on, callers must handle both null and an empty list.
     */
    suspend fun getLog(number: Int, offset: Int): List<LogBean>? {
        return suspendCoroutine { p ->
            LockClient.I().api.getLog(number, offset)
                .execute(object : IActionCB<ArrayList<LogBean>> {
                    override fun sucess(res: ArrayList<LogBean>?) {
                        p.resume(res)
                    }

                    // err is nullable here, so if the library passes null, the message ends in
                    // "null" instead of a description.
                    override fun fail(err: ErrorCode?) {
                        p.resumeWithException(
                            Exception("DeviceBleResponse>>获取设备日志数据失败:${err?.description}")
                        )
                    }

                    override fun process(res: ArrayList<LogBean>?) {}
                })
        }
    }

    /**
     * Returns true whenever the request succeeds, whatever res holds. It never returns false,
     * because a failure throws instead.
     */
    suspend fun setWlBleKey(masterBleKey: String, mac: String): Boolean {
        return suspendCoroutine {
            LockClient.I().api.setWlBleKey(masterBleKey, mac)
                .execute(object : IActionCB<Int> {
                    override fun sucess(res: Int) {
                        it.resume(true)
                    }

                    override fun fail(err: ErrorCode) {
                        it.resumeWithException(
                            Exception(
                                "DeviceBleResponse>>提交锁体mac和主密钥给设备失败:${err.description}",
                            ),
                        )
                        // The log still runs after resumeWithException, because resuming does not
                        // leave this callback.
                        logE("DeviceBleResponse>>提交锁体mac和主密钥给设备失败:${err.description}")
                    }

                    override fun process(res: Int) {}
                })
        }
    }

    /**
     * When this returns, the first element is always true, since failure throws. The bytes may
     * still be null if the library reports success with null.
     */
    suspend fun challenge(): Pair<Boolean, ByteArray?> {
        return suspendCoroutine { p ->
            LockClient.I().api.getChallenge()
                .execute(object : IActionCB<ByteArray> {
                    override fun sucess(res: ByteArray?) {
                        p.resume(true to res)
                    }

                    override fun fail(err: ErrorCode?) {
                        p.resumeWithException(Exception("DeviceBleResponse>>获取挑战码失败:${err?.description}"))
                    }

                    override fun process(res: ByteArray?) {}
                })
        }
    }

    /**
     * The caller supplies the bytes and the key, which are passed to the library unchanged. The
     * Boolean res is ignored, so a success reporting false still returns true.
     */
    suspend fun syncTime(bs: ByteArray, masterBleKey: String): Boolean {
        return suspendCoroutine {
            LockClient.I().api.syncTime(bs, masterBleKey)
                .execute(object : IActionCB<Boolean> {
                    override fun sucess(res: Boolean) {
                        it.resume(true)
                    }

                    override fun fail(err: ErrorCode?) {
                        it.resumeWithException(
                            Exception(
                                "DeviceBleResponse>>时间错误同步失败:${err?.description}",
                            ),
                        )
                        logE("DeviceBleResponse>>时间错误同步失败:${err?.description}")
                    }

                    override fun process(res: Boolean) {}
                })
        }
    }

    /**
     * Any call to sucess opens the path to true, including one with a null or false res. Only fail
     * makes this throw.
     */
    suspend fun openLock(bs: ByteArray, masterBleKey: String): Boolean {
        return suspendCoroutine {
            LockClient.I().api.openDoor(bs, masterBleKey)
                .execute(object : IActionCB<Boolean> {
                    override fun sucess(res: Boolean?) {
                        it.resume(true)
                    }

                    override fun fail(err: ErrorCode?) {
                        it.resumeWithException(Exception("DeviceBleResponse>>开锁失败:${err?.description}"))
                        logE("DeviceBleResponse>>开锁失败:${err?.description}")
                    }

                    override fun process(res: Boolean?) {}
                })
        }
    }

    /**
     * As with challenge, the first element is always true on return, and the DeviceStateBean may
     * be null.
     */
    suspend fun getDeviceState(): Pair<Boolean, DeviceStateBean?> {
        return suspendCoroutine { p ->
            LockClient.I().api.getDeviceState()
                .execute(object : IActionCB<DeviceStateBean> {
                    override fun sucess(res: DeviceStateBean?) {
                        p.resume(true to res)
                    }

                    override fun fail(err: ErrorCode) {
                        p.resumeWithException(Exception("DeviceBleResponse>>获取蓝牙设备状态失败:${err.description}"))
                        logE("DeviceBleResponse>>获取蓝牙设备状态失败:${err.description}")
                    }

                    override fun process(res: DeviceStateBean?) {}
                })
        }
    }

    /**
     * Returns true with the VersionBean, which may be null. Failures throw instead of returning
     * false.
     */
    suspend fun getVersion(): Pair<Boolean, VersionBean?> {
        return suspendCoroutine { p ->
            LockClient.I().api.getVersion()
                .execute(object : IActionCB<VersionBean> {
                    override fun sucess(res: VersionBean?) {
                        p.resume(true to res)
                    }

                    override fun fail(err: ErrorCode) {
                        p.resumeWithException(Exception("DeviceBleResponse>>获取设备版本数据失败:${err.description}"))
                        // The logged text uses different wording from the thrown message, so
                        // search for both when tracing a version failure.
                        logE("DeviceBleResponse>>获取蓝牙设备运行信息失败:${err.description}")
                    }

                    override fun process(res: VersionBean?) {}
                })
        }
    }

}
