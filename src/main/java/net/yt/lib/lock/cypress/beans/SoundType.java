/*
 * Integer sound codes, one constant per prompt; the trailing number in most comments repeats the
 * value.
 */
package net.yt.lib.lock.cypress.beans;

/**
 * The values are unique but neither contiguous nor ordered: 19, 18 and 22 come after 27, 65 comes
 * before 43 to 47, and there are gaps such as 6 to 8 and 48 to 64. A new code must therefore be
 * checked against every existing one rather than taken as the next number.
 */
public class SoundType {
    //请按指纹
    public static final int SOUND_PLEASE_INPUT_FINGER = 0;
    //请再次按指纹1
    public static final int SOUND_INPUT_FINGER_AGAIN = 1;
    //输入成功2
    public static final int SOUND_INPUT_SUCCESS = 2;
    //输入失败3
    public static final int SOUND_INPUT_FAIL = 3;
    //欢迎回家4
    public static final int SOUND_WELCOME_HOME = 4;
    //验证失败（用于S01）5
    public static final int SOUND_VERITY_FAIL_S01= 5;
    //按键音（用于S01）9
    public static final int SOUND_KEY_PRESS_VOICE  = 9;
    //报警（用于S01）10
    public static final int SOUND_WARN_ALARM_S01  = 10;
    //恢复原声20
    public static final int SOUND_RESET  = 20;
    //操作成功24
    public static final int SOUND_OPRATE_SUCCESS = 24;
    //操作失败25
    public static final int SOUND_OPRATE_FAIL = 25;
    //错误太多，报警26
    public static final int SOUND_WARN_ALARM = 26;
    //门铃27
    public static final int SOUND_DOORBELL  = 27;
    //验证失败19
    public static final int SOUND_VERITY_FAIL  = 19;
    //请验证管理员密码18
    public static final int SOUND_PLEASE_VERITY_MANAGER_PASSWORD  = 18;
    //请刷卡、请按手机或者刷卡卡、请放卡
    public static final int SOUND_PLEASE_TOUCH_NFC  = 22;

    //空间已满
    public static final int SOUND_STORY_FULL  = 65;

    //看着前方获取人脸
    public static final int SOUND_LOOK_FORWARD  = 43;
    //抬头
    public static final int SOUND_LOOK_UP  = 44;
    //低头
    public static final int SOUND_LOOK_DOWN  = 45;
    //左转头
    public static final int SOUND_LOOK_LEFT  = 46;
    //右转头
    public static final int SOUND_LOOK_RIGHT  = 47;
}
