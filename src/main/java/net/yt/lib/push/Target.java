package net.yt.lib.push;

/**
 * 各大推送类别，在推送消息中自定义一个字段，区分推送平台
 * 比如极光推送在后台定义"target":"JPUSH"
 */
public class Target {

    /*个推*/
    public static final String GETUI = "GETUI";
    /*友盟*/
    public static final String UMENG = "UMENG";
    /*小米*/
    public static final String XIAOMI = "XIAOMI";
    /*华为*/
    public static final String HUAWEI = "HUAWEI";
    /*极光推送*/
    public static final String JPUSH = "JPUSH";
}
