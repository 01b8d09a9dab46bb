/*
 * Groups two event-bus messages: Requset carries an AlarmBean, and Response carries a long id that
 * only its constructor sets.
 */
package net.wt.gate.common.data.events;

import net.wt.gate.common.data.bean.AlarmBean;
import net.wt.gate.common.libs.eventbus.BaseEvent;

public class AlarmEvent {

    /**
     * 告警
     */
    public static class Requset extends BaseEvent {
        public AlarmBean alarmBean;
    }

    public static class Response extends BaseEvent {
        public long id;

        public Response(long id) {
            this.id = id;
        }
    }
}
