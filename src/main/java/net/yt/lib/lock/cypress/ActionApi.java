/*
 * Declares the lock commands, each as a method returning Call<T>. Each method carries an
 * ACTION_MAP naming the device action and, for slow operations, a timeout in milliseconds. Each
 * argument carries a @Parameter key under which its value is sent. Most methods suffixed
 * JustSerial or Yt08 name actions of their own. Each yutismt method adds a currentTimeZone double
 * to the parameters of its base method. A caller runs the returned Call with execute, which
 * launches the action and reports back through IActionCB.
 */
package net.yt.lib.lock.cypress;

import java.util.ArrayList;

import net.yt.lib.lock.cypress.beans.AddFaceBean;
import net.yt.lib.lock.cypress.beans.DeviceStateBean;
import net.yt.lib.lock.cypress.beans.LockStatus;
import net.yt.lib.lock.cypress.beans.LockType;
import net.yt.lib.lock.cypress.beans.LogBean;
import net.yt.lib.lock.cypress.beans.OtaBean;
import net.yt.lib.lock.cypress.beans.RoleType;
import net.yt.lib.lock.cypress.beans.UserInfoBean;
import net.yt.lib.lock.cypress.beans.VersionBean;
import net.yt.lib.lock.cypress.core.annotation.ACTION_MAP;
import net.yt.lib.lock.cypress.core.annotation.Parameter;

/**
 * The type argument of each Call is the value Call.postResult hands to IActionCB.sucess, for
 * example Integer for setPassword or int[] for getLockList; a failure delivers only an ErrorCode.
 */
public interface ActionApi {
    /**
     * 心跳
     *
     * @return
     */
    @ACTION_MAP(action = "heartBeat")
    Call<Boolean> heartBeat();

    /**
     * 设置无线keepalive方式
     *
     * @return
     */
    @ACTION_MAP(action = "wifiKeepAlive")
    Call<Boolean> wifiKeepAlive(
            @Parameter("enable") boolean enable
    );

    /**
     * 获取版本
     *
     * @return
     */
    @ACTION_MAP(action = "getVersion")
    Call<VersionBean> getVersion();

    /**
     * 获取本地mac信息为BLE密钥加密准备
     *
     * @return
     */
    @ACTION_MAP(action = "getChallenge")
    Call<byte[]> getChallenge();

    /**
     * 发送时间戳，UUID给设备并且获取新的BLE密钥
     *
     * @return
     */
    @ACTION_MAP(action = "sendUuidAndBlekey")
    Call<Boolean> sendUuidAndBlekey(
            @Parameter("masterBlekey") String masterBlekey,
            @Parameter("timeStamp") String timeStamp,//时间戳
            @Parameter("uuid") String uuid//application UUID
    );

    /**
     * 发送时间戳，UUID给设备并且获取新的BLE密钥
     *
     * @return
     */
    @ACTION_MAP(action = "yutismtSendUuidAndBlekey")
    Call<Boolean> yutismtSendUuidAndBlekey(
            @Parameter("masterBlekey") String masterBlekey,
            @Parameter("timeStamp") String timeStamp,//时间戳
            @Parameter("uuid") String uuid,//application UUID
            @Parameter("currentTimeZone") double currentTimeZone
    );

    /**
     * 设置密码
     *
     * @param role_type 角色类型
     * @param password  为明文密码
     * @return
     */
    @ACTION_MAP(action = "setPassword")
    Call<Integer> setPassword(
            @Parameter("roleType") RoleType role_type,
            @Parameter("password") String password
    );

    /**
     * 设置密码
     *
     * @param role_type 角色类型
     * @param password  为明文密码
     * @return
     */
    @ACTION_MAP(action = "setPasswordJustSerial")
    Call<Integer> setPasswordJustSerial(
            @Parameter("roleType") RoleType role_type,
            @Parameter("password") String password
    );


    /**
     * 发送设备密钥
     *
     * @param slave_key 设备密码加密密钥
     * @return
     */
    @ACTION_MAP(action = "sendSlavekey")
    Call<Boolean> sendSlavekey(
            @Parameter("slaveKey") String slave_key
    );

    /**
     * 重置设备
     *
     * @return
     */
    @ACTION_MAP(action = "resetJustSerial")
    Call<Boolean> resetJustSerial(
    );


    /**
     * 获取用户信息
     *
     * @return
     */
    @ACTION_MAP(action = "getUserInfo")
    Call<UserInfoBean> getUserInfo();

