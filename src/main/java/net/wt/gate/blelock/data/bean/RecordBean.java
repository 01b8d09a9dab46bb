/*
 * Holds one lock record as either an operation or an alarm, chosen by type.
 */
package net.wt.gate.blelock.data.bean;

public class RecordBean {
    public int type;//0=操作，1=告警

    public static class OperationBean {
        public long time;
        public int type;
        public String content;
    }

    public static class AlarmBean {
        public long time;
        public String content;
        public String url;
    }

    public OperationBean opration;
    public AlarmBean alarm;

    /**
     * Compares only the branch that type selects: operations match on time and operation type,
     * alarms on time alone, so content and url are ignored. Any type other than 0 takes the alarm
     * branch, and the argument and its matching nested object must be non-null. Two operations at
     * time 1000 with type 2 but different content count as the same.
     */
    public boolean isSameWith(RecordBean recordBean) {
        if (type != recordBean.type) {
            return false;
        }
        if (type == 0) {
            if (opration.time == recordBean.opration.time
                    && opration.type == recordBean.opration.type
                    ) {
                return true;
            } else {
                return false;
            }
        } else {
            if (alarm.time == recordBean.alarm.time
                    ) {
                return true;
            } else {
                return false;
            }
        }

    }
}
