package net.wt.gate.androidlock.bean;

/**
 * One entry of the door's open-door log (door/log/pageList): what opened it, when
 * ("yyyy-MM-dd HH:mm:ss") and how (logType: 1 password, 2 fingerprint, 3 IC card, 5 face,
 * 8 remote, others the lock).
 */
public class ADDeviceOpenDoorLogBean {
    private String content;
    private String createTime;
    private int logType;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLogType() {
        return logType;
    }
}
