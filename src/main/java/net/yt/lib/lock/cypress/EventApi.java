package net.yt.lib.lock.cypress;

import net.yt.lib.lock.cypress.beans.DeviceInfo;
import net.yt.lib.lock.cypress.beans.UnLockBean;
import net.yt.lib.lock.cypress.core.annotation.EVENT_MAP;

/**
 * Each method's EVENT_MAP event string becomes the Listen's name. Its return type must be a
 * parameterized Listen, because the proxy in LockClient throws otherwise and passes the type
 * argument on as the data type name.
 */
public interface EventApi {

    /**
     * 错误信息监听
     * @return 错误码 ErrorCode
     */
    @EVENT_MAP(event = "error")
    Listen<ErrorCode> error();

    /**
     * 开关门监听
     * @return 门状态 Boolean
     */
    @EVENT_MAP(event = "indoorOpen")
    Listen<Boolean> indoorOpen();

    /**
     * 检测状态监听
     * @return 监听状态 Boolean
     */
    @EVENT_MAP(event = "pir")
    Listen<Boolean> pir();

    /**
     * 开锁监听
     * @return 开锁记录 UnLockBean
     */
    @EVENT_MAP(event = "unlock")
    Listen<UnLockBean> unlock();

    /**
     * 警告监听
     * @return 警告类型
     */
    @EVENT_MAP(event = "warn")
    Listen<Integer> warn();

    /**
     * 声音监听
     * @return 语音内容
     */
    @EVENT_MAP(event = "sound")
    Listen<Integer> sound();


    /**
     * 设备重启解绑状态监听
     * @return 设备信息
     */
    @EVENT_MAP(event = "restartJustSerial")
    Listen<DeviceInfo> restartJustSerial();

}
