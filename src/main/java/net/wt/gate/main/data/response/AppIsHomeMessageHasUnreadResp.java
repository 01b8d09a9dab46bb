package net.wt.gate.main.data.response;

public class AppIsHomeMessageHasUnreadResp {

    /**
     * Defaults to false, so a missing value reads as no unread messages.
     */
    public boolean unread;

}
