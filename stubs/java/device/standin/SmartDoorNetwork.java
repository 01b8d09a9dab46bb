/*
 * Stand-in for the smart door's camera and the P2P network that reaches it (a device, behind the
 * native P2P library): a Robolectric shadow of the project's native class renvirex.sdk.p2ptransdk,
 * registered in src/test/resources/robolectric.properties. It keeps the library's objects (readers
 * with their frame queues, clients, sessions, frame decoders) so the project's camera.sdk code runs:
 * a client that logs in to a door's 8-character id is told it is connected (punched when the client
 * may punch, else relayed) and logged in (a door takes only the P2P password the cloud gave it:
 * "P2P/" and its id, as VideoCloud hands it out, or the one it was reset to); a live session makes
 * the door send pictures it draws itself, one every 100 ms, as video frames whose payload after the
 * NAL start is the picture's width, height and I420 data (the stand-in's own codec), which the frame
 * decoder here hands back as the decoded picture; a talk session counts the audio it receives
 * (G.711 mu-law from AEEncode). What it doesn't shadow keeps the instrumented default (0, false or null).
 */
package device.standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renvirex.sdk.p2ptransdk;

@Implements(p2ptransdk.class)
public class SmartDoorNetwork {

    /** Size of the pictures a door sends. */
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;

    /** What a door saw of the app. */
    public static final class Door {
        public final String id;
        public volatile int logins;
        public volatile int pictures;
        public volatile int talkBytes;
        public volatile int liveSessions;
        public volatile int talkSessions;
        /** Live and talk sessions still open. */
        public volatile int openSessions;
        public final List<Integer> commands = new ArrayList<>();

        Door(String id) {
            this.id = id;
        }
    }

    private static final class Frame {
        final int msg;
        final int userData;
        final byte[] data;

        Frame(int msg, int userData, byte[] data) {
            this.msg = msg;
            this.userData = userData;
            this.data = data;
        }
    }

    private static final class Reader {
        final ArrayDeque<Frame> frames = new ArrayDeque<>();
    }

    private static final class Client {
        final long reader;
        final boolean punch;
        Door door;

        Client(long reader, boolean punch) {
            this.reader = reader;
            this.punch = punch;
        }
    }

    private static final class Session {
        final Client client;
        final int kind;
        final long videoReader;
        volatile boolean open = true;

        Session(Client client, int kind, long videoReader) {
            this.client = client;
            this.kind = kind;
            this.videoReader = videoReader;
        }
    }

    private static final class Decoder {
        byte[] header;
        byte[] picture;
    }

    private static final Map<Long, Object> objects = new HashMap<>();
    private static final Map<String, Door> doors = new HashMap<>();
    /** Doors reset to a P2P password other than the one the cloud gave them, by id. */
    private static final Map<String, String> passwords = new HashMap<>();
    private static long nextHandle = 1;

    /** The door of that id, as it has seen the app so far (null before any login to it). */
    public static synchronized Door door(String id) {
        return doors.get(id);
    }

    /** The door of that id is reset to another P2P password: the cloud's no longer logs in. */
    public static synchronized void resetPassword(String id, String password) {
        passwords.put(id, password);
    }

    @Resetter
    public static synchronized void reset() {
        for (Object o : objects.values()) if (o instanceof Session) ((Session) o).open = false;
        objects.clear();
        doors.clear();
        passwords.clear();
    }

    private static synchronized long put(Object o) {
        long h = nextHandle++;
        objects.put(h, o);
        return h;
    }

    private static synchronized <T> T get(long handle, Class<T> type) {
        Object o = objects.get(handle);
        return type.isInstance(o) ? type.cast(o) : null;
    }

    private static synchronized void post(long reader, Frame f) {
        Reader r = get(reader, Reader.class);
        if (r != null) r.frames.addLast(f);
    }

    // ------------------------------------------------------------------ readers and frames

    @Implementation
    protected static long P2PCreateReader(int nType) {
        return put(new Reader());
    }

    @Implementation
    protected static synchronized int P2PReaderGetSize(long pReader) {
        Reader r = get(pReader, Reader.class);
        return r == null ? 0 : r.frames.size();
    }

    @Implementation
    protected static synchronized long P2PReaderGetFrame(long pReader) {
        Reader r = get(pReader, Reader.class);
        Frame f = r == null ? null : r.frames.pollFirst();
        return f == null ? 0 : put(f);
    }

    /** Frees a frame (the callers hand it the frame, not the reader). */
    @Implementation
    protected static synchronized int P2PReaderFreeFrame(long pFrame) {
        objects.remove(pFrame);
        return 0;
    }

    @Implementation
    protected static int P2PFrameGetMsg(long pFrame) {
        Frame f = get(pFrame, Frame.class);
        return f == null ? 0 : f.msg;
    }

