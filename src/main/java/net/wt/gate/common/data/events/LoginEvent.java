package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

/**
 * 登录成功
 */
public class LoginEvent extends BaseEvent {
}
