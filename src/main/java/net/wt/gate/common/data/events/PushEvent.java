/*
 * Wraps a push-library CustomMessage as an event-bus message so it can be posted to subscribers.
 */
package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;
import net.yt.lib.push.CustomMessage;

public class PushEvent extends BaseEvent {
    public CustomMessage msg;

    public PushEvent(CustomMessage msg) {
        this.msg = msg;
    }
}
