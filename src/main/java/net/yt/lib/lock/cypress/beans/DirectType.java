/*
 * Integer codes for the door opening direction: 0 is right, 1 is left.
 */
package net.yt.lib.lock.cypress.beans;

public class DirectType {
    //右开门
    public static final int DOOR_DIRECT_RIGHT = 0;
    //左开门
    public static final int DOOR_DIRECT_LEFT = 1;
}
