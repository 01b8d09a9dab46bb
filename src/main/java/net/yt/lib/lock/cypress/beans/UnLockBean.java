/*
 * Pairs an id with a LockType. toString reads type.getDes(), so printing needs type to be
 * non-null.
 */
package net.yt.lib.lock.cypress.beans;

public class UnLockBean {
    public int id;

    public LockType type;


    @Override
    public String toString() {
        return "UnLockBean [ " +
                " id = " + id +
                " ,  type = " + type.getDes() +
                " ,  ] ";
    }

}
