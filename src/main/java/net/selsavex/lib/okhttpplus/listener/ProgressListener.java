/*
 * Receives raw Progress updates; UploadListener implements it and relays them to the main thread.
 */
package net.selsavex.lib.okhttpplus.listener;

import net.selsavex.lib.okhttpplus.model.Progress;

public interface ProgressListener{
    void onProgress(Progress progress);
}