    /**
     * 设置wifi
     *
     * @param essid       wifi名称
     * @param password    wifi密码（明文）
     * @param secret_type wifi密钥类型
     * @param secret_key  wifi密钥
     * @return
     */
    @ACTION_MAP(action = "setWifi", timeout = 30 * 1000)
    Call<String> setWifi(
            @Parameter("ssid") String essid,
            @Parameter("password") String password,
            @Parameter("secretType") int secret_type,
            @Parameter("secretKey") String secret_key
    );

    /**
     * 同步时间
     *
     * @return
     */
    @ACTION_MAP(action = "syncTime")
    Call<Boolean> syncTime(
            @Parameter("challenge") byte[] challenge,
            @Parameter("masterKey") String lockAuthorizedKey
    );

    /**
     * 与上面的函数一样，多了一个currentTimeZone
     *
     * @return
     */
    @ACTION_MAP(action = "yutismtSyncTime")
    Call<Boolean> yutismtSyncTime(
            @Parameter("challenge") byte[] challenge,
            @Parameter("masterKey") String lockAuthorizedKey,
            @Parameter("currentTimeZone") double currentTimeZone
    );

    /**
     * Takes no arguments, unlike syncTime and yutismtSyncTime, which send a challenge byte array
     * and the master key; its annotation sets no timeout.
     */
    @ACTION_MAP(action = "syncTimeJustSerial")
    Call<Boolean> syncTimeJustSerial(
    );

    /**
     * 开门
     *
     * @return
     */
    @ACTION_MAP(action = "openDoor")
    Call<Boolean> openDoor(
            @Parameter("challenge") byte[] challenge,
            @Parameter("masterKey") String lockAuthorizedKey
    );

    /**
     * 开门，多了一个currentTimeZone
     *
     * @return
     */
    @ACTION_MAP(action = "yutismtOpenDoor")
    Call<Boolean> yutismtOpenDoor(
            @Parameter("challenge") byte[] challenge,
            @Parameter("masterKey") String lockAuthorizedKey,
            @Parameter("currentTimeZone") double currentTimeZone
    );

    /**
     * 开门
     *
     * @return
     */
    @ACTION_MAP(action = "openDoorJustSerial")
    Call<Boolean> openDoorJustSerial();

    /**
     * 开门
     *
     * @return
     */
    @ACTION_MAP(action = "openDoorJustSerialYt08")
    Call<Boolean> openDoorJustSerialYt08();


    /**
     * Sends one int under the key time. Nothing here bounds the value, so it passes through
     * unchanged, and the device answers with a Boolean.
     */
    @ACTION_MAP(action = "setMotorOpenTime")
    Call<Boolean> setMotorOpenTime(
            @Parameter("time") int time
    );

    /**
     * Counterpart of setMotorOpenTime, with the same single int key time but its own action name,
     * so the two settings are sent as separate commands.
     */
    @ACTION_MAP(action = "setMotorCloseTime")
    Call<Boolean> setMotorCloseTime(
            @Parameter("time") int time
    );

    /**
     * Sends the direction as a raw int; no enum restricts the accepted codes in this interface,
     * unlike the RoleType and LockType arguments elsewhere.
     */
    @ACTION_MAP(action = "setDirection")
    Call<Boolean> setDirection(
            @Parameter("direction") int direction
    );

    /**
     * Switches the PIR setting with a single boolean under enable, the same key name that
     * wifiKeepAlive uses for its own switch.
     */
    @ACTION_MAP(action = "setPir")
    Call<Boolean> setPir(
            @Parameter("enable") boolean enable
    );

    /**
     * Sends the volume as an int under volume; the interface enforces no range, and the reply is
     * only a Boolean.
     */
    @ACTION_MAP(action = "setVolume")
    Call<Boolean> setVolume(
            @Parameter("volume") int volume
    );


    /**
     * 门锁设备的相关的锁操作
     *
     * @param lock_type 锁类型
     * @param lock_id
     * @return
     */
    @ACTION_MAP(action = "delLock", timeout = 20 * 1000)
    Call<Integer> delLock(
            @Parameter("lockType") LockType lock_type,
            @Parameter("id") int lock_id
    );


    /**
     * 增加指纹的操作
     *
     * @param role_type
     * @return
     */
    @ACTION_MAP(action = "addFinger", timeout = 1000 * 60)
    Call<Integer> addFinger(
            @Parameter("roleType") RoleType role_type
    );


    /**
     * 取消增加指纹的操作
     *
     * @return
     */
    @ACTION_MAP(action = "addFingerCancel")
    Call<Boolean> addFingerCancel(
    );

    /**
     * 增加指纹的操作
     *
     * @param role_type
     * @return
     */
    @ACTION_MAP(action = "addFingerJustSerial", timeout = 1000 * 60)
    Call<Integer> addFingerJustSerial(
            @Parameter("roleType") RoleType role_type
    );

