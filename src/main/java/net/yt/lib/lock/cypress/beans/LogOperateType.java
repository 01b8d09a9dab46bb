package net.yt.lib.lock.cypress.beans;

/**
 * What a lock log entry records (key 135 of an entry: 0 open, 2 add, 3 delete).
 */
public enum LogOperateType {
    OPEN,
    ADD,
    DEL
}
