/*
 * Connection phases passed to AvClientCB.onState: punched or relayed, each either online or
 * offline.
 */
package net.yt.lib.avcli;

public enum STATE_CONNECT {
    NONE,
    PUNCHING_OFFLINE,
    PUNCH_ONLINE,
    RELAYING_OFFLINE,
    RELAY_ONLINE
}