    /**
     * 增加指纹的操作
     *
     * @param role_type
     * @return
     */
    @ACTION_MAP(action = "addFingerJustSerialYt08", timeout = 1000 * 60)
    Call<Integer> addFingerJustSerialYt08(
            @Parameter("roleType") RoleType role_type
    );

    /**
     * 删除指纹锁
     *
     * @return
     */
    @ACTION_MAP(action = "delLockFingerJustSerial")
    Call<Integer> delLockFingerJustSerial(
            @Parameter("id") int lock_id
    );

    /**
     * 删除密码锁
     *
     * @return
     */
    @ACTION_MAP(action = "delLockPasswordJustSerial")
    Call<Integer> delLockPasswordJustSerial(
            @Parameter("id") int lock_id
    );

    /**
     * 增加nfc的操作
     *
     * @param role_type
     * @return
     */
    @ACTION_MAP(action = "addNfc", timeout = 1000 * 22)
    Call<Integer> addNfc(
            @Parameter("roleType") RoleType role_type
    );

    /**
     * 取消nfc的操作
     *
     * @return
     */
    @ACTION_MAP(action = "addNfcCancel")
    Call<Boolean> addNfcCancel(
    );
    /**
     * 增加人脸识别的操作
     *
     * @return
     */
    @ACTION_MAP(action = "addFace", timeout = 50 * 1000)
    Call<AddFaceBean> addFace();


    /**
     * Declares the same action name addFace and the same 50 000 ms timeout as addFace, so unlike
     * most JustSerial methods it has no action name of its own.
     */
    @ACTION_MAP(action = "addFace", timeout = 50 * 1000)
    Call<AddFaceBean> addFaceJustSerial();

    /**
     * 取消增加人脸操作
     *
     * @return
     */
    @ACTION_MAP(action = "addFaceCancel")
    Call<Boolean> addFaceCancel();

    /**
     * 发送读取的锁的数量
     *
     * @return
     */
    @ACTION_MAP(action = "getLockList")
    Call<int[]> getLockList(
            @Parameter("lockType") LockType lock_type,
            @Parameter("LockStatus") LockStatus lock_status
    );
    /**
     * 发送读取的锁的数量
     *
     * @return
     */
    @ACTION_MAP(action = "getLockListFingersJustSerial")
    Call<int[]> getLockListFingersJustSerial(
    );


    /**
     * Takes no arguments and allows 30 000 ms, the same wait as setWifi and delLockList.
     */
    @ACTION_MAP(action = "sendLockInputPassword", timeout = 30 * 1000)
    Call<Boolean> sendLockInputPassword();


    /**
     * At 5 000 ms, this is the shortest explicit timeout in the interface.
     */
    @ACTION_MAP(action = "pairFinish", timeout = 5 * 1000)
    Call<Boolean> pairFinish();


    /**
     * 取消OTA
     *
     * @return
     */
    @ACTION_MAP(action = "otaCancel")
    Call<Boolean> otaCancel(
    );
    /**
     * 开始OTA
     *
     * @param version
     * @param data
     * @return
     */
    @ACTION_MAP(action = "otaStart", timeout = 15 * 60 * 1000)
    Call<OtaBean> otaStart(
            @Parameter("softVersion") String version,
            @Parameter("fileData") byte[] data
    );

    /**
     * 开始OTA
     *
     * @param version
     * @param data
     * @return
     */
    @ACTION_MAP(action = "otaStartJustSerial", timeout = 4 * 60 * 1000)
    Call<OtaBean> otaStartJustSerial(
            @Parameter("softVersion") String version,
            @Parameter("fileData") byte[] data
    );

    /**
     * 设置语言
     *
     * @return
     */
    @ACTION_MAP(action = "setLanguage")
    Call<Boolean> setLanguage(
            @Parameter("type") int type
    );

    /**
     * Requests log records with two int keys, number and offset, and expects an ArrayList of
     * LogBean back; the annotation sets no timeout.
     */
    @ACTION_MAP(action = "getLog")
    Call<ArrayList<LogBean>> getLog(
            @Parameter("number") int number,
            @Parameter("offset") int offset
    );

