/*
 * Lists every outcome a lock operation can report, each constant pairing a numeric code with a
 * Chinese description that the getters return unchanged. The codes are grouped by range: 1000s are
 * general and OTA results, 2000s are device-side errors, 3000s cover checks on posted commands and
 * 3100s cover WiFi. Both fields are set once by the constructor.
 */
package net.yt.lib.lock.cypress;

public enum ErrorCode {
    SUCCESS(1000, "操作成功"),
    FAIL(1001, "操作失败"),
    ERROR_TIMEOUT(1002, "操作超时"),
    ERROR_CANCEL(1003, "用户取消"),
    ERROR_PARAMETER(1004, "参数错误"),
    ERROR_DUPLICATE(1005, "请勿重复操作"),
    ERROR_NO_ACTION(1006, "找不到命令"),
    ERROR_UNPACK_EXCEPTION(1007, "返回数据解析异常"),
    ERROR_RETURN_DATA(1008, "返回数据错误"),
    ERROR_OTA_NOW(1009, "固件正在升级"),
    ERROR_OTA_VERSION(1010, "OTA版本不正确"),
    ERROR_OTA_FILE_LENGTH(1011, "OTA长度不对"),
    ERROR_OTA_DATA(1012, "OTA数据错误"),
    ERROR_OTA_CRASH(1013, "OTA冲突"),
    ERROR_OTA_SIGN(1014, "OTA签名错误"),
    ERROR_OTA_HAVE_DOWNLOAD(1015,"OTA文件已下载"),


    /**
     * Codes from 2001 are conditions raised by the device, mostly while adding passwords, cards,
     * fingerprints or faces. Descriptions are not unique (2002 and 2017 share one text), so tell
     * results apart by constant or code.
     */
    ERROR_DEVICE_POWER_LOW(2001, "锁端电量低"),
    ERROR_DEVICE_FACE_BUSY(2002, "人脸模块忙碌"),
    ERROR_DEVICE_ADD_PASSWORD_SAME(2003, "密码相似"),
    ERROR_DEVICE_ADD_PASSWORD_EXIST(2004, "密码已存在"),
    ERROR_DEVICE_ADD_PASSWORD_START_TIME(2005, "密码起始时间错误"),
    ERROR_DEVICE_ADD_ROOM_FULL(2006, "本地空间已满"),
    ERROR_DEVICE_ADD_RESET(2007, "设备已解绑，待重置"),
    ERROR_DEVICE_ADD_NFC_SAME(2008, "门卡相似"),
    ERROR_DEVICE_ADD_NFC_EXIST(2009, "门卡已存在"),
    ERROR_DEVICE_ADD_NFC_START_TIME(2010, "门卡起始时间错误"),
    ERROR_DEVICE_ADD_FINGER_AGAIN(2011, "再按一次"),
    ERROR_DEVICE_ADD_FINGER_AGAIN_IN_OTHER_ANGLE(2012, "换一个角度再按一次"),
    ERROR_DEVICE_ADD_FINGER_FULL(2013, "指纹空间满"),
    ERROR_DEVICE_ADD_FACE_FULL(2014, "人脸存储满"),
    ERROR_DEVICE_ADD_FACE_SAVE(2015, "人脸存储失败"),
    ERROR_DEVICE_ADD_FACE_POWER_LOW(2016, "人脸录制锁端电量低"),
    ERROR_DEVICE_ADD_FACE_BUSY(2017, "人脸模块忙碌"),
    ERROR_DEVICE_ADD_PASSWORD_FULL(2018, "密码空间已满"),

    /**
     * 3001 to 3007 report failed time, token, UUID, signature and authority checks.
     */
    ERROR_DEVICE_POST_SYSTEM_TIME(3001, "系统时间错误"),
    ERROR_DEVICE_POST_TIME_STAMP(3002, "时间戳错误"),
    ERROR_DEVICE_POST_TOKEN(3003, "token错误"),
    ERROR_DEVICE_POST_NO_UUID(3004, "设备无UUID"),
    ERROR_DEVICE_POST_DESCRYPT_SIGN(3005, "解密过程签名错误"),
    ERROR_DEVICE_POST_DESCRYPT_TIEM(3006, "解密过程中时间错误"),
    ERROR_DEVICE_POST_DESCRYPT_AUTHORITY(3007, "解密过程中权限错误"),

    /**
     * 3101 to 3104 report WiFi module results.
     */
    ERROR_DEVICE_WIFI_DATA_CHECK_FAIL(3101, "数据校验失败"),
    ERROR_DEVICE_WIFI_DEVICE_BUSY(3102, "模块正忙，稍后再试"),
    ERROR_DEVICE_WIFI_SETTING_TIMEOUT(3103, "连接WiFi路由超时"),
    ERROR_BATTERY_LOW_CANNOT_BE_ENABLED(3104, "电池电量低，不允许开启wifi保活");

    /**
     * Codes are unique across all constants, so a code identifies exactly one constant.
     */
    private int code;
    private String description;

    public int getCode() {
        return code;
    }
    public String getDescription() {
        return description;
    }

    ErrorCode(int code, String description){
        this.code = code;
        this.description = description;
    }

}
