/*
 * Event-bus message holding one flag, set by the constructor but publicly writable afterwards.
 */
package net.wt.gate.common.data.events;

import net.wt.gate.common.libs.eventbus.BaseEvent;

/**
 * 是否进入主页面
 */
public class EnterMainPageEvent extends BaseEvent {
    public boolean isIn;

    public EnterMainPageEvent(boolean isIn) {
        this.isIn = isIn;
    }
}