    @Implementation
    protected static int P2PFrameGetUserData(long pFrame) {
        Frame f = get(pFrame, Frame.class);
        return f == null ? 0 : f.userData;
    }

    @Implementation
    protected static int P2PFrameGetLength(long pFrame) {
        Frame f = get(pFrame, Frame.class);
        return f == null ? 0 : f.data.length;
    }

    @Implementation
    protected static int P2PFrameGetData(long pFrame, byte[] buf, int len) {
        Frame f = get(pFrame, Frame.class);
        if (f == null) return 0;
        int n = Math.min(Math.min(len, f.data.length), buf.length);
        System.arraycopy(f.data, 0, buf, 0, n);
        return n;
    }

    @Implementation
    protected static synchronized int P2PDeleteObject(long pObject) {
        Object o = objects.remove(pObject);
        if (o instanceof Session) close((Session) o);
        return 0;
    }

    // ------------------------------------------------------------------ clients and the doors

    @Implementation
    protected static long P2PCreateClient(long pServer, int nSBuf, int nRBuf, int nDefRes, int nFlag) {
        return put(new Client(pServer, nDefRes > 0));
    }

    /** The door answers on the client's reader: connected (msg 4), then logged in (msg 5). */
    @Implementation
    protected static int P2PClientLogin(long pClient, int nType, String pHost, int nPort, int nTimeOut, String pID,
                                        String pPwd, String pAdminID, String pAdminPwd, String authority, int nRetry) {
        Client c = get(pClient, Client.class);
        if (c == null || pAdminID == null || pAdminID.length() != 8) return -1;
        synchronized (SmartDoorNetwork.class) {
            c.door = doors.computeIfAbsent(pAdminID, Door::new);
            c.door.logins++;
        }
        int status = c.punch ? 2 : 4;
        ByteBuffer connect = le(4 + 3 * 64 + 3 * 2);
        connect.putInt(status);
        connect.put(field("127.0.0.1", 64)).put(field("127.0.0.1", 64)).put(field("127.0.0.1", 64));
        connect.putShort((short) 9000).putShort((short) 9000).putShort((short) 9000);
        post(c.reader, new Frame(4, 0, connect.array()));
        String password;
        synchronized (SmartDoorNetwork.class) {
            password = passwords.getOrDefault(pAdminID, "P2P/" + pAdminID);
        }
        boolean refused = !password.equals(authority);
        ByteBuffer login = le(20);
        login.putInt(refused ? 2 : 0);
        login.putShort((short) 0).putShort((short) 0).putShort((short) 80).putShort((short) 0).putShort((short) 80);
        post(c.reader, new Frame(5, 0, login.array()));
        return 0;
    }

    @Implementation
    protected static int P2PClientLogout(long pClient) {
        return 0;
    }

    @Implementation
    protected static int P2PClientGetRelayServerID(long pClient, int nType, byte[] pID, int nSize) {
        Client c = get(pClient, Client.class);
        if (c == null || c.door == null) return 0;
        byte[] id = c.door.id.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(id, 0, pID, 0, Math.min(id.length, nSize));
        return 1;
    }

    @Implementation
    protected static int P2PClientSend(long pClient, int nType, int nLength, byte[] pSend, int nSend) {
        Client c = get(pClient, Client.class);
        if (c == null || c.door == null) return -1;
        synchronized (SmartDoorNetwork.class) {
            c.door.commands.add(nType);
        }
        return nSend;
    }

    /** Type 1 (low 16 bits) is live: the door streams into the first reader; type 2 is talk. */
    @Implementation
    protected static long P2PCreateSession(long pServer, int nType, long pClient, long pReader, byte[] pBuffer,
                                           int nSBufSize, int nRBufSize, int attr) {
        Client c = get(pServer, Client.class);
        if (c == null || c.door == null) return 0;
        Session s = new Session(c, nType & 0xffff, pClient);
        long h = put(s);
        Door door = c.door;
        synchronized (SmartDoorNetwork.class) {
            door.openSessions++;
            if (s.kind == 1) door.liveSessions++;
            if (s.kind == 2) door.talkSessions++;
        }
        if (s.kind == 1) {
            Thread t = new Thread(() -> stream(s), "smart-door-" + door.id);
            t.setDaemon(true);
            t.start();
        }
        return h;
    }

    @Implementation
    protected static int P2PSessionSend(long pSession, byte[] pBuf, int nLen, int nRes) {
        Session s = get(pSession, Session.class);
        if (s == null || !s.open) return -1;
        if (s.kind == 2) s.client.door.talkBytes += Math.max(0, nLen);
        return nLen;
    }

    private static synchronized void close(Session s) {
        if (!s.open) return;
        s.open = false;
        s.client.door.openSessions--;
    }

    private static void stream(Session s) {
        Door door = s.client.door;
        int n = 0;
        while (s.open) {
            if (P2PReaderGetSize(s.videoReader) < 5) {
                byte[] frame = videoFrame(n++);
                post(s.videoReader, new Frame(0, 1, frame));
                door.pictures++;
            }
            CatEyeCamera.pause(100);
        }
    }

