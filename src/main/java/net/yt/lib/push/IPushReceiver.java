package net.yt.lib.push;

import android.app.Activity;

/**
 * 推送回调接口<br/>
 * <p/>
 * 服务端推送消息后，SDK会下载消息内容并使用接口回调<br>
 * 建议推送消息中自定义一个字段，和类{@link Target}中定义的值</br>
 * 要匹配，便于确认这个消息是哪个公司的推送平台发送的
 */

public interface IPushReceiver {

    /**
     * 通知-消息到达回调<br>
     * <p/>
     * 通知到达后会触发该接口回调。如果此时通知栏设置可显示，则会同时将通知内容显示在通知栏上
     *
     * @param message {@link NotificationMessage}
     */
    void onNotifyMessageArrived(NotificationMessage message);

    /**
     * 通知-通知打开回调<br>
     * <p/>
     * 用户点击通知打开后会触发该接口回调。通过接口参数{@link NotificationMessage}可以得到通知的详细信息。
     *
     * @param message {@link NotificationMessage}
     */
    void onNotifyMessageOpened(NotificationMessage message);

    /**
     * 通知-通知打开回调<br>
     * <p/>
     * 用户点击通知打开后会触发该接口回调。通过接口参数{@link NotificationMessage}可以得到通知的详细信息。
     *
     * @param message {@link NotificationMessage}
     * @param activity 创建该消息的 Activity
     */
    void onNotifyMessageOpenedFromActivity(Activity activity,  NotificationMessage message);

    /**
     * 自定义消息-收到自定义信息通道的回调<br>
     * <p/>
     * 自定义消息不能得到通知的title和内容，需要在接口参数中通过{@link CustomMessage}获"消息"</br>
     * 内容和自定义的key-value对，通过{@link CustomMessage}参数透传，并且此时不会有通知栏上显示</br>
     * 消息的通道。需要用户自定义或者使用默认的声音和震动提醒，也可以不提醒，直接更新UI数据
     *
     * @param message {@link CustomMessage}
     */
    void onMessage(CustomMessage message);

    /**
     * 连接结果<br>
     * 连接后推送消息立即有效，未连接时则下次联网时生效
     * @param connected 成功或者失败
     */
    void onConnected(boolean connected);
}
