/*
 * Integer codes for the stages of a Wi-Fi firmware update: awaiting confirmation, awaiting push,
 * pushed, updating, then success, failure or cancel.
 */
package net.wt.gate.blelock.ui.activity.detail.ota;

public class WiFiUpdateState {
    public static int WAIT_CONFIRM = 0;// 待用户确认
    public static int WAIT_PUSH = 1;// 待下推升级命令
    public static int PUSHED = 2;// 已下推升级命令
    public static int UPDATING = 3;// 正在升级
    public static int SUCESS = 4;// 升级成功
    public static int FAIL = 5;// 升级失败
    public static int CANCEL = 6;// 升级取消
}
