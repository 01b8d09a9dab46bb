package net.wt.gate.main.data.bean;

public class MessageHomeBean {

    public String icon;
    public String title;
    public String content;
    public long createTime;

    /**
     * Log text with every field. A null field prints as "null".
     */
    @Override
    public String toString() {
        return "MessageHomeBean: icon[" + icon + "] title[" + title + "] content[" + content + "] createTime["+createTime+"]";
    }
}
