/*
 * Base for bus events, carrying a text tag that starts empty.
 */
package net.wt.gate.common.libs.eventbus;

public abstract class BaseEvent {
    private String mTag = "";

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getTag() {
        return mTag;
    }
}
