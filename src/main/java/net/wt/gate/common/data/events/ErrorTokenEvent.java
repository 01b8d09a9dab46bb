package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

/**
 * token异常
 */
public class ErrorTokenEvent extends BaseEvent {
}
