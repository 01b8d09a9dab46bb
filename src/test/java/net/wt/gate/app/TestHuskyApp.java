package net.wt.gate.app;

import net.selsavex.lib.txvideo.app.TxVideoManager;
import net.wt.gate.common.app.ActivityStacks;
import net.yt.lib.avcli.AvClient;

/**
 * The Application of the tests: Robolectric creates Test + the manifest's Application in its place.
 * One process starts the app once; the tests start it once per test in one JVM, so what an earlier
 * test's start left in the process-wide clients and activity stack is undone before HuskyApp starts,
 * whether or not that test ended well.
 */
public class TestHuskyApp extends HuskyApp {

    @Override
    public void onCreate() {
        try {
            AvClient.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // the camera SDK's deinit fails when no earlier start set the client up
        }
        try {
            TxVideoManager.I().uninit();
        } catch (NullPointerException neverSetUp) {
            // likewise
        }
        ActivityStacks.getInstance().clearAllActivity();
        super.onCreate();
    }
}
