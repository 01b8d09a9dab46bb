/*
 * Response carrying one user's id, name and type.
 */
package net.wt.gate.blelock.data.response;

public class BlelockAddOrUpdateUser2Resp {
    public long user_id;
    public String user_name;
    public int user_type;
}