    /**
     * 12-byte media header (short, type 1 = video, timestamp, total length), 16-byte video header
     * (encode type 0 = H.264 in the high byte), then the payload: a NAL start with an IDR type, width,
     * height and the I420 picture.
     */
    static byte[] videoFrame(int n) {
        byte[] yuv = picture(n);
        int total = 28 + 5 + 8 + yuv.length;
        ByteBuffer b = le(total);
        b.putShort((short) 0).putShort((short) 1).putInt(n * 100).putInt(total);
        b.putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).putInt(0);
        b.put(new byte[]{0, 0, 0, 1, 0x65});
        b.putInt(WIDTH).putInt(HEIGHT);
        b.put(yuv);
        return b.array();
    }

    /** An I420 picture of the door: mid-grey with a bright bar that moves. */
    static byte[] picture(int n) {
        byte[] yuv = new byte[WIDTH * HEIGHT * 3 / 2];
        int bar = (n * 8) % WIDTH;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                yuv[y * WIDTH + x] = (byte) (x >= bar && x < bar + 16 ? 235 : 96);
            }
        }
        java.util.Arrays.fill(yuv, WIDTH * HEIGHT, yuv.length, (byte) 128);
        return yuv;
    }

    // ------------------------------------------------------------------ the frame decoder (the stand-in's codec)

    @Implementation
    protected static long P2PCreateFrameDecoder(int nType, int nBegin, int nEnd) {
        return put(new Decoder());
    }

    @Implementation
    protected static int P2PDeleteFrameDecoder(long pFrameDecoder) {
        return P2PDeleteObject(pFrameDecoder);
    }

    /** Decodes a frame from offset to end (as the callers pass them); 1 = one picture ready. */
    @Implementation
    protected static int P2PFrameDecode(long pFrameDecoder, byte[] pData, int offset, int end) {
        Decoder d = get(pFrameDecoder, Decoder.class);
        int start = offset + 28;
        if (d == null || end - start < 13 || pData[start + 4] != 0x65) return 0;
        ByteBuffer in = ByteBuffer.wrap(pData, start + 5, end - start - 5).order(ByteOrder.LITTLE_ENDIAN);
        int w = in.getInt();
        int h = in.getInt();
        int len = w * h * 3 / 2;
        if (w <= 0 || h <= 0 || in.remaining() < len) return 0;
        byte[] picture = new byte[len];
        in.get(picture);
        ByteBuffer header = le(28);
        header.putShort((short) 0).putShort((short) 0).putInt(0).putInt(0).putInt(0).putInt(w).putInt(h).putInt(len);
        synchronized (d) {
            d.header = header.array();
            d.picture = picture;
        }
        return 1;
    }

    @Implementation
    protected static int P2PGetResultHeaderLength(long result) {
        Decoder d = get(result, Decoder.class);
        if (d == null) return 0;
        synchronized (d) {
            return d.header == null ? 0 : d.header.length;
        }
    }

    @Implementation
    protected static int P2PGetResultHeader(long result, byte[] pBuf, int nLen) {
        Decoder d = get(result, Decoder.class);
        if (d == null) return 0;
        synchronized (d) {
            if (d.header == null) return 0;
            int n = Math.min(nLen, d.header.length);
            System.arraycopy(d.header, 0, pBuf, 0, n);
            return n;
        }
    }

    @Implementation
    protected static int P2PGetResultByteData(long result, byte[] pBuf, int nLen) {
        Decoder d = get(result, Decoder.class);
        if (d == null) return 0;
        synchronized (d) {
            if (d.picture == null) return 0;
            int n = Math.min(nLen, d.picture.length);
            System.arraycopy(d.picture, 0, pBuf, 0, n);
            return n;
        }
    }

    @Implementation
    protected static int P2PReleaseResultData(long result) {
        Decoder d = get(result, Decoder.class);
        if (d == null) return 0;
        synchronized (d) {
            d.header = null;
            d.picture = null;
        }
        return 0;
    }

    // ------------------------------------------------------------------ talk encoder

    @Implementation
    protected static long AECreate(int nSamples, int type) {
        return put(new Object());
    }

    /** 16-bit PCM to G.711 mu-law; answers the encoded length. */
    @Implementation
    protected static int AEEncode(long hEncoder, byte[] pPcmBuf, byte[] pOut, int len) {
        return CatEyeAudioCodec.encodeG711Audio(pOut, pPcmBuf, len);
    }

    @Implementation
    protected static int AEDelete(long hEncoder) {
        return P2PDeleteObject(hEncoder);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] field(String s, int size) {
        byte[] out = new byte[size];
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, out, 0, Math.min(b.length, size - 1));
        return out;
    }
}
