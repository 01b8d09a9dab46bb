package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

/**
 * 注销
 */
public class UnregisterEvent extends BaseEvent {
}
