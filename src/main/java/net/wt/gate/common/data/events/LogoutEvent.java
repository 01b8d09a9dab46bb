package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

/**
 * 退出登录
 */
public class LogoutEvent extends BaseEvent {
}
