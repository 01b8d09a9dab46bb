/*
 * A single key-value entry. build records the value's length, and toBytes encodes the entry as one
 * key byte, a two-byte big-endian length and the value bytes.
 */
package net.yt.lib.lock.cypress.core.bean;

import net.yt.lib.lock.cypress.utils.HexUtil;

public class L2CMDKv {

    public int key;
    public int len;
    public byte[] value;

    /**
     * Sets len from value.length, which keeps toBytes consistent with the array. A null value
     * throws.
     */
    public static L2CMDKv build(int key, byte[] value) {
        L2CMDKv kv = new L2CMDKv();
        kv.key = key;
        kv.len = value.length;
        kv.value = value;
        return kv;
    }

    /**
     * For key 31 with a 2-byte value v0 v1, the output is 1F 00 02 v0 v1. Only the low byte of key
     * is kept. The copy uses len, so len must not exceed value.length.
     */
    public byte[] toBytes() {
        byte b0 = (byte) (key & 0xff);
        byte b1 = (byte) ((len >> 8) & 0xff);
        byte b2 = (byte) (len & 0xff);

        byte[] data = new byte[len + 3];
        data[0] = b0;
        data[1] = b1;
        data[2] = b2;
        System.arraycopy(value, 0, data, 3, len);
        return data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ key : ");
        sb.append(this.key);
        sb.append(" len : ");
        sb.append(this.len);
        sb.append(" value : ");
        sb.append(HexUtil.formatHexString(this.value, true));
        sb.append(" }");
        return sb.toString();
    }

}
