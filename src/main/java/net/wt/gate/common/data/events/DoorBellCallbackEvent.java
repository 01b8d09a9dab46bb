/*
 * Event-bus message whose only payload is the public string field record.
 */
package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

/**
 * 门铃呼叫回调
 */
public class DoorBellCallbackEvent extends BaseEvent {
    public String record;
}
