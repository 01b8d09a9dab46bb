/*
 * Holds the same envelope fields as HttpEntity, but with data kept as a raw String rather than a
 * typed value.
 */
package net.selsavex.lib.okhttpplus.model;

public class HttpEntityStringData {
    public int code;
    public String data;
    public String id;
    public String msg;
    public long t;
}
