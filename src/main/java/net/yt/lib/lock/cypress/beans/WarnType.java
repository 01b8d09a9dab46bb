/*
 * Integer warning codes from 0x01 to 0x09, each value used once with no gaps. They cover too many
 * failed attempts, prying, forced opening and low battery.
 */
package net.yt.lib.lock.cypress.beans;

public class WarnType {
    /**
     * The next unused value is 0x0A.
     */
    public static final int WARN_INPUT_PASSWORD_TOO_ERROR = 0x01;
    public static final int WARN_INPUT_FINGER_TOO_ERROR = 0x02;

    //防撬报警
    public static final int WARN_ANTI_PRYING = 0x03;
    //指纹强制开锁
    public static final int WARN_FORCE_OPEN_FINGER = 0x04;
    /**
     * 门锁电池电量不足
     */
    public static final int WARN_POWER_LOW_BELOW_25 = 0x05;
    /**
     * 人脸识别错误次数过多
     */
    public static final int WARN_INPUT_FACE_TOO_ERROR = 0x06;
    /**
     * 门卡验证错误次数过多
     */
    public static final int WARN_INPUT_NFC_TOO_ERROR = 0x07;
    /**
     * 人脸强制开锁
     */
    public static final int WARN_FORCE_OPEN_FACE = 0x08;
    /**
     * 密码强制开锁
     */
    public static final int WARN_FORCE_OPEN_PASSWORD = 0x09;

}
