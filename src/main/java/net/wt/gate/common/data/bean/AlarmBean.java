/*
 * Holds one alarm record and turns the JSON text in data into a typed AlarmData. Callers set data
 * and then call dataToAlarmData. dataBean stays null until that call succeeds, and toString prints
 * both the record and the parsed layer.
 */
package net.wt.gate.common.data.bean;

import android.text.TextUtils;

import net.yt.lib.log.L;

import org.json.JSONObject;

public class AlarmBean {
    /**
     * 消息id
     */
    public long id;
    /**
     * 数据
     */
    public String data;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 过期时间
     */
    public int expiredTime;
    /**
     * 服务器时间
     */
    public long serviceTime;
    public long timeDiff;
    /**
     * data转化对象
     */
    public AlarmData dataBean;

    /**
     * Rebuilds dataBean from data on every call. All five keys (id, version, time, event and data)
     * are required.
     */
    public void dataToAlarmData() {
        // Cleared first so that an empty or unparsable data never leaves an earlier result in
        // place.
        dataBean = null;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            AlarmData alarmData = new AlarmData();
            JSONObject jsonObject = new JSONObject(data);
            alarmData.id = jsonObject.getString("id");
            alarmData.version = jsonObject.getInt("version");
            alarmData.time = jsonObject.getLong("time");
            alarmData.event = jsonObject.getString("event");
            alarmData.data = jsonObject.getString("data");
            // Set only after every key has been read. For example, if "event" is missing, the
            // exception skips this line and dataBean stays null even though id, version and time
            // were already parsed.
            dataBean = alarmData;
        } catch (Exception e) {
            e.printStackTrace();
            L.ee("AlarmBean", "解析AlarmBean.AlarmData报错 " + e);
        }
    }

    public static class AlarmData {
        /**
         * 消息id
         */
        public String id;
        /**
         * 消息版本
         */
        public int version;
        /**
         * 消息时间
         */
        public long time;
        /**
         * 消息事件类型
         */
        public String event;
        /**
         * 消息数据
         */
        public String data;

        @Override
        public String toString() {
            return "AlarmData id[" + id + "] version[" + version + "] time[" + time + "] event[" + event +
                    "] data[" + data + "]";
        }
    }

    @Override
    public String toString() {
        return "AlarmBean id[" + id + "] createTime[" + createTime + "] expiredTime[" + expiredTime +
                "] serviceTime[" + serviceTime + "] data[" + data + "] dataBean[" + (dataBean != null ? dataBean.toString() :
                "null") + "] timeDiff[" + timeDiff + "]";
    }
}
