/*
 * Base OkHttp callback adding start and end hooks, empty by default.
 */
package net.selsavex.lib.okhttpplus.callback;

import okhttp3.Callback;

public abstract class BaseCallback implements Callback {

    public void onStart() {
    }

    public void onEnd() {
    }
}
