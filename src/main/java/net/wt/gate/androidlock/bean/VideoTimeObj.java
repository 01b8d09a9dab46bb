/*
 * Pairs two strings, requestTime and showTime, that are set together by the constructor or one at
 * a time by the setters; nothing converts or checks one against the other.
 */
package net.wt.gate.androidlock.bean;

public class VideoTimeObj {
    /**
     * Package-private, so code in this package can read or change the fields without the
     * accessors.
     */
    String requestTime;
    String showTime;

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public VideoTimeObj(String requestTime, String showTime) {
        this.requestTime = requestTime;
        this.showTime = showTime;
    }
}
