package net.wt.gate.androidlock.bean;

/**
 * One delivery of a left message (door/log/remindList): when the door played it and what it
 * reports.
 */
public class SpecifiedIdLeaveMessageLogBean {
    private String createTime;
    private String content;

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
