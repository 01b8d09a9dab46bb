/*
 * Event-bus message carrying one agree flag, which defaults to false.
 */
package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

public class UserAgreeEvent extends BaseEvent {
    public boolean agree;
}
