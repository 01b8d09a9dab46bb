package net.selsavex.lib.okhttpplus.listener;

import okhttp3.Callback;

/**
 * Listener of OkhttpPlus.download: gets the call's result as a Callback and the progress of the
 * response body as it is read.
 */
public abstract class DownloadListener implements Callback, ProgressListener {
}
