/*
 * Receives one event payload of type T, as passed on by Listen.onEvent.
 */
package net.yt.lib.lock.cypress;

public interface IEventCB<T> {
    /**
     * 事件响应
     */
    void onEvent(T data);

}
