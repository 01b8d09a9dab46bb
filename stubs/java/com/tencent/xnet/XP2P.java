// Stand-in for Tencent IoT Video XP2P (com.tencent.xnet.XP2P), a native P2P SDK that no registry
// serves, with a plain device side: the camera at the far end. A service whose XP2P info is the one
// the cloud gives for its "product/device" id reaches that device: the channel connects (event 1004
// on the callback the app registers), the device answers its status commands ([{"status":0}]),
// takes talk (runSendService, dataSend) and makes the pictures that a player of the delegated URL
// reads (readPicture, the stand-in's local stream). stopService ends the channel. Tests read what
// each channel carried through sessions(). Only the members net.selsavex.lib.txvideo.app.TxVideoManager
// and MyAudioRecordUtil call, and readPicture for the ijkplayer stand-in.
package com.tencent.xnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XP2P {
    private static final String VERSION = "stand-in";
    /** Size of the pictures the camera sends. */
    public static final int WIDTH = 640;
    public static final int HEIGHT = 360;
    /** The local stream prefix of a channel (its delegated URL starts with it). */
    private static final String URL_PREFIX = "http://xp2p.local/";

    /** One channel to a camera, as the camera saw it. */
    public static final class Session {
        public final String id;
        public volatile int pictures;
        public volatile long talkBytes;
        public volatile boolean talking;
        public volatile boolean stopped;

        Session(String id) {
            this.id = id;
        }
    }

    private static XP2PCallback sCallback;
    private static boolean sLogEnable;
    /** Services started, by id: their channel once the XP2P info reached the device, else null. */
    private static final Map<String, Session> sServices = new HashMap<>();
    private static final List<Session> sSessions = new ArrayList<>();

    public static String getVersion() {
        return VERSION;
    }

    /** Tests: the channels opened so far, oldest first. */
    public static synchronized List<Session> sessions() {
        return new ArrayList<>(sSessions);
    }

    public static synchronized void setLogEnable(boolean console, boolean file) {
        sLogEnable = console || file;
    }

    public static synchronized void setCallback(XP2PCallback callback) {
        sCallback = callback;
    }

    /** Returns 0 when the service for {@code id} starts, -1 for an empty argument. */
    public static synchronized int startService(String id, String productId, String deviceName) {
        if (isEmpty(id) || isEmpty(productId) || isEmpty(deviceName)) {
            return -1;
        }
        sServices.put(id, null);
        return 0;
    }

    /**
     * Returns 0 when the service of {@code id} runs and its info is the device's ("XP2P/" + id, as
     * the cloud gives it): the device answers and the channel connects shortly after. -1 otherwise.
     */
    public static synchronized int setParamsForXp2pInfo(String id, String secretId, String secretKey, String xp2pInfo) {
        if (!sServices.containsKey(id) || !("XP2P/" + id).equals(xp2pInfo)) {
            return -1;
        }
        Session s = new Session(id);
        sServices.put(id, s);
        sSessions.add(s);
        Thread t = new Thread(() -> {
            pause(100);
            XP2PCallback cb;
            synchronized (XP2P.class) {
                if (s.stopped) return;
                cb = sCallback;
            }
            if (cb != null) cb.xp2pEventNotify(id, "connected", 1004);
        }, "xp2p-" + id);
        t.setDaemon(true);
        t.start();
        return 0;
    }

    /** The local URL prefix of the device's stream; null while no device answers the service. */
    public static synchronized String delegateHttpFlv(String id) {
        Session s = sServices.get(id);
        return s == null ? null : URL_PREFIX + id + "/";
    }

    /** The device's answer to a status command (get_device_st): ready; null for anything else or no device. */
    public static String postCommandRequestSync(String id, byte[] command, long length, long timeoutUs) {
        Session s;
        synchronized (XP2P.class) {
            s = sServices.get(id);
        }
        if (s == null || s.stopped || command == null) return null;
        String cmd = new String(command, 0, (int) Math.min(length, command.length));
        return cmd.contains("cmd=get_device_st") ? "[{\"status\":0}]" : null;
    }

    public static synchronized void startAvRecvService(String id, String params, boolean crypto) {
    }

    public static synchronized int stopAvRecvService(String id, byte[] request) {
        return sServices.get(id) == null ? -1 : 0;
    }

    public static synchronized void runSendService(String id, String params, boolean crypto) {
        Session s = sServices.get(id);
        if (s != null) s.talking = true;
    }

    public static synchronized int stopSendService(String id, byte[] request) {
        Session s = sServices.get(id);
        if (s == null || !s.talking) return -1;
        s.talking = false;
        return 0;
    }

    /** Returns 0 when the talk of {@code id} runs and the device takes the data, -1 otherwise. */
    public static synchronized int dataSend(String id, byte[] data, int len) {
        Session s = sServices.get(id);
        if (s == null || !s.talking || data == null || len < 0 || len > data.length) {
            return -1;
        }
        s.talkBytes += len;
        return 0;
    }

    public static synchronized void stopService(String id) {
        Session s = sServices.remove(id);
        if (s != null) {
            s.talking = false;
            s.stopped = true;
        }
    }

    public static synchronized void recordstream(String id) {
    }

    /**
     * The local stream: the camera's next picture (ARGB, WIDTH x HEIGHT, at its pace of one per
     * 100 ms) for a player of a delegated live-video URL; null once the channel is gone or for a
     * stream without pictures (live-audio).
     */
    public static int[] readPicture(String url) {
        if (url == null || !url.startsWith(URL_PREFIX)) return null;
        int q = url.indexOf("ipc.flv?");
        if (q < 0) return null;
        String id = url.substring(URL_PREFIX.length(), q - 1);
        String action = null;
        for (String p : url.substring(q + 8).split("&")) {
            if (p.startsWith("action=")) action = p.substring(7);
        }
        if (!"live".equals(action) && !"live-mjpg".equals(action)) return null;
        Session s;
        synchronized (XP2P.class) {
            s = sServices.get(id);
        }
        if (s == null || s.stopped) return null;
        pause(100);
        int n = s.pictures++;
        int[] pixels = new int[WIDTH * HEIGHT];
        java.util.Arrays.fill(pixels, 0xFF404040);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = (n * 8) % WIDTH, e = Math.min(WIDTH, x + 16); x < e; x++) pixels[y * WIDTH + x] = 0xFFFFA500;
        }
        return pixels;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
