package net.selsavex.lib.okhttpplus;

public final class R {
    private R(){};
}
