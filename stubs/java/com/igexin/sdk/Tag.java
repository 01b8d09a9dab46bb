// Stand-in for the Getui push SDK (com.igexin.sdk), which no package registry serves. No push
// server is reached and no message is ever delivered.
package com.igexin.sdk;

/** A push tag, by name. */
public class Tag {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
