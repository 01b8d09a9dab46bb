package net.yt.lib.lock.cypress.beans;

/**
 * One entry of the lock's log: what was done, by which unlock type and user, and when (lock
 * time: full year, month 1-12, day, hour, minute, second).
 */
public class LogBean {
    public LogOperateType operate;
    public LockType type;
    public int userId;

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    @Override
    public String toString() {
        return "LogBean [ " +
                " operate = " + operate +
                " ,  type = " + (type != null ? type.getDes() : "null") +
                " ,  userId = " + userId +
                " ,  time = " + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second +
                " ] ";
    }
}
