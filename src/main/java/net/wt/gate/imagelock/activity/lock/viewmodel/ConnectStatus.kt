/*
 * Names four connection phases: start, fail, success and discontinue.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

enum class ConnectStatus {
    CONNECT_START,
    CONNECT_FAIL,
    CONNECT_SUCCESS,
    CONNECT_DISCONTINUE
}
