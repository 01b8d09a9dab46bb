/*
 * Stand-in for a Bluetooth door lock (the device): its state in memory and its side of the lock
 * protocol. It reads the frames the app's protocol code writes (L1 header, L2 command and items,
 * SN-XOR or timestamp encryption) and answers each with the reply frame the app's CmdReceiver
 * parses, built from what the command carried and from this state. Put on the air by LockStandIn.
 */
package lock.standin;

import net.yt.lib.lock.cypress.core.bean.L1CMD;
import net.yt.lib.lock.cypress.core.bean.L2CMDKv;
import net.yt.lib.lock.cypress.utils.CodecUtil;
import net.yt.lib.lock.cypress.utils.HexUtil;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Lock {

    /** A credential kept by the lock: type 1 password, 2 fingerprint, 3 NFC, 5 face, 11 palm print. */
    public static final class Credential {
        public final int type;
        public final int id;
        public final int role;
        public final String secret;
        /** Its validity, as the app's LockStatus numbers: 1 for ever, 3 one-time, 4 periodic. */
        public int status = 1;

        Credential(int type, int id, int role, String secret) {
            this.type = type;
            this.id = id;
            this.role = role;
            this.secret = secret;
        }
    }

    /** Category key (DL, WB, YK, CA, YT, PB): the first two letters of its SN. */
    public final String category;
    /** Advertised name. */
    public final String name;
    /** Serial number (16 characters), the device name in the cloud. */
    public final String sn;
    /** Bluetooth address, e.g. C0:4C:00:00:00:01. */
    public final String mac;
    public final String model;
    public volatile String hardwareVersion = "1.0.0";
    public volatile String softwareVersion = "2.1.5";

    /** In bind mode the lock advertises itself as ready to be added. */
    public volatile boolean bindMode = true;
    /** The admin password set on the lock, or null when none is set. */
    public volatile String adminPassword;
    /** What the person types on the lock's keypad when it asks for the admin password. */
    public volatile String keypadEntry;
    /** 0 = factory state (never paired since a reset), 1 = paired. */
    public volatile int state;

    public volatile String uuid;
    public volatile String masterKey;
    public volatile String slaveKey;
    public volatile boolean paired;

    public volatile String wifiSsid;
    public volatile String wifiPassword;
    /** A photo lock's (YT) Wi-Fi module SN, which it reports on joining a network instead of the network's name; null for none. */
    public volatile String wifiSn;

    public volatile int battery = 80;
    public volatile int volume = 2;
    public volatile int direction;
    /** Motor turn-back times (ms) after unlocking and after locking. */
    public volatile int motorOpenTime;
    public volatile int motorCloseTime;
    public volatile int pir;
    /** Open-door mode (0 night, 1 day) and language (0 Chinese, 2 English, as the app names them), of the languages offered. */
    public volatile int openMode = 1;
    public volatile int language;
    public volatile byte[] languages = {0, 2};
    /** The lock body this lock is linked to (setWlBleKey): its master key and MAC, or null. */
    public volatile String lockBodyKey;
    public volatile String lockBodyMac;

    public final List<Credential> credentials = new ArrayList<>();
    /** The lock's log, oldest first: {operate (0 open, 2 add, 3 delete), type, user id, time in s}. */
    public final List<long[]> log = new ArrayList<>();
    /** The lock's clock as last synced (command 0x31, key 0x58), Unix seconds; 0 before any sync. */
    public volatile long clock;
    /** How many times the lock was opened from the app. */
    public volatile int opened;
    private byte[] challenge;
    /** Where the lock's unsolicited frames go while the app is linked (set by LockStandIn). */
    volatile java.util.function.Consumer<byte[]> air;
    /** Firmware being received: its version, CRC, size and the bytes so far. */
    private String otaVersion;
    private int otaCrc;
    private int otaSize;
    private final ByteArrayOutputStream otaData = new ByteArrayOutputStream();
    /** Bytes per firmware frame the lock asks for. */
    public volatile int otaFrame = 128;
    /** Every command the lock answered, by command number (L2), in order. */
    public final List<Integer> commands = new ArrayList<>();

    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final SecureRandom random = new SecureRandom();

    Lock(String category, String name, String sn, String mac) {
        this.category = category;
        this.name = name;
        this.sn = sn;
        this.mac = mac;
        this.model = category + "01";
    }

    /** The scan record: flags, the name, and manufacturer data "YT" 0x10 then D9 D9 (bind mode) or AB AB. */
    public byte[] scanRecord() {
        byte[] n = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        out.write(n.length + 1);
        out.write(0x09);
        out.write(n, 0, n.length);
        byte mode = bindMode ? (byte) 0xD9 : (byte) 0xAB;
        byte[] maker = {(byte) 0xFF, 0x4C, 0x00, 'Y', 'T', 0x10, mode, mode};
        out.write(maker.length);
        out.write(maker, 0, maker.length);
        return out.toByteArray();
    }

    public synchronized List<Credential> credentials() {
        return new ArrayList<>(credentials);
    }

    public synchronized List<long[]> log() {
        return new ArrayList<>(log);
    }

    public synchronized List<Integer> commands() {
        return new ArrayList<>(commands);
    }

    // ------------------------------------------------------------------ frames

    /** Bytes written to the lock; answers each complete frame with the reply frames. */
    synchronized List<byte[]> receive(byte[] data) {
        incoming.write(data, 0, data.length);
        List<byte[]> replies = new ArrayList<>();
        byte[] buf = incoming.toByteArray();
        int pos = 0;
        while (true) {
            while (pos < buf.length && buf[pos] != L1CMD.MAGIC) pos++;
            if (buf.length - pos < 8) break;
            int len = HexUtil.bytes2IntLength(buf[pos + 4], buf[pos + 5]);
            if (buf.length - pos < 8 + len) break;
            byte[] l2 = Arrays.copyOfRange(buf, pos + 8, pos + 8 + len);
            pos += 8 + len;
            if (l2.length >= 2) answer(l2, replies);
        }
        incoming.reset();
        incoming.write(buf, pos, buf.length - pos);
        return replies;
    }

    private void answer(byte[] l2, List<byte[]> replies) {
        int command = l2[0] & 0xff;
        byte[] kv = Arrays.copyOfRange(l2, 2, l2.length);
        if (command == 148 || command == 149 || command == 151 || command == 35 || command == 37) {
            kv = uuid == null || masterKey == null ? null : CodecUtil.timestampDecrypt(kv, uuid, masterKey);
        } else if (command == 33) {
            kv = CodecUtil.xorL2KVWithSN(kv, sn);
        }
        List<L2CMDKv> kvs = kv == null ? null : CodecUtil.parserL2KV(kv);
        if (kvs == null) return;
        commands.add(command);
        switch (command) {
            case 0x99: query(kvs, replies); break;
            case 33: keys(kvs, replies); break;
            case 0x95:
                if (find(kvs, 35) != null) config(find(kvs, 35), replies);
                else if (find(kvs, 37) != null) delete(CodecUtil.parserL2KV(find(kvs, 37).value), replies);
                else if (find(kvs, 99) != null) delete(CodecUtil.parserL2KV(find(kvs, 99).value), replies);
                else if (find(kvs, 0x92) != null) linkLockBody(CodecUtil.parserL2KV(find(kvs, 0x92).value), replies);
                break;
            case 0x94:
                if (find(kvs, 0x28) == null && find(kvs, 92) != null) {
                    direction = find(kvs, 92).value[0] & 0xff;
                    replies.add(frame(35, code(93, 1000)));
                } else if (find(kvs, 0x28) == null && find(kvs, 126) != null) {
                    motorOpenTime = HexUtil.bytes2IntLength(find(kvs, 126).value[0], find(kvs, 126).value[1]);
                    replies.add(frame(35, code(127, 1000)));
                } else if (find(kvs, 0x28) == null && find(kvs, 137) != null) {
                    motorCloseTime = HexUtil.bytes2IntLength(find(kvs, 137).value[0], find(kvs, 137).value[1]);
                    replies.add(frame(35, code(138, 1000)));
                } else {
                    control(kvs, replies);
                }
                break;
            case 0x91: open(kvs, replies); break;
            case 0x31:
                L2CMDKv time = find(kvs, 0x58);
                if (time != null && time.value.length == 4) clock = ((long) HexUtil.bytes2IntLength(time.value[0], time.value[1]) << 16) + HexUtil.bytes2IntLength(time.value[2], time.value[3]);
                replies.add(frame(0x23, code(0x65, paired ? 1000 : 1001)));
                break;
            case 0x97: ota(kvs, replies); break;
            default: break;
        }
        replies.removeIf(r -> r == null);
    }

    private static L2CMDKv find(List<L2CMDKv> kvs, int key) {
        for (L2CMDKv kv : kvs) {
            if (kv.key == key) return kv;
        }
        return null;
    }

    private static int sub(List<L2CMDKv> kvs) {
        L2CMDKv kv = find(kvs, 0x28);
        return kv == null || kv.value.length == 0 ? -1 : kv.value[0] & 0xff;
    }

    private static String text(L2CMDKv kv) {
        return kv == null ? null : HexUtil.bytes2AscString(kv.value);
    }

    private static L2CMDKv code(int key, int code) {
        return L2CMDKv.build(key, HexUtil.intLength2bytes(code));
    }

    /** Command 0x99 (plain): admin password present, keypad check, lock info, challenge; a heartbeat needs no answer. */
    private void query(List<L2CMDKv> kvs, List<byte[]> replies) {
        switch (sub(kvs)) {
            case 0x02:
                replies.add(frame(0x99, code(0x31, adminPassword != null ? 1000 : 1001)));
                break;
            case 0x0c:
                boolean right = adminPassword != null && adminPassword.equals(keypadEntry);
                replies.add(frame(0x99, code(0x32, right ? 1000 : 1001)));
                break;
            case 0x0d:
                replies.add(frame(0x99, L2CMDKv.build(0x01, HexUtil.ascString2bytes(model)),
                        L2CMDKv.build(0x02, HexUtil.ascString2bytes(sn)),
                        L2CMDKv.build(0x03, HexUtil.hexStringToBytes(mac)),
                        L2CMDKv.build(0x04, version(hardwareVersion)),
                        L2CMDKv.build(0x05, version(softwareVersion)),
                        L2CMDKv.build(0x69, new byte[]{(byte) state})));
                break;
            case 30:
                challenge = new byte[16];
                random.nextBytes(challenge);
                replies.add(frame(0x99, L2CMDKv.build(42, challenge)));
                break;
            default:
                break;
        }
    }

    private static byte[] version(String v) {
        String[] parts = v.split("\\.");
        byte[] out = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) out[i] = (byte) Integer.parseInt(parts[i]);
        return out;
    }

    /** Command 33 (SN-XOR): the app's uuid and master key. */
    private void keys(List<L2CMDKv> kvs, List<byte[]> replies) {
        String u = text(find(kvs, 38));
        String k = text(find(kvs, 39));
        boolean ok = u != null && k != null && k.length() == 16;
        if (ok) {
            uuid = u;
            masterKey = k;
        }
        replies.add(frame(33, code(52, ok ? 1000 : 1001)));
    }

    /** Command 0x95 (timestamp): one configuration item (key 35) of nested items; 18 names its kind. */
    private void config(L2CMDKv item, List<byte[]> replies) {
        List<L2CMDKv> kvs = item == null ? null : CodecUtil.parserL2KV(item.value);
        L2CMDKv kind = kvs == null ? null : find(kvs, 18);
        if (kind == null) return;
        switch (kind.value[0]) {
            case 0x06:
                slaveKey = text(find(kvs, 36));
                replies.add(frame(37, code(53, slaveKey != null ? 1000 : 1001)));
                break;
            case 0x01:
                String password = text(find(kvs, 36));
                L2CMDKv roleKv = find(kvs, 20);
                int role = roleKv == null ? 1 : roleKv.value[0];
                for (Credential c : credentials) {
                    if (c.type == 1 && c.secret.equals(password)) {
                        replies.add(frame(37, code(44, 1002)));
                        return;
                    }
                }
                int id = add(1, role, password);
                status(kvs);
                if (role == 0) adminPassword = password;
                replies.add(frame(37, code(44, 1000), code(19, id)));
                break;
            case 0x03:
                replies.add(frame(37, code(0x52, 1000), code(0x13, add(3, role(kvs), "nfc"))));
                status(kvs);
                break;
            case 0x05:
                replies.add(frame(37, code(0x56, 1000), code(0x13, add(5, role(kvs), "face"))));
                break;
            case 0x0b:
                replies.add(frame(37, code(0xa5, 1000), code(0x13, add(11, role(kvs), "palm"))));
                break;
            default:
                break;
        }
    }

    /** The validity (key 22) of a credential just added, when the command gave one. */
    private void status(List<L2CMDKv> kvs) {
        L2CMDKv kv = find(kvs, 22);
        if (kv != null) credentials.get(credentials.size() - 1).status = kv.value[0];
    }

    /** Links this lock to a lock body: its master key (0x27) and MAC (0x03); answered with 0x93. */
    private void linkLockBody(List<L2CMDKv> kvs, List<byte[]> replies) {
        String key = kvs == null ? null : text(find(kvs, 0x27));
        L2CMDKv mac = kvs == null ? null : find(kvs, 0x03);
        boolean ok = key != null && mac != null && mac.value.length == 6;
        if (ok) {
            lockBodyKey = key;
            lockBodyMac = HexUtil.encodeHexStr(mac.value);
        }
        replies.add(frame(37, code(0x93, ok ? 1000 : 1001)));
    }

    private static int role(List<L2CMDKv> kvs) {
        L2CMDKv kv = find(kvs, 20);
        return kv == null ? 1 : kv.value[0];
    }

    /** Enrols a credential: a new id for its type, and a log entry. */
    private int add(int type, int role, String secret) {
        int id = nextId(type);
        credentials.add(new Credential(type, id, role, secret));
        log(2, type, id);
        return id;
    }

    private void log(int operate, int type, int userId) {
        log.add(new long[]{operate, type, userId, System.currentTimeMillis() / 1000});
    }

    /** Deletes one credential (type 18, id 19) or several (type 18, ids 58). */
    private void delete(List<L2CMDKv> kvs, List<byte[]> replies) {
        L2CMDKv type = kvs == null ? null : find(kvs, 18);
        if (type == null) return;
        List<Integer> ids = new ArrayList<>();
        L2CMDKv one = find(kvs, 19);
        L2CMDKv many = find(kvs, 58);
        if (one != null) ids.add(HexUtil.bytes2IntLength(one.value[0], one.value[1]));
        for (int i = 0; many != null && i + 1 < many.value.length; i += 2) {
            ids.add(HexUtil.bytes2IntLength(many.value[i], many.value[i + 1]));
        }
        int t = type.value[0];
        boolean removed = credentials.removeIf(c -> c.type == t && ids.contains(c.id));
        for (int id : ids) log(3, t, id);
        replies.add(frame(37, code(43, removed ? 1000 : 1001), code(19, ids.isEmpty() ? 0 : ids.get(0))));
    }

    /** Command 0x91: opens when the block under 0x59 decodes with the last challenge and the master key. */
    private void open(List<L2CMDKv> kvs, List<byte[]> replies) {
        L2CMDKv block = find(kvs, 0x59);
        boolean ok = false;
        if (paired && challenge != null && block != null && block.value.length == 16) {
            byte[] key = CodecUtil.generateAesKey(challenge, masterKey.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            byte[] plain = CodecUtil.xor(block.value.clone(), Arrays.copyOf(key, 16));
            ok = plain != null && plain[0] == 1 && "openlock".equals(new String(plain, 8, 8, java.nio.charset.StandardCharsets.US_ASCII));
        }
        if (ok) {
            opened++;
            log(0, 6, 0);
        }
        replies.add(frame(0x23, code(0x2D, ok ? 1000 : 1001)));
    }

    private int nextId(int type) {
        int id = 1;
        for (Credential c : credentials) {
            if (c.type == type && c.id >= id) id = c.id + 1;
        }
        return id;
    }

    /** Command 0x94 (timestamp): pair finish, Wi-Fi, version, state, settings, enrolment cancels; answered with command 0x23 or 0x25. */
    private void control(List<L2CMDKv> kvs, List<byte[]> replies) {
        switch (sub(kvs)) {
            case 0x0f:
                paired = uuid != null && masterKey != null && slaveKey != null;
                if (paired) {
                    state = 1;
                    bindMode = false;
                }
                replies.add(frame(0x23, code(0x36, paired ? 1000 : 1001)));
                break;
            case 0x29:
                String ssid = text(find(kvs, 0x82));
                if (ssid == null || ssid.isEmpty()) {
                    replies.add(frame(0x23, L2CMDKv.build(0x8c, new byte[]{1})));
                    return;
                }
                wifiSsid = ssid;
                wifiPassword = text(find(kvs, 0x83));
                replies.add(frame(0x23, L2CMDKv.build(0x8c, new byte[]{0})));
                replies.add(frame(0x23, L2CMDKv.build(0x8c, new byte[]{8}), L2CMDKv.build(0x8d, HexUtil.ascString2bytes(wifiSn != null ? wifiSn : ssid))));
                break;
            case 0x03:
                replies.add(frame(0x23, L2CMDKv.build(0x01, HexUtil.ascString2bytes(model)),
                        L2CMDKv.build(0x02, HexUtil.ascString2bytes(sn)),
                        L2CMDKv.build(0x03, HexUtil.hexStringToBytes(mac)),
                        L2CMDKv.build(0x04, version(hardwareVersion)),
                        L2CMDKv.build(0x05, version(softwareVersion))));
                break;
            case 0x06:
                int role = role(kvs);
                replies.add(frame(37, code(0x2f, 1401)));
                replies.add(frame(37, code(0x2f, 1402)));
                replies.add(frame(37, code(0x2f, 1000), code(0x13, add(2, role, "finger"))));
                break;
            case 0x25: // face enrolment cancelled
                replies.add(frame(37, code(0x6e, 1000)));
                break;
            case 0x36: // palm print enrolment cancelled
                replies.add(frame(37, code(0xa7, 1000)));
                break;
            case 0x1B:
                volume = find(kvs, 0x22).value[0] & 0xff;
                replies.add(frame(0x23, code(0x53, 1000)));
                break;
            case 0x26:
                pir = find(kvs, 0x6C).value[0] & 0xff;
                replies.add(frame(0x23, code(0x6D, 1000)));
                break;
            case 0x31:
                replies.add(frame(0x23, code(0xA0, 1000)));
                break;
            case 0x32:
                openMode = find(kvs, 0xA1).value[0] & 0xff;
                replies.add(frame(0x23, code(0xA2, 1000)));
                break;
            case 0x37:
                language = find(kvs, 169).value[0] & 0xff;
                replies.add(frame(0x23, code(170, 1000)));
                break;
            case 0x21:
                int type = find(kvs, 18).value[0];
                L2CMDKv status = find(kvs, 22);
                ByteArrayOutputStream ids = new ByteArrayOutputStream();
                for (Credential c : credentials) {
                    if (c.type == type && (status == null || c.status == status.value[0])) ids.write(HexUtil.intLength2bytes(c.id), 0, 2);
                }
                replies.add(frame(35, code(56, 1000), L2CMDKv.build(58, ids.toByteArray())));
                break;
            case 0x1D:
                replies.add(logFrame(find(kvs, 84).value[0] & 0xff, HexUtil.bytes2IntLength(find(kvs, 134).value[0], find(kvs, 134).value[1])));
                break;
            case 0x01:
                replies.add(frame(35, L2CMDKv.build(16, new byte[]{(byte) battery}),
                        L2CMDKv.build(34, new byte[]{(byte) volume}),
                        L2CMDKv.build(92, new byte[]{(byte) direction}),
                        L2CMDKv.build(108, new byte[]{(byte) pir}),
                        L2CMDKv.build(161, new byte[]{(byte) openMode}),
                        L2CMDKv.build(169, new byte[]{(byte) language}),
                        L2CMDKv.build(171, languages)));
                break;
            default:
                break;
        }
    }

    /**
     * Someone opens the lock at the door with a credential (type as in Credential, its id): the
     * lock logs it and reports the unlock to the linked app.
     */
    public void unlockAtDoor(int type, int id) {
        byte[] event;
        synchronized (this) {
            opened++;
            log(0, type, id);
            event = frame(0x03, L2CMDKv.build(18, new byte[]{(byte) type}), code(19, id));
        }
        java.util.function.Consumer<byte[]> link = air;
        if (link != null) link.accept(event);
    }

    /** Command 0x97 (firmware): start (0x11), data frames (0x12), finish (0x13), cancel (0x23). */
    private void ota(List<L2CMDKv> kvs, List<byte[]> replies) {
        switch (sub(kvs)) {
            case 0x11:
                otaVersion = text(find(kvs, 0x40));
                otaCrc = HexUtil.bytes2IntLength(find(kvs, 0x41).value[0], find(kvs, 0x41).value[1]);
                byte[] size = find(kvs, 0x43).value;
                otaSize = (HexUtil.bytes2IntLength(size[0], size[1]) << 16) + HexUtil.bytes2IntLength(size[2], size[3]);
                otaData.reset();
                replies.add(otaAsk(0x03F2));
                break;
            case 0x12:
                byte[] data = find(kvs, 0x42).value;
                otaData.write(data, 0, data.length);
                replies.add(otaAsk(0x03F3));
                break;
            case 0x13:
                byte[] image = otaData.toByteArray();
                boolean ok = image.length == otaSize && net.yt.lib.lock.cypress.utils.CRC16Util.CRC16(image) == otaCrc;
                if (ok) softwareVersion = otaVersion;
                replies.add(frame(0x97, code(0x08, ok ? 1000 : 1001), code(0x1f, 0x03F4)));
                break;
            case 0x23:
                otaData.reset();
                replies.add(frame(0x97, code(0x08, 1000), code(0x1f, 0x03F5)));
                break;
            default:
                break;
        }
    }

    /** Asks for the next firmware frame (from the bytes received so far). */
    private byte[] otaAsk(int step) {
        int offset = otaData.size();
        return frame(0x97, code(0x08, 1000), code(0x1f, step), code(0x44, otaFrame),
                L2CMDKv.build(0x45, HexUtil.byteMerger(HexUtil.intLength2bytes(offset >> 16), HexUtil.intLength2bytes(offset & 0xffff))),
                code(0x47, 1));
    }

    /** Up to number log entries from offset (newest first), each {135 operate, 18 type, 19 user, 10 time}. */
    private byte[] logFrame(int number, int offset) {
        ByteArrayOutputStream entries = new ByteArrayOutputStream();
        int n = 0;
        java.util.Calendar cal = java.util.Calendar.getInstance();
        for (int i = log.size() - 1 - offset; i >= 0 && n < number; i--, n++) {
            long[] e = log.get(i);
            cal.setTimeInMillis(e[3] * 1000);
            byte[] time = {(byte) (cal.get(java.util.Calendar.YEAR) - 2000), (byte) (cal.get(java.util.Calendar.MONTH) + 1),
                    (byte) cal.get(java.util.Calendar.DAY_OF_MONTH), (byte) cal.get(java.util.Calendar.HOUR_OF_DAY),
                    (byte) cal.get(java.util.Calendar.MINUTE), (byte) cal.get(java.util.Calendar.SECOND)};
            for (L2CMDKv kv : new L2CMDKv[]{L2CMDKv.build(135, new byte[]{(byte) e[0]}), L2CMDKv.build(18, new byte[]{(byte) e[1]}),
                    code(19, (int) e[2]), L2CMDKv.build(10, time)}) {
                byte[] b = kv.toBytes();
                entries.write(b, 0, b.length);
            }
        }
        return frame(35, L2CMDKv.build(84, new byte[]{(byte) n}), L2CMDKv.build(27, entries.toByteArray()));
    }

    /** A reply frame: L1 header around the L2 command, its items encoded as the app decodes that command. */
    private byte[] frame(int command, L2CMDKv... items) {
        ByteArrayOutputStream kvOut = new ByteArrayOutputStream();
        for (L2CMDKv kv : items) {
            byte[] b = kv.toBytes();
            kvOut.write(b, 0, b.length);
        }
        byte[] kv = kvOut.toByteArray();
        if (command == 148 || command == 149 || command == 35 || command == 37) {
            kv = uuid == null || masterKey == null ? null : CodecUtil.timestampEncrypt(kv, uuid, masterKey);
        } else if (command == 33) {
            kv = CodecUtil.xorL2KVWithSN(kv, sn);
        }
        if (kv == null) return null;
        L1CMD cmd = L1CMD.buildCmd(command, new ArrayList<>());
        cmd.l2cmd.direction = 1;
        byte[] l2 = HexUtil.byteMerger(cmd.l2cmd.buildHead(), kv);
        return HexUtil.byteMerger(cmd.buildHead(l2), l2);
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "Lock{%s %s %s}", category, name, sn);
    }
}
