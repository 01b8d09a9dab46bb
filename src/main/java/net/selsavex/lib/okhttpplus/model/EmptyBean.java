/*
 * A public class with no fields and only an empty constructor, available as a payload type that
 * carries nothing.
 */
package net.selsavex.lib.okhttpplus.model;

public class EmptyBean {

    public EmptyBean() {
    }
}
