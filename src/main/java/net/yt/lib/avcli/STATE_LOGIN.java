/*
 * Login result passed to AvClientCB.onState alongside the connection phase.
 */
package net.yt.lib.avcli;

public enum STATE_LOGIN {
    NONE,
    SUCESS,
    FAIL,
    ERROR
}
