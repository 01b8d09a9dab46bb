package net.yt.lib.lock.cypress;

public final class R {
    private  R() {}
}
