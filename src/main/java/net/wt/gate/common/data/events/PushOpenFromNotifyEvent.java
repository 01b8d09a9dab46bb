/*
 * Wraps a push-library NotificationMessage as an event-bus message; the only constructor sets it,
 * and the field stays publicly writable.
 */
package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;
import net.yt.lib.push.NotificationMessage;

public class PushOpenFromNotifyEvent extends BaseEvent {
    public NotificationMessage msg;

    public PushOpenFromNotifyEvent(NotificationMessage msg) {
        this.msg = msg;
    }
}
