/*
 * Starts the media SDKs in the same order as main's AppLife, then checks that a second start is
 * refused. Also checks that uninit stops the XP2P session a running TxVideoManager opened. Each
 * test undoes its starts so that the other can start the SDKs again.
 */
package net.selsavex.lib.txvideo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.TextureView;

import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.NetApi;
import com.sinaapp.bashell.VoAACEncoder;
import com.tencent.xnet.XP2P;

import net.wt.gate.main.ui.Screens;
import net.yt.lib.avcli.AvClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The media SDKs start as main's AppLife.init starts them after consent, in its order; each
 * refuses a second start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SdkStartTest {

    @Test
    public void mediaSdksStartInTheAppLifeOrderAndRefuseASecondStart() {
        Application app = RuntimeEnvironment.getApplication();

        AvClient.I().init(app);
        JNIInterface.initMoreDecode(1);
        VoAACEncoder voAACEncoder = new VoAACEncoder();
        voAACEncoder.Init(8000, 32000, (short) 1, (short) 1);
        NetApi.init(app);
        TxVideoManager.I().init(app, true);

        // With nothing saved, the device host is the default server set.
        assertEquals("chniot.vendor.example", NetApi.getNetApi().getIotHost());
        // A repeated start fails differently per SDK: TxVideoManager throws
        // IllegalArgumentException, while AvClient throws IllegalStateException.
        try {
            TxVideoManager.I().init(app, true);
            fail("second TxVideoManager init accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            AvClient.I().init(app);
            fail("second AvClient init accepted");
        } catch (IllegalStateException expected) {
        }

        // Undone here so that the other test's init is not refused as a second start.
        TxVideoManager.I().uninit();
        AvClient.I().uninit();
    }

    @Test
    public void uninitEndsTheRunningSession() {
        Application app = RuntimeEnvironment.getApplication();
        TxVideoManager.I().init(app, true);
        // Sessions from earlier tests may remain in the list, so the new session is the one at
        // index before.
        int before = XP2P.sessions().size();
        TxVideoManager.I().start(new TextureView(app), "P", "D", "XP2P/P/D", 8000, 0, 1, false, false, null);
        // The channel opens asynchronously, so the test waits for the session count to grow.
        Screens.waitFor("the channel", () -> XP2P.sessions().size() > before);

        TxVideoManager.I().uninit();
        assertTrue(XP2P.sessions().get(before).stopped);
    }
}
