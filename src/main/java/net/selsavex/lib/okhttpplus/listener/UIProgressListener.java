/*
 * Main-thread callbacks for start, each progress update and finish, which UIHandler calls.
 */
package net.selsavex.lib.okhttpplus.listener;

import net.selsavex.lib.okhttpplus.model.Progress;

public interface UIProgressListener {
    void onUIStart();

    void onUIProgress(Progress progress);

    void onUIFinish();
}
