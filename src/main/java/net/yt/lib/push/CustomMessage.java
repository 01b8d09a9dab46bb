/*
 * Holds one custom-channel push message in four public, mutable String fields, all null until set.
 * toString prints every field quoted, so an unset one appears as 'null'.
 */
package net.yt.lib.push;

/**
 * <p/>
 * 自定义消息<br>
 * <p/>
 * 消息通道的自定义消息
 */

public class CustomMessage {

    /** 消息ID */
    public String messageId;
    /** 消息标题 */
    public String title;
    /** 消息内容 */
    public String message;
    /** 消息附加字段 */
    public String extra;


    @Override
    public String toString() {
        return "CustomMessage{" +
                ", messageID='" + messageId + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
