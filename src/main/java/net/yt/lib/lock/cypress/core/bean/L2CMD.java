/*
 * Application-layer command: a command code, a version, a direction and a list of key-value
 * entries. The event classes use findKVByKey and hasKVByKey to test whether a received command
 * carries the key they handle. buildHead packs the command and version/direction into two bytes.
 */
package net.yt.lib.lock.cypress.core.bean;

import java.util.ArrayList;

public class L2CMD {

    public int command;
    public int version;
    public int direction; // 0 : app -> 设备

    public ArrayList<L2CMDKv> kvs;

    /**
     * 根据key查找kv
     */
    public L2CMDKv findKVByKey(int key) {
        if (kvs == null) {
            return null;
        }
        for (L2CMDKv item : kvs) {
            if (item.key == key) {
                return item;
            }
        }
        return null;
    }

    /**
     * 是否有这个key
     */
    public boolean hasKVByKey(int key) {
        L2CMDKv kv = findKVByKey(key);
        return kv != null;
    }

    /**
     * With command 0x23, version 4 and direction 0, this gives 23 40. Only the low byte of command
     * and the low nibble of version and direction are kept.
     */
    public byte[] buildHead() {
        byte[] head = new byte[2];
        head[0] = (byte) (this.command & 0xff);
        head[1] = (byte) (((this.version & 0x0f) << 4) + (this.direction & 0x0f));
        return head;
    }

    @Override
    public String toString() {
        // Each entry is followed by " , ", so a non-empty list ends with a trailing separator.
        String kvstr = "";
        if (this.kvs != null) {
            for (L2CMDKv kv : kvs) {
                kvstr += kv.toString();
                kvstr += " , ";
            }
        }
        return "{ " + "command : " + this.command +
                " version : " + this.version +
                " direction : " + this.direction +
                " kvs : [ " + kvstr + " ]  " +
                "}";
    }
}
