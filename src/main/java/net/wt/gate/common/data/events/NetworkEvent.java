/*
 * Event-bus message carrying an action string, supplied through its only constructor.
 */
package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

public class NetworkEvent extends BaseEvent {
    public String action;

    public NetworkEvent(String action) {
        this.action = action;
    }
}
