/*
 * Stand-in for the cat-eye camera at the far end of the IVIEWSAVAPIs P2P session (a device, with
 * its P2P network): a Robolectric shadow of the project's native class com.renvovio.api.IVIEWSAVAPIs,
 * registered in src/test/resources/robolectric.properties. A session started with a P2P uid and
 * token connects and says so through the callback the project's AvClient registers; command 20
 * makes the camera send JPEG pictures it draws itself (one every 100 ms, in the 40-byte-header
 * frames the AvClient reads), command 5 is talk (G.711) it counts, 100 opens the lock (answer 101),
 * 110 asks the camera firmware versions (answer 111), 112 updates the camera to the newest one
 * (progress in answers 113, 100 when done), and stop ends the session.
 */
package device.standin;

import com.renvovio.api.IVIEWSAVAPIs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@Implements(IVIEWSAVAPIs.class)
public class CatEyeCamera {

    /** Size of the pictures the camera sends. */
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    /** The camera's own firmware version, and the newest one it reports. */
    public static volatile String version = "V1.0.0";
    public static volatile String newVersion = "V1.0.0";

    /** One P2P session with the camera. */
    public static final class Session {
        public final String uid;
        public final String token;
        public volatile int pictures;
        public volatile int talkBytes;
        public volatile boolean stopped;
        public final List<Integer> commands = new ArrayList<>();
        final IVIEWSAVAPIs.AVAPISCallback callback;
        final int index;
        volatile Thread stream;

        Session(int index, String uid, String token, IVIEWSAVAPIs.AVAPISCallback callback) {
            this.index = index;
            this.uid = uid;
            this.token = token;
            this.callback = callback;
        }
    }

    private static final List<Session> sessions = new ArrayList<>();

    /** The sessions opened so far, oldest first. */
    public static synchronized List<Session> sessions() {
        return new ArrayList<>(sessions);
    }

    @Resetter
    public static synchronized void reset() {
        for (Session s : sessions) s.stopped = true;
        sessions.clear();
        version = "V1.0.0";
        newVersion = "V1.0.0";
    }

    @Implementation
    protected static int init(String iotHost) {
        return 0;
    }

    @Implementation
    protected static synchronized int start(String uid, String token, IVIEWSAVAPIs.AVAPISCallback callback) {
        if (uid == null || uid.isEmpty() || token == null || token.isEmpty() || callback == null) return -1;
        Session s = new Session(sessions.size(), uid, token, callback);
        sessions.add(s);
        // The camera answers once the caller holds the session's index: the P2P link (type 3),
        // then the device online (type 1, result 0).
        Thread t = new Thread(() -> {
            pause(100);
            if (s.stopped) return;
            s.callback.callback(3, s.index, 0, null);
            s.callback.callback(1, s.index, 0, null);
        }, "cateye-camera-" + s.index);
        t.setDaemon(true);
        t.start();
        return s.index;
    }

    @Implementation
    protected static synchronized int stop(int avIndex) {
        Session s = find(avIndex);
        if (s == null) return -1;
        s.stopped = true;
        return 0;
    }

    @Implementation
    protected static int send(int avIndex, int command, byte[] data, int len) {
        Session s;
        synchronized (CatEyeCamera.class) {
            s = find(avIndex);
            if (s == null || s.stopped) return -1;
            s.commands.add(command);
        }
        switch (command) {
            case 5: // talk
                s.talkBytes += Math.max(0, len);
                break;
            case 20: // start sending the picture
                if (s.stream == null) {
                    s.stream = new Thread(() -> stream(s), "cateye-camera-stream-" + s.index);
                    s.stream.setDaemon(true);
                    s.stream.start();
                }
                break;
            case 100: // open the lock: it opens
                s.callback.callback(2, 101, 1, new byte[]{1});
                break;
            case 110: { // firmware versions, 32 bytes each
                byte[] answer = new byte[64];
                byte[] v = version.getBytes(StandardCharsets.UTF_8);
                byte[] n = newVersion.getBytes(StandardCharsets.UTF_8);
                System.arraycopy(v, 0, answer, 0, Math.min(32, v.length));
                System.arraycopy(n, 0, answer, 32, Math.min(32, n.length));
                s.callback.callback(2, 111, answer.length, answer);
                break;
            }
            case 112: // firmware update: progress (answer 113), then the camera runs the new version
                new Thread(() -> {
                    for (int progress : new int[]{50, 100}) {
                        pause(100);
                        if (s.stopped) return;
                        if (progress == 100) version = newVersion;
                        s.callback.callback(2, 113, 1, new byte[]{(byte) progress});
                    }
                }, "cateye-camera-update-" + s.index) {{ setDaemon(true); }}.start();
                break;
            default:
                break;
        }
        return len;
    }

    @Implementation
    protected static int getType(int avIndex) {
        return 1;
    }

    private static Session find(int index) {
        return index >= 0 && index < sessions.size() ? sessions.get(index) : null;
    }

    private static void stream(Session s) {
        while (!s.stopped) {
            byte[] jpeg = picture(s.pictures);
            byte[] frame = new byte[40 + jpeg.length];
            frame[3] = (byte) 165; // JPEG picture
            System.arraycopy(jpeg, 0, frame, 40, jpeg.length);
            s.callback.callback(2, 8, frame.length, frame);
            s.pictures++;
            pause(100);
        }
    }

    /** A picture of the door: a grey field with a moving bar, as JPEG. */
    static byte[] picture(int n) {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.DARK_GRAY);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(Color.ORANGE);
        g.fillRect((n * 8) % WIDTH, 0, 16, HEIGHT);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
