/*
 * Marker event type with no fields of its own, built on the shared BaseEvent.
 */
package net.wt.gate.blelock.data.event;

import net.wt.gate.common.libs.eventbus.BaseEvent;

public class InitDeviceSecretSucessEvent extends BaseEvent {
}
