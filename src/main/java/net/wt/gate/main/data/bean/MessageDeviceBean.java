package net.wt.gate.main.data.bean;

/**
 * Display model for one device message. hasRead stays false until it is set.
 */
public class MessageDeviceBean {

    public String deviceName;
    public String deviceNick;
    public String icon;
    public long homeId;
    public String homeName;
    public String title;
    public String content;
    public long createTime;
    public boolean hasRead;

    /**
     * Single-line log text. A null field prints as "null" rather than throwing.
     */
    @Override
    public String toString() {
        return "MessageDeviceBean: deviceName[" + deviceName +
                "] deviceNick[" + deviceNick +
                "] icon[" + icon +
                "] homeId[" + homeId +
                "] homeName[" + homeName +
                "] titile["+title+
                "] content[" + content +
                "] createTime[" + createTime +
                "] hasRead[" + hasRead + "]";
    }
}
