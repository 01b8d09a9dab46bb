/*
 * Four connection states: start, fail, success and discontinued.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

enum class ConnectStatus{
    CONNECT_START,
    CONNECT_FAIL,
    CONNECT_SUCCESS,
    CONNECT_DISCONTINUE
}
