/*
 * A generic result holder with code, msg, typed data, id and t, whose toString prints every field
 * for logging or debugging.
 */
package net.selsavex.lib.okhttpplus.model;

public class ResultData<T> {
    public int code;
    public String msg;
    public T data;
    public String id;
    public long t;

    @Override
    public String toString() {
        // msg and id are wrapped in single quotes but data is not, so a null msg prints as 'null'
        // while a null data prints as null.
        return "ResultData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", id='" + id + '\'' +
                ", t=" + t +
                '}';
    }
}
