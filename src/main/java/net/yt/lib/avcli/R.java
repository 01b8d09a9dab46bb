package net.yt.lib.avcli;

public final class R {

    /**
     * Private constructor
     */
     private R() {
    }
}
