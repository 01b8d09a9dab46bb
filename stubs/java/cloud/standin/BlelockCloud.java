/*
 * Stand-in for the app's cloud: the Bluetooth lock module's actions: device data and statuses,
 * product tags, the lock's users and unlock methods (one and two levels), temporary and remote-unlock
 * passwords, records (reported by a device with DevicePostEvent "record"), the doorbell's new photo,
 * and firmware (the Wi-Fi module through the cloud, the MCU's file for the app to send over Bluetooth).
 * Everything is kept per bound device (DeviceCloud.bound) in memory.
 */
package cloud.standin;

import static cloud.standin.CloudState.BAD_REQUEST;
import static cloud.standin.CloudState.NO_PERMISSION;
import static cloud.standin.CloudState.Refusal;
import static cloud.standin.CloudState.intOr;
import static cloud.standin.CloudState.required;
import static cloud.standin.CloudState.requiredLong;
import static cloud.standin.CloudState.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class BlelockCloud extends CloudPart {

    /** The newest firmware the cloud offers, by module. */
    static final String WIFI_LATEST = "2.0.0";
    static final String MCU_LATEST = "2.2.0";

    /** What the cloud keeps of one lock. */
    static final class LockData {
        /** One-level unlock methods: "type:id" to {id, type, name}. */
        final Map<String, JsonObject> users = new java.util.LinkedHashMap<>();
        /** Two-level users: {user_id, user_name, user_type, unlocks: [{type, id, name}]}. */
        final List<JsonObject> users2 = new ArrayList<>();
        final List<JsonObject> remotes = new ArrayList<>();
        final List<JsonObject> temps = new ArrayList<>();
        /** Records, newest first. */
        final List<JsonObject> records = new ArrayList<>();
        String wifiVersion = "1.0.0";
        /** The Wi-Fi module's upgrade under way: its status and progress, or -1 for none. */
        int otaStatus = -1;
        int otaProgress;
        long otaId;
    }

    private final Map<String, LockData> locks = new HashMap<>();
    private long nextId = 1;

    BlelockCloud(CloudState state, CloudStandIn cloud) {
        super(state, cloud);
    }

    private DeviceCloud devices() {
        return cloud.part(DeviceCloud.class);
    }

    /** The lock of that name, bound in one of the user's families (refused otherwise). */
    private synchronized LockData lock(CloudState.User u, JsonObject body) {
        return data(devices().boundFor(CloudStandIn.need(u), required(body, "device_name")).name);
    }

    synchronized LockData data(String deviceName) {
        return locks.computeIfAbsent(deviceName, n -> new LockData());
    }

    @Override
    synchronized JsonElement action(String action, CloudState.User user, JsonObject body, byte[] file, String fileName) {
        switch (action) {
            case "AppGetDeviceData": return deviceData(user, body);
            case "AppGetDeviceStatuses": return statuses(user, body);
            case "AppGetProductsTags": CloudStandIn.need(user); return productTags(body);
            case "BlelockRephotograph": return rephotograph(user, body);
            case "BlelockGetRecordLast": return records(lock(user, body).records, intOr(body, "type", -1), 1, intOr(body, "num", 3));
            case "BlelockGetRecordByPage": return records(lock(user, body).records, intOr(body, "type", -1), intOr(body, "page", 1), intOr(body, "page_size", 20));
            case "BlelockGetAllUser": return allUsers(lock(user, body));
            case "BlelockSyncUser": return syncUsers(lock(user, body), body);
            case "BlelockBatchDelUser": return deleteUsers(lock(user, body), body);
            case "BlelockGetUser2List": return users2(user, body);
            case "BlelockAddOrUpdateUser2": return saveUser2(lock(user, body), body);
            case "BlelockDeleteUser2": return deleteUser2(lock(user, body), requiredLong(body, "user_id"));
            case "BlelockAddOrUpdateUser2Unlocks": return saveUnlocks(lock(user, body), body);
            case "BlelockDeleteUser2Unlocks": return deleteUnlocks(lock(user, body), body);
            case "BlelockGetRemoteUnlockList": return page(lock(user, body).remotes, intOr(body, "page", 1), intOr(body, "page_size", 20));
            case "BlelockAddRemoteUnlock": return addRemote(lock(user, body), body);
            case "BlelockDelRemoteUnlock": return remove(lock(user, body).remotes, requiredLong(body, "id"));
            case "BlelockGetTemporaryUnlockList": return temps(lock(user, body), intOr(body, "unlock_type", 0));
            case "BlelockAddTemporaryUnlock": return addTemp(lock(user, body), body);
            case "BlelockBatchDelTemporaryUnlock": return deleteTemps(lock(user, body), body);
            case "AppCheckFirmwareUpdate": return checkWifi(lock(user, body));
            case "AppPublishFirmwareUpdateMessage": return publishWifi(lock(user, body));
            case "AppDescribeFirmwareUpdateStatus": return wifiStatus(user, requiredLong(body, "ota_id"));
            case "AppGetFirmwareVersion": return wifiVersion(lock(user, body));
            default: return null;
        }
    }

    @Override
    synchronized JsonElement device(String action, JsonObject body) {
        switch (action) {
            case "DeviceOtaBleLock": return mcuOta(registered(body), body);
            case "DevicePostEvent": return "record".equals(str(body, "event")) ? postEvent(registered(body), body) : null;
            default: return null;
        }
    }

    /** A device that registered (DeviceDynamicRegisterProduct) and signs with its secret. */
    private DeviceCloud.Bound registered(JsonObject body) {
        DeviceCloud.Bound b = devices().bound(required(body, "device_name"));
        if (b == null || b.deviceSecret == null) throw new Refusal(DeviceCloud.DEVICE_NOT_FOUND, "设备未注册");
        return b;
    }

    // ------------------------------------------------------------------ device data

    private JsonElement deviceData(CloudState.User u, JsonObject body) {
        DeviceCloud.Bound b = devices().boundFor(CloudStandIn.need(u), required(body, "device_name"));
        JsonObject props = new JsonObject();
        JsonElement names = body.get("properties");
        if (names == null || !names.isJsonArray()) throw new Refusal(BAD_REQUEST, "缺少参数 properties");
        for (JsonElement n : names.getAsJsonArray()) {
            JsonElement v = b.properties.get(n.getAsString());
            if (v == null) v = cloud.part(VideoCloud.class).property(b, n.getAsString()); // a camera lock's video side
            if (v != null) props.add(n.getAsString(), v);
        }
        JsonObject data = new JsonObject();
        data.addProperty("device_name", b.name);
        data.add("properties", props);
        return data;
    }

    /** online is 0 for a lock on Wi-Fi (it reported a wifi_ssid), 1 otherwise. */
    private JsonElement statuses(CloudState.User u, JsonObject body) {
        CloudStandIn.need(u);
        JsonArray out = new JsonArray();
        JsonElement names = body.get("device_names");
        if (names == null || !names.isJsonArray()) throw new Refusal(BAD_REQUEST, "缺少参数 device_names");
        for (JsonElement n : names.getAsJsonArray()) {
            DeviceCloud.Bound b = devices().boundFor(u, n.getAsString());
            String ssid = str(b.properties, "wifi_ssid");
            JsonObject o = new JsonObject();
            o.addProperty("product_id", str(b.entry, "product_id"));
            o.addProperty("device_name", b.name);
            o.addProperty("device_nick", b.nick());
            o.addProperty("online", ssid == null || ssid.isEmpty() ? 1 : 0);
            o.addProperty("online_time", 0);
            o.addProperty("offline_online", 0);
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("devices", out);
        return data;
    }

    private static JsonElement productTags(JsonObject body) {
        JsonArray out = new JsonArray();
        JsonElement ids = body.get("product_Ids");
        if (ids == null || !ids.isJsonArray()) throw new Refusal(BAD_REQUEST, "缺少参数 product_Ids");
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject tags = new JsonObject();
            tags.addProperty("device_video_rotation_angle", "0");
            JsonObject o = new JsonObject();
            o.addProperty("product_id", id.getAsString());
            o.add("tags", tags);
            out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("products", out);
        return data;
    }

    /** The photo lock takes a new picture of the door: the cloud keeps it and answers its address. */
    private JsonElement rephotograph(CloudState.User u, JsonObject body) {
        DeviceCloud.Bound b = devices().boundFor(CloudStandIn.need(u), required(body, "device_name"));
        String url = cloud.store(b.name + ".png", "image/png", Placeholder.png());
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        data.addProperty("url", url);
        return data;
    }

    // ------------------------------------------------------------------ records

    /** type -1 is every record; page counts from 1. */
    private static JsonElement records(List<JsonObject> all, int type, int page, int size) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject r : all) {
            if (type < 0 || r.get("type").getAsInt() == type) matching.add(r);
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < matching.size() && i < page * size; i++) out.add(matching.get(i));
        JsonObject data = new JsonObject();
        data.add("records", out);
        return data;
    }

    /** DevicePostEvent "record": the lock reports what happened at the door; kept newest first. */
    private JsonElement postEvent(DeviceCloud.Bound b, JsonObject body) {
        if (!"record".equals(required(body, "event"))) throw new Refusal(BAD_REQUEST, "参数错误 event");
        JsonElement p = body.get("params");
        if (p == null || !p.isJsonObject()) throw new Refusal(BAD_REQUEST, "缺少参数 params");
        JsonObject in = p.getAsJsonObject();
        JsonObject r = new JsonObject();
        r.addProperty("type", intOr(in, "type", 0));
        for (String k : new String[]{"unlock_type", "unlock_id", "unlock_operation", "alarm_type", "alarm_code"}) {
            r.addProperty(k, intOr(in, k, 0));
        }
        String pic = str(in, "alarm_pic_url");
        r.addProperty("alarm_pic_url", pic == null ? "" : pic);
        r.addProperty("time", in.has("time") ? in.get("time").getAsLong() : System.currentTimeMillis());
        data(b.name).records.add(0, r);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ one-level unlock methods

    private static String key(JsonObject o) {
        return intOr(o, "type", -1) + ":" + intOr(o, "id", -1);
    }

    private static JsonElement allUsers(LockData d) {
        JsonArray out = new JsonArray();
        for (JsonObject o : d.users.values()) out.add(o.deepCopy());
        JsonObject data = new JsonObject();
        data.add("users", out);
        return data;
    }

    private static JsonArray list(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonArray()) throw new Refusal(BAD_REQUEST, "缺少参数 " + key);
        return e.getAsJsonArray();
    }

    private static JsonElement syncUsers(LockData d, JsonObject body) {
        for (JsonElement e : list(body, "users")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", intOr(in, "id", 0));
            o.addProperty("type", intOr(in, "type", 0));
            o.addProperty("name", str(in, "name"));
            d.users.put(key(o), o);
        }
        return new JsonObject();
    }

    private static JsonElement deleteUsers(LockData d, JsonObject body) {
        for (JsonElement e : list(body, "users")) d.users.remove(key(e.getAsJsonObject()));
        return new JsonObject();
    }

    // ------------------------------------------------------------------ two-level users

    /** The list; a lock's first listing makes its administrator (user_type 0), the family owner. */
    private JsonElement users2(CloudState.User u, JsonObject body) {
        DeviceCloud.Bound b = devices().boundFor(CloudStandIn.need(u), required(body, "device_name"));
        LockData d = data(b.name);
        if (d.users2.isEmpty()) {
            String owner = null;
            CloudState.Family f = state.familyById(b.homeId);
            for (CloudState.Member m : f.members) {
                if (m.role == state.roleOwner) owner = m.nickname;
            }
            JsonObject admin = new JsonObject();
            admin.addProperty("user_id", nextId++);
            admin.addProperty("user_name", owner);
            admin.addProperty("user_type", 0);
            admin.add("unlocks", new JsonArray());
            d.users2.add(admin);
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : d.users2) out.add(o.deepCopy());
        return out;
    }

    private static JsonObject user2(LockData d, long userId) {
        for (JsonObject o : d.users2) {
            if (o.get("user_id").getAsLong() == userId) return o;
        }
        throw new Refusal(BAD_REQUEST, "用户不存在");
    }

    private JsonElement saveUser2(LockData d, JsonObject body) {
        String name = required(body, "user_name");
        JsonObject o;
        if (str(body, "user_id") == null) {
            o = new JsonObject();
            o.addProperty("user_id", nextId++);
            o.addProperty("user_type", 1);
            o.add("unlocks", new JsonArray());
            d.users2.add(o);
        } else {
            o = user2(d, requiredLong(body, "user_id"));
        }
        o.addProperty("user_name", name);
        JsonObject data = o.deepCopy();
        data.remove("unlocks");
        return data;
    }

    private static JsonElement deleteUser2(LockData d, long userId) {
        JsonObject o = user2(d, userId);
        if (o.get("user_type").getAsInt() == 0) throw new Refusal(NO_PERMISSION, "管理员不能删除");
        d.users2.remove(o);
        return new JsonObject();
    }

    /** An unlock method belongs to one user: saving it under a user takes it from any other. */
    private static JsonElement saveUnlocks(LockData d, JsonObject body) {
        for (JsonElement e : list(body, "unlocks")) {
            JsonObject in = e.getAsJsonObject();
            JsonObject owner = user2(d, requiredLong(in, "user_id"));
            takeUnlock(d, key(in));
            JsonObject u = new JsonObject();
            u.addProperty("type", intOr(in, "type", 0));
            u.addProperty("id", intOr(in, "id", 0));
            u.addProperty("name", str(in, "name"));
            owner.getAsJsonArray("unlocks").add(u);
        }
        return new JsonObject();
    }

    private static void takeUnlock(LockData d, String key) {
        for (JsonObject o : d.users2) {
            Iterator<JsonElement> it = o.getAsJsonArray("unlocks").iterator();
            while (it.hasNext()) {
                if (key(it.next().getAsJsonObject()).equals(key)) it.remove();
            }
        }
    }

    private static JsonElement deleteUnlocks(LockData d, JsonObject body) {
        for (JsonElement e : list(body, "unlocks")) takeUnlock(d, key(e.getAsJsonObject()));
        return new JsonObject();
    }

    // ------------------------------------------------------------------ remote-unlock and temporary passwords

    private static JsonElement page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) out.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("results", out);
        return data;
    }

    private static JsonElement remove(List<JsonObject> all, long id) {
        if (!all.removeIf(o -> o.get("id").getAsLong() == id)) throw new Refusal(BAD_REQUEST, "记录不存在");
        return new JsonObject();
    }

    private static long validity(JsonObject body) {
        long start = requiredLong(body, "start_time");
        long stop = requiredLong(body, "stop_time");
        if (stop <= start) throw new Refusal(BAD_REQUEST, "结束时间须晚于开始时间");
        return start;
    }

    private JsonObject added(List<JsonObject> all, JsonObject o) {
        o.addProperty("id", nextId++);
        o.addProperty("create_time", System.currentTimeMillis());
        all.add(0, o);
        JsonObject data = new JsonObject();
        data.addProperty("id", o.get("id").getAsLong());
        return data;
    }

    private JsonElement addRemote(LockData d, JsonObject body) {
        validity(body);
        JsonObject o = new JsonObject();
        o.addProperty("name", required(body, "name"));
        o.addProperty("pwd", required(body, "pwd"));
        o.addProperty("start_time", requiredLong(body, "start_time"));
        o.addProperty("stop_time", requiredLong(body, "stop_time"));
        o.addProperty("effective_times", intOr(body, "effective_times", 0));
        o.addProperty("use_times", 0);
        return added(d.remotes, o);
    }

    private static JsonElement temps(LockData d, int unlockType) {
        JsonArray out = new JsonArray();
        for (JsonObject o : d.temps) {
            if (o.get("unlock_type").getAsInt() == unlockType) out.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("results", out);
        return data;
    }

    private JsonElement addTemp(LockData d, JsonObject body) {
        validity(body);
        JsonObject o = new JsonObject();
        o.addProperty("name", required(body, "name"));
        for (String k : new String[]{"unlock_type", "unlock_id", "repeated", "repeat_start_hour", "repeat_start_minute",
                "repeat_stop_hour", "repeat_stop_minute", "repeat_week", "times"}) {
            o.addProperty(k, intOr(body, k, 0));
        }
        o.addProperty("start_time", requiredLong(body, "start_time"));
        o.addProperty("stop_time", requiredLong(body, "stop_time"));
        return added(d.temps, o);
    }

    private static JsonElement deleteTemps(LockData d, JsonObject body) {
        for (JsonElement e : list(body, "unlocks")) {
            long id = e.getAsLong();
            d.temps.removeIf(o -> o.get("id").getAsLong() == id);
        }
        return new JsonObject();
    }

    // ------------------------------------------------------------------ firmware

    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private JsonElement checkWifi(LockData d) {
        JsonArray out = new JsonArray();
        if (older(d.wifiVersion, WIFI_LATEST)) {
            if (d.otaStatus < 0) {
                d.otaStatus = 0;
                d.otaId = nextId++;
            }
            JsonObject m = new JsonObject();
            m.addProperty("module", "WIFI");
            m.addProperty("tip", "Wi-Fi " + WIFI_LATEST);
            m.addProperty("current_version", d.wifiVersion);
            m.addProperty("update_version", WIFI_LATEST);
            m.addProperty("ota_id", d.otaId);
            m.addProperty("status", d.otaStatus);
            m.addProperty("status_extra", d.otaProgress);
            out.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("modules", out);
        return data;
    }

    /** The user confirmed: the upgrade is pushed to the Wi-Fi module (status 1, then 2 on the next look). */
    private static JsonElement publishWifi(LockData d) {
        if (d.otaStatus < 0) throw new Refusal(BAD_REQUEST, "没有可用的升级");
        d.otaStatus = 1;
        d.otaProgress = 0;
        return new JsonObject();
    }

    /** Each look moves the upgrade on: pushed, updating by halves, done (the module then has the new version). */
    private JsonElement wifiStatus(CloudState.User u, long otaId) {
        CloudStandIn.need(u);
        for (Map.Entry<String, LockData> e : locks.entrySet()) {
            LockData d = e.getValue();
            if (d.otaId != otaId || d.otaStatus < 0) continue;
            devices().boundFor(u, e.getKey());
            if (d.otaStatus == 1 || d.otaStatus == 2) {
                d.otaStatus++;
            } else if (d.otaStatus == 3) {
                d.otaProgress += 50;
                if (d.otaProgress >= 100) {
                    d.otaStatus = 4;
                    d.wifiVersion = WIFI_LATEST;
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("status", d.otaStatus);
            s.addProperty("status_extra", d.otaProgress);
            s.addProperty("module", "WIFI");
            s.addProperty("update_version", WIFI_LATEST);
            if (d.otaStatus == 4) d.otaStatus = -1;
            JsonObject data = new JsonObject();
            data.add("status", s);
            return data;
        }
        throw new Refusal(BAD_REQUEST, "升级任务不存在");
    }

    private static JsonElement wifiVersion(LockData d) {
        JsonObject m = new JsonObject();
        m.addProperty("module", "WIFI");
        m.addProperty("version", d.wifiVersion);
        JsonArray out = new JsonArray();
        out.add(m);
        JsonObject data = new JsonObject();
        data.add("modules", out);
        return data;
    }

    /**
     * The MCU's newest firmware, when the lock's version is older: a zip holding the image (.bin),
     * which the app fetches, unpacks and sends over Bluetooth.
     */
    private JsonElement mcuOta(DeviceCloud.Bound b, JsonObject body) {
        String version = required(body, "version");
        JsonObject data = new JsonObject();
        data.addProperty("module", "MCU");
        boolean update = older(version, MCU_LATEST);
        data.addProperty("is_update", update);
        data.addProperty("version", update ? MCU_LATEST : version);
        if (update) {
            byte[] image = ("MCU firmware " + MCU_LATEST + " for " + b.name + "\n").repeat(24).getBytes(StandardCharsets.UTF_8);
            byte[] zip = zip("mcu-" + MCU_LATEST + ".bin", image);
            data.addProperty("url", cloud.store("mcu-" + MCU_LATEST + ".zip", "application/zip", zip));
            data.addProperty("size", zip.length);
            data.addProperty("verify_method", "md5");
            data.addProperty("verify_value", md5(zip));
            data.addProperty("tip", "MCU " + MCU_LATEST);
            data.addProperty("extra", "");
        }
        return data;
    }

    private static byte[] zip(String entry, byte[] bytes) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
            z.putNextEntry(new java.util.zip.ZipEntry(entry));
            z.write(bytes);
            z.closeEntry();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-colour 1x1 PNG: the picture a photo lock takes, in this stand-in. */
    static final class Placeholder {
        static byte[] png() {
            return java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");
        }
    }
}
