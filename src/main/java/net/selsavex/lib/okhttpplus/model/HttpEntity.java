/*
 * A generic response envelope that pairs a typed data payload with a code, a message, an id and a
 * long value t.
 */
package net.selsavex.lib.okhttpplus.model;

public class HttpEntity<T> {
    public int code;
    public T data;
    public String id;
    public String msg;
    public long t;
}
