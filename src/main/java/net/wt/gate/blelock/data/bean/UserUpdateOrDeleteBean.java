/*
 * Holds a user's id and name together with an unlock type and unlock id.
 */
package net.wt.gate.blelock.data.bean;

public class UserUpdateOrDeleteBean {
    public long userId;
    public String name;
    public int type;
    public int id;

    @Override
    public String toString() {
        // The printed label reads UserDeleteBean.
        return "UserDeleteBean"
                + " userId = " + userId
                + " name = " + name
                + " type = " + type
                + " id = " + id;
    }
}
