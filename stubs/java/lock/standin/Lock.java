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

    public volatile int battery = 80;
    public volatile int volume = 2;
    public volatile int direction;
    public volatile int pir;

    public final List<Credential> credentials = new ArrayList<>();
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
            case 0x95: config(find(kvs, 35), replies); break;
            case 0x94: control(kvs, replies); break;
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
                byte[] challenge = new byte[16];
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
                int id = nextId(1);
                credentials.add(new Credential(1, id, role, password));
                if (role == 0) adminPassword = password;
                replies.add(frame(37, code(44, 1000), code(19, id)));
                break;
            default:
                break;
        }
    }

    private int nextId(int type) {
        int id = 1;
        for (Credential c : credentials) {
            if (c.type == type && c.id >= id) id = c.id + 1;
        }
        return id;
    }

    /** Command 0x94 (timestamp): pair finish, Wi-Fi, version, state; answered with command 0x23. */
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
                replies.add(frame(0x23, L2CMDKv.build(0x8c, new byte[]{8}), L2CMDKv.build(0x8d, HexUtil.ascString2bytes(ssid))));
                break;
            case 0x03:
                replies.add(frame(0x23, L2CMDKv.build(0x01, HexUtil.ascString2bytes(model)),
                        L2CMDKv.build(0x02, HexUtil.ascString2bytes(sn)),
                        L2CMDKv.build(0x03, HexUtil.hexStringToBytes(mac)),
                        L2CMDKv.build(0x04, version(hardwareVersion)),
                        L2CMDKv.build(0x05, version(softwareVersion))));
                break;
            case 0x01:
                replies.add(frame(35, L2CMDKv.build(16, new byte[]{(byte) battery}),
                        L2CMDKv.build(34, new byte[]{(byte) volume}),
                        L2CMDKv.build(92, new byte[]{(byte) direction}),
                        L2CMDKv.build(108, new byte[]{(byte) pir})));
                break;
            default:
                break;
        }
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
