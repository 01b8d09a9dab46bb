/*
 * Plain mutable holder for four public string fields: sn, uuid, slaveKey and masterKey. It has no
 * logic.
 */
package net.yt.lib.lock.cypress.core.bean;

public class CodecBean {
    public String sn;
    public String uuid;
    public String slaveKey;
    public String masterKey;
}
