package net.yt.lib.avcli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import device.standin.SmartDoorNetwork;

import net.wt.gate.main.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The smart door's P2P client over camera.sdk: a door reached by id and password streams its
 * picture through the decoder to the drawer (rotated as asked) and the callback; talk reaches the
 * door; stopping the live view closes the door's sessions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AvClientTest {

    @Test
    public void livePictureReachesTheDrawerAndTalkReachesTheDoor() throws Exception {
        AvClient.I().init(RuntimeEnvironment.getApplication());
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout root = new FrameLayout(activity);
            activity.setContentView(root);
            AtomicReference<String> picture = new AtomicReference<>();

            AvClient.I().connect("1A2B3C4D", "door-pass", "127.0.0.1", "camera", true, 90);
            AvClient.I().startLive("1A2B3C4D", root, new AvClientCB() {
                @Override
                public void onState(boolean online, STATE_CONNECT connect, STATE_LOGIN login) {
                }

                @Override
                public void onYUVData(byte[] data, int width, int height) {
                    picture.set(width + "x" + height);
                }

                @Override
                public void onAudioData(byte[] data, int length, int sampleRate, int channels) {
                }
            });
            Screens.waitFor("the door's picture", () -> picture.get() != null);
            assertEquals(SmartDoorNetwork.WIDTH + "x" + SmartDoorNetwork.HEIGHT, picture.get());
            View drawer = root.getChildAt(0);
            assertTrue(drawer instanceof OpenGLDrawer);
            Object render = field(drawer, "mRender");
            Screens.waitFor("the rotated picture in the renderer", () -> (int) field(render, "m_nWidth") > 0);
            assertEquals(SmartDoorNetwork.HEIGHT, (int) field(render, "m_nWidth"));
            assertEquals(SmartDoorNetwork.WIDTH, (int) field(render, "m_nHeight"));

            AvClient.I().startSpeak();
            SmartDoorNetwork.Door door = SmartDoorNetwork.door("1A2B3C4D");
            Screens.waitFor("talk at the door", () -> door.talkBytes > 0);
            AvClient.I().stopLive();
            Screens.waitFor("the door's sessions closed", () -> door.openSessions == 0);
        } finally {
            AvClient.I().uninit();
        }
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
