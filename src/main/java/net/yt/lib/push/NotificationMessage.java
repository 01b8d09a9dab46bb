/*
 * Holds one notification-bar push message in four public String fields. The fields start as null
 * and anyone may overwrite them. toString quotes each value, for example msgId='null' when unset.
 */
package net.yt.lib.push;

/**
 * 服务器推送的通知信息
 * 通知栏信息<br>
 */
public class NotificationMessage {

    /**
     * 消息ID,每一次推送都会有一个唯一的ID
     */
    public String msgId;
    /**
     * 消息标题
     */
    public String title;

    /**
     * 消息内容
     */
    public String content;

    /**
     * 消息附加字段
     */
    public String extra;


    @Override
    public String toString() {
        return "NotificationMessage{" +
                ", msgId='" + msgId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