    /**
     * 添加临时密码
     * @param role_type
     * @param lock_status
     * @param lock_pwd
     * @param times
     * @param week
     * @param start_year
     * @param start_month
     * @param start_day
     * @param start_hour
     * @param start_minute
     * @param start_second
     * @param end_year
     * @param end_month
     * @param end_day
     * @param end_hour
     * @param end_minute
     * @param end_second
     * @return
     */
    @ACTION_MAP(action = "addTemporaryPassword")
    Call<Integer> addTemporaryPassword(
            @Parameter("roleType") RoleType role_type,
            @Parameter("lockStatus") LockStatus lock_status,
            @Parameter("password") String lock_pwd,
            @Parameter("useTimes") int times,
            @Parameter("week") int week,
            @Parameter("startYear") int start_year,
            @Parameter("startMonth") int start_month,
            @Parameter("startDay") int start_day,
            @Parameter("startYHour") int start_hour,
            @Parameter("startMinute") int start_minute,
            @Parameter("startSecond") int start_second,
            @Parameter("endYear") int end_year,
            @Parameter("endMonth") int end_month,
            @Parameter("endDay") int end_day,
            @Parameter("endYHour") int end_hour,
            @Parameter("endMinute") int end_minute,
            @Parameter("endSecond") int end_second
    );


    /**
     * Takes the same validity-window keys as addTemporaryPassword, including the hour keys spelled
     * startYHour and endYHour, but sends no password and waits up to 10 000 ms.
     */
    @ACTION_MAP(action = "addTemporaryNfc", timeout = 10 * 1000)
    Call<Integer> addTemporaryNfc(
            @Parameter("roleType") RoleType role_type,
            @Parameter("lockStatus") LockStatus lock_status,
            @Parameter("useTimes") int times,
            @Parameter("week") int week,
            @Parameter("startYear") int start_year,
            @Parameter("startMonth") int start_month,
            @Parameter("startDay") int start_day,
            @Parameter("startYHour") int start_hour,
            @Parameter("startMinute") int start_minute,
            @Parameter("startSecond") int start_second,
            @Parameter("endYear") int end_year,
            @Parameter("endMonth") int end_month,
            @Parameter("endDay") int end_day,
            @Parameter("endYHour") int end_hour,
            @Parameter("endMinute") int end_minute,
            @Parameter("endSecond") int end_second
    );


    /**
     * Takes no arguments and yields only a Boolean.
     */
    @ACTION_MAP(action = "fingerLightTest")
    Call<Boolean> fingerLightTest(
    );

    /**
     * Deletes several entries in one call by sending the whole ids array with a single lockType,
     * where delLock sends one id; it waits 30 000 ms instead of delLock's 20 000 ms.
     */
    @ACTION_MAP(action = "delLockList", timeout = 30 * 1000)
    Call<Boolean> delLockList(
            @Parameter("lockType") LockType lock_type,
            @Parameter("ids") int[] ids
    );

    /**
     * Sends two strings, under blekey and mac, waits up to 10 000 ms, and yields an Integer rather
     * than a Boolean.
     */
    @ACTION_MAP(action = "setWlBleKey", timeout = 10 * 1000)
    Call<Integer> setWlBleKey(
            @Parameter("blekey") String lock_key,
            @Parameter("mac") String lock_mac
    );


    /**
     * Sends no arguments, and its Call yields a Boolean.
     */
    @ACTION_MAP(action = "getManagerPassword")
    Call<Boolean> getManagerPassword(
    );

    /**
     * Sends no arguments; the reply arrives as a DeviceStateBean.
     */
    @ACTION_MAP(action = "getDeviceState")
    Call<DeviceStateBean> getDeviceState(
    );

    /**
     * Yields a VersionBean, the same result type as getVersion, but names a separate action.
     */
    @ACTION_MAP(action = "getDeviceInfoJustSerial")
    Call<VersionBean> getDeviceInfoJustSerial(
    );

    /**
     * 打开锁
     * @param mode
     */
    @ACTION_MAP(action = "openLockMode")
    Call<Boolean> openLockMode(
            @Parameter("mode") int mode
    );

    /**
     * Sends operateType as an int and yields an Integer; this interface does not define the
     * operation codes.
     */
    @ACTION_MAP(action = "operateCourierBoxJustSerial")
    Call<Integer> operateCourierBoxJustSerial(
            @Parameter("operateType") int operateType
           );

    /**
     * Switches the mode with one boolean sent under the key open.
     */
    @ACTION_MAP(action = "demoModelJustSerial")
    Call<Boolean> demoModelJustSerial(
            @Parameter("open") boolean open
    );



    /**
     * Like addFinger, it sends a RoleType under roleType, but it waits only 15 000 ms instead of
     * 60 000 ms.
     */
    @ACTION_MAP(action = "addPalmPrint", timeout = 15 * 1000)
    Call<Integer> addPalmPrint(
            @Parameter("roleType") RoleType role_type
    );


    /**
     * Its Call yields an Integer, whereas addFingerCancel, addNfcCancel, addFaceCancel and
     * otaCancel yield a Boolean.
     */
    @ACTION_MAP(action = "addPalmPrintCancel")
    Call<Integer> addPalmPrintCancel();


}
