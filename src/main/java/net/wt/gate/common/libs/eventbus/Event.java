/*
 * Plain message holder pairing an integer code with an optional payload object; both stay mutable
 * through setters after construction.
 */
package net.wt.gate.common.libs.eventbus;

public class Event {
    private int mMsg;
    private Object mContent;

    public Event() {
        // A no-argument event gets code -1, and its content stays null.
        this.mMsg = -1;
    }

    public Event(int msg) {
        this.mMsg = msg;
    }

    public Event(int msg, Object content) {
        this.mMsg = msg;
        this.mContent = content;
    }

    public int getMsg() {
        return mMsg;
    }

    public void setMsg(int msg) {
        this.mMsg = msg;
    }

    public Object getContent() {
        return mContent;
    }

    public void setContent(Object content) {
        this.mContent = content;
    }

}
